package com.oblato.vinwrapper.direct.keyboard;

/**
 * Receives the value of each key pressed on a {@link VirtualKeyboard}.
 */
public interface OnKeyPressListener {
    void onKeyPress(int value);
}
