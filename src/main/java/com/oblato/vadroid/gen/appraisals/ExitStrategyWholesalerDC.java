/*
 * Holds one exit strategy wholesaler record: two ids, a name, a description, a phone, and default
 * and active flags. It is a bean mapped from JSON through Gson keys and can be passed through an
 * Android Parcel. Each setter compares the old and new value null-safely, and only when they
 * differ stores the new value and calls the inherited firePropertyChange with the property name.
 * equals and hashCode use all seven fields. The Parcel constructor reads the five strings and then
 * the two flags in exactly the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents an Exit Strategy Wholesaler
 */

public class ExitStrategyWholesalerDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;
    /**
     * entityId is kept apart from id and both take part in equality, so records that differ only
     * in entityId are unequal.
     */
    @SerializedName("EntityId")
    private String entityId;    
    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private String description;
    /**
     * phone is stored as free text; its setter neither checks nor reformats it.
     */
    @SerializedName("Phone")
    private String phone;
    @SerializedName("IsDefault")
    private boolean isDefault;    
    @SerializedName("IsActive")
    private boolean isActive;    

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        String oldValue = this.id;
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            firePropertyChange("id", oldValue, this.id);
        }
    }   
  
    public String getEntityId() {
        return this.entityId;
    }

    public void setEntityId(String entityId) {
        String oldValue = this.entityId;
        if (!ObjectUtils.equals(oldValue, entityId)) {
            this.entityId = entityId;
            firePropertyChange("entityId", oldValue, this.entityId);
        }
    }   
  
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        if (!ObjectUtils.equals(oldValue, name)) {
            this.name = name;
            firePropertyChange("name", oldValue, this.name);
        }
    }   
  
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        String oldValue = this.description;
        if (!ObjectUtils.equals(oldValue, description)) {
            this.description = description;
            firePropertyChange("description", oldValue, this.description);
        }
    }   
  
    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        String oldValue = this.phone;
        // The comparison is null-safe: setPhone(null) on a new record fires nothing, because both
        // sides are null.
        if (!ObjectUtils.equals(oldValue, phone)) {
            this.phone = phone;
            firePropertyChange("phone", oldValue, this.phone);
        }
    }   
  
    public boolean getIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        boolean oldValue = this.isDefault;
        // The primitive flag is boxed for the comparison, so flipping isDefault from false to true
        // fires one event with old value false and new value true.
        if (!ObjectUtils.equals(oldValue, isDefault)) {
            this.isDefault = isDefault;
            firePropertyChange("isDefault", oldValue, this.isDefault);
        }
    }   
  
    public boolean getIsActive() {
        return this.isActive;
    }

    public void setIsActive(boolean isActive) {
        boolean oldValue = this.isActive;
        if (!ObjectUtils.equals(oldValue, isActive)) {
            this.isActive = isActive;
            firePropertyChange("isActive", oldValue, this.isActive);
        }
    }   
  
    /**
     * instanceof rejects null and other types before any field is compared, and after that all
     * seven fields must match.
     */
    public boolean equals(Object obj) {
        if (obj == this) { return true; }
        if (!(obj instanceof ExitStrategyWholesalerDC)) { return false; }
        ExitStrategyWholesalerDC other = (ExitStrategyWholesalerDC) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(id, other.id);
        equalsBuilder.append(entityId, other.entityId);
        equalsBuilder.append(name, other.name);
        equalsBuilder.append(description, other.description);
        equalsBuilder.append(phone, other.phone);
        equalsBuilder.append(isDefault, other.isDefault);
        equalsBuilder.append(isActive, other.isActive);
        return equalsBuilder.isEquals();
    }

    public int hashCode() {
        // HashCodeBuilder throws unless both numbers are odd, and 633 and 1353 are.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(633, 1353);
        hashCodeBuilder.append(id);
        hashCodeBuilder.append(entityId);
        hashCodeBuilder.append(name);
        hashCodeBuilder.append(description);
        hashCodeBuilder.append(phone);
        hashCodeBuilder.append(isDefault);
        hashCodeBuilder.append(isActive);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strings come first, then isDefault before isActive; reading the flags in the other order
     * would swap them without any error, since both are booleans.
     */
    protected ExitStrategyWholesalerDC(Parcel in) {
        setId(in.readString());
        setEntityId(in.readString());
        setName(in.readString());
        setDescription(in.readString());
        setPhone(in.readString());
        setIsDefault(ParcelableHelper.readBoolean(in));
        setIsActive(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeString accepts null, so unset strings come back as null after the round trip.
        out.writeString(getId());
        out.writeString(getEntityId());
        out.writeString(getName());
        out.writeString(getDescription());
        out.writeString(getPhone());
        ParcelableHelper.writeBoolean(out, getIsDefault());
        ParcelableHelper.writeBoolean(out, getIsActive());
    }

    /**
     * Both flags start false and all strings null.
     */
    public ExitStrategyWholesalerDC() {
    }

}
