/*
 * SeekBar whose thumb is driven by a ThumbAnimationSeekBarController, which is installed as the
 * real change listener. A press moves the progress straight to the touched point and tells the
 * controller at once, instead of waiting for the framework's callbacks. It also stops parents such
 * as scroll containers from taking over the gesture.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.oblato.vadroid.R;

public class AnimatedSeekBar extends SeekBar {

    private ThumbAnimationSeekBarController thumbAnimationController;

    public AnimatedSeekBar(Context context) {
        super(context);
        init();
    }

    public AnimatedSeekBar (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        thumbAnimationController = new ThumbAnimationSeekBarController(this, R.drawable.seekbar_thumb_normal);
        super.setOnSeekBarChangeListener(thumbAnimationController);
        // The thumb starts at size 1.8, and 300 ms after creation animateThumb(1.0f) is called.
        thumbAnimationController.setThumbSize(1.8f);

        postDelayed(new Runnable() {
            public void run() {
                thumbAnimationController.animateThumb(1.0f);
            }
        }, 300);
    }

    /**
     * Override onTouchEvent to control the new touch behavior
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setPressed(true);
            this.overrideParentTouch();
            this.onTouchStarted(event);
        }
        // All other actions, and the press itself after the jump, still go through the SeekBar's
        // own handling.
        return super.onTouchEvent(event);
    }

    /**
     * Manually calculate the progress where the user touched the seekbar and
     * don't wait for the onProgressChanged() event
     */
    private void onTouchStarted(MotionEvent event) {
        thumbAnimationController.onStartTrackingTouch(this);
        float touchX = event.getX();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // Example: a width of 220 with 10 px padding on each side gives a 200 px track. A touch at
        // x 110 is 50% along, so with max 100 the progress becomes 50. Touches inside the padding
        // clamp to 0 or to max.
        int seekbarWidth = getWidth() - paddingLeft - paddingRight;

        int progress = 0;

        if (touchX < paddingLeft) {
            progress = 0;
        } else if (touchX > paddingLeft + seekbarWidth) {
            progress = getMax();
        } else {
            float percent = (touchX - paddingLeft) / seekbarWidth;
            progress = (int) (percent * getMax());
        }

        int oldProgress = getProgress();
        setProgress(progress);

        // The controller hears of the change only when the progress actually moved.
        if (oldProgress != progress) {
            thumbAnimationController.onProgressChanged(this, progress, true);
        }
    }

    /**
     * Avoid touch override from parent elements (scrollpane...)
     */
    private void overrideParentTouch() {
        ViewParent parent = getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        // Callers' listeners are stored in the controller, so the controller stays the SeekBar's
        // listener as set through super in init.
        thumbAnimationController.setOnSeekBarChangedListener(onSeekBarChangeListener);
    }

}
