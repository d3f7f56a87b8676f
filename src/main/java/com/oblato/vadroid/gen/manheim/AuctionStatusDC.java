/*
 * Holds an auction status as an id, name and description, mapped from JSON by Gson and observable
 * through ObservableBean change events. Setters fire only on real changes, and equals and hashCode
 * use the same three fields. The Parcel form is the boxed id followed by two strings, read back in
 * that order.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionStatusDC extends ObservableBean implements Parcelable
{

	/**
	 * Stays 0 when the JSON has no Id key.
	 */
	@SerializedName("Id")
	private int id = 0;

	/**
	 * @return ID uniquely identifying the status
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * @param id ID uniquely identifying the status
	 */
	public void setId( int id )
	{
		int oldValue = this.id;
		// This is a boxed comparison: setting id 4 over 4 fires nothing, while going from 0 to 4
		// fires id with old 0 and new 4.
		if( !ObjectUtils.equals( oldValue, id ) )
		{
			this.id = id;
			firePropertyChange( "id", oldValue, id );
		}
	}

	@SerializedName("Name")
	private String name;

	/**
	 * @return Name of the status
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name Name of the status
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

	@SerializedName("Description")
	private String description;

	/**
	 * @return Description of the status
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @param description Description of the status
	 */
	public void setDescription( String description )
	{
		String oldValue = this.description;
		if( !ObjectUtils.equals( oldValue, description ) )
		{
			this.description = description;
			firePropertyChange( "description", oldValue, description );
		}
	}

	public AuctionStatusDC()
	{
	}

	public boolean equals( Object obj )
	{
		if( obj == null ) { return false; }
		if( this == obj ) { return true; }
		if( !( obj instanceof AuctionStatusDC ) ) { return false; }
		AuctionStatusDC rhs = (AuctionStatusDC)obj;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append( this.id, rhs.id );
		eb.append( this.name, rhs.name );
		eb.append( this.description, rhs.description );
		return eb.isEquals();
	}

	public int hashCode()
	{
		// The seeds are odd, as HashCodeBuilder requires, and the fields match those equals
		// compares.
		HashCodeBuilder hb = new HashCodeBuilder( 501, 135 );
		hb.append( this.id );
		hb.append( this.name );
		hb.append( this.description );
		return hb.toHashCode();
	}

	//------------------------------------------------------------
	// Parcelable
	//------------------------------------------------------------

	protected AuctionStatusDC(Parcel in)
	{
		// The id written with writeValue is cast back to Integer and unboxed into setId, so it
		// must be read first, before the two strings.
		setId( (Integer) in.readValue( getClass().getClassLoader() ) );
		setName( in.readString() );
		setDescription( in.readString() );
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
		dest.writeValue( getId() );
		dest.writeString( getName() );
		dest.writeString( getDescription() );
	}

}
