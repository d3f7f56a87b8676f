/*
 * Holds two nullable Boolean flags read from JSON, which Gson maps through the SerializedName
 * keys, and exposes them as observable properties of an ObservableBean. Each setter assigns its
 * field and fires a property change only when the new value differs from the old one. equals and
 * hashCode both use the two flags. writeToParcel and the Parcel constructor move the flags in one
 * fixed order, so the object can be flattened into a Parcel and rebuilt from it.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionFeedbackDC extends ObservableBean implements Parcelable
{
    /**
     * Gson sets these fields by reflection under the JSON keys and bypasses the setters, so
     * deserializing fires no change events.
     */
    @SerializedName("AuctionHouse")
    private Boolean auctionHouse;
    
    @SerializedName("AuctionDistance")
    private Boolean auctionDistance;
       
    public AuctionFeedbackDC()
    {
    }
       
    public Boolean getAuctionHouse()
    {
        return this.auctionHouse;
    }
    
    public void setAuctionHouse(Boolean anAuctionHouse)
    {
        Boolean previousAuctionHouse = this.auctionHouse;
        // ObjectUtils.equals treats two nulls as equal, so setting null over null fires nothing,
        // while going from null to TRUE fires with old value null.
        if (!ObjectUtils.equals(previousAuctionHouse, anAuctionHouse))
        {
            this.auctionHouse = anAuctionHouse;
            this.firePropertyChange("auctionHouse", previousAuctionHouse, anAuctionHouse);
        }
    }
    
    public Boolean getAuctionDistance()
    {
        return this.auctionDistance;
    }
    
    public void setAuctionDistance(Boolean anAuctionDistance)
    {
        Boolean previousAuctionDistance = this.auctionDistance;
        if (!ObjectUtils.equals(previousAuctionDistance, anAuctionDistance))
        {
            this.auctionDistance = anAuctionDistance;
            this.firePropertyChange("auctionDistance", previousAuctionDistance, anAuctionDistance);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof AuctionFeedbackDC)) return false;
        AuctionFeedbackDC other = (AuctionFeedbackDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.auctionHouse, other.auctionHouse);
        eb.append(this.auctionDistance, other.auctionDistance);
        return eb.isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires both seeds to be odd; the appended fields match those in
        // equals, so equal objects get equal hash codes.
        HashCodeBuilder hb = new HashCodeBuilder(27, 227);
        hb.append(this.auctionHouse);
        hb.append(this.auctionDistance);
        return hb.toHashCode();
    }

	@Override
	public int describeContents() { return 0; }
	@Override	
	public void writeToParcel(Parcel dest, int flags) 
	{ 
	    // A Parcel is read back by position, so this order must match the reads in the Parcel
	    // constructor.
	    ParcelableHelper.writeBoolean(dest, getAuctionHouse());
	    ParcelableHelper.writeBoolean(dest, getAuctionDistance());
	}
	
	protected AuctionFeedbackDC(Parcel parcel)
	{
	    // Reading through the setters means each non-null flag fires a change event against the
	    // field's initial null.
	    setAuctionHouse(ParcelableHelper.readBoolean(parcel));
	    setAuctionDistance(ParcelableHelper.readBoolean(parcel));
	}
}
