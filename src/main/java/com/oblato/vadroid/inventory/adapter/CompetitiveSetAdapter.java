/*
 * Shows a competitive set's grouping fields as an expandable list, with one header per field and
 * one checkable row per field value. The set must be passed to setCompetitiveSet after
 * setEnrollment, and also after setVehicle when the enrollment allows several model years. In that
 * case a "ModelYear" field built from the set's selectable years is added to the end of the
 * grouping fields. Group and child lookups all read that same list, so it must not change without
 * a new setCompetitiveSet call.
 */
package com.oblato.vadroid.inventory.adapter;

import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.model.competitivesets.CompetitiveSet;
import com.oblato.vadroid.model.competitivesets.GroupingField;
import com.oblato.vadroid.model.competitivesets.GroupingFieldValue;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.SelectableYear;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.ViewHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class CompetitiveSetAdapter extends BaseExpandableListAdapter {
    /**
     * Null until setCompetitiveSet runs; getGroupCount then reports zero groups.
     */
    private CompetitiveSet compSet;
    private Vehicle vehicle;
    private Enrollment enrollment;

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setEnrollment(Enrollment enrollment) {
        this.enrollment = enrollment;
    }

    public void setCompetitiveSet(CompetitiveSet compSet) {
        // Dereferences enrollment without a check, so setEnrollment must come first.
        boolean accessModelYears = enrollment.hasAccess(Feature.RANKING_ALLOW_MULTIPLE_MODEL_YEARS);
        // Only the last field is checked, so passing the same set again does not append a second
        // model-year field.
        boolean modelYearsAdded =  compSet.getGroupingFields() != null && compSet.getGroupingFields().size() > 0 && ObjectUtils.equals(compSet.getGroupingFields().get(compSet.getGroupingFields().size() - 1).getId(), "ModelYear");
        if (accessModelYears && !modelYearsAdded) {
            this.compSet = compSet;

            // Extra grouping field that lets the user pick several model years
            GroupingField modelYearCategory = new GroupingField();
            modelYearCategory.setIsSelected(true);
            modelYearCategory.setId("ModelYear");
            modelYearCategory.setTitle(VaDroid.get().getString(R.string.expand_to_multi_model_years));
            // The vehicle's own year becomes the field value, which makes that row the bold
            // "recommended" one in getChildView.
            modelYearCategory.setValue(ObjectUtils.toString(vehicle.getModelYear()));
            List<GroupingFieldValue> modelYears = Lists.newArrayList();
            modelYearCategory.setValues(modelYears);

            for (SelectableYear year : compSet.getSelectableYears()) {
                int modelYear = year.getModelYear();
                GroupingFieldValue value = new GroupingFieldValue();
                // A year starts checked if it is the vehicle's year or already in the set's
                // criteria.
                value.setIsSelected(modelYear == vehicle.getModelYear() || compSet.getCriteria().getModelYears().contains(modelYear));
                value.setValue(Integer.toString(modelYear));
                // The vehicle's own year cannot be unchecked, because getChildView disables
                // read-only rows.
                value.setReadOnly(modelYear == vehicle.getModelYear());
                if (year.getSameModel()) {
                    value.setText(Integer.toString(modelYear));
                } else {
                    // A trailing asterisk marks a year where getSameModel is false, for example
                    // "2019*".
                    value.setText(modelYear + "*");
                }
                modelYears.add(value);
            }


            // With a null field list the model-year field is built but dropped, and the set is
            // stored with no groups.
            if (this.compSet.getGroupingFields() != null) {
                this.compSet.getGroupingFields().add(modelYearCategory);
            }
        } else {
            this.compSet = compSet;
        }

        notifyDataSetChanged();
    }

    /**
     * Returns null when the group or its values are null, which leaves the header text empty.
     */
    private String formatGroupDescription(GroupingField group) {
        if(group == null || group.getValues() == null) return null;

        int opts = 0;
        GroupingFieldValue firstOpt = null;

        for(GroupingFieldValue f : group.getValues()) {
        	if(f.isSelectedByGroup(group)) {
        		opts++;
        		firstOpt = f;
        	}
        }

        // A single selection is shown inline. Title "Trim" with only "LX" selected gives "TRIM:
        // LX", while zero or several selections give just "TRIM".
        if(opts == 1) {
        	return StringUtils.upperCase(group.getTitle() + ": " + firstOpt.getText());
        }
        else {
        	return StringUtils.upperCase(group.getTitle());
        }
    }

    @Override
    public int getGroupCount() {
        return (compSet == null || compSet.getGroupingFields() == null) ? 0 : compSet.getGroupingFields().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Unlike getGroupCount, this does not check for a null set or list, since the list view
        // only asks for positions below the group count.
        GroupingField group = compSet.getGroupingFields().get(groupPosition);
        return (group == null || group.getValues() == null) ? 0 : group.getValues().size();
    }

    @Override
    public GroupingField getGroup(int groupPosition) {
        return compSet.getGroupingFields().get(groupPosition);
    }

    @Override
    public GroupingFieldValue getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getValues().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Group position goes in the high 32 bits and child position in the low 32 bits. Group 1,
        // child 2 gives 4294967298, so ids stay unique across groups.
        return ((long) groupPosition << 32) | childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come only from positions, so they stay stable only while the field and value lists
        // keep their order.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            convertView = inflater.inflate(R.layout.configurator_field, parent, false);
        }

        GroupingField groupField = getGroup(groupPosition);

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);

        tv.setText(formatGroupDescription(groupField));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            convertView = inflater.inflate(R.layout.simple_title_value_checkable_text_item, parent, false);
        }

        GroupingField groupField = getGroup(groupPosition);

        GroupingFieldValue groupFieldValue = getChild(groupPosition, childPosition);

        CheckedTextView cb = (CheckedTextView)convertView.findViewById(R.id.checkbox);

        // A row is bold when its value equals the group's own value, such as the vehicle's year in
        // the model-year group.
        boolean isRecommended = ObjectUtils.equals(groupFieldValue.getValue(), groupField.getValue());
        String t = groupFieldValue.getText();

        cb.setTypeface(null, isRecommended ? Typeface.BOLD: Typeface.NORMAL);
        cb.setEnabled(!groupFieldValue.getReadOnly());
        // The checked state is recomputed on every bind, because recycled views still hold the
        // previous row's state.
        cb.setChecked(groupFieldValue.isSelectedByGroup(groupField));
        cb.setEnabled(!groupFieldValue.getReadOnly());

        // With a count, the text and count go through ViewHelper's two-line format. Both paths go
        // through Html.fromHtml, so markup in the text is rendered.
        cb.setText(Html.fromHtml(groupFieldValue.getCount() != null ? ViewHelper.formatTwoLineText(parent.getContext(), t, groupFieldValue.getCount().toString()) : t));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row can be selected, even read-only ones, although their checkbox is disabled.
        return true;
    }
}
