/*
 * Describes one auction by a state code, name, location code, enabled flag and auction symbol.
 * Fields are bound from JSON through Gson's SerializedName keys, and changes are observable
 * through ObservableBean events. Setters fire only when the value changes, and equals and hashCode
 * agree on all five fields. The Parcel constructor reads the strings and the flag back in the
 * order writeToParcel writes them, with the flag going through ParcelableHelper on both sides.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionCodeDC extends ObservableBean implements Parcelable
{

	@SerializedName("State")
	private String state;

	/**
	 * @return A code identifying the state the auction is located in
	 */
	public String getState()
	{
		return state;
	}

	/**
	 * @param state A code identifying the state the auction is located in
	 */
	public void setState( String state )
	{
		String oldValue = this.state;
		if( !ObjectUtils.equals( oldValue, state ) )
		{
			this.state = state;
			firePropertyChange( "state", oldValue, state );
		}
	}

	@SerializedName("Name")
	private String name;

	/**
	 * @return The name of the Auction
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name The name of the Auction
	 */
	public void setName( String name )
	{
		String oldValue = this.name;
		if( !ObjectUtils.equals( oldValue, name ) )
		{
			this.name = name;
			firePropertyChange( "name", oldValue, name );
		}
	}

	@SerializedName("LocationCode")
	private String locationCode;

	/**
	 * @return The location code
	 */
	public String getLocationCode()
	{
		return locationCode;
	}

	/**
	 * @param locationCode The location code
	 */
	public void setLocationCode( String locationCode )
	{
		String oldValue = this.locationCode;
		if( !ObjectUtils.equals( oldValue, locationCode ) )
		{
			this.locationCode = locationCode;
			firePropertyChange( "locationCode", oldValue, locationCode );
		}
	}

	/**
	 * Defaults to false, so a JSON body without Enabled leaves the flag false.
	 */
	@SerializedName("Enabled")
	private boolean enabled = false;

	/**
	 * @return Indicates whether asset can be listed 
	 */
	public boolean getEnabled()
	{
		return enabled;
	}

	/**
	 * @param enabled Indicates whether asset can be listed 
	 */
	public void setEnabled( boolean enabled )
	{
		boolean oldValue = this.enabled;
		// The booleans are boxed for the comparison. Going from false to true fires enabled with
		// old false and new true, while true over true fires nothing.
		if( !ObjectUtils.equals( oldValue, enabled ) )
		{
			this.enabled = enabled;
			firePropertyChange( "enabled", oldValue, enabled );
		}
	}

	@SerializedName("Auction")
	private String auction;

	/**
	 * @return The symbol for the auction
	 */
	public String getAuction()
	{
		return auction;
	}

	/**
	 * @param auction The symbol for the auction
	 */
	public void setAuction( String auction )
	{
		String oldValue = this.auction;
		if( !ObjectUtils.equals( oldValue, auction ) )
		{
			this.auction = auction;
			firePropertyChange( "auction", oldValue, auction );
		}
	}

	public AuctionCodeDC()
	{
	}

	public boolean equals( Object obj )
	{
		if( obj == null ) { return false; }
		if( this == obj ) { return true; }
		if( !( obj instanceof AuctionCodeDC ) ) { return false; }
		AuctionCodeDC rhs = (AuctionCodeDC)obj;
		EqualsBuilder eb = new EqualsBuilder();
		// Every field appended here is also fed to hashCode, which keeps equal objects hashing
		// alike.
		eb.append( this.state, rhs.state );
		eb.append( this.name, rhs.name );
		eb.append( this.locationCode, rhs.locationCode );
		eb.append( this.enabled, rhs.enabled );
		eb.append( this.auction, rhs.auction );
		return eb.isEquals();
	}

	public int hashCode()
	{
		// Both seeds are odd, as HashCodeBuilder requires. HashCodeBuilder hashes true and false
		// differently, so flipping enabled alone changes the result.
		HashCodeBuilder hb = new HashCodeBuilder( 1801, 1631 );
		hb.append( this.state );
		hb.append( this.name );
		hb.append( this.locationCode );
		hb.append( this.enabled );
		hb.append( this.auction );
		return hb.toHashCode();
	}

	//------------------------------------------------------------
	// Parcelable
	//------------------------------------------------------------

	protected AuctionCodeDC(Parcel in)
	{
		setState( in.readString() );
		setName( in.readString() );
		setLocationCode( in.readString() );
		// The flag is read by the helper paired with the one that writes it, in fourth place
		// between location code and auction.
		setEnabled( ParcelableHelper.readBoolean( in ) );
		setAuction( in.readString() );
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString( getState() );
		dest.writeString( getName() );
		dest.writeString( getLocationCode() );
		// The encoding and position of this flag must match the readBoolean call in the Parcel
		// constructor.
		ParcelableHelper.writeBoolean( dest, getEnabled() );
		dest.writeString( getAuction() );
	}

}
