/*
 * A seek bar that maps integer progress to a price: price = minPrice + progress * 100 + offset,
 * where offset holds the part of a set price finer than one step. setPriceRange fixes the base and
 * the number of steps, setValue splits a price into progress and offset, and getValue joins them
 * back together. A ThumbAnimationSeekBarController is installed as the change listener; it reports
 * progress through onProgressChanged, which turns the two ints into prices for the value
 * listeners. A listener set from outside is handed to the controller instead of replacing it.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.oblato.vadroid.R;

import java.util.ArrayList;

public class PriceRangeSeekBar extends VariableSpeedSeekBar implements HasValue<Double>, ThumbAnimationSeekBarController.OnProgressChangedListener {
    private static final String KEY_MIN_PRICE = "minPrice";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_SUPER_STATE = "superState";
    /**
     * Price units covered by one progress step.
     */
    private static final int PROGRESS_STEP = 100;

    private double minPrice;

    /**
     * Remainder in [0, 100) below one step; it is reset to 0 on clamping and when
     * onProgressChanged reaches either end.
     */
    private double offset = 0;

    private ThumbAnimationSeekBarController thumbAnimationController;

    private ArrayList<ValueChangeListener<Double>> listeners = new ArrayList<>(2);

    public PriceRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        thumbAnimationController = new ThumbAnimationSeekBarController(this, R.drawable.seekbar_thumb_normal, this);
        // Calls super so the controller is registered directly, bypassing this class's override,
        // which forwards to the controller.
        super.setOnSeekBarChangeListener(thumbAnimationController);
        // The thumb starts at 1.8 times its size and shrinks to normal 300 ms later.
        thumbAnimationController.setThumbSize(1.8f);

        // Give time for things to render before animating.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Animate to smaller size after a delay.
                thumbAnimationController.animateThumb(1f);
            }
        }, 300);
    }

    @Override
    public void onProgressChanged(int min, int max) {
        // newMin uses the offset before any reset: with minPrice 1000, offset 50 and min 2, newMin
        // is 1250, while newMax at the top end drops the 50.
        double newMin = minPrice + min * PROGRESS_STEP + offset;
        if (max == 0 || max == getMax()) {
            // Reset offset when hitting min and max.
            offset = 0;
        }
        double newMax = minPrice + max * PROGRESS_STEP + offset;

        for (ValueChangeListener<Double> listener : listeners) {
            listener.onValueChange(newMin, newMax);
        }
    }

    public void setPriceRange(double min, double max) {
        minPrice = min;
        // The division is truncated, so a partial last step is lost: a range of 1000 to 5050 gives
        // max 40.
        setMax((int) ((max - min) / PROGRESS_STEP));
    }

    @Override
    public Double getValue() {
        return minPrice + getProgress() * PROGRESS_STEP + offset;
    }

    @Override
    public void setValue(Double value) {
        if (value == null) {
            value = 0d;
        }

        if (value < minPrice) {
            setProgress(0);
            offset = 0;
            return;
        }

        // E.g. minPrice 1000 and value 1250 give offsetTemp 250, progress 2 and offset 50, which
        // getValue turns back into 1250.
        double offsetTemp = value - minPrice;
        int progress = (int) (offsetTemp / PROGRESS_STEP);
        offset = offsetTemp % PROGRESS_STEP;
        // A price beyond the range pins to the last step with no remainder: with max 40, a value
        // of 6000 becomes 5000.
        if (progress > getMax()) {
            progress = getMax();
            offset = 0;
        }

        setProgress(progress);
    }

    @Override
    public void addValueChangeListener(ValueChangeListener<Double> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<Double> listener) {
        listeners.remove(listener);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle outState = new Bundle();
        outState.putDouble(KEY_MIN_PRICE, minPrice);
        outState.putDouble(KEY_OFFSET, offset);
        outState.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());

        return outState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not the Bundle written above is ignored, and super is not restored.
        if (state instanceof Bundle) {
            Bundle in = (Bundle) state;
            minPrice = in.getDouble(KEY_MIN_PRICE);
            offset = in.getDouble(KEY_OFFSET);

            super.onRestoreInstanceState(in.getParcelable(KEY_SUPER_STATE));
        }
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        thumbAnimationController.setOnSeekBarChangedListener(listener);
    }

    @Override
    public void setError(String error) {
        // noop, visualize as necessary
    }

    @Override
    public void setHintString(String hint) {
        // noop, visualize as necessary
    }
}
