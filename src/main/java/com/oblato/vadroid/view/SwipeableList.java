package com.oblato.vadroid.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblato.vadroid.R;

/**
 * A {@link ListView} that implements custom swipe-to-open behavior for entries.
 * <p/>
 * Entries that contain a view with id {@code swipe_list_top_view} have that view
 * slid out when swiped. Entries without it are not swipeable.
 */
public class SwipeableList extends ListView {

    private enum SlideState {
        CLOSED,
        OPENED_LEFT,
        OPENED_RIGHT
    }

    private static final long SLIDE_SMOOTH_DURATION = 350;
    private static final long SLIDE_QUICK_DURATION = 200;

    /**
     * Movement reaches the tracker only while listenForSwipe is true. Every ACTION_DOWN sets it
     * back to true; a scroll, an up, a cancel or a touch outside any swipe view clears it. swiping
     * becomes true only once the tracker reports that a swipe has started.
     */
    private boolean listenForSwipe = true, swiping;
    private View swipeView = null;
    private SlideState swipeState = SlideState.CLOSED;
    /**
     * The translationX the swipe view had when the gesture began: 0 when closed, minus or plus the
     * view's width when opened. Drag deltas are added to it, and a cancelled swipe animates back
     * to it.
     */
    private float startingSwipeOffset = 0;
    private SwipeTracker swipeTracker;
    private VisibilityWrapper visibilityWrapper;

    public SwipeableList(Context context) {
        super(context);
    }

