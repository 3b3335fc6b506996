/*
 * Two-way callback with no arguments; the type parameter T is not used by either method.
 */
package com.galvitor.footballsuperstar2.Interfaces;

public interface AlertResultHandler<T>
{
    void onYes();
    void onNo();
}
