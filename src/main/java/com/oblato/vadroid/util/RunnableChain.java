package com.oblato.vadroid.util;

/**
 * RunnableChain threads together an ordered series of Runnables that are executed at Runnable.run().
 */
public class RunnableChain implements Runnable {
    private Runnable[] runnables;

    /**
     * With no arguments the array is empty and run() does nothing.
     */
    public RunnableChain(Runnable... runnables) {
        this.runnables = runnables;
    }

    @Override
    public void run() {
        // Runs in array order. An exception stops the remaining runnables.
        for (Runnable runnable : runnables) {
            runnable.run();
        }
    }
}
