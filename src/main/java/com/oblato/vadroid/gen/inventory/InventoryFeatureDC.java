/*
 * Holds six inventory feature properties as a bean that Gson maps from JSON, that is observable,
 * and that can travel through an Android Parcel. Each setter stores a value only when it differs
 * from the current one under null-safe equality, then fires a property change with the old and new
 * values. The Parcel constructor rebuilds an instance by calling those setters in exactly the
 * order writeToParcel writes the fields, so the two must change together. equals and hashCode
 * cover the same six fields, so equal instances always get equal hash codes.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.FeatureSelection;
import com.oblato.vadroid.model.inventory.InventoryFeatureConfig;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryFeatureDC extends ObservableBean implements Parcelable {

    /**
     * Gson reads and writes this field under the JSON key "F". Renaming the Java field keeps the
     * wire format, but editing the annotation string breaks it; the other fields follow the same
     * rule with their own short keys.
     */
    @SerializedName("F")
    private InventoryFeatureConfig featureConfig;

    public InventoryFeatureConfig getFeatureConfig() {
        return this.featureConfig;
    }

    /**
     * ObjectUtils.equals is null-safe, so setting null when the field is already null, or setting
     * an equal config, changes nothing and fires no event. Listeners only hear of real changes.
     */
    public void setFeatureConfig(InventoryFeatureConfig featureConfig) {
        InventoryFeatureConfig oldValue = this.featureConfig;
        if (!ObjectUtils.equals(oldValue, featureConfig)) {
            this.featureConfig = featureConfig;
            firePropertyChange("featureConfig", oldValue, featureConfig);
        }
    }

    @SerializedName("Dt")
    private String defaultText;

    public String getDefaultText() {
        return this.defaultText;
    }

    public void setDefaultText(String defaultText) {
        String oldValue = this.defaultText;
        if (!ObjectUtils.equals(oldValue, defaultText)) {
            this.defaultText = defaultText;
            firePropertyChange("defaultText", oldValue, defaultText);
        }
    }

    @SerializedName("O")
    private String overrideText;

    public String getOverrideText() {
        return this.overrideText;
    }

    public void setOverrideText(String overrideText) {
        String oldValue = this.overrideText;
        if (!ObjectUtils.equals(oldValue, overrideText)) {
            this.overrideText = overrideText;
            firePropertyChange("overrideText", oldValue, overrideText);
        }
    }

    /**
     * This is a boxed Integer, so null stays distinct from 0. Null is compared, hashed and
     * parcelled as null.
     */
    @SerializedName("S")
    private Integer standoutPriority;

    public Integer getStandoutPriority() {
        return this.standoutPriority;
    }

    public void setStandoutPriority(Integer standoutPriority) {
        Integer oldValue = this.standoutPriority;
        if (!ObjectUtils.equals(oldValue, standoutPriority)) {
            this.standoutPriority = standoutPriority;
            firePropertyChange("standoutPriority", oldValue, standoutPriority);
        }
    }

    @SerializedName("Dv")
    private FeatureSelection defaultValue;

    public FeatureSelection getDefaultValue() {
        return this.defaultValue;
    }

    public void setDefaultValue(FeatureSelection defaultValue) {
        FeatureSelection oldValue = this.defaultValue;
        if (!ObjectUtils.equals(oldValue, defaultValue)) {
            this.defaultValue = defaultValue;
            firePropertyChange("defaultValue", oldValue, defaultValue);
        }
    }

    /**
     * This is a boxed Boolean with three states: true, false, and null when the JSON has no "iP"
     * key.
     */
    @SerializedName("iP")
    private Boolean isPackage;

    public Boolean getIsPackage() {
        return this.isPackage;
    }

    public void setIsPackage(Boolean isPackage) {
        Boolean oldValue = this.isPackage;
        if (!ObjectUtils.equals(oldValue, isPackage)) {
            this.isPackage = isPackage;
            firePropertyChange("isPackage", oldValue, isPackage);
        }
    }

    public InventoryFeatureDC() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InventoryFeatureDC)) return false;
        InventoryFeatureDC that = (InventoryFeatureDC) other;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.featureConfig, that.featureConfig);
        equalsBuilder.append(this.defaultText, that.defaultText);
        equalsBuilder.append(this.overrideText, that.overrideText);
        equalsBuilder.append(this.standoutPriority, that.standoutPriority);
        equalsBuilder.append(this.defaultValue, that.defaultValue);
        equalsBuilder.append(this.isPackage, that.isPackage);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and throws otherwise. The fields appended
        // are the same set that equals compares, so equal objects get equal hashes.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1457, 189);
        hashCodeBuilder.append(this.featureConfig);
        hashCodeBuilder.append(this.defaultText);
        hashCodeBuilder.append(this.overrideText);
        hashCodeBuilder.append(this.standoutPriority);
        hashCodeBuilder.append(this.defaultValue);
        hashCodeBuilder.append(this.isPackage);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a reordered read would hand
     * one field's data to another. Every field starts null here, so each non-null value read fires
     * a property change during construction, while a null value fires none.
     */
    protected InventoryFeatureDC(Parcel in) {
        setFeatureConfig((InventoryFeatureConfig)in.readParcelable(getClass().getClassLoader()));
        setDefaultText(in.readString());
        setOverrideText(in.readString());
        // readValue returns an Object. The cast holds because writeValue was given an Integer or
        // null, and null comes back as null.
        setStandoutPriority((Integer)in.readValue(getClass().getClassLoader()));
        setDefaultValue(ParcelableHelper.<FeatureSelection>readEnum(in, FeatureSelection.class));
        setIsPackage(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getFeatureConfig(), flags);
        dest.writeString(getDefaultText());
        dest.writeString(getOverrideText());
        dest.writeValue(getStandoutPriority());
        ParcelableHelper.writeEnum(dest, getDefaultValue());
        ParcelableHelper.writeBoolean(dest, getIsPackage());
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flags are reported.
        return 0;
    }

}
