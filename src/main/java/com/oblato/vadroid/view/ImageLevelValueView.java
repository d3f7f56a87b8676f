/*
 * An image view that passes its HasValue<Integer> value to the drawable as its level, so the
 * drawable chooses what to show. setError, setHintString and the listener methods do nothing.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class ImageLevelValueView extends ImageView implements HasValue<Integer> {

    private @Nullable Integer value;

    public ImageLevelValueView(Context context) {
        super(context);
    }

    public ImageLevelValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLevelValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public void setValue(Integer newValue) {
        value = newValue;
        // A null value is sent as level -1, while getValue still returns null.
        if (newValue != null) {
            this.setImageLevel(value);
        }
        else {
            this.setImageLevel(-1);
        }
    }


    @Override
    public void setError(String error) {
    }

    @Override
    public void setHintString(String hintString) {
    }

    @Override
    public void addValueChangeListener(ValueChangeListener<Integer> listener) {
    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<Integer> listener) {
    }
}
