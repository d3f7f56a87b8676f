/*
 * Carries only a pinned flag, bound by Gson to the "IsPinned" key, as an observable value that can
 * be written to and rebuilt from a Parcel. The setter fires a property change only when the flag
 * actually flips. Equality and hashing depend on that one flag, so any two instances with the same
 * setting are equal.
 */
package com.oblato.vadroid.gen.recentitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Model class representing an object from the Recent Items API.
 * <p/>
 * This class is generated.
 */
public class RecentItemUpdateDC extends ObservableBean implements Parcelable {

    @SerializedName("IsPinned")
    private boolean isPinned;

    public RecentItemUpdateDC() {
    }

    // IsPinned
    public boolean getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(boolean isPinned) {
        boolean oldValue = this.isPinned;
        // The field starts false, so setIsPinned(false) on a new instance fires nothing and
        // setIsPinned(true) fires once.
        if (!ObjectUtils.equals(oldValue, isPinned)) {
            this.isPinned = isPinned;
            firePropertyChange("isPinned", oldValue, isPinned);
        }
    }


    // Equals and Hash Code

    @Override
    public boolean equals(Object o) {
        if (this == o) {

            return true;
        }
        if (!(o instanceof RecentItemUpdateDC)) {

            return false;
        }

        RecentItemUpdateDC other = ((RecentItemUpdateDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.isPinned, other.isPinned);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder adds 0 for true and 1 for false after multiplying by 441, so true hashes
        // to 751 × 441 = 331191 and false to 331192.
        HashCodeBuilder builder = new HashCodeBuilder(751, 441);
        builder.append(this.isPinned);

        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RecentItemUpdateDC(Parcel $parcel) {
        // Reads the single boolean through ParcelableHelper, paired with the writeBoolean call in
        // writeToParcel.
        setIsPinned( ParcelableHelper.readBoolean($parcel) );
    }

    @Override
    public void writeToParcel(Parcel $parcel, int flags) {
        ParcelableHelper.writeBoolean($parcel, getIsPinned());
    }

}
