/*
 * Wraps an ApiCallback<Bitmap> so that a caller can stop delivery: after cancel() sets the flag,
 * onResponse drops the result instead of forwarding it to the wrapped callback.
 */
package com.oblato.vadroid.images.net;

import android.graphics.Bitmap;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.net.Cancelable;

import java.util.concurrent.atomic.AtomicBoolean;

public class CancelableImageCallback implements Cancelable, ApiCallback<Bitmap> {

    private ApiCallback<Bitmap> callback;
    /**
     * Atomic, so a cancel made on one thread is seen by the thread that delivers the response.
     */
    private AtomicBoolean canceled;


    public CancelableImageCallback(ApiCallback<Bitmap> callback) {
        this.callback = callback;
        this.canceled = new AtomicBoolean(false);
    }

    @Override
    public synchronized void cancel() {
        this.canceled.set(true);
    }

    @Override
    public void onResponse(RequestStatus status, Bitmap response) {
        if ( ! this.canceled.get() ) {
            this.callback.onResponse(status, response);
        }
    }
}
