/*
 * Lists the states a real-time match can be in, ending with a finished state.
 */
package com.galvitor.footballsuperstar2.Other.domain.Match.RealTime;

public enum RTMatchState {
    RT_MATCH_STATE_1ST_HALF,
    RT_MATCH_STATE_2ND_HALF,
    RT_MATCH_STATE_1ST_EAT,
    RT_MATCH_STATE_2ND_EAT,
    RT_MATCH_STATE_FINISHED
}
