/*
 * Backs an Android Spinner with two parallel arrays, the values and their display labels, and can
 * reserve position 0 for an extra empty row. The constructors set the hint on the spinner's parent
 * layout and store the two layout ids. The setters replace the arrays and call
 * notifyDataSetChanged so the spinner redraws. Each position lookup goes through
 * getNormalizedPosition, so the reserved row maps to index -1 and gives a null value and label.
 * getView draws the closed spinner face and getDropDownView draws the popup rows.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.util.ViewHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class LabelValueSpinnerAdapter<T> extends BaseAdapter {

    protected int dropDownResId;
    protected boolean isBolded = false;
    protected T[] values;
    protected String[] labels;
    protected boolean nullSupported = false;
    protected int itemResId;


    public LabelValueSpinnerAdapter(Spinner spinner, int itemLayoutResId, int dropDownResId, String hintText, String[] labels, T[] values) {
        if (spinner != null) {
            // When a spinner is given, its direct parent must be a FloatingLabelLayout or this
            // cast throws ClassCastException.
            FloatingLabelLayout layout = (FloatingLabelLayout) spinner.getParent();
            layout.setHintText(hintText);
        }

        this.itemResId = itemLayoutResId;
        this.dropDownResId = dropDownResId;
        this.labels = labels;
        this.values = values;
    }

    public LabelValueSpinnerAdapter(Spinner spinner, String displayHint, String[] labels, T[] values) {
        this(spinner, R.layout.spinner_label, R.layout.va_simple_list_item_single_choice, displayHint, labels, values);
    }

    public LabelValueSpinnerAdapter(Spinner spinner, String displayHint, T[] values) {
        this(spinner, R.layout.spinner_label, R.layout.va_simple_list_item_single_choice, displayHint, values);
    }

    /**
     * Passes null labels to the main constructor and then builds one label per value with
     * toString, so a null element in values throws NullPointerException here.
     */
    private LabelValueSpinnerAdapter(Spinner spinner, int itemLayoutResId, int dropDownResId, String displayHint, T[] values) {
        this(spinner, itemLayoutResId, dropDownResId, displayHint, null, values);

        labels = new String[this.values.length];
        for (int i = 0; i < this.values.length; i++) {
            labels[i] = this.values[i].toString();
        }
    }

    /**
     * Returns this so it can be chained onto construction. It does not call notifyDataSetChanged
     * itself, so a spinner already showing this adapter only sees the extra row on its next
     * refresh.
     */
    public LabelValueSpinnerAdapter<T> addNullFieldSupport(boolean nullSupported) {
        this.nullSupported = nullSupported;
        return this;
    }

    public T[] getValues() {
        return values;
    }

    public void setValues(T[] values) {
        this.values = values;

        // Create labels out of new values.
        this.labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // ObjectUtils.toString turns a null element into an empty string, which the popup then
            // shows as the blank option.
            labels[i] = ObjectUtils.toString(this.values[i]);
        }

        notifyDataSetChanged();
    }

    public void setValues(T[] values, String[] labels) {
        this.values = values;
        this.labels = labels;

        notifyDataSetChanged();
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabelBolded(boolean isBolded) {
        this.isBolded = isBolded;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // The shorter array bounds the count. For example, 3 labels, 4 values and null support on
        // give min(3, 4) + 1 = 4 rows. If either array is null the count is 0, even with null
        // support on.
        return this.labels == null || this.values == null ? 0 : Math.min(labels.length, values.length) + (nullSupported ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        // With null support on, position 0 becomes -1 and returns null, and position 2 returns
        // values[1].
        position = getNormalizedPosition(position);

        return position < 0 || values == null || position >= values.length ? null : values[position];
    }

    public String getLabel(int position) {
        position = getNormalizedPosition(position);
        return labels == null || position < 0 || position >= labels.length ? null : labels[position];
    }

    public int getNormalizedPosition(int position) {
        return position - (nullSupported ? 1 : 0);
    }

    // for top most view that is visible on screen (driven by position from getCount())
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(itemResId, parent, false);
        }

        String label = getLabel(position);

        // Both item layouts must contain a TextView with the id android.R.id.text1.
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(label);
        textView.setTypeface(null, isBolded ? Typeface.BOLD : Typeface.NORMAL);

        ViewHelper.setViewEnabled(convertView, parent.isEnabled()); // mirror the spinner's enabled state
        return convertView;
    }

    // for popup list of all items
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(dropDownResId, parent, false);
        }

        // A null or empty label, such as the reserved null row's, is replaced by the blank_option
        // string in the popup only. The closed view still shows the empty text.
        String label = StringUtils.isEmpty(getLabel(position))?parent.getContext().getString(R.string.blank_option):getLabel(position);

        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(label);
        return convertView;
    }
}
