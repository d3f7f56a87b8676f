/*
 * Adapts an AdapterView to the HasValue interface by treating its selected item as the value. Each
 * selection callback is compared with the last item seen. When it differs, listeners registered
 * through addValueChangeListener receive the old and the new item, in the order they were added.
 * setValue selects the first adapter item equal to the given value. setError shows the message on
 * the selected row's text1 view.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class AdapterViewWrapper<T> implements HasValue<T> {

    private AdapterView wrapped;
    private List<ValueChangeListener<T>> listeners;

    public AdapterViewWrapper(AdapterView wrapped) {
        listeners = new ArrayList<ValueChangeListener<T>>();
        this.wrapped = wrapped;
        // Replaces any OnItemSelectedListener already set on the AdapterView.
        wrapped.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Starts from the selection at construction time, so the first callback for that same
            // item is not reported as a change.
            private Object oldValue = wrapped.getSelectedItem();

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // ObjectUtils.equals is null-safe. For example, moving from item A to B notifies
                // (A, B), while reselecting A notifies nothing.
                if (!ObjectUtils.equals(oldValue, adapterView.getSelectedItem())) {
                    Object previous = oldValue;
                    oldValue = adapterView.getSelectedItem();
                    onValueChanged(previous, oldValue);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (!ObjectUtils.equals(oldValue, adapterView.getSelectedItem())) {
                    onValueChanged(oldValue, adapterView.getSelectedItem());
                    oldValue = adapterView.getSelectedItem();
                }
            }
        });
    }

    public void onValueChanged(Object oldValue, Object value) {
        for(ValueChangeListener<T> l : listeners) {
            // The casts to T are unchecked, so an item of another type fails only where a listener
            // uses it.
            l.onValueChange((T) oldValue, (T) value);
        }
    }

    @Override
    public T getValue() {
        return (T) wrapped.getSelectedItem();
    }

    @Override
    public void setValue(T value) {
        Adapter adapter = wrapped.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++ ) {
                // Only the first equal item is selected; with no match the selection stays as it
                // was. Listeners hear of the change only through the selection callback, not from
                // this method.
                if (ObjectUtils.equals(adapter.getItem(i), value)) {
                    wrapped.setSelection(i);
                    return;
                }
            }
        } else {
            Log.e("setValue", "Missing adapter for wrapper");
        }
    }

    @Override
    public void addValueChangeListener(ValueChangeListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<T> listener) {
        listeners.remove(listener);
    }

    @Override
    public void setHintString(String hint) {
    }

    @Override
    public Context getContext() {
        return wrapped.getContext();
    }

    @Override
    public void setError(String message) {
        View selected = wrapped.getSelectedView();
        TextView tv = null;
        if (selected != null) {
            // Expects the row to contain a TextView with id text1, as the platform's simple list
            // item layouts do; otherwise the error is not shown.
            tv = (TextView) selected.findViewById(android.R.id.text1);
        }
        if (tv != null) {
            tv.setError(message);
        }
    }
}
