/*
 * Holds a total row count alongside a list of OmniAuctionListing items as an observable bean,
 * filled by Gson from the SerializedName keys. Each setter fires a property change only when its
 * value differs, compared null-safely. equals and hashCode use both fields. writeToParcel writes
 * the count and then the list, and the Parcel constructor reads them back in that order, passing
 * ParcelableHelper the element class and this class's loader to rebuild the list.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.OmniAuctionListing;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BuyListVehiclesDC extends ObservableBean implements Parcelable
{
    /**
     * Gson sets these fields by reflection without the setters; an absent TotalRowCount leaves 0.
     */
    @SerializedName("TotalRowCount")
    private int totalRowCount;
    
    @SerializedName("Items")
    private List<OmniAuctionListing> items;
       
    public BuyListVehiclesDC()
    {
    }
       
    public int getTotalRowCount()
    {
        return this.totalRowCount;
    }
    
    public void setTotalRowCount(int aTotalRowCount)
    {
        int previousTotalRowCount = this.totalRowCount;
        if (!ObjectUtils.equals(previousTotalRowCount, aTotalRowCount))
        {
            this.totalRowCount = aTotalRowCount;
            this.firePropertyChange("totalRowCount", previousTotalRowCount, aTotalRowCount);
        }
    }
    
    public List<OmniAuctionListing> getItems()
    {
        return this.items;
    }
    
    public void setItems(List<OmniAuctionListing> anItems)
    {
        List<OmniAuctionListing> previousItems = this.items;
        // List equality is element by element in order, so a new list with equal elements counts
        // as unchanged and the old reference is kept. The getter returns the stored list itself,
        // so changes made to its elements fire no event.
        if (!ObjectUtils.equals(previousItems, anItems))
        {
            this.items = anItems;
            this.firePropertyChange("items", previousItems, anItems);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof BuyListVehiclesDC)) return false;
        BuyListVehiclesDC other = (BuyListVehiclesDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.totalRowCount, other.totalRowCount);
        // Comparing the items relies on List.equals and so on the equals of each
        // OmniAuctionListing.
        eb.append(this.items, other.items);
        return eb.isEquals();
    }

    @Override
    public int hashCode()
    {
        HashCodeBuilder hb = new HashCodeBuilder(1929, 619);
        hb.append(this.totalRowCount);
        hb.append(this.items);
        return hb.toHashCode();
    }

	@Override
	public int describeContents() { return 0; }
	@Override	
	public void writeToParcel(Parcel dest, int flags) 
	{ 
	    dest.writeValue(getTotalRowCount());
	    ParcelableHelper.writeList(dest, getItems());
	}
	
	protected BuyListVehiclesDC(Parcel parcel)
	{
	    // The count was written with writeValue as a boxed int, so it is read with readValue and
	    // cast to Integer before unboxing. The list follows because it was written second.
	    setTotalRowCount((Integer) parcel.readValue(getClass().getClassLoader()));
	    setItems(ParcelableHelper.readList(getClass().getClassLoader(), parcel, OmniAuctionListing.class));
	}
}
