/*
 * Pairs a left-hand string with one right-hand value: text, a match report, a CSV container or a
 * player. Each constructor sets left and its own value only, so the other three fields stay null.
 */
package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.Other.domain.Containers.CSVContainer;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchReport;

public class SBPair
{
    public String left;

    public String right;

    public MatchReport matchReport;

    public FootyPlayer player;

    public CSVContainer csvContainer;

    public SBPair(String left, MatchReport matchReport) {
        this.left = left;
        this.matchReport = matchReport;
    }

    public SBPair(String left, CSVContainer csvContainer) {
        this.left = left;
        this.csvContainer = csvContainer;
    }

    public SBPair(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public SBPair(String left, FootyPlayer player) {
        this.left = left;
        this.player = player;
    }
}
