/*
 * Eight main menu header kinds, all using the default enum toString.
 */
package com.galvitor.footballsuperstar2.Interfaces;

import java.io.Serializable;

public enum MainMenuType implements Serializable{
    HEADER_MESSAGES(),
    HEADER_ABILITY(),
    HEADER_FINANCE(),
    HEADER_FOOTY(),
    HEADER_RELATIONSHIP(),
    HEADER_LIFE(),
    HEADER_INVEST(),
    HEADER_STORE(),
}
