/*
 * Holds a user's username, vaUserId and email as an observable bean for Gson mapping and Android
 * parceling. Setters store and announce a value through firePropertyChange only when it differs
 * from the current one. The three values travel through a Parcel in the fixed order username,
 * vaUserId, email.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;

public class UserInfo extends ObservableBean implements Parcelable {
  
  
  @SerializedName("username")
  private String username = null;

  @SerializedName("vaUserId")
  private String vaUserId = null;

  @SerializedName("email")
  private String email = null;



   /**
   * Get username
   * @return username
  **/
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    String oldValue = this.username;
    // ObjectUtils.equals matches null with null, so only a real change reaches firePropertyChange.
    if (!ObjectUtils.equals(oldValue, username)) {
      this.username = username;
      firePropertyChange("username", oldValue, username);
    }
  }


   /**
   * The Va User Id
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
   * Equal when username, vaUserId and email each match, with nulls matching nulls.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UserInfo)) {
      return false;
    }
    UserInfo userInfo = (UserInfo) o;
    org.apache.commons.lang3.builder.EqualsBuilder equalsBuilder = new org.apache.commons.lang3.builder.EqualsBuilder();
    equalsBuilder.append(username, userInfo.username);
    equalsBuilder.append(vaUserId, userInfo.vaUserId);
    equalsBuilder.append(email, userInfo.email);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // Worked case: with all three fields null, each append only multiplies by 205, giving 129 ×
    // 205³ = 1,111,351,125, which fits in an int; a non-null field adds its own hashCode at its
    // step.
    org.apache.commons.lang3.builder.HashCodeBuilder hashCodeBuilder = new org.apache.commons.lang3.builder.HashCodeBuilder(129, 205);
    hashCodeBuilder.append(username);
    hashCodeBuilder.append(vaUserId);
    hashCodeBuilder.append(email);
    return hashCodeBuilder.toHashCode();
  }


  public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
    @Override
    public UserInfo createFromParcel(Parcel source) {
      return new UserInfo(source);
    }

    @Override
    public UserInfo[] newArray(int size) {
      return new UserInfo[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The constructor below must read back in this same order: username, vaUserId, email.
    dest.writeValue(getUsername());
    dest.writeValue(getVaUserId());
    dest.writeValue(getEmail());
  }

  /**
   * All three values are strings, so a mismatch in order would not throw; the values would just
   * land in the wrong fields.
   */
  protected UserInfo(Parcel in) {
    this.setUsername((String)in.readValue(getClass().getClassLoader()));
    this.setVaUserId((String)in.readValue(getClass().getClassLoader()));
    this.setEmail((String)in.readValue(getClass().getClassLoader()));
  }

  public UserInfo() {
  }

  @Override
  public int describeContents() {
    return 0;
  }


  @Override
  public String toString() {

    String output = "class UserInfo {\n";
    output += "  username: " + username + "\n";
    output += "  vaUserId: " + vaUserId + "\n";
    output += "  email: " + email + "\n";
    output += "}...\n";

    return output;
  }
}
