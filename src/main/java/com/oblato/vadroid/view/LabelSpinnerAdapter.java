/*
 * Spinner adapter over two parallel string arrays. The label at a position is what is displayed,
 * the value at the same position is what getItem returns, and getPosition maps a value back to its
 * position. Closed and dropdown rows use separate layouts, and each must contain a TextView with
 * id android.R.id.text1.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A basic adapter that handles just the label text and no sub-views below the label.
 * This adapter can have separate layouts for the items in the popup of the spinner
 * and the current selected item display.
 */
public class LabelSpinnerAdapter extends BaseAdapter {

    private Context context;
    private String[] itemLabels;
    private String[] itemValues;
    private int itemResourceId;
    private int dropDownResourceId;

    /**
     * labels and values are string-array resource ids, read once here.
     */
    public LabelSpinnerAdapter(Context context, int labels, int values, int itemResourceId, int dropDownResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.dropDownResourceId = dropDownResourceId;
        this.itemLabels = context.getResources().getStringArray(labels);
        this.itemValues = this.context.getResources().getStringArray(values);
    }

    /**
     * One array serves as both labels and values, so getItem returns the displayed text.
     */
    public LabelSpinnerAdapter(Context context, String[] items, int itemResourceId, int dropDownResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.dropDownResourceId = dropDownResourceId;
        this.itemLabels = items;
        this.itemValues = items;
    }

    public LabelSpinnerAdapter(Context context, String[] itemLabels, String[] itemValues, int itemResourceId, int dropDownResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.dropDownResourceId = dropDownResourceId;
        this.itemLabels = itemLabels;
        this.itemValues = itemValues;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // Entries past the end of the shorter array are ignored; for example, 5 labels and 3
        // values give a count of 3.
        return itemLabels == null ? 0 : Math.min(itemLabels.length, itemValues.length);
    }

    @Override
    public Object getItem(int position) {
        // Returns the value at the position, not the label shown for it.
        return itemValues[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, itemResourceId);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, dropDownResourceId);
    }

    /**
     * A recycled view is reused without inflating and is assumed to come from the same layout, so
     * it still holds text1.
     */
    public View getView(int position, View convertView, ViewGroup parent, int layoutResourceId) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResourceId, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(itemLabels[position]);
        return convertView;
    }

    /**
     * Returns the first position whose value equals the argument, or -1 if none does; a null
     * argument matches nothing because String.equals(null) is false.
     */
    public int getPosition(String value) {
        for (int i = 0; i < itemValues.length; i++) {
            if (itemValues[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
