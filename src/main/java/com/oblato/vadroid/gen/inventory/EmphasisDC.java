/*
 * Describes one emphasis entry as Gson maps it. It holds a string id and name, three
 * EmphasisRuleState values under UserValue, DefaultValue and SelectedValue, an EmphasisType, and
 * an AlwaysVisible flag. Each setter compares the new value with the current one, assigns it only
 * on a change, and passes the old and new values to firePropertyChange under the field's name. All
 * seven fields take part in equals and hashCode. writeToParcel and the Parcel constructor move the
 * fields in one fixed order, with enums and the flag going through ParcelableHelper, so the read
 * and write sequences must change together.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.EmphasisRuleState;
import com.oblato.vadroid.model.inventory.EmphasisType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EmphasisDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    /**
     * Three fields share the EmphasisRuleState type. The Parcel code tells them apart only by
     * position, so if the read and write order of any two ever differ, their values are silently
     * exchanged.
     */
    @SerializedName("UserValue")
    private EmphasisRuleState userValue;

    @SerializedName("DefaultValue")
    private EmphasisRuleState defaultValue;

    @SerializedName("SelectedValue")
    private EmphasisRuleState selectedValue;

    @SerializedName("Type")
    private EmphasisType type;

    @SerializedName("AlwaysVisible")
    private boolean alwaysVisible;

    public EmphasisDC() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String value) {
        // No event fires when the id is unchanged, including when null replaces null.
        if (!ObjectUtils.equals(this.id, value)) {
            String oldValue = this.id;
            this.id = value;
            firePropertyChange("id", oldValue, value);
        }
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        if (!ObjectUtils.equals(this.name, value)) {
            String oldValue = this.name;
            this.name = value;
            firePropertyChange("name", oldValue, value);
        }
    }

    public EmphasisRuleState getUserValue() {
        return this.userValue;
    }

    public void setUserValue(EmphasisRuleState value) {
        if (!ObjectUtils.equals(this.userValue, value)) {
            EmphasisRuleState oldValue = this.userValue;
            this.userValue = value;
            firePropertyChange("userValue", oldValue, value);
        }
    }

    public EmphasisRuleState getDefaultValue() {
        return this.defaultValue;
    }

    public void setDefaultValue(EmphasisRuleState value) {
        if (!ObjectUtils.equals(this.defaultValue, value)) {
            EmphasisRuleState oldValue = this.defaultValue;
            this.defaultValue = value;
            firePropertyChange("defaultValue", oldValue, value);
        }
    }

    public EmphasisRuleState getSelectedValue() {
        return this.selectedValue;
    }

    public void setSelectedValue(EmphasisRuleState value) {
        if (!ObjectUtils.equals(this.selectedValue, value)) {
            EmphasisRuleState oldValue = this.selectedValue;
            this.selectedValue = value;
            firePropertyChange("selectedValue", oldValue, value);
        }
    }

    public EmphasisType getType() {
        return this.type;
    }

    public void setType(EmphasisType value) {
        if (!ObjectUtils.equals(this.type, value)) {
            EmphasisType oldValue = this.type;
            this.type = value;
            firePropertyChange("type", oldValue, value);
        }
    }

    public boolean getAlwaysVisible() {
        return this.alwaysVisible;
    }

    public void setAlwaysVisible(boolean value) {
        // The booleans are boxed for the comparison, so the event fires only when the flag
        // actually flips.
        if (!ObjectUtils.equals(this.alwaysVisible, value)) {
            boolean oldValue = this.alwaysVisible;
            this.alwaysVisible = value;
            firePropertyChange("alwaysVisible", oldValue, value);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An instanceof test lets a subclass instance compare equal when all seven fields match.
        if ((obj instanceof EmphasisDC) == false) {
            return false;
        }
        EmphasisDC rhs = ((EmphasisDC) obj);
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.id, rhs.id);
        eb.append(this.name, rhs.name);
        eb.append(this.userValue, rhs.userValue);
        eb.append(this.defaultValue, rhs.defaultValue);
        eb.append(this.selectedValue, rhs.selectedValue);
        eb.append(this.type, rhs.type);
        eb.append(this.alwaysVisible, rhs.alwaysVisible);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. Starting from 611, each append
        // multiplies the running total by 1417 and adds the field's hash. Moving an append changes
        // the resulting number, but equal objects still agree because equals compares the same
        // fields.
        HashCodeBuilder hb = new HashCodeBuilder(611, 1417);
        hb.append(this.id);
        hb.append(this.name);
        hb.append(this.userValue);
        hb.append(this.defaultValue);
        hb.append(this.selectedValue);
        hb.append(this.type);
        hb.append(this.alwaysVisible);
        return hb.toHashCode();
    }

    /**
     * Reads run in writeToParcel's order: id, name, userValue, defaultValue, selectedValue, type,
     * alwaysVisible. Because this calls the setters, each value that differs from the field's
     * initial default also passes through firePropertyChange.
     */
    protected EmphasisDC(Parcel in) {
        setId(in.readString());
        setName(in.readString());
        setUserValue(ParcelableHelper.readEnum(in, EmphasisRuleState.class));
        setDefaultValue(ParcelableHelper.readEnum(in, EmphasisRuleState.class));
        setSelectedValue(ParcelableHelper.readEnum(in, EmphasisRuleState.class));
        setType(ParcelableHelper.readEnum(in, EmphasisType.class));
        setAlwaysVisible(ParcelableHelper.readBoolean(in));
    }

    /**
     * Android finds this factory through the public static field named CREATOR. newArray returns
     * slots that are all null.
     */
    public static final Parcelable.Creator<EmphasisDC> CREATOR = new Parcelable.Creator<EmphasisDC>() {
        @Override
        public EmphasisDC createFromParcel(Parcel in) {
            return new EmphasisDC(in);
        }

        @Override
        public EmphasisDC[] newArray(int size) {
            return new EmphasisDC[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both strings go through writeString, which keeps null distinct from empty on the way
        // back.
        dest.writeString(getId());
        dest.writeString(getName());
        // Enum and boolean encoding is left to ParcelableHelper, so readEnum and readBoolean in
        // the constructor must read exactly what these calls write.
        ParcelableHelper.writeEnum(dest, getUserValue());
        ParcelableHelper.writeEnum(dest, getDefaultValue());
        ParcelableHelper.writeEnum(dest, getSelectedValue());
        ParcelableHelper.writeEnum(dest, getType());
        ParcelableHelper.writeBoolean(dest, getAlwaysVisible());
    }
}
