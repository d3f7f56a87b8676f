/*
 * Carries five string identifiers for a subscription request as an observable, Parcelable bean
 * that Gson maps to JSON by the keys in its SerializedName annotations. Each setter stores a new
 * value and calls the inherited firePropertyChange only when the value actually changes.
 * writeToParcel and the Parcel constructor must agree on one fixed field order, and equals and
 * hashCode both cover the same five fields.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * CreateSubscriptionRequestDc
 */
public class CreateSubscriptionRequestDc extends ObservableBean implements Parcelable
{
	/**
	 * Gson uses the annotation's key, not the Java name, for JSON; every field here starts null
	 * until a setter or Gson fills it.
	 */
	@SerializedName("userId")
	private String userId = null;
	@SerializedName("username")
	private String username = null;
	@SerializedName("userEmail")
	private String userEmail = null;
	@SerializedName("profileId")
	private String profileId = null;
	@SerializedName("savedSearchId")
	private String savedSearchId = null;

  public CreateSubscriptionRequestDc() {
  }

  /**
   * Get userId
   * @return userId
   **/
  public String getUserId() {
    return userId;
  }

  /**
   * The null-safe ObjectUtils.equals check skips equal values: setting "a" while "a" is held does
   * nothing, while going from "a" to "b" stores "b" and fires userId with old "a" and new "b";
   * null to null also fires nothing.
   */
  public void setUserId(String userId) {
	  String oldValue = this.userId;
    if (!ObjectUtils.equals(oldValue, userId)) {
		this.userId = userId;
		firePropertyChange("userId",oldValue, userId);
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
		firePropertyChange("username",oldValue, username);
    }
  }
  /**
   * The users email
   * @return userEmail
   **/
  public String getUserEmail() {
    return userEmail;
  }

  public void setUserEmail(String userEmail) {
	  String oldValue = this.userEmail;
    if (!ObjectUtils.equals(oldValue, userEmail)) {
		this.userEmail = userEmail;
		firePropertyChange("userEmail",oldValue, userEmail);
    }
  }
  /**
   * The users profile Id
   * @return profileId
   **/
  public String getProfileId() {
    return profileId;
  }

  public void setProfileId(String profileId) {
	  String oldValue = this.profileId;
    if (!ObjectUtils.equals(oldValue, profileId)) {
		this.profileId = profileId;
		firePropertyChange("profileId",oldValue, profileId);
    }
  }
  /**
   * The users saved search Id
   * @return savedSearchId
   **/
  public String getSavedSearchId() {
    return savedSearchId;
  }

  public void setSavedSearchId(String savedSearchId) {
	  String oldValue = this.savedSearchId;
    if (!ObjectUtils.equals(oldValue, savedSearchId)) {
		this.savedSearchId = savedSearchId;
		firePropertyChange("savedSearchId",oldValue, savedSearchId);
    }
  }

  /**
   * Equal when all five fields match, two nulls counting as a match; the instanceof test returns
   * false for null and accepts subclass instances.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CreateSubscriptionRequestDc)) {
      return false;
    }
    CreateSubscriptionRequestDc createSubscriptionRequest = (CreateSubscriptionRequestDc) o;
    
	        EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(this.userId, createSubscriptionRequest.userId);
			equalsBuilder.append(this.username, createSubscriptionRequest.username);
			equalsBuilder.append(this.userEmail, createSubscriptionRequest.userEmail);
			equalsBuilder.append(this.profileId, createSubscriptionRequest.profileId);
			equalsBuilder.append(this.savedSearchId, createSubscriptionRequest.savedSearchId);
	return equalsBuilder.isEquals();
    
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder requires an odd seed and multiplier, as 129 and 205 are; appending exactly
    // the fields equals compares keeps equal objects hashing alike, so an instance kept in a
    // hash-based collection must not be changed through its setters.
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
	hashCodeBuilder.append(this.userId);
	hashCodeBuilder.append(this.username);
	hashCodeBuilder.append(this.userEmail);
	hashCodeBuilder.append(this.profileId);
	hashCodeBuilder.append(this.savedSearchId);
	return hashCodeBuilder.toHashCode();
  }

  /**
   * writeValue tags each entry with its type, so null strings come back as null; the read order in
   * the Parcel constructor must match this order.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
	  out.writeValue(this.getUserId());
	  out.writeValue(this.getUsername());
	  out.writeValue(this.getUserEmail());
	  out.writeValue(this.getProfileId());
	  out.writeValue(this.getSavedSearchId());
  }

  /**
   * Android finds this public static field by the name CREATOR when it rebuilds the object from a
   * Parcel.
   */
  public static final Parcelable.Creator<CreateSubscriptionRequestDc> CREATOR = new Parcelable.Creator<CreateSubscriptionRequestDc>() {
      @Override
      public CreateSubscriptionRequestDc createFromParcel(Parcel in) {
          return new CreateSubscriptionRequestDc(in);
      }

      @Override
      public CreateSubscriptionRequestDc[] newArray(int size) {
          return new CreateSubscriptionRequestDc[size];
      }
  };

  /**
   * Each readValue takes the next entry written by writeToParcel; since every field starts null,
   * the setters fire a change for each non-null value read.
   */
  protected CreateSubscriptionRequestDc(Parcel in) {
		this.setUserId((String)in.readValue(this.getClass().getClassLoader()));
		this.setUsername((String)in.readValue(this.getClass().getClassLoader()));
		this.setUserEmail((String)in.readValue(this.getClass().getClassLoader()));
		this.setProfileId((String)in.readValue(this.getClass().getClassLoader()));
		this.setSavedSearchId((String)in.readValue(this.getClass().getClassLoader()));
  }
	
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CreateSubscriptionRequestDc {\n");
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  username: ").append(username).append("\n");
    sb.append("  userEmail: ").append(userEmail).append("\n");
    sb.append("  profileId: ").append(profileId).append("\n");
    sb.append("  savedSearchId: ").append(savedSearchId).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }
	/**
	 * Returns 0 since no file descriptors are written.
	 */
	@Override
    public int describeContents() {
        return 0;
    }
  
}
