/*
 * Appraisal list filters that can be parcelled. The no-arg constructor sets a default sort of most
 * recently modified first, and getFiltersNum counts how many filter criteria are currently set.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalFiltersDC;
import com.oblato.vadroid.gen.appraisals.AppraisalSortColumnDC;
import com.oblato.vadroid.model.SortDirection;

import java.util.Collections;

public class AppraisalFilters extends AppraisalFiltersDC {

    public static final Parcelable.Creator<AppraisalFilters> CREATOR = new Parcelable.Creator<AppraisalFilters>() {

        @Override
        public AppraisalFilters createFromParcel(Parcel in) {
            return new AppraisalFilters(in);
        }

        @Override
        public AppraisalFilters[] newArray(int size) {
            return new AppraisalFilters[size];
        }
    };

    /**
     * Only this constructor applies the default sort, so instances rebuilt from a Parcel keep
     * whatever sort the superclass read.
     */
    public AppraisalFilters() {
        /* Initialize with some default sorts */
        AppraisalSortColumn sortColumn = new AppraisalSortColumn();
        sortColumn.setColumn (AppraisalColumn.MODIFIED);
        sortColumn.setSortDirection (SortDirection.DESC);
        // Collections.singletonList is immutable, so callers must replace the sort list through
        // setSortBy rather than add to it.
        setSortBy (Collections.singletonList(sortColumn));
    }

    public AppraisalFilters(Parcel in) {
        super(in);
    }

    /**
     * Counts one for each set criterion, thirteen at most: each counts when non-null, except that
     * the exit strategy type list must also be non-empty and search counts only when includeSearch
     * is true. Example: completed, appraiser and search set with an empty exit type list gives 3
     * with includeSearch and 2 without.
     */
    public int getFiltersNum(boolean includeSearch) {
        int filtersNum = 0;
        if(getCompleted() != null){
            filtersNum++;
        }
        if(getBumped() != null){
            filtersNum++;
        }
        if(getHasImages() != null){
            filtersNum++;
        }
        if(getTakenIn() != null){
            filtersNum++;
        }
        if(getAppraiser() != null){
            filtersNum++;
        }
        if(getSalesperson() != null){
            filtersNum++;
        }
        if(getSource() != null){
            filtersNum++;
        }
        if(getSearch() != null && includeSearch){
            filtersNum++;
        }
        if(getExitStrategyTypes() != null && !getExitStrategyTypes().isEmpty()){
            filtersNum++;
        }
        if(getCreatedDaySpan() != null) {
            filtersNum++;
        }
        if(getLastModifiedDaySpan() != null) {
            filtersNum++;
        }
        if (getRecall() != null) {
            filtersNum++;
        }
        if (getCentralized() != null) {
            filtersNum++;
        }
        return filtersNum;
    }

}
