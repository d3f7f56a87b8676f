/*
 * Describes one auction provider as bound by Gson to capitalised JSON keys: a numeric id, display
 * and short names, a provider type, a selected flag and its auction sites. Each setter stores and
 * reports a value only when it differs from the current one. The Parcel constructor rebuilds an
 * instance by reading the fields back through those same setters, in the exact order writeToParcel
 * wrote them. Equality and hashing cover all six fields, so two providers that differ only in
 * selection are unequal.
 */
package com.oblato.vadroid.gen.settings;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.AuctionProviderType;
import com.oblato.vadroid.model.settings.EntityAuctionSite;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EntityAuctionProviderDC extends ObservableBean implements android.os.Parcelable {

    @SerializedName("Id")
    private int id;

    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("ShortName")
    private String shortName;

    @SerializedName("Type")
    private AuctionProviderType type;

    @SerializedName("Selected")
    private boolean selected;

    @SerializedName("AuctionSites")
    private List<EntityAuctionSite> auctionSites;

    public int getId() {
        return id;
    }

    /**
     * The int is boxed for ObjectUtils.equals, so the comparison is by value, and setting 5 over 5
     * fires nothing.
     */
    public void setId(int newValue) {
        int oldValue = id;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            id = newValue;
            firePropertyChange("id", oldValue, newValue);
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String newValue) {
        String oldValue = displayName;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            displayName = newValue;
            firePropertyChange("displayName", oldValue, newValue);
        }
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String newValue) {
        String oldValue = shortName;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            shortName = newValue;
            firePropertyChange("shortName", oldValue, newValue);
        }
    }

    public AuctionProviderType getType() {
        return type;
    }

    public void setType(AuctionProviderType newValue) {
        AuctionProviderType oldValue = type;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            type = newValue;
            firePropertyChange("type", oldValue, newValue);
        }
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Starting from the default false, setSelected(false) does nothing, while setSelected(true)
     * fires with old value false and new value true.
     */
    public void setSelected(boolean newValue) {
        boolean oldValue = selected;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            selected = newValue;
            firePropertyChange("selected", oldValue, newValue);
        }
    }

    public List<EntityAuctionSite> getAuctionSites() {
        return auctionSites;
    }

    public void setAuctionSites(List<EntityAuctionSite> newValue) {
        List<EntityAuctionSite> oldValue = auctionSites;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            auctionSites = newValue;
            firePropertyChange("auctionSites", oldValue, newValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof EntityAuctionProviderDC))
            return false;

        EntityAuctionProviderDC other = (EntityAuctionProviderDC) obj;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(id, other.id);
        builder.append(displayName, other.displayName);
        builder.append(shortName, other.shortName);
        builder.append(type, other.type);
        builder.append(selected, other.selected);
        builder.append(auctionSites, other.auctionSites);
        return  builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Seeds 1579 and 351 are both odd, as HashCodeBuilder requires. Each append multiplies the
        // running total by 351 before adding the field's hash, so field order affects the result.
        // A boolean adds 0 for true and 1 for false.
        HashCodeBuilder builder = new HashCodeBuilder(1579,351);
        builder.append(id);
        builder.append(displayName);
        builder.append(shortName);
        builder.append(type);
        builder.append(selected);
        builder.append(auctionSites);
        return builder.toHashCode();
    }

    public EntityAuctionProviderDC() {
        super();
    }

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel has no field names;
     * swapping any two lines would feed one field's bytes to another.
     */
    protected EntityAuctionProviderDC(Parcel in) {
        super();
        // writeValue always receives a boxed int here, so the value read back is a non-null
        // Integer and unboxing it for setId succeeds.
        setId((Integer) in.readValue(getClass().getClassLoader()));
        setDisplayName(in.readString());
        setShortName(in.readString());
        setType(ParcelableHelper.readEnum(in, AuctionProviderType.class));
        setSelected(ParcelableHelper.readBoolean(in));
        setAuctionSites(ParcelableHelper.readList(getClass().getClassLoader(), in, EntityAuctionSite.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxes the int as an Integer, which is why the reader casts the result of readValue back
        // to Integer.
        dest.writeValue(getId());
        dest.writeString(getDisplayName());
        dest.writeString(getShortName());
        ParcelableHelper.writeEnum(dest, getType());
        ParcelableHelper.writeBoolean(dest, getSelected());
        ParcelableHelper.writeList(dest, getAuctionSites());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
