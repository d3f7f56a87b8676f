/*
 * Describes one price guide entry: its name, short name, logical id, display position and three
 * capability flags, all mapped by Gson from capitalized JSON keys. Setters change a field and fire
 * a property change only when the new value differs from the current one, and equals and hashCode
 * agree by using the same seven fields. Parcelling writes strings, a boxed int and three booleans
 * through ParcelableHelper, and the Parcel constructor must read them back in that exact sequence.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PriceGuideDataDC  extends ObservableBean implements Parcelable {
	@SerializedName("Name")
	private String name;
	@SerializedName("LogicalId")
	private String logicalId;
	/**
	 * A primitive int, so an instance built with the no-arg constructor has 0 here until a setter
	 * or Gson assigns a value.
	 */
	@SerializedName("DisplayOrder")
	private int displayOrder;
	@SerializedName("ShortName")
	private String shortName;
	@SerializedName("HasEquipment")
	private boolean hasEquipment;
	@SerializedName("SupportsAppraisal")
	private boolean supportsAppraisal;
	@SerializedName("SupportsInventory")
	private boolean supportsInventory;
	
	public PriceGuideDataDC() {
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		final String oldValue = this.name;
		if( ! ObjectUtils.equals( oldValue, name ) ) {
			this.name = name;
			firePropertyChange( "name", oldValue, name );
		}
	}

	public String getLogicalId() {
		return logicalId;
	}

	public void setLogicalId(final String logicalId) {
		final String oldValue = this.logicalId;
		if( ! ObjectUtils.equals( oldValue, logicalId ) ) {
			this.logicalId = logicalId;
			firePropertyChange( "logicalId", oldValue, logicalId );
		}
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	/**
	 * Both ints are autoboxed to Integer for ObjectUtils.equals, so the comparison is by value;
	 * setting 3 when the field holds 3 fires nothing.
	 */
	public void setDisplayOrder(final int displayOrder) {
		final int oldValue = this.displayOrder;
		if( ! ObjectUtils.equals( oldValue, displayOrder ) ) {
			this.displayOrder = displayOrder;
			firePropertyChange( "displayOrder", oldValue, displayOrder );
		}
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(final String shortName) {
		final String oldValue = this.shortName;
		if( ! ObjectUtils.equals( oldValue, shortName ) ) {
			this.shortName = shortName;
			firePropertyChange( "shortName", oldValue, shortName );
		}
	}

	public boolean getHasEquipment() {
		return hasEquipment;
	}

	/**
	 * Same pattern for booleans: only a true/false flip fires a change event.
	 */
	public void setHasEquipment(final boolean hasEquipment) {
		final boolean oldValue = this.hasEquipment;
		if( ! ObjectUtils.equals( oldValue, hasEquipment ) ) {
			this.hasEquipment = hasEquipment;
			firePropertyChange( "hasEquipment", oldValue, hasEquipment );
		}
	}

	public boolean getSupportsAppraisal() {
		return supportsAppraisal;
	}

	public void setSupportsAppraisal(final boolean supportsAppraisal) {
		final boolean oldValue = this.supportsAppraisal;
		if( ! ObjectUtils.equals( oldValue, supportsAppraisal ) ) {
			this.supportsAppraisal = supportsAppraisal;
			firePropertyChange( "supportsAppraisal", oldValue, supportsAppraisal );
		}
	}

	public boolean getSupportsInventory() {
		return supportsInventory;
	}

	public void setSupportsInventory(final boolean supportsInventory) {
		final boolean oldValue = this.supportsInventory;
		if( ! ObjectUtils.equals( oldValue, supportsInventory ) ) {
			this.supportsInventory = supportsInventory;
			firePropertyChange( "supportsInventory", oldValue, supportsInventory );
		}
	}

	@Override
	public boolean equals(final Object obj) {
		if( this == obj ) { return true; }
		if( !(obj instanceof PriceGuideDataDC ) ) { return false; }
		
		final PriceGuideDataDC rhs = (PriceGuideDataDC) obj;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.name, rhs.name );
		builder.append(this.logicalId, rhs.logicalId );
		// EqualsBuilder has overloads for int and boolean, so primitives here are compared
		// directly rather than boxed.
		builder.append(this.displayOrder, rhs.displayOrder );
		builder.append(this.shortName, rhs.shortName );
		builder.append(this.hasEquipment, rhs.hasEquipment );
		builder.append(this.supportsAppraisal, rhs.supportsAppraisal );
		builder.append(this.supportsInventory, rhs.supportsInventory );
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// Uses a different seed and multiplier from PersonDC's hashCode; the builder folds fields
		// in the order appended, so reordering these lines changes every hash value but keeps it
		// consistent with equals.
		final int prime = 703;
		final int seed = 1831;
		final HashCodeBuilder builder = new HashCodeBuilder(seed, prime);
		builder.append(this.name);
		builder.append(this.logicalId);
		builder.append(this.displayOrder);
		builder.append(this.shortName);
		builder.append(this.hasEquipment);
		builder.append(this.supportsAppraisal);
		builder.append(this.supportsInventory);
		return builder.toHashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<PriceGuideDataDC> CREATOR = new Parcelable.Creator<PriceGuideDataDC>() {
		@Override
		public PriceGuideDataDC createFromParcel(final Parcel in) {
			return new PriceGuideDataDC(in);
		}

		@Override
		public PriceGuideDataDC[] newArray(final int size) {
			return new PriceGuideDataDC[size];
		}
	};

	protected PriceGuideDataDC(final Parcel in) {
		setName( in.readString() );
		setLogicalId( in.readString() );
		// readValue returns an Object that is cast to Integer and unboxed for the int setter;
		// because writeToParcel always writes a boxed int, the value read here cannot be null.
		setDisplayOrder((Integer) in.readValue(getClass().getClassLoader()));
		setShortName( in.readString() );
		// The three flags are read through ParcelableHelper in the order hasEquipment,
		// supportsAppraisal, supportsInventory, matching the writes in writeToParcel.
		setHasEquipment( ParcelableHelper.readBoolean( in ) );
		setSupportsAppraisal( ParcelableHelper.readBoolean( in ) );
		setSupportsInventory( ParcelableHelper.readBoolean( in ) );
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString( getName() );
		dest.writeString( getLogicalId() );
		// writeValue records a type tag before the int, which is why the read side uses readValue
		// rather than readInt; changing one side without the other misaligns every field after it.
		dest.writeValue((Integer)getDisplayOrder());
		dest.writeString( getShortName() );
		// Each flag goes through ParcelableHelper.writeBoolean, which must stay paired with
		// ParcelableHelper.readBoolean in the Parcel constructor.
		ParcelableHelper.writeBoolean( dest, getHasEquipment() );
		ParcelableHelper.writeBoolean( dest, getSupportsAppraisal() );
		ParcelableHelper.writeBoolean( dest, getSupportsInventory() );
	}
}
