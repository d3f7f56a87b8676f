/*
 * Wraps a single InventoryAuction, mapped by Gson from the InventoryAuction key. Its setter fires
 * a property change when the value changes, and the auction goes through an Android Parcel as a
 * nested Parcelable.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.InventoryAuction;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PushRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("InventoryAuction")
    private InventoryAuction inventoryAuction;

    public PushRequestDC() {}

    public InventoryAuction getInventoryAuction() {
        return this.inventoryAuction;
    }

    public void setInventoryAuction(InventoryAuction inventoryAuction) {
        InventoryAuction old = this.inventoryAuction;
        // ObjectUtils.equals treats two nulls as equal, so clearing an auction that is already
        // null fires nothing.
        if (!ObjectUtils.equals(old, inventoryAuction)) {
            this.inventoryAuction = inventoryAuction;
            this.firePropertyChange("inventoryAuction", old, inventoryAuction);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PushRequestDC)) {
            return false;
        }
        PushRequestDC rhs = ((PushRequestDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.inventoryAuction, rhs.inventoryAuction);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // A null auction contributes 0, giving 1337*1913 = 2557681; otherwise the auction's
        // hashCode is added to that product.
        HashCodeBuilder builder = new HashCodeBuilder(1337, 1913);
        builder.append(this.inventoryAuction);
        return builder.toHashCode();
    }

    protected PushRequestDC(Parcel in) {
        // readParcelable gives back null when null was written, and uses this class's loader to
        // find the nested auction class.
        setInventoryAuction((InventoryAuction) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getInventoryAuction(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
