/*
 * An image view whose HasValue<Boolean> value decides whether its drawable is painted: onDraw
 * draws only when the value is TRUE, or at any value in the layout editor. Null and false keep the
 * view's space in the layout but leave it blank. setError, setHintString and the listener methods
 * do nothing, so no change events are sent.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import org.apache.commons.lang3.BooleanUtils;

public class ImageFlagValueView extends ImageView implements HasValue<Boolean> {

    private @Nullable Boolean value;

    public ImageFlagValueView(Context context) {
        super(context);
    }

    public ImageFlagValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFlagValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public void setValue(Boolean newValue) {
        value = newValue;
        // The redraw makes onDraw check the new value.
        invalidate();
    }


    @Override
    public void setError(String error) {
    }

    @Override
    public void setHintString(String hintString) {
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (BooleanUtils.isTrue(value) || isInEditMode()) {
            super.onDraw(canvas);
        }
    }

    @Override
    public void addValueChangeListener(ValueChangeListener<Boolean> listener) {
    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<Boolean> listener) {
    }
}