    public SwipeableList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * when the list scrolls outside of a swipe gesture, stop listening for a swipe
     * and close any open slide
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A scroll that happens while a swipe is in progress is ignored, so the row being dragged
        // is not closed under the finger.
        if (!swiping) {
            listenForSwipe = false;
            closeSlide(null);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A null result means the event is left to ListView. Returning true here takes the rest of
        // the gesture away from the rows.
        Boolean ret = handleTouchEvent(ev);
        return ret != null ? ret : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return (isClickable() || isLongClickable());
        }
        Boolean ret;
        // The result for ACTION_DOWN is ignored, so ListView always receives the down event and
        // can still scroll or click from it.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            ret = handleTouchEvent(ev);
            if (ret != null) {
                return ret;
            }
        } else {
            handleTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Returns true to consume the event and null to leave it to ListView; it never returns false.
     */
    private Boolean handleTouchEvent(MotionEvent ev) {
        Boolean ret = null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listenForSwipe = true;
                swiping = false;
                getSwipeTracker().addMovement(ev);
                if (onTouchStart(ev.getRawX(), ev.getRawY())) {
                    // a previously opened slide was closed by this touch; consume it
                    ret = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listenForSwipe) {
                    getSwipeTracker().addMovement(ev);
                }
                listenForSwipe = false;
                // An up that ends a swipe is consumed, so the row does not also receive a click.
                if (swiping) {
                    swiping = false;
                    ret = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel in the middle of a swipe animates the view back to its starting offset.
                if (swiping) {
                    onSwipeCancelled();
                }
                listenForSwipe = false;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (listenForSwipe) {
                    getSwipeTracker().addMovement(ev);
                    if (swiping) {
                        ret = true;
                    }
                }
                break;
        }
        return ret;
    }

    private boolean onTouchStart(float x, float y) {
        View top = getView(x, y);
        return setSwipeTarget(top);
    }

    private boolean setSwipeTarget(View v) {
        View swipeContent = null;
        boolean swipeClosedPrevious = false;
        if (v != null) {
            swipeContent = v.findViewById(R.id.swipe_list_top_view);
        }
        // Touching another entry or empty space closes the open entry. Touching the same entry
        // keeps swipeState, so that entry can be dragged shut from its open offset.
        if (swipeView != null && swipeView != swipeContent) {
            swipeClosedPrevious = closeSlide(null);
        }
        swipeView = swipeContent;
        if (swipeView != null) {
            int w = swipeView.getWidth();
            // If a different entry was touched, closeSlide has already reset the state to CLOSED,
            // so the new entry starts at 0.
            switch (swipeState) {
                case OPENED_LEFT:
                    startingSwipeOffset = -w;
                    break;
                case OPENED_RIGHT:
                    startingSwipeOffset = w;
                    break;
                case CLOSED:
                    startingSwipeOffset = 0;
            }
        } else {
            //user tapped an unswipable location
            listenForSwipe = false;
        }
        return swipeClosedPrevious;
    }

    private View getView(float x, float y) {
        int numChildren = getChildCount();
        Rect touch = new Rect();
        //get the position of this view on screen
        int[] swipeableXY = new int[2];
        getLocationOnScreen(swipeableXY);
        //convert the absolute touch position to coordinates relative to this view
        int touchX = (int) x - swipeableXY[0];
        int touchY = (int) y - swipeableXY[1];
        // Hit rects are in this list's coordinates. A touch on a divider or below the last row
        // matches no child and returns null.
        for (int i = 0; i < numChildren; i++) {
            View child = getChildAt(i);
            if (child != null) {
                child.getHitRect(touch);
                if (touch.contains(touchX, touchY)) {
                    return child;
                }
            }
        }
        return null;
    }

    private void onSwipeStarted() {
        swiping = true;
        // Stops ancestors from intercepting the rest of the gesture. The enclosing
        // SwipeRefreshLayout is also disabled so the drag cannot start a refresh.
        requestDisallowInterceptTouchEvent(true);
        setSwipeRefreshViewEnablement(false);
    }

    private void onSwipeContinued(float touchDelta) {
        slide(startingSwipeOffset + touchDelta, 0, null);
    }

    /**
     * From CLOSED, the view slides a full list width in the chosen direction; for example, a width
     * of 1080 with openLeft gives -1080. From an open state, only a swipe in the opposite
     * direction closes it; a swipe in the same direction animates back to the starting offset.
     */
    private void onSwipeCompleted(boolean openLeft, Animator.AnimatorListener listener) {
        if (swipeView == null) {
            return;
        }
        float end;
        if (swipeState == SlideState.CLOSED) {
            int w = getWidth();
            end = openLeft ? -w : w;
            swipeState = openLeft ? SlideState.OPENED_LEFT : SlideState.OPENED_RIGHT;
        } else if ((swipeState == SlideState.OPENED_RIGHT && openLeft)
                || (swipeState == SlideState.OPENED_LEFT && !openLeft)) {
            end = 0;
            swipeState = SlideState.CLOSED;
        } else {
            end = startingSwipeOffset;
        }
        slide(end, SLIDE_SMOOTH_DURATION, listener);
        setSwipeRefreshViewEnablement(true);
    }

    private void onSwipeCancelled() {
        slide(startingSwipeOffset, SLIDE_QUICK_DURATION, null);
        setSwipeRefreshViewEnablement(true);
    }

    private void setSwipeRefreshViewEnablement(boolean enabled) {
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setEnabled(enabled);
        }
    }

    /**
     * Acts on the current swipeView. swipeState is never anything but CLOSED while swipeView is
     * null. The result tells the caller whether a slide was closed, and the touch handling uses it
     * to consume the tap.
     */
    public boolean closeSlide(Animator.AnimatorListener listener) {
        boolean isOpen = swipeState != SlideState.CLOSED;
        if (isOpen) {
            slide(0, SLIDE_QUICK_DURATION, listener);
            swipeState = SlideState.CLOSED;
        }
        return isOpen;
    }


    public boolean openSlide(int position, Animator.AnimatorListener listener) {
        boolean opened = false;
        // Converts a position to a child index. For example, position 13 with the first visible
        // position at 10 and one header gives child 4.
        int itemListPosition = position + getHeaderViewsCount() - getFirstVisiblePosition();
        if (itemListPosition < getLastVisiblePosition()) {
            setSwipeTarget(getChildAt(itemListPosition));
            if (swipeView != null) {
                onSwipeCompleted(true, listener);
                opened = true;
            }
        }
        return opened;
    }

    private void slide(float offset, long duration, Animator.AnimatorListener listener) {
        // swipeView must be non-null. The listener replaces any listener from an earlier animation
        // on the same view.
        swipeView.animate().translationX(offset).setDuration(duration).setListener(listener).start();
    }


    private SwipeTracker getSwipeTracker() {
        if (swipeTracker == null) {
            swipeTracker = new SwipeTracker(getContext());
            // The minimum distance is half of this list's width when the tracker is first created,
            // and it is never updated afterwards.
            swipeTracker.setMinSwipeDistance(getWidth() / 2);
            swipeTracker.setOnSwipeListener(getVisibilityWrapper());
        }
        return swipeTracker;
    }

    private VisibilityWrapper getVisibilityWrapper() {
        if (visibilityWrapper == null) {
            visibilityWrapper = new VisibilityWrapper();
        }
        return visibilityWrapper;
    }

    /**
     * Always reports nested scrolling as enabled.
     *
     * @return {@code true}
     */
    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    private class VisibilityWrapper implements SwipeTracker.OnSwipeListener {

        @Override
        public void onSwipeStarted() {
            SwipeableList.this.onSwipeStarted();
        }

        @Override
        public void onSwipeContinued(float touchDelta) {
            SwipeableList.this.onSwipeContinued(touchDelta);
        }

        @Override
        public void onSwipeCompleted(boolean right) {
            SwipeableList.this.onSwipeCompleted(right, null);
        }

        @Override
        public void onSwipeCancelled() {
            SwipeableList.this.onSwipeCancelled();
        }
    }

}
