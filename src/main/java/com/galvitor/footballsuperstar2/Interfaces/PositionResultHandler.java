/*
 * Callback carrying a team name and the role chosen for it.
 */
package com.galvitor.footballsuperstar2.Interfaces;

public interface PositionResultHandler<T>
{
    void onPositionSelected(String teamName, FootyRole pos);
}
