/*
 * Describes a request that ties an appraisal to a buy list, with a target day supply and free-text
 * notes. It is a Gson-mapped bean whose setters store a value and call firePropertyChange only
 * when the value actually changes. The bean moves across Android Parcels through writeToParcel and
 * the protected constructor, which must stay in the same order of string, value and string. Equals
 * and hashCode are built from all three fields, so any field that differs makes two requests
 * unequal.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalBuyListRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("BuyListId")
    private String buyListId;

    /**
     * A boxed Integer lets a missing JSON value stay null instead of turning into 0.
     */
    @SerializedName("TargetDaySupply")
    private Integer targetDaySupply;

    @SerializedName("Notes")
    private String notes;

    public AppraisalBuyListRequestDC() {
    }

    public String getBuyListId() {
        return buyListId;
    }

    public void setBuyListId(String buyListId) {
        String oldBuyListId = this.buyListId;
        if (!ObjectUtils.equals(oldBuyListId, buyListId)) {
            this.buyListId = buyListId;
            firePropertyChange("buyListId", oldBuyListId, buyListId);
        }
    }

    public Integer getTargetDaySupply() {
        return targetDaySupply;
    }

    public void setTargetDaySupply(Integer targetDaySupply) {
        Integer oldTargetDaySupply = this.targetDaySupply;
        // Null-safe comparison: replacing 30 with an equal Integer of 30 stores nothing and fires
        // no change.
        if (!ObjectUtils.equals(oldTargetDaySupply, targetDaySupply)) {
            this.targetDaySupply = targetDaySupply;
            firePropertyChange("targetDaySupply", oldTargetDaySupply, targetDaySupply);
        }
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        String oldNotes = this.notes;
        if (!ObjectUtils.equals(oldNotes, notes)) {
            this.notes = notes;
            firePropertyChange("notes", oldNotes, notes);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppraisalBuyListRequestDC)) return false;

        AppraisalBuyListRequestDC rhs = (AppraisalBuyListRequestDC) o;
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(buyListId, rhs.buyListId);
        builder.append(targetDaySupply, rhs.targetDaySupply);
        builder.append(notes, rhs.notes);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Each non-null field adds its own hash after multiplying the running total by 743, so the
        // same values in a different field give a different hash.
        HashCodeBuilder builder = new HashCodeBuilder(1171, 743);

        builder.append(buyListId);
        builder.append(targetDaySupply);
        builder.append(notes);

        return builder.toHashCode();
    }

    protected AppraisalBuyListRequestDC(Parcel in) {
        setBuyListId(in.readString());
        // The value was written with writeValue, which can carry null, so the cast back to Integer
        // keeps null intact.
        setTargetDaySupply((Integer) in.readValue(getClass().getClassLoader()));
        setNotes(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, id, day supply, then notes, must match the reads in the Parcel
        // constructor, or the values land in the wrong fields.
        dest.writeString(getBuyListId());
        dest.writeValue(getTargetDaySupply());
        dest.writeString(getNotes());
    }

}
