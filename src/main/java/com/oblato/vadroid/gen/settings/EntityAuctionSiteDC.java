/*
 * Describes one auction site by a string id, a name, an optional distance and a selected flag,
 * bound by Gson to the keys Id, Name, Distance and Selected. Setters store and report only real
 * changes through firePropertyChange. The Parcel constructor and writeToParcel must agree on the
 * order id, name, distance, selected, and equals and hashCode use all four fields.
 */
package com.oblato.vadroid.gen.settings;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EntityAuctionSiteDC extends ObservableBean implements android.os.Parcelable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Distance")
    private Double distance;

    @SerializedName("Selected")
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String newValue) {
        String oldValue = id;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            id = newValue;
            firePropertyChange("id", oldValue, newValue);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String newValue) {
        String oldValue = name;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            name = newValue;
            firePropertyChange("name", oldValue, newValue);
        }
    }

    public Double getDistance() {
        return distance;
    }

    /**
     * Distance is a boxed Double so it can be null, and ObjectUtils.equals treats two nulls as
     * equal. Double.equals treats NaN as equal to NaN but 0.0 as different from -0.0, so replacing
     * 0.0 with -0.0 fires a change.
     */
    public void setDistance(Double newValue) {
        Double oldValue = distance;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            distance = newValue;
            firePropertyChange("distance", oldValue, newValue);
        }
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean newValue) {
        boolean oldValue = selected;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            selected = newValue;
            firePropertyChange("selected", oldValue, newValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof EntityAuctionSiteDC))
            return false;

        EntityAuctionSiteDC other = (EntityAuctionSiteDC) obj;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(id, other.id);
        builder.append(name, other.name);
        // Compared with Double.equals, so the same NaN and signed-zero rules as the setter apply
        // here, and they keep equals in line with hashCode.
        builder.append(distance, other.distance);
        builder.append(selected, other.selected);
        return  builder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1271,1363);
        builder.append(id);
        builder.append(name);
        builder.append(distance);
        builder.append(selected);
        return builder.toHashCode();
    }

    public EntityAuctionSiteDC() {
        super();
    }

    protected EntityAuctionSiteDC(Parcel in) {
        super();
        setId(in.readString());
        setName(in.readString());
        // Parcel.writeValue records a null marker for a null distance, so readValue returns null
        // and the cast to Double passes the null through unchanged.
        setDistance((Double) in.readValue(getClass().getClassLoader()));
        setSelected(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getName());
        dest.writeValue(getDistance());
        ParcelableHelper.writeBoolean(dest, getSelected());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
