/*
 * Holds a total count, a list of YearMakeModel records and a done flag, which Gson maps from JSON
 * through the SerializedName keys and which Android passes between components as a Parcelable. A
 * setter stores a value and fires a property change with the old and new values only when
 * ObjectUtils.equals finds them different. The Parcel constructor sends each value through its
 * setter in the order writeToParcel writes them. equals and hashCode use the same three fields, so
 * equal objects hash alike.
 */
package com.oblato.vadroid.gen.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.vehicle.YearMakeModel;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class YearMakeModelSyncDC extends ObservableBean implements Parcelable {
    @SerializedName("TotalCount")
    private int totalCount;
    
    @SerializedName("Records")
    private List<YearMakeModel> records;
    
    @SerializedName("Done")
    private boolean done;
    
    
    /**
     * constructor
     */
    public YearMakeModelSyncDC() {
    }
    
    /**
     * @return the totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }
    
    /**
     * @param totalCount the totalCount to set
     */
    public void setTotalCount(int totalCount) {
        int oldTotalCount = this.totalCount;
        
        // Both ints are boxed and compared by value, so setting 7 over 7 leaves the field alone
        // and fires no event.
        if (!ObjectUtils.equals(oldTotalCount, totalCount)) {
            this.totalCount = totalCount;
            firePropertyChange("totalCount", oldTotalCount, totalCount);
        }
        
    }
    
    /**
     * @return the records
     */
    public List<YearMakeModel> getRecords() {
        // This returns the stored list reference and not a copy, so adding or removing elements
        // through it changes this bean and fires no property change.
        return records;
    }
    
    /**
     * @param records the records to set
     */
    public void setRecords(List<YearMakeModel> records) {
        List<YearMakeModel> oldRecords = this.records;
        
        // ObjectUtils.equals is null-safe and uses List.equals. A different list with the same
        // elements in the same order is not stored, the old instance stays, and no event fires.
        if (!ObjectUtils.equals(oldRecords, records)) {
            this.records = records;
            firePropertyChange("records", oldRecords, records);
        }
        
    }
    
    /**
     * @return the done
     */
    public boolean getDone() {
        return done;
    }
    
    /**
     * @param done the done to set
     */
    public void setDone(boolean done) {
        boolean oldDone = this.done;
        
        if (!ObjectUtils.equals(oldDone, done)) {
            this.done = done;
            firePropertyChange("done", oldDone, done);
        }
        
    }
    
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof YearMakeModelSyncDC)) {
            return false;
        }
        
        final YearMakeModelSyncDC other = (YearMakeModelSyncDC)obj;
        
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        
        equalsBuilder.append(totalCount, other.totalCount);
        equalsBuilder.append(records, other.records);
        equalsBuilder.append(done, other.done);
        
        return equalsBuilder.isEquals();
    }
    
    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. Each append multiplies the running
        // total by 1013 and adds the field's hash, so a totalCount of 2 first gives 463 * 1013 + 2
        // = 469021.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(463, 1013);
        
        hashCodeBuilder.append(totalCount);
        hashCodeBuilder.append(records);
        hashCodeBuilder.append(done);
        
        return hashCodeBuilder.toHashCode();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Restores the values in the order written by writeToParcel.
     */
    protected YearMakeModelSyncDC(Parcel in) {
        // writeValue boxes the int getTotalCount result, so the Integer cast here unboxes a
        // non-null value. These three reads must match the write order in writeToParcel, or every
        // field is misread.
        this.setTotalCount((Integer)in.readValue(getClass().getClassLoader()));
        this.setRecords(ParcelableHelper.readList(getClass().getClassLoader(), in, YearMakeModel.class));
        this.setDone(ParcelableHelper.readBoolean(in));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getTotalCount());
        ParcelableHelper.writeList(dest, this.getRecords());
        ParcelableHelper.writeBoolean(dest, this.getDone());
    }
}
