/*
 * Holds an offers response as a total count plus a list of KbbIcoOffer items, with fields mapped
 * to JSON keys through Gson's SerializedName. Property change events come from ObservableBean.
 * Gson fills fields by reflection and skips the setters, so deserializing fires no events. The
 * setters store a value and fire only when it differs from the current one. equals and hashCode
 * use the same two fields. The Parcel constructor reads back in the order writeToParcel writes.
 */
package com.oblato.vadroid.gen.kbbico;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.KbbIcoOffer;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class KbbIcoOffersListResponseDC extends ObservableBean implements Parcelable
{

	/**
	 * Nothing here ties this count to the size of offers, and it stays 0 when the JSON has no
	 * TotalOffers key.
	 */
	@SerializedName("TotalOffers")
	private int totalOffers = 0;

	/**
	 * @return the totalOffers
	 */
	public int getTotalOffers()
	{
		return totalOffers;
	}

	/**
	 * @param totalOffers the totalOffers to set
	 */
	public void setTotalOffers( int totalOffers )
	{
		int oldValue = this.totalOffers;
		// Both ints are boxed for ObjectUtils.equals, so setting 5 over 5 fires nothing, while
		// going from 0 to 3 fires totalOffers with old 0 and new 3.
		if( !ObjectUtils.equals( oldValue, totalOffers ) )
		{
			this.totalOffers = totalOffers;
			firePropertyChange( "totalOffers", oldValue, totalOffers );
		}
	}

	@SerializedName("Offers")
	private List<KbbIcoOffer> offers;

	/**
	 * @return the offers
	 */
	public List<KbbIcoOffer> getOffers()
	{
		return offers;
	}

	/**
	 * @param offers the offers to set
	 */
	public void setOffers( List<KbbIcoOffer> offers )
	{
		List<KbbIcoOffer> oldValue = this.offers;
		// List equality is element by element in order, so an equal but distinct list keeps the
		// old reference and fires no event.
		if( !ObjectUtils.equals( oldValue, offers ) )
		{
			this.offers = offers;
			firePropertyChange( "offers", oldValue, offers );
		}
	}

	public KbbIcoOffersListResponseDC()
	{
	}

	public boolean equals( Object obj )
	{
		if( obj == null ) { return false; }
		if( this == obj ) { return true; }
		if( !( obj instanceof KbbIcoOffersListResponseDC ) ) { return false; }
		KbbIcoOffersListResponseDC rhs = (KbbIcoOffersListResponseDC)obj;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append( this.totalOffers, rhs.totalOffers );
		eb.append( this.offers, rhs.offers );
		return eb.isEquals();
	}

	public int hashCode()
	{
		HashCodeBuilder hb = new HashCodeBuilder( 397, 943 );
		hb.append( this.totalOffers );
		hb.append( this.offers );
		return hb.toHashCode();
	}

	//------------------------------------------------------------
	// Parcelable
	//------------------------------------------------------------

	protected KbbIcoOffersListResponseDC(Parcel in)
	{
		// The boxed total must come before the list, as in writeToParcel; going through the
		// setters fires a change event on the object being built for each value that differs from
		// its default.
		setTotalOffers( (Integer) in.readValue( getClass().getClassLoader() ) );
		setOffers( ParcelableHelper.readList( getClass().getClassLoader(), in, KbbIcoOffer.class ) );
	}

	@Override
	public int describeContents()
	{
		// 0 means the parceled contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue( getTotalOffers() );
		ParcelableHelper.writeList( dest, getOffers() );
	}

}
