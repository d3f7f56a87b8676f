/*
 * Holds a single name value that can be serialized to JSON under the key "Name" and passed through
 * an Android Parcel, and that reports changes to that name as property-change events. Equality and
 * hash code both depend only on the name.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class NewBuyListDC

        extends ObservableBean
        implements Parcelable {

    @SerializedName("Name")
    private String name;

    public NewBuyListDC() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {

        String oldValue = this.name;
        // ObjectUtils.equals treats two nulls as equal, so setting the same value again, including
        // null to null, stores nothing and fires no event.
        if (ObjectUtils.equals(oldValue, name) == false) {

            this.name = name;
            firePropertyChange("name", oldValue, name);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if ((other instanceof NewBuyListDC) == false) {
            return false;
        }
        NewBuyListDC rhs = ((NewBuyListDC) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.name, rhs.name);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Hashing the same single field that equals compares keeps equal objects giving equal hash
        // codes.
        HashCodeBuilder builder = new HashCodeBuilder(1675, 747);
        builder.append(this.name);
        return builder.toHashCode();
    }

    /**
     * Initialize a newly created <tt>NewBuyListDC</tt> from a <tt>Parcel</tt> object.
     *
     * @param in The <tt>Parcel</tt> object containing all of the information necessary for re-creating this
     *           <tt>NewBuyListDC</tt> object.
     */
    protected NewBuyListDC(Parcel in) {

        // Goes through setName, so a non-null string read into the initially null name fires a
        // "name" change.
        this.setName(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The one string written here must match the one readString in the Parcel constructor; any
        // added field needs the same order on both sides.
        dest.writeString(this.getName());
    }

    public static final Parcelable.Creator<NewBuyListDC> CREATOR = new Parcelable.Creator<NewBuyListDC>() {

        @Override
        public NewBuyListDC createFromParcel(Parcel in) {
            return new NewBuyListDC(in);
        }

        @Override
        public NewBuyListDC[] newArray(int size) {
            return new NewBuyListDC[size];
        }
    };
}
