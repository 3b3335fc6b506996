/*
 * Holds one timed match happening (its type, the minute, the main player and an optional assisting
 * player) and turns it into display text. getTimeString builds the minute label by calling
 * adjustForExtraTime, which may randomly add added-time minutes, and then adds a "(p)" suffix for
 * penalty goals. toString joins that label with typeToString's name for the type and the player's
 * name.
 */
package com.galvitor.footballsuperstar2.Other.domain.Match.Events;

import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.io.Serializable;

public class MatchEvent implements Serializable {
    public MatchEventType type;
    public int time;
    public FootyPlayer player;
    public FootyPlayer assist;

    public MatchEvent(MatchEventType eventType, FootyPlayer mainPlayer, int matchTime) {
        type = eventType;
        time = matchTime;
        player = mainPlayer;
        // Single-player events such as cards or injuries carry no assist; callers can attach one
        // later through setAssist.
        assist = null;
    }

    public MatchEvent(MatchEventType eventType, FootyPlayer mainPlayer, int matchTime, FootyPlayer assistPlayer) {
        type = eventType;
        time = matchTime;
        player = mainPlayer;
        assist = assistPlayer;
    }

    // Setters
    public void setType(MatchEventType matchEventType) {
        this.type = matchEventType;
    }

    public void setAssist(FootyPlayer assist) {
        this.assist = assist;
    }

    // Custom getters
    public String getTimeString() {
        // A negative minute yields an empty label, with no added time or penalty suffix.
        if (time < 0) {
            return "";
        } else {
            String extraTimeString = "";
            // This draw is random, so two calls on the same event can differ: minute 45 may print
            // "'45+2" once and "'45" the next time.
            extraTimeString = adjustForExtraTime(time);

            // The suffix goes after any added time, e.g. a penalty at minute 90 with one added
            // minute reads "'90+1(p)".
            String penSuffix = type == MatchEventType.EVENT_GOAL_PEN ? "(p)" : "";

            return "'" + time + extraTimeString + penSuffix;
        }
    }

    // Other helpers
    @Override
    public String toString() {
        return getTimeString() + " - " + typeToString(type) + " " + player.getName();
    }

    /**
     * Only minute 45, the normal full-time minute, minute 105 and the extra-time end minute get a
     * suffix; every other minute returns an empty string.
     */
    public String adjustForExtraTime(int time) {
        String extraTimeString = "";
        int extraTimeRand = -1;
        if (time == 45) {  // First half added time
            extraTimeRand = HelperMaths.randomInt(0, 2);
            // A zero draw adds nothing, so "+0" is never shown.
            if (extraTimeRand > 0) {
                extraTimeString = "+" + extraTimeRand;
            }
        }
        else if (time == GameGlobals.GAME_TIME_NORMAL_MINS) {   // Second half added time
            extraTimeRand = HelperMaths.randomInt(0, 3);
            if (extraTimeRand > 0) {
                extraTimeString = "+" + extraTimeRand;
            }
        }
        else if (time == 105 || time == GameGlobals.GAME_TIME_EAT_MINS) { // ET added time
            extraTimeRand = HelperMaths.randomInt(0, 2);
            if (extraTimeRand > 0) {
                extraTimeString = "+" + extraTimeRand;
            }
        }

        return extraTimeString;
    }

    public String typeToString(MatchEventType matchEventType) {
        switch (matchEventType) {
            case EVENT_GOAL: return "EVENT_GOAL";
            case EVENT_GOAL_PEN: return "EVENT_GOAL_PEN";
            case EVENT_GOAL_FREE_KICK: return "EVENT_GOAL_FREE_KICK";
            case EVENT_YELLOW_CARD: return "EVENT_YELLOW_CARD";
            case EVENT_RED_CARD: return "EVENT_RED_CARD";
            case EVENT_INJURY: return "EVENT_INJURY";
            case EVENT_SUBBIE_ON: return "EVENT_SUBBIE_ON";
            case EVENT_SUBBIE_OFF: return "EVENT_SUBBIE_OFF";
            case EVENT_CHANCE_MISS_PEN: return "EVENT_CHANCE_MISS_PEN";
            case EVENT_CHANCE_MISS_FREE_KICK: return "EVENT_CHANCE_MISS_FREE_KICK";
            case EVENT_CHANCE_MISS: return "EVENT_CHANCE_MISS";
            case EVENT_1V1_CHANCE: return "EVENT_1V1_CHANCE";
            case EVENT_1V1_CHANCE_PEN: return "EVENT_1V1_CHANCE_PEN";
            case EVENT_1V1_CHANCE_FREE_KICK: return "EVENT_1V1_CHANCE_FREE_KICK";
            case EVENT_1V1_MISC: return "EVENT_1V1_MISC";
        }

        // Fallback for any type not listed above.
        return "";
    }
}
