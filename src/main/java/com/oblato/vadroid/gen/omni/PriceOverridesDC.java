/*
 * Collects the override lists for one item, five lists of PriceOverride and one of
 * OtherCostOverride, along with a changed flag for the other costs and two optional book values.
 * Each setter fires a property change only when the new value differs from the old one. equals and
 * hashCode cover all nine fields. writeToParcel and the Parcel constructor move the fields in one
 * fixed order, lists first, then the flag, then the two Integers. ParcelableHelper handles the
 * lists and the boolean on both sides, so the helper calls must stay paired.
 */
package com.oblato.vadroid.gen.omni;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.OtherCostOverride;
import com.oblato.vadroid.model.omni.PriceOverride;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressLint("ParcelCreator")
public class PriceOverridesDC extends ObservableBean implements Parcelable {
	
  	public List<PriceOverride> getRetailEstimate() {
		return retailEstimate;
	}

	/**
	 * List comparison is element by element. Passing a new list whose contents equal the current
	 * one fires nothing and keeps the old list object in the field.
	 */
	public void setRetailEstimate(List<PriceOverride> value) {
  		List<PriceOverride> oldVal = this.retailEstimate;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.retailEstimate = value;
			this.firePropertyChange("retailEstimate", oldVal, value);
		}
	}

	public List<PriceOverride> getWholesaleEstimate() {
		return wholesaleEstimate;
	}

	public void setWholesaleEstimate(List<PriceOverride> value) {
  		List<PriceOverride> oldVal = this.wholesaleEstimate;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.wholesaleEstimate = value;
			this.firePropertyChange("wholesaleEstimate", oldVal, value);
		}
	}

	public List<PriceOverride> getTransportCost() {
		return transportCost;
	}

	public void setTransportCost(List<PriceOverride> value) {
  		List<PriceOverride> oldVal = this.transportCost;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.transportCost = value;
			this.firePropertyChange("transportCost", oldVal, value);
		}
	}

	public List<PriceOverride> getReconCost() {
		return reconCost;
	}

	public void setReconCost(List<PriceOverride> value) {
  		List<PriceOverride> oldVal = this.reconCost;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.reconCost = value;
			this.firePropertyChange("reconCost", oldVal, value);
		}
	}

	public List<PriceOverride> getProfitObjective() {
		return profitObjective;
	}

	public void setProfitObjective(List<PriceOverride> value) {
  		List<PriceOverride> oldVal = this.profitObjective;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.profitObjective = value;
			this.firePropertyChange("profitObjective", oldVal, value);
		}
	}

	public List<OtherCostOverride> getOtherCosts() {
		return otherCosts;
	}

	/**
	 * This list holds OtherCostOverride rather than PriceOverride, so it is read back with that
	 * element class.
	 */
	public void setOtherCosts(List<OtherCostOverride> value) {
  		List<OtherCostOverride> oldVal = this.otherCosts;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.otherCosts = value;
			this.firePropertyChange("otherCosts", oldVal, value);
		}
	}

	public boolean getOtherCostsChanged() {
		return otherCostsChanged;
	}

	/**
	 * setOtherCosts never touches this flag. It changes only through this setter, Gson or the
	 * Parcel.
	 */
	public void setOtherCostsChanged(boolean value) {
  		boolean oldVal = this.otherCostsChanged;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.otherCostsChanged = value;
			this.firePropertyChange("otherCostsChanged", oldVal, value);
		}
	}

	public Integer getRetailBookValue() {
		return retailBookValue;
	}

	/**
	 * Both book values are nullable Integers, so an absent value stays null instead of becoming 0.
	 */
	public void setRetailBookValue(Integer value) {
  		Integer oldVal = this.retailBookValue;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.retailBookValue = value;
			this.firePropertyChange("retailBookValue", oldVal, value);
		}
	}

	public Integer getWholesaleBookValue() {
		return wholesaleBookValue;
	}

	public void setWholesaleBookValue(Integer value) {
  		Integer oldVal = this.wholesaleBookValue;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.wholesaleBookValue = value;
			this.firePropertyChange("wholesaleBookValue", oldVal, value);
		}
	}

	/**
	 * Lists compare with List.equals, so the same overrides in a different order make two
	 * instances unequal.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} 
		if ( !(other instanceof PriceOverridesDC) ) {
			return false; 
		}
		PriceOverridesDC rhs = (PriceOverridesDC) other;
		EqualsBuilder b = new EqualsBuilder()
			.append(retailEstimate, rhs.retailEstimate)
			.append(wholesaleEstimate, rhs.wholesaleEstimate)
			.append(transportCost, rhs.transportCost)
			.append(reconCost, rhs.reconCost)
			.append(profitObjective, rhs.profitObjective)
			.append(otherCosts, rhs.otherCosts)
			.append(otherCostsChanged, rhs.otherCostsChanged)
			.append(retailBookValue, rhs.retailBookValue)
			.append(wholesaleBookValue, rhs.wholesaleBookValue)
			;
		return b.isEquals();
	}

	@Override
	public int hashCode() {
		// The HashCodeBuilder arguments must both be odd, or the constructor throws.
		HashCodeBuilder b = new HashCodeBuilder(741,1375)
			.append(retailEstimate)
			.append(wholesaleEstimate)
			.append(transportCost)
			.append(reconCost)
			.append(profitObjective)
			.append(otherCosts)
			.append(otherCostsChanged)
			.append(retailBookValue)
			.append(wholesaleBookValue)
			;
		return b.toHashCode();
	}
	
	/**
	 * The JSON keys map to the fields directly. Gson does not call the setters, so parsing raises
	 * no change events.
	 */
	@SerializedName("RetailEstimate")
	private List<PriceOverride> retailEstimate;
	
	@SerializedName("WholesaleEstimate")
	private List<PriceOverride> wholesaleEstimate;
	
	@SerializedName("TransportCost")
	private List<PriceOverride> transportCost;
	
	@SerializedName("ReconCost")
	private List<PriceOverride> reconCost;
	
	@SerializedName("ProfitObjective")
	private List<PriceOverride> profitObjective;
	
	@SerializedName("OtherCosts")
	private List<OtherCostOverride> otherCosts;
	
	@SerializedName("OtherCostsChanged")
	private boolean otherCostsChanged;
	
	@SerializedName("RetailBookValue")
	private Integer retailBookValue;
	
	@SerializedName("WholesaleBookValue")
	private Integer wholesaleBookValue;

	public PriceOverridesDC() {
		// Default constructor
	}

	/**
	 * Each list is read with its element class and this class's loader, in exactly the order
	 * writeToParcel wrote them. A mismatch would shift every later read.
	 */
	protected PriceOverridesDC(Parcel in) {
		setRetailEstimate(ParcelableHelper.readList(getClass().getClassLoader(), in, PriceOverride.class));
		setWholesaleEstimate(ParcelableHelper.readList(getClass().getClassLoader(), in, PriceOverride.class));
		setTransportCost(ParcelableHelper.readList(getClass().getClassLoader(), in, PriceOverride.class));
		setReconCost(ParcelableHelper.readList(getClass().getClassLoader(), in, PriceOverride.class));
		setProfitObjective(ParcelableHelper.readList(getClass().getClassLoader(), in, PriceOverride.class));
		// OtherCostOverride.class must match what the list holds, unlike the five PriceOverride
		// lists above.
		setOtherCosts(ParcelableHelper.readList(getClass().getClassLoader(), in, OtherCostOverride.class));
		setOtherCostsChanged(ParcelableHelper.readBoolean(in));
		// The two book values are read last, in retail then wholesale order, mirroring
		// writeToParcel's final two writes.
		setRetailBookValue((Integer) in.readValue(getClass().getClassLoader()));
		setWholesaleBookValue((Integer) in.readValue(getClass().getClassLoader()));
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the contract with the Parcel constructor. Adding a field means
		// appending it in the same position on both sides.
		ParcelableHelper.writeList(dest, getRetailEstimate());
		ParcelableHelper.writeList(dest, getWholesaleEstimate());
		ParcelableHelper.writeList(dest, getTransportCost());
		ParcelableHelper.writeList(dest, getReconCost());
		ParcelableHelper.writeList(dest, getProfitObjective());
		ParcelableHelper.writeList(dest, getOtherCosts());
		// The flag goes through ParcelableHelper so that its reader, ParcelableHelper.readBoolean,
		// decodes it in the same format.
		ParcelableHelper.writeBoolean(dest, getOtherCostsChanged());
		dest.writeValue(getRetailBookValue());
		dest.writeValue(getWholesaleBookValue());
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
