package com.oblato.vadroid.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * An implementation of the HasValue interface which has a TextView instance within it at instantiation and notifies listeners of
 * value changes to that TextView.
 * <p/>
 * Currently supported view tag flags: see {@link R.id#view_binder_flags}
 */
public class TextViewWrapper implements HasValue<String> {
    private List<ValueChangeListener<String>> listeners = new ArrayList<>();

    private TextView wrapped;

    private String value;
    private String hintString;

    private boolean isImmediateMode;
    private boolean isHtmlMode;
    private boolean blockUpdates = false;

    public TextViewWrapper(TextView wrapped) {
        this.wrapped = wrapped;
        // Flags must be parsed before the listeners are added, since addTextChangedListener is
        // only attached in immediate mode.
        parseFlags(wrapped.getTag(R.id.view_binder_flags));
        if(isImmediateMode) {
            addTextChangedListener();
        }
        addFocusChangeListener(this.wrapped);
        setEditorActionListener();
    }

    protected void addTextChangedListener() {
        wrapped.addTextChangedListener(new TextWatcher() {
            private String oldValue;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before the edit so afterTextChanged can report it as the old
                // value.
                oldValue = String.valueOf(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits made while the view has focus are dispatched, so text set
                // programmatically on an unfocused view fires no events.
                if(wrapped.hasFocus()) {
                    // Block updates so that replacing of text after editing does not fire off additional events
                    blockUpdates = true;
                    TextViewWrapper.this.onTextChanged(oldValue, s);
                    blockUpdates = false;
                }
            }
        });
    }

    protected void addFocusChangeListener(TextView view) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                handleFocusChange(view, hasFocus);
            }
        });
    }

    protected void handleFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            // While focused the view shows the hint string, not the stored value.
            setTextValue(hintString);
        }
        else if (((TextView) v).getText() instanceof Editable) {
            // In Immediate Mode the value will always be up to date. In non-immediate mode we
            // have to fire off a valuechangeevent
            if (!isImmediateMode) {
                // In non-immediate mode the edit is reported only when focus is lost, compared
                // against the stored value.
                onTextChanged(value, wrapped.getEditableText());
            }
            // After editing, the display goes back to the stored value.
            setTextValue(value);
        }
    }

    protected void setEditorActionListener() {
        wrapped.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                if (actionID == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus runs handleFocusChange, so Done commits the edit the same way
                    // a focus loss does.
                    ViewHelper.removeSoftInput(textView);
                    wrapped.clearFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Implementation specific: parse view flags (bit 1: immediate mode, bit 2: HTML mode)
     *
     * @param viewFlags - integer flags from the view tag, or null
     */
    private void parseFlags(Object viewFlags) {
        // A null tag means no flags; a non-Integer tag throws ClassCastException. For example, a
        // tag of 3 turns on both immediate and HTML mode.
        int intFlags = viewFlags == null ? 0 : (Integer) viewFlags;
        isImmediateMode = (intFlags & 1) != 0;
        isHtmlMode = (intFlags & 2) != 0;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
        // While focused, the value is only stored, so the user's text is not overwritten mid-edit.
        if (!wrapped.hasFocus()) {
            setTextValue(value);
        }
    }

    @Override
    public void setHintString(String hintString) {
        this.hintString = hintString;
        // The hint is only shown while the view is focused.
        if (!wrapped.hasFocus() || blockUpdates) {
            // Do not display hint value if view is blocking updates (notably do not do this
            // when selection cursor is in the view!)
            return;
        }
        setTextValue(hintString);
    }

    @Override
    public void addValueChangeListener(ValueChangeListener<String> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<String> listener) {
        listeners.remove(listener);
    }

    /**
     * Implementation specific: Dispatch a value changed to listeners.
     *
     * @param oldValue - old value
     * @param s        - new value
     */
    public void onTextChanged(String oldValue, Editable s) {
        // A null Editable becomes "" through ObjectUtils.toString.
        onTextChanged(oldValue, ObjectUtils.toString(s));
    }

    public void onTextChanged(String oldValue, String s) {
        // Listeners fire only when the text actually differs; two nulls count as equal.
        if (!ObjectUtils.equals(oldValue, s)) {
            for (ValueChangeListener<String> listener : listeners) {
                listener.onValueChange(oldValue, s);
            }
        }
    }

    @Override
    public Context getContext() {
        return wrapped.getContext();
    }

    @Override
    public void setError(String errorString) {
        wrapped.setError(errorString);
    }

    private void setTextValue(String displayValue) {
        CharSequence cs = displayValue;
        // HTML is only parsed for a non-null value.
        if (isHtmlMode && displayValue != null) {
            cs = Html.fromHtml(displayValue);
        }
        CharSequence viewText = wrapped.getText();
        if (viewText instanceof Editable && wrapped.hasFocus()) {
            // Replace the content in place, bypassing the input filters
            Editable e = (Editable) viewText;
            // The input filters are removed while replacing, so the new text is neither rejected
            // nor trimmed by them, then restored.
            InputFilter[] filters = e.getFilters();
            e.setFilters(new InputFilter[0]);
            int lengthBefore = e.length();
            // replace cannot take null, so null becomes an empty string.
            if(cs == null) cs = ObjectUtils.toString(cs);
            e.replace(0, lengthBefore, cs);
            e.setFilters(filters);
        }
        else {
            wrapped.setText(cs);
        }
    }
}
