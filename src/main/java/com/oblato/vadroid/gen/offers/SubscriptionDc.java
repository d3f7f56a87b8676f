/*
 * Holds one subscription record (its id, the profileId and savedSearchId it points to, a daily
 * quota and a validity flag) as a bean that Gson fills through the annotated JSON keys and that
 * Android can pass between components as a Parcelable. Each setter stores a value only when it
 * differs, by null-safe comparison, from the current one, and then reports the old and new value
 * through the inherited firePropertyChange. The Parcel constructor rebuilds an instance by reading
 * values in exactly the order writeToParcel writes them, routing each one through the setters.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;

public class SubscriptionDc extends ObservableBean implements Parcelable {
  
  
  /**
   * The annotation fixes the JSON key, so the Java field can be renamed without changing what Gson
   * reads or writes.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("profileId")
  private String profileId = null;

  @SerializedName("savedSearchId")
  private String savedSearchId = null;

  /**
   * A boxed Integer lets "no value" stay null after construction or deserialization, where a
   * primitive int would have turned it into zero.
   */
  @SerializedName("dailyQuota")
  private Integer dailyQuota = null;

  @SerializedName("valid")
  private Boolean valid = null;



   /**
   * Get id
   * @return id
  **/
  public String getId() {
    return id;
  }

  public void setId(String id) {
    String oldValue = this.id;
    // ObjectUtils.equals treats two nulls as equal, so setting null over null, or repeating the
    // same id, fires no change event.
    if (!ObjectUtils.equals(oldValue, id)) {
      this.id = id;
      firePropertyChange("id", oldValue, id);
    }
  }


   /**
   * Get profileId
   * @return profileId
  **/
  public String getProfileId() {
    return profileId;
  }

  public void setProfileId(String profileId) {
    String oldValue = this.profileId;
    if (!ObjectUtils.equals(oldValue, profileId)) {
      this.profileId = profileId;
      firePropertyChange("profileId", oldValue, profileId);
    }
  }


   /**
   * Get savedSearchId
   * @return savedSearchId
  **/
  public String getSavedSearchId() {
    return savedSearchId;
  }

  public void setSavedSearchId(String savedSearchId) {
    String oldValue = this.savedSearchId;
    if (!ObjectUtils.equals(oldValue, savedSearchId)) {
      this.savedSearchId = savedSearchId;
      firePropertyChange("savedSearchId", oldValue, savedSearchId);
    }
  }


   /**
   * Get dailyQuota
   * @return dailyQuota
  **/
  public Integer getDailyQuota() {
    return dailyQuota;
  }

  public void setDailyQuota(Integer dailyQuota) {
    Integer oldValue = this.dailyQuota;
    if (!ObjectUtils.equals(oldValue, dailyQuota)) {
      this.dailyQuota = dailyQuota;
      firePropertyChange("dailyQuota", oldValue, dailyQuota);
    }
  }


   /**
   * Get valid
   * @return valid
  **/
  public Boolean getValid() {
    return valid;
  }

  public void setValid(Boolean valid) {
    Boolean oldValue = this.valid;
    if (!ObjectUtils.equals(oldValue, valid)) {
      this.valid = valid;
      firePropertyChange("valid", oldValue, valid);
    }
  }


  /**
   * Two instances are equal when all five fields match pairwise, with null matching null; the
   * instanceof test also lets an instance of a subclass compare equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SubscriptionDc)) {
      return false;
    }
    SubscriptionDc subscriptionDc = (SubscriptionDc) o;
    org.apache.commons.lang3.builder.EqualsBuilder equalsBuilder = new org.apache.commons.lang3.builder.EqualsBuilder();
    equalsBuilder.append(id, subscriptionDc.id);
    equalsBuilder.append(profileId, subscriptionDc.profileId);
    equalsBuilder.append(savedSearchId, subscriptionDc.savedSearchId);
    equalsBuilder.append(dailyQuota, subscriptionDc.dailyQuota);
    equalsBuilder.append(valid, subscriptionDc.valid);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // The seed 129 and multiplier 205 are both odd, as HashCodeBuilder requires; each append
    // multiplies the running total by 205 and adds the field's hash, or adds nothing for null.
    // Using the same five fields as equals keeps equal objects hashing alike.
    org.apache.commons.lang3.builder.HashCodeBuilder hashCodeBuilder = new org.apache.commons.lang3.builder.HashCodeBuilder(129, 205);
    hashCodeBuilder.append(id);
    hashCodeBuilder.append(profileId);
    hashCodeBuilder.append(savedSearchId);
    hashCodeBuilder.append(dailyQuota);
    hashCodeBuilder.append(valid);
    return hashCodeBuilder.toHashCode();
  }


  /**
   * Android looks up this static field by the name CREATOR to rebuild instances; newArray returns
   * an array filled with nulls.
   */
  public static final Parcelable.Creator<SubscriptionDc> CREATOR = new Parcelable.Creator<SubscriptionDc>() {
    @Override
    public SubscriptionDc createFromParcel(Parcel source) {
      return new SubscriptionDc(source);
    }

    @Override
    public SubscriptionDc[] newArray(int size) {
      return new SubscriptionDc[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel.writeValue tags each value with its type, which lets null fields survive the round
    // trip; the reading constructor must take these five values in this same order.
    dest.writeValue(getId());
    dest.writeValue(getProfileId());
    dest.writeValue(getSavedSearchId());
    dest.writeValue(getDailyQuota());
    dest.writeValue(getValid());
  }

  /**
   * Every field starts null, so each non-null value read here passes the setter's equality check
   * and fires a change event during construction.
   */
  protected SubscriptionDc(Parcel in) {
    this.setId((String)in.readValue(getClass().getClassLoader()));
    this.setProfileId((String)in.readValue(getClass().getClassLoader()));
    this.setSavedSearchId((String)in.readValue(getClass().getClassLoader()));
    this.setDailyQuota((Integer)in.readValue(getClass().getClassLoader()));
    this.setValid((Boolean)in.readValue(getClass().getClassLoader()));
  }

  public SubscriptionDc() {
  }

  @Override
  public int describeContents() {
    return 0;
  }


  @Override
  public String toString() {

    String output = "class SubscriptionDc {\n";
    output += "  id: " + id + "\n";
    output += "  profileId: " + profileId + "\n";
    output += "  savedSearchId: " + savedSearchId + "\n";
    output += "  dailyQuota: " + dailyQuota + "\n";
    output += "  valid: " + valid + "\n";
    output += "}...\n";

    return output;
  }
}
