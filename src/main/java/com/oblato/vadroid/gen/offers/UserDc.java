/*
 * Carries a user's vaUserId, username, email and first and last names as an observable,
 * Gson-mapped bean that can be parceled between Android components. Each setter compares the
 * incoming value with the stored one using null-safe equality, and only when they differ does it
 * store the value and call the inherited firePropertyChange with the property name. writeToParcel
 * and the Parcel constructor process the five values in one fixed order, while equals and hashCode
 * cover the same five fields.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;

public class UserDc extends ObservableBean implements Parcelable {
  
  
  @SerializedName("vaUserId")
  private String vaUserId = null;

  @SerializedName("username")
  private String username = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;



   /**
   * Get vaUserId
   * @return vaUserId
  **/
  public String getVaUserId() {
    return vaUserId;
  }

  public void setVaUserId(String vaUserId) {
    String oldValue = this.vaUserId;
    // Two nulls compare equal here, so clearing an already-null vaUserId fires no event.
    if (!ObjectUtils.equals(oldValue, vaUserId)) {
      this.vaUserId = vaUserId;
      firePropertyChange("vaUserId", oldValue, vaUserId);
    }
  }


   /**
   * Get username
   * @return username
  **/
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    String oldValue = this.username;
    if (!ObjectUtils.equals(oldValue, username)) {
      this.username = username;
      firePropertyChange("username", oldValue, username);
    }
  }


   /**
   * Get email
   * @return email
  **/
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    String oldValue = this.email;
    if (!ObjectUtils.equals(oldValue, email)) {
      this.email = email;
      firePropertyChange("email", oldValue, email);
    }
  }


   /**
   * Get firstName
   * @return firstName
  **/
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


   /**
   * Get lastName
   * @return lastName
  **/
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


  /**
   * All five strings are compared with String.equals, which is case-sensitive, so emails that
   * differ only in letter case make the objects unequal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UserDc)) {
      return false;
    }
    UserDc userDc = (UserDc) o;
    org.apache.commons.lang3.builder.EqualsBuilder equalsBuilder = new org.apache.commons.lang3.builder.EqualsBuilder();
    equalsBuilder.append(vaUserId, userDc.vaUserId);
    equalsBuilder.append(username, userDc.username);
    equalsBuilder.append(email, userDc.email);
    equalsBuilder.append(firstName, userDc.firstName);
    equalsBuilder.append(lastName, userDc.lastName);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // Each append multiplies the running total by 205 and adds the field's hash, with 0 for null,
    // starting from 129; the fields match those in equals.
    org.apache.commons.lang3.builder.HashCodeBuilder hashCodeBuilder = new org.apache.commons.lang3.builder.HashCodeBuilder(129, 205);
    hashCodeBuilder.append(vaUserId);
    hashCodeBuilder.append(username);
    hashCodeBuilder.append(email);
    hashCodeBuilder.append(firstName);
    hashCodeBuilder.append(lastName);
    return hashCodeBuilder.toHashCode();
  }


  public static final Parcelable.Creator<UserDc> CREATOR = new Parcelable.Creator<UserDc>() {
    @Override
    public UserDc createFromParcel(Parcel source) {
      return new UserDc(source);
    }

    @Override
    public UserDc[] newArray(int size) {
      return new UserDc[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Order here defines the Parcel layout: vaUserId, username, email, firstName, lastName.
    dest.writeValue(getVaUserId());
    dest.writeValue(getUsername());
    dest.writeValue(getEmail());
    dest.writeValue(getFirstName());
    dest.writeValue(getLastName());
  }

  /**
   * Because all five values are strings, reading them in the wrong order would not throw; it would
   * silently put each value into the wrong field.
   */
  protected UserDc(Parcel in) {
    this.setVaUserId((String)in.readValue(getClass().getClassLoader()));
    this.setUsername((String)in.readValue(getClass().getClassLoader()));
    this.setEmail((String)in.readValue(getClass().getClassLoader()));
    this.setFirstName((String)in.readValue(getClass().getClassLoader()));
    this.setLastName((String)in.readValue(getClass().getClassLoader()));
  }

  public UserDc() {
  }

  @Override
  public int describeContents() {
    return 0;
  }


  /**
   * Emits one line per field, printing null fields as "null", and ends with the "}..." line.
   */
  @Override
  public String toString() {

    String output = "class UserDc {\n";
    output += "  vaUserId: " + vaUserId + "\n";
    output += "  username: " + username + "\n";
    output += "  email: " + email + "\n";
    output += "  firstName: " + firstName + "\n";
    output += "  lastName: " + lastName + "\n";
    output += "}...\n";

    return output;
  }
}
