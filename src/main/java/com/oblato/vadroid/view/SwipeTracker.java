/*
 * Sorts the MotionEvents fed to addMovement into horizontal swipes and reports their start,
 * progress, cancellation or completion to one listener. Distances use raw screen coordinates
 * measured from the last ACTION_DOWN. A move becomes a swipe once horizontal travel beats vertical
 * travel and the touch slop; vertical travel beyond the slop drops the gesture. On release, travel
 * beyond minSwipeDistance, or a mainly horizontal fling within the system velocity limits,
 * completes the swipe; anything else cancels it.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class SwipeTracker
{
    public interface OnSwipeListener
    {
        void onSwipeStarted();                // when drag occurs on x axis
        void onSwipeContinued(float offsetX); // as dragging occurs on x axis
        void onSwipeCancelled();              // swipe too short and not a fling
        void onSwipeCompleted(boolean right); // user completed distance or velocity fling swipe
    }

    private VelocityTracker tracker;
    private float startX;
    private float startY;

    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private float minSwipeDistance;

    private boolean swiping;

    private OnSwipeListener listener = null;

    public SwipeTracker(Context context)
    {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // The minimum swipe distance defaults to the touch slop until setMinSwipeDistance changes
        // it.
        minSwipeDistance = touchSlop;
    }

    public void setMinSwipeDistance(float distance)
    {
        this.minSwipeDistance = distance;
    }

    public void setOnSwipeListener(OnSwipeListener listener)
    {
        this.listener = listener;
    }

    public void addMovement(MotionEvent event)
    {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                // Every down drops any earlier tracker and starts a fresh one.
                reset();
                tracker = VelocityTracker.obtain();
                tracker.addMovement(event);
                startX = event.getRawX();
                startY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:

                // An up that never became a swipe only resets, with no callback.
                if (swiping && tracker != null) {

                    boolean right = false;
                    float tempDeltaX = event.getRawX() - startX;
                    float deltaX = Math.abs(tempDeltaX);

                    if (deltaX > minSwipeDistance) {

                        // The flag is true when raw x decreased since the down; for example, going
                        // from 500 to 300 gives true.
                        right = tempDeltaX < 0;

                    }
                    else {

                        tracker.addMovement(event);
                        // Velocity is in pixels per second and must lie strictly between the
                        // system minimum and maximum fling speeds.
                        tracker.computeCurrentVelocity(1000);
                        float xVelocity = Math.abs(tracker.getXVelocity());
                        float yVelocity = Math.abs(tracker.getYVelocity());

                        boolean fling = xVelocity > yVelocity && minFlingVelocity < xVelocity && xVelocity < maxFlingVelocity;

                        if (fling) {

                            right = tracker.getXVelocity() < 0;

                        }
                        else {

                            if (listener != null) {
                                listener.onSwipeCancelled();
                            }
                            reset();

                            // Returns after the reset so that no completion is reported as well.
                            return;
                        }
                    }

                    if (listener != null) {
                        listener.onSwipeCompleted(right);
                    }
                }

               reset();

                break;

            case MotionEvent.ACTION_MOVE:

                // Moves after a reset, or before any down, are ignored.
                if (tracker == null) {

                    return;
                }

                tracker.addMovement(event);
                float deltaX = event.getRawX() - startX;
                float _deltaX = Math.abs(deltaX);

                if (!swiping) {

                    // if swiping vertically, dont swipe at all
                    float _deltaY = Math.abs(event.getRawY() - startY);

                    // Equal horizontal and vertical travel falls to the vertical branch.
                    if (_deltaY < _deltaX) {

                        // swipe is horizontal
                        if (_deltaX > touchSlop) {

                            swiping = true;

                            if (null != listener) {
                                listener.onSwipeStarted();
                            }
                        }
                    }
                    else {

                        // user seems to be swiping vertically, set intent to scrolling and return
                        if (_deltaY > touchSlop) {

                            // Dropping the tracker makes later moves of this gesture do nothing
                            // until the next down.
                            reset();
                        }
                    }
                }

                if (swiping && listener != null) {
                    // Reports the signed offset from the down on every move, including the move
                    // that started the swipe.
                    listener.onSwipeContinued(deltaX);
                }

                break;

            case MotionEvent.ACTION_CANCEL:

                reset();
                break;
        }
    }

    /**
     * Recycles the tracker and clears swiping; the start coordinates are left in place until the
     * next down overwrites them.
     */
    protected void reset()
    {
        if (tracker != null) {
            tracker.recycle();
        }

        tracker = null;
        swiping = false;
    }
}
