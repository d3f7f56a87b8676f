/*
 * Bean holding a description, an optional integer value, a profile id and profile name, a flag for
 * whether it comes from the current profile, and another dealer's name, all bound by Gson to the
 * JSON keys in @SerializedName. Setters fire a property change only when ObjectUtils.notEqual sees
 * a different value. equals and hashCode compare all six fields. writeToParcel and the Parcel
 * constructor move the fields in one fixed order: four strings, the value, then the flag.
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

public class OtherCostOverrideDC extends ObservableBean implements Parcelable{

	@SerializedName("ProfileName")
	private String profileName;

	/**
	 * A primitive, so a JSON object without FromCurrentProfile leaves it false.
	 */
	@SerializedName("FromCurrentProfile")
	private boolean fromCurrentProfile;

	@SerializedName("OtherDealerName")
	private String otherDealerName;

	@SerializedName("ProfileId")
	private String profileId;

	@SerializedName("Description")
	private String description;

	/**
	 * The field has an m prefix, but its accessors and its change event use the name value, and
	 * its JSON key is Value. Null means no value and survives both Gson and the Parcel round trip.
	 */
	@SerializedName("Value")
	private Integer mValue;

	public OtherCostOverrideDC(){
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

	public String getProfileName(){
		return profileName;
	}

	public void setProfileName(String profileName){
		String oldProfileName = this.profileName;
		if(ObjectUtils.notEqual(oldProfileName,profileName)){
			this.profileName = profileName;
			firePropertyChange("profileName",oldProfileName,profileName);
		}
	}

	public String getOtherDealerName(){
		return otherDealerName;
	}

	public void setOtherDealerName(String otherDealerName){
		String oldOtherDealerName = this.otherDealerName;
		if(ObjectUtils.notEqual(oldOtherDealerName,otherDealerName)){
			this.otherDealerName = otherDealerName;
			firePropertyChange("otherDealerName",oldOtherDealerName,otherDealerName);
		}
	}

	public Integer getValue(){
		return mValue;
	}

	public void setValue(Integer value){
		Integer oldValue = this.mValue;
		if(ObjectUtils.notEqual(oldValue,value)){
			this.mValue = value;
			firePropertyChange("value",oldValue,value);
		}
	}

	public boolean getFromCurrentProfile(){
		return fromCurrentProfile;
	}

	public void setFromCurrentProfile(boolean fromCurrentProfile){
		boolean oldFromCurrentProfile = this.fromCurrentProfile;
		if(ObjectUtils.notEqual(oldFromCurrentProfile,fromCurrentProfile)){
			this.fromCurrentProfile = fromCurrentProfile;
			firePropertyChange("fromCurrentProfile",oldFromCurrentProfile,fromCurrentProfile);
		}
	}

	/**
	 * The field order here matches the append order in hashCode; order does not change the result
	 * of equals but does change the hash value, so the two lists should be edited together.
	 */
	@Override
	public boolean equals(Object o){
		if(this == o)
			return true;
		if(!(o instanceof OtherCostOverrideDC))
			return false;

		OtherCostOverrideDC mOtherCostOverrideDC = (OtherCostOverrideDC) o;

		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(description, mOtherCostOverrideDC.description);
		equalsBuilder.append(profileId, mOtherCostOverrideDC.profileId);
		equalsBuilder.append(profileName, mOtherCostOverrideDC.profileName);
		equalsBuilder.append(otherDealerName, mOtherCostOverrideDC.otherDealerName);
		equalsBuilder.append(mValue, mOtherCostOverrideDC.mValue);
		equalsBuilder.append(fromCurrentProfile, mOtherCostOverrideDC.fromCurrentProfile);

		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode(){
		// The flag is appended last and adds 0 for true and 1 for false, so two instances that
		// differ only in that flag get hashes exactly 1 apart.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1173,1509);
		hashCodeBuilder.append(description);
		hashCodeBuilder.append(profileId);
		hashCodeBuilder.append(profileName);
		hashCodeBuilder.append(otherDealerName);
		hashCodeBuilder.append(mValue);
		hashCodeBuilder.append(fromCurrentProfile);

		return hashCodeBuilder.toHashCode();
	}

	/**
	 * Order is description, profile id, profile name, other dealer name, value, flag, exactly as
	 * writeToParcel writes them; the four strings share a type, so swapping two of them would
	 * raise no error and would instead put each string into the other's field.
	 */
	protected OtherCostOverrideDC(Parcel in) {
		setDescription(in.readString());
		setProfileId(in.readString());
		setProfileName(in.readString());
		setOtherDealerName(in.readString());
		setValue((Integer)in.readValue(getClass().getClassLoader()));
		setFromCurrentProfile(ParcelableHelper.readBoolean(in));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getDescription());
		dest.writeString(getProfileId());
		dest.writeString(getProfileName());
		dest.writeString(getOtherDealerName());
		dest.writeValue(getValue());
		ParcelableHelper.writeBoolean(dest, getFromCurrentProfile());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
