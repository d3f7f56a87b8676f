/*
 * Data-binding adapter for the onDone attribute that passes the EditText's current text to the
 * listener on Enter, Done or Go.
 */
package com.oblato.vadroid.util.bindingadaptors

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["onDone"], requireAll = false)
fun setEditorActionDone(editText: EditText, listener: OnDoneInSoftKeyboardListener?) {

    // A null listener sets nothing, so any editor-action listener already on the field stays.
    listener?.let {
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                )
                    listener.onDoneInSoftKeyboard(editText.text.toString())
                // Returning false leaves the action unconsumed, so the default handling still runs
                // after the callback.
                return false
            }
        })
    }
}
