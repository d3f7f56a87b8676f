/*
 * Holds an odometer reading as a nullable Integer together with a GfbOdometerUnits value, both
 * bound by Gson to "Reading" and "Units", and fires a property change when either changes. equals
 * and hashCode use both, so the same number with different units is a different object. The parcel
 * carries the reading as a tagged value and the units through ParcelableHelper's enum methods, in
 * that order.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbOdometerUnits;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class GfbOdometerDC extends ObservableBean implements Parcelable {

    @SerializedName(JsonKeys.READING)
    private Integer reading;

    @SerializedName(JsonKeys.UNITS)
    private GfbOdometerUnits units;

    public GfbOdometerDC() {
    }

    public Integer getReading() {
        return reading;
    }

    public void setReading(Integer p) {
        Integer oldValue = reading;
        // Integer.equals compares values, so a fresh Integer holding the same number counts as no
        // change even outside the small boxed-value cache.
        if (!ObjectUtils.equals(oldValue, p)) {
            reading = p;
            firePropertyChange(PropertyIds.READING, oldValue, p);
        }
    }

    public GfbOdometerUnits getUnits() {
        return units;
    }

    public void setUnits(GfbOdometerUnits p) {
        GfbOdometerUnits oldValue = units;
        if (!ObjectUtils.equals(oldValue, p)) {
            units = p;
            firePropertyChange(PropertyIds.UNITS, oldValue, p);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GfbOdometerDC)) {
            return false;
        }

        @SuppressWarnings("unused")
        GfbOdometerDC o = (GfbOdometerDC) obj;
        EqualsBuilder b = new EqualsBuilder();
        b.append(this.reading, o.reading);
        b.append(this.units, o.units);
        return b.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder b = new HashCodeBuilder(721, 539);
        // Integer hashes to its own value, so a reading of 0 with null units gives (721 * 539 + 0)
        // * 539 = 209465641.
        b.append(reading);
        b.append(units);
        return b.toHashCode();
    }

    public static class JsonKeys {
        public static final String READING = "Reading";
        public static final String UNITS = "Units";
    }

    public static class PropertyIds {
        public static final String READING = "reading";
        public static final String UNITS = "units";
    }

    protected GfbOdometerDC(Parcel in) {
        // writeValue tags the entry with its type, so a null reading comes back as null and the
        // cast to Integer succeeds in both cases.
        setReading((Integer) in.readValue(getClass().getClassLoader()));
        setUnits(ParcelableHelper.readEnum(in, GfbOdometerUnits.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getReading());
        ParcelableHelper.writeEnum(dest, getUnits());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
