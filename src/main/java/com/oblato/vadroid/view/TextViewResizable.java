/*
 * Shrinks the text size until the text's full width, measured as one run of text, fits the width
 * available inside the padding, or until a minimum size is reached. Each measure pass and each
 * text change runs resizeText. That method restarts from the normal size every time, so the text
 * can also grow back. The two setters request a new layout, which redoes the fit.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.oblato.vadroid.R;

public class TextViewResizable extends AppCompatTextView {

    private boolean singleLine;
    private float mMinSize;
    private float mNormalSize;

    public TextViewResizable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNormalSize = getTextSize();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewResizable);
        // A minimum of -1 turns resizing off. In the constructors without attributes, the minimum
        // stays -1 and the normal size 0 until the setters are called.
        mMinSize = a.getDimension(0, -1);
        singleLine = a.getBoolean(1, true);
        a.recycle();
    }

    public TextViewResizable(Context context) {
        this(context, true);
    }

    public TextViewResizable(Context context, boolean singleLine) {
        super(context);
        this.singleLine = singleLine;
        mMinSize = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //record the available width (with zero height) so resizeText can fit the text to it
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        resizeText(mNormalSize, mMinSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void resizeText(float maxTextSize, float minTextSize) {
        // Skips resizing when it is turned off, when there is no text, or when no width has been
        // recorded yet, as when the text changes before the first measure.
        if (mMinSize == -1 || TextUtils.isEmpty(getText()) || getMeasuredWidth() == 0) {
            return;
        }
        float newSize;
        float textWidth = -1;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(singleLine);
        TextPaint paint = getPaint();
        // The box excludes the padding and any compound drawables on both sides.
        int boxWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        //shrink the text by half a pixel per pass until it fits or reaches the minimum size
        do {
            // textWidth starts at -1, so the first pass only measures at the maximum size. For
            // example, with a maximum of 20px and a minimum of 18px, the sizes tried are 20, 19.5,
            // 19, 18.5 and 18, and the loop then stops.
            if (textWidth > 0) {
                newSize = getTextSize() - .5f;
                setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
            }
            // measureText uses the paint's own size, so the paint must follow each change.
            paint.setTextSize(getTextSize());
            textWidth = paint.measureText(getText().toString());
        } while (textWidth > boxWidth && getTextSize() > minTextSize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText(mNormalSize, mMinSize);
        // Redraws using the size that was just chosen.
        invalidate();
    }

    public float getMinSize() {
        return mMinSize;
    }

    public void setMinSize(float mMinSize) {
        this.mMinSize = mMinSize;
        // The new layout runs onMeasure, which fits the text again with the new limit.
        requestLayout();
    }

    public float getNormalSize() {
        return mNormalSize;
    }

    public void setNormalSize(float mNormalSize) {
        this.mNormalSize = mNormalSize;
        requestLayout();
    }
}
