/*
 * Represents a user account (username, email, vaUserId, first and last name, a UUID, and creation
 * and last-modified timestamps) as an observable bean that Gson maps through the annotated keys
 * and that Android passes around as a Parcelable. Setters change a field only when the new value
 * differs by null-safe equality, and then announce the change through the inherited
 * firePropertyChange. writeToParcel and the Parcel constructor must handle the eight values in the
 * same order. equals, hashCode and toString all cover the same eight fields.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.ObjectUtils;

public class User extends ObservableBean implements Parcelable {
  
  
  @SerializedName("username")
  private String username = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("vaUserId")
  private String vaUserId = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  /**
   * UUID and Date are not basic Parcel types; writeValue handles them through Java serialization
   * because both are Serializable.
   */
  @SerializedName("id")
  private UUID id = null;

  @SerializedName("created")
  private Date created = null;

  @SerializedName("lastModified")
  private Date lastModified = null;



   /**
   * Get username
   * @return username
  **/
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    String oldValue = this.username;
    // Null-safe comparison means assigning the same username, or null over null, leaves the bean
    // unchanged and fires nothing.
    if (!ObjectUtils.equals(oldValue, username)) {
      this.username = username;
      firePropertyChange("username", oldValue, username);
    }
  }


   /**
   * The user&#39;s email address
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
   * The user&#39;s va id
   * @return vaUserId
  **/
  public String getVaUserId() {
    return vaUserId;
  }

  public void setVaUserId(String vaUserId) {
    String oldValue = this.vaUserId;
    if (!ObjectUtils.equals(oldValue, vaUserId)) {
      this.vaUserId = vaUserId;
      firePropertyChange("vaUserId", oldValue, vaUserId);
    }
  }


   /**
   * First name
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
   * Last name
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
   * Get id
   * @return id
  **/
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    UUID oldValue = this.id;
    if (!ObjectUtils.equals(oldValue, id)) {
      this.id = id;
      firePropertyChange("id", oldValue, id);
    }
  }


   /**
   * Get created
   * @return created
  **/
  public Date getCreated() {
    return created;
  }

  public void setCreated(Date created) {
    Date oldValue = this.created;
    // Date.equals compares the millisecond value, so passing a different Date instance that holds
    // the same instant fires no event.
    if (!ObjectUtils.equals(oldValue, created)) {
      this.created = created;
      firePropertyChange("created", oldValue, created);
    }
  }


   /**
   * Get lastModified
   * @return lastModified
  **/
  public Date getLastModified() {
    return lastModified;
  }

  public void setLastModified(Date lastModified) {
    Date oldValue = this.lastModified;
    if (!ObjectUtils.equals(oldValue, lastModified)) {
      this.lastModified = lastModified;
      firePropertyChange("lastModified", oldValue, lastModified);
    }
  }


  /**
   * Equality uses all eight fields, including both timestamps, so two records with the same id
   * that differ only in lastModified are not equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof User)) {
      return false;
    }
    User user = (User) o;
    org.apache.commons.lang3.builder.EqualsBuilder equalsBuilder = new org.apache.commons.lang3.builder.EqualsBuilder();
    equalsBuilder.append(username, user.username);
    equalsBuilder.append(email, user.email);
    equalsBuilder.append(vaUserId, user.vaUserId);
    equalsBuilder.append(firstName, user.firstName);
    equalsBuilder.append(lastName, user.lastName);
    equalsBuilder.append(id, user.id);
    equalsBuilder.append(created, user.created);
    equalsBuilder.append(lastModified, user.lastModified);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // The same odd seed and multiplier as the other beans; fields are folded in the order listed,
    // so reordering these appends changes the resulting hash values.
    org.apache.commons.lang3.builder.HashCodeBuilder hashCodeBuilder = new org.apache.commons.lang3.builder.HashCodeBuilder(129, 205);
    hashCodeBuilder.append(username);
    hashCodeBuilder.append(email);
    hashCodeBuilder.append(vaUserId);
    hashCodeBuilder.append(firstName);
    hashCodeBuilder.append(lastName);
    hashCodeBuilder.append(id);
    hashCodeBuilder.append(created);
    hashCodeBuilder.append(lastModified);
    return hashCodeBuilder.toHashCode();
  }


  public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
    @Override
    public User createFromParcel(Parcel source) {
      return new User(source);
    }

    @Override
    public User[] newArray(int size) {
      return new User[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Parcel constructor reads these eight values positionally; a new field has to be added at
    // the same position on both sides.
    dest.writeValue(getUsername());
    dest.writeValue(getEmail());
    dest.writeValue(getVaUserId());
    dest.writeValue(getFirstName());
    dest.writeValue(getLastName());
    dest.writeValue(getId());
    dest.writeValue(getCreated());
    dest.writeValue(getLastModified());
  }

  /**
   * If the read order drifted from the write order, the UUID and Date casts would fail with
   * ClassCastException, while the string fields would be silently swapped.
   */
  protected User(Parcel in) {
    this.setUsername((String)in.readValue(getClass().getClassLoader()));
    this.setEmail((String)in.readValue(getClass().getClassLoader()));
    this.setVaUserId((String)in.readValue(getClass().getClassLoader()));
    this.setFirstName((String)in.readValue(getClass().getClassLoader()));
    this.setLastName((String)in.readValue(getClass().getClassLoader()));
    this.setId((UUID)in.readValue(getClass().getClassLoader()));
    this.setCreated((Date)in.readValue(getClass().getClassLoader()));
    this.setLastModified((Date)in.readValue(getClass().getClassLoader()));
  }

  public User() {
  }

  /**
   * Zero declares that the parceled contents hold no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }


  @Override
  public String toString() {

    String output = "class User {\n";
    output += "  username: " + username + "\n";
    output += "  email: " + email + "\n";
    output += "  vaUserId: " + vaUserId + "\n";
    output += "  firstName: " + firstName + "\n";
    output += "  lastName: " + lastName + "\n";
    output += "  id: " + id + "\n";
    output += "  created: " + created + "\n";
    output += "  lastModified: " + lastModified + "\n";
    output += "}...\n";

    return output;
  }
}
