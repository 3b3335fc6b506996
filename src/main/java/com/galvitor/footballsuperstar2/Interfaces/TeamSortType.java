/*
 * Four sort keys: position, name, reputation and value.
 */
package com.galvitor.footballsuperstar2.Interfaces;

public enum TeamSortType
{
    SORT_POS,
    SORT_NAME,
    SORT_REP,
    SORT_VALUE,
}
