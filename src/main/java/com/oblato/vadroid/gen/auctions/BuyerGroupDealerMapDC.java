/*
 * Links an int provider id to a String buyer group id, mapped by Gson to ProviderId and
 * BuyerGroupId. The setters fire a property change only on a real change, and equals and hashCode
 * use both ids. In Parcel form the provider id is stored as a tagged Integer, followed by the
 * group id as a string.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BuyerGroupDealerMapDC extends ObservableBean implements Parcelable {

    @SerializedName("ProviderId")
    private int providerId;
    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        int oldValue = this.providerId;
        // The int is boxed for the comparison. Because the field starts at 0, setting 0 on a new
        // instance fires nothing.
        if (!ObjectUtils.equals(oldValue,providerId)) {
            this.providerId = providerId;
            firePropertyChange("providerId", oldValue, providerId);
        }
    }

    @SerializedName("BuyerGroupId")
    private String buyerGroupId;
    public String getBuyerGroupId() {
        return buyerGroupId;
    }

    public void setBuyerGroupId(String buyerGroupId) {
        String oldValue = this.buyerGroupId;
        // String.equals decides the comparison, so an equal string held in a different object
        // keeps the old reference and fires nothing.
        if (!ObjectUtils.equals(oldValue,buyerGroupId)) {
            this.buyerGroupId = buyerGroupId;
            firePropertyChange("buyerGroupId", oldValue, buyerGroupId);
        }
    }

    public BuyerGroupDealerMapDC() {
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BuyerGroupDealerMapDC)) {
            return false;
        }

        final BuyerGroupDealerMapDC other = (BuyerGroupDealerMapDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.providerId, other.providerId);
        builder.append(this.buyerGroupId, other.buyerGroupId);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd. The hash covers both ids, as equals does.
        final HashCodeBuilder builder = new HashCodeBuilder(1339, 1705);
        builder.append(this.providerId);
        builder.append(this.buyerGroupId);
        return builder.toHashCode();
    }
// Non-Android Code Above
    protected BuyerGroupDealerMapDC(Parcel in) {
        // The Integer read here is unboxed for the int setter, so it must be non-null, which
        // writeToParcel ensures by writing from the int field. readString can return null, and the
        // setter accepts it.
        setProviderId((Integer) in.readValue(getClass().getClassLoader()));
        setBuyerGroupId(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getProviderId());
        dest.writeString(getBuyerGroupId());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the flattened contents.
        return 0;
    }

}
