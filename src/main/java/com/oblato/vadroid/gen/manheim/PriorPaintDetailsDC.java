/*
 * Carries an integer id with a name and description, mapped by Gson from the Id, Name and
 * Description keys. Each setter stores a value and announces it through firePropertyChange only if
 * it differs from the current one. The Parcel constructor rebuilds an instance by feeding values,
 * read back in write order, through those same setters.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PriorPaintDetailsDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    public PriorPaintDetailsDC() {}

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        int old = this.id;
        // Both ints are boxed for the comparison, so assigning the same id is a no-op with no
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
        if (!(o instanceof PriorPaintDetailsDC)) {
            return false;
        }
        PriorPaintDetailsDC rhs = ((PriorPaintDetailsDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.id, rhs.id);
        builder.append(this.name, rhs.name);
        builder.append(this.description, rhs.description);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // The int id is added as is. For id=3 with null name and description: 761*1639 = 1247279,
        // plus 3 = 1247282, then 1247282*1639 = 2044295198, and the last multiply wraps in int.
        HashCodeBuilder builder = new HashCodeBuilder(761, 1639);
        builder.append(this.id);
        builder.append(this.name);
        builder.append(this.description);
        return builder.toHashCode();
    }

    protected PriorPaintDetailsDC(Parcel in) {
        // writeToParcel always writes the id through writeValue as a boxed Integer with a type
        // tag, so readValue at the same position yields an Integer to unbox.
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
