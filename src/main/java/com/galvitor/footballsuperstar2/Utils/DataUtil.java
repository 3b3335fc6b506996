package com.galvitor.footballsuperstar2.Utils;

import java.util.List;
import java.util.Objects;

/**
 * Small list helpers.
 */
public class DataUtil {

    /**
     * Removes every null entry from the list in place.
     */
    public static <T> void removeNullElements(List<T> list) {
        list.removeIf(Objects::isNull);
    }
}
