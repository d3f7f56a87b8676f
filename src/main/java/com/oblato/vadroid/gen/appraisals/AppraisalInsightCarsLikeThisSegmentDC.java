/*
 * Groups three AppraisalInsightCarsLikeThisSegmentData entries into an observable, comparable and
 * parcelable bean. Each setter fires a change event only when the new value differs from the
 * stored one. equals and hashCode cover all three entries. The parcel form writes each entry as a
 * nested Parcelable in a fixed order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalInsightCarsLikeThisSegmentData;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Holds three segment-data entries. The JSON keys map by annotation, not by field name: "LM" fills
 * likeMine, "YMM" fills yearMakeModel and "MM" fills makeModel. Keep that mapping in mind when
 * renaming fields or keys.
 */
@SuppressWarnings("unused")
public class AppraisalInsightCarsLikeThisSegmentDC extends ObservableBean implements Parcelable {

    //region Fields
    @SerializedName("LM")
    private AppraisalInsightCarsLikeThisSegmentData likeMine;

    @SerializedName("YMM")
    private AppraisalInsightCarsLikeThisSegmentData yearMakeModel;

    /**
     * Any of the three entries may be null when its key is missing; all three share one type, so
     * only field position tells them apart.
     */
    @SerializedName("MM")
    private AppraisalInsightCarsLikeThisSegmentData makeModel;
    //endregion

    //region Property Getters and Setters
    public AppraisalInsightCarsLikeThisSegmentData getLikeMine() {
        return this.likeMine;
    }

    /**
     * The event name is the Java field name likeMine, not the JSON key. Setting an entry equal to
     * the current one, or null over null, fires nothing.
     */
    public void setLikeMine(AppraisalInsightCarsLikeThisSegmentData likeMine) {
        AppraisalInsightCarsLikeThisSegmentData oldValue = this.likeMine;
        if (!ObjectUtils.equals(oldValue, likeMine)) {
            this.likeMine = likeMine;
            firePropertyChange("likeMine", oldValue, likeMine);
        }
    }

    public AppraisalInsightCarsLikeThisSegmentData getYearMakeModel() {
        return this.yearMakeModel;
    }

    public void setYearMakeModel(AppraisalInsightCarsLikeThisSegmentData yearMakeModel) {
        AppraisalInsightCarsLikeThisSegmentData oldValue = this.yearMakeModel;
        if (!ObjectUtils.equals(oldValue, yearMakeModel)) {
            this.yearMakeModel = yearMakeModel;
            firePropertyChange("yearMakeModel", oldValue, yearMakeModel);
        }
    }

    public AppraisalInsightCarsLikeThisSegmentData getMakeModel() {
        return this.makeModel;
    }

    public void setMakeModel(AppraisalInsightCarsLikeThisSegmentData makeModel) {
        AppraisalInsightCarsLikeThisSegmentData oldValue = this.makeModel;
        if (!ObjectUtils.equals(oldValue, makeModel)) {
            this.makeModel = makeModel;
            firePropertyChange("makeModel", oldValue, makeModel);
        }
    }
    //endregion

    //region Constructor
    /**
     * Default constructor
     */
    public AppraisalInsightCarsLikeThisSegmentDC() {
        super();
    }
    //endregion

    //region Equals and HashCode

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppraisalInsightCarsLikeThisSegmentDC)) return false;
        AppraisalInsightCarsLikeThisSegmentDC dc = (AppraisalInsightCarsLikeThisSegmentDC) o;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        // Two instances are equal when each pair of entries is equal by its own equals, with null
        // matching only null.
        equalsBuilder.append(this.likeMine, dc.likeMine);
        equalsBuilder.append(this.yearMakeModel, dc.yearMakeModel);
        equalsBuilder.append(this.makeModel, dc.makeModel);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder rejects even or zero seeds with IllegalArgumentException. The field list
        // must stay the same as in equals.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(961,467);
        hashCodeBuilder.append(this.likeMine);
        hashCodeBuilder.append(this.yearMakeModel);
        hashCodeBuilder.append(this.makeModel);
        return hashCodeBuilder.toHashCode();
    }
    //endregion

    //region Parcelable Implementation
    protected AppraisalInsightCarsLikeThisSegmentDC(Parcel in) {
        // Reads in the order likeMine, yearMakeModel, makeModel, the same order writeToParcel
        // uses. All three share one type, so reordering one side would put one entry's data into
        // another field with no error.
        super();
        this.setLikeMine((AppraisalInsightCarsLikeThisSegmentData) in.readParcelable(getClass().getClassLoader()));
        this.setYearMakeModel((AppraisalInsightCarsLikeThisSegmentData) in.readParcelable(getClass().getClassLoader()));
        this.setMakeModel((AppraisalInsightCarsLikeThisSegmentData) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each entry's class name before its data, which readParcelable
        // uses to rebuild it; a null entry is written as a null marker and read back as null.
        dest.writeParcelable(this.getLikeMine(), flags);
        dest.writeParcelable(this.getYearMakeModel(), flags);
        dest.writeParcelable(this.getMakeModel(), flags);
    }
    //endregion

}
