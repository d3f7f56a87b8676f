/*
 * Describes a location by name, type, street address, city, state and zip, bound by Gson to the
 * capitalised keys in JsonKeys, with the type held as a GfbPhysicalLocationType and the rest as
 * nullable strings. Each setter fires a property change under its PropertyIds name only when the
 * new value differs from the old. All six fields feed equals and hashCode in declaration order,
 * and the Parcel format writes them in that same order with the type passed through
 * ParcelableHelper between the name and the address.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbPhysicalLocationType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class GfbPhysicalLocationDC extends ObservableBean implements Parcelable {

    @SerializedName(JsonKeys.NAME)
    private String name;

    @SerializedName(JsonKeys.TYPE)
    private GfbPhysicalLocationType type;

    @SerializedName(JsonKeys.ADDRESS)
    private String address;

    @SerializedName(JsonKeys.CITY)
    private String city;

    @SerializedName(JsonKeys.STATE)
    private String state;

    @SerializedName(JsonKeys.ZIP)
    private String zip;

    public GfbPhysicalLocationDC() {
    }

    public String getName() {
        return name;
    }

    public void setName(String p) {
        String oldValue = name;
        if (!ObjectUtils.equals(oldValue, p)) {
            name = p;
            firePropertyChange(PropertyIds.NAME, oldValue, p);
        }
    }

    public GfbPhysicalLocationType getType() {
        return type;
    }

    public void setType(GfbPhysicalLocationType p) {
        GfbPhysicalLocationType oldValue = type;
        // Fires when the type changes to an unequal value, or to or from null; setting an equal
        // value again sends nothing.
        if (!ObjectUtils.equals(oldValue, p)) {
            type = p;
            firePropertyChange(PropertyIds.TYPE, oldValue, p);
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String p) {
        String oldValue = address;
        if (!ObjectUtils.equals(oldValue, p)) {
            address = p;
            firePropertyChange(PropertyIds.ADDRESS, oldValue, p);
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String p) {
        String oldValue = city;
        if (!ObjectUtils.equals(oldValue, p)) {
            city = p;
            firePropertyChange(PropertyIds.CITY, oldValue, p);
        }
    }

    public String getState() {
        return state;
    }

    public void setState(String p) {
        String oldValue = state;
        if (!ObjectUtils.equals(oldValue, p)) {
            state = p;
            firePropertyChange(PropertyIds.STATE, oldValue, p);
        }
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String p) {
        String oldValue = zip;
        if (!ObjectUtils.equals(oldValue, p)) {
            zip = p;
            firePropertyChange(PropertyIds.ZIP, oldValue, p);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GfbPhysicalLocationDC)) {
            return false;
        }

        @SuppressWarnings("unused")
        GfbPhysicalLocationDC o = (GfbPhysicalLocationDC) obj;
        EqualsBuilder b = new EqualsBuilder();
        // Every field must match, so two records differing only in zip, or with a null city
        // against an empty one, are unequal.
        b.append(this.name, o.name);
        b.append(this.type, o.type);
        b.append(this.address, o.address);
        b.append(this.city, o.city);
        b.append(this.state, o.state);
        b.append(this.zip, o.zip);
        return b.isEquals();
    }

    @Override
    public int hashCode() {
        // Each field contributes total * 249 + its hash, with null adding zero; order matters, so
        // swapping the city and state values changes the hash.
        HashCodeBuilder b = new HashCodeBuilder(1639, 249);
        b.append(name);
        b.append(type);
        b.append(address);
        b.append(city);
        b.append(state);
        b.append(zip);
        return b.toHashCode();
    }

    /**
     * These strings are the wire names Gson reads and writes; they differ from the field names
     * only by capitalisation.
     */
    public static class JsonKeys {
        public static final String NAME = "Name";
        public static final String TYPE = "Type";
        public static final String ADDRESS = "Address";
        public static final String CITY = "City";
        public static final String STATE = "State";
        public static final String ZIP = "Zip";
    }

    public static class PropertyIds {
        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String ADDRESS = "address";
        public static final String CITY = "city";
        public static final String STATE = "state";
        public static final String ZIP = "zip";
    }

    protected GfbPhysicalLocationDC(Parcel in) {
        setName(in.readString());
        // The type sits second in the stream and is read with the helper rather than readString,
        // so its position between name and address has to match writeToParcel exactly.
        setType(ParcelableHelper.readEnum(in, GfbPhysicalLocationType.class));
        // The remaining four are plain strings, so a misordered read here would not fail but would
        // silently move, say, the city into the state field.
        setAddress(in.readString());
        setCity(in.readString());
        setState(in.readString());
        setZip(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        // The helper call must stay in this slot; inserting a new field before it would shift
        // every later read in the constructor.
        ParcelableHelper.writeEnum(dest, getType());
        dest.writeString(getAddress());
        dest.writeString(getCity());
        dest.writeString(getState());
        dest.writeString(getZip());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
