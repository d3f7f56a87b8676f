/*
 * Stores a VIN, a listing id, an optional provider number and a creation date as an observable
 * bean. Gson fills it from the SerializedName keys. Each setter changes its field and notifies
 * listeners only when the value differs, using a comparison that handles null. Equality and
 * hashing cover all four fields. The Parcel write and read paths use one fixed field order so the
 * object can be rebuilt.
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

public class BuyListItemV2DC extends ObservableBean implements Parcelable
{
    /**
     * Gson assigns these fields by reflection and does not call the setters, so deserialization
     * raises no change events.
     */
    @SerializedName("Vin")
    private String vin;
    
    @SerializedName("ListingId")
    private String listingId;
    
    /**
     * Boxed Integer, so the field may be null; Parcel writeValue and readValue preserve a null
     * here.
     */
    @SerializedName("ProviderId")
    private Integer providerId;
    
    /**
     * The Date is held by reference: setCreated keeps the caller's object and getCreated hands
     * back that same object.
     */
    @SerializedName("Created")
    private Date created;
       
    public BuyListItemV2DC()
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
        // The comparison is by value: replacing 12 with another boxed 12 fires nothing, and
        // replacing null with 12 fires with old value null.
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
        // instanceof rejects null and confines equality to this class and its subclasses, so an
        // instance of any unrelated class is never equal here, even with the same field values.
        if (!(obj instanceof BuyListItemV2DC)) return false;
        BuyListItemV2DC other = (BuyListItemV2DC) obj;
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
        // HashCodeBuilder throws for even seeds, so both stay odd; the appended fields match those
        // in equals.
        HashCodeBuilder hb = new HashCodeBuilder(1641, 1411);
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
	    // Parcel values are read back by position, so this sequence must stay aligned with the
	    // constructor below.
	    dest.writeString(getVin());
	    dest.writeString(getListingId());
	    dest.writeValue(getProviderId());
	    ParcelableHelper.writeDate(dest, getCreated());
	}
	
	/**
	 * Reads two strings, a boxed Integer that may be null, then the date through ParcelableHelper.
	 * Calling the setters fires a change event for each non-null value.
	 */
	protected BuyListItemV2DC(Parcel parcel)
	{
	    setVin(parcel.readString());
	    setListingId(parcel.readString());
	    setProviderId((Integer) parcel.readValue(getClass().getClassLoader()));
	    setCreated(ParcelableHelper.readDate(parcel));
	}
}
