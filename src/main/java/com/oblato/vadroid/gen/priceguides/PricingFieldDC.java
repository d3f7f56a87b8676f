/*
 * Describes one pricing input field: an id, a description, seven boolean flags and a list of
 * PricingOption. The fields are bound to JSON keys through Gson @SerializedName, and Gson fills
 * them by reflection without calling the setters. Each setter compares the new value with the
 * stored one and, only on a difference, assigns it and calls the inherited firePropertyChange.
 * equals and hashCode use the same ten fields. writeToParcel and the Parcel constructor share one
 * fixed field order that both must keep.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.PricingOption;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PricingFieldDC extends ObservableBean implements Parcelable {
    @SerializedName("Id")
    private String id;

    @SerializedName("Description")
    private String description;

    @SerializedName("Required")
    private boolean required;

    @SerializedName("RequiresPostback")
    private boolean requiresPostback;

    @SerializedName("MutuallyExclusive")
    private boolean mutuallyExclusive;

    @SerializedName("KeyField")
    private boolean keyField;

    @SerializedName("Itemized")
    private boolean itemized;

    @SerializedName("IsEquipment")
    private boolean isEquipment;

    @SerializedName("Hidden")
    private boolean hidden;

    @SerializedName("Options")
    private List<PricingOption> options;

    /**
     * Gson uses this constructor, so both strings and the option list start as null and every flag
     * starts as false.
     */
    public PricingFieldDC() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        String oldValue = this.id;
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            firePropertyChange("id", oldValue, id);
        }
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        String oldValue = this.description;
        if (!ObjectUtils.equals(oldValue, description)) {
            this.description = description;
            firePropertyChange("description", oldValue, description);
        }
    }

    public boolean getRequired() {
        return this.required;
    }

    /**
     * ObjectUtils.equals takes Objects, so both booleans are autoboxed and compared by value. With
     * required false, setRequired(true) stores true and fires an event from false to true. A
     * second setRequired(true) does nothing.
     */
    public void setRequired(boolean required) {
        boolean oldValue = this.required;
        if (!ObjectUtils.equals(oldValue, required)) {
            this.required = required;
            firePropertyChange("required", oldValue, required);
        }
    }

    public boolean getRequiresPostback() {
        return this.requiresPostback;
    }

    public void setRequiresPostback(boolean requiresPostback) {
        boolean oldValue = this.requiresPostback;
        if (!ObjectUtils.equals(oldValue, requiresPostback)) {
            this.requiresPostback = requiresPostback;
            firePropertyChange("requiresPostback", oldValue, requiresPostback);
        }
    }

    public boolean getMutuallyExclusive() {
        return this.mutuallyExclusive;
    }

    public void setMutuallyExclusive(boolean mutuallyExclusive) {
        boolean oldValue = this.mutuallyExclusive;
        if (!ObjectUtils.equals(oldValue, mutuallyExclusive)) {
            this.mutuallyExclusive = mutuallyExclusive;
            firePropertyChange("mutuallyExclusive", oldValue, mutuallyExclusive);
        }
    }

    public boolean getKeyField() {
        return this.keyField;
    }

    public void setKeyField(boolean keyField) {
        boolean oldValue = this.keyField;
        if (!ObjectUtils.equals(oldValue, keyField)) {
            this.keyField = keyField;
            firePropertyChange("keyField", oldValue, keyField);
        }
    }

    public boolean getItemized() {
        return this.itemized;
    }

    public void setItemized(boolean itemized) {
        boolean oldValue = this.itemized;
        if (!ObjectUtils.equals(oldValue, itemized)) {
            this.itemized = itemized;
            firePropertyChange("itemized", oldValue, itemized);
        }
    }

    public boolean getIsEquipment() {
        return this.isEquipment;
    }

    public void setIsEquipment(boolean isEquipment) {
        boolean oldValue = this.isEquipment;
        if (!ObjectUtils.equals(oldValue, isEquipment)) {
            this.isEquipment = isEquipment;
            firePropertyChange("isEquipment", oldValue, isEquipment);
        }
    }

    public boolean getHidden() {
        return this.hidden;
    }

    public void setHidden(boolean hidden) {
        boolean oldValue = this.hidden;
        if (!ObjectUtils.equals(oldValue, hidden)) {
            this.hidden = hidden;
            firePropertyChange("hidden", oldValue, hidden);
        }
    }

    public List<PricingOption> getOptions() {
        return this.options;
    }

    /**
     * The option lists are compared element by element in order. A new list with the same options
     * in the same order keeps the old reference and fires no event.
     */
    public void setOptions(List<PricingOption> options) {
        List<PricingOption> oldValue = this.options;
        if (!ObjectUtils.equals(oldValue, options)) {
            this.options = options;
            firePropertyChange("options", oldValue, options);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof check also returns false for null. The booleans are compared as
        // primitives and the strings and option list with null-safe equals.
        if (!(obj instanceof PricingFieldDC)) return false;
        PricingFieldDC that = (PricingFieldDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.id, that.id);
        builder.append(this.description, that.description);
        builder.append(this.required, that.required);
        builder.append(this.requiresPostback, that.requiresPostback);
        builder.append(this.mutuallyExclusive, that.mutuallyExclusive);
        builder.append(this.keyField, that.keyField);
        builder.append(this.itemized, that.itemized);
        builder.append(this.isEquipment, that.isEquipment);
        builder.append(this.hidden, that.hidden);
        builder.append(this.options, that.options);
        return builder.isEquals();
    }

    public int hashCode() {
        // HashCodeBuilder throws unless both seeds are odd and non-zero. The appended fields must
        // match those compared in equals.
        HashCodeBuilder builder = new HashCodeBuilder(1701, 1533);
        builder.append(this.id);
        builder.append(this.description);
        builder.append(this.required);
        builder.append(this.requiresPostback);
        builder.append(this.mutuallyExclusive);
        builder.append(this.keyField);
        builder.append(this.itemized);
        builder.append(this.isEquipment);
        builder.append(this.hidden);
        builder.append(this.options);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a missing id or description round-trips as null. The
        // order here is id, description, the seven flags, then the options, and the constructor
        // reads in that same order.
        dest.writeString(getId());
        dest.writeString(getDescription());
        ParcelableHelper.writeBoolean(dest, getRequired());
        ParcelableHelper.writeBoolean(dest, getRequiresPostback());
        ParcelableHelper.writeBoolean(dest, getMutuallyExclusive());
        ParcelableHelper.writeBoolean(dest, getKeyField());
        ParcelableHelper.writeBoolean(dest, getItemized());
        ParcelableHelper.writeBoolean(dest, getIsEquipment());
        ParcelableHelper.writeBoolean(dest, getHidden());
        // The option list is written by ParcelableHelper.writeList and read back by readList with
        // PricingOption.class. Both calls must stay last.
        ParcelableHelper.writeList(dest, getOptions());
    }

    /**
     * Reading through the setters means a flag read as false raises no event, since it equals the
     * default false. A flag read as true does raise one.
     */
    protected PricingFieldDC(Parcel source) {
        super();
        setId(source.readString());
        setDescription(source.readString());
        setRequired(ParcelableHelper.readBoolean(source));
        setRequiresPostback(ParcelableHelper.readBoolean(source));
        setMutuallyExclusive(ParcelableHelper.readBoolean(source));
        setKeyField(ParcelableHelper.readBoolean(source));
        setItemized(ParcelableHelper.readBoolean(source));
        setIsEquipment(ParcelableHelper.readBoolean(source));
        setHidden(ParcelableHelper.readBoolean(source));
        // The class loader from getClass() is passed along with the PricingOption class token so
        // that ParcelableHelper can rebuild the list elements.
        setOptions(ParcelableHelper.readList(getClass().getClassLoader(), source, PricingOption.class));
    }
}
