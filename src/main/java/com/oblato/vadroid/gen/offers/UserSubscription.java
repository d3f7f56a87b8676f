/*
 * Holds a link between a user and a subscription. It keeps both nested objects and their UUIDs,
 * plus an id and two timestamps, mapped from JSON keys by Gson and passed between Android
 * components as a Parcelable. Each setter stores a value only when it differs from the current
 * one, then reports the old and new value through the inherited firePropertyChange. equals and
 * hashCode cover all seven fields. The parcel constructor reads the values back in exactly the
 * order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UserSubscription  extends ObservableBean implements Parcelable {
  
  
  /**
   * Every field starts null, so a JSON key that is absent, or a property never set, reads back as
   * null.
   */
  @SerializedName("user")
  private User user = null;

  
  @SerializedName("userId")
  private UUID userId = null;

  
  @SerializedName("subscription")
  private Subscription subscription = null;

  
  @SerializedName("subscriptionId")
  private UUID subscriptionId = null;

  
  @SerializedName("id")
  private UUID id = null;

  
  @SerializedName("created")
  private Date created = null;

  
  @SerializedName("lastModified")
  private Date lastModified = null;

  
  /**
   * Leaves all seven properties null; Gson can build instances through this constructor before
   * filling the fields.
   */
  public UserSubscription() {
  }

  
  /**
   * Get user
   * @return user
  **/
  public User getUser() {
    return user;
  }

  
  public void setUser(User user) {
    
    User oldValue = this.user;
    // ObjectUtils.equals treats two nulls as equal, so setting null over null, or an equal value
    // over itself, stores nothing and fires no event.
    if (!ObjectUtils.equals(oldValue, user)) {
      this.user = user;
      firePropertyChange("user", oldValue, user);
    }
    
  }

  
  /**
   * Get userId
   * @return userId
  **/
  public UUID getUserId() {
    return userId;
  }

  
  public void setUserId(UUID userId) {
    
    UUID oldValue = this.userId;
    if (!ObjectUtils.equals(oldValue, userId)) {
      this.userId = userId;
      firePropertyChange("userId", oldValue, userId);
    }
    
  }

  
  /**
   * Get subscription
   * @return subscription
  **/
  public Subscription getSubscription() {
    return subscription;
  }

  
  public void setSubscription(Subscription subscription) {
    
    Subscription oldValue = this.subscription;
    if (!ObjectUtils.equals(oldValue, subscription)) {
      this.subscription = subscription;
      firePropertyChange("subscription", oldValue, subscription);
    }
    
  }

  
  /**
   * Get subscriptionId
   * @return subscriptionId
  **/
  public UUID getSubscriptionId() {
    return subscriptionId;
  }

  
  public void setSubscriptionId(UUID subscriptionId) {
    
    UUID oldValue = this.subscriptionId;
    if (!ObjectUtils.equals(oldValue, subscriptionId)) {
      this.subscriptionId = subscriptionId;
      firePropertyChange("subscriptionId", oldValue, subscriptionId);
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

  @Override
  public boolean equals(java.lang.Object o) {
    // Same instance is equal without comparing fields.
    if (this == o) {
      return true;
    }
    // instanceof is false for null, so null returns false here; subclass instances pass and are
    // compared field by field.
    if (!(o instanceof UserSubscription)) {
      return false;
    }
    UserSubscription userSubscription = (UserSubscription) o;
    // EqualsBuilder compares each pair with equals after its own null checks, and the result is
    // true only if all seven pairs match.
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.user, userSubscription.user);
    builder.append(this.userId, userSubscription.userId);
    builder.append(this.subscription, userSubscription.subscription);
    builder.append(this.subscriptionId, userSubscription.subscriptionId);
    builder.append(this.id, userSubscription.id);
    builder.append(this.created, userSubscription.created);
    builder.append(this.lastModified, userSubscription.lastModified);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder requires both seeds to be odd; it starts at 129 and, for each field,
    // multiplies the total by 205 and adds that field's hash, with null adding 0. It uses the same
    // fields as equals, so equal objects hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(129,205);
    builder.append(this.user);
    builder.append(this.userId);
    builder.append(this.subscription);
    builder.append(this.subscriptionId);
    builder.append(this.id);
    builder.append(this.created);
    builder.append(this.lastModified);
    return builder.toHashCode();
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserSubscription {\n");
    sb.append("  user: ").append(user).append("\n");
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  subscription: ").append(subscription).append("\n");
    sb.append("  subscriptionId: ").append(subscriptionId).append("\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  created: ").append(created).append("\n");
    sb.append("  lastModified: ").append(lastModified).append("\n");
    sb.append("}...\n");
    return sb.toString();
  } 

  /**
   * Lets Android rebuild instances and typed arrays from a Parcel; newArray returns an array of
   * nulls of the requested size.
   */
  public static final Creator<UserSubscription> CREATOR = new Creator<UserSubscription>() {
      public UserSubscription createFromParcel(Parcel source) {
          return new UserSubscription(source);
      }

      public UserSubscription[] newArray(int size) {
          return new UserSubscription[size];
      }
  };

  /**
   * Reads the seven values in the same order writeToParcel wrote them; any other order would hand
   * a value to the wrong cast and throw ClassCastException. Because it goes through the setters
   * and every field starts null, each non-null value read here fires a change event.
   */
  protected UserSubscription(Parcel in) {
      setUser((User) in.readValue(getClass().getClassLoader()));
      setUserId((UUID) in.readValue(getClass().getClassLoader()));
      setSubscription((Subscription) in.readValue(getClass().getClassLoader()));
      setSubscriptionId((UUID) in.readValue(getClass().getClassLoader()));
      setId((UUID) in.readValue(getClass().getClassLoader()));
      setCreated((Date) in.readValue(getClass().getClassLoader()));
      setLastModified((Date) in.readValue(getClass().getClassLoader()));
  }

  @Override
  public int describeContents() {
      // No file descriptors are written, so there are no content flags.
      return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      // writeValue stores a type tag with each value, including null, which lets readValue in the
      // parcel constructor restore it before the cast.
      dest.writeValue(getUser());
      dest.writeValue(getUserId());
      dest.writeValue(getSubscription());
      dest.writeValue(getSubscriptionId());
      dest.writeValue(getId());
      dest.writeValue(getCreated());
      dest.writeValue(getLastModified());
  }
}
