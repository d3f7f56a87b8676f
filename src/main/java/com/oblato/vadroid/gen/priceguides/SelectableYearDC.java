/*
 * Holds a model year and a same-model flag read from JSON and carried as a Parcel. Each setter
 * calls firePropertyChange only when the value actually changes, and equals and hashCode both use
 * the two fields.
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

public class SelectableYearDC extends ObservableBean implements Parcelable {

    @SerializedName("ModelYear")
    private int modelYear;

    @SerializedName("SameModel")
    private boolean sameModel;

    public int getModelYear() {
        return modelYear;
    }

    /**
     * The int is autoboxed for the comparison, so 2018 over 2018 is a no-op. A new instance starts
     * at 0, so setting 0 fires nothing.
     */
    public void setModelYear(int modelYear) {
        if (!ObjectUtils.equals(this.modelYear, modelYear)) {
            int oldModelYear = this.modelYear;
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldModelYear, modelYear);
        }
    }

    public boolean getSameModel() {
        return sameModel;
    }

    public void setSameModel(boolean sameModel) {
        if (!ObjectUtils.equals(this.sameModel, sameModel)) {
            boolean oldSameModel = this.sameModel;
            this.sameModel = sameModel;
            firePropertyChange("sameModel", oldSameModel, sameModel);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof SelectableYearDC) {
            SelectableYearDC rhs = (SelectableYearDC) other;
            return new EqualsBuilder()
                    .append(modelYear, rhs.modelYear)
                    .append(sameModel, rhs.sameModel)
                         .isEquals();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires, and the fields match those in equals.
        return new HashCodeBuilder(1835, 1369)
                .append(modelYear)
                .append(sameModel)
                .toHashCode();
    }

    public SelectableYearDC() {
        super();
    }

    // Parcelable implementation

    protected SelectableYearDC(Parcel in) {
        // writeToParcel boxes the int through writeValue, so the value read here is a non-null
        // Integer that unboxes into setModelYear. The boolean follows in the same order it was
        // written.
        setModelYear((Integer) in.readValue(getClass().getClassLoader()));
        setSameModel(ParcelableHelper.readBoolean(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(getModelYear());
        ParcelableHelper.writeBoolean(parcel, getSameModel());
    }

}
