package com.oblato.vadroid.view;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.oblato.vadroid.R;

/**
 * Repeatedly executes a callback while a button is held.
 */
public class PressAndHoldButtonListener implements View.OnTouchListener {
    private static final int INITIAL_DELAY_MS = 250;
    private static final long FAST_DELAY_MS = 100;
    private static final long SUPER_FAST_DELAY_MS = 50;
    /**
     * Delay after the n-th callback is 250 ms for n 1 to 2, 100 ms for n 3 to 12 and 50 ms from 13
     * on. The first callback runs right away on press.
     */
    private static final long SPEED_UP_HOLD_COUNT = 3;
    private static final long SUPER_SPEED_UP_HOLD_COUNT = 13;

    public interface ButtonExecutionListener {
        /**
         * Callback to execute on a view when long pressed.
         * @param view View receiving the event.
         * @return True to keep running the callback, otherwise execution will
         * cease for the current long press.
         */
        boolean executeRepeatedButtonEvent(View view);
    }

    // Callback executed on a long-press.
    private Runnable incrementingRunnable;

    // Event delay handler.
    private Handler handler = new Handler();

    // Currently held view.
    private View touchedView = null;

    // Cached view bounds.
    private final Rect viewBounds = new Rect();

    // Long-press callback executed on a delay while a view is held.
    private ButtonExecutionListener listener;

    /**
     * Default ctor.
     *
     * @param listener Callback repeatedly executed while a view is long-pressed.
     */
    public PressAndHoldButtonListener(ButtonExecutionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                onButtonDown(v);
                break;

            case MotionEvent.ACTION_MOVE:
                // If the user moves his finger off the button, stop manipulating the
                // price.
                if (touchedView != null && !isOnView(event)) {
                    onButtonUp();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onButtonUp();
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

    private boolean isOnView(final MotionEvent event) {
        // Event coordinates are relative to the view while the hit rect is in parent coordinates,
        // so the view's offset is added before the test.
        int x = (int) event.getX() + viewBounds.left;
        int y = (int) event.getY() + viewBounds.top;

        return viewBounds.contains(x, y);
    }

    private void onButtonDown(View received) {
        // Disabled views start no repeats and touchedView stays null, so later moves are ignored.
        if (!received.isEnabled()) {
            return;
        }

        touchedView = received;

        boolean up = received.getId() == R.id.price_positive;
        incrementingRunnable = new VariableSpeedIncrementingRunnable(up);
        handler.post(incrementingRunnable);

        // Bounds are cached once per press; a view that moves during the hold is still tested
        // against its old rect.
        received.getHitRect(viewBounds);
    }

    private void onButtonUp() {
        touchedView = null;
        handler.removeCallbacks(incrementingRunnable);
        incrementingRunnable = null;
    }

    /**
     * Handles repeated long-press operations.
     */
    private class VariableSpeedIncrementingRunnable implements Runnable {

        private boolean up;
        private int count = 0;

        public VariableSpeedIncrementingRunnable(boolean up) {
            this.up = up;
        }

        @Override
        public void run() {
            // Ends the chain once the press is over, even if a run was already queued.
            if (touchedView == null) {
                return;
            }

            // A false return ends the repeats for this press only. The next ACTION_DOWN starts a
            // fresh runnable with count 0.
            if (listener.executeRepeatedButtonEvent(touchedView)) {
                reschedule();
            }
        }

        private void reschedule() {
            count++;

            long delay = INITIAL_DELAY_MS;
            if (count >= SPEED_UP_HOLD_COUNT) {
                delay = FAST_DELAY_MS;
                if (count >= SUPER_SPEED_UP_HOLD_COUNT) {
                    delay = SUPER_FAST_DELAY_MS;
                }
            }
            handler.postDelayed(this, delay);
        }
    }
}
