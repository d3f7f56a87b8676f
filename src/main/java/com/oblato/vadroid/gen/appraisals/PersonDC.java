/*
 * Holds one person's name, email, four phone numbers, address and postal code as strings, with
 * Gson reading and writing each field under a capitalized JSON key. Every setter stores a new
 * value and fires a property change only when the value actually differs, so listeners on the
 * ObservableBean base see real edits only. equals and hashCode both use the same ten fields, so
 * equal instances hash alike. The object can cross Android process or component boundaries as a
 * Parcel: writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PersonDC  extends ObservableBean implements Parcelable {
	/**
	 * Gson maps the JSON key given here onto the lower-camel field, for example "FirstName" to
	 * firstName; renaming a field is harmless, but changing the annotation string changes the wire
	 * format.
	 */
	@SerializedName("FirstName")
	private String firstName;
	@SerializedName("MiddleName")
	private String middleName;
	@SerializedName("LastName")
	private String lastName;
	@SerializedName("Email")
	private String email;
	@SerializedName("HomePhone")
	private String homePhone;
	@SerializedName("WorkPhone")
	private String workPhone;
	@SerializedName("MobilePhone")
	private String mobilePhone;
	@SerializedName("PagerPhone")
	private String pagerPhone;
	@SerializedName("Address")
	private String address;
	@SerializedName("PostalCode")
	private String postalCode;
	
	/**
	 * Public no-arg constructor leaves every field null; Gson can use it when it builds instances
	 * from JSON.
	 */
	public PersonDC() {
	}

	public String getFirstName() {
		return firstName;
	}

	/**
	 * ObjectUtils.equals is null-tolerant, so null to null is a no-op and null to "Ann" fires with
	 * an old value of null. This check-then-fire pattern is repeated in every setter below, each
	 * with its own property name string.
	 */
	public void setFirstName(final String firstName) {
		final String oldValue = this.firstName;
		if( ! ObjectUtils.equals( oldValue, firstName ) ) {
			this.firstName = firstName;
			firePropertyChange( "firstName", oldValue, firstName );
		}
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(final String middleName) {
		final String oldValue = this.middleName;
		if( ! ObjectUtils.equals( oldValue, middleName ) ) {
			this.middleName = middleName;
			firePropertyChange( "middleName", oldValue, middleName );
		}
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(final String lastName) {
		final String oldValue = this.lastName;
		if( ! ObjectUtils.equals( oldValue, lastName ) ) {
			this.lastName = lastName;
			firePropertyChange( "lastName", oldValue, lastName );
		}
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(final String email) {
		final String oldValue = this.email;
		if( ! ObjectUtils.equals( oldValue, email ) ) {
			this.email = email;
			firePropertyChange( "email", oldValue, email );
		}
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(final String homePhone) {
		final String oldValue = this.homePhone;
		if( ! ObjectUtils.equals( oldValue, homePhone ) ) {
			this.homePhone = homePhone;
			firePropertyChange( "homePhone", oldValue, homePhone );
		}
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public void setWorkPhone(final String workPhone) {
		final String oldValue = this.workPhone;
		if( ! ObjectUtils.equals( oldValue, workPhone ) ) {
			this.workPhone = workPhone;
			firePropertyChange( "workPhone", oldValue, workPhone );
		}
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(final String mobilePhone) {
		final String oldValue = this.mobilePhone;
		if( ! ObjectUtils.equals( oldValue, mobilePhone ) ) {
			this.mobilePhone = mobilePhone;
			firePropertyChange( "mobilePhone", oldValue, mobilePhone );
		}
	}

	public String getPagerPhone() {
		return pagerPhone;
	}

	public void setPagerPhone(final String pagerPhone) {
		final String oldValue = this.pagerPhone;
		if( ! ObjectUtils.equals( oldValue, pagerPhone ) ) {
			this.pagerPhone = pagerPhone;
			firePropertyChange( "pagerPhone", oldValue, pagerPhone );
		}
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(final String address) {
		final String oldValue = this.address;
		if( ! ObjectUtils.equals( oldValue, address ) ) {
			this.address = address;
			firePropertyChange( "address", oldValue, address );
		}
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(final String postalCode) {
		final String oldValue = this.postalCode;
		if( ! ObjectUtils.equals( oldValue, postalCode ) ) {
			this.postalCode = postalCode;
			firePropertyChange( "postalCode", oldValue, postalCode );
		}
	}

	@Override
	public boolean equals(final Object obj) {
		if( this == obj ) { return true; }
		// instanceof also accepts subclasses and rejects null, so equals(null) returns false
		// without reaching the casts below.
		if( !(obj instanceof PersonDC ) ) { return false; }
		
		final PersonDC rhs = (PersonDC) obj;
		final EqualsBuilder builder = new EqualsBuilder();
		// Fields are compared pairwise in declaration order, and any mismatch makes isEquals
		// false; two persons whose fields are all null are equal.
		builder.append(this.firstName, rhs.firstName );
		builder.append(this.middleName, rhs.middleName );
		builder.append(this.lastName, rhs.lastName );
		builder.append(this.email, rhs.email );
		builder.append(this.homePhone, rhs.homePhone );
		builder.append(this.workPhone, rhs.workPhone );
		builder.append(this.mobilePhone, rhs.mobilePhone );
		builder.append(this.pagerPhone, rhs.pagerPhone );
		builder.append(this.address, rhs.address );
		builder.append(this.postalCode, rhs.postalCode );
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// The builder starts at the seed and, for each appended field, multiplies the running
		// value by this multiplier and adds the field's hash, with 0 used for a null field; an
		// empty person therefore hashes to 715 multiplied by 1365 ten times, with int overflow
		// wrapping.
		final int prime = 1365;
		final int seed = 715;
		final HashCodeBuilder builder = new HashCodeBuilder(seed, prime);
		builder.append(this.firstName);
		builder.append(this.middleName);
		builder.append(this.lastName);
		builder.append(this.email);
		builder.append(this.homePhone);
		builder.append(this.workPhone);
		builder.append(this.mobilePhone);
		builder.append(this.pagerPhone);
		builder.append(this.address);
		builder.append(this.postalCode);
		return builder.toHashCode();
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only strings and no file descriptors.
		return 0;
	}

	/**
	 * Android uses CREATOR to rebuild a PersonDC from a Parcel and to allocate typed arrays when
	 * unparcelling collections.
	 */
	public static final Parcelable.Creator<PersonDC> CREATOR = new Parcelable.Creator<PersonDC>() {
		@Override
		public PersonDC createFromParcel(final Parcel in) {
			return new PersonDC(in);
		}

		@Override
		public PersonDC[] newArray(final int size) {
			return new PersonDC[size];
		}
	};

	/**
	 * Reads the ten strings in exactly the order writeToParcel wrote them; swapping any two lines
	 * here or there silently moves data into the wrong fields. Going through the setters means
	 * each non-null value, which differs from the initial null, fires a property change during
	 * construction.
	 */
	protected PersonDC(final Parcel in) {
		setFirstName( in.readString() );
		setMiddleName( in.readString() );
		setLastName( in.readString() );
		setEmail( in.readString() );
		setHomePhone( in.readString() );
		setWorkPhone( in.readString() );
		setMobilePhone( in.readString() );
		setPagerPhone( in.readString() );
		setAddress( in.readString() );
		setPostalCode( in.readString() );
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// writeString accepts null and readString returns it back as null, so empty fields
		// round-trip unchanged.
		dest.writeString( getFirstName() );
		dest.writeString( getMiddleName() );
		dest.writeString( getLastName() );
		dest.writeString( getEmail() );
		dest.writeString( getHomePhone() );
		dest.writeString( getWorkPhone() );
		dest.writeString( getMobilePhone() );
		dest.writeString( getPagerPhone() );
		dest.writeString( getAddress() );
		dest.writeString( getPostalCode() );
	}
}
