package com.oblato.vinwrapper.direct.keyboard;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task repeatedly on the main thread, e.g. while a key is held down.
 */
public class RepeatingHandler extends Handler {

    private Runnable repeater;

    public RepeatingHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Runs task after delay ms and then every interval ms until {@link #cancelTimer}; replaces
     * any task already running.
     */
    public void postTimer(final Runnable task, long delay, final long interval) {
        cancelTimer();
        repeater = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (repeater == this) postDelayed(this, interval);
            }
        };
        postDelayed(repeater, delay);
    }

    public void cancelTimer() {
        if (repeater != null) {
            removeCallbacks(repeater);
            repeater = null;
        }
    }
}
