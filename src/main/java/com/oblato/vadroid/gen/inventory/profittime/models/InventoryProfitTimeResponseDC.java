/*
 * Pairs a calculation request object with a calculation response object, mapped by Gson from the
 * keys "CalculationRequest" and "CalculationResponse" and sent between Android components as a
 * Parcel. Both setters skip unchanged values. Otherwise they store the new object and call
 * firePropertyChange with the old and new values. The Parcel constructor reads the request before
 * the response, matching writeToParcel, and equals and hashCode defer to the nested objects' own
 * equals and hashCode.
 */
package com.oblato.vadroid.gen.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.profittime.models.ProfitTimeCalculationRequest;
import com.oblato.vadroid.model.inventory.profittime.models.ProfitTimeCalculationResponse;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryProfitTimeResponseDC extends ObservableBean implements Parcelable {

    @SerializedName("CalculationRequest")
    private ProfitTimeCalculationRequest calculationRequest;
    public ProfitTimeCalculationRequest getCalculationRequest() { return calculationRequest; }
    public void setCalculationRequest(ProfitTimeCalculationRequest calculationRequest) {
        ProfitTimeCalculationRequest oldCalculationRequest = this.calculationRequest;
        // ObjectUtils.equals treats two nulls as equal, so clearing an already null request fires
        // nothing, while setting null over a value fires a change that carries the old value.
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldCalculationRequest, calculationRequest)) {
            this.calculationRequest = calculationRequest;
            firePropertyChange("calculationRequest", oldCalculationRequest, calculationRequest);
        }
    }

    @SerializedName("CalculationResponse")
    private ProfitTimeCalculationResponse calculationResponse;
    public ProfitTimeCalculationResponse getCalculationResponse() { return calculationResponse; }
    public void setCalculationResponse(ProfitTimeCalculationResponse calculationResponse) {
        ProfitTimeCalculationResponse oldCalculationResponse = this.calculationResponse;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldCalculationResponse, calculationResponse)) {
            this.calculationResponse = calculationResponse;
            firePropertyChange("calculationResponse", oldCalculationResponse, calculationResponse);
        }
    }

    public InventoryProfitTimeResponseDC() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InventoryProfitTimeResponseDC)) return false;
        InventoryProfitTimeResponseDC rhs = ((InventoryProfitTimeResponseDC) o);
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.calculationRequest, rhs.calculationRequest);
        // Each nested object is compared with its own equals, so two instances are equal only when
        // both nested types report equality.
        equalsBuilder.append(this.calculationResponse, rhs.calculationResponse);
return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(19, 353);
        hashCodeBuilder.append(this.calculationRequest);
        hashCodeBuilder.append(this.calculationResponse);
return hashCodeBuilder.toHashCode();
    }

    // Parcelable...
    protected InventoryProfitTimeResponseDC(Parcel in) {
        // These two reads must stay in the same order as the writes in writeToParcel, since the
        // Parcel holds the values back to back with no field names.
        setCalculationRequest(in.readParcelable(getClass().getClassLoader()));
        setCalculationResponse(in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getCalculationRequest(), flags);
        dest.writeParcelable(getCalculationResponse(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
