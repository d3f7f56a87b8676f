/*
 * Describes a title status by integer id, name and description, mapped by Gson from the Id, Name
 * and Description keys. Each setter fires a property change only when the value differs. An
 * Android Parcel carries the three fields in a fixed order, and the Parcel constructor reads them
 * back through the setters.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TitleStatusDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    public TitleStatusDC() {}

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        int old = this.id;
        // The ints are boxed for ObjectUtils.equals; the default id is 0, so setting 0 on a fresh
        // instance fires nothing.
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
        if (!(o instanceof TitleStatusDC)) {
            return false;
        }
        TitleStatusDC rhs = ((TitleStatusDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        // The primitive ids are compared with ==, and the strings with equals, where two nulls
        // count as equal.
        builder.append(this.id, rhs.id);
        builder.append(this.name, rhs.name);
        builder.append(this.description, rhs.description);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // The seed and multiplier are both odd, as HashCodeBuilder requires. For id=2 with null
        // strings the total starts at 1645*1467 + 2 = 2413217, and the next multiply by 1467
        // already wraps in int.
        HashCodeBuilder builder = new HashCodeBuilder(1645, 1467);
        builder.append(this.id);
        builder.append(this.name);
        builder.append(this.description);
        return builder.toHashCode();
    }

    protected TitleStatusDC(Parcel in) {
        // The id was written by writeValue as a boxed Integer, so readValue at the same first
        // position returns an Integer to unbox.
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
        return 0;
    }

}
