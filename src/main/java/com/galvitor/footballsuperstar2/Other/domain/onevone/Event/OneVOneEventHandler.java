/*
 * Holds the catalogue of one-on-one match events for one player role and draws one at random for a
 * requested event type. The constructor fills four public lists through the four builders. Each
 * builder asks the three role helpers for the opposition and teammate roles around the given role,
 * so every event is fixed to the role passed in at construction. getRandomForEventType maps a
 * MatchEventType to one list, can strip goalkeeper-facing events, and hands the rest to
 * HelperMaths for a single pick. Nothing is rebuilt after construction, so a different role needs
 * a new handler.
 */
package com.galvitor.footballsuperstar2.Other.domain.onevone.Event;

import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEventType;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Apart from the four lists filled once from the constructor's role, an instance keeps no state,
 * and the role itself is not stored.
 */
public class OneVOneEventHandler {

    /**
     * Both penalty events face GK alone, so with tme false this list filters down to zero events.
     */
    public ArrayList<OneVOneEvent> ovoPenaltyEvents;
    /**
     * Holds a single event, so a free-kick pick with tme set can only return key_1v1_011.
     */
    public ArrayList<OneVOneEvent> ovoFreeKickEvents;
    /**
     * Misc events take their opposition from getOppositionForPosition, whose first entry is never
     * GK for any role, so the goalkeeper filter keeps all fourteen of them.
     */
    public ArrayList<OneVOneEvent> ovoMiscEvents;
    /**
     * Mixes GK-facing events with events against outfield roles; with tme false only key_1v1_020,
     * 024, 025 and 026 remain, because their opposition lists start with DL.
     */
    public ArrayList<OneVOneEvent> ovoGoalEvents;

    /**
     * role may be any FootyRole; a role other than DL, DC, DR, ML, MC, MR or AT falls to the
     * default branch of each of the three helpers.
     */
    public OneVOneEventHandler(FootyRole role) {
        // The order of the four builder calls does not matter, because each builder reads only
        // role and the helpers, and the helpers keep no state.
        ovoPenaltyEvents = buildPenaltyEvents(role);
        ovoFreeKickEvents = buildFreeKickEvents(role);
        ovoMiscEvents = buildMiscEvents(role);
        ovoGoalEvents = buildGoalEvents(role);
    }

    /**
     * Returns one event from the list that matches matchEvent, or null for any other event type,
     * and tme decides whether goalkeeper-facing events may be picked. Each case asks
     * pickRandomFromArray for a count of 1 and takes element 0, so the result is a single event
     * drawn from the filtered list. The fields are read on every call, so changes made to the
     * public lists show up in later picks.
     */
    public OneVOneEvent getRandomForEventType(MatchEventType matchEvent, boolean tme) {
        // Switching on a null matchEvent throws NullPointerException before any list is touched.
        switch (matchEvent) {
            // With tme false this draws from the four goal events whose first opposition role is a
            // defender. For example, key_1v1_024 stays in because its opposition list starts with
            // DL.
            case EVENT_1V1_CHANCE: return HelperMaths.pickRandomFromArray(removeGKEventsIfNeeded(tme,ovoGoalEvents), 1).get(0);
            // With tme false the only free-kick event, which faces GK, is removed, so the list
            // passed on here is empty.
            case EVENT_1V1_CHANCE_FREE_KICK: return HelperMaths.pickRandomFromArray(removeGKEventsIfNeeded(tme,ovoFreeKickEvents), 1).get(0);
            // Misc events are never filtered out, so this draws from all fourteen whatever tme is.
            case EVENT_1V1_MISC: return HelperMaths.pickRandomFromArray(removeGKEventsIfNeeded(tme,ovoMiscEvents), 1).get(0);
            // With tme false both penalty events face GK and are removed, so the list passed on
            // here is empty.
            case EVENT_1V1_CHANCE_PEN: return HelperMaths.pickRandomFromArray(removeGKEventsIfNeeded(tme,ovoPenaltyEvents), 1).get(0);
        }
        // Reached for every MatchEventType not listed in the switch, so callers must handle a null
        // result.
        return null;
    }

