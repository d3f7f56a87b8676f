/*
 * Wraps two AppraisalInsightCarsLikeThisSegment values, filled by Gson from the keys "A" (active)
 * and "S" (sold). Setters fire change events only on a real change, equality covers both segments,
 * and the parcel form nests each segment as its own Parcelable.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalInsightCarsLikeThisSegment;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class AppraisalInsightCarsLikeThisResponseDC extends ObservableBean implements Parcelable {

    //region Fields
    @SerializedName("A")
    private AppraisalInsightCarsLikeThisSegment active;

    /**
     * Either segment may be null. A response without the key leaves it null, and writeParcelable
     * and readParcelable carry null through a parcel.
     */
    @SerializedName("S")
    private AppraisalInsightCarsLikeThisSegment sold;
    //endregion

    //region Property Getters and Setters
    public AppraisalInsightCarsLikeThisSegment getActive() {
        return this.active;
    }

    /**
     * Equality, not identity, decides the outcome. A different segment object that equals the
     * current one is dropped without being stored, so the old instance stays in place.
     */
    public void setActive(AppraisalInsightCarsLikeThisSegment active) {
        AppraisalInsightCarsLikeThisSegment oldValue = this.active;
        if (!ObjectUtils.equals(oldValue, active)) {
            this.active = active;
            firePropertyChange("active", oldValue, active);
        }
    }

    public AppraisalInsightCarsLikeThisSegment getSold() {
        return this.sold;
    }

    public void setSold(AppraisalInsightCarsLikeThisSegment sold) {
        AppraisalInsightCarsLikeThisSegment oldValue = this.sold;
        if (!ObjectUtils.equals(oldValue, sold)) {
            this.sold = sold;
            firePropertyChange("sold", oldValue, sold);
        }
    }
    //endregion

    //region Constructor
    /**
     * Default constructor
     */
    public AppraisalInsightCarsLikeThisResponseDC() {
        super();
    }
    //endregion

    //region Equals and HashCode

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppraisalInsightCarsLikeThisResponseDC)) return false;
        AppraisalInsightCarsLikeThisResponseDC dc = (AppraisalInsightCarsLikeThisResponseDC) o;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.active, dc.active);
        equalsBuilder.append(this.sold, dc.sold);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // The seeds must stay odd and non-zero for HashCodeBuilder. The result depends on the
        // segments' own hashCode.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1353,565);
        hashCodeBuilder.append(this.active);
        hashCodeBuilder.append(this.sold);
        return hashCodeBuilder.toHashCode();
    }
    //endregion

    //region Parcelable Implementation
    protected AppraisalInsightCarsLikeThisResponseDC(Parcel in) {
        super();
        // Reads active before sold, matching writeToParcel; the class loader lets Parcel load the
        // segment class named in the stream.
        this.setActive((AppraisalInsightCarsLikeThisSegment) in.readParcelable(getClass().getClassLoader()));
        this.setSold((AppraisalInsightCarsLikeThisSegment) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed through so that each nested segment writes under the same flags as
        // this object.
        dest.writeParcelable(this.getActive(), flags);
        dest.writeParcelable(this.getSold(), flags);
    }

    /**
     * Android looks up this field by name; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<AppraisalInsightCarsLikeThisResponseDC> CREATOR = new Creator<AppraisalInsightCarsLikeThisResponseDC>() {
        @Override
        public AppraisalInsightCarsLikeThisResponseDC createFromParcel(Parcel in) {
            return new AppraisalInsightCarsLikeThisResponseDC(in);
        }

        @Override
        public AppraisalInsightCarsLikeThisResponseDC[] newArray(int size) {
            return new AppraisalInsightCarsLikeThisResponseDC[size];
        }
    };
    //endregion

}
