package com.oblato.vinwrapper.direct.keyboard;

import com.oblato.vinscanner.scanner.NativeVinUtil;
import com.oblato.vinwrapper.direct.util.VinUtil;

/**
 * Keeps enabled only the keys that can follow at the cursor in a VIN: no I, O or Q; a digit or X
 * for the check digit; no U, Z or 0 for the model year; the characters that continue a known
 * prefix (when a prefix table is loaded); nothing once 17 characters are typed. With the lock key
 * on, every key is enabled.
 */
public class VinPredictor implements KeyboardBinder.TextPredictor {

    private static final String KEYS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final VirtualKeyboard keyboard;

    public VinPredictor(VirtualKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void predict(CharSequence text, int cursor) {
        keyboard.enableAllKeys();
        if ((keyboard.getMetaFlags() & VirtualKeyboard.META_LOCK) != 0) return;
        String vin = text == null ? "" : text.toString();
        if (cursor < 0 || cursor > vin.length()) cursor = vin.length();
        if (vin.length() >= VinUtil.VIN_LENGTH) {
            keyboard.disableAllKeys();
            return;
        }
        String before = vin.substring(0, cursor);
        for (int i = 0; i < KEYS.length(); i++) {
            char c = KEYS.charAt(i);
            if (!isAllowed(before, c, cursor)) keyboard.disableKey(c);
        }
    }

    /** True if c may be typed at position after the text before it. */
    public static boolean isAllowed(String before, char c, int position) {
        if (!VinUtil.isValidChar(c, position)) return false;
        return NativeVinUtil.matchesPrefix(before + c);
    }
}
