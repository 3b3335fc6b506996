/*
 * Single no-argument completion callback; the type parameter T is not used by its method.
 */
package com.galvitor.footballsuperstar2.Interfaces;

public interface FSProgressCompletionHandler<T>
{
    void onCompletion();
}
