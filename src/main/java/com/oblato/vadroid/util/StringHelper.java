/*
 * Small string helpers: a fallback for a null or empty string, a SpannableString underlined across
 * its whole length, and a comparison that puts null before any non-null string.
 */
package com.oblato.vadroid.util;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import org.apache.commons.lang3.StringUtils;

public class StringHelper {
    public static String getStringOrDefault(String typedString, String defaultString) {
        return StringUtils.isEmpty(typedString) ? defaultString : typedString;
    }

    public static SpannableString getUnderlinedText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        return spannableString;
    }

    public static int compareStringNullSafe(String string1, String string2) {
        // (null, "a") gives -1, ("a", null) gives 1 and two nulls give 0; otherwise the result is
        // String.compareTo's lexicographic order.
        if (string1 == null) {
            if (string2 == null) {
                return 0;
            } else {
                return -1;
            }
        } else if (string2 == null) {
            return 1;
        } else {
            return string1.compareTo(string2);
        }
    }
}
