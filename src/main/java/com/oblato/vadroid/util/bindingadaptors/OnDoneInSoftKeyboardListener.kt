/*
 * Receives an EditText's text when setEditorActionDone sees Enter, Done or Go.
 */
package com.oblato.vadroid.util.bindingadaptors

interface OnDoneInSoftKeyboardListener {
    fun onDoneInSoftKeyboard(text: String)
}
