/*
 * Wraps a single InventoryAuction value as an observable bean that Gson maps from the
 * "InventoryAuction" key. Its setter fires a change only when the value differs, equals and
 * hashCode use that one field, and the Parcel constructor reads back the one Parcelable that
 * writeToParcel writes.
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

public class OvePushRequestDC extends ObservableBean implements Parcelable {
	@SerializedName("InventoryAuction")
	private InventoryAuction inventoryAuction;

	public OvePushRequestDC() {
		super();
	}

	/**
	 * Get InventoryAuction.
	 *
	 * @return inventoryAuction as InventoryAuction.
	 */
	public InventoryAuction getInventoryAuction() {
		return inventoryAuction;
	}

	/**
	 * Set InventoryAuction.
	 *
	 * @param inventoryAuction the value to set.
	 */
	public void setInventoryAuction(InventoryAuction inventoryAuction) {
		InventoryAuction oldValue = this.inventoryAuction;

		// ObjectUtils.equals treats two nulls as equal, so only a real change assigns the field
		// and notifies listeners.
		if (!ObjectUtils.equals(oldValue, inventoryAuction)) {
			this.inventoryAuction = inventoryAuction;
			firePropertyChange("inventoryAuction", oldValue, inventoryAuction);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if ((obj instanceof OvePushRequestDC) == false) {
			return false;
		}

		OvePushRequestDC other = (OvePushRequestDC)obj;
		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.inventoryAuction, other.inventoryAuction);
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// With a null inventoryAuction the hash is 1989 * 1233 + 0 = 2452437, since
		// HashCodeBuilder multiplies the seed by the multiplier and adds the field hash.
		final int multiplier = 1233;
		final int seed = 1989;

		HashCodeBuilder builder = new HashCodeBuilder(seed, multiplier);
		builder.append(this.inventoryAuction);
		return builder.toHashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected OvePushRequestDC(Parcel in) {
		// Must match the single writeParcelable call in writeToParcel; a null written there comes
		// back here as null.
		setInventoryAuction((InventoryAuction)in.readParcelable(getClass().getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(getInventoryAuction(), flags);
	}
}
