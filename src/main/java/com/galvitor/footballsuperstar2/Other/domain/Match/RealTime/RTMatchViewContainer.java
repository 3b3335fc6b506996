/*
 * Holds the per-match display state of one squad member (cards, goals, assists, rating,
 * substitution flags, role) and builds the list shown for a team. toMatchViewContainer puts the
 * manager first, then each starter paired with the formation label at the same index, then bench
 * players numbered from 1. The redCard, startedMatch, subOn and subOff flags together decide
 * whether a player is on the pitch. startedMatch also decides whether the label and colour come
 * from the role or from the bench number.
 */
package com.galvitor.footballsuperstar2.Other.domain.Match.RealTime;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Interfaces.TeamFormation;
import com.galvitor.footballsuperstar2.Models.FootyManager;
import com.galvitor.footballsuperstar2.Models.FootyPerson;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

public class RTMatchViewContainer {

    public FootyPerson person;
    public boolean yellowCard;
    public boolean redCard;
    public boolean injured;
    public int goals;
    public boolean startedMatch;
    public boolean subOn;
    public boolean subOff;
    public boolean captain;
    public float rating;
    public boolean motm;
    public int assists;
    public FootyRole playingPos;
    /**
     * Bench number shown in the label for non-starters, and 0 for the manager and starters.
     */
    int subIndx;

    /**
     * Starters are paired by index with getFormationPositons, so startingXI may hold at most 16
     * players for the three known formations; any other formation yields an empty list, and the
     * first starter then throws IndexOutOfBoundsException. With 11 starters and 5 bench players,
     * the result has 17 entries: the manager at 0, starters at 1 to 11 and bench players at 12 to
     * 16 with subIndx 1 to 5.
     */
    public static ArrayList<RTMatchViewContainer> toMatchViewContainer (Context context,Team team, ArrayList<FootyPlayer> startingXI, ArrayList<FootyPlayer> bench, TeamFormation formation) {
        ArrayList<RTMatchViewContainer> res = new ArrayList<>();
        res.add(new RTMatchViewContainer(context,team.getManager()));
        int currentPosIndx = 0;

        List<String> formationPositions = RTSelectionHelper.getFormationPositons(context,formation);

        for (final FootyPlayer player : startingXI) {
            String currentPos = formationPositions.get(currentPosIndx);
            res.add(new RTMatchViewContainer(context,player,currentPos));
            currentPosIndx++;
        }

        int currentBenchIndx = 1;
        for (final FootyPlayer player : bench) {
            res.add(new RTMatchViewContainer(context,player,currentBenchIndx));
            currentBenchIndx++;
        }

        return res;
    }

    /**
     * Manager entry with startedMatch false and role MG, so getCurrentPositionDesc gives it the
     * sub label followed by 0.
     */
    public RTMatchViewContainer(Context context,FootyManager person) {
        this.person = person;
        this.yellowCard = false;
        this.redCard = false;
        this.injured = false;
        this.goals = 0;
        this.startedMatch = false;
        this.subOn = false;
        this.subOff = false;
        this.captain = false;
        this.rating = 0;
        this.motm = false;
        this.assists = 0;
        this.playingPos = FootyRole.MG;
        this.subIndx = 0;
    }

    /**
     * Starter entry whose slot label is turned back into a role by toFootyRole, so a label it
     * cannot match exactly becomes MG.
     */
    public RTMatchViewContainer(Context context,FootyPlayer person,String currentPositions) {
        this.person = person;
        this.yellowCard = false;
        this.redCard = false;
        this.injured = false;
        this.goals = 0;
        this.startedMatch = true;
        this.subOn = false;
        this.subOff = false;
        this.captain = false;
        this.rating = 0;
        this.motm = false;
        this.assists = 0;
        this.playingPos = RTSelectionHelper.toFootyRole(context,currentPositions);
        this.subIndx = 0;
    }

    /**
     * Bench entry that keeps role MG and is labelled by currentSubIndx.
     */
    public RTMatchViewContainer(Context context,FootyPlayer person,int currentSubIndx) {
        this.person = person;
        this.yellowCard = false;
        this.redCard = false;
        this.injured = false;
        this.goals = 0;
        this.startedMatch = false;
        this.subOn = false;
        this.subOff = false;
        this.captain = false;
        this.rating = 0;
        this.motm = false;
        this.assists = 0;
        this.playingPos = FootyRole.MG;
        this.subIndx = currentSubIndx;
    }

    public boolean isPlayer() {
        return person instanceof FootyPlayer;
    }

    public boolean isManager() {
        return person instanceof FootyManager;
    }

    public FootyPlayer asPlayer() {
        return (FootyPlayer)person;
    }

    public FootyManager asManager() {
        return (FootyManager)person;
    }

    /**
     * A red card overrides everything else; otherwise a starter counts until subbed off and a
     * bench player counts only once subbed on. For example, startedMatch false, subOn true and
     * redCard false give true.
     */
    public boolean isPlayerOnPitch() {
        if (redCard) {
            return false;
        }

        if (!isPlayer()) {
            return false;
        }

        if (startedMatch && !subOff) {
            return true;
        } else if (!startedMatch && subOn) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Non-starters, including subs who have come on, show the sub label plus subIndx, so index 3
     * gives the sub label followed by 3.
     */
    public String getCurrentPositionDesc() {
        if (!startedMatch) {
            return LanguageHelper.get("MiscPlrPosSmlSub") + subIndx;
        }

        return Helper.positionToStringShort(playingPos);
    }

    /**
     * Reads the colour through FSApp.appContext rather than a passed context.
     */
    public int getCurrentPositionColour() {
        if (!startedMatch) {
            return FSApp.appContext.getColor(R.color.COLOUR_ROLE_SUB);
        }

        return Helper.getColourForRole(playingPos);
    }

}
