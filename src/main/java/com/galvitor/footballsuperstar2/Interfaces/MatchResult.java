/*
 * Three match outcomes, from the perspective of one side.
 */
package com.galvitor.footballsuperstar2.Interfaces;

import java.io.Serializable;

public enum MatchResult implements Serializable {
    MATCH_RESULT_WIN(),
    MATCH_RESULT_DRAW(),
    MATCH_RESULT_LOST(),
}
