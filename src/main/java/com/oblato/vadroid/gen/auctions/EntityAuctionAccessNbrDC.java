/*
 * Wraps a single int bound to the JSON key AAN. Its setter fires a property change only on a real
 * change, equality is by the value of that int, and the Parcel form holds it as one tagged
 * Integer.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EntityAuctionAccessNbrDC extends ObservableBean implements Parcelable {

    @SerializedName("AAN")
    private int auctionAccessNbr;
    public int getAuctionAccessNbr() {
        return auctionAccessNbr;
    }

    public void setAuctionAccessNbr(int auctionAccessNbr) {
        int oldValue = this.auctionAccessNbr;
        // The int is boxed and compared by value. If the field holds 500, setting 500 does
        // nothing, while setting 501 fires a change from 500 to 501.
        if (!ObjectUtils.equals(oldValue,auctionAccessNbr)) {
            this.auctionAccessNbr = auctionAccessNbr;
            firePropertyChange("auctionAccessNbr", oldValue, auctionAccessNbr);
        }
    }

    public EntityAuctionAccessNbrDC() {
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EntityAuctionAccessNbrDC)) {
            return false;
        }

        final EntityAuctionAccessNbrDC other = (EntityAuctionAccessNbrDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        // Equality rests on this one int, so two separate instances holding the same number are
        // equal.
        builder.append(this.auctionAccessNbr, other.auctionAccessNbr);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd, and only the int is appended, matching
        // equals.
        final HashCodeBuilder builder = new HashCodeBuilder(1803, 893);
        builder.append(this.auctionAccessNbr);
        return builder.toHashCode();
    }
// Non-Android Code Above
    protected EntityAuctionAccessNbrDC(Parcel in) {
        // The value read is unboxed for the int setter, so it must be non-null, which holds when
        // it was written from the int field.
        setAuctionAccessNbr((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes the int and tags it, so readValue in the constructor returns an
        // Integer.
        dest.writeValue(getAuctionAccessNbr());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the flattened contents.
        return 0;
    }

}
