/*
 * Builds a FootyPlayer or FootyManager from zero and empty constructor values, then fills in a
 * name drawn for the given nationality from the app-wide NameBuilder, along with age, country,
 * reputation and role. getWeightedNationality returns the hometown with a chance set by the given
 * odds, and otherwise a random country from the country factory.
 */
package com.galvitor.footballsuperstar2.Other.domain.People;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.FootyManager;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Person;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

public class PeopleBuilder {
    public static FootyPlayer generatePlayer(String nationality, int age, float avg, FootyRole role) {
        // Every generated person gets the same temporary id, GameGlobals.PLAYER_TEMP_UUID.
        Person person = new Person(String.valueOf(GameGlobals.PLAYER_TEMP_UUID), "", "", 0, "");
        // The FootyRole.AT passed here is replaced by the role argument below.
        FootyPlayer player = new FootyPlayer(person, 0.0f, 0, FootyRole.AT, 0, 0, 0, 0, 0, 0, 0);
        player.firstname = FSApp.userManager.nameBuilder.getMaleFirstNameFromCountry(nationality);
        player.surname = FSApp.userManager.nameBuilder.getSurnameFromCountry(nationality);
        player.age = age;
        player.countryCode = nationality;
        player.reputation = avg;
        player.role = role;
        return player;
    }

    public static FootyManager generateManager(String nationality, float reputation) {
        Person person = new Person(String.valueOf(GameGlobals.PLAYER_TEMP_UUID), "", "", 0, "");
        FootyManager manager = new FootyManager(person, 0.0f, 0, FootyRole.MG, 0, 0, 0);
        manager.firstname = FSApp.userManager.nameBuilder.getMaleFirstNameFromCountry(nationality);
        manager.surname = FSApp.userManager.nameBuilder.getSurnameFromCountry(nationality);
        // Unlike players, managers get a random age between 40 and 65 instead of one passed in.
        manager.age = HelperMaths.randomInt(40, 65);
        manager.countryCode = nationality;
        manager.reputation = reputation;
        manager.role = FootyRole.MG;
        return manager;
    }

    public String getWeightedNationality(String hometown, float odds) {
        // A draw below odds keeps the hometown; with odds 0.7, a draw of 0.4 returns the hometown,
        // while a draw of 0.8 goes on to a random football country.
        if (HelperMaths.randomFloat0to1() < odds) {
            return hometown;
        }
        return FSApp.userManager.countryFactory.getRandomCountryFootballBased().code;
    }
}
