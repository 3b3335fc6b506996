/*
 * Runs a domestic cup whose rounds are scheduled backwards from a fixed finish week, and whose
 * messages reach the user only when the user's team plays in a league of the cup's region.
 * getRoundWeekNo places each round. The notify hooks read the inherited currentFixtures to post
 * start, draw, final and winner messages. When the user's team wins, they also record an
 * achievement and a trophy.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.Domestic;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.GenericData.AbstractCup;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class DomesticCup extends AbstractCup {

    public DomesticCup(String name, String icon, FixtureType fixtureType) {
        super(name, icon, fixtureType);
    }

    @Override
    public String getIconPath() {
        return "cup";
    }

    // ****************************************************************
    //          PUBLIC FUNCTIONS
    // ****************************************************************
    public Region getRegion() {
        // The region is looked up from game data on every call. The notify methods compare it by
        // reference with the user's league region, so both must be the same Region instance.
        return FSApp.userManager.gameData.getRegionForCup(this);
    }

    public String getIcon() {
        return getIconPath();
    }

    public int getFinishWeek() {
        // The finish week is ten months' worth of weeks plus 2, and all earlier rounds are counted
        // back from it.
        return (GameGlobals.WEEKS_IN_MONTH * 10) + 2;
    }

    @Override
    public int getRoundWeekNo(int round) {
        // each earlier round is played 4 weeks before the next one
        int weekNo = getFinishWeek();

        // Round 1 falls in the finish week, and each doubling of the round value moves it 4 weeks
        // earlier. For example, round 16 is 16 weeks before the finish, and any unlisted value,
        // such as 256, falls 32 weeks before it.
        switch (round) {
            case 1: break;
            case 2: weekNo -= 4; break;
            case 4: weekNo -= 8; break;
            case 8: weekNo -= 12; break;
            case 16: weekNo -= 16; break;
            case 32: weekNo -= 20; break;
            case 64: weekNo -= 24; break;
            case 128: weekNo -= 28; break;
            default: weekNo -= 32; break;
        }
        return weekNo;
    }

    // ****************************************************************
    //          MESSAGES
    // ****************************************************************

    @Override
    public void notifyStarting() {
        if (FSApp.userManager.userPlayer.hasTeam() && FSApp.userManager.userPlayer.team.league.getRegion() == getRegion()) {
            FSApp.userManager.userMessages.addMessage(getIconPath(), LanguageHelper.get("Cup_StartMsgDesc", Arrays.asList(name)));
        }
    }

    @Override
    public void notifyNewRound(ArrayList<FixtureEntry> fixtures) {
        if (FSApp.userManager.userPlayer.hasTeam() && FSApp.userManager.userPlayer.team.league.getRegion() == getRegion()) {
            // FINAL MESSAGE
            if (currentFixtures.size() == 1) {
                FixtureEntry fixture = currentFixtures.get(0);
                FSApp.userManager.userMessages.addMessage(getIconPath(),
                        LanguageHelper.get("Cup_FinalMsgDesc",
                                Arrays.asList(fixture.getHomeTeam().teamName, fixture.getAwayTeam().teamName, name)));
            } else {
                // DRAW MESSAGE
                Team userTeam = FSApp.userManager.userPlayer.team;
                // For other rounds, a message goes out only if getFixture finds a fixture for the
                // user's team. A null result sends nothing.
                FixtureEntry fixture = FixtureEntry.getFixture(currentFixtures, userTeam);
                if (fixture != null) {
                    // get opponent
                    Team opposition = fixture.getHomeTeam().uuid.equals(userTeam.uuid) ? fixture.getAwayTeam() : fixture.getHomeTeam();

                    FSApp.userManager.userMessages.addMessage(getIconPath(),
                            LanguageHelper.get("Cup_DrawMsgDesc",
                                    Arrays.asList(opposition.teamName, fixture.getFixtureTitle())));
                }
            }
        }
    }

    @Override
    public void notifyFinished() {
        // currentFixtures must hold the final at index 0. It is read before the region check, so
        // an empty list throws even when the user is in another region.
        FixtureEntry fixture = currentFixtures.get(0);
        Team winner = fixture.getWinnerTeam();
        Team loser = fixture.getLoserTeam();
        if (FSApp.userManager.userPlayer.hasTeam() && FSApp.userManager.userPlayer.team.league.getRegion() == getRegion()) {
            FSApp.userManager.userMessages.addMessage(getIconPath(), LanguageHelper.get("Cup_WinnerMsgDesc",
                    Arrays.asList(winner.teamName, name, loser.teamName)));

            // achievement notification
            if (winner == FSApp.userManager.userPlayer.team) {
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_DOMESTIC_CUP);
                FSApp.userManager.userStats.wonTrophy(getRegion().countryName + " - " + name);
            }
        }
    }
}
