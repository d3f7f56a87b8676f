/*
 * Holds a single list of auction providers, read from JSON under the key AuctionProviders, and
 * carries it between Android components as a Parcel. Changing the list through its setter reports
 * the change via firePropertyChange, and both equality and hashing rest on that one list.
 */
package com.oblato.vadroid.gen.settings;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.settings.EntityAuctionProvider;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionsSettingsDC extends ObservableBean implements android.os.Parcelable {

    @SerializedName("AuctionProviders")
    private List<EntityAuctionProvider> auctionProviders;

    public List<EntityAuctionProvider> getAuctionProviders() {
        return auctionProviders;
    }

    /**
     * Only a change judged by ObjectUtils.equals (null-safe, and List.equals on contents) reaches
     * firePropertyChange, so passing a new list with the same elements in the same order stores
     * nothing and fires nothing.
     */
    public void setAuctionProviders(List<EntityAuctionProvider> newValue) {
        List<EntityAuctionProvider> oldValue = auctionProviders;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            auctionProviders = newValue;
            firePropertyChange("auctionProviders", oldValue, newValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof AuctionsSettingsDC))
            return false;

        AuctionsSettingsDC other = (AuctionsSettingsDC) obj;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(auctionProviders, other.auctionProviders);
        return  builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder throws unless both seeds are odd; with a null list the result is 1071 *
        // 1505 + 0 = 1611855.
        HashCodeBuilder builder = new HashCodeBuilder(1071,1505);
        builder.append(auctionProviders);
        return builder.toHashCode();
    }

    public AuctionsSettingsDC() {
        super();
    }

    protected AuctionsSettingsDC(Parcel in) {
        super();
        setAuctionProviders(ParcelableHelper.readList(getClass().getClassLoader(), in, EntityAuctionProvider.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeList(dest, getAuctionProviders());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
