package com.oblato.vadroid.view;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Detects a single-pointer pan gesture on the screen.
 */
public class PanGestureDetector {
    public interface OnPanGestureListener {
        /**
         * Invoked on each movement while the pan gesture is in progress.
         *
         * @param panDetector Object managing the pan gesture.
         */
        void onPan(PanGestureDetector panDetector);
    }

    /**
     * The same currentPan object is reused for every move, so a listener that keeps a value must
     * copy it. It is null until the first move while panning.
     */
    private PointF last, currentPan;
    private boolean isPanning = false;
    private OnPanGestureListener listener;

    /**
     * Default ctor.
     *
     * @param listener Listener for gesture events.
     */
    public PanGestureDetector(OnPanGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Processes a motion event and invokes the gesture listener, as necessary.
     *
     * @param ev Motion event data.
     */
    public void onTouchEvent(MotionEvent ev) {

        // Masking strips the pointer index bits so ACTION_POINTER_DOWN matches for any extra
        // finger.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            // ACTION_POINTER_UP is not handled, so after a second finger panning stays off until
            // the next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
                // Abandon detection if another finger is detected or the finger lifts up.
                isPanning = false;
                break;

            case MotionEvent.ACTION_DOWN:
                // Mark the starting point.
                isPanning = true;

                setLastPoint(ev.getX(), ev.getY());
                break;

            case MotionEvent.ACTION_MOVE:
                // Increase pan in respect to developing motion.

                if (isPanning) {
                    // Record current motion position.
                    float x = ev.getX();
                    float y = ev.getY();

                    // Calculate changes since last motion event, and mark new position.
                    float xDiff = x - last.x;
                    float yDiff = y - last.y;

                    setLastPoint(x, y);

                    // Holds the change since the previous event, not since the gesture began; a
                    // running total must be summed by the listener.
                    if (currentPan == null) {
                        currentPan = new PointF(xDiff, yDiff);
                    } else {
                        currentPan.x = xDiff;
                        currentPan.y = yDiff;
                    }

                    // Notify the listener of pan data.
                    listener.onPan(this);
                }

                break;
        }

    }

    private void setLastPoint(float x, float y) {
        if (last == null) {
            last = new PointF(x, y);
        } else {
            last.x = x;
            last.y = y;
        }
    }

    /**
     * The current translation point for the gesture.
     *
     * @return Point of translation from last motion event.
     */
    public PointF getTranslation() {
        return currentPan;
    }
}
