package com.galvitor.footballsuperstar2.Models;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/*
    DOMESTIC LEAGUE CLASS
    Represents a Domestic League : Premier League, Championship, etc.
    These handle promotion and relegation
 */
public class DomesticLeague extends AbstractLeague {
    // General Info :
    //      1. All League Entities hold fixture Array List of each fixture for that year
    //

    // CONSTRUCTORS *********************
    public DomesticLeague(String countryCode, String name, String highlightTopRows,
                          String highlightBottomRows, String teamUUIDs, int numTimesPlay,
                          FixtureType fixtureType, ArrayList<FixtureEntry> leagueFixtures) {
        super(countryCode, name, highlightTopRows, highlightBottomRows, teamUUIDs, numTimesPlay, fixtureType,leagueFixtures);
    }

    // PROPERTIES *********************

    @Override
    public Region getRegion() {
        return FSApp.userManager.gameData.getRegionForLeague(this);
    }

    @Override
    public int getFixtureStartWeek() {
        // The season runs from month 2 to month 11, counted in weeks.
        return GameGlobals.WEEKS_IN_MONTH*2;
    }

    @Override
    public int getFixtureEndWeek() {
        return GameGlobals.WEEKS_IN_MONTH*11;
    }

    public boolean isTopLeague() {
        // Having no league above means this is the top division.
        return (getPromoteLeague()==null);
    }

    public DomesticLeague getPromoteLeague() {
        // Gets the league which this league Promotes to
        return FSApp.userManager.gameData.getPromoteLeagueForLeague(this);
    }

    public DomesticLeague getReleagteLeague() {
        // Gets the league which this league Releagtes to
        return FSApp.userManager.gameData.getRelegateLeagueForLeague(this);
    }

    // X# of bottom teams can be highlighted
    // X# of top teams can be highlighted

    // OPERATIONS *********************
    public ArrayList<FixtureEntry> getAllFixtures() {
        return leagueFixtures;
    }

    public ArrayList<Team> getPromotionTeams() {
        // Will get the top X number of promotion team spots from standings
        return getTopXTeams(Integer.parseInt(highlightTopRows));
    }

    public ArrayList<Team> getRelegationTeams() {
        // Will get the Bottom X number of relegation team spots from standings
        return getBottomXTeams(Integer.parseInt(highlightBottomRows));
    }

    public void performPromotionsAndRelegations(Team playersTeam,
                                                ArrayList<Team> pTeams,
                                                ArrayList<Team> rTeams) {
        // will promote and relegate appropriate teams
        //  iterate promotion Teams
        for(Team team : pTeams) {
            // Moving a team rewrites teamUUIDs, so the pTeams and rTeams lists should be taken
            // before calling this.
            promoteTeam(team, getPromoteLeague());
        }
        //  iterate relegation Teams
        for(Team team : rTeams) {
            relegateTeam(team, getReleagteLeague());
        }

    }
    private void promoteTeam(Team team, AbstractLeague promoteToLeague) {
        if (promoteToLeague == null) return;

        // Remove Team from existing league
        List<String> li = new LinkedList<>(Arrays.asList(this.teamUUIDs.split(",")));
        // Removes the first matching uuid string; the list is copied because Arrays.asList does
        // not support remove.
        li.remove(team.uuid);
        this.teamUUIDs = String.join(",", li);

        // Add Team to new league
        li = new LinkedList<>(Arrays.asList(promoteToLeague.teamUUIDs.split(",")));
        li.add(team.uuid);
        promoteToLeague.teamUUIDs = String.join(",", li);

        // Update Team reference
        team.league = (DomesticLeague) promoteToLeague;

    }
    private void relegateTeam(Team team, AbstractLeague relegateToLeague) {
        if (relegateToLeague == null) return;
        // Remove Team from existing league
        List<String> li = new LinkedList<>(Arrays.asList(this.teamUUIDs.split(",")));
        li.remove(team.uuid);
        this.teamUUIDs = String.join(",", li);

        // Add Team to new league
        li = new LinkedList<>(Arrays.asList(relegateToLeague.teamUUIDs.split(",")));
        li.add(team.uuid);
        relegateToLeague.teamUUIDs = String.join(",", li);

        // Update Team reference
        team.league = (DomesticLeague) relegateToLeague;

    }

    @Override
    public void notifyStarting(Context context) {
        msgStartOfSeason(context);
    }

    @Override
    public void notifyFinished(Context context) {
        msgEndOfSeason(context);
    }

    @Override
    public String getIconPath() {
        return "r"+getRegion().countryCode.toLowerCase(Locale.UK);
    }

    public void msgStartOfSeason(Context context) {
        // Handles logic to add a pending League Launch
        if(FSApp.userManager.userPlayer.team!=null && FSApp.userManager.userPlayer.team.league.equals(this)) {
            FSApp.userManager.userMessages.addResponseMessage(
                    "eventfootball",
                    LanguageHelper.get("League_StartSummaryDesc", Arrays.asList(FSApp.userManager.userSeason.getSeasonDate())),
                    ResponseMsgId.MSG_RESP_NAV_LEAGUE_DOMESTIC
            );
        }
    }

    public void msgEndOfSeason(Context context) {
        // if the uses league, send out a notiifcation about promotion/ relegation
        if(FSApp.userManager.userPlayer.hasTeam() && FSApp.userManager.userPlayer.team.league.equals(this)) {
            Team champTeam = getChampionTeam();
            ArrayList<Team> promTeams = getPromotionTeams(); // promoted to next league
            ArrayList<Team> relegateTeams = getRelegationTeams(); // relegated to lower league

            // Add promotion/ relegated titles
            ArrayList<String> promTitles = new ArrayList<String>();
            for(Team team : promTeams) {
                promTitles.add(team.teamName);
            }
            ArrayList<String> relegateTitles = new ArrayList<String>();
            for(Team team : relegateTeams) {
                relegateTitles.add(team.teamName);
            }

            // Setup Messages
            String champDesc = LanguageHelper.get("League_EndSummaryChampDesc", Arrays.asList(champTeam.teamName, name));
            // Both the promote and relegate sentences are appended directly, so each localized
            // string carries its own spacing.
            String promotionDesc = (promTeams.size()>0) ? LanguageHelper.get("League_EndSummaryPromoteDesc", Arrays.asList(Helper.arrayToStringList(promTitles,true, true),getPromoteLeague().name)) : "";
            String relegatedDesc = (relegateTeams.size()>0) ? LanguageHelper.get("League_EndSummaryRelegatedDesc", Arrays.asList(Helper.arrayToStringList(relegateTitles,true,true), getReleagteLeague().name)) : "";
            String msgDesc = champDesc + promotionDesc + relegatedDesc;



            // send the message
            FSApp.userManager.userMessages.addResponseMessage(
                    getIconPath(),
                    msgDesc,
                    ResponseMsgId.MSG_RESP_NAV_LEAGUE_DOMESTIC
            );

            // Achievements
            handleAchievements(champTeam, promTeams);
        }
    }

    public void handleAchievements(Team champion, ArrayList<Team> promotionTeams) {
        Team userTeam = FSApp.userManager.userPlayer.team;
        if(champion == userTeam) {
            // User won a trophy
            FSApp.userManager.userStats.wonTrophy(getRegion().countryName+" - "+this.name);
        }

        // Only winning the top league, the one with nothing above it, counts as the champion
        // achievement.
        if(getPromoteLeague()==null && champion==userTeam) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_CHAMPION);
        }

        if(promotionTeams.contains(userTeam)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_PROMOTION);
        }
    }

}
