/*
 * Defines a World Cup qualifying group. It hands its name, comma-joined team UUIDs and fixture
 * type to the shared World Cup group base, takes its icons from the game's World Cup, and keeps
 * its fixtures between week 3×WEEKS_IN_MONTH and week 10×WEEKS_IN_MONTH+2.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Qualifying;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Abstract.AbstractWorldCupGroup;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

import java.util.ArrayList;

public class WorldCupQualifyGroup extends AbstractWorldCupGroup {
  public WorldCupQualifyGroup(String groupName, String teams, FixtureType fixtureType) {
    super("WorldCupQualifyGroup", groupName, "2", "0",
        teams, 2, fixtureType, new ArrayList<>());

  }

  /**
   * Starting and finishing a qualifying group both do nothing here, so no notification is raised.
   */
  @Override
  public void notifyStarting(Context ctx) {
  }

  @Override
  public void notifyFinished(Context ctx) {
  }

  public String getIcon() {
    return FSApp.userManager.gameData.worldCup.getIcon();
  }

  @Override
  public String getIconPath() {
    return FSApp.userManager.gameData.worldCup.getIconPath();
  }

  @Override
  public int getFixtureStartWeek() {
    return GameGlobals.WEEKS_IN_MONTH * 3;
  }

  @Override
  public int getFixtureEndWeek() {
    // The window closes two weeks after the tenth month's worth of weeks.
    return GameGlobals.WEEKS_IN_MONTH * 10 + 2;
  }
}
