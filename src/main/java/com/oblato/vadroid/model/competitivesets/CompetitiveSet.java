/*
 * Wraps the generated competitive-set data class with a dirty flag, parcel support, request
 * building and table callbacks. serialize() keeps only the selected grouping fields other than
 * model year, each with just its selected values. buildRequest() turns a set, an inventory record
 * and an enrollment into a request. When multiple model years are allowed, it first folds the
 * selected model years into the criteria. The callbacks read averages and vehicle counts from
 * getData() and return null when that data is absent.
 */
package com.oblato.vadroid.model.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Lists;
import com.oblato.vadroid.appraisal.CompetitiveSetTableAdapter;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.gen.competitivesets.CompetitiveSetCriteriaDC;
import com.oblato.vadroid.gen.competitivesets.CompetitiveSetDC;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.ArrayList;
import java.util.List;

public class CompetitiveSet extends CompetitiveSetDC implements CompetitiveSetTableAdapter.CompetitiveSetCallbacks {
    /**
     * Unparceling goes through the Parcel constructor, which hands all reading to the superclass.
     */
    public static final Parcelable.Creator<CompetitiveSet> CREATOR = new Parcelable.Creator<CompetitiveSet>() {
        @Override
        public CompetitiveSet createFromParcel(Parcel source) {
            return new CompetitiveSet(source);
        }

        @Override
        public CompetitiveSet[] newArray(int size) {
            return new CompetitiveSet[size];
        }
    };

    public CompetitiveSet() { }
    public CompetitiveSet(Parcel p) { super(p); }

    /**
     * The Parcel constructor never sets this flag, so a set rebuilt from a parcel starts with it
     * false.
     */
    private boolean isDirty;

    public boolean isDirty() {
        return isDirty;
    }

    public void setDirty(boolean dirty) {
        this.isDirty = dirty;
    }

    /**
     * Builds fresh GroupingField and GroupingFieldValue objects rather than reusing the originals.
     * A field with no selected values still appears, with an empty list. A null grouping-field
     * list yields an empty result.
     */
    public List<GroupingField> serialize() {
        List<GroupingField> result = Lists.newArrayList();
        if((null != this.getGroupingFields()))
            for (GroupingField eachGroupingField : this.getGroupingFields()) {
                if (eachGroupingField.getIsSelected() && !GroupingField.MODEL_YEAR.equals(eachGroupingField.getId())) {
                    GroupingField newInstance = new GroupingField();
                    newInstance.setId(eachGroupingField.getId());
                    newInstance.setValues(new ArrayList<GroupingFieldValue>());
                    newInstance.setValue(eachGroupingField.getValue());
                    newInstance.setIsSelected(eachGroupingField.getIsSelected());

                    for (GroupingFieldValue eachGroupingFieldValue : eachGroupingField.getValues()) {
                        if (eachGroupingFieldValue.getIsSelected()) {
                            GroupingFieldValue groupingFieldValueInstance = new GroupingFieldValue();
                            groupingFieldValueInstance.setIsSelected(eachGroupingFieldValue.getIsSelected());
                            groupingFieldValueInstance.setValue(eachGroupingFieldValue.getValue());
                            newInstance.getValues().add(groupingFieldValueInstance);
                        }
                    }
                    result.add(newInstance);
                }
            }
        return result;
    }


    public static CompetitiveSetRequest buildRequest(CompetitiveSet set, InventoryRecord inventoryRecord, Enrollment trimGuideEnrollment){
        CompetitiveSetRequest request = new CompetitiveSetRequest();

        // Without the feature, or with no grouping fields, the original set comes back unchanged.
        // The request then carries its grouping fields, model year included, and its own criteria.
        CompetitiveSet augmentedSet = getAugmentedCompetitiveSet(set, trimGuideEnrollment);
        request.setGroupingFields(augmentedSet.getGroupingFields());
        request.setCriteria(augmentedSet.getCriteria());
        request.setListPrice(inventoryRecord.getPrice());
        request.setInventoryRecord(inventoryRecord);

        return request;
    }


    private static CompetitiveSet getAugmentedCompetitiveSet(CompetitiveSet original, Enrollment trimGuideEnrollment){
        CompetitiveSet augmentedSet = original;
        if (trimGuideEnrollment.hasAccess(Feature.RANKING_ALLOW_MULTIPLE_MODEL_YEARS) && original.getGroupingFields() != null) {
            // Criteria and grouping fields are edited on the object that deepCopy returns from the
            // CREATOR.
            augmentedSet = ParcelableHelper.deepCopy(original, CompetitiveSet.CREATOR);
            // updateCriteria must run before updateGroupingFields, because it reads the model-year
            // field that the second step removes.
            updateCriteria(augmentedSet);
            updateGroupingFields(augmentedSet);
        }
        return augmentedSet;
    }

    private static void updateCriteria(CompetitiveSet augmentedSet){
        CompetitiveSetCriteriaDC criteria = augmentedSet.getCriteria();
        for (GroupingField field : augmentedSet.getGroupingFields()) {
            if( !GroupingField.MODEL_YEAR.equals(field.getId()))
                continue;

            // Any model years already in the criteria are replaced. If no model-year field exists,
            // they are left as they were.
            criteria.getModelYears().clear();
            for (GroupingFieldValue value : field.getValues()) {
                if (value.getIsSelected()) {
                    // Integer.decode turns text such as "2021" into 2021. It throws
                    // NumberFormatException for text that is not a number.
                    criteria.getModelYears().add(Integer.decode(value.getValue()));
                }
            }
            // Only the first model-year field is read.
            break;
        }
    }

    private static void updateGroupingFields(CompetitiveSet augmentedSet){
        List<GroupingField> groupingFields = augmentedSet.getGroupingFields();
        // Model-year entries are dropped here, so the request carries model years only through the
        // criteria list.
        for(int i=0; i< groupingFields.size(); i++){
            if(GroupingField.MODEL_YEAR.equals(groupingFields.get(i).getId())){
                groupingFields.remove(i);
            }
        }
    }


    /**
     * Every column index gets the same answer: the table is a fixed grid of 3 rows by 2 columns.
     */
    @Override
    public int getColumnCount(int columnIndex) {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 3;
    }

    @Override
    public Integer getNumberOfVehicles() {
        return (getData() == null || getData().getVehicles() == null) ? null : getData().getVehicles().size();
    }

    @Override
    public Integer getAverageOdometer() {
        Double val = (getData() == null) ? null : getData().getAverageOdometer();
        // Math.round then an int cast turns an average of 12345.5 into 12346.
        return (val != null) ? (int) Math.round(val) : null;
    }

    @Override
    public Integer getAverageMarketPrice() {
        Double val = (getData() == null) ? null : getData().getAverage();
        return (val != null) ? (int) Math.round(val) : null;
    }

    @Override
    public Integer getOdometerAdjustment() { return null; }
}
