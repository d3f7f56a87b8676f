/*
 * Models a vehicle location as an integer id, name and description, mapped by Gson from the Id,
 * Name and Description keys. Setters change a field and call firePropertyChange only on a real
 * change. equals and hashCode cover all three fields, and writeToParcel and the Parcel constructor
 * move them through an Android Parcel in the same order.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleLocationDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    public VehicleLocationDC() {}

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        int old = this.id;
        // Boxing lets ObjectUtils.equals compare the ints, so repeating the current id fires no
        // event.
        if (!ObjectUtils.equals(old, id)) {
            this.id = id;
            this.firePropertyChange("id", old, id);
        }
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        String old = this.name;
        if (!ObjectUtils.equals(old, name)) {
            this.name = name;
            this.firePropertyChange("name", old, name);
        }
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        String old = this.description;
        if (!ObjectUtils.equals(old, description)) {
            this.description = description;
            this.firePropertyChange("description", old, description);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VehicleLocationDC)) {
            return false;
        }
        VehicleLocationDC rhs = ((VehicleLocationDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.id, rhs.id);
        builder.append(this.name, rhs.name);
        builder.append(this.description, rhs.description);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // For id=5 with null name and description: 201*83 = 16683, plus 5 = 16688, then 16688*83 =
        // 1385104 and 1385104*83 = 114963632, with no int overflow.
        HashCodeBuilder builder = new HashCodeBuilder(201, 83);
        builder.append(this.id);
        builder.append(this.name);
        builder.append(this.description);
        return builder.toHashCode();
    }

    protected VehicleLocationDC(Parcel in) {
        // readValue returns an Integer here because writeToParcel stores the id with writeValue;
        // the two strings follow in write order, name then description.
        setId((Integer) in.readValue(getClass().getClassLoader()));
        setName(in.readString());
        setDescription(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId());
        dest.writeString(getName());
        dest.writeString(getDescription());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled data holds no file descriptors or other special
        // objects.
        return 0;
    }

}
