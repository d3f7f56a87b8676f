/*
 * Pairs a recommendation column with a sort direction, read from JSON by Gson, observed through
 * change events, compared by value and passed through Parcels. Both fields are enums.
 * ParcelableHelper writes and reads them as a matched pair in a fixed order, column first.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.stocking.RecommendationColumn;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RecommendationSortColumnDC extends ObservableBean implements Parcelable {
    @SerializedName("Column")
    private RecommendationColumn column;
    
    @SerializedName("SortDirection")
    private SortDirection sortDirection;
    
    public RecommendationSortColumnDC() {
    }
    
    public RecommendationColumn getColumn() {
        return column;
    }
    
    /**
     * Fires a change only when the enum constant differs. Setting the current constant again, or
     * null over null, does nothing.
     */
    public void setColumn(final RecommendationColumn column) {
        final RecommendationColumn oldColumn = this.column;
        if (!ObjectUtils.equals(oldColumn, column)) {
            this.column = column;
            firePropertyChange("column", oldColumn, column);
        }
    }
    
    public SortDirection getSortDirection() {
        return sortDirection;
    }
    
    public void setSortDirection(final SortDirection sortDirection) {
        final SortDirection oldSortDirection = this.sortDirection;
        if (!ObjectUtils.equals(oldSortDirection, sortDirection)) {
            this.sortDirection = sortDirection;
            firePropertyChange("sortDirection", oldSortDirection, sortDirection);
        }
    }
    
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof RecommendationSortColumnDC)) {
            return false;
        }
        
        final RecommendationSortColumnDC dc = (RecommendationSortColumnDC)obj;
        
        final EqualsBuilder builder = new EqualsBuilder();
        // Enum constants are singletons, so EqualsBuilder's equals call here amounts to an
        // identity check, and two nulls count as equal.
        builder.append(column, dc.column);
        builder.append(sortDirection, dc.sortDirection);
        return builder.isEquals();
    }
    
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. Enum hashCode is identity-based, so the
        // result can differ between process runs and should not be stored. With both fields null
        // it is 1297 * 269 * 269 = 93,852,217.
        final HashCodeBuilder builder = new HashCodeBuilder(1297, 269);
        builder.append(column);
        builder.append(sortDirection);
        return builder.toHashCode();
    }
    
    /**
     * Reads column and then sortDirection with the enum helper, the same order writeToParcel uses.
     * Swapping either side would hand each setter the other enum's data.
     */
    protected RecommendationSortColumnDC(final Parcel in) {
        this.setColumn(ParcelableHelper.readEnum(in, RecommendationColumn.class));
        this.setSortDirection(ParcelableHelper.readEnum(in, SortDirection.class));
    }
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelableHelper.writeEnum(dest, this.getColumn());
        ParcelableHelper.writeEnum(dest, this.getSortDirection());
    }
}
