package com.galvitor.footballsuperstar2.Utils;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;

/**
 * Process-wide holder for the event EventActivity is about to show.
 */
public class TempStorer {
    public static Event event;
}
