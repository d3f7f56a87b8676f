package com.oblato.vadroid.util;

import android.os.Handler;
import android.os.Looper;

import com.google.common.eventbus.EventBus;

/**
 * Event bus helpers for posting from worker threads.
 */
public final class EventHelper {

    private EventHelper() {
    }

    /**
     * Posts the event on the main thread, so subscribers may touch views. From the main thread it
     * is posted at once.
     */
    public static void postEventToMain(final EventBus eventBus, final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            eventBus.post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    eventBus.post(event);
                }
            });
        }
    }
}
