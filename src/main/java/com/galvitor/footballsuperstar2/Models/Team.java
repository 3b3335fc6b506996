/*
 * Represents a club or national side and resolves its squad and manager from the global game data
 * on each call, using the comma-separated player id string rather than holding player objects.
 * Reputation is the only derived value stored: it is computed on first use and then kept in its
 * field. Transfer fee ceiling, wage ceiling, wage multiplier and generated replacement players all
 * scale from that reputation. Squad status, selection availability and post-match bookkeeping are
 * worked out from the freshly resolved player list. Label colours come from the hex foreColor
 * field.
 */
package com.galvitor.footballsuperstar2.Models;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.galvitor.footballsuperstar2.Enums.SquadStatus;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Interfaces.MatchResult;
import com.galvitor.footballsuperstar2.Interfaces.TeamFormation;
import com.galvitor.footballsuperstar2.Other.domain.Match.TeamSelection;
import com.galvitor.footballsuperstar2.Other.domain.People.PeopleBuilder;
import com.galvitor.footballsuperstar2.Utils.FileHelper;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Team implements Serializable {


    /**
     * Youth replacements get 70% to 80% of the team reputation; for a team at 80 that is a target
     * between 56 and 64.
     */
    private float YOUTH_REPLACEMENT_REP_PERCENT_MIN = 0.7f;
    private float YOUTH_REPLACEMENT_REP_PERCENT_MAX = 0.8f;

    public String uuid;
    public String teamName;
    public String countryCode;
    public String countryName;
    public String stadium;
    public String logo;
    public int stadiumCapacity;
    public String foreColor;//hex colour without leading "#"
    /**
     * Comma-separated player UUIDs, split in getPlayers and calcTeamReputation to look up or count
     * the squad.
     */
    public String players;
    /**
     * Zero or below means not yet computed; getReputation then fills it from calcTeamReputation.
     */
    public float reputation;
    public int managerUUID;
    /**
     * Must be set before getLogoPath is called for a club side, since that method reads the
     * league's region without a guard.
     */
    public DomesticLeague league;


    /**
     * Reputation and league are not set here, so reputation starts at 0 and is computed on the
     * first getReputation call.
     */
    public Team(String uuid, String teamName, String countryCode, String countryName, String stadium, String logo, int stadiumCapacity, String foreColor, String players, int managerUUID) {
        this.uuid = uuid;
        this.teamName = teamName;
        this.countryCode = countryCode;
        this.stadium = stadium;
        this.logo = logo;
        this.stadiumCapacity = stadiumCapacity;
        this.foreColor = foreColor;
        this.players = players;
        this.managerUUID = managerUUID;
        this.countryName = countryName;
    }


    public boolean isNationalSide(){
        // The uuid must parse as an integer or this throws NumberFormatException; ids at or above
        // the national offset mark national sides.
        return Integer.parseInt(this.uuid) >= GameGlobals.UUID_NATIONAL_TEAM_OFFSET;
    }

    public String getTeamName(){
        return teamName;
    }
    public void setLeague(DomesticLeague league){
        this.league = league;
    }
    public void setUuid(String uuid){
        this.uuid = uuid;
    }

    /** return all footyplayers stored as FootyPlayers in the GameData structures*/
    public ArrayList<FootyPlayer> getPlayers(){

        // A new list is built from game data on every call, so each role getter below triggers its
        // own full lookup.
        ArrayList<FootyPlayer> retArray =  FSApp.userManager.gameData.getFootyPlayersWithUUIDs(players.split(","));
        return retArray;
    }

    /** return the team's manager stored in the GameData structures*/
    public FootyManager getManager(){

        return FSApp.userManager.gameData.getFootyManagerWithUUID(this.managerUUID);
    }

    public ArrayList<FootyPlayer> getGoalKeepers(){
        ArrayList<FootyPlayer> retArray = new ArrayList<FootyPlayer>();
        for(FootyPlayer player: this.getPlayers()){
            if(player.isGoalKeeper()){
                retArray.add(player);
            }
        }
        return retArray;
    }

    public ArrayList<FootyPlayer> getDefenders(){
        ArrayList<FootyPlayer> retArray = new ArrayList<FootyPlayer>();
        for(FootyPlayer player: this.getPlayers()){
            if(player.isDefender()){
                retArray.add(player);
            }
        }
        return retArray;
    }

    public ArrayList<FootyPlayer> getMidfielders(){
        ArrayList<FootyPlayer> retArray = new ArrayList<FootyPlayer>();
        for(FootyPlayer player: this.getPlayers()){
            if(player.isMidfielder()){
                retArray.add(player);
            }
        }
        return retArray;
    }

    public ArrayList<FootyPlayer> getAttackers(){
        ArrayList<FootyPlayer> retArray = new ArrayList<FootyPlayer>();
        for(FootyPlayer player: this.getPlayers()){
            if(player.isAttacker()){
                retArray.add(player);
            }
        }
        return retArray;
    }


    public Drawable getLogo() {
        try {
            // Custom logo lives at download folder / league region country name / team name with
            // the PNG extension; any exception, such as an unset league, is swallowed and the
            // bundled resource named by logo is used instead.
            String imgPath = FileHelper.getDownloadFolder(FSApp.appContext)+ File.separator+this.league.getRegion().countryName+File.separator+this.teamName+"."+GameGlobals.PNG_EXTENSION;
            File imgFile = new File(imgPath);

            if(imgFile.exists() && imgFile.isFile()){
                return ResourceUtil.getPathDrawable(imgPath);
            }
        }catch (Exception e){

        }
        return ResourceUtil.getDrawable(FSApp.appContext, this.logo);
    }

    /** returns team's weighted reputation level based on current squad*/
    public float getReputation(){
        // A calculated value of 0 or less is not kept, so it would be recalculated on every call.
        if(this.reputation <=0) this.reputation = calcTeamReputation();
        return this.reputation;
    }

    /** returns team's players available for selection; the user player is left out when dropped by the manager*/
    public ArrayList<FootyPlayer> getAvailableAndFitPlayersOnly(){
        ArrayList<FootyPlayer> players = this.getPlayers();
        ArrayList<FootyPlayer> retArray = new ArrayList<FootyPlayer>();
        for(FootyPlayer player: players){
            // The empty branches act as skips: the user player is left out only at club sides when
            // the manager has dropped them, and anyone not available for selection is also left
            // out.
            if(player == FSApp.userManager.userPlayer && !this.isNationalSide() && FSApp.userManager.userPlayer.isMgrHasDropped()){
            }
            else if(!player.isAvailableForSelection()){

            }else{
                retArray.add(player);
            }
        }
        return retArray;
    }

    /** calculates team's weighted reputation level based on current squad*/
    public float calcTeamReputation(){
        // National sides with fewer than four listed ids (for example "1,2,3") take the reputation
        // from the country file instead of averaging a squad.
        if(Integer.parseInt(this.uuid) >= GameGlobals.UUID_NATIONAL_TEAM_OFFSET && this.players.split(",").length < 4){
            float retVal = FSApp.userManager.nationalTeamBuilder.getCountryFileReputation(this.countryCode);
            return retVal;
        }
        ArrayList<FootyPlayer> teamPlayers = this.getPlayers();

        ArrayList<FootyPlayer> sortedPlayers = SortHelper.sortFootyPlayerByReputation(teamPlayers);

        // Takes the first 16 entries of the reputation-sorted list, or the whole squad if it is
        // smaller.
        ArrayList<FootyPlayer> bestPlayers = new ArrayList<FootyPlayer>(sortedPlayers.subList(0, Math.min(sortedPlayers.size(), 16)));

        ArrayList<FootyPlayer> allReputations = new ArrayList<FootyPlayer>();

        // The manager counts as one more entry in the average, so up to 17 values are averaged.
        allReputations.add(this.getManager());
        allReputations.addAll(bestPlayers);
        float teamRep = Helper.getAveragePlayerRep(allReputations);

        return teamRep;
    }

    /** returns custom logo if available*/
    public String getLogoPath(){
        // National sides always use the stored logo; club sides prefer a downloaded PNG if the
        // file exists, and here, unlike getLogo, no exception is caught.
        if(this.isNationalSide()){
            return this.logo;
        }
        String imgPath = FileHelper.getDownloadFolder(FSApp.appContext)+ File.separator+this.league.getRegion().countryName+File.separator+this.teamName+"."+GameGlobals.PNG_EXTENSION;
        File imgFile = new File(imgPath);
        if (imgFile.exists()) {
            return imgPath;
        }
        return this.logo;
    }

    /** returns squad status for provided player*/
    public SquadStatus getSquadStatusForPlayer(FootyPlayer player){
        // Builds a 4-4-2 selection for this team to see whether the player starts or is on the
        // bench.
        TeamSelection teamSelection =  new TeamSelection(this, TeamFormation.FORMATION_442, false);
        ArrayList<FootyPlayer> playersInRepOrder = SortHelper.sortFootyPlayerByReputation(this.getPlayers());
        // Zero-based position in the reputation order; -1 when the player is not in the squad.
        int numberPlayerBetter = playersInRepOrder.indexOf(player);

        if(teamSelection.startingPlayers.contains(player)){
            // Only starters at index 0 or 1 are essential; other starters are first team.
            if(numberPlayerBetter < 2){
                return SquadStatus.SQUAD_STATUS_ESSENTIAL;
            }else{
                return SquadStatus.SQUAD_STATUS_FIRST_TEAM;
            }
        }
        //substitutes are squad players
        if(teamSelection.subPlayers.contains(player)){
            return SquadStatus.SQUAD_STATUS_SQUAD;
        }
        //players ranked below the top reputations are backup
        if(numberPlayerBetter <= 18){
            return SquadStatus.SQUAD_STATUS_SQUAD;
        }else{
            return SquadStatus.SQUAD_STATUS_BACKUP;
        }
    }

    /** get max transfer fee based on team's reputation */
    public int getMaxTransferFee(){
        float teamRep = this.getReputation();

        // The grid value for this reputation is multiplied by a factor that map derives from where
        // the reputation sits between 90 and 94 (ends 2 and 6), then cast to int and rounded by
        // roundMoney.
        float transferReputation = (float) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_OUTFIELD_VALUATION, teamRep);

        float mapValue = HelperMaths.map(teamRep, 90, 94, 2, 6);

        transferReputation = transferReputation * mapValue;

        return Helper.roundMoney((int)transferReputation);
    }

    /** get max wage based on team's reputation */
    public int getMaxWage(){
        float teamRep = this.getReputation();

        float wageReputation = (float) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, teamRep);

        // Same scheme as the transfer fee, but with the wage grid and a factor ranging from 2 to
        // 5.
        float mapValue = HelperMaths.map(teamRep, 90, 94, 2, 5);
        wageReputation = wageReputation * mapValue;

        return Helper.roundMoney((int)wageReputation);
    }

    public float getWageMultiplier(){
        // Maps reputation 85 to a multiplier of 1 and the maximum reputation level to 1.25.
        return HelperMaths.map(this.getReputation(), 85, GameGlobals.MAX_REPUTATION_LEVEL, 1, 1.25f);
    }

    /** return replacement player genrated for a specific role */
    public FootyPlayer generateReplacementPlayerForRole(FootyRole role, boolean youthPlayer, String teamCountryCode){
        if(youthPlayer){
            // Target reputation is the team reputation times a random factor in the youth range,
            // truncated to int and clamped to 0 to MAX_REPUTATION_LEVEL; for example 80 × 0.75
            // gives 60, with an age drawn from randomInt(18, 22).
            int desiredPlayerReputation = (int)(this.getReputation() * HelperMaths.randomFloat(YOUTH_REPLACEMENT_REP_PERCENT_MIN, YOUTH_REPLACEMENT_REP_PERCENT_MAX));

            desiredPlayerReputation = (int)Math.min(GameGlobals.MAX_REPUTATION_LEVEL, desiredPlayerReputation);
            desiredPlayerReputation = Math.max(0, desiredPlayerReputation);
            FootyPlayer youthPlayerA = PeopleBuilder.generatePlayer(teamCountryCode, HelperMaths.randomInt(18,22),desiredPlayerReputation,role);
            return youthPlayerA;
        }else{
            //contemplate a replacement player
            int desiredPlayerReputation = (int)(this.getReputation() * HelperMaths.randomFloat(0.9f, 1));

            desiredPlayerReputation = (int)Math.min(GameGlobals.MAX_REPUTATION_LEVEL, desiredPlayerReputation);
            desiredPlayerReputation = Math.max(0, desiredPlayerReputation);

            FootyPlayer star = PeopleBuilder.generatePlayer(teamCountryCode, HelperMaths.randomInt(24,32),desiredPlayerReputation,role);
            return star;
        }
    }


    /** ensure a player plays in the team by lowering the reputation of better players in the same role */
    public void ensurePlayerPlays(FootyPlayer justSigned){

        //collect squad players in the same role
        ArrayList<FootyPlayer> playersSameRole = new ArrayList<FootyPlayer>();
        // Collects squad members sharing any of the four role checks with the new signing; if the
        // signing is already in the squad it is included but left unchanged, since its reputation
        // is not above itself.
        for(FootyPlayer playerInSquad : this.getPlayers()){
            if(playerInSquad.isAttacker() && justSigned.isAttacker()){
                playersSameRole.add(playerInSquad);
            }else if(playerInSquad.isMidfielder() && justSigned.isMidfielder()){
                playersSameRole.add(playerInSquad);
            }else if(playerInSquad.isDefender() && justSigned.isDefender()){
                playersSameRole.add(playerInSquad);
            }else if(playerInSquad.isGoalKeeper() && justSigned.isGoalKeeper()){
                playersSameRole.add(playerInSquad);
            }
        }
        float justsignedRep = justSigned.getReputation();

        for(FootyPlayer playerSamerole: playersSameRole){
            float playerInSquadRep = playerSamerole.getReputation();
            if(playerInSquadRep > justsignedRep){
                // Each better player drops to the signing's reputation minus a random value
                // between -1 and 2, floored at 0.5; for a signing at 70, a player at 78 with a
                // draw of 1.5 becomes 68.5, while a draw of -1 leaves them at 71, still above.
                playerInSquadRep = Math.max(justsignedRep - HelperMaths.randomFloat(-1, 2), 0.5f);
                playerSamerole.setReputation(playerInSquadRep);
            }
        }
    }

    /** get forecolor to use for labels */
    public int getForeColor(){
        // foreColor is stored without the leading "#", so it is prefixed here; text parseColor
        // rejects falls back to black.
        String colorCode = "#"+foreColor;
        int color ;
        try {
            color = Color.parseColor(colorCode);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            color = Color.BLACK;
        }
        return color;
    }

    /** team players sorted by season performance*/
    public ArrayList<FootyPlayer> getPlayerPerformances(){
        ArrayList<FootyPlayer> players = this.getPlayers();
        return SortHelper.sortPlayersBySeasonPerformance(players);
    }

    /** calculate player performances for roles*/
    public ArrayList<FootyPlayer> getPlayerPerformancesForRoles(List<FootyRole> footyRoles, int useArrayLimiter){

        // Gathers the players matching each requested role, resolving the squad again for each
        // role.
        ArrayList<FootyPlayer> theFootyPlayers = new ArrayList<FootyPlayer>();
        for(FootyRole footyRole: footyRoles){
            theFootyPlayers.addAll(Helper.getPlayers(this.getPlayers(), footyRole));
        }

        // Lists shorter than the limit come back unsorted; a list of exactly the limit size is
        // sorted and returned whole.
        if(theFootyPlayers.size() < useArrayLimiter){
            return theFootyPlayers;
        }

        ArrayList<FootyPlayer> sortedPlayers = SortHelper.sortPlayersBySeasonPerformance(theFootyPlayers);
        return new ArrayList<FootyPlayer>(sortedPlayers.subList(0, useArrayLimiter));
    }

    /** get backcolour to use for labels */
    public int getBackColour(){
        // The back colour is chosen from the fore colour's luminance: below 0.66 gives white,
        // otherwise black. For example, 00FF00 gives 0.7152 and so black, while FF0000 gives
        // 0.2126 and so white. Unparseable text gives transparent.
        String colorCode = "#"+foreColor;
        int backcolor;
        try {
            int color = Color.parseColor(colorCode);
            float luminance = calculateLuminance(color);

            // Choose white or black backcolor based on the luminance
            if (luminance < 0.66f) {
                backcolor = Color.WHITE;
            } else {
                backcolor =  Color.BLACK;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            backcolor = Color.TRANSPARENT;
        }
        return backcolor;
    }

    public void matchPlayed(MatchResult result, ArrayList<FootyPlayer> playersUsed){
        // Every suspended squad member's ban counts down by one per team match, whether or not
        // they played, and the user is told once their ban reaches zero.
        for(FootyPlayer player: this.getPlayers()){
            if(player.isSuspended()){
                player.addSuspendMatches(-1);
                if(player == FSApp.userManager.userPlayer && !player.isSuspended()){
                    FSApp.userManager.userMessages.addMessage("rewardsuspend", LanguageHelper.get("MessageSuspendOverDesc"));
                }
            }

            // The user's manager-dropped count only counts down for club matches.
            if(player == FSApp.userManager.userPlayer && !this.isNationalSide()){
                FSApp.userManager.userPlayer.reduceMgrDroppedMatches();
            }
        }

        // Equipment match stats update only if the user was among the players actually used.
        for(FootyPlayer playersUsed1 : playersUsed){
            if(playersUsed1 == FSApp.userManager.userPlayer){
                FSApp.userManager.userEquipment.matchPlayed();//updates item stats related to matches played
            }

        }
        // The result is added to the manager's record; any other result value changes nothing.
        switch (result){
            case MATCH_RESULT_WIN: this.getManager().statMatchWon++; return;
            case MATCH_RESULT_DRAW: this.getManager().statMatchDrawn++; return;
            case MATCH_RESULT_LOST: this.getManager().statMatchLost++; return;
            default: return;
        }
    }

    /** return true / false if the players passed in are in the list of players*/

    public boolean containsPlayer(FootyPlayer footyPlayerA){
        ArrayList<FootyPlayer> matchingPlayers = this.getPlayers();

        // Checked against a freshly resolved squad list using FootyPlayer's equals.
        return matchingPlayers.contains(footyPlayerA);
    }

    /**
     * Calculate the luminance of a color.
     * @param color the color to check
     * @return the relative luminance of the color (0-1)
     */
    public float calculateLuminance(int color) {
        // The shifts and masks drop the alpha byte and weight the raw 0 to 255 channels directly,
        // so white gives 1.0 and black gives 0.0.
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;

        return (float) (0.2126 * (red / 255.0f) + 0.7152 * (green / 255.0f) + 0.0722 * (blue / 255.0f));
    }
}
