/*
 * Links one notification channel (Push, Email or Desktop) to a User, along with its own UUID and
 * creation and last-modified dates, as an observable bean for Gson and Android parceling. Setters
 * store a value only when it differs by null-safe equality and then call the inherited
 * firePropertyChange. The nested User takes part in every operation. writeToParcel passes it to
 * writeValue, which relies on User being Parcelable, and the Parcel constructor reads it back with
 * the class loader. equals, hashCode and toString delegate to User's own methods.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.ObjectUtils;

public class UserNotificationMethod extends ObservableBean implements Parcelable {
  
  /**
   * Notification method associated with a user.
   */
  public enum NotificationMethodEnum {
    Push, Email, Desktop };

  @SerializedName("notificationMethod")
  private NotificationMethodEnum notificationMethod = null;

  @SerializedName("user")
  private User user = null;

  @SerializedName("id")
  private UUID id = null;

  @SerializedName("created")
  private Date created = null;

  @SerializedName("lastModified")
  private Date lastModified = null;



   /**
   * The notification method.
   * @return notificationMethod
  **/
  public NotificationMethodEnum getNotificationMethod() {
    return notificationMethod;
  }

  public void setNotificationMethod(NotificationMethodEnum notificationMethod) {
    NotificationMethodEnum oldValue = this.notificationMethod;
    if (!ObjectUtils.equals(oldValue, notificationMethod)) {
      this.notificationMethod = notificationMethod;
      firePropertyChange("notificationMethod", oldValue, notificationMethod);
    }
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
    // The comparison uses User.equals, so replacing the user with a different instance holding
    // identical field values fires no event.
    if (!ObjectUtils.equals(oldValue, user)) {
      this.user = user;
      firePropertyChange("user", oldValue, user);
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


  /**
   * The user comparison delegates to User.equals, so all eight of its fields take part in deciding
   * equality here.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UserNotificationMethod)) {
      return false;
    }
    UserNotificationMethod userNotificationMethod = (UserNotificationMethod) o;
    org.apache.commons.lang3.builder.EqualsBuilder equalsBuilder = new org.apache.commons.lang3.builder.EqualsBuilder();
    equalsBuilder.append(notificationMethod, userNotificationMethod.notificationMethod);
    equalsBuilder.append(user, userNotificationMethod.user);
    equalsBuilder.append(id, userNotificationMethod.id);
    equalsBuilder.append(created, userNotificationMethod.created);
    equalsBuilder.append(lastModified, userNotificationMethod.lastModified);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // hashCode of the user field calls User.hashCode, so any change to the nested user's fields
    // changes this hash too.
    org.apache.commons.lang3.builder.HashCodeBuilder hashCodeBuilder = new org.apache.commons.lang3.builder.HashCodeBuilder(129, 205);
    hashCodeBuilder.append(notificationMethod);
    hashCodeBuilder.append(user);
    hashCodeBuilder.append(id);
    hashCodeBuilder.append(created);
    hashCodeBuilder.append(lastModified);
    return hashCodeBuilder.toHashCode();
  }


  public static final Parcelable.Creator<UserNotificationMethod> CREATOR = new Parcelable.Creator<UserNotificationMethod>() {
    @Override
    public UserNotificationMethod createFromParcel(Parcel source) {
      return new UserNotificationMethod(source);
    }

    @Override
    public UserNotificationMethod[] newArray(int size) {
      return new UserNotificationMethod[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getNotificationMethod());
    // writeValue stores the User as a Parcelable together with its class name, so reading it back
    // needs a class loader that can find User.
    dest.writeValue(getUser());
    dest.writeValue(getId());
    dest.writeValue(getCreated());
    dest.writeValue(getLastModified());
  }

  protected UserNotificationMethod(Parcel in) {
    // Reads back in write order: enum, User, UUID, created, lastModified; the enum and both dates
    // come back through Java serialization.
    this.setNotificationMethod((NotificationMethodEnum)in.readValue(getClass().getClassLoader()));
    this.setUser((User)in.readValue(getClass().getClassLoader()));
    this.setId((UUID)in.readValue(getClass().getClassLoader()));
    this.setCreated((Date)in.readValue(getClass().getClassLoader()));
    this.setLastModified((Date)in.readValue(getClass().getClassLoader()));
  }

  public UserNotificationMethod() {
  }

  @Override
  public int describeContents() {
    return 0;
  }


  /**
   * The user line embeds User's own multi-line toString, so its fields appear nested inside this
   * output.
   */
  @Override
  public String toString() {

    String output = "class UserNotificationMethod {\n";
    output += "  notificationMethod: " + notificationMethod + "\n";
    output += "  user: " + user + "\n";
    output += "  id: " + id + "\n";
    output += "  created: " + created + "\n";
    output += "  lastModified: " + lastModified + "\n";
    output += "}...\n";

    return output;
  }
}
