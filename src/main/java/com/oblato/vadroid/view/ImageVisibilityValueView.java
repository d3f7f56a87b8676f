/*
 * Exposes a Boolean as the view's visibility: attribute codes chosen at inflation give the
 * visibility for true and for false, and setValue applies the matching one. The error, hint and
 * listener methods of HasValue do nothing here.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.oblato.vadroid.R;

import org.apache.commons.lang3.ObjectUtils;

public class ImageVisibilityValueView extends ImageView implements HasValue<Boolean> {
    /**
     * Codes go through convertVisibilityValues: by default, true maps to VISIBLE and false (code
     * 2) maps to GONE.
     */
    private static final int DEFAULT_TRUE_VISIBILITY = 0;
    private static final int DEFAULT_FALSE_VISIBILITY = 2;

    private int trueViewVisibility;
    private int falseViewVisibility;
    private @Nullable Boolean value;

    public ImageVisibilityValueView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ImageVisibilityValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ImageVisibilityValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(
                    attrs, R.styleable.ImageVisibilityValueView, defStyle, 0);
            // Attribute index 1 holds the code for true and index 0 the code for false.
            int trueValueCode = a.getInt(1, DEFAULT_TRUE_VISIBILITY);
            int falseValueCode = a.getInt(0, DEFAULT_FALSE_VISIBILITY);

            trueViewVisibility = convertVisibilityValues(trueValueCode);
            falseViewVisibility = convertVisibilityValues(falseValueCode);
        } finally {
            if (a != null)
                a.recycle();
        }
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public void setValue(Boolean newValue) {
        // An unchanged value, including null to null, leaves the visibility alone, so it stays at
        // the inflated state until a first non-null value is set.
        if (!ObjectUtils.equals(value, newValue)) {
            value = newValue;
            // Null counts as false, because only Boolean.TRUE selects the true visibility.
            setVisibility(Boolean.TRUE.equals(value) ? trueViewVisibility : falseViewVisibility);
            invalidate();
        }
    }

    // maps attribute codes (0 = visible, 1 = invisible, other = gone) to View visibility
    private static int convertVisibilityValues(int valueCode) {
        // A code outside 0 and 1 gives GONE.
        switch (valueCode) {
            case 0:
                return View.VISIBLE;
            case 1:
                return View.INVISIBLE;
            default:
                return View.GONE;
        }
    }

    @Override
    public void setError(String error) {}

    @Override
    public void setHintString(String hintString) {}

    @Override
    public void addValueChangeListener(ValueChangeListener<Boolean> listener) {}

    @Override
    public void removeValueChangeListener(ValueChangeListener<Boolean> listener) {}
}
