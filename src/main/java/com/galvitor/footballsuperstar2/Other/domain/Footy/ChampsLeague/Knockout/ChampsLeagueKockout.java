/*
 * Knockout cup on AbstractCup for the champions league. Both icon lookups read the
 * champions-league data. Round weeks are counted backwards from a finish week eleven months in.
 * When a round is drawn, notifyNewRound posts a user message: the final is announced to every
 * user, other rounds only to users whose team has a fixture.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Knockout;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.GenericData.AbstractCup;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class ChampsLeagueKockout extends AbstractCup implements Serializable {
    public ChampsLeagueKockout(String description, FixtureType fixtureType) {
        super("ChampsLeagueKockout", description, fixtureType);
    }

    public String getIcon() {
        return FSApp.userManager.gameData.champsLeague.getIcon();
    }

    /**
     * With WEEKS_IN_MONTH = 4 the final is in week 44.
     */
    public int getFinishWeek() {
        return GameGlobals.WEEKS_IN_MONTH * 11;
    }

    @Override
    public int getRoundWeekNo(int roundNo) {
        // Round 1 falls on the finish week, and each doubling of roundNo moves four weeks earlier.
        // With a finish week of 44, round 8 is week 32, round 4 is week 36 and round 2 is week 40.
        // Any unlisted value falls back to 32 weeks earlier.
        int weekNo = getFinishWeek();
        switch (roundNo) {
            case 128: weekNo -= 28; break;
            case 64: weekNo -= 24; break;
            case 32: weekNo -= 20; break;
            case 16: weekNo -= 16; break;
            case 8: weekNo -= 12; break;
            case 4: weekNo -= 8; break;
            case 2: weekNo -= 4; break;
            case 1: weekNo -= 0; break;
            default: weekNo -= 32;
        }
        return weekNo;
    }

    @Override
    public String getIconPath() {
        return FSApp.userManager.gameData.champsLeague.getIconPath();
    }

    @Override
    public void notifyNewRound(ArrayList<FixtureEntry> newRoundFixtures) {

        // The choice uses the size of currentFixtures, not the parameter. A single fixture is
        // treated as the final and announced with both team names.
        if( this.currentFixtures.size() == 1 ) {
            // Only 1 so display the final
            FixtureEntry finalFixture = this.currentFixtures.get(0);
            FSApp.userManager.userMessages.addMessage(
                    getIconPath(),
                    LanguageHelper.get("CL_FinalMsgDesc", Arrays.asList(finalFixture.getHomeTeam().teamName, finalFixture.getAwayTeam().teamName ))
            );
        }
        else {
            // Only give the draw message when the user's team is playing
            Team userTeam = FSApp.userManager.userPlayer.team;
            // Only do this step if the user has a team
            FixtureEntry fixture = (userTeam == null) ? null : FixtureEntry.getFixture(this.currentFixtures, userTeam);

            if( fixture != null ) {
                // If this is a draw for the player's team
                Team opponent =
                        (fixture.getHomeTeam().uuid.equals(userTeam.uuid)) ?
                        fixture.getAwayTeam() : fixture.getHomeTeam();
                // Only provide this message if the user's team is a part of this cup
                FSApp.userManager.userMessages.addMessage(
                        getIconPath(),
                        LanguageHelper.get("CL_KnockoutDrawDesc", Arrays.asList(opponent.teamName, fixture.getFixtureTitle()))
                );
            }
        }
    }
}
