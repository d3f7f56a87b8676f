/*
 * Carries the vin, make, model, email, postal code, model year and entity id of an offers request.
 * Fields map to JSON keys through Gson, and changes are observable through ObservableBean property
 * change events. Each setter stores a value and fires only on an actual change. equals and
 * hashCode cover all seven fields. In the Parcel form, five strings come first, then the boxed
 * model year, then the entity id string, and the constructor must read them in that same order.
 */
package com.oblato.vadroid.gen.kbbico;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class KbbIcoOffersRequestDC extends ObservableBean implements Parcelable
{

	@SerializedName("Vin")
	private String vin;

	/**
	 * @return the vin
	 */
	public String getVin()
	{
		return vin;
	}

	/**
	 * @param vin the vin to set
	 */
	public void setVin( String vin )
	{
		String oldValue = this.vin;
		// ObjectUtils.equals treats two nulls as equal, so clearing an already null vin fires
		// nothing, while going from null to a value fires vin with old null.
		if( !ObjectUtils.equals( oldValue, vin ) )
		{
			this.vin = vin;
			firePropertyChange( "vin", oldValue, vin );
		}
	}

	@SerializedName("Make")
	private String make;

	/**
	 * @return the make
	 */
	public String getMake()
	{
		return make;
	}

	/**
	 * @param make the make to set
	 */
	public void setMake( String make )
	{
		String oldValue = this.make;
		if( !ObjectUtils.equals( oldValue, make ) )
		{
			this.make = make;
			firePropertyChange( "make", oldValue, make );
		}
	}

	@SerializedName("Model")
	private String model;

	/**
	 * @return the model
	 */
	public String getModel()
	{
		return model;
	}

	/**
	 * @param model the model to set
	 */
	public void setModel( String model )
	{
		String oldValue = this.model;
		if( !ObjectUtils.equals( oldValue, model ) )
		{
			this.model = model;
			firePropertyChange( "model", oldValue, model );
		}
	}

	@SerializedName("Email")
	private String email;

	/**
	 * @return the email
	 */
	public String getEmail()
	{
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail( String email )
	{
		String oldValue = this.email;
		if( !ObjectUtils.equals( oldValue, email ) )
		{
			this.email = email;
			firePropertyChange( "email", oldValue, email );
		}
	}

	@SerializedName("PostalCode")
	private String postalCode;

	/**
	 * @return the postalCode
	 */
	public String getPostalCode()
	{
		return postalCode;
	}

	/**
	 * @param postalCode the postalCode to set
	 */
	public void setPostalCode( String postalCode )
	{
		String oldValue = this.postalCode;
		if( !ObjectUtils.equals( oldValue, postalCode ) )
		{
			this.postalCode = postalCode;
			firePropertyChange( "postalCode", oldValue, postalCode );
		}
	}

	/**
	 * Stays 0 when unset or when the JSON has no ModelYear, so 0 cannot be told apart from a
	 * missing year.
	 */
	@SerializedName("ModelYear")
	private int modelYear = 0;

	/**
	 * @return the modelYear
	 */
	public int getModelYear()
	{
		return modelYear;
	}

	/**
	 * @param modelYear the modelYear to set
	 */
	public void setModelYear( int modelYear )
	{
		int oldValue = this.modelYear;
		// The comparison is on boxed Integers, so setting 2015 over 2015 fires nothing.
		if( !ObjectUtils.equals( oldValue, modelYear ) )
		{
			this.modelYear = modelYear;
			firePropertyChange( "modelYear", oldValue, modelYear );
		}
	}

	@SerializedName("EntityId")
	private String entityId;

	/**
	 * @return the entityId
	 */
	public String getEntityId()
	{
		return entityId;
	}

	/**
	 * @param entityId the entityId to set
	 */
	public void setEntityId( String entityId )
	{
		String oldValue = this.entityId;
		if( !ObjectUtils.equals( oldValue, entityId ) )
		{
			this.entityId = entityId;
			firePropertyChange( "entityId", oldValue, entityId );
		}
	}

	public KbbIcoOffersRequestDC()
	{
	}

	public boolean equals( Object obj )
	{
		if( obj == null ) { return false; }
		if( this == obj ) { return true; }
		// instanceof lets a subclass instance compare equal when all seven fields match.
		if( !( obj instanceof KbbIcoOffersRequestDC ) ) { return false; }
		KbbIcoOffersRequestDC rhs = (KbbIcoOffersRequestDC)obj;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append( this.vin, rhs.vin );
		eb.append( this.make, rhs.make );
		eb.append( this.model, rhs.model );
		eb.append( this.email, rhs.email );
		eb.append( this.postalCode, rhs.postalCode );
		eb.append( this.modelYear, rhs.modelYear );
		eb.append( this.entityId, rhs.entityId );
		return eb.isEquals();
	}

	public int hashCode()
	{
		// HashCodeBuilder requires both seed numbers to be odd. The same seven fields as equals
		// feed the hash, so equal objects hash alike.
		HashCodeBuilder hb = new HashCodeBuilder( 169, 1635 );
		hb.append( this.vin );
		hb.append( this.make );
		hb.append( this.model );
		hb.append( this.email );
		hb.append( this.postalCode );
		hb.append( this.modelYear );
		hb.append( this.entityId );
		return hb.toHashCode();
	}

	//------------------------------------------------------------
	// Parcelable
	//------------------------------------------------------------

	protected KbbIcoOffersRequestDC(Parcel in)
	{
		// Strings are read back in write order, and readString returns null where null was
		// written, so null fields survive the round trip.
		setVin( in.readString() );
		setMake( in.readString() );
		setModel( in.readString() );
		setEmail( in.readString() );
		setPostalCode( in.readString() );
		// The model year travels as a boxed value, and the cast unboxes it into setModelYear. It
		// sits between postal code and entity id on both sides.
		setModelYear( (Integer) in.readValue( getClass().getClassLoader() ) );
		setEntityId( in.readString() );
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Any reorder here must be matched in the Parcel constructor, or values land in the wrong
		// setters.
		dest.writeString( getVin() );
		dest.writeString( getMake() );
		dest.writeString( getModel() );
		dest.writeString( getEmail() );
		dest.writeString( getPostalCode() );
		dest.writeValue( getModelYear() );
		dest.writeString( getEntityId() );
	}

}
