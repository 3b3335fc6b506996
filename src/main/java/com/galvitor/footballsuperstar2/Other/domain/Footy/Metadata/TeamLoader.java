/*
 * Builds one team from a delimited text file in which each line starts with a tag: T for team
 * details, M for the manager, P for a player, and C, which is skipped. Names and the stadium are
 * scrambled with Helper.mixUpString unless loadRaw is set. mixUp can later rescramble the team
 * name and stadium and give the manager and every player a new surname drawn for their country.
 * valid reports whether a non-blank team name and a manager were read.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.Metadata;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.FootyManager;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Person;
import com.galvitor.footballsuperstar2.Utils.FileHelper;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;

import java.util.ArrayList;

public class TeamLoader {
    public final String TEAM_TAG = "T";
    public final String CHAIRMAN_TAG = "C";
    public final String MANAGER_TAG = "M";
    public final String PLAYER_TAG = "P";
    public String name;
    public String fileName;
    public String regionName;
    public String stadium;
    public int stadiumCapacity;
    public String countryCode;
    public String logoPath;
    public String foreColour;
    public ArrayList<FootyPlayer> players;
    public FootyManager manager;

    public TeamLoader(String leagueFileName, String decFileName, boolean loadRaw) {
        // The region is the text before the first slash of the league file name; for example,
        // "regionA/league1.txt" gives "regionA".
        this.regionName = leagueFileName.split("/")[0];
        this.fileName = leagueFileName;
        // Besides returning the players, loadFromDecFile sets name, stadium, capacity, country,
        // logo, colour and manager on this instance as side effects.
        this.players = loadFromDecFile(decFileName, loadRaw);
    }

    public void mixUp(boolean mixTeamName) {
        if(mixTeamName) {
            this.name = Helper.mixUpString(this.name);
            this.stadium = Helper.mixUpString(this.stadium);
        }

        // Keeps the manager's first name and swaps in a surname chosen for their country code;
        // this needs an M line to have set manager.
        String mSurname = FSApp.userManager.nameBuilder.getSurnameFromCountry(this.manager.countryCode);
        this.manager.setName(this.manager.firstname, mSurname);

        for(FootyPlayer player : this.players) {
            String pSurname = FSApp.userManager.nameBuilder.getSurnameFromCountry(player.countryCode);
            player.setName(player.firstname, pSurname);
        }
    }

    public ArrayList<FootyPlayer> loadFromDecFile(String filename, boolean loadRaw) {
        ArrayList<FootyPlayer> players = new ArrayList<>();
        String content = FileHelper.readFromFileSystem(filename);
        // Each line is split on GameGlobals.DELIMITER; field 0 holds the tag, so data fields start
        // at index 1.
        String[] lines = content.split("\n");

        for(String line : lines) {
            String[] parts = line.split(GameGlobals.DELIMITER);
            // Tags are tested in the order T, C, M, P against the start of the line, and a line
            // matching none is ignored. When a T or M line repeats, the last one overwrites the
            // earlier values.
            if(line.startsWith(TEAM_TAG)) {
                this.name = loadRaw ? parts[1] : Helper.mixUpString(parts[1]);
                this.stadium = loadRaw ? parts[2] : Helper.mixUpString(parts[2]);
                this.stadiumCapacity = Integer.parseInt(parts[3]);
                this.countryCode = parts[4];
                // Only the last path segment is kept, with ".png" removed; for example,
                // "logos/club.png" becomes "club".
                this.logoPath = parts[5].split("/")[parts[5].split("/").length - 1].replace(".png", "");
                this.foreColour = parts[6];
            } else
            if(line.startsWith(CHAIRMAN_TAG)) {
                //Disregard for now
            } else
            if(line.startsWith(MANAGER_TAG)) {
                // The manager starts from a blank Person and zero stats, then is filled from
                // fields 1–3, 5 and 6; field 4 is not read for managers.
                FootyManager manager = new FootyManager(new Person("", "", "", 0, ""), 0.0f, 0, FootyRole.MG, 0, 0, 0);
                manager.setName(loadRaw ? parts[1] : Helper.mixUpString(parts[1]), loadRaw ? parts[2] : Helper.mixUpString(parts[2]));
                manager.setAge(Integer.parseInt(parts[3]));
                manager.setReputation(Float.parseFloat(parts[5]));
                manager.setCountryCode(parts[6]);
                this.manager = manager;
            } else
            if(line.startsWith(PLAYER_TAG)) {
                // Each player starts as an attacker with placeholder id "-1"; the real role then
                // comes from field 4.
                FootyPlayer player = new FootyPlayer(new Person(String.valueOf(-1), "", "", 0, ""), 0.0f, 0, FootyRole.AT, 0, 0, 0,0,0,0,0);
                player.setName(loadRaw ? parts[1] : Helper.mixUpString(parts[1]), loadRaw ? parts[2] : Helper.mixUpString(parts[2]));
                player.setAge(Integer.parseInt(parts[3]));
                player.setFootyRole(FootyRole.roleEnumFromString(parts[4]));
                player.setReputation(Float.parseFloat(parts[5]));
                player.setCountryCode(parts[6]);
                players.add(player);
            }
        }
        return players;
    }

    public boolean valid() {
        // Requires a non-empty name from a T line and a manager from an M line; players are not
        // checked.
        return this.name!=null && this.name.length()!=0 && this.manager!=null;
    }
}
