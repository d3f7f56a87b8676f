/*
 * Holds one appraisal made of an identifier, a request object and a response object. The fields
 * are read from and written to JSON under the names given by @SerializedName, and copied across
 * Android parcels. Each setter stores a value only when null-safe comparison finds a change, then
 * passes the property name, old value and new value to the inherited firePropertyChange. The
 * parcel constructor and writeToParcel must handle the fields in the same order: identifier,
 * request, response.
 */
package com.oblato.vadroid.gen.radar.profittime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeRequest;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeResponse;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ProfitTimeAppraisalDC extends ObservableBean implements Parcelable {
    @SerializedName("AppraisalId")
    private String appraisalId;
    @SerializedName("RequestData")
    private ProfitTimeRequest requestData;
    @SerializedName("ResponseData")
    private ProfitTimeResponse responseData;

    public ProfitTimeAppraisalDC() {
    }

    public String getAppraisalId() {
        return appraisalId;
    }

    /**
     * ObjectUtils.equals is null-safe, so setting null over null, or an equal string over the
     * current one, leaves the field as is and fires no event.
     */
    public void setAppraisalId(String value) {
        String oldValue = this.appraisalId;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.appraisalId = value;
            this.firePropertyChange("appraisalId", oldValue, value);
        }
    }

    public ProfitTimeRequest getRequestData() {
        return requestData;
    }

    public void setRequestData(ProfitTimeRequest value) {
        ProfitTimeRequest oldValue = this.requestData;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.requestData = value;
            this.firePropertyChange("requestData", oldValue, value);
        }
    }

    public ProfitTimeResponse getResponseData() {
        return responseData;
    }

    public void setResponseData(ProfitTimeResponse value) {
        ProfitTimeResponse oldValue = this.responseData;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.responseData = value;
            this.firePropertyChange("responseData", oldValue, value);
        }
    }

    /**
     * Two appraisals are equal when all three fields are equal by their own equals, with two nulls
     * counting as equal; this must cover the same fields that hashCode uses.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfitTimeAppraisalDC)) {
            return false;
        }
        final ProfitTimeAppraisalDC rhs = (ProfitTimeAppraisalDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.appraisalId, rhs.appraisalId);
        builder.append(this.requestData, rhs.requestData);
        builder.append(this.responseData, rhs.responseData);
        return builder.isEquals();
    }

    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. For each field the running total is
        // multiplied by 1913 and that field's hash is added, with a null field adding zero.
        final HashCodeBuilder builder = new HashCodeBuilder(1315, 1913);
        builder.append(this.appraisalId);
        builder.append(this.requestData);
        builder.append(this.responseData);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values go through the setters, so each non-null value read fires a change event while the
     * object is still being built. Both nested objects are loaded with this class's class loader,
     * and a null written by writeParcelable comes back as null.
     */
    protected ProfitTimeAppraisalDC(Parcel in) {
        this.setAppraisalId(in.readString());

        this.setRequestData((ProfitTimeRequest) in.readParcelable(this.getClass().getClassLoader()));

        this.setResponseData((ProfitTimeResponse) in.readParcelable(this.getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAppraisalId());

        dest.writeParcelable(this.getRequestData(), flags);

        dest.writeParcelable(this.getResponseData(), flags);

    }
}
