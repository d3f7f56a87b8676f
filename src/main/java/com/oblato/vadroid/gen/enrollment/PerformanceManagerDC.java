/*
 * Holds one performance manager's identity and contact record as a bean. Gson fills it from the
 * JSON keys named in each @SerializedName, and Android can pass it between components as a Parcel.
 * Each setter stores a value only when it differs, by ObjectUtils.equals, from the current one,
 * then reports it through firePropertyChange with the field name, the old value and the new value.
 * equals and hashCode both cover all eight fields. writeToParcel writes them in the same order the
 * Parcel constructor reads them back.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PerformanceManagerDC extends ObservableBean implements Parcelable {

	@SerializedName("Id")
	private String id;

	@SerializedName("UserName")
	private String userName;

	@SerializedName("FirstName")
	private String firstName;

	@SerializedName("LastName")
	private String lastName;

	@SerializedName("FullName")
	private String fullName;

	@SerializedName("Phone")
	private String phone;

	@SerializedName("Email")
	private String email;

	/**
	 * Parceled through ParcelableHelper's boolean pair rather than a Parcel string call, and its
	 * slot comes last in the parcel.
	 */
	@SerializedName("CanSwitchEntities")
	private boolean canSwitchEntities;

	public PerformanceManagerDC() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		// Comparing first means that setting id to "A" when it already holds "A" changes nothing
		// and fires no event; two nulls also count as equal.
		if (!ObjectUtils.equals(this.id, id)) {
			String oldValue = this.id;
			this.id = id;
			firePropertyChange("id", oldValue, id);
		}
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		if (!ObjectUtils.equals(this.userName, userName)) {
			String oldValue = this.userName;
			this.userName = userName;
			firePropertyChange("userName", oldValue, userName);
		}
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		if (!ObjectUtils.equals(this.firstName, firstName)) {
			String oldValue = this.firstName;
			this.firstName = firstName;
			firePropertyChange("firstName", oldValue, firstName);
		}
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		if (!ObjectUtils.equals(this.lastName, lastName)) {
			String oldValue = this.lastName;
			this.lastName = lastName;
			firePropertyChange("lastName", oldValue, lastName);
		}
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		if (!ObjectUtils.equals(this.fullName, fullName)) {
			String oldValue = this.fullName;
			this.fullName = fullName;
			firePropertyChange("fullName", oldValue, fullName);
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		if (!ObjectUtils.equals(this.phone, phone)) {
			String oldValue = this.phone;
			this.phone = phone;
			firePropertyChange("phone", oldValue, phone);
		}
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		if (!ObjectUtils.equals(this.email, email)) {
			String oldValue = this.email;
			this.email = email;
			firePropertyChange("email", oldValue, email);
		}
	}

	public boolean getCanSwitchEntities() {
		return canSwitchEntities;
	}

	public void setCanSwitchEntities(boolean canSwitchEntities) {
		// The primitive booleans are boxed for ObjectUtils.equals, so going from false to true
		// fires once and setting true again fires nothing.
		if (!ObjectUtils.equals(this.canSwitchEntities, canSwitchEntities)) {
			boolean oldValue = this.canSwitchEntities;
			this.canSwitchEntities = canSwitchEntities;
			firePropertyChange("canSwitchEntities", oldValue, canSwitchEntities);
		}
	}

	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		// instanceof rejects null and lets a subclass instance compare equal when all eight fields
		// match.
		if (!(obj instanceof PerformanceManagerDC)) {
			return false;
		}

		final PerformanceManagerDC other = (PerformanceManagerDC) obj;
		final EqualsBuilder equals = new EqualsBuilder();

		equals.append(this.id, other.id);
		equals.append(this.userName, other.userName);
		equals.append(this.firstName, other.firstName);
		equals.append(this.lastName, other.lastName);
		equals.append(this.fullName, other.fullName);
		equals.append(this.phone, other.phone);
		equals.append(this.email, other.email);
		equals.append(this.canSwitchEntities, other.canSwitchEntities);

		return equals.isEquals();
	}

	public int hashCode() {
		// HashCodeBuilder requires both seeds to be odd, which 785 and 949 are. The appended
		// fields must stay the same set as in equals so that equal objects share a hash.
		final HashCodeBuilder hash = new HashCodeBuilder(785, 949);

		hash.append(this.id);
		hash.append(this.userName);
		hash.append(this.firstName);
		hash.append(this.lastName);
		hash.append(this.fullName);
		hash.append(this.phone);
		hash.append(this.email);
		hash.append(this.canSwitchEntities);

		return hash.toHashCode();
	}

	/**
	 * Reads in exactly the order writeToParcel writes. Because it goes through the setters, a null
	 * string or false read from the parcel matches the field default and fires no event, while any
	 * other value fires one.
	 */
	protected PerformanceManagerDC(Parcel in) {
		setId(in.readString());
		setUserName(in.readString());
		setFirstName(in.readString());
		setLastName(in.readString());
		setFullName(in.readString());
		setPhone(in.readString());
		setEmail(in.readString());
		setCanSwitchEntities(
				ParcelableHelper.readBoolean(in) 
			);
	}

	/**
	 * Field order here is the wire format, so adding or moving a field needs the same change in
	 * the Parcel constructor.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getId());
		dest.writeString(getUserName());
		dest.writeString(getFirstName());
		dest.writeString(getLastName());
		dest.writeString(getFullName());
		dest.writeString(getPhone());
		dest.writeString(getEmail());
		ParcelableHelper.writeBoolean(dest, getCanSwitchEntities());
	}

	/**
	 * Zero reports that the parcel carries no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

}
