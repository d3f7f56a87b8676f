/*
 * Value object pairing an error type with the Android string resource id of its message, both set
 * at construction.
 */
package com.oblato.vadroid.net;

import com.oblato.vadroid.model.ErrorType;

public class NetworkErrorEvent {

    private ErrorType type;
    private int apiErrorMsgResId;

    public NetworkErrorEvent(ErrorType type, int apiErrorMsgResId) {
        this.type = type;
        this.apiErrorMsgResId = apiErrorMsgResId;
    }

    public ErrorType getType() {
        return type;
    }

    public int getApiErrorMsgResId() {
        return apiErrorMsgResId;
    }
}
