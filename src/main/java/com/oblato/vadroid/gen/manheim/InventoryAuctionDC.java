/*
 * Groups the result of putting one inventory item up for auction. It holds the inventory id, an
 * OfferType enum, and nested ManheimUnit and ManheimOffering objects, bound from JSON by Gson and
 * observable via ObservableBean change events. Setters fire only when ObjectUtils.equals reports a
 * difference, which for the nested objects rests on their own equals. writeToParcel and the Parcel
 * constructor keep one order: the string, then the enum through ParcelableHelper, then the two
 * nested Parcelables.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.ManheimOffering;
import com.oblato.vadroid.model.manheim.ManheimUnit;
import com.oblato.vadroid.model.manheim.OfferType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryAuctionDC extends ObservableBean implements Parcelable
{

	@SerializedName("InventoryId")
	private String inventoryId;

	/**
	 * @return The inventoryId corresponding to the offer
	 */
	public String getInventoryId()
	{
		return inventoryId;
	}

	/**
	 * @param inventoryId The inventoryId corresponding to the offer
	 */
	public void setInventoryId( String inventoryId )
	{
		String oldValue = this.inventoryId;
		if( !ObjectUtils.equals( oldValue, inventoryId ) )
		{
			this.inventoryId = inventoryId;
			firePropertyChange( "inventoryId", oldValue, inventoryId );
		}
	}

	@SerializedName("OfferType")
	private OfferType offerType;

	/**
	 * @return The offer type that was used.
	 */
	public OfferType getOfferType()
	{
		return offerType;
	}

	/**
	 * @param offerType The offer type that was used.
	 */
	public void setOfferType( OfferType offerType )
	{
		OfferType oldValue = this.offerType;
		// Enum constants compare by identity, so only a switch to a different constant, or to or
		// from null, fires offerType.
		if( !ObjectUtils.equals( oldValue, offerType ) )
		{
			this.offerType = offerType;
			firePropertyChange( "offerType", oldValue, offerType );
		}
	}

	@SerializedName("ManheimUnit")
	private ManheimUnit manheimUnit;

	/**
	 * @return The created Manheim specific asset.
	 */
	public ManheimUnit getManheimUnit()
	{
		return manheimUnit;
	}

	/**
	 * @param manheimUnit The created Manheim specific asset.
	 */
	public void setManheimUnit( ManheimUnit manheimUnit )
	{
		ManheimUnit oldValue = this.manheimUnit;
		// Whether replacing the unit fires an event rests on ManheimUnit.equals. A new unit that
		// it counts as equal is not stored, and the old reference stays.
		if( !ObjectUtils.equals( oldValue, manheimUnit ) )
		{
			this.manheimUnit = manheimUnit;
			firePropertyChange( "manheimUnit", oldValue, manheimUnit );
		}
	}

	@SerializedName("ManheimOffering")
	private ManheimOffering manheimOffering;

	/**
	 * @return The created Manheim Upload/Offering.
	 */
	public ManheimOffering getManheimOffering()
	{
		return manheimOffering;
	}

	/**
	 * @param manheimOffering The created Manheim Upload/Offering.
	 */
	public void setManheimOffering( ManheimOffering manheimOffering )
	{
		ManheimOffering oldValue = this.manheimOffering;
		if( !ObjectUtils.equals( oldValue, manheimOffering ) )
		{
			this.manheimOffering = manheimOffering;
			firePropertyChange( "manheimOffering", oldValue, manheimOffering );
		}
	}

	public InventoryAuctionDC()
	{
	}

	public boolean equals( Object obj )
	{
		if( obj == null ) { return false; }
		if( this == obj ) { return true; }
		// instanceof lets a subclass instance compare equal when the four fields match.
		if( !( obj instanceof InventoryAuctionDC ) ) { return false; }
		InventoryAuctionDC rhs = (InventoryAuctionDC)obj;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append( this.inventoryId, rhs.inventoryId );
		eb.append( this.offerType, rhs.offerType );
		eb.append( this.manheimUnit, rhs.manheimUnit );
		eb.append( this.manheimOffering, rhs.manheimOffering );
		return eb.isEquals();
	}

	public int hashCode()
	{
		// The seeds are odd, as HashCodeBuilder requires. The nested objects contribute through
		// their own hashCode, alongside the same fields equals compares.
		HashCodeBuilder hb = new HashCodeBuilder( 869, 771 );
		hb.append( this.inventoryId );
		hb.append( this.offerType );
		hb.append( this.manheimUnit );
		hb.append( this.manheimOffering );
		return hb.toHashCode();
	}

	//------------------------------------------------------------
	// Parcelable
	//------------------------------------------------------------

	protected InventoryAuctionDC(Parcel in)
	{
		setInventoryId( in.readString() );
		// OfferType.class is passed so the helper can map the parceled form back to a constant of
		// that enum.
		setOfferType( ParcelableHelper.readEnum( in, OfferType.class ) );
		// This class's loader is passed so the concrete parceled class can be found when
		// unmarshalling. readParcelable yields null where writeParcelable wrote null.
		setManheimUnit( (ManheimUnit) in.readParcelable( getClass().getClassLoader() ) );
		setManheimOffering( (ManheimOffering) in.readParcelable( getClass().getClassLoader() ) );
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString( getInventoryId() );
		ParcelableHelper.writeEnum( dest, getOfferType() );
		// flags are handed on to the nested writes. The unit must precede the offering to match
		// the reader.
		dest.writeParcelable( getManheimUnit(),flags );
		dest.writeParcelable( getManheimOffering(),flags );
	}

}
