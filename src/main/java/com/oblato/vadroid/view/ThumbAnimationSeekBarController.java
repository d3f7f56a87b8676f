/*
 * Resizes and animates a SeekBar's thumb while the user drags it and passes every seek bar event
 * on to an optional delegate listener. When tracking starts the thumb grows toward MAX_THUMB_SIZE,
 * and when it stops it shrinks back to MIN_THUMB_SIZE. currentProgress is non-null only between
 * those two events, so only progress changes made during a drag reach the
 * OnProgressChangedListener. thumbSize and animation are shared by setThumbSize and animateThumb;
 * thumbSize is 0 until setThumbSize is called, so the first animation starts from scale 0 unless a
 * size was set.
 */
package com.oblato.vadroid.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.SeekBar;

import com.oblato.vadroid.util.ScaledBitmapAnimationRunnable;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Programmatic controller which subscribes to and changes the behavior of a given SeekBar
 * to scale and animate it's thumb appropriately.
 */
public class ThumbAnimationSeekBarController implements SeekBar.OnSeekBarChangeListener {

    public static final float MAX_THUMB_SIZE = 1.8f;
    public static final float MIN_THUMB_SIZE = 1.0f;

    private SeekBar.OnSeekBarChangeListener seekBarChangedListener;
    private OnProgressChangedListener progressChangedListener;
    private SeekBar seekBar;
    private ScaledBitmapAnimationRunnable.BitmapScaler thumbImageScaler;
    private ScaledBitmapAnimationRunnable animation;
    private Integer currentProgress = null;
    private float thumbSize;

    protected interface OnProgressChangedListener {
        void onProgressChanged(int previousProgress, int newProgress);
    }

    protected ThumbAnimationSeekBarController(SeekBar seekBar, int scaledThumbSize, OnProgressChangedListener progressChangedListener) {
        this.seekBar = seekBar;
        this.thumbImageScaler = new ScaledBitmapAnimationRunnable.BitmapScaler(seekBar.getContext(), scaledThumbSize);
        this.progressChangedListener = progressChangedListener;
    }

    public ThumbAnimationSeekBarController(SeekBar seekBar, int scaledThumbSize) {
        this(seekBar, scaledThumbSize, null);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires only while a drag is in progress and the value actually moved. For example, a drag
        // starting at 10 that moves to 12 reports (10, 12) and stores 12, so a repeated 12 reports
        // nothing.
        if(currentProgress != null && ObjectUtils.notEqual(currentProgress, progress)) {
            if(progressChangedListener != null) {
                progressChangedListener.onProgressChanged(currentProgress, progress);
            }
            currentProgress = progress;
        }
        if (seekBarChangedListener != null) {
            seekBarChangedListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Records the starting value so the first change of this drag can be reported against it.
        this.currentProgress = seekBar.getProgress();
        animateThumb(MAX_THUMB_SIZE);
        if (seekBarChangedListener != null) {
            seekBarChangedListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clearing the value stops progress reporting until the next drag starts.
        this.currentProgress = null;
        animateThumb(MIN_THUMB_SIZE);
        if (seekBarChangedListener != null) {
            seekBarChangedListener.onStopTrackingTouch(seekBar);
        }
    }

    public void setThumbSize(float scale) {
        // Replaces the thumb at once, with no animation, and stores the scale as the start point
        // for the next animateThumb call.
        BitmapDrawable smallDrawable = new BitmapDrawable(null, thumbImageScaler.scaleImage(scale));
        seekBar.setThumb(smallDrawable);
        this.thumbSize = scale;
    }

    public void animateThumb(float scale) {
        // Continue from the current scale of a running animation
        if (animation != null) {
            // Takes the scale the running animation has reached, so a drag released halfway
            // through growing (say at 1.4) shrinks from 1.4 to 1.0 instead of jumping.
            thumbSize = animation.getImageScale();
            animation.stop();
        }
        animation = new ThumbAnimationRunnable(seekBar, thumbImageScaler, thumbSize, scale);

        // The runnable is posted to the seek bar, so it runs on the view's UI thread.
        seekBar.post(animation);
    }

    public void setOnSeekBarChangedListener(SeekBar.OnSeekBarChangeListener seekBarChangedListener) {
        this.seekBarChangedListener = seekBarChangedListener;
    }

    /**
     * Implementation of an animation which affects an on screen SeekBar.
     */
    public static class ThumbAnimationRunnable extends ScaledBitmapAnimationRunnable {

        /**
         * OvershootInterpolator with tension 2 briefly passes the target scale before settling on
         * it.
         */
        public static final Interpolator DEFAULT_ANIMATION_INTERPOLATOR = new OvershootInterpolator(2);

        private SeekBar seekBar;

        public ThumbAnimationRunnable(SeekBar seekBar, BitmapScaler scaler, float startScale, float endScale) {
            this(seekBar, scaler, startScale, endScale, DEFAULT_ANIMATION_INTERPOLATOR);
        }

        public ThumbAnimationRunnable(SeekBar seekBar, BitmapScaler scaler, float startScale, float endScale, Interpolator scaleInterpolator) {
            // Passes the seek bar's handler and the fixed 400 ms duration to the superclass.
            super(scaler, startScale, endScale, scaleInterpolator, THUMB_ANIMATION_DURATION, seekBar.getHandler());
            this.seekBar = seekBar;
        }

        static final private long THUMB_ANIMATION_DURATION = 400L;
        @Override
        public void updateBitmap(Bitmap scaled) {
            // Each scaled bitmap handed to this method becomes the seek bar's thumb.
            BitmapDrawable smallDrawable = new BitmapDrawable(null, scaled);
            seekBar.setThumb(smallDrawable);
        }
    }

}
