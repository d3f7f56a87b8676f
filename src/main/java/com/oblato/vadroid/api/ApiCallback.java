/*
 * Callback receiving a request status plus an optional, possibly null, result.
 */
package com.oblato.vadroid.api;

import androidx.annotation.Nullable;

public interface ApiCallback<T> {
    void onResponse(RequestStatus status, @Nullable T value);
}
