/*
 * Holds one appraisal that matches a vehicle as a bindable bean: Gson fills the fields from JSON
 * keys named in the annotations, and each setter notifies the listeners of ObservableBean when the
 * value really changes. Besides ids, names, status, source, value and date, it carries four
 * permission flags and an optional duplicate-VIN error. The bean can also cross Android process or
 * component boundaries as a Parcelable. writeToParcel and the Parcel constructor must stay in the
 * same field order. equals and hashCode cover the same sixteen fields, so the two stay consistent.
 */
package com.oblato.vadroid.gen.vehiclematch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.EntityRelationship;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.vehiclematch.DuplicateVinError;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalMatchDC extends ObservableBean
    implements Parcelable {

    /**
     * Each SerializedName gives the exact JSON key Gson reads and writes, so renaming a Java field
     * is safe but changing the string breaks the wire format.
     */
    @SerializedName("AppraisalId")
    private String appraisalId;
    @SerializedName("AppraiserId")
    private String appraiserId;
    @SerializedName("Status")
    private AppraisalStatus status;
    @SerializedName("Source")
    private AppraisalSource source;
    @SerializedName("InventoryId")
    private String inventoryId;
    @SerializedName("AppraiserName")
    private String appraiserName;
    @SerializedName("DealerName")
    private String dealerName;
    @SerializedName("DealerRelationship")
    private EntityRelationship dealerRelationship;
    /**
     * The value is a boxed Double, so null can stand for a missing value; the parcel code keeps
     * that null through writeValue and readValue.
     */
    @SerializedName("AppraisedValue")
    private Double appraisedValue;
    @SerializedName("LastModified")
    private Date lastModified;
    @SerializedName("CustomerName")
    private String customerName;
    /**
     * The four flags are primitives, so a JSON reply that leaves one out gives false rather than
     * null.
     */
    @SerializedName("CanView")
    private boolean canView;
    @SerializedName("CanCopy")
    private boolean canCopy;
    @SerializedName("CanReappraise")
    private boolean canReappraise;
    @SerializedName("CanIgnore")
    private boolean canIgnore;
    /**
     * This is an object, not an enum, and it is parcelled with writeParcelable. It may be null
     * when no duplicate was reported.
     */
    @SerializedName("DuplicateVinError")
    private DuplicateVinError duplicateVinError;

    /**
     * This no-argument constructor creates an empty bean with every reference field null and every
     * flag false.
     */
    public AppraisalMatchDC() {
        super();
    }

    @SuppressWarnings("nls")
	public String getAppraisalId() {
        return appraisalId;
    }

    /**
     * Every setter follows one pattern. It compares old and new with ObjectUtils.equals, which
     * accepts null, and returns early if they are equal, so setting "A" twice fires one event.
     * Otherwise it stores the new value before it fires, so a listener that calls the getter
     * already sees the new value.
     */
    public void setAppraisalId(String appraisalId) {
        if (!ObjectUtils.equals(this.appraisalId, appraisalId)) {
            String oldValue = this.appraisalId;
            this.appraisalId = appraisalId;
            // Listeners tell properties apart by this string. It matches the Java field name, not
            // the JSON key, so it has to change if the field is renamed.
            this.firePropertyChange("appraisalId", oldValue, appraisalId); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public String getAppraiserId() {
        return appraiserId;
    }

    public void setAppraiserId(String appraiserId) {
        if (!ObjectUtils.equals(this.appraiserId, appraiserId)) {
            String oldValue = this.appraiserId;
            this.appraiserId = appraiserId;
            this.firePropertyChange("appraiserId", oldValue, appraiserId); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public AppraisalStatus getStatus() {
        return status;
    }

    public void setStatus(AppraisalStatus status) {
        if (!ObjectUtils.equals(this.status, status)) {
            AppraisalStatus oldValue = this.status;
            this.status = status;
            this.firePropertyChange("status", oldValue, status); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public AppraisalSource getSource() {
        return source;
    }

    public void setSource(AppraisalSource source) {
        if (!ObjectUtils.equals(this.source, source)) {
            AppraisalSource oldValue = this.source;
            this.source = source;
            this.firePropertyChange("source", oldValue, source); //$NON-NLS-1$
        }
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
	public String getAppraiserName() {
        return appraiserName;
    }

    public void setAppraiserName(String appraiserName) {
        if (!ObjectUtils.equals(this.appraiserName, appraiserName)) {
            String oldValue = this.appraiserName;
            this.appraiserName = appraiserName;
            this.firePropertyChange("appraiserName", oldValue, appraiserName); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        if (!ObjectUtils.equals(this.dealerName, dealerName)) {
            String oldValue = this.dealerName;
            this.dealerName = dealerName;
            this.firePropertyChange("dealerName", oldValue, dealerName); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public EntityRelationship getDealerRelationship() {
        return dealerRelationship;
    }

    public void setDealerRelationship(EntityRelationship dealerRelationship) {
        if (!ObjectUtils.equals(this.dealerRelationship, dealerRelationship)) {
            EntityRelationship oldValue = this.dealerRelationship;
            this.dealerRelationship = dealerRelationship;
            this.firePropertyChange("dealerRelationship", oldValue, dealerRelationship); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public Double getAppraisedValue() {
        return appraisedValue;
    }

    public void setAppraisedValue(Double appraisedValue) {
        // Double.equals compares the raw bits, so 0.0 and -0.0 count as different and fire an
        // event, while NaN set twice fires only once.
        if (!ObjectUtils.equals(this.appraisedValue, appraisedValue)) {
            Double oldValue = this.appraisedValue;
            this.appraisedValue = appraisedValue;
            this.firePropertyChange("appraisedValue", oldValue, appraisedValue); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        // Date is compared with equals, which uses the millisecond time. A different Date instance
        // with the same time fires no event.
        if (!ObjectUtils.equals(this.lastModified, lastModified)) {
            Date oldValue = this.lastModified;
            this.lastModified = lastModified;
            this.firePropertyChange("lastModified", oldValue, lastModified); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        if (!ObjectUtils.equals(this.customerName, customerName)) {
            String oldValue = this.customerName;
            this.customerName = customerName;
            this.firePropertyChange("customerName", oldValue, customerName); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public boolean getCanView() {
        return canView;
    }

    public void setCanView(boolean canView) {
        // The primitive flags are autoboxed to Boolean for this comparison, and firePropertyChange
        // gets boxed old and new values too.
        if (!ObjectUtils.equals(this.canView, canView)) {
            boolean oldValue = this.canView;
            this.canView = canView;
            this.firePropertyChange("canView", oldValue, canView); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public boolean getCanCopy() {
        return canCopy;
    }

    public void setCanCopy(boolean canCopy) {
        if (!ObjectUtils.equals(this.canCopy, canCopy)) {
            boolean oldValue = this.canCopy;
            this.canCopy = canCopy;
            this.firePropertyChange("canCopy", oldValue, canCopy); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public boolean getCanReappraise() {
        return canReappraise;
    }

    public void setCanReappraise(boolean canReappraise) {
        if (!ObjectUtils.equals(this.canReappraise, canReappraise)) {
            boolean oldValue = this.canReappraise;
            this.canReappraise = canReappraise;
            this.firePropertyChange("canReappraise", oldValue, canReappraise); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public boolean getCanIgnore() {
        return canIgnore;
    }

    public void setCanIgnore(boolean canIgnore) {
        if (!ObjectUtils.equals(this.canIgnore, canIgnore)) {
            boolean oldValue = this.canIgnore;
            this.canIgnore = canIgnore;
            this.firePropertyChange("canIgnore", oldValue, canIgnore); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public DuplicateVinError getDuplicateVinError() {
        return duplicateVinError;
    }

    public void setDuplicateVinError(DuplicateVinError duplicateVinError) {
        // For this field, equality means DuplicateVinError.equals. Replacing it with an equal
        // object fires nothing.
        if (!ObjectUtils.equals(this.duplicateVinError, duplicateVinError)) {
            DuplicateVinError oldValue = this.duplicateVinError;
            this.duplicateVinError = duplicateVinError;
            this.firePropertyChange("duplicateVinError", oldValue, duplicateVinError); //$NON-NLS-1$
        }
    }

    /**
     * The method returns true at once for the same instance. It uses instanceof, so null and other
     * types give false. It then compares every field with EqualsBuilder, which handles nulls and
     * uses equals on each object. A new field must be added here, in hashCode, in writeToParcel
     * and in the Parcel constructor.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof AppraisalMatchDC)) {
            return false;
        }

        AppraisalMatchDC rhs = (AppraisalMatchDC)object;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.appraisalId, rhs.appraisalId);
        equalsBuilder.append(this.appraiserId, rhs.appraiserId);
        equalsBuilder.append(this.status, rhs.status);
        equalsBuilder.append(this.source, rhs.source);
        equalsBuilder.append(this.inventoryId, rhs.inventoryId);
        equalsBuilder.append(this.appraiserName, rhs.appraiserName);
        equalsBuilder.append(this.dealerName, rhs.dealerName);
        equalsBuilder.append(this.dealerRelationship, rhs.dealerRelationship);
        equalsBuilder.append(this.appraisedValue, rhs.appraisedValue);
        equalsBuilder.append(this.lastModified, rhs.lastModified);
        equalsBuilder.append(this.customerName, rhs.customerName);
        equalsBuilder.append(this.canView, rhs.canView);
        equalsBuilder.append(this.canCopy, rhs.canCopy);
        equalsBuilder.append(this.canReappraise, rhs.canReappraise);
        equalsBuilder.append(this.canIgnore, rhs.canIgnore);
        equalsBuilder.append(this.duplicateVinError, rhs.duplicateVinError);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both numbers to be odd and throws otherwise. 151 is the start
        // value and 513 the multiplier, and it mixes in the same fields as equals so that equal
        // beans hash alike.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(151, 513);
        hashCodeBuilder.append(this.appraisalId);
        hashCodeBuilder.append(this.appraiserId);
        hashCodeBuilder.append(this.status);
        hashCodeBuilder.append(this.source);
        hashCodeBuilder.append(this.inventoryId);
        hashCodeBuilder.append(this.appraiserName);
        hashCodeBuilder.append(this.dealerName);
        hashCodeBuilder.append(this.dealerRelationship);
        hashCodeBuilder.append(this.appraisedValue);
        hashCodeBuilder.append(this.lastModified);
        hashCodeBuilder.append(this.customerName);
        hashCodeBuilder.append(this.canView);
        hashCodeBuilder.append(this.canCopy);
        hashCodeBuilder.append(this.canReappraise);
        hashCodeBuilder.append(this.canIgnore);
        hashCodeBuilder.append(this.duplicateVinError);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * The constructor rebuilds the bean from a parcel by reading values in exactly the order
     * writeToParcel wrote them. Reading one field out of order would shift every later value. It
     * goes through the setters, so the change events fire on this new instance.
     */
    protected AppraisalMatchDC(Parcel in) {
        setAppraisalId(in.readString());
        setAppraiserId(in.readString());
        // ParcelableHelper reads and writes the enums in pairs. The enum types must match the ones
        // used on the write side.
        setStatus(ParcelableHelper.readEnum(in, AppraisalStatus.class));
        setSource(ParcelableHelper.readEnum(in, AppraisalSource.class));
        setInventoryId(in.readString());
        setAppraiserName(in.readString());
        setDealerName(in.readString());
        setDealerRelationship(ParcelableHelper.readEnum(in, EntityRelationship.class));
        // readValue returns the Double that writeValue tagged, or null, and the cast keeps a
        // missing value as null.
        setAppraisedValue((Double)in.readValue(getClass().getClassLoader()));
        setLastModified(ParcelableHelper.readDate(in));
        setCustomerName(in.readString());
        setCanView(ParcelableHelper.readBoolean(in));
        setCanCopy(ParcelableHelper.readBoolean(in));
        setCanReappraise(ParcelableHelper.readBoolean(in));
        setCanIgnore(ParcelableHelper.readBoolean(in));
        // The class loader of this bean is passed so that readParcelable can find the
        // DuplicateVinError class. A null was written for a missing error and is read back as
        // null.
        setDuplicateVinError((DuplicateVinError)in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        // The result is 0 because none of the fields holds a file descriptor.
        return 0;
    }

    /**
     * Fields go out in the order the Parcel constructor reads them, with strings, enums, the boxed
     * value, the date and the flags each written through its matching helper.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAppraisalId());
        dest.writeString(getAppraiserId());
        ParcelableHelper.writeEnum(dest, getStatus());
        ParcelableHelper.writeEnum(dest, getSource());
        dest.writeString(getInventoryId());
        dest.writeString(getAppraiserName());
        dest.writeString(getDealerName());
        ParcelableHelper.writeEnum(dest, getDealerRelationship());
        // writeValue writes a type tag before the number, so a null appraisedValue survives the
        // round trip.
        dest.writeValue(getAppraisedValue());
        ParcelableHelper.writeDate(dest, getLastModified());
        dest.writeString(getCustomerName());
        ParcelableHelper.writeBoolean(dest, getCanView());
        ParcelableHelper.writeBoolean(dest, getCanCopy());
        ParcelableHelper.writeBoolean(dest, getCanReappraise());
        ParcelableHelper.writeBoolean(dest, getCanIgnore());
        // The caller's flags are passed on to the nested parcelable so it is written under the
        // same rules as this bean.
        dest.writeParcelable(getDuplicateVinError(), flags);
    }

}
