/*
 * Pairs a vehicle details URL string with a replacement SessionContext, both read from JSON keys
 * by Gson and carried across Android components as a Parcelable. Setters store a value and fire a
 * change event only when it actually differs. Equality and hashing cover both fields.
 */
package com.oblato.vadroid.gen.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.enrollment.SessionContext;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleDetailsPageDC extends ObservableBean implements Parcelable {
    @SerializedName("VehicleDetailsUrl")
    private String vehicleDetailsUrl;
    @SerializedName("NewSessionContext")
    private SessionContext newSessionContext;

    public String getVehicleDetailsUrl() {
        return vehicleDetailsUrl;
    }

    public void setVehicleDetailsUrl(String vehicleDetailsUrl) {
        String oldValue = this.vehicleDetailsUrl;
        if (!ObjectUtils.equals(oldValue, vehicleDetailsUrl)) {
            this.vehicleDetailsUrl = vehicleDetailsUrl;
            firePropertyChange("vehicleDetailsUrl", oldValue, vehicleDetailsUrl);
        }
    }

    public SessionContext getNewSessionContext() {
        return newSessionContext;
    }

    /**
     * Whether a new context counts as a change depends on SessionContext's equals. An equal but
     * distinct instance is not stored, and no event fires.
     */
    public void setNewSessionContext(SessionContext newSessionContext) {
        SessionContext oldValue = this.newSessionContext;
        if (!ObjectUtils.equals(oldValue, newSessionContext)) {
            this.newSessionContext = newSessionContext;
            firePropertyChange("newSessionContext", oldValue, newSessionContext);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VehicleDetailsPageDC)) return false;
        final VehicleDetailsPageDC that = ((VehicleDetailsPageDC)obj);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.vehicleDetailsUrl, that.vehicleDetailsUrl);
        builder.append(this.newSessionContext, that.newSessionContext);
        return builder.isEquals();
    }
    @Override
    public int hashCode() {
        // Both HashCodeBuilder seeds must be odd. The two appended fields are the same ones equals
        // compares.
        HashCodeBuilder builder = new HashCodeBuilder(907, 1653);
        builder.append(this.vehicleDetailsUrl);
        builder.append(this.newSessionContext);
        return builder.toHashCode();
    }
    
    public VehicleDetailsPageDC() {
    }

    protected VehicleDetailsPageDC(Parcel in) {
        setVehicleDetailsUrl(in.readString());
        // The cast fixes the result type for the setter. readParcelable resolves the class name
        // written by writeParcelable using this class's loader, and a null written there reads
        // back as null.
        setNewSessionContext((SessionContext) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getVehicleDetailsUrl());
        // The URL string goes first and the context second, matching the two reads in the Parcel
        // constructor.
        dest.writeParcelable(getNewSessionContext(), flags);
    }
}
