/*
 * Delivers an already cached value through the same callback shape as a network request. The value
 * always comes with a SUCCESS status, and cancel stops delivery only if it runs before the posted
 * task does.
 */
package com.oblato.vadroid.api;

import android.os.Handler;

import com.oblato.vadroid.net.Cancelable;

public abstract class CancelableCachedApiItem<T> implements Cancelable {
    private ApiCallback<T> callback;
    private boolean isCancelled = false;

    public CancelableCachedApiItem(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void cancel() {
        this.isCancelled = true;
    }

    public void execute() {
        // The no-argument Handler binds to the calling thread's Looper, so execute needs a Looper
        // thread, and the callback later runs on that same thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCancelled) {
                    T response = getCachedValue();
                    callback.onResponse(new RequestStatus(ApiStatus.SUCCESS), response);
                }
            }
        });
    }

    protected abstract T getCachedValue ();
}
