package com.oblato.vinwrapper.direct.keyboard;

/**
 * An on-screen keyboard whose keys are known by value (a character code, or a control value such
 * as {@link #KEY_DELETE}) and can be disabled one by one.
 */
public interface VirtualKeyboard {

    /** Value of the delete (backspace) key. */
    int KEY_DELETE = 8;
    /** Meta flag set while the lock key is on: every key may be typed, no prediction. */
    int META_LOCK = 1;

    void addListener(OnKeyPressListener listener);

    void removeListener(OnKeyPressListener listener);

    void clearListeners();

    void disableKey(int... values);

    void enableKey(int value);

    void disableAllKeys();

    void enableAllKeys();

    /** The flags of the toggle keys that are on. */
    int getMetaFlags();
}
