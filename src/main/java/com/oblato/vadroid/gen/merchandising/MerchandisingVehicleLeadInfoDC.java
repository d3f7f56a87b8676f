/*
 * Holds one vehicle lead record, filled from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcel. Each setter stores a value only when it differs
 * from the current one, then reports the change through firePropertyChange from ObservableBean.
 * equals and hashCode cover the same ten fields. writeToParcel writes them in the order the Parcel
 * constructor reads them, so any added field must go into all four methods.
 */
package com.oblato.vadroid.gen.merchandising;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class MerchandisingVehicleLeadInfoDC extends ObservableBean implements Parcelable {

	@SerializedName("Name")
	private String name;

	@SerializedName("CustomerId")
	private String customerId;

	@SerializedName("ProviderCustomerId")
	private String providerCustomerId;

	/**
	 * age and leadType are primitive ints, so they default to 0 when their JSON keys are absent,
	 * while the String fields stay null.
	 */
	@SerializedName("Age")
	private int age;

	@SerializedName("LeadType")
	private int leadType;

	@SerializedName("FirstName")
	private String firstName;

	@SerializedName("LastName")
	private String lastName;

	@SerializedName("City")
	private String city;

	@SerializedName("PostalCode")
	private String postalCode;

	@SerializedName("DetailUri")
	private String detailUri;



	public MerchandisingVehicleLeadInfoDC() {
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		String oldValue = this.name;
		if (!ObjectUtils.equals(oldValue, name)) {
			this.name = name;
			firePropertyChange("name", oldValue, name);
		}
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		String oldValue = this.customerId;
		if (!ObjectUtils.equals(oldValue, customerId)) {
			this.customerId = customerId;
			firePropertyChange("customerId", oldValue, customerId);
		}
	}

	public String getProviderCustomerId() {
		return providerCustomerId;
	}

	public void setProviderCustomerId(String providerCustomerId) {
		String oldValue = this.providerCustomerId;
		if (!ObjectUtils.equals(oldValue, providerCustomerId)) {
			this.providerCustomerId = providerCustomerId;
			firePropertyChange("providerCustomerId", oldValue, providerCustomerId);
		}
	}

	public int getAge() {
		return age;
	}

	/**
	 * The old and new ages are compared boxed: with age 30, setAge(30) fires nothing and
	 * setAge(31) fires ("age", 30, 31).
	 */
	public void setAge(int age) {
		int oldValue = this.age;
		if (!ObjectUtils.equals(oldValue, age)) {
			this.age = age;
			firePropertyChange("age", oldValue, age);
		}
	}

	public int getLeadType() {
		return leadType;
	}

	public void setLeadType(int leadType) {
		int oldValue = this.leadType;
		if (!ObjectUtils.equals(oldValue, leadType)) {
			this.leadType = leadType;
			firePropertyChange("leadType", oldValue, leadType);
		}
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		String oldValue = this.firstName;
		if (!ObjectUtils.equals(oldValue, firstName)) {
			this.firstName = firstName;
			firePropertyChange("firstName", oldValue, firstName);
		}
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		String oldValue = this.lastName;
		if (!ObjectUtils.equals(oldValue, lastName)) {
			this.lastName = lastName;
			firePropertyChange("lastName", oldValue, lastName);
		}
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		String oldValue = this.city;
		if (!ObjectUtils.equals(oldValue, city)) {
			this.city = city;
			firePropertyChange("city", oldValue, city);
		}
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		String oldValue = this.postalCode;
		if (!ObjectUtils.equals(oldValue, postalCode)) {
			this.postalCode = postalCode;
			firePropertyChange("postalCode", oldValue, postalCode);
		}
	}

	public String getDetailUri() {
		return detailUri;
	}

	public void setDetailUri(String detailUri) {
		String oldValue = this.detailUri;
		if (!ObjectUtils.equals(oldValue, detailUri)) {
			this.detailUri = detailUri;
			firePropertyChange("detailUri", oldValue, detailUri);
		}
	}


	/**
	 * Compares all ten fields with EqualsBuilder, where Strings are checked with equals and two
	 * nulls count as equal; the instanceof check lets a subclass instance equal a plain one with
	 * the same values.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MerchandisingVehicleLeadInfoDC)) {
			return false;
		}

		MerchandisingVehicleLeadInfoDC other = (MerchandisingVehicleLeadInfoDC) obj;

		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.name, other.name);
		builder.append(this.customerId, other.customerId);
		builder.append(this.providerCustomerId, other.providerCustomerId);
		builder.append(this.age, other.age);
		builder.append(this.leadType, other.leadType);
		builder.append(this.firstName, other.firstName);
		builder.append(this.lastName, other.lastName);
		builder.append(this.city, other.city);
		builder.append(this.postalCode, other.postalCode);
		builder.append(this.detailUri, other.detailUri);
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// 239 and 1057 meet HashCodeBuilder's odd, non-zero rule; the total starts at 239 and each
		// field does total * 1057 + hash, so a null name gives 239 * 1057 + 0 = 252623 after the
		// first append.
		HashCodeBuilder builder = new HashCodeBuilder(239, 1057);
		builder.append(this.name);
		builder.append(this.customerId);
		builder.append(this.providerCustomerId);
		builder.append(this.age);
		builder.append(this.leadType);
		builder.append(this.firstName);
		builder.append(this.lastName);
		builder.append(this.city);
		builder.append(this.postalCode);
		builder.append(this.detailUri);
		return builder.toHashCode();
	}


	/**
	 * Reads fields in writeToParcel's order and routes each through its setter, so any value that
	 * differs from the field default fires a property change while the object is built.
	 */
	protected MerchandisingVehicleLeadInfoDC(Parcel in) {
		setName(in.readString());
		setCustomerId(in.readString());
		setProviderCustomerId(in.readString());
		// age was written as a boxed Integer, so the cast and unboxing hold for parcels from
		// writeToParcel; a null at this position would throw NullPointerException on unboxing.
		setAge((Integer) in.readValue(getClass().getClassLoader()));
		setLeadType((Integer) in.readValue(getClass().getClassLoader()));
		setFirstName(in.readString());
		setLastName(in.readString());
		setCity(in.readString());
		setPostalCode(in.readString());
		setDetailUri(in.readString());
	}

	/**
	 * writeString and readString carry null Strings through the parcel, so null String fields
	 * survive the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getName());
		dest.writeString(getCustomerId());
		dest.writeString(getProviderCustomerId());
		dest.writeValue(Integer.valueOf(getAge()));
		dest.writeValue(Integer.valueOf(getLeadType()));
		dest.writeString(getFirstName());
		dest.writeString(getLastName());
		dest.writeString(getCity());
		dest.writeString(getPostalCode());
		dest.writeString(getDetailUri());
	}

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
