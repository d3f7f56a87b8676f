/*
 * Holds a listing type as an id, name and description, mapped from JSON by Gson and observable
 * through ObservableBean change events. Each setter stores a value and fires an event only when it
 * differs from the current one. equals and hashCode both use all three fields. The Parcel form is
 * the boxed id, then name and description, read back in the same order.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ListingTypeDC extends ObservableBean implements Parcelable
{

	/**
	 * Stays 0 when the JSON has no Id key.
	 */
	@SerializedName("Id")
	private int id = 0;

	/**
	 * @return The ID of the listing type
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * @param id The ID of the listing type
	 */
	public void setId( int id )
	{
		int oldValue = this.id;
		// This is a boxed comparison: setting 2 over 2 fires nothing, while going from 0 to 2
		// fires id with old 0 and new 2.
		if( !ObjectUtils.equals( oldValue, id ) )
		{
			this.id = id;
			firePropertyChange( "id", oldValue, id );
		}
	}

	@SerializedName("Name")
	private String name;

	/**
	 * @return The name of the listing type
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name The name of the listing type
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
	 * @return The description for the listing type
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @param description The description for the listing type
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

	public ListingTypeDC()
	{
	}

	public boolean equals( Object obj )
	{
		if( obj == null ) { return false; }
		if( this == obj ) { return true; }
		// instanceof lets subclass instances compare equal on matching fields.
		if( !( obj instanceof ListingTypeDC ) ) { return false; }
		ListingTypeDC rhs = (ListingTypeDC)obj;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append( this.id, rhs.id );
		eb.append( this.name, rhs.name );
		eb.append( this.description, rhs.description );
		return eb.isEquals();
	}

	public int hashCode()
	{
		// The seeds are odd, as HashCodeBuilder requires, and the fields match those in equals.
		HashCodeBuilder hb = new HashCodeBuilder( 1441, 569 );
		hb.append( this.id );
		hb.append( this.name );
		hb.append( this.description );
		return hb.toHashCode();
	}

	//------------------------------------------------------------
	// Parcelable
	//------------------------------------------------------------

	protected ListingTypeDC(Parcel in)
	{
		// Read order mirrors writeToParcel. Each setter fires on the new object only when the
		// value differs from its default; for example, reading id 3 fires id from 0 to 3, while a
		// null name fires nothing.
		setId( (Integer) in.readValue( getClass().getClassLoader() ) );
		setName( in.readString() );
		setDescription( in.readString() );
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Any change to this order must be matched in the Parcel constructor.
		dest.writeValue( getId() );
		dest.writeString( getName() );
		dest.writeString( getDescription() );
	}

}
