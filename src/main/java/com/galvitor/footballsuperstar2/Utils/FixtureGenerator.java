/*
 * Builds a shuffled round-robin schedule from numeric team IDs held as strings. The generator
 * emits switchHomeAway passes of n−1 rounds; each round pairs all n teams into n/2 FixtureEntry
 * objects that share one day and round index.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.util.Log;

import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FixtureGenerator {
    public static String TAG = "FixtureGenerator";

    public static ArrayList<FixtureEntry> generateSeasonFixtures(FixtureType fixtureType, int startDay, int gamesPerSeason, List<String> teams, int switchHomeAway) {

        // Shuffles the caller's list in place, so the caller sees the new order afterwards.
        Collections.shuffle(teams);

        return generateFixtures(fixtureType, teams, switchHomeAway, startDay, gamesPerSeason);
    }

    private static ArrayList<FixtureEntry> generateFixtures(FixtureType fixtureType, List<String> teams, int switchHomeAway, int startDay, int gamesPerSeason) {
        int day;
        ArrayList<FixtureEntry> result = new ArrayList<>();

        boolean homeGameDefault = true;

        int n = teams.size();

        // The pairing scheme needs an even count; an odd count returns null rather than an empty
        // list.
        if (n % 2 == 1) {
            Log.d(TAG, "League must contain even number of teams!!!");
            return null;
        }

        int roundSize = n - 1;
        int matchesPerRound = n / 2;
        int gameCount = 0;
        float daysInSeason = (float) startDay;
        // Spaces rounds evenly: startDay 1, gamesPerSeason 13, four teams and two passes give
        // (13−1)/(3·2) = 2, so the days are 1, 3, 5, 7, 9, 11.
        float dayIncrement = ((float)gamesPerSeason - daysInSeason) / ((float) roundSize * switchHomeAway);

        for (int swap = 0; swap < switchHomeAway; swap++) {

            for (int p = 0; p < roundSize; p++) {

                // Round-robin rotation: the last team stays fixed, the rest rotate each round
                for (int i = 0; i < matchesPerRound; i++) {

                    // Slot 0 pairs team p with the fixed last team; the other slots pair p+i with
                    // p−i modulo n−1. With four teams, round 1 gives 1 vs 3 and 2 vs 0.
                    int team1 = ((p + i) + roundSize) % roundSize;
                    int team2 = ((p - i) + roundSize) % roundSize;

                    if(i == 0) {
                        team2 = roundSize;
                    }

                    // Each entry must parse as an integer, or parseInt throws
                    // NumberFormatException.
                    int homeTeam = Integer.parseInt(teams.get(team1));
                    int awayTeam = Integer.parseInt(teams.get(team2));

                    day = Math.round(daysInSeason);
                    FixtureEntry fixture;

                    if (homeGameDefault) {
                        fixture = new FixtureEntry(fixtureType, day, gameCount, homeTeam, awayTeam);
                    } else {
                        fixture = new FixtureEntry(fixtureType, day, gameCount, awayTeam, homeTeam);
                    }

                    result.add(fixture);
                }

                daysInSeason += dayIncrement;

                // gameCount numbers rounds, not matches, and keeps counting across passes.
                gameCount++;
                // Flips home and away each round; because n−1 is odd, the second pass starts
                // flipped, so every pairing is reversed there.
                homeGameDefault = !homeGameDefault;

            }
        }
        return result;
    }
}
