package com.oblato.vadroid.util;

/**
 * Provides a Runnable implementation where an event is triggered when the number of threads calling
 * run have reached a predetermined target number.
 */
public abstract class CountdownRunnable implements Runnable {
    private int runCount;
    private int targetCount;

    public CountdownRunnable(int targetCount) {
        this.runCount = 0;
        this.targetCount = targetCount;
    }

    @Override
    public void run() {
        final int count;
        synchronized (this) {
            count = ++runCount;
        }
        // Fires once, on exactly the targetCount-th run. Later runs do nothing, and a target of
        // zero or less never fires.
        if (count == targetCount) {
            onTargetReached();
        }
    }

    public abstract void onTargetReached();

    /**
     * Adapts a plain Runnable, which runs once after targetCount calls.
     */
    public static CountdownRunnable fromRunnable(int targetCount, final Runnable runnable) {
        return new CountdownRunnable(targetCount) {
            @Override
            public void onTargetReached() {
                runnable.run();
            }
        };
    }
}
