/*
 * Progress callback with completion, error and progress-update events.
 */
package com.galvitor.footballsuperstar2.Interfaces;

public interface ProgressHandler<T>
{
    void onCompleted();
    void onError();
    void onProgressUpdated(float progress);

}
