/*
 * Two-way callback where onYes receives a String result and onNo receives nothing.
 */
package com.galvitor.footballsuperstar2.Interfaces;

public interface AlertEditResultHandler<T>
{
    void onYes(String result);
    void onNo();
}
