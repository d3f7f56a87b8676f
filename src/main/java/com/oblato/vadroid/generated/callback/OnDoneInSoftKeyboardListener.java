/*
 * Forwards the soft-keyboard done event and its text to one shared Listener, adding the source id
 * fixed at construction so one receiver can serve several bindings and tell which one raised the
 * event.
 */
package com.oblato.vadroid.generated.callback;

public final class OnDoneInSoftKeyboardListener implements com.oblato.vadroid.util.bindingadaptors.OnDoneInSoftKeyboardListener {
    final Listener mListener;
    final int mSourceId;

    public OnDoneInSoftKeyboardListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onDoneInSoftKeyboard(java.lang.String callbackArg_0) {
        mListener._internalCallbackOnDoneInSoftKeyboard(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnDoneInSoftKeyboard(int sourceId, java.lang.String callbackArg_0);
    }
}
