/*
 * Lets the player pick one of four agent skills to upgrade. The event triggers on a
 * one-in-WEEKS_IN_YEAR chance per check and is not repeatable. buildEvent returns four responses
 * that share the same pre and post text keys. They differ only in their icon, the skill title
 * inserted into the pre-text, and the AgentClause passed to initAgentUpgrade.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.UserAgent;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventAgentPromote {

    public static boolean isEventTriggered() {
        // If WEEKS_IN_YEAR were 52, each check would have a 1 in 52 chance. Checked once a week,
        // that is about once per game year on average.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR);
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

    public static Event buildEvent(Context context, String name) {
        // There is no decline response, so every choice upgrades a skill. To offer another skill,
        // add a response that reuses Evt0044Resp01Pre and Evt0044Resp01Post with that skill's
        // AgentClause in both the title lookup and the upgrade action.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0044"), new ArrayList<>(Arrays.asList(
                EventResponse.initResponse("HeadLife",
                        LanguageHelper.get("Evt0044Resp01Pre", Arrays.asList(UserAgent.getTitle(AgentClause.AGENT_SKILL_SPONSOR_SPEED))),
                        LanguageHelper.get("Evt0044Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initAgentUpgrade(AgentClause.AGENT_SKILL_SPONSOR_SPEED)))

                ),
                EventResponse.initResponse("Clock",
                        LanguageHelper.get("Evt0044Resp01Pre", Arrays.asList(UserAgent.getTitle(AgentClause.AGENT_SKILL_NEG_TIME_BONUS))),
                        LanguageHelper.get("Evt0044Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initAgentUpgrade(AgentClause.AGENT_SKILL_NEG_TIME_BONUS)))

                ),
                EventResponse.initResponse("EventWin",
                        LanguageHelper.get("Evt0044Resp01Pre", Arrays.asList(UserAgent.getTitle(AgentClause.AGENT_SKILL_WIN_BONUS))),
                        LanguageHelper.get("Evt0044Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initAgentUpgrade(AgentClause.AGENT_SKILL_WIN_BONUS)))

                ),
                EventResponse.initResponse("EventDefense",
                        LanguageHelper.get("Evt0044Resp01Pre", Arrays.asList(UserAgent.getTitle(AgentClause.AGENT_SKILL_CLEAN_SHEET_BONUS))),
                        LanguageHelper.get("Evt0044Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initAgentUpgrade(AgentClause.AGENT_SKILL_CLEAN_SHEET_BONUS)))

                )

        )));
    }
}
