package com.oblato.vadroid.net;

import com.oblato.vadroid.model.ErrorType;

/**
 * A NetworkErrorEvent for "Internally" emitted events, as opposed to those emitted from the network stack.
 */
public class InternalNetworkErrorEvent extends NetworkErrorEvent {
    /**
     * Adds no state; only its class tells internal events from network ones.
     */
    public InternalNetworkErrorEvent(ErrorType type, int apiErrorMsgResId) {
        super(type, apiErrorMsgResId);
    }
}
