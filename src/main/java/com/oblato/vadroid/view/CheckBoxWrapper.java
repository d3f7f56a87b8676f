/*
 * Adapts a CheckBox to HasValue<Boolean>. Reads and writes go straight to the box, and changes to
 * its checked state are passed on to registered listeners as old and new values. The constructor
 * takes over the box's checked-change listener slot with a callback that remembers the last state
 * it reported. It forwards only real transitions to onCheckedChanged, which walks the listener
 * list. Hint strings are ignored.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxWrapper implements HasValue<Boolean> {

    private CheckBox wrapped;
    private List<ValueChangeListener<Boolean>> listeners;

    public CheckBoxWrapper(CheckBox wrapped) {
        this.wrapped = wrapped;
        this.listeners = new ArrayList<>();

        this.wrapped.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Captured once at construction and compared with each new state, so repeated
            // callbacks with the same state are dropped.
            private boolean oldValue = CheckBoxWrapper.this.wrapped.isChecked();

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // prevents usage of listener when value is not changed
                if(isChecked != this.oldValue) {
                    CheckBoxWrapper.this.onCheckedChanged(this.oldValue, isChecked);
                    // Updated after the listeners run, so during the loop they still receive the
                    // previous state as oldValue.
                    this.oldValue = isChecked;
                }
            }
        });
    }

    //************************* Begin CheckedChangeListener *************************
    public void onCheckedChanged(boolean oldValue, boolean newValue) {
        // Listeners run in the order they were added; one added twice is called twice, because the
        // list keeps duplicates.
        for (ValueChangeListener<Boolean> listener : listeners) {
            listener.onValueChange(oldValue, newValue);
        }
    }
    //************************** End CheckedChangeListener **************************


    //**************************** Begin HasValue **************************************
    @Override
    public Context getContext() {
        return wrapped.getContext();
    }

    @Override
    public Boolean getValue() {
        return wrapped.isChecked();
    }

    @Override
    public void setValue(Boolean value) {
        if(value == null) {
            // Null unchecks the box, and setChecked fires the change callback, so listeners hear
            // about it when the state flips.
            value = false;
        }
        wrapped.setChecked(value);
    }

    @Override
    public void setError(String errorMessage) {
        wrapped.setError(errorMessage);
    }

    @Override
    public void addValueChangeListener(ValueChangeListener<Boolean> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<Boolean> listener) {
        // Removes only the first matching entry.
        listeners.remove(listener);
    }

    @Override
    public void setHintString(String errorMessage) {}

    //**************************** End HasValue ****************************************
}
