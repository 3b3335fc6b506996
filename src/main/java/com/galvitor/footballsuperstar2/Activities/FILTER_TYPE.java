/*
 * Lists three filter scopes, from a club through a league to the world.
 */
package com.galvitor.footballsuperstar2.Activities;

enum FILTER_TYPE {
    FILTER_CLUB, FILTER_LEAGUE, FILTER_WORLD
}
