/*
 * Reads a property list file with dd-plist into a plain map of its top-level keys. Nested
 * dictionaries become maps one level deep, and every other value is converted with
 * toJavaObject(String.class).
 */
package com.galvitor.footballsuperstar2.Utils;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class PlistReader {

    public static Map<String, Object> parsePlist(File plistFile) {
        Map<String, Object> result = new HashMap<>();

        // Any failure, including a missing file, is printed, and whatever entries were added
        // before it are returned.
        try {
            // Parse the plist file
            NSObject rootObject = PropertyListParser.parse(new FileInputStream(plistFile));

            // Convert root object to NSDictionary if possible
            if (rootObject instanceof NSDictionary) {
                // A root that is not a dictionary leaves the result empty.
                NSDictionary dict = (NSDictionary) rootObject;
                for (Map.Entry<String, NSObject> entry : dict.getHashMap().entrySet()) {
                    String key = entry.getKey();
                    NSObject value = entry.getValue();

                    if (value instanceof NSDictionary) {
                        Map<String, Object> nestedMap = new HashMap<>();
                        NSDictionary nestedDict = (NSDictionary) value;
                        for (Map.Entry<String, NSObject> nestedEntry : nestedDict.getHashMap().entrySet()) {
                            // Values inside a nested dictionary use the untyped toJavaObject, so
                            // deeper structures come back as dd-plist's default Java objects.
                            nestedMap.put(nestedEntry.getKey(), nestedEntry.getValue().toJavaObject());
                        }
                        result.put(key, nestedMap);
                    } else {
                        result.put(key, value.toJavaObject(String.class));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
