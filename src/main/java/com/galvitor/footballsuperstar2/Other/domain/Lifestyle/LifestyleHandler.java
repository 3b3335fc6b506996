/*
 * Holds the catalogue of lifestyle purchases and maps each LifestyleType to a localized title. The
 * constructor fills the lifestyle list once from getLifestyleItems, which creates one
 * LifestyleItem for each of the 35 enum constants, listed by ascending cost. getLifestyleForKey
 * searches that stored list, while getLifestyleTitle works from the type alone and never reads the
 * list. Because both the list and the title switch cover every constant, a new LifestyleType needs
 * an entry in each.
 */
package com.galvitor.footballsuperstar2.Other.domain.Lifestyle;

import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class LifestyleHandler {
    /**
     * The lookup reads this field, so items replaced or removed here change what
     * getLifestyleForKey finds.
     */
    public ArrayList<LifestyleItem> lifestyle;


    /**
     * Each handler gets its own freshly built list, so changes to one handler's items do not reach
     * another's.
     */
    public LifestyleHandler() {

        this.lifestyle = getLifestyleItems();
    }

    /**
     * Scans in list order and returns the first item whose key matches; for example, LIFE_HOUSE is
     * found as the 27th entry, with cost 800000 and percentInc 4.
     */
    public LifestyleItem getLifestyleForKey(LifestyleType key) {
        for (LifestyleItem lifeItem: this.lifestyle) {
            // Enum constants are single instances, so == compares them correctly; a null key
            // matches no item.
            if (lifeItem.key == key) {
                return lifeItem;
            }
        }
        // Reached for a null key, or for a type with no item in the list, so callers must handle
        // null.
        return null;
    }


    /**
     * Resolves titles through LanguageHelper by resource key, independent of the stored items.
     */
    public String getLifestyleTitle(LifestyleType lType) {
        // Switching on a null lType throws NullPointerException rather than returning null.
        switch(lType) {
            case LIFE_BIKE_PEDAL:
                return LanguageHelper.get("Lifestyle_BikePedal");
            case LIFE_BIKE_SCOOTER:
                return LanguageHelper.get("Lifestyle_BikeScooter");
            case LIFE_BIKE_MOTOR:
                return LanguageHelper.get("Lifestyle_BikeMotor");

            case LIFE_BOAT_ROW:
                return LanguageHelper.get("Lifestyle_BoatRow");
            // This resource key drops the Boat prefix used by the other boat titles, so it must be
            // spelled exactly as here.
            case LIFE_BOAT_JET_SKI:
                return LanguageHelper.get("Lifestyle_Jetski");
            case LIFE_BOAT_CRUSER:
                return LanguageHelper.get("Lifestyle_BoatCruser");
            case LIFE_BOAT_YACHT:
                return LanguageHelper.get("Lifestyle_Yacht");


            // Uses the short key Lifestyle_Heli, not the full enum word.
            case LIFE_HELICOPTER:
                return LanguageHelper.get("Lifestyle_Heli");

            case LIFE_PLANE_PROPELLER:
                return LanguageHelper.get("Lifestyle_PlaneProp");
            case LIFE_PLANE_JET:
                return LanguageHelper.get("Lifestyle_PlaneJet");
            case LIFE_PLANE_PASSENGER:
                return LanguageHelper.get("Lifestyle_PlanePassenger");

            case LIFE_MOTOR_CAR:
                return LanguageHelper.get("Lifestyle_MotorCar");
            case LIFE_MOTOR_4X4:
                return LanguageHelper.get("Lifestyle_Motor4x4");
            case LIFE_MOTOR_RALLY:
                return LanguageHelper.get("Lifestyle_MotorRally");
            case LIFE_MOTOR_SUPERCAR:
                return LanguageHelper.get("Lifestyle_MotorSupercar");
            case LIFE_MOTOR_HYPERCAR:
                return LanguageHelper.get("Lifestyle_MotorHypercar");


            case LIFE_GYM:
                    return LanguageHelper.get("Lifestyle_Gym");
            case LIFE_CLOTHES:
                return LanguageHelper.get("Lifestyle_Clothes");
            case LIFE_WATCH:
                return LanguageHelper.get("Lifestyle_Watch");
            case LIFE_JEWELRY:
                return LanguageHelper.get("Lifestyle_Jewelry");


            case LIFE_LAPTOP:
                return LanguageHelper.get("Lifestyle_Laptop");
            case LIFE_PHONE:
                return LanguageHelper.get("Lifestyle_Phone");
            case LIFE_TABLET:
                return LanguageHelper.get("Lifestyle_Tablet");


            case LIFE_APARTMENT:
                return LanguageHelper.get("Lifestyle_Apartment");
            case LIFE_HOUSE:
                return LanguageHelper.get("Lifestyle_House");
            case LIFE_COTTAGE:
                return LanguageHelper.get("Lifestyle_Cottage");
            case LIFE_MANSION:
                return LanguageHelper.get("Lifestyle_Mansion");

            case LIFE_ARCADE:
                return LanguageHelper.get("Lifestyle_Arcade");
            case LIFE_KART:
                return LanguageHelper.get("Lifestyle_Kart");
            case LIFE_PC:
                return LanguageHelper.get("Lifestyle_Pc");

            case LIFE_GOLF_CLUBS:
                return LanguageHelper.get("Lifestyle_GolfClubs");
            case LIFE_GOLF_BUGGY:
                return LanguageHelper.get("Lifestyle_GolfBuggy");


            case LIFE_PAINTING:
                return LanguageHelper.get("Lifestyle_Painting");

            case LIFE_VR:
                return LanguageHelper.get("Lifestyle_VR");

            case LIFE_WINE_CELLAR:
                return LanguageHelper.get("Lifestyle_WineCellar");
        }
        // Reached only by a constant without a case; every current constant has one.
        return null;
    }

    /**
     * Builds a new list on every call; the arguments are type, icon name, cost and percentInc.
     */
    public ArrayList<LifestyleItem> getLifestyleItems() {
        // Entries run by ascending cost from 100 to 32000000, with percentInc rising from 1 to 12,
        // and the largest cost fits in an int. Order affects only scan length in
        // getLifestyleForKey, since each type appears once.
        ArrayList<LifestyleItem> arrrayList = new ArrayList<>(Arrays.asList(
                new LifestyleItem(LifestyleType.LIFE_BIKE_PEDAL,"LifePedalBike", 100, 1),
                new LifestyleItem(LifestyleType.LIFE_BOAT_ROW, "LifeBoat1", 200, 1),
                new LifestyleItem(LifestyleType.LIFE_TABLET, "LifeTablet", 400, 1),

                new LifestyleItem(LifestyleType.LIFE_GYM, "LifeGym",500, 1),

                new LifestyleItem(LifestyleType.LIFE_VR, "LifeVr", 700, 1),
                new LifestyleItem(LifestyleType.LIFE_GOLF_CLUBS, "LifeGolfClubs", 800, 1),

                new LifestyleItem(LifestyleType.LIFE_PHONE, "LifePhone",1000, 1),
                new LifestyleItem(LifestyleType.LIFE_KART, "LifeKart", 1200, 1),

                new LifestyleItem(LifestyleType.LIFE_JEWELRY, "LifeJewelry",1400, 1),
                new LifestyleItem(LifestyleType.LIFE_LAPTOP, "LifeLaptop",1500, 1),
                new LifestyleItem(LifestyleType.LIFE_BIKE_SCOOTER, "LifeScooter",2200, 1),
                new LifestyleItem(LifestyleType.LIFE_GOLF_BUGGY, "LifeGolfBuggy", 2600, 1),

                new LifestyleItem(LifestyleType.LIFE_CLOTHES, "LifeClothes",3000, 1),

                new LifestyleItem(LifestyleType.LIFE_PC, "LifePc", 4000, 1),

                new LifestyleItem(LifestyleType.LIFE_WINE_CELLAR, "LifeWine", 5000, 1),
                new LifestyleItem(LifestyleType.LIFE_WATCH, "LifeWatches", 6000, 1),

                new LifestyleItem(LifestyleType.LIFE_BIKE_MOTOR, "LifeMotorBike", 8000, 1),
                new LifestyleItem(LifestyleType.LIFE_MOTOR_CAR, "LifeCar", 10000, 2),
                new LifestyleItem(LifestyleType.LIFE_BOAT_JET_SKI, "LifeJetski", 15000, 2),
                new LifestyleItem(LifestyleType.LIFE_MOTOR_RALLY, "LifeCarRally", 35000, 2),
                new LifestyleItem(LifestyleType.LIFE_MOTOR_4X4,"Life4x4", 65000, 2),
                new LifestyleItem(LifestyleType.LIFE_PLANE_PROPELLER, "LifePlane1",80000, 3),
                new LifestyleItem(LifestyleType.LIFE_ARCADE, "LifeArcade",90000, 3),
                new LifestyleItem(LifestyleType.LIFE_BOAT_CRUSER, "LifeBoat2",120000, 3),

                new LifestyleItem(LifestyleType.LIFE_APARTMENT, "LifeApartment", 230000, 3),


                new LifestyleItem(LifestyleType.LIFE_MOTOR_SUPERCAR, "LifeSupercar",350000, 3),
                new LifestyleItem(LifestyleType.LIFE_HOUSE, "LifeHouse",800000, 4),
                new LifestyleItem(LifestyleType.LIFE_HELICOPTER, "LifeHelicopter",1500000, 4),
                new LifestyleItem(LifestyleType.LIFE_COTTAGE, "LifeCottage",2400000, 4),
                new LifestyleItem(LifestyleType.LIFE_MOTOR_HYPERCAR, "LifeHypercar",5000000, 5),
                new LifestyleItem(LifestyleType.LIFE_MANSION, "LifeMansion",8000000, 6),
                new LifestyleItem(LifestyleType.LIFE_PAINTING, "LifePainting",12000000, 7),
                new LifestyleItem(LifestyleType.LIFE_PLANE_JET, "LifePlane2",18000000, 8),
                new LifestyleItem(LifestyleType.LIFE_BOAT_YACHT,"LifeYacht", 24000000, 10),
                new LifestyleItem(LifestyleType.LIFE_PLANE_PASSENGER, "LifePlane3",32000000, 12)
        ));

        // Because this is a copy of the fixed Arrays.asList view, the stored list can be added to
        // or removed from.
        return arrrayList;
    }

}
