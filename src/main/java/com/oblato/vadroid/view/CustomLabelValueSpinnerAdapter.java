/*
 * Extends LabelValueSpinnerAdapter with an optional custom entry added after the regular rows.
 * Once addCustomFieldSupport(true) is set, getCount adds one row and getDropDownView shows
 * defaultCustomLabel for it. The last slot of the labels array then holds a custom label set
 * through setCustomLabel. The closed spinner view shows that custom label at position 0 when it is
 * non-null, and records whatever text it draws in currentLabel.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblato.vadroid.R;

import org.apache.commons.lang3.StringUtils;

public class CustomLabelValueSpinnerAdapter<T> extends LabelValueSpinnerAdapter {

    /**
     * Read by getCount, getView and getDropDownView, so it changes both the row count and which
     * rows show the custom labels.
     */
    private boolean customSupported = false;
    /**
     * Changed only through setCustomLabel and setIsCustomLabel; the drawing methods here never
     * read it.
     */
    private boolean isCustomLabel = false;
    private LayoutInflater inflater;
    private String currentLabel;
    private String defaultCustomLabel;

    public CustomLabelValueSpinnerAdapter(Spinner spinner, int dropDownResId, String nullLabel,
                                    String[] labels, final T[] values, String defaultCustomLabel) {
        // Passes a fixed single-choice list item layout to the superclass, alongside the caller's
        // drop-down layout.
        super(spinner, dropDownResId, R.layout.va_simple_list_item_single_choice, nullLabel, labels, values);
        this.defaultCustomLabel = defaultCustomLabel;
        this.inflater = (LayoutInflater) spinner.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addCustomFieldSupport(boolean addCustom) {
        this.customSupported = addCustom;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemResId, parent, false);
        }
        boolean customIndex = false;

        //determines if user has selected custom entry
        if (customSupported && position == 0){
            // A non-null last label means a custom value has been set, so position 0 shows it in
            // place of its regular label.
            if (labels[labels.length-1] != null) customIndex = true;
        }

        // currentLabel keeps the text last drawn in the closed view and is what getCurrentLabel
        // returns.
        currentLabel = customIndex ? labels[labels.length-1] : getLabel(position);       //preselected custom values are in labels[]
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(currentLabel);
        ((TextView) convertView.findViewById(android.R.id.text1)).setTypeface(null, isBolded ? Typeface.BOLD : Typeface.NORMAL);

        return convertView;
    }

    @Override
    public int getCount() {
        int customIndex = customSupported ? 1 : 0;
        // Example: 3 labels, 3 values, no null entry and custom support give 3 + 0 + 1 = 4 rows;
        // if the arrays differ in length, only the shorter one counts.
        return labels == null || values == null ? 0
                : Math.min(labels.length, values.length) + (nullSupported ? 1 : 0) + customIndex;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        if (convertView == null) {
            convertView = inflater.inflate(dropDownResId, parent, false);
        }

        //the extra custom entry shows the default custom label
        String text = (customSupported && (position == labels.length)) ? defaultCustomLabel :
                 StringUtils.isEmpty(getLabel(position)) ? parent.getContext().getString(R.string.blank_option): getLabel(position);

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);

        return convertView;
    }

    public void setCustomLabel(String label) {
        if (customSupported) {
            // Overwrites the final entry of the labels array, which getView reads back at position
            // 0; passing null clears the custom label and sets isCustomLabel to false.
            labels[labels.length - 1] = label;          //labels array is updated
            notifyDataSetChanged();
            setIsCustomLabel(label != null);
        }
    }

    public String getCurrentLabel() {
        // Null until getView has drawn at least once.
        return currentLabel;
    }

    public boolean getIsCustomLabel() { return isCustomLabel;}

    public void setIsCustomLabel(boolean customLabel) { isCustomLabel = customLabel;}
}