    // Unless tme is set, drops events whose first opposition role is the goalkeeper
    private ArrayList<OneVOneEvent> removeGKEventsIfNeeded(boolean tme, ArrayList<OneVOneEvent> list) {
        // Returns the stored list itself, not a copy, when tme is true.
        if (tme) return list;
        // Filtering goes into a new list, so the stored field keeps its events whatever tme is.
        ArrayList<OneVOneEvent> returnList = new ArrayList<>();
        for (OneVOneEvent oneVOneEvent : list) {
            // Only index 0 is tested, so an event with an empty opposition list would throw here;
            // every event built in this class has at least one role. Enum constants are
            // singletons, so != compares identity.
            if (oneVOneEvent.oppositonRoles.get(0) != FootyRole.GK) {
                returnList.add(oneVOneEvent);
            }
        }
        // The result may be empty; for example, the penalty list with tme false gives zero events.
        return returnList;
    }

    /**
     * Builds fourteen events whose opposition comes from getOppositionForPosition(role). Their
     * teammates come from getTeammateCloseForPosition, except key_1v1_012, 013 and 017, which use
     * getTeammateFarForPosition. Each helper call returns a new list, so no two events share a
     * role list.
     */
    public ArrayList<OneVOneEvent> buildMiscEvents(FootyRole role) {
        // Each OneVOneEvent takes a key, a list of variant keys, opposition roles, teammate roles,
        // two floats and two attribute-name lists. Several events come in mirrored pairs with the
        // two attribute lists swapped, such as key_1v1_004 and 005, 008 and 009, and 012 and 013.
        // Wrapping Arrays.asList in a new ArrayList makes each list resizable.
        return new ArrayList<OneVOneEvent>(Arrays.asList(
                new OneVOneEvent("key_1v1_003", new ArrayList<String>(Arrays.asList(
                        "key_1v1_003a",
                        "key_1v1_003b",
                        "key_1v1_003c",
                        "key_1v1_003d",
                        "key_1v1_003e")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.2f,
                        0.2f,
                        new ArrayList<String>(Arrays.asList("Positioning", "Jumping", "Strength - Body", "Bravery", "Heading")),
                        new ArrayList<String>(Arrays.asList("Positioning", "Jumping", "Strength - Body", "Bravery", "Heading"))),
                new OneVOneEvent("key_1v1_004", new ArrayList<String>(Arrays.asList(
                        "key_1v1_004a",
                        "key_1v1_004b",
                        "key_1v1_004c")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.1f,
                        0.05f,
                        new ArrayList<String>(Arrays.asList("Control", "Anticipation", "Passing - Short")),
                        new ArrayList<String>(Arrays.asList("Closing Down", "Tackling"))),
                new OneVOneEvent("key_1v1_005", new ArrayList<String>(Arrays.asList(
                        "key_1v1_005a",
                        "key_1v1_005b")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.2f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Closing Down", "Tackling")),
                        new ArrayList<String>(Arrays.asList("Control", "Anticipation", "Passing - Short"))),
                new OneVOneEvent("key_1v1_006", new ArrayList<String>(Arrays.asList(
                        "key_1v1_006a",
                        "key_1v1_006b",
                        "key_1v1_006c",
                        "key_1v1_006d",
                        "key_1v1_006e")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.2f,
                        0.2f,
                        new ArrayList<String>(Arrays.asList("Acceleration", "Pace", "Stamina", "Strength - Body")),
                        new ArrayList<String>(Arrays.asList("Acceleration", "Pace", "Stamina", "Strength - Body"))),
                new OneVOneEvent("key_1v1_008", new ArrayList<String>(Arrays.asList(
                        "key_1v1_008a",
                        "key_1v1_008b",
                        "key_1v1_008c",
                        "key_1v1_008d",
                        "key_1v1_008e",
                        "key_1v1_008f")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.3f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Control", "Technique", "Agility", "Creativity", "Dribbling", "Acceleration")),
                        new ArrayList<String>(Arrays.asList("Closing Down", "Anticipation", "Determination", "Slide Tackling"))),
                new OneVOneEvent("key_1v1_009", new ArrayList<String>(Arrays.asList(
                        "key_1v1_009a",
                        "key_1v1_009b",
                        "key_1v1_009c",
                        "key_1v1_009d",
                        "key_1v1_009e")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.3f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Closing Down", "Anticipation", "Determination", "Slide Tackling")),
                        new ArrayList<String>(Arrays.asList("Control", "Technique", "Agility", "Creativity", "Dribbling", "Acceleration"))),
                new OneVOneEvent("key_1v1_010", new ArrayList<String>(Arrays.asList(
                        "key_1v1_010a",
                        "key_1v1_010b",
                        "key_1v1_010c",
                        "key_1v1_010d")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.1f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Determination", "Bravery", "Strength - Body", "Strength - Leg", "Tackling")),
                        new ArrayList<String>(Arrays.asList("Determination", "Bravery", "Strength - Body", "Strength - Leg", "Tackling"))),
                new OneVOneEvent("key_1v1_012", new ArrayList<String>(Arrays.asList(
                        "key_1v1_012a",
                        "key_1v1_012b",
                        "key_1v1_012c")),
                        getOppositionForPosition(role),
                        getTeammateFarForPosition(role),
                        0.3f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Confidence", "Creativity", "Technique", "Strength - Leg", "Passing - Long")),
                        new ArrayList<String>(Arrays.asList("Positioning", "Anticipation", "Closing Down", "Jumping", "Heading"))),
                new OneVOneEvent("key_1v1_013", new ArrayList<String>(Arrays.asList(
                        "key_1v1_013a",
                        "key_1v1_013b",
                        "key_1v1_013c")),
                        getOppositionForPosition(role),
                        getTeammateFarForPosition(role),
                        0.25f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Positioning", "Anticipation", "Closing Down", "Jumping", "Heading")),
                        new ArrayList<String>(Arrays.asList("Confidence", "Creativity", "Technique", "Strength - Leg", "Passing - Long"))),
                new OneVOneEvent("key_1v1_014", new ArrayList<String>(Arrays.asList(
                        "key_1v1_014a",
                        "key_1v1_014b",
                        "key_1v1_014c",
                        "key_1v1_014d")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.1f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Confidence", "Leadership", "Composure")),
                        new ArrayList<String>(Arrays.asList("Confidence", "Leadership", "Composure"))),
                new OneVOneEvent("key_1v1_015", new ArrayList<String>(Arrays.asList(
                        "key_1v1_015a",
                        "key_1v1_015b",
                        "key_1v1_015c",
                        "key_1v1_015d")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.1f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Acceleration", "Pace", "Determination", "Strength - Body", "Stamina")),
                        new ArrayList<String>(Arrays.asList("Acceleration", "Pace", "Determination", "Strength - Body", "Stamina"))),
                new OneVOneEvent("key_1v1_016", new ArrayList<String>(Arrays.asList(
                        "key_1v1_016a",
                        "key_1v1_016b",
                        "key_1v1_016c",
                        "key_1v1_016d")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.25f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Concentration", "Positioning", "Slide Tackling")),
                        new ArrayList<String>(Arrays.asList("Control", "Technique", "Agility", "Positioning", "Dribbling"))),
                new OneVOneEvent("key_1v1_017", new ArrayList<String>(Arrays.asList(
                        "key_1v1_017a",
                        "key_1v1_017b",
                        "key_1v1_017c")),
                        getOppositionForPosition(role),
                        getTeammateFarForPosition(role),
                        0.2f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Composure", "Technique", "Creativity", "Passing - Long")),
                        new ArrayList<String>(Arrays.asList("Closing Down", "Slide Tackling"))),
                new OneVOneEvent("key_1v1_018", new ArrayList<String>(Arrays.asList(
                        "key_1v1_018")),
                        getOppositionForPosition(role),
                        getTeammateCloseForPosition(role),
                        0.2f,
                        0.1f,
                        new ArrayList<String>(Arrays.asList("Passing - Short", "Acceleration", "Pace", "Control")),
                        new ArrayList<String>(Arrays.asList("Closing Down", "Tackling")))));
    }

    /**
     * Builds nine events whose opposition lists are written out in full rather than taken from the
     * role helper, so only the teammate list depends on role. Five of them face GK alone
     * (key_1v1_002, 021, 022, 023 and 027). The other four face defenders, or defenders and
     * midfielders.
     */
    public ArrayList<OneVOneEvent> buildGoalEvents(FootyRole role) {
        // The first float here runs from 0.6 to 1.4, above every misc event's 0.1 to 0.3. The
        // second runs from 0.2 to 0.4.
        return new ArrayList<OneVOneEvent>(Arrays.asList(
                new OneVOneEvent("key_1v1_002", new ArrayList<String>(Arrays.asList(
                        "key_1v1_002a",
                        "key_1v1_002b",
                        "key_1v1_002c")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.GK)),
                        getTeammateCloseForPosition(role),
                        0.8f,
                        0.3f,
                        new ArrayList<String>(Arrays.asList("Control", "Dribbling", "Strength - Leg", "Shooting - Short")),
                        new ArrayList<String>(Arrays.asList("GK - Closing Down", "GK - Positioning", "GK - Reflexes", "Agility", "GK - Parrying"))),
                new OneVOneEvent("key_1v1_020", new ArrayList<String>(Arrays.asList(
                        "key_1v1_020a",
                        "key_1v1_020b",
                        "key_1v1_020c")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.DL, FootyRole.DC, FootyRole.DR)),
                        getTeammateCloseForPosition(role),
                        0.6f,
                        0.2f,
                        new ArrayList<String>(Arrays.asList("Positioning", "Jumping", "Strength - Body", "Bravery", "Heading")),
                        new ArrayList<String>(Arrays.asList("Positioning", "Jumping", "Strength - Body", "Bravery", "Heading"))),
                new OneVOneEvent("key_1v1_021", new ArrayList<String>(Arrays.asList(
                        "key_1v1_021a",
                        "key_1v1_021b")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.GK)),
                        getTeammateCloseForPosition(role),
                        0.8f,
                        0.4f,
                        new ArrayList<String>(Arrays.asList("Confidence", "Agility", "Positioning", "Volleying")),
                        new ArrayList<String>(Arrays.asList("GK - Positioning", "GK - Technique", "Anticipation", "GK - Reflexes", "GK - Diving", "GK - Parrying"))),
                new OneVOneEvent("key_1v1_022", new ArrayList<String>(Arrays.asList(
                        "key_1v1_022a",
                        "key_1v1_022b",
                        "key_1v1_022c")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.GK)),
                        getTeammateCloseForPosition(role),
                        1.0f,
                        0.3f,
                        new ArrayList<String>(Arrays.asList("Technique", "Shooting - Long")),
                        new ArrayList<String>(Arrays.asList("GK - Positioning", "Anticipation", "Agility", "GK - Diving", "GK - Handling"))),
                new OneVOneEvent("key_1v1_023", new ArrayList<String>(Arrays.asList(
                        "key_1v1_023a",
                        "key_1v1_023b",
                        "key_1v1_023c")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.GK)),
                        getTeammateCloseForPosition(role),
                        1.0f,
                        0.4f,
                        new ArrayList<String>(Arrays.asList("Chest Control", "Agility", "Technique", "Volleying")),
                        new ArrayList<String>(Arrays.asList("GK - Positioning", "GK - Technique", "Anticipation", "GK - Reflexes", "GK - Diving", "GK - Parrying"))),
                new OneVOneEvent("key_1v1_024", new ArrayList<String>(Arrays.asList(
                        "key_1v1_024a",
                        "key_1v1_024b",
                        "key_1v1_024c")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.DL, FootyRole.DC, FootyRole.DR, FootyRole.ML, FootyRole.MC, FootyRole.MR)),
                        getTeammateCloseForPosition(role),
                        1.2f,
                        0.3f,
                        new ArrayList<String>(Arrays.asList("Control", "Technique", "Shooting - Long")),
                        new ArrayList<String>(Arrays.asList("Closing Down", "Anticipation", "Determination", "Stamina", "Tackling"))),
                new OneVOneEvent("key_1v1_025", new ArrayList<String>(Arrays.asList(
                        "key_1v1_025a",
                        "key_1v1_025b")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.DL, FootyRole.DC, FootyRole.DR, FootyRole.ML, FootyRole.MC, FootyRole.MR)),
                        getTeammateCloseForPosition(role),
                        1.4f,
                        0.3f,
                        new ArrayList<String>(Arrays.asList("Agility", "Technique", "Volleying")),
                        new ArrayList<String>(Arrays.asList("Closing Down", "Anticipation", "Determination", "Stamina", "Tackling"))),
                new OneVOneEvent("key_1v1_026", new ArrayList<String>(Arrays.asList(
                        "key_1v1_026a",
                        "key_1v1_026b",
                        "key_1v1_026c")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.DL, FootyRole.DC, FootyRole.DR, FootyRole.ML, FootyRole.MC, FootyRole.MR)),
                        getTeammateCloseForPosition(role),
                        1.4f,
                        0.3f,
                        new ArrayList<String>(Arrays.asList("Chest Control", "Technique", "Volleying")),
                        new ArrayList<String>(Arrays.asList("Closing Down", "Anticipation", "Determination", "Stamina", "Tackling"))),
                new OneVOneEvent("key_1v1_027", new ArrayList<String>(Arrays.asList(
                        "key_1v1_027a",
                        "key_1v1_027b",
                        "key_1v1_027c")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.GK)),
                        getTeammateCloseForPosition(role),
                        1.0f,
                        0.2f,
                        new ArrayList<String>(Arrays.asList("Jumping", "Strength - Body", "Bravery", "Heading")),
                        new ArrayList<String>(Arrays.asList("GK - Positioning", "Bravery", "Jumping", "Strength - Body", "GK - Aerial", "GK - Punch")))));
    }

    /**
     * Builds the single event key_1v1_011, whose sole opposition is GK; only its teammate list
     * changes with role.
     */
    public ArrayList<OneVOneEvent> buildFreeKickEvents(FootyRole role) {
        return new ArrayList<OneVOneEvent>(Arrays.asList(
                new OneVOneEvent("key_1v1_011", new ArrayList<String>(Arrays.asList(
                        "key_1v1_011a",
                        "key_1v1_011b")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.GK)),
                        getTeammateCloseForPosition(role),
                        0.7f,
                        0.2f,
                        new ArrayList<String>(Arrays.asList("Consistency", "Composure", "Concentration", "Technique", "Shooting - Long")),
                        new ArrayList<String>(Arrays.asList("Concentration", "GK - Positioning", "Anticipation", "Agility", "GK - Reflexes", "GK - Diving", "GK - Parrying")))));
    }

