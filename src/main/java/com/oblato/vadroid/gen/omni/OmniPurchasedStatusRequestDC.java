/*
 * Bean holding a VIN, provider id, purchase flag, optional price and profile id, which Gson fills
 * from the JSON keys named in @SerializedName. Each setter assigns a new value and calls
 * firePropertyChange from ObservableBean only when ObjectUtils.notEqual reports a change. equals
 * and hashCode cover the same five fields, so two instances with matching values compare and hash
 * alike. writeToParcel and the Parcel constructor move the fields through an Android Parcel in one
 * fixed order, and the two must be kept in step.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OmniPurchasedStatusRequestDC extends ObservableBean implements Parcelable{

	@SerializedName("Vin")
	private String vin;

	@SerializedName("ProviderId")
	private int providerId;

	@SerializedName("MarkPurchased")
	private boolean markPurchased;

	/**
	 * Boxed so it can be null when no price is given; Parcel writeValue and readValue carry that
	 * null through, and equality treats null as equal only to null.
	 */
	@SerializedName("Price")
	private Double price;

	@SerializedName("ProfileId")
	private String profileId;

	public OmniPurchasedStatusRequestDC(){
	}

	public String getVin(){
		return vin;
	}

	/**
	 * Every setter here follows one pattern: keep the old value, compare with the null-safe,
	 * equals-based ObjectUtils.notEqual, and only on a real change assign and fire the event named
	 * after the property, so setting the same value twice fires only once.
	 */
	public void setVin(String vin){
		String oldVin = this.vin;
		if(ObjectUtils.notEqual(oldVin,vin)){
			this.vin = vin;
			firePropertyChange("vin",oldVin,vin);
		}
	}

	public int getProviderId(){
		return providerId;
	}

	public void setProviderId(int providerId){
		int oldProviderId = this.providerId;
		// The ints are autoboxed for the comparison; for example 7 against 7 fires nothing, while
		// 7 against 8 fires providerId with old 7 and new 8.
		if(ObjectUtils.notEqual(oldProviderId,providerId)){
			this.providerId = providerId;
			firePropertyChange("providerId",oldProviderId,providerId);
		}
	}

	public boolean getMarkPurchased(){
		return markPurchased;
	}

	public void setMarkPurchased(boolean markPurchased){
		boolean oldMarkPurchased = this.markPurchased;
		if(ObjectUtils.notEqual(oldMarkPurchased,markPurchased)){
			this.markPurchased = markPurchased;
			firePropertyChange("markPurchased",oldMarkPurchased,markPurchased);
		}
	}

	public Double getPrice(){
		return price;
	}

	public void setPrice(Double price){
		Double oldPrice = this.price;
		if(ObjectUtils.notEqual(oldPrice,price)){
			this.price = price;
			firePropertyChange("price",oldPrice,price);
		}
	}

	public String getProfileId(){
		return profileId;
	}

	public void setProfileId(String profileId){
		String oldProfileId = this.profileId;
		if(ObjectUtils.notEqual(oldProfileId,profileId)){
			this.profileId = profileId;
			firePropertyChange("profileId",oldProfileId,profileId);
		}
	}

	/**
	 * Compares the same five fields that hashCode appends, so a field added to one must be added
	 * to the other to keep equal objects hashing alike; price uses Double.equals, so 0.0 and -0.0
	 * count as different.
	 */
	@Override
 	public boolean equals(Object o){
	    if(this == o)
		      return true;
	    if(!(o instanceof OmniPurchasedStatusRequestDC))
		      return false;

		OmniPurchasedStatusRequestDC mOmniPurchasedStatusRequestDC = (OmniPurchasedStatusRequestDC) o;

		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(vin, mOmniPurchasedStatusRequestDC.vin);
		equalsBuilder.append(providerId, mOmniPurchasedStatusRequestDC.providerId);
		equalsBuilder.append(markPurchased, mOmniPurchasedStatusRequestDC.markPurchased);
		equalsBuilder.append(price, mOmniPurchasedStatusRequestDC.price);
		equalsBuilder.append(profileId, mOmniPurchasedStatusRequestDC.profileId);

		return equalsBuilder.isEquals();
 	}

	@Override
 	public int hashCode(){
		 // HashCodeBuilder requires both constructor numbers to be odd and throws
		 // IllegalArgumentException otherwise; each append multiplies the running total by 1469
		 // and adds the field's hash, with null adding 0 and a boolean adding 0 for true and 1 for
		 // false.
		 HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(765,1469);
		 hashCodeBuilder.append(vin);
		 hashCodeBuilder.append(providerId);
		 hashCodeBuilder.append(markPurchased);
		 hashCodeBuilder.append(price);
		 hashCodeBuilder.append(profileId);

		 return hashCodeBuilder.toHashCode();
 	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, and reordering either side
	 * shifts every later read onto the wrong value. Because it goes through the setters, a
	 * property change fires for each value that differs from the field defaults.
	 */
	protected OmniPurchasedStatusRequestDC(Parcel in) {
		setVin(in.readString());
		// writeToParcel boxes the int with writeValue, so what comes back is an Integer written
		// from a primitive and the unboxing here gets a value as long as the two calls stay
		// paired.
		setProviderId((Integer)in.readValue(getClass().getClassLoader()));
		setMarkPurchased(ParcelableHelper.readBoolean(in));
		setPrice((Double)in.readValue(getClass().getClassLoader()));
		setProfileId(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getVin());
		dest.writeValue(getProviderId());
		ParcelableHelper.writeBoolean(dest, getMarkPurchased());
		dest.writeValue(getPrice());
		dest.writeString(getProfileId());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
