/*
 * Carries a user id and a subscription id as plain strings, bound to JSON keys by Gson and passed
 * between Android components as a Parcelable. Setters store and report a value only when it
 * changes. equals and hashCode cover both strings, and the parcel constructor reads them back in
 * the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UserSubscriptionDc  extends ObservableBean implements Parcelable {
  
  
  @SerializedName("userId")
  private String userId = null;

  
  @SerializedName("subscriptionId")
  private String subscriptionId = null;

  
  public UserSubscriptionDc() {
  }

  
  /**
   * Get userId
   * @return userId
  **/
  public String getUserId() {
    return userId;
  }

  
  public void setUserId(String userId) {
    
    String oldValue = this.userId;
    // ObjectUtils.equals handles nulls, so an unchanged assignment, or null over null, stores
    // nothing and fires no event.
    if (!ObjectUtils.equals(oldValue, userId)) {
      this.userId = userId;
      firePropertyChange("userId", oldValue, userId);
    }
    
  }

  
  /**
   * Get subscriptionId
   * @return subscriptionId
  **/
  public String getSubscriptionId() {
    return subscriptionId;
  }

  
  public void setSubscriptionId(String subscriptionId) {
    
    String oldValue = this.subscriptionId;
    if (!ObjectUtils.equals(oldValue, subscriptionId)) {
      this.subscriptionId = subscriptionId;
      firePropertyChange("subscriptionId", oldValue, subscriptionId);
    }
    
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UserSubscriptionDc)) {
      return false;
    }
    UserSubscriptionDc userSubscriptionDc = (UserSubscriptionDc) o;
    EqualsBuilder builder = new EqualsBuilder();
    // Both ids must match, with two nulls counting as a match.
    builder.append(this.userId, userSubscriptionDc.userId);
    builder.append(this.subscriptionId, userSubscriptionDc.subscriptionId);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // Starts at 129, then multiplies by 205 and adds each string's hash in turn, with null adding
    // 0; it uses the same two fields as equals.
    HashCodeBuilder builder = new HashCodeBuilder(129,205);
    builder.append(this.userId);
    builder.append(this.subscriptionId);
    return builder.toHashCode();
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserSubscriptionDc {\n");
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  subscriptionId: ").append(subscriptionId).append("\n");
    sb.append("}...\n");
    return sb.toString();
  } 

  public static final Creator<UserSubscriptionDc> CREATOR = new Creator<UserSubscriptionDc>() {
      public UserSubscriptionDc createFromParcel(Parcel source) {
          return new UserSubscriptionDc(source);
      }

      public UserSubscriptionDc[] newArray(int size) {
          return new UserSubscriptionDc[size];
      }
  };

  /**
   * userId must be read before subscriptionId to mirror writeToParcel. Since both fields start
   * null, each non-null value read here fires a change event through its setter.
   */
  protected UserSubscriptionDc(Parcel in) {
      setUserId((String) in.readValue(getClass().getClassLoader()));
      setSubscriptionId((String) in.readValue(getClass().getClassLoader()));
  }

  @Override
  public int describeContents() {
      return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      // This write order fixes the order the parcel constructor has to read in.
      dest.writeValue(getUserId());
      dest.writeValue(getSubscriptionId());
  }
}