    /**
     * Builds key_1v1_001 and key_1v1_007, each with GK as its sole opposition and one variant key
     * equal to its own key.
     */
    public ArrayList<OneVOneEvent> buildPenaltyEvents(FootyRole role) {
        // Within each event the two floats are equal: 0.3 and 0.3 for key_1v1_001, and 0.5 and 0.5
        // for key_1v1_007.
        return new ArrayList<OneVOneEvent>(Arrays.asList(
                new OneVOneEvent("key_1v1_001", new ArrayList<String>(Arrays.asList(
                        "key_1v1_001")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.GK)),
                        getTeammateCloseForPosition(role),
                        0.3f,
                        0.3f,
                        new ArrayList<String>(Arrays.asList("Confidence", "Consistency", "Composure", "Technique", "Agility", "Shooting - Short", "Strength - Leg")),
                        new ArrayList<String>(Arrays.asList("Anticipation", "GK - Reflexes", "GK - Parrying"))),
                new OneVOneEvent("key_1v1_007", new ArrayList<String>(Arrays.asList(
                        "key_1v1_007")),
                        new ArrayList<FootyRole>(Arrays.asList(FootyRole.GK)),
                        getTeammateCloseForPosition(role),
                        0.5f,
                        0.5f,
                        new ArrayList<String>(Arrays.asList("Bravery", "Confidence", "Consistency", "Composure", "Technique", "Agility", "Shooting - Short")),
                        new ArrayList<String>(Arrays.asList("Anticipation", "GK - Reflexes", "GK - Parrying")))));
    }

    /**
     * Returns a new list of close teammate roles for role, built fresh on each call. For DL the
     * result is ML, MC, DC, GK.
     */
    public ArrayList<FootyRole> getTeammateCloseForPosition(FootyRole role) {
        switch (role) {
            case DL: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.ML, FootyRole.MC, FootyRole.DC, FootyRole.GK));
            case DC: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.DL, FootyRole.MC, FootyRole.DR, FootyRole.GK));
            case DR: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.MR, FootyRole.MC, FootyRole.DC, FootyRole.GK));
            case ML: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.DL, FootyRole.DC, FootyRole.MC, FootyRole.AT));
            // MC lists MC itself and AT lists AT, so a close teammate may hold the player's own
            // role.
            case MC: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.MC, FootyRole.MR, FootyRole.ML, FootyRole.DC, FootyRole.AT));
            case MR: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.DR, FootyRole.DC, FootyRole.MC, FootyRole.AT));
            case AT: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.ML, FootyRole.MC, FootyRole.MR, FootyRole.AT));
            // GK and any role not named above get the three defenders.
            default: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.DL, FootyRole.DC, FootyRole.DR));
        }
    }

    /**
     * Returns a new list of far teammate roles. No branch contains GK, and for each named role the
     * list leaves that role out. Wide roles get the opposite flank; for example, DL gets DR, MR,
     * AT.
     */
    public ArrayList<FootyRole> getTeammateFarForPosition(FootyRole role) {
        switch (role) {
            case DL: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.DR, FootyRole.MR, FootyRole.AT));
            case DC: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.ML, FootyRole.MR, FootyRole.AT));
            case DR: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.DL, FootyRole.ML, FootyRole.AT));
            // ML, MR and AT get only two far roles each, while the other named roles get three.
            case ML: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.MR, FootyRole.DR));
            case MC: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.MR, FootyRole.ML, FootyRole.AT));
            case MR: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.ML, FootyRole.DL));
            case AT: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.ML, FootyRole.MR));
            // GK and any role not named above get the three midfield roles plus AT.
            default: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.ML, FootyRole.MC, FootyRole.MR, FootyRole.AT));
        }
    }

    /**
     * Returns a new list of opposing roles for role. No branch puts GK first, which is why
     * removeGKEventsIfNeeded keeps every misc event. Left-side roles face right-side roles first
     * (DL and ML both start with MR), and right-side roles face left-side roles first.
     */
    public ArrayList<FootyRole> getOppositionForPosition(FootyRole role) {
        switch (role) {
            case DL: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.MR, FootyRole.AT, FootyRole.MC));
            case DC: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.AT, FootyRole.MC, FootyRole.MR, FootyRole.ML));
            case DR: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.ML, FootyRole.AT, FootyRole.MC));
            case ML: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.MR, FootyRole.DR, FootyRole.MC));
            // MC faces MC first, so its opposition starts with its own role.
            case MC: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.MC, FootyRole.MR, FootyRole.ML, FootyRole.DC));
            case MR: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.ML, FootyRole.DL, FootyRole.MC));
            // AT faces all six defender and midfield roles, the longest opposition list.
            case AT: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.DC, FootyRole.DR, FootyRole.DL, FootyRole.MC, FootyRole.MR, FootyRole.ML));
            // GK and any role not named above face AT first, then the three midfield roles.
            default: return new ArrayList<FootyRole>(Arrays.asList(FootyRole.AT, FootyRole.MR, FootyRole.ML, FootyRole.MC));
        }
    }
}
