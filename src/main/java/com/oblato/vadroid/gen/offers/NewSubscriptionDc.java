/*
 * Holds a new subscription request, made of a profile id, a saved search id and the user to
 * subscribe, as an observable, Parcelable bean mapped to JSON by Gson. Setters fire a property
 * change only on a real change, and the nested UserInfo takes part in equality, hashing, parceling
 * and printing through its own methods.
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
 * NewSubscriptionDc
 */
public class NewSubscriptionDc extends ObservableBean implements Parcelable
{
	@SerializedName("profileId")
	private String profileId = null;
	@SerializedName("savedSearchId")
	private String savedSearchId = null;
	/**
	 * Gson builds this nested object from a JSON object under "userToSubscribe"; it stays null if
	 * the key is missing.
	 */
	@SerializedName("userToSubscribe")
	private UserInfo userToSubscribe = null;

  public NewSubscriptionDc() {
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
   * Get userToSubscribe
   * @return userToSubscribe
   **/
  public UserInfo getUserToSubscribe() {
    return userToSubscribe;
  }

  /**
   * Whether a new UserInfo counts as a change depends on UserInfo's own equals; the object is
   * stored as given, so edits made to it later bypass this setter.
   */
  public void setUserToSubscribe(UserInfo userToSubscribe) {
	  UserInfo oldValue = this.userToSubscribe;
    if (!ObjectUtils.equals(oldValue, userToSubscribe)) {
		this.userToSubscribe = userToSubscribe;
		firePropertyChange("userToSubscribe",oldValue, userToSubscribe);
    }
  }

  /**
   * Matches on the two ids and on UserInfo's equals; two null users count as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NewSubscriptionDc)) {
      return false;
    }
    NewSubscriptionDc newSubscription = (NewSubscriptionDc) o;
    
	        EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(this.profileId, newSubscription.profileId);
			equalsBuilder.append(this.savedSearchId, newSubscription.savedSearchId);
			equalsBuilder.append(this.userToSubscribe, newSubscription.userToSubscribe);
	return equalsBuilder.isEquals();
    
  }

  /**
   * Hashes the nested user through its hashCode, so that method must agree with UserInfo's equals
   * for this one to agree with equals here.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
	hashCodeBuilder.append(this.profileId);
	hashCodeBuilder.append(this.savedSearchId);
	hashCodeBuilder.append(this.userToSubscribe);
	return hashCodeBuilder.toHashCode();
  }

  /**
   * The last writeValue must handle the UserInfo's type; the Parcel constructor reads the three
   * values back in this same order.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
	  out.writeValue(this.getProfileId());
	  out.writeValue(this.getSavedSearchId());
	  out.writeValue(this.getUserToSubscribe());
  }

  public static final Parcelable.Creator<NewSubscriptionDc> CREATOR = new Parcelable.Creator<NewSubscriptionDc>() {
      @Override
      public NewSubscriptionDc createFromParcel(Parcel in) {
          return new NewSubscriptionDc(in);
      }

      @Override
      public NewSubscriptionDc[] newArray(int size) {
          return new NewSubscriptionDc[size];
      }
  };

  /**
   * The class loader passed to readValue is this class's, used to find the type of the nested user
   * when it is rebuilt; the cast assumes UserInfo comes back.
   */
  protected NewSubscriptionDc(Parcel in) {
		this.setProfileId((String)in.readValue(this.getClass().getClassLoader()));
		this.setSavedSearchId((String)in.readValue(this.getClass().getClassLoader()));
		this.setUserToSubscribe((UserInfo)in.readValue(this.getClass().getClassLoader()));
  }
	
  /**
   * The nested user prints through its own toString.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class NewSubscriptionDc {\n");
    sb.append("  profileId: ").append(profileId).append("\n");
    sb.append("  savedSearchId: ").append(savedSearchId).append("\n");
    sb.append("  userToSubscribe: ").append(userToSubscribe).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }
	@Override
    public int describeContents() {
        return 0;
    }
  
}
