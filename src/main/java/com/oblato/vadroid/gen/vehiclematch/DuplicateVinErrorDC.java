/*
 * Holds the result of a duplicate-VIN check as two whole-day numbers, a cutoff and a difference,
 * with Gson field mapping and change events on setters. It is Parcelable. The two values are
 * written and read back in the same order, and equals and hashCode use both.
 */
package com.oblato.vadroid.gen.vehiclematch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DuplicateVinErrorDC extends ObservableBean
    implements Parcelable {

    /**
     * Both fields are primitive int, so a JSON key that is absent leaves them at 0.
     */
    @SerializedName("DaySpanCutoff")
    private int daySpanCutoff;
    @SerializedName("DaySpanDiff")
    private int daySpanDiff;

    public DuplicateVinErrorDC() {
        super();
    }

    @SuppressWarnings("nls")
	public int getDaySpanCutoff() {
        return daySpanCutoff;
    }

    /**
     * The int is autoboxed for ObjectUtils.equals. Setting the value it already holds fires no
     * change event.
     */
    public void setDaySpanCutoff(int daySpanCutoff) {
        if (!ObjectUtils.equals(this.daySpanCutoff, daySpanCutoff)) {
            int oldValue = this.daySpanCutoff;
            this.daySpanCutoff = daySpanCutoff;
            this.firePropertyChange("daySpanCutoff", oldValue, daySpanCutoff); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public int getDaySpanDiff() {
        return daySpanDiff;
    }

    public void setDaySpanDiff(int daySpanDiff) {
        if (!ObjectUtils.equals(this.daySpanDiff, daySpanDiff)) {
            int oldValue = this.daySpanDiff;
            this.daySpanDiff = daySpanDiff;
            this.firePropertyChange("daySpanDiff", oldValue, daySpanDiff); //$NON-NLS-1$
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof DuplicateVinErrorDC)) {
            return false;
        }

        DuplicateVinErrorDC rhs = (DuplicateVinErrorDC)object;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.daySpanCutoff, rhs.daySpanCutoff);
        equalsBuilder.append(this.daySpanDiff, rhs.daySpanDiff);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both numbers are odd, as HashCodeBuilder requires. With the same two ints, equal beans
        // give equal hashes.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(743, 1407);
        hashCodeBuilder.append(this.daySpanCutoff);
        hashCodeBuilder.append(this.daySpanDiff);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * writeValue stored each int as a tagged Integer, so the cast here unboxes it again. The
     * cutoff must be read before the diff, in the order they were written.
     */
    protected DuplicateVinErrorDC(Parcel in) {
        setDaySpanCutoff((Integer)in.readValue(getClass().getClassLoader()));
        setDaySpanDiff((Integer)in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the ints with writeValue costs a type tag each, and it pairs with the readValue
        // casts in the Parcel constructor.
        dest.writeValue(getDaySpanCutoff());
        dest.writeValue(getDaySpanDiff());
    }

}
