/*
 * Holds one scarcity-index result for a make, model and model year with a DMA string, along with
 * its scarcity and price-to-market index values. It is an observable bean that Gson maps from JSON
 * keys and Android can pass as a Parcelable. Setters fire firePropertyChange only when the new
 * value differs from the stored one by ObjectUtils.equals. The numeric fields are primitive ints,
 * so they read as 0 until set and cannot be null. The parcel order is DMA, the two indexes, make,
 * model, year, and writeToParcel and the Parcel constructor must stay in step.
 */
package com.oblato.vadroid.gen.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("all")
public class ScarcityIndexDC extends ObservableBean implements Parcelable {

	@SerializedName("DMA")
	private String DMA;
	@SerializedName("ScarcityIndex")
	private int scarcityIndex;
	@SerializedName("PriceToMarketIndex")
	private int priceToMarketIndex;
	@SerializedName("Make")
	private String make;
	@SerializedName("Model")
	private String model;
	@SerializedName("ModelYear")
	private int modelYear;

	public ScarcityIndexDC() {
	}

	public String getDMA() {
		return DMA;
	}

	/**
	 * The event is named "dma" in lower case, not the field's spelling, so code that watches this
	 * property by name must use "dma".
	 */
	public void setDMA(final String DMA) {
		final String old = this.DMA;
		if (!ObjectUtils.equals(old, DMA)) {
			this.DMA = DMA;
			firePropertyChange("dma", old, DMA);
		}
	}

	public int getScarcityIndex() {
		return scarcityIndex;
	}

	public void setScarcityIndex(final int scarcityIndex) {
		final int old = this.scarcityIndex;
		if (!ObjectUtils.equals(old, scarcityIndex)) {
			this.scarcityIndex = scarcityIndex;
			firePropertyChange("scarcityIndex", old, scarcityIndex);
		}
	}

	public int getPriceToMarketIndex() {
		return priceToMarketIndex;
	}

	public void setPriceToMarketIndex(final int priceToMarketIndex) {
		final int old = this.priceToMarketIndex;
		// Setting 40 over a stored 0 stores 40 and fires one event with old 0 and new 40. Setting
		// 40 again compares two boxed 40s as equal and does nothing.
		if (!ObjectUtils.equals(old, priceToMarketIndex)) {
			this.priceToMarketIndex = priceToMarketIndex;
			firePropertyChange("priceToMarketIndex", old, priceToMarketIndex);
		}
	}

	public String getMake() {
		return make;
	}

	public void setMake(final String make) {
		final String old = this.make;
		if (!ObjectUtils.equals(old, make)) {
			this.make = make;
			firePropertyChange("make", old, make);
		}
	}

	public String getModel() {
		return model;
	}

	public void setModel(final String model) {
		final String old = this.model;
		if (!ObjectUtils.equals(old, model)) {
			this.model = model;
			firePropertyChange("model", old, model);
		}
	}

	public int getModelYear() {
		return modelYear;
	}

	public void setModelYear(final int modelYear) {
		final int old = this.modelYear;
		if (!ObjectUtils.equals(old, modelYear)) {
			this.modelYear = modelYear;
			firePropertyChange("modelYear", old, modelYear);
		}
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ScarcityIndexDC))
			return false;
		ScarcityIndexDC other = (ScarcityIndexDC) obj;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.DMA, other.DMA);
		builder.append(this.scarcityIndex, other.scarcityIndex);
		builder.append(this.priceToMarketIndex, other.priceToMarketIndex);
		builder.append(this.make, other.make);
		builder.append(this.model, other.model);
		builder.append(this.modelYear, other.modelYear);
		return builder.isEquals();
	}

	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder(821, 59);
		builder.append(this.DMA);
		builder.append(this.scarcityIndex);
		builder.append(this.priceToMarketIndex);
		builder.append(this.make);
		builder.append(this.model);
		builder.append(this.modelYear);
		return builder.toHashCode();
	}

	


	protected ScarcityIndexDC(Parcel in) {
		setDMA(in.readString());
		// Each index is written with writeValue as a boxed int, so readValue returns a non-null
		// Integer that unboxes into the int setter. The cast relies on this same order of writes.
		setScarcityIndex((Integer) in.readValue(getClass().getClassLoader()));
		setPriceToMarketIndex((Integer) in.readValue(getClass().getClassLoader()));
		setMake(in.readString());
		setModel(in.readString());
		setModelYear((Integer) in.readValue(getClass().getClassLoader()));
	}


	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getDMA());
		dest.writeValue(getScarcityIndex());
		dest.writeValue(getPriceToMarketIndex());
		dest.writeString(getMake());
		dest.writeString(getModel());
		dest.writeValue(getModelYear());
	}
}
