/*
 * Enumerates the 35 lifestyle purchases. LifestyleHandler gives each constant a title case and
 * exactly one catalogue item, so a new constant needs both. Declaration order here differs from
 * the cost order of that catalogue.
 */
package com.galvitor.footballsuperstar2.Other.domain.Lifestyle;

public enum LifestyleType {
    //BASIC
    LIFE_BIKE_PEDAL,
    LIFE_BIKE_SCOOTER,
    LIFE_BIKE_MOTOR,

    LIFE_BOAT_ROW,
    LIFE_BOAT_JET_SKI,
    LIFE_BOAT_CRUSER,
    LIFE_BOAT_YACHT,

    LIFE_HELICOPTER,

    LIFE_PLANE_PROPELLER,
    LIFE_PLANE_JET,
    LIFE_PLANE_PASSENGER,


    LIFE_MOTOR_CAR,
    LIFE_MOTOR_4X4,
    LIFE_MOTOR_RALLY,
    LIFE_MOTOR_SUPERCAR,
    LIFE_MOTOR_HYPERCAR,

    LIFE_GYM,

    LIFE_CLOTHES,
    LIFE_WATCH,
    LIFE_JEWELRY,

    LIFE_LAPTOP,
    LIFE_PHONE,
    LIFE_TABLET,

    LIFE_ARCADE,
    LIFE_KART,
    LIFE_PC,

    LIFE_APARTMENT,
    LIFE_HOUSE,
    LIFE_COTTAGE,
    LIFE_MANSION,

    //SPORTS
    LIFE_GOLF_CLUBS,
    LIFE_GOLF_BUGGY,

    LIFE_PAINTING,

    LIFE_VR,

    LIFE_WINE_CELLAR

}
