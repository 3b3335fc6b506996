/*
 * Builds the fixed catalogue of sixteen investments, ordered by ascending reputation from 5 to 97,
 * and reports how many stars they can hold together. Each Investment constructor performs a grid
 * lookup, so the app's user manager must be ready before the handler is created.
 */
package com.galvitor.footballsuperstar2.Other.domain.Investments;

import com.galvitor.footballsuperstar2.Utils.GameGlobals;

import java.util.ArrayList;
import java.util.Arrays;

public class InvestmentHandler {
    public ArrayList<Investment> investments;

    public InvestmentHandler() {

        this.investments = buildInvestments();
    }

    public int getTotalMaxStarCount() {
        // With 16 investments, the total is 16 times MAX_INVEST_STARS.
        return investments.size() * GameGlobals.MAX_INVEST_STARS;
    }

    public ArrayList<Investment> buildInvestments() {
        // Copying Arrays.asList into an ArrayList gives a resizable list. Each call creates new
        // Investment objects, so calling this again does not return the ones stored in
        // investments.
        ArrayList<Investment> arrrayList = new ArrayList<>(Arrays.asList(
                new Investment(5, "Invest_Futsal", "InvestFutsalPitch"),
                new Investment(12, "Invest_Coffee", "InvestCoffee"),
                new Investment(18, "Invest_Gym", "InvestGym"),
                new Investment(23, "Invest_HairSalon","InvestHairSalon"),
                new Investment(30, "Invest_Fashion", "InvestFashon"),
                new Investment(35, "Invest_Wine", "InvestWine"),
                new Investment(41, "Invest_FootyPitch", "InvestFootyPitch"),
                new Investment(46, "Invest_Health", "InvestHealth"),
                new Investment(52, "Invest_Bar", "InvestBar"),
                new Investment(59, "Invest_Resturant", "InvestResturant"),
                new Investment(68, "Invest_Sports", "InvestSports"),
                new Investment(77, "Invest_Jewelry", "InvestJewelry"),
                new Investment(81, "Invest_GameDev", "InvestGameDev"),
                new Investment(86, "Invest_MusicStudio", "InvestMusicStudio"),
                new Investment(91, "Invest_FootyTeam", "InvestFootballTeam"),
                new Investment(97, "Invest_Casino", "InvestCasino")
        ));

        return arrrayList;
    }
}
