/*
 * Describes one list entry: a VIN string, a listing id, a nullable provider number and a creation
 * date, held as an observable bean. Gson fills it from the SerializedName keys. Each setter fires
 * a property change only when the new value differs under a null-safe comparison. equals and
 * hashCode use all four fields, and the parcel methods carry them in one shared order.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BuyListItemDC extends ObservableBean implements Parcelable
{
    /**
     * Gson sets the fields directly by reflection and bypasses the setters, so loading from JSON
     * fires no change events.
     */
    @SerializedName("Vin")
    private String vin;
    
    @SerializedName("ListingId")
    private String listingId;
    
    /**
     * The field is a boxed Integer, so it stays null when the JSON omits ProviderId. writeValue
     * and readValue carry that null through a Parcel.
     */
    @SerializedName("ProviderId")
    private Integer providerId;
    
    @SerializedName("Created")
    private Date created;
       
    public BuyListItemDC()
    {
    }
       
    public String getVin()
    {
        return this.vin;
    }
    
    public void setVin(String aVin)
    {
        String previousVin = this.vin;
        if (!ObjectUtils.equals(previousVin, aVin))
        {
            this.vin = aVin;
            this.firePropertyChange("vin", previousVin, aVin);
        }
    }
    
    public String getListingId()
    {
        return this.listingId;
    }
    
    public void setListingId(String aListingId)
    {
        String previousListingId = this.listingId;
        if (!ObjectUtils.equals(previousListingId, aListingId))
        {
            this.listingId = aListingId;
            this.firePropertyChange("listingId", previousListingId, aListingId);
        }
    }
    
    public Integer getProviderId()
    {
        return this.providerId;
    }
    
    public void setProviderId(Integer aProviderId)
    {
        Integer previousProviderId = this.providerId;
        // null to 3 fires with old value null; 3 over an equal boxed 3 fires nothing, because the
        // comparison is by value, not by reference.
        if (!ObjectUtils.equals(previousProviderId, aProviderId))
        {
            this.providerId = aProviderId;
            this.firePropertyChange("providerId", previousProviderId, aProviderId);
        }
    }
    
    public Date getCreated()
    {
        return this.created;
    }
    
    public void setCreated(Date aCreated)
    {
        Date previousCreated = this.created;
        // Date.equals compares millisecond time, so an equal instant in a new Date object keeps
        // the old reference and fires nothing.
        if (!ObjectUtils.equals(previousCreated, aCreated))
        {
            this.created = aCreated;
            this.firePropertyChange("created", previousCreated, aCreated);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        // The instanceof check means an object of an unrelated class never compares equal, even
        // one that holds the same four values.
        if (!(obj instanceof BuyListItemDC)) return false;
        BuyListItemDC other = (BuyListItemDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.vin, other.vin);
        eb.append(this.listingId, other.listingId);
        eb.append(this.providerId, other.providerId);
        eb.append(this.created, other.created);
        return eb.isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires both seeds to be odd; the fields appended match those in
        // equals.
        HashCodeBuilder hb = new HashCodeBuilder(1311, 65);
        hb.append(this.vin);
        hb.append(this.listingId);
        hb.append(this.providerId);
        hb.append(this.created);
        return hb.toHashCode();
    }

	@Override
	public int describeContents() { return 0; }
	@Override	
	public void writeToParcel(Parcel dest, int flags) 
	{ 
	    dest.writeString(getVin());
	    dest.writeString(getListingId());
	    // writeValue accepts null and tags the type, so the constructor's readValue returns either
	    // an Integer or null.
	    dest.writeValue(getProviderId());
	    ParcelableHelper.writeDate(dest, getCreated());
	}
	
	/**
	 * Reads in the write order: string, string, boxed Integer, date. Each setter call fires an
	 * event for any non-null value read.
	 */
	protected BuyListItemDC(Parcel parcel)
	{
	    setVin(parcel.readString());
	    setListingId(parcel.readString());
	    setProviderId((Integer) parcel.readValue(getClass().getClassLoader()));
	    setCreated(ParcelableHelper.readDate(parcel));
	}
}
