/*
 * Shows feature categories as groups and their inventory features as children in an expandable
 * list, where each child row is a TriStateTextView tagged with its feature. refreshView reads that
 * tag to set the row's text, checked state and standout state. onItemClicked moves the feature on
 * to its next selection, stores it on the feature's config, then refreshes the same row. Because
 * the list reuses row views, the row's state comes from the tag and not from the view itself.
 */
package com.oblato.vadroid.inventory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.inventory.FeatureCategory;
import com.oblato.vadroid.model.inventory.FeatureSelection;
import com.oblato.vadroid.model.inventory.InventoryFeature;
import com.oblato.vadroid.util.dchelper.FeatureSelectionUtil;
import com.oblato.vadroid.view.TriStateTextView;

import java.util.List;

public class FeatureListAdapter extends BaseExpandableListAdapter {
    private List<FeatureCategory> list;

    /**
     * The given list is kept by reference, and getList returns that same list.
     */
    public FeatureListAdapter(List<FeatureCategory> list) {
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return (list != null) ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null category counts as having no children.
        FeatureCategory category = list.get(groupPosition);
        if (category == null) {
            return 0;
        }

        List<InventoryFeature> features = category.getFeatures();

        return (features == null) ? 0 : features.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        FeatureCategory category = list.get(groupPosition);
        return category.getFeatures().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            convertView = inflater.inflate(R.layout.feature_group, parent, false);
        }

        FeatureCategory category = (FeatureCategory) getGroup(groupPosition);

        // The inflated root itself is cast, so the feature_group layout's root must be a TextView.
        TextView tv = (TextView) convertView;
        tv.setText(category.getText());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            convertView = inflater.inflate(R.layout.feature_child, parent, false);

        }
        InventoryFeature feature = (InventoryFeature) getChild(groupPosition, childPosition);

        // The tag binds the reused row to this feature before refreshView reads it back.
        convertView.setTag(feature);

        refreshView(convertView);

        return convertView;
    }

    public static void refreshView(View v) {
        // Returns without change for any view that is not a TriStateTextView.
        if(!(v instanceof TriStateTextView)) return;

        Object tag = v.getTag();

        // A row is checked for any value other than null or FALSE, and standout only for STANDOUT,
        // so a STANDOUT feature is both checked and standout.
        if(tag != null && tag instanceof InventoryFeature) {
            InventoryFeature feature = (InventoryFeature) tag;

            ((TriStateTextView) v).setText(feature.getText());

            ((TriStateTextView) v).setChecked(feature.getValueOrDefault() != null && feature.getValueOrDefault() != FeatureSelection.FALSE);
            ((TriStateTextView) v).setStandout(feature.getValueOrDefault() == FeatureSelection.STANDOUT);
        }

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public List<FeatureCategory> getList() { return list; }

    public void onItemClicked(View view) {
        Object tag = view.getTag();

        if(tag != null && tag instanceof InventoryFeature) {
            InventoryFeature feature = (InventoryFeature) tag;
            // The user's choice takes priority over the default; with no user value, the cycle
            // starts from the default.
            FeatureSelection current = feature.getUserValue() == null ? feature.getDefaultValue() : feature.getUserValue();
            FeatureSelection next = FeatureSelectionUtil.next(current);

            // The next state is stored on the feature's config, and only this row is redrawn; the
            // adapter is not notified.
            feature.getFeatureConfig().setValue(next);

            refreshView(view);
        }

    }
}
