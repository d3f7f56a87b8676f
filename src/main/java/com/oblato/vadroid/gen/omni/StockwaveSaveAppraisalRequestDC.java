/*
 * Wraps two nested objects, a Financials and an AppraisalSaveRequest, as the two JSON members of a
 * single request body. Setters store a new reference only when ObjectUtils.equals reports a
 * difference, then fire a property change with the old and new objects. Equality, hashing and the
 * Parcel round trip all defer to the nested types for their contents. The Parcel constructor must
 * read the two objects in the same order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalSaveRequest;
import com.oblato.vadroid.model.omni.Financials;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StockwaveSaveAppraisalRequestDC extends ObservableBean implements Parcelable {

    /**
     * Gson fills this from the nested JSON object; a missing key leaves it null.
     */
    @SerializedName("SwFinancials")
    private Financials swFinancials;
    @SerializedName("AppraisalSaveRequest")
    private AppraisalSaveRequest appraisalSaveRequest;

    public StockwaveSaveAppraisalRequestDC() {}

    public Financials getSwFinancials() {
        return swFinancials;
    }

    public void setSwFinancials(Financials swFinancials) {
        Financials oldValue = this.swFinancials;
        // The comparison calls Financials.equals, so whether a distinct instance replaces the
        // stored one depends on that type's own equals; a null argument over a null field is a
        // no-op.
        if (!ObjectUtils.equals(oldValue, swFinancials)) {
            this.swFinancials = swFinancials;
            firePropertyChange("swFinancials", oldValue, swFinancials);
        }
    }

    public AppraisalSaveRequest getAppraisalSaveRequest() {
        return appraisalSaveRequest;
    }

    public void setAppraisalSaveRequest(AppraisalSaveRequest appraisalSaveRequest) {
        AppraisalSaveRequest oldValue = this.appraisalSaveRequest;
        if (!ObjectUtils.equals(oldValue, appraisalSaveRequest)) {
            this.appraisalSaveRequest = appraisalSaveRequest;
            firePropertyChange("appraisalSaveRequest", oldValue, appraisalSaveRequest);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof StockwaveSaveAppraisalRequestDC))
            return false;

        StockwaveSaveAppraisalRequestDC other = (StockwaveSaveAppraisalRequestDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        // EqualsBuilder calls the nested objects' equals methods after a null check, so the result
        // is only as deep as those methods.
        builder.append(this.swFinancials, other.swFinancials);
        builder.append(this.appraisalSaveRequest, other.appraisalSaveRequest);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Each nested object contributes its own hashCode, or 0 when null, after the total is
        // multiplied by the second seed.
        final HashCodeBuilder builder = new HashCodeBuilder(1013, 349);
        builder.append(this.swFinancials);
        builder.append(this.appraisalSaveRequest);
        return builder.toHashCode();
    }

    protected StockwaveSaveAppraisalRequestDC(Parcel in) {
        // readParcelable needs a class loader to rebuild the nested type; this class's loader is
        // used for both reads.
        this.setSwFinancials(in.<Financials>readParcelable(getClass().getClassLoader()));
        this.setAppraisalSaveRequest(in.<AppraisalSaveRequest>readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested class and its contents, or a null marker, and passes
        // the caller's flags through to the nested write.
        dest.writeParcelable(this.getSwFinancials(), flags);
        dest.writeParcelable(this.getAppraisalSaveRequest(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
