/*
 * Carries an inventory vehicle id, stock number, model year, make and model, filled by Gson from
 * the JSON keys in the annotations and sent between Android components as a Parcelable. Setters
 * change a field only when the new value differs from the old one under a null-safe comparison,
 * and then pass both values to the inherited firePropertyChange. equals and hashCode use the same
 * five fields. The Parcel constructor reads them back in exactly the order writeToParcel writes
 * them.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InterestVehicleDC  extends ObservableBean implements Parcelable {
	@SerializedName("InventoryVehicleId")
	private String inventoryVehicleId;
	@SerializedName("StockNumber")
	private String stockNumber;
	@SerializedName("ModelYear")
	private Integer modelYear;
	@SerializedName("Make")
	private String make;
	@SerializedName("Model")
	private String model;
	
	public InterestVehicleDC() {
	}

	public String getInventoryVehicleId() {
		return inventoryVehicleId;
	}

	public void setInventoryVehicleId(final String inventoryVehicleId) {
		final String oldValue = this.inventoryVehicleId;
		// Because the comparison is null-safe, replacing null with null, or a string with an equal
		// string, leaves the field untouched and fires no event.
		if( ! ObjectUtils.equals( oldValue, inventoryVehicleId ) ) {
			this.inventoryVehicleId = inventoryVehicleId;
			firePropertyChange( "inventoryVehicleId", oldValue, inventoryVehicleId );
		}
	}

	public String getStockNumber() {
		return stockNumber;
	}

	public void setStockNumber(final String stockNumber) {
		final String oldValue = this.stockNumber;
		if( ! ObjectUtils.equals( oldValue, stockNumber ) ) {
			this.stockNumber = stockNumber;
			firePropertyChange( "stockNumber", oldValue, stockNumber );
		}
	}

	public Integer getModelYear() {
		return modelYear;
	}

	public void setModelYear(final Integer modelYear) {
		final Integer oldValue = this.modelYear;
		if( ! ObjectUtils.equals( oldValue, modelYear ) ) {
			this.modelYear = modelYear;
			firePropertyChange( "modelYear", oldValue, modelYear );
		}
	}

	public String getMake() {
		return make;
	}

	public void setMake(final String make) {
		final String oldValue = this.make;
		if( ! ObjectUtils.equals( oldValue, make ) ) {
			this.make = make;
			firePropertyChange( "make", oldValue, make );
		}
	}

	public String getModel() {
		return model;
	}

	public void setModel(final String model) {
		final String oldValue = this.model;
		if( ! ObjectUtils.equals( oldValue, model ) ) {
			this.model = model;
			firePropertyChange( "model", oldValue, model );
		}
	}

	@Override
	public boolean equals(final Object obj) {
		if( this == obj ) { return true; }
		if( !(obj instanceof InterestVehicleDC ) ) { return false; }
		
		final InterestVehicleDC rhs = (InterestVehicleDC) obj;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.inventoryVehicleId, rhs.inventoryVehicleId );
		builder.append(this.stockNumber, rhs.stockNumber );
		builder.append(this.modelYear, rhs.modelYear );
		builder.append(this.make, rhs.make );
		builder.append(this.model, rhs.model );
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		final int prime = 539;
		final int seed = 705;
		// The odd constants 705 and 539 satisfy HashCodeBuilder, which rejects even values; two
		// objects that are equal across the five fields always produce the same result here.
		final HashCodeBuilder builder = new HashCodeBuilder(seed, prime);
		builder.append(this.inventoryVehicleId);
		builder.append(this.stockNumber);
		builder.append(this.modelYear);
		builder.append(this.make);
		builder.append(this.model);
		return builder.toHashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected InterestVehicleDC(final Parcel in) {
		// Strings are read by position, so swapping any two reads, or adding a field on only one
		// side, would shift values into the wrong properties, such as a stock number landing in
		// the id.
		setInventoryVehicleId( in.readString() );
		setStockNumber( in.readString() );
		// The model year travels as a tagged value rather than a plain int, so a null year
		// survives the round trip.
		setModelYear((Integer) in.readValue(getClass().getClassLoader()));
		setMake( in.readString() );
		setModel( in.readString() );
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString( getInventoryVehicleId() );
		dest.writeString( getStockNumber() );
		dest.writeValue(getModelYear());
		dest.writeString( getMake() );
		dest.writeString( getModel() );
	}
}
