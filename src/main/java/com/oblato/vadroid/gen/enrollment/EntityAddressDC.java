/*
 * Describes one address: a text line, a postal code and a type, with JSON keys bound by Gson.
 * Setters fire a property change only when a value actually changes, and equality and hash code
 * use all three fields. The two strings are written to the Parcel with the standard string calls
 * and the type goes through the ParcelableHelper enum pair. The constructor reads these back in
 * the order they were written.
 */
package com.oblato.vadroid.gen.enrollment;

public class EntityAddressDC
    extends com.oblato.vadroid.data.ObservableBean
    implements android.os.Parcelable
{

    public EntityAddressDC() {
    }

    @com.google.gson.annotations.SerializedName("Line")
    private String line;

    public String getLine() {
        return line;
    }

    public void setLine(String value) {
        Object oldValue = this.line;
        // Uses a null-safe comparison, so clearing an already empty line does nothing.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.line = value;
            firePropertyChange("line", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("PostalCode")
    private String postalCode;

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String value) {
        Object oldValue = this.postalCode;
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.postalCode = value;
            firePropertyChange("postalCode", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Type")
    private com.oblato.vadroid.model.enrollment.AddressType type;

    public com.oblato.vadroid.model.enrollment.AddressType getType() {
        return type;
    }

    public void setType(com.oblato.vadroid.model.enrollment.AddressType value) {
        Object oldValue = this.type;
        // The stored type is compared with equals, so setting the same AddressType value again
        // fires no event.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.type = value;
            firePropertyChange("type", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if ((rhs instanceof com.oblato.vadroid.gen.enrollment.EntityAddressDC) == false) {
            return false;
        }
        com.oblato.vadroid.gen.enrollment.EntityAddressDC rhsInstance = ((com.oblato.vadroid.gen.enrollment.EntityAddressDC) rhs);
        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();
        // Commons EqualsBuilder treats two nulls as equal, so two blank addresses with the same
        // type are equal.
        builder.append(line, rhsInstance.line);
        builder.append(postalCode, rhsInstance.postalCode);
        builder.append(type, rhsInstance.type);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, which Commons Lang requires; each field then multiplies the running
        // total by 667 before adding its own hash.
        org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder(143, 667);
        builder.append(line);
        builder.append(postalCode);
        builder.append(type);
        return builder.toHashCode();
    }

    protected EntityAddressDC(android.os.Parcel in) {
        setLine(in.readString());
        setPostalCode(in.readString());
        // readEnum is given the AddressType class so the helper can rebuild the value written by
        // writeEnum.
        setType(com.oblato.vadroid.util.ParcelableHelper.readEnum(in, com.oblato.vadroid.model.enrollment.AddressType.class));
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(getLine());
        dest.writeString(getPostalCode());
        // Written after the two strings; moving it means moving the readEnum call in the same way.
        com.oblato.vadroid.util.ParcelableHelper.writeEnum(dest, getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
