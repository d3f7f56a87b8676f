/*
 * Maps the flags onto java.util.Base64: URL_SAFE picks the URL alphabet both ways, NO_PADDING
 * drops trailing '=', and without NO_WRAP the encoded text is cut into lines afterwards.
 */
package com.oblato.vadroid.util;

/**
 * Base64 with the flag values of android.util.Base64 (DEFAULT wraps lines at 76 characters and ends
 * with a newline; NO_WRAP writes one line). Decoding ignores line breaks.
 */
public class Base64 {
    public static final int DEFAULT = 0;
    public static final int NO_PADDING = 1;
    public static final int NO_WRAP = 2;
    public static final int URL_SAFE = 8;

    public static byte[] decode(String str, int flags) {
        if ((flags & URL_SAFE) != 0) {
            // The URL decoder rejects whitespace, so line breaks are stripped first.
            return java.util.Base64.getUrlDecoder().decode(str.replaceAll("\\s", ""));
        }
        // The MIME decoder skips characters outside the alphabet, line breaks included.
        return java.util.Base64.getMimeDecoder().decode(str);
    }

    public static String encodeToString(byte[] input, int flags) {
        java.util.Base64.Encoder encoder = (flags & URL_SAFE) != 0
                ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder();
        if ((flags & NO_PADDING) != 0) {
            encoder = encoder.withoutPadding();
        }
        String encoded = encoder.encodeToString(input);
        if ((flags & NO_WRAP) != 0) {
            return encoded;
        }
        // 100 bytes encode to 136 characters, written as lines of 76 and 60, each ending in a
        // newline; empty input yields an empty string.
        StringBuilder sb = new StringBuilder(encoded.length() + encoded.length() / 76 + 1);
        for (int i = 0; i < encoded.length(); i += 76) {
            sb.append(encoded, i, Math.min(encoded.length(), i + 76)).append('\n');
        }
        return sb.toString();
    }
}
