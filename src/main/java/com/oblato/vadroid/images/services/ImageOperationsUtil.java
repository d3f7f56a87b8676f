/*
 * Builds and parses ids of the form "key_ops:<setId>:<type>" that key image set operations.
 * Parsing splits on every colon.
 */
package com.oblato.vadroid.images.services;

import com.oblato.vadroid.images.ImageType;

import java.util.regex.Pattern;

public class ImageOperationsUtil {
    private static final String KEY_OP_LIST = "key_ops";

    public static String generateUniqueId(String setId, ImageType type) {
        return KEY_OP_LIST + ":" + setId + ":" + type;
    }

    public static String getSetIdFromUniqueId(String id) {
        String[] strings = id.split(Pattern.quote(":"));
        // Index 1 is the set id: "key_ops:abc:T" gives "abc". A set id containing a colon would
        // shift the parts.
        return strings[1];
    }

    public static ImageType getTypeFromUniqueId(String id) {
        String[] strings = id.split(Pattern.quote(":"));
        for (ImageType type : ImageType.values()) {
            // Matches case-insensitively; an unknown type returns null.
            if (type.toString().equalsIgnoreCase(strings[2])) {
                return type;
            }
        }
        return null;
    }
}
