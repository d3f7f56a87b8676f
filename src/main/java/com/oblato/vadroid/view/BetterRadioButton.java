/*
 * Radio button that draws its text with a shadow whose color can follow the view's drawable state,
 * and that keeps its elevation at zero. The shadow color comes from the first BetterRadioButton
 * styleable attribute, read both as a plain color and as a color state list. When that attribute
 * is absent, the list is null.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.oblato.vadroid.R;

public class BetterRadioButton extends AppCompatRadioButton {
    private ColorStateList shadowColor;
    private int defaultColor;

    public BetterRadioButton (Context context) {
        super(context);

        init(null);
    }

    public BetterRadioButton (Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public BetterRadioButton (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BetterRadioButton);
        defaultColor = a.getColor(0, 0xFFFFFFFF);
        shadowColor = a.getColorStateList(0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shadowColor != null) {
            // The plain color is the fallback for states the list does not cover. The shadow is
            // offset 2 px downward with a radius of 1.
            int currentColor = shadowColor.getColorForState(getDrawableState(), defaultColor);
            getPaint().setShadowLayer(1, 0, 2, currentColor);
        } else if (defaultColor > 0) {
            getPaint().setShadowLayer(1, 0, 2, defaultColor);
        }

        // Always override the elevation.
        this.setElevation(0f);
        super.onDraw(canvas);
    }

}
