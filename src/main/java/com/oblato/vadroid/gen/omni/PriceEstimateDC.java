/*
 * Bean holding three enum selections, a PriceGuideType, a PricingType and a PriceGuideCondition,
 * each bound by Gson to its JSON key. Setters fire a property change only when the new constant
 * differs from the old one, including a change to or from null. equals and hashCode use all three
 * fields, and the Parcel path writes and reads them through ParcelableHelper's enum methods in the
 * order book, price type, condition.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PriceEstimateDC extends ObservableBean implements Parcelable{

	@SerializedName("SelectedBook")
	private PriceGuideType selectedBook;

	@SerializedName("SelectedPriceType")
	private PricingType selectedPriceType;

	@SerializedName("SelectedCondition")
	private PriceGuideCondition selectedCondition;

	public PriceEstimateDC(){
	}

	public PriceGuideType getSelectedBook(){
		return selectedBook;
	}

	public void setSelectedBook(PriceGuideType selectedBook){
		PriceGuideType oldSelectedBook = this.selectedBook;
		if(ObjectUtils.notEqual(oldSelectedBook,selectedBook)){
			this.selectedBook = selectedBook;
			firePropertyChange("selectedBook",oldSelectedBook,selectedBook);
		}
	}

	public PricingType getSelectedPriceType(){
		return selectedPriceType;
	}

	public void setSelectedPriceType(PricingType selectedPriceType){
		PricingType oldSelectedPriceType = this.selectedPriceType;
		if(ObjectUtils.notEqual(oldSelectedPriceType,selectedPriceType)){
			this.selectedPriceType = selectedPriceType;
			firePropertyChange("selectedPriceType",oldSelectedPriceType,selectedPriceType);
		}
	}

	public PriceGuideCondition getSelectedCondition(){
		return selectedCondition;
	}

	public void setSelectedCondition(PriceGuideCondition selectedCondition){
		PriceGuideCondition oldSelectedCondition = this.selectedCondition;
		if(ObjectUtils.notEqual(oldSelectedCondition,selectedCondition)){
			this.selectedCondition = selectedCondition;
			firePropertyChange("selectedCondition",oldSelectedCondition,selectedCondition);
		}
	}

	/**
	 * Enum constants are singletons, so equals here amounts to an identity check on each of the
	 * three selections.
	 */
	@Override
 	public boolean equals(Object o){
	    if(this == o)
		      return true;
	    if(!(o instanceof PriceEstimateDC))
		      return false;

		PriceEstimateDC mPriceEstimateDC = (PriceEstimateDC) o;

		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(selectedBook, mPriceEstimateDC.selectedBook);
		equalsBuilder.append(selectedPriceType, mPriceEstimateDC.selectedPriceType);
		equalsBuilder.append(selectedCondition, mPriceEstimateDC.selectedCondition);

		return equalsBuilder.isEquals();
 	}

	@Override
 	public int hashCode(){
		 // Enum.hashCode is the identity hash and cannot be overridden, so this hash stays the
		 // same within one process but can differ between runs; it should not be stored or
		 // compared across processes.
		 HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(673,1971);
		 hashCodeBuilder.append(selectedBook);
		 hashCodeBuilder.append(selectedPriceType);
		 hashCodeBuilder.append(selectedCondition);

		 return hashCodeBuilder.toHashCode();
 	}

	/**
	 * Each readEnum call is given the enum class it must produce, and the three reads must stay in
	 * the same order as the writeEnum calls; a swap would hand one enum's stored form to a
	 * different enum type.
	 */
	protected PriceEstimateDC(Parcel in) {
		setSelectedBook(ParcelableHelper.readEnum(in, PriceGuideType.class));
		setSelectedPriceType(ParcelableHelper.readEnum(in, PricingType.class));
		setSelectedCondition(ParcelableHelper.readEnum(in, PriceGuideCondition.class));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelableHelper.writeEnum(dest, getSelectedBook());
		ParcelableHelper.writeEnum(dest, getSelectedPriceType());
		ParcelableHelper.writeEnum(dest, getSelectedCondition());
	}
}
