/*
 * Carries summary data for one named list: its id, profile id, name, hidden flag, vehicle count,
 * creation date and creator, as an observable bean. Gson fills the fields from the SerializedName
 * keys. Values changed through the setters raise a property change event only when they actually
 * differ. equals and hashCode compare all seven fields. writeToParcel and the Parcel constructor
 * carry the fields in one fixed order and use ParcelableHelper for the boolean and the date.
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

public class BuyListInfoDC extends ObservableBean implements Parcelable
{
    /**
     * Gson assigns fields by reflection and skips the setters, so deserialization raises no change
     * events.
     */
    @SerializedName("Id")
    private String id;
    
    @SerializedName("ProfileId")
    private String profileId;
    
    @SerializedName("Name")
    private String name;
    
    /**
     * If the JSON lacks Hidden or VehicleCount, these primitives keep their defaults of false and
     * 0, because Gson can build the object with the public no-arg constructor and leaves absent
     * fields untouched.
     */
    @SerializedName("Hidden")
    private boolean hidden;
    
    @SerializedName("VehicleCount")
    private int vehicleCount;
    
    /**
     * Date is mutable and held by reference: setCreated stores the caller's instance and
     * getCreated returns it as is, so changes made to it later bypass the change events.
     */
    @SerializedName("Created")
    private Date created;
    
    @SerializedName("CreatedBy")
    private String createdBy;
       
    public BuyListInfoDC()
    {
    }
       
    public String getId()
    {
        return this.id;
    }
    
    public void setId(String anId)
    {
        String previousId = this.id;
        if (!ObjectUtils.equals(previousId, anId))
        {
            this.id = anId;
            this.firePropertyChange("id", previousId, anId);
        }
    }
    
    public String getProfileId()
    {
        return this.profileId;
    }
    
    public void setProfileId(String aProfileId)
    {
        String previousProfileId = this.profileId;
        if (!ObjectUtils.equals(previousProfileId, aProfileId))
        {
            this.profileId = aProfileId;
            this.firePropertyChange("profileId", previousProfileId, aProfileId);
        }
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public void setName(String aName)
    {
        String previousName = this.name;
        if (!ObjectUtils.equals(previousName, aName))
        {
            this.name = aName;
            this.firePropertyChange("name", previousName, aName);
        }
    }
    
    public boolean getHidden()
    {
        return this.hidden;
    }
    
    public void setHidden(boolean aHidden)
    {
        boolean previousHidden = this.hidden;
        // The booleans are boxed for the comparison, so setting true when the field is already
        // true fires nothing.
        if (!ObjectUtils.equals(previousHidden, aHidden))
        {
            this.hidden = aHidden;
            this.firePropertyChange("hidden", previousHidden, aHidden);
        }
    }
    
    public int getVehicleCount()
    {
        return this.vehicleCount;
    }
    
    public void setVehicleCount(int aVehicleCount)
    {
        int previousVehicleCount = this.vehicleCount;
        if (!ObjectUtils.equals(previousVehicleCount, aVehicleCount))
        {
            this.vehicleCount = aVehicleCount;
            this.firePropertyChange("vehicleCount", previousVehicleCount, aVehicleCount);
        }
    }
    
    public Date getCreated()
    {
        return this.created;
    }
    
    public void setCreated(Date aCreated)
    {
        Date previousCreated = this.created;
        // Date.equals compares millisecond time, so a distinct Date for the same instant counts as
        // unchanged, fires nothing and leaves the old reference in place.
        if (!ObjectUtils.equals(previousCreated, aCreated))
        {
            this.created = aCreated;
            this.firePropertyChange("created", previousCreated, aCreated);
        }
    }
    
    public String getCreatedBy()
    {
        return this.createdBy;
    }
    
    public void setCreatedBy(String aCreatedBy)
    {
        String previousCreatedBy = this.createdBy;
        if (!ObjectUtils.equals(previousCreatedBy, aCreatedBy))
        {
            this.createdBy = aCreatedBy;
            this.firePropertyChange("createdBy", previousCreatedBy, aCreatedBy);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        // instanceof rejects null and lets subclasses compare equal when all seven fields match.
        if (!(obj instanceof BuyListInfoDC)) return false;
        BuyListInfoDC other = (BuyListInfoDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.id, other.id);
        eb.append(this.profileId, other.profileId);
        eb.append(this.name, other.name);
        eb.append(this.hidden, other.hidden);
        eb.append(this.vehicleCount, other.vehicleCount);
        eb.append(this.created, other.created);
        eb.append(this.createdBy, other.createdBy);
        return eb.isEquals();
    }

    @Override
    public int hashCode()
    {
        // Both seeds must be odd for HashCodeBuilder; the fields appended match those in equals,
        // which keeps hashCode consistent with it.
        HashCodeBuilder hb = new HashCodeBuilder(1737, 811);
        hb.append(this.id);
        hb.append(this.profileId);
        hb.append(this.name);
        hb.append(this.hidden);
        hb.append(this.vehicleCount);
        hb.append(this.created);
        hb.append(this.createdBy);
        return hb.toHashCode();
    }

	@Override
	public int describeContents() { return 0; }
	@Override	
	public void writeToParcel(Parcel dest, int flags) 
	{ 
	    dest.writeString(getId());
	    dest.writeString(getProfileId());
	    dest.writeString(getName());
	    // The boolean and the date go through ParcelableHelper, so their encoding is whatever its
	    // read methods expect; keep writeBoolean paired with readBoolean and writeDate paired with
	    // readDate at the same positions.
	    ParcelableHelper.writeBoolean(dest, getHidden());
	    // writeValue stores the int boxed with a type tag, which is why the constructor reads it
	    // with readValue.
	    dest.writeValue(getVehicleCount());
	    ParcelableHelper.writeDate(dest, getCreated());
	    dest.writeString(getCreatedBy());
	}
	
	/**
	 * Reads in exactly the write order: three strings, the boolean, the boxed int, the date, then
	 * a string. Moving any step on one side shifts every later field.
	 */
	protected BuyListInfoDC(Parcel parcel)
	{
	    setId(parcel.readString());
	    setProfileId(parcel.readString());
	    setName(parcel.readString());
	    setHidden(ParcelableHelper.readBoolean(parcel));
	    // The value is cast to Integer and then unboxed into the int parameter of setVehicleCount.
	    setVehicleCount((Integer) parcel.readValue(getClass().getClassLoader()));
	    setCreated(ParcelableHelper.readDate(parcel));
	    setCreatedBy(parcel.readString());
	}
}
