/*
 * Linear-search helpers that find and remove entries in ArrayLists of match events, teams,
 * players, fixtures, scheduled events and league groups. Most of them match by uuid or by a
 * field-by-field comparison, not by object identity. Each call walks the whole list, so the cost
 * grows with the list size. Every method changes the list passed in, and none of them copies it.
 */
package com.galvitor.footballsuperstar2.Utils;

import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Events.ScheduledEvent;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Group.ChampsLeagueGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Group.EuropaLeagueGroup;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEvent;

import java.util.ArrayList;

/*Custom extension to array for emptying and checking to see if event has been parsed (same time & player)*/

public class ContainChecker {

    /**
     * Two events count as the same when they have the same type, the same time and a player with
     * the same uuid. Both events must therefore have a non-null player.
     */
    public static boolean check(ArrayList<MatchEvent> arr, MatchEvent ev) {
        for (MatchEvent e : arr) {
            if ((ev.type == e.type) && (ev.time == e.time) && ev.player.uuid.equals(e.player.uuid)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkTeam(ArrayList<Team> arr, Team t) {
        for (Team t2 : arr) {
            if (t2.uuid.equals(t.uuid)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkPlayer(ArrayList<FootyPlayer> arr, FootyPlayer p) {
        for (FootyPlayer fp : arr) {
            if (fp.uuid.equals(p.uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every player whose uuid matches, so duplicate copies of one player all go at once.
     */
    public static void remove(ArrayList<FootyPlayer> arr, FootyPlayer fp) {
        arr.removeIf(fp1 -> fp1.uuid.equals(fp.uuid));
    }

    /**
     * Removes only the exact same object; a different instance with the same uuid stays in the
     * list.
     */
    public static void removeByRef(ArrayList<FootyPlayer> arr, FootyPlayer player) {
        arr.removeIf(p -> p == player);
    }

    public static void remove(ArrayList<MatchEvent> arr, MatchEvent ev) {
        arr.removeIf(me -> ev.type == me.type && ev.time == me.time && ev.player.uuid.equals(me.player.uuid));
    }

    public static void remove(ArrayList<FixtureEntry> arr, FixtureEntry e) {
        // Relies on FixtureEntry.equals, so how entries match depends on how that method is
        // defined.
        arr.removeIf(en -> en.equals(e));
    }

    /**
     * Removes each team in teams by uuid, so an empty teams list leaves arr unchanged.
     */
    public static void remove(ArrayList<Team> arr, ArrayList<Team> teams) {
        for (Team t : teams) {
            remove(arr, t);
        }
    }

    public static void remove(ArrayList<Team> arr, Team team) {
        arr.removeIf(t -> team.uuid.equals(t.uuid));
    }

    /**
     * Returns the first index whose uuid matches, or -1 when there is none, including for an empty
     * list.
     */
    public static int getPlayerIndex(ArrayList<FootyPlayer> arr, FootyPlayer p) {
        for (int x = 0; x < arr.size(); x++) {
            if (arr.get(x).uuid.equals(p.uuid)) {
                return x;
            }
        }
        return -1;
    }

    public static void remove(ArrayList<ScheduledEvent> arr, ScheduledEvent event) {
        for (int x = 0; x < arr.size(); x++) {
            // An entry matches only when eventClass is equal and data is both equal and the very
            // same object as event.data.
            if (arr.get(x).eventClass.equals(event.eventClass)
                    && arr.get(x).data.equals(event.data)
                    && arr.get(x).data == event.data) {
                arr.remove(x);
            }
        }
    }

    public static int indexOfObject(ArrayList<ChampsLeagueGroup> arr, ChampsLeagueGroup group) {
        int returnValue = -1;
        for (int x = 0; x < arr.size(); x++) {
            // The loop does not stop at a match, so this returns the last matching index, or -1
            // when nothing matches.
            if (arr.get(x).equals(group)) {
                returnValue = x;
            }
        }
        return returnValue;
    }

    public static int indexOfObject(ArrayList<EuropaLeagueGroup> arr, EuropaLeagueGroup group) {
        int returnValue = -1;
        for (int x = 0; x < arr.size(); x++) {
            if (arr.get(x).equals(group)) {
                returnValue = x;
            }
        }
        return returnValue;
    }
}
