/*
 * Models one enrolled entity: identity, name, type, address, country, a string-to-string settings
 * map, a list of inventory-state settings, a logical id and a release group. Seven fields have
 * public setters that fire a property change only on a real difference. The logical id and release
 * group have private setters that skip both the check and the event, so from outside this class
 * they come only from Gson, which writes fields directly, or from a Parcel. All nine fields take
 * part in equals and hashCode, and the Parcel layout is the fixed nine-step order of
 * writeToParcel.
 */
package com.oblato.vadroid.gen.enrollment;

public class EntityDC
    extends com.oblato.vadroid.data.ObservableBean
    implements android.os.Parcelable
{

    public EntityDC() {
    }

    @com.google.gson.annotations.SerializedName("Id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        Object oldValue = this.id;
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.id = value;
            firePropertyChange("id", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        Object oldValue = this.name;
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.name = value;
            firePropertyChange("name", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Type")
    private com.oblato.vadroid.model.enrollment.EntityType type;

    public com.oblato.vadroid.model.enrollment.EntityType getType() {
        return type;
    }

    public void setType(com.oblato.vadroid.model.enrollment.EntityType value) {
        Object oldValue = this.type;
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.type = value;
            firePropertyChange("type", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Address")
    private com.oblato.vadroid.model.enrollment.EntityAddress address;

    public com.oblato.vadroid.model.enrollment.EntityAddress getAddress() {
        return address;
    }

    public void setAddress(com.oblato.vadroid.model.enrollment.EntityAddress value) {
        Object oldValue = this.address;
        // The address is compared with its own equals, so this decides change only as far as that
        // class's equals does.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.address = value;
            firePropertyChange("address", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Country")
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        Object oldValue = this.country;
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.country = value;
            firePropertyChange("country", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Settings")
    private java.util.Map<String, String> settings;

    /**
     * Returns the stored map itself, so callers that change its entries in place alter this bean
     * without any property-change event.
     */
    public java.util.Map<String, String> getSettings() {
        return settings;
    }

    public void setSettings(java.util.Map<String, String> value) {
        Object oldValue = this.settings;
        // Map equality compares entries, so a new map with the same entries as the old one counts
        // as unchanged and is not stored.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.settings = value;
            firePropertyChange("settings", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("InventoryStateSettings")
    private java.util.List<com.oblato.vadroid.model.settings.EntityInventoryStateSettings> inventoryStateSettings;

    public java.util.List<com.oblato.vadroid.model.settings.EntityInventoryStateSettings> getInventoryStateSettings() {
        return inventoryStateSettings;
    }

    public void setInventoryStateSettings(java.util.List<com.oblato.vadroid.model.settings.EntityInventoryStateSettings> value) {
        Object oldValue = this.inventoryStateSettings;
        // List equality is by order and element equals, so a reordered list counts as a change and
        // fires an event.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.inventoryStateSettings = value;
            firePropertyChange("inventoryStateSettings", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("LogicalId")
    private String logicalId;

    public String getLogicalId() {
        return logicalId;
    }

    /**
     * Sets the field directly with no change check and no event; inside this file only the Parcel
     * constructor calls it.
     */
    private void setLogicalId(String value) {
        this.logicalId = value;
    }

    @com.google.gson.annotations.SerializedName("ReleaseGroup")
    private int releaseGroup;

    public int getReleaseGroup() {
        return releaseGroup;
    }

    /**
     * Like setLogicalId, this skips the event, so observers never hear of release-group changes.
     */
    private void setReleaseGroup(int value) {
        this.releaseGroup = value;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if ((rhs instanceof com.oblato.vadroid.gen.enrollment.EntityDC) == false) {
            return false;
        }
        com.oblato.vadroid.gen.enrollment.EntityDC rhsInstance = ((com.oblato.vadroid.gen.enrollment.EntityDC) rhs);
        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();
        builder.append(id, rhsInstance.id);
        builder.append(name, rhsInstance.name);
        builder.append(type, rhsInstance.type);
        builder.append(address, rhsInstance.address);
        builder.append(country, rhsInstance.country);
        builder.append(settings, rhsInstance.settings);
        builder.append(inventoryStateSettings, rhsInstance.inventoryStateSettings);
        // The two event-less fields still count for equality, so two entities that differ only in
        // release group are unequal.
        builder.append(logicalId, rhsInstance.logicalId);
        builder.append(releaseGroup, rhsInstance.releaseGroup);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Nine appends, each multiplying the running total by 115 before adding the field's hash;
        // a null field adds nothing after the multiplication.
        org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder(1439, 115);
        builder.append(id);
        builder.append(name);
        builder.append(type);
        builder.append(address);
        builder.append(country);
        builder.append(settings);
        builder.append(inventoryStateSettings);
        builder.append(logicalId);
        builder.append(releaseGroup);
        return builder.toHashCode();
    }

    protected EntityDC(android.os.Parcel in) {
        setId(in.readString());
        setName(in.readString());
        // The reads mirror writeToParcel step by step; inserting a field in one method but not the
        // other would shift every later value.
        setType(com.oblato.vadroid.util.ParcelableHelper.readEnum(in, com.oblato.vadroid.model.enrollment.EntityType.class));
        // readParcelable needs a class loader to find the address class, and this uses the loader
        // that loaded the entity class.
        setAddress(((com.oblato.vadroid.model.enrollment.EntityAddress) in.readParcelable(getClass().getClassLoader())));
        setCountry(in.readString());
        // writeValue tags the map with its type, so readValue can rebuild it, and the cast
        // restores the generic type that the Parcel does not keep.
        setSettings(((java.util.Map<String, String> ) in.readValue(getClass().getClassLoader())));
        // The element class is passed so the helper knows what type of items to rebuild for the
        // list.
        setInventoryStateSettings(com.oblato.vadroid.util.ParcelableHelper.readList(getClass().getClassLoader(), in, com.oblato.vadroid.model.settings.EntityInventoryStateSettings.class));
        setLogicalId(in.readString());
        // releaseGroup is stored as a plain int with writeInt, so no type tag is read back for it.
        setReleaseGroup(in.readInt());
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getName());
        com.oblato.vadroid.util.ParcelableHelper.writeEnum(dest, getType());
        dest.writeParcelable(getAddress(), flags);
        dest.writeString(getCountry());
        // Must stay the sixth write, matching the readValue in the constructor.
        dest.writeValue(getSettings());
        com.oblato.vadroid.util.ParcelableHelper.writeList(dest, getInventoryStateSettings());
        dest.writeString(getLogicalId());
        dest.writeInt(getReleaseGroup());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
