/*
 * Single callback fired when an animation completes.
 */
package com.galvitor.footballsuperstar2.Interfaces;

public interface RTEngineHandler<T>
{
    void onAnimationCompletion();
}
