package com.galvitor.footballsuperstar2.Utils;

import java.util.UUID;

/**
 * Random identifiers, e.g. for temporary file names.
 */
public class UUIDUtils {

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }
}
