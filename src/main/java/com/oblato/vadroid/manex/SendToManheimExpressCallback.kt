/*
 * Listener with a single hook, invoked when a next action is clicked.
 */
package com.oblato.vadroid.manex

interface SendToManheimExpressCallback {
    fun onNextClick()
}
