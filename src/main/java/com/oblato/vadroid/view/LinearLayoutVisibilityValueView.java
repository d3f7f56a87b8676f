/*
 * Exposes a LinearLayout's visibility as a Boolean value: getValue is true only for VISIBLE, and
 * setValue either shows the layout or removes it with GONE. Listener, error and hint methods do
 * nothing, so no change events are raised.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.apache.commons.lang3.BooleanUtils;

public class LinearLayoutVisibilityValueView extends LinearLayout implements HasValue<Boolean> {

    public LinearLayoutVisibilityValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutVisibilityValueView(Context context) {
        super(context);
    }

    @Override
    public Boolean getValue() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setValue(Boolean value) {
        // Null and false both give GONE, and an INVISIBLE layout reads back as false.
        setVisibility( BooleanUtils.isTrue( value ) ? VISIBLE : GONE );
    }

    @Override
    public void addValueChangeListener(ValueChangeListener<Boolean> listener) {

    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<Boolean> listener) {

    }

    @Override
    public void setError(String errorMessage) {
        // no visual representation of an error
    }

    @Override
    public void setHintString(String hintMessage) {
        // nor for a hint
    }
}
