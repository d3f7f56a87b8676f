/*
 * Carries an inventory record, a feature selection and a boolean flag, which Gson maps to the JSON
 * keys I, F and Pw. Each setter stores a new value only when it differs from the current one, then
 * reports the change through firePropertyChange with the old and new values. The same three fields
 * drive equals and hashCode, so two objects with equal fields count as one in hashed collections.
 * To pass between Android components, writeToParcel and the Parcel constructor move the fields in
 * one fixed order, and the two must stay in step.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.InventoryFeatureSelection;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DescriptionEditorRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("I")
    private InventoryRecord inventoryRecord;

    @SerializedName("F")
    private InventoryFeatureSelection featureSelection;

    @SerializedName("Pw")
    private boolean usePowerWriter;

    public DescriptionEditorRequestDC() {
    }

    public InventoryRecord getInventoryRecord() {
        return this.inventoryRecord;
    }

    public void setInventoryRecord(InventoryRecord value) {
        // ObjectUtils.equals treats two nulls as equal and null against non-null as different, so
        // setting null over null fires no event.
        if (!ObjectUtils.equals(this.inventoryRecord, value)) {
            InventoryRecord oldValue = this.inventoryRecord;
            this.inventoryRecord = value;
            firePropertyChange("inventoryRecord", oldValue, value);
        }
    }

    public InventoryFeatureSelection getFeatureSelection() {
        return this.featureSelection;
    }

    public void setFeatureSelection(InventoryFeatureSelection value) {
        if (!ObjectUtils.equals(this.featureSelection, value)) {
            InventoryFeatureSelection oldValue = this.featureSelection;
            this.featureSelection = value;
            firePropertyChange("featureSelection", oldValue, value);
        }
    }

    public boolean getUsePowerWriter() {
        return this.usePowerWriter;
    }

    public void setUsePowerWriter(boolean value) {
        // The booleans are boxed for ObjectUtils.equals, so the event fires only on an actual
        // flip, for example false to true.
        if (!ObjectUtils.equals(this.usePowerWriter, value)) {
            boolean oldValue = this.usePowerWriter;
            this.usePowerWriter = value;
            firePropertyChange("usePowerWriter", oldValue, value);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An instanceof test rather than a class comparison lets a subclass instance compare equal
        // when its three fields match.
        if ((obj instanceof DescriptionEditorRequestDC) == false) {
            return false;
        }
        DescriptionEditorRequestDC rhs = ((DescriptionEditorRequestDC) obj);
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.inventoryRecord, rhs.inventoryRecord);
        eb.append(this.featureSelection, rhs.featureSelection);
        eb.append(this.usePowerWriter, rhs.usePowerWriter);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and throws IllegalArgumentException
        // otherwise. The appended fields match those compared in equals, so equal objects get
        // equal hashes.
        HashCodeBuilder hb = new HashCodeBuilder(1853, 1049);
        hb.append(this.inventoryRecord);
        hb.append(this.featureSelection);
        hb.append(this.usePowerWriter);
        return hb.toHashCode();
    }

    protected DescriptionEditorRequestDC(Parcel in) {
        // Reads follow the order writeToParcel uses: record, selection, then flag. This class's
        // loader is passed so the nested Parcelable types can be found. Because the setters are
        // used, each non-null value read in also passes through firePropertyChange.
        setInventoryRecord(((InventoryRecord) in.readParcelable(getClass().getClassLoader())));
        setFeatureSelection(((InventoryFeatureSelection) in.readParcelable(getClass().getClassLoader())));
        setUsePowerWriter(ParcelableHelper.readBoolean(in));
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the object
     * from a Parcel, so the field must keep that name.
     */
    public static final Parcelable.Creator<DescriptionEditorRequestDC> CREATOR = new Parcelable.Creator<DescriptionEditorRequestDC>() {
        @Override
        public DescriptionEditorRequestDC createFromParcel(Parcel in) {
            return new DescriptionEditorRequestDC(in);
        }

        @Override
        public DescriptionEditorRequestDC[] newArray(int size) {
            return new DescriptionEditorRequestDC[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class before its data, and a null field
        // comes back as null from readParcelable.
        dest.writeParcelable(getInventoryRecord(), flags);
        dest.writeParcelable(getFeatureSelection(), flags);
        ParcelableHelper.writeBoolean(dest, getUsePowerWriter());
    }
}
