/*
 * Wraps a floating label and a value text view, filled in by a subclass's layout, and marks the
 * value as missing when it is empty. Construction runs the subclass's inflateLayout, looks up both
 * views by id, then applies the XML attributes for label text, value text, the value view's id and
 * whether a value is required. handleMissingValues sets the indicator and hint once, then keeps
 * them current through a focus listener and a text watcher on the value view. setRequiresValue
 * reruns that setup at any later time.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblato.vadroid.R;

import org.apache.commons.lang3.StringUtils;

public abstract class LockWidgetLayout extends LinearLayout
{

    private TextView value;
    private FloatingLabelLayout label;

    private boolean requiresValue;

    private TextWatcher missingValueWatcher;

    public LockWidgetLayout(final Context context)
    {
        super(context);
        init(context, null);
    }

    public LockWidgetLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public LockWidgetLayout(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Both lookups rely on inflateLayout having already added views with the ids
     * floating_label_layout and value. inflateLayout runs inside this class's constructor, so the
     * subclass's own field initializers have not run yet when it is called.
     */
    private void init(final Context context, final AttributeSet attrs)
    {
        inflateLayout(context);
        label = (FloatingLabelLayout) findViewById(R.id.floating_label_layout);
        value = (TextView) findViewById(R.id.value);

        if (attrs != null)
        {
            handleStyleAttrs(context, attrs);
        }
    }

    /**
     * Must inflate into this layout a view hierarchy that contains both ids looked up in init.
     */
    protected abstract void inflateLayout(Context context);

    private void handleStyleAttrs(final Context context, final AttributeSet attrs)
    {
        // Set the text styles
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockWidgetLayout);
        String labelText = a.getString(0);
        if (labelText != null)
        {
            setLabelText(labelText);
        }

        String valueText = a.getString(2);
        if (valueText != null)
        {
            setValueText(valueText);
        }

        // -1 means the attribute is absent. Otherwise the inner value view takes the given id, so
        // code outside can find it with findViewById.
        int id = a.getResourceId(3, -1);
        if (id != -1)
        {
            value.setId(id);
        }

        // This must be read before handleMissingValues, because the initial indicator depends on
        // it.
        requiresValue = a.getBoolean(1, false);
        handleMissingValues();
        a.recycle();
    }

    private void handleMissingValues()
    {

        // Set the missing indicator
        setMissingIndicator(requiresValue && StringUtils.isEmpty(value.getText()));
        
        // An empty value gets the missing hint even when no value is required; only the indicator
        // depends on requiresValue.
        String hint = StringUtils.isEmpty(value.getText()) ? getResources().getString(R.string.missing) : "";
        value.setHint(hint);

        // Update the missing indicator and hint when the focus changes
        value.setOnFocusChangeListener(new OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(final View view, final boolean hasFocus)
            {
                if (requiresValue)
                {
                	setMissingIndicator(!hasFocus && StringUtils.isEmpty(LockWidgetLayout.this.value.getText()));
                }

                String h = hasFocus ? "" : getResources().getString(R.string.missing);
                value.setHint(h);
            }
        });

        // Update the missing indicator and hint when the text changes
        if (missingValueWatcher != null)
        {
            // setRequiresValue calls this method again, so the old watcher is removed to keep
            // watchers from piling up. The focus listener needs no removal because
            // setOnFocusChangeListener replaces it.
            value.removeTextChangedListener(missingValueWatcher);
        }
        missingValueWatcher = new TextWatcher()
        {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
            {
                // Do Nothing
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
            {
                // Do Nothing
            }

            @Override
            public void afterTextChanged(final Editable s)
            {
                // A focused field never counts as empty, so the hint and indicator stay hidden
                // while the user edits it.
                boolean isEmpty = !value.hasFocus() && StringUtils.isEmpty(s);
                if (requiresValue)
                {
                    setMissingIndicator(isEmpty);
                }

                String h = isEmpty ? getResources().getString(R.string.missing) : "";
                value.setHint(h);
            }

        };
        value.addTextChangedListener(missingValueWatcher);
    }

    public void setLabelText(String labelText)
    {
        label.setHintText(labelText);
    }

    public void setValueText(String valueText)
    {
        value.setText(valueText);

        // Show the missing hint text
        String h = hasFocus() || !StringUtils.isEmpty(valueText) ? "" : getResources().getString(R.string.missing);
        value.setHint(h);
    }

    private void setMissingIndicator(boolean showIndicator)
    {
        // Set the missing indicator
        Drawable drawable = showIndicator ? getResources().getDrawable(R.drawable.missing_detail_indicator) : null;
        value.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Padding is set even when the drawable is null, which is harmless without a drawable.
        value.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.default_padding));
    }

    /**
     * Sets if the value is required.
     *
     * @param required
     *            true to display the missing indicator otherwise false.
     */
    public void setRequiresValue(Boolean required)
    {
        // A null argument throws a NullPointerException on unboxing.
        this.requiresValue = required;
        handleMissingValues();
    }
}
