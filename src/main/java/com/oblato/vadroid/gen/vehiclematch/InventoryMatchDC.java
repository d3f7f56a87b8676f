/*
 * Describes an inventory vehicle that matched, with its id, an inventory date and the dealer's id
 * and name. Gson maps these from JSON keys, and each setter fires a change event only when the
 * value differs under a null-safe compare. The bean is Parcelable. writeToParcel and the Parcel
 * constructor handle the four fields in one shared order: id, date, dealer id, dealer name. equals
 * and hashCode cover the same four fields.
 */
package com.oblato.vadroid.gen.vehiclematch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryMatchDC extends ObservableBean
    implements Parcelable {

    @SerializedName("InventoryId")
    private String inventoryId;
    /**
     * This is a mutable Date. Changing it in place through the getter fires no event; only
     * setInventoryDate does.
     */
    @SerializedName("InventoryDate")
    private Date inventoryDate;
    @SerializedName("DealerId")
    private String dealerId;
    @SerializedName("DealerName")
    private String dealerName;

    public InventoryMatchDC() {
        super();
    }

    @SuppressWarnings("nls")
	public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        if (!ObjectUtils.equals(this.inventoryId, inventoryId)) {
            String oldValue = this.inventoryId;
            this.inventoryId = inventoryId;
            this.firePropertyChange("inventoryId", oldValue, inventoryId); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public Date getInventoryDate() {
        return inventoryDate;
    }

    public void setInventoryDate(Date inventoryDate) {
        // Two distinct Date objects with the same millisecond time are equal, so swapping one for
        // the other fires no event.
        if (!ObjectUtils.equals(this.inventoryDate, inventoryDate)) {
            Date oldValue = this.inventoryDate;
            this.inventoryDate = inventoryDate;
            this.firePropertyChange("inventoryDate", oldValue, inventoryDate); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        if (!ObjectUtils.equals(this.dealerId, dealerId)) {
            String oldValue = this.dealerId;
            this.dealerId = dealerId;
            this.firePropertyChange("dealerId", oldValue, dealerId); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        // The name string given to firePropertyChange is the Java field name, which listeners rely
        // on.
        if (!ObjectUtils.equals(this.dealerName, dealerName)) {
            String oldValue = this.dealerName;
            this.dealerName = dealerName;
            this.firePropertyChange("dealerName", oldValue, dealerName); //$NON-NLS-1$
        }
    }

    /**
     * Two beans are equal when all four fields match, with nulls counted equal to nulls. A
     * subclass instance can also pass the instanceof test.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof InventoryMatchDC)) {
            return false;
        }

        InventoryMatchDC rhs = (InventoryMatchDC)object;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.inventoryId, rhs.inventoryId);
        equalsBuilder.append(this.inventoryDate, rhs.inventoryDate);
        equalsBuilder.append(this.dealerId, rhs.dealerId);
        equalsBuilder.append(this.dealerName, rhs.dealerName);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // 145 and 389 are both odd, as HashCodeBuilder requires. The fields appended are the ones
        // equals compares.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(145, 389);
        hashCodeBuilder.append(this.inventoryId);
        hashCodeBuilder.append(this.inventoryDate);
        hashCodeBuilder.append(this.dealerId);
        hashCodeBuilder.append(this.dealerName);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Moving one line here without the
     * matching line there corrupts every later field.
     */
    protected InventoryMatchDC(Parcel in) {
        setInventoryId(in.readString());
        // ParcelableHelper writes and reads the date as a pair, and a null date is passed to the
        // same helper as any other.
        setInventoryDate(ParcelableHelper.readDate(in));
        setDealerId(in.readString());
        setDealerName(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getInventoryId());
        ParcelableHelper.writeDate(dest, getInventoryDate());
        dest.writeString(getDealerId());
        dest.writeString(getDealerName());
    }

}
