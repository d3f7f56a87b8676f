/*
 * Holds four values (optionId, fieldId and two nullable flags) read from JSON keys through Gson's
 * SerializedName, and reports changes to them through the base class's firePropertyChange. Each
 * setter compares the old and new value null-safely and fires an event only when they differ. The
 * same four values, and only these, drive equals, hashCode and the Parcel round trip. The Parcel
 * round trip relies on one fixed field order that the reading constructor and writeToParcel must
 * share.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 *
 * AddDeductDC bean with getters / setters, equals / hashcode, and parcelable implementations.
 * ObservableBean base class for property changes.
 *
 */
public class AddDeductDC 
    extends
        ObservableBean
    implements
        Parcelable
        
{

    /**
     * Gson writes these fields reflectively from the JSON keys named in the annotations and does
     * not call the setters, so deserializing fires no change events.
     */
    @SerializedName("OptionId")
    private String optionId;
    @SerializedName("FieldId")
    private String fieldId;
    /**
     * Boxed Boolean rather than boolean, so a flag can be null when its JSON key is absent, which
     * is distinct from false.
     */
    @SerializedName("IsDefault")
    private Boolean isDefault;
    @SerializedName("IsSelected")
    private Boolean isSelected;

    public AddDeductDC() {
    }

    /**
     * 
     * @return
     *     The optionId
     */
    public String getOptionId() {
        return optionId;
    }

    /**
     * 
     * @param optionId
     *     The OptionId
     */
    public void setOptionId(String optionId) {
        // ObjectUtils.equals is null-safe and counts two nulls as equal. For example, "A" to "A"
        // or null to null fires nothing, while "A" to null fires with old "A" and new null.
        String oldOptionId = this.optionId;
        if (!ObjectUtils.equals(oldOptionId, optionId)) {
            this.optionId = optionId;
            // The field is assigned before the event fires, so a listener that calls the getter
            // sees the new value.
            firePropertyChange("optionId", oldOptionId, optionId);
        }
    }

    /**
     * 
     * @return
     *     The fieldId
     */
    public String getFieldId() {
        return fieldId;
    }

    /**
     * 
     * @param fieldId
     *     The FieldId
     */
    public void setFieldId(String fieldId) {
        String oldFieldId = this.fieldId;
        if (!ObjectUtils.equals(oldFieldId, fieldId)) {
            this.fieldId = fieldId;
            firePropertyChange("fieldId", oldFieldId, fieldId);
        }
    }

    /**
     * 
     * @return
     *     The isDefault
     */
    public Boolean getIsDefault() {
        return isDefault;
    }

    /**
     * 
     * @param isDefault
     *     The IsDefault
     */
    public void setIsDefault(Boolean isDefault) {
        Boolean oldIsDefault = this.isDefault;
        if (!ObjectUtils.equals(oldIsDefault, isDefault)) {
            this.isDefault = isDefault;
            firePropertyChange("isDefault", oldIsDefault, isDefault);
        }
    }

    /**
     * 
     * @return
     *     The isSelected
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    /**
     * 
     * @param isSelected
     *     The IsSelected
     */
    public void setIsSelected(Boolean isSelected) {
        Boolean oldIsSelected = this.isSelected;
        if (!ObjectUtils.equals(oldIsSelected, isSelected)) {
            this.isSelected = isSelected;
            firePropertyChange("isSelected", oldIsSelected, isSelected);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut. The instanceof test also rejects null, so equals(null) is false, and
        // a subclass instance can compare equal.
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof AddDeductDC)) {
                return false;
            } else {
                AddDeductDC dc = ((AddDeductDC) o);
                // EqualsBuilder checks each pair for nulls and then calls equals. Only these four
                // fields take part; no state from the base class is compared.
                EqualsBuilder builder0 = new EqualsBuilder();
                builder0 .append(optionId, dc.optionId);
                builder0 .append(fieldId, dc.fieldId);
                builder0 .append(isDefault, dc.isDefault);
                builder0 .append(isSelected, dc.isSelected);
                return builder0 .isEquals();
            }
        }
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and non-zero. The fields appended are
        // exactly those in equals, so equal beans hash alike.
        HashCodeBuilder builder1 = new HashCodeBuilder(553, 1689);
        builder1 .append(optionId);
        builder1 .append(fieldId);
        builder1 .append(isDefault);
        builder1 .append(isSelected);
        return builder1 .toHashCode();
    }

    /**
     * Reads in the same order writeToParcel writes: two strings, then two booleans. Swapping any
     * pair shifts every later value. The setters run their change check, so an event fires for
     * each value that differs from the new object's initial null.
     */
    protected AddDeductDC(Parcel parcel) {
        setOptionId(parcel.readString());
        setFieldId(parcel.readString());
        setIsDefault(ParcelableHelper.readBoolean(parcel));
        setIsSelected(ParcelableHelper.readBoolean(parcel));
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument goes unused, because only strings and booleans are written.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getOptionId());
        parcel.writeString(getFieldId());
        ParcelableHelper.writeBoolean(parcel, getIsDefault());
        ParcelableHelper.writeBoolean(parcel, getIsSelected());
    }

}
