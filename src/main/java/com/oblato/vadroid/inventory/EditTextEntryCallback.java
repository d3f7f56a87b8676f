package com.oblato.vadroid.inventory;

/**
 * A callback for onTextEntered to be invoked when
 * text entry is completed.
 */
public interface EditTextEntryCallback {
    void onTextEntered(String textEntered);
}
