/*
 * Treats this frame layout's visibility as a Boolean value: true shows it as VISIBLE and any other
 * value hides it with GONE.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.apache.commons.lang3.BooleanUtils;

public class FrameLayoutVisibilityValueView extends FrameLayout implements HasValue<Boolean> {


    public FrameLayoutVisibilityValueView(Context context) {
        super(context);
    }

    public FrameLayoutVisibilityValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutVisibilityValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void addValueChangeListener(ValueChangeListener<Boolean> listener) {

    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<Boolean> listener) {

    }

    @Override
    public Boolean getValue() {

        // INVISIBLE also reads as false, since only VISIBLE counts.
        return (this.getVisibility() == VISIBLE);
    }

    @Override
    public void setValue(Boolean value) {
        // BooleanUtils.isTrue is true only for Boolean.TRUE, so null acts like false and hides the
        // view.
        this.setVisibility(BooleanUtils.isTrue(value) ? VISIBLE : GONE);
    }

    @Override
    public void setError(String error) {

    }

    @Override
    public void setHintString(String hintString) {

    }

}
