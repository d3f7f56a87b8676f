/*
 * Cycles an integer value through a configured number of states on each click and draws a drawable
 * at the right edge, vertically centred. The drawable's level is set to the current value, so the
 * drawable can show a different image for each state. Every value change goes through setValue,
 * which notifies listeners and calls refreshDrawableState; that triggers drawableStateChanged,
 * which pushes the state and level to the drawable and redraws. The drawable and the state count
 * come from styled attributes at construction.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;

import java.util.List;

/**
 * TextView with a checkmark drawn on the right that can cycle through N states.
 *
 * @see android.widget.CheckBox
 */
public class NStateCheckbox extends TextView implements HasValue<Integer> {
    private Drawable checkMark;
    private int stateCount;
    private int value;

    /**
     * Listeners are called in the order they were added; adding the same listener twice makes it
     * fire twice, and each remove takes out one registration.
     */
    private List<ValueChangeListener<Integer>> listeners = Lists.newArrayList();

    public NStateCheckbox(Context context) {
        super(context);
        init(context, null);
    }

    public NStateCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NStateCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Without attributes, no drawable is set and stateCount stays 0, so setStateCount must be
     * called before the first click.
     */
    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NStateCheckbox);
            // Index 0: check mark drawable.
            Drawable checkMarkDrawable = typedArray.getDrawable(0);

            if (checkMarkDrawable != null) {
                setCheckMarkDrawable(checkMarkDrawable);
            }

            // Index 1: number of states.
            int numStates = typedArray.getInteger(1, 0);
            setStateCount(numStates);

            typedArray.recycle();
        }
    }

    @Override
    public boolean performClick() {
        // Advances and wraps the value; with stateCount 3 the values go 0→1→2→0. A stateCount of
        // zero makes this modulo throw ArithmeticException.
        setValue((value + 1) % stateCount);

        return super.performClick();
    }

    public void setCheckMarkDrawable(Drawable d) {
        checkMark = d;

        if (checkMark != null) {
            refreshDrawableState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (checkMark != null) {
            checkMark.setState(getDrawableState());
            // The level is the current value, so each state can select its own image.
            checkMark.setLevel(value);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (checkMark != null) {
            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();

            final int dwidth = checkMark.getIntrinsicWidth();
            final int dheight = checkMark.getIntrinsicHeight();

            // Places the drawable against the right padding; with height 48 and dheight 24, top is
            // 24 − 12 = 12.
            int left = width - dwidth - getPaddingRight();
            int top = height / 2 - dheight / 2;

            checkMark.setBounds(left, top, left + dwidth, top + dheight);
            checkMark.draw(canvas);
        }
    }

    public void setStateCount(int stateCount) {
        this.stateCount = stateCount;

        // Clamps the value when the count shrinks: value 4 with a new count of 3 becomes 2, and a
        // count of 0 gives 0.
        if (value >= stateCount) {
            setValue(Math.max(stateCount - 1, 0));
        }
    }

    public int getStateCount() {
        return stateCount;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public void setValue(Integer value) {
        // A null value is treated as 0.
        if (value == null) {
            value = 0;
        }

        int oldValue = this.value;
        int newValue = value;
        // Listeners fire and the drawable refreshes only on a real change, so setting the same
        // value again does nothing.
        if (newValue != oldValue) {
            this.value = newValue;
            invokeValueChangeListeners(oldValue, newValue);
            refreshDrawableState();
        }
    }

    @Override
    public void addValueChangeListener(ValueChangeListener<Integer> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<Integer> listener) {
        listeners.remove(listener);
    }

    private void invokeValueChangeListeners(int oldValue, int newValue) {
        for (ValueChangeListener<Integer> listener : listeners) {
            listener.onValueChange(oldValue, newValue);
        }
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
