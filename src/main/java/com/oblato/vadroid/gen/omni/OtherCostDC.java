/*
 * Bean pairing a description with an optional cost, bound by Gson to the Description and Cost
 * keys. Setters fire a property change only on a real change, equals and hashCode use both fields,
 * and the Parcel constructor reads the string and then the boxed cost in the order writeToParcel
 * writes them.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OtherCostDC extends ObservableBean implements Parcelable{

	@SerializedName("Description")
	private String description;

	@SerializedName("Cost")
	private Double cost;

	public OtherCostDC(){
	}

	public String getDescription(){
		return description;
	}

	public void setDescription(String description){
		String oldDescription = this.description;
		if(ObjectUtils.notEqual(oldDescription,description)){
			this.description = description;
			firePropertyChange("description",oldDescription,description);
		}
	}

	public Double getCost(){
		return cost;
	}

	public void setCost(Double cost){
		Double oldCost = this.cost;
		if(ObjectUtils.notEqual(oldCost,cost)){
			this.cost = cost;
			firePropertyChange("cost",oldCost,cost);
		}
	}

	@Override
 	public boolean equals(Object o){
	    if(this == o)
		      return true;
	    if(!(o instanceof OtherCostDC))
		      return false;

		OtherCostDC mOtherCostDC = (OtherCostDC) o;

		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(description, mOtherCostDC.description);
		equalsBuilder.append(cost, mOtherCostDC.cost);

		return equalsBuilder.isEquals();
 	}

	@Override
 	public int hashCode(){
		 // With both fields null each append only multiplies: 777 times 569 is 442,113, and times
		 // 569 again is 251,562,297, which is the hash of a freshly built instance.
		 HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(777,569);
		 hashCodeBuilder.append(description);
		 hashCodeBuilder.append(cost);

		 return hashCodeBuilder.toHashCode();
 	}

	/**
	 * The cost may be null; writeValue stores a null marker and readValue returns null, so the
	 * cast keeps it null rather than turning it into 0.
	 */
	protected OtherCostDC(Parcel in) {
		setDescription(in.readString());
		setCost((Double)in.readValue(getClass().getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getDescription());
		dest.writeValue(getCost());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
