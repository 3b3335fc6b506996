/*
 * Match speed settings, each of which RTMatchEngine maps to a tick delay in milliseconds.
 */
package com.galvitor.footballsuperstar2.Other.domain.Match.RealTime;

public enum RTMatchSpeed {
    RT_MATCH_SPEED_1,
    RT_MATCH_SPEED_2,
    RT_MATCH_SPEED_3,
    RT_MATCH_SPEED_4,
    RT_MATCH_SPEED_AUTO
}
