/*
 * Describes one sort choice, pairing a label with the value to sort by and a flag for whether it
 * is currently selected. The strings are null-safe through Gson and the Parcel. The selected flag
 * is a primitive, so it defaults to false and never holds null. Setters fire a property change
 * only on a real change, and equals and hashCode use all three fields in the same order as the
 * Parcel round trip.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SortOptionDC extends ObservableBean implements Parcelable {

    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("Value")
    private String value;
    @SerializedName("Selected")
    private boolean selected;

    public SortOptionDC() {}

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        String oldValue = this.displayName;
        if (!ObjectUtils.equals(oldValue, displayName)) {
            this.displayName = displayName;
            firePropertyChange("displayName", oldValue, displayName);
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        String oldValue = this.value;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.value = value;
            firePropertyChange("value", oldValue, value);
        }
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        boolean oldValue = this.selected;
        // The primitive booleans are autoboxed for ObjectUtils.equals and again for
        // firePropertyChange.
        if (!ObjectUtils.equals(oldValue, selected)) {
            this.selected = selected;
            firePropertyChange("selected", oldValue, selected);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SortOptionDC))
            return false;

        SortOptionDC other = (SortOptionDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.displayName, other.displayName);
        builder.append(this.value, other.value);
        // For primitives EqualsBuilder compares with ==, so no null handling is involved here.
        builder.append(this.selected, other.selected);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // For a primitive boolean, HashCodeBuilder multiplies the total by the second seed and
        // adds 0 for true and 1 for false. A null displayName or value adds 0 after the multiply.
        final HashCodeBuilder builder = new HashCodeBuilder(745, 391);
        builder.append(this.displayName);
        builder.append(this.value);
        builder.append(this.selected);
        return builder.toHashCode();
    }

    protected SortOptionDC(Parcel in) {
        this.setDisplayName(in.readString());
        this.setValue(in.readString());
        // The flag goes through ParcelableHelper rather than a Parcel method and must stay third,
        // matching the write order below.
        this.setSelected(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getDisplayName());
        dest.writeString(this.getValue());
        // The primitive is autoboxed to match the call that reads it back in the constructor.
        ParcelableHelper.writeBoolean(dest, this.getSelected());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
