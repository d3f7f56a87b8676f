/*
 * Models a subscription that ties a profile id and a saved-search id to a daily quota, a last
 * offer attempt time, a validity flag, a UUID and creation and modification times. Gson reads and
 * writes it through the SerializedName keys, and every field is a nullable object, so an absent
 * JSON value stays null. Each setter stores a value and fires the inherited property-change event
 * only when the value really changes. All eight fields take part in equals and hashCode.
 * writeToParcel and the Parcel constructor move them in one shared order, casting each value read
 * back to the type written at that position.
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

public class Subscription extends ObservableBean implements android.os.Parcelable {
  
  @SerializedName("profileId")
  private String profileId = null;
  @SerializedName("savedSearchId")
  private String savedSearchId = null;
  /**
   * Boxed so an unset quota is null, which is distinct from 0 both in equals and in the hash.
   */
  @SerializedName("dailyQuota")
  private Integer dailyQuota = null;
  @SerializedName("lastOfferAttempt")
  private Date lastOfferAttempt = null;
  /**
   * Three states: null when absent, otherwise true or false; unboxing the getter's null result
   * into a boolean throws a NullPointerException.
   */
  @SerializedName("valid")
  private Boolean valid = null;
  @SerializedName("id")
  private UUID id = null;
  @SerializedName("created")
  private Date created = null;
  @SerializedName("lastModified")
  private Date lastModified = null;

  public String getProfileId() {
    return profileId;
  }
  public void setProfileId(String profileId) {
    if(!ObjectUtils.equals(this.profileId, profileId)) {
      final String oldValue = this.profileId;
      this.profileId = profileId;
      firePropertyChange("profileId", oldValue, profileId);
    }
  }

  public String getSavedSearchId() {
    return savedSearchId;
  }
  public void setSavedSearchId(String savedSearchId) {
    if(!ObjectUtils.equals(this.savedSearchId, savedSearchId)) {
      final String oldValue = this.savedSearchId;
      this.savedSearchId = savedSearchId;
      firePropertyChange("savedSearchId", oldValue, savedSearchId);
    }
  }

  public Integer getDailyQuota() {
    return dailyQuota;
  }
  public void setDailyQuota(Integer dailyQuota) {
    // Integer.equals compares values, so going from 5 to another Integer holding 5 fires nothing;
    // going from 5 to null fires once, with old 5 and new null.
    if(!ObjectUtils.equals(this.dailyQuota, dailyQuota)) {
      final Integer oldValue = this.dailyQuota;
      this.dailyQuota = dailyQuota;
      firePropertyChange("dailyQuota", oldValue, dailyQuota);
    }
  }

  public Date getLastOfferAttempt() {
    return lastOfferAttempt;
  }
  public void setLastOfferAttempt(Date lastOfferAttempt) {
    // Date.equals compares millisecond times, so a different Date with the same time fires
    // nothing; the caller's instance is stored as it is, so a later setTime on it changes this
    // field without an event.
    if(!ObjectUtils.equals(this.lastOfferAttempt, lastOfferAttempt)) {
      final Date oldValue = this.lastOfferAttempt;
      this.lastOfferAttempt = lastOfferAttempt;
      firePropertyChange("lastOfferAttempt", oldValue, lastOfferAttempt);
    }
  }

  public Boolean getValid() {
    return valid;
  }
  public void setValid(Boolean valid) {
    if(!ObjectUtils.equals(this.valid, valid)) {
      final Boolean oldValue = this.valid;
      this.valid = valid;
      firePropertyChange("valid", oldValue, valid);
    }
  }

  public UUID getId() {
    return id;
  }
  public void setId(UUID id) {
    // UUID.equals compares value, so an equal UUID parsed separately counts as unchanged.
    if(!ObjectUtils.equals(this.id, id)) {
      final UUID oldValue = this.id;
      this.id = id;
      firePropertyChange("id", oldValue, id);
    }
  }

  public Date getCreated() {
    return created;
  }
  public void setCreated(Date created) {
    if(!ObjectUtils.equals(this.created, created)) {
      final Date oldValue = this.created;
      this.created = created;
      firePropertyChange("created", oldValue, created);
    }
  }

  public Date getLastModified() {
    return lastModified;
  }
  public void setLastModified(Date lastModified) {
    if(!ObjectUtils.equals(this.lastModified, lastModified)) {
      final Date oldValue = this.lastModified;
      this.lastModified = lastModified;
      firePropertyChange("lastModified", oldValue, lastModified);
    }
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    if (!(o instanceof Subscription))
      return false;

    Subscription that = (Subscription) o;

    // Returns true only if all eight fields match, nulls matching nulls; two records with the same
    // id but different timestamps compare unequal.
    EqualsBuilder equalsBuilder = new EqualsBuilder();
    equalsBuilder.append(this.profileId, that.profileId);
    equalsBuilder.append(this.savedSearchId, that.savedSearchId);
    equalsBuilder.append(this.dailyQuota, that.dailyQuota);
    equalsBuilder.append(this.lastOfferAttempt, that.lastOfferAttempt);
    equalsBuilder.append(this.valid, that.valid);
    equalsBuilder.append(this.id, that.id);
    equalsBuilder.append(this.created, that.created);
    equalsBuilder.append(this.lastModified, that.lastModified);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder throws on even seeds, so both must stay odd; the eight appended fields
    // mirror equals, so equal subscriptions share a hash.
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
    hashCodeBuilder.append(profileId);
    hashCodeBuilder.append(savedSearchId);
    hashCodeBuilder.append(dailyQuota);
    hashCodeBuilder.append(lastOfferAttempt);
    hashCodeBuilder.append(valid);
    hashCodeBuilder.append(id);
    hashCodeBuilder.append(created);
    hashCodeBuilder.append(lastModified);
    return hashCodeBuilder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Subscription {\n");
    
    sb.append("  profileId: ").append(profileId).append("\n");
    sb.append("  savedSearchId: ").append(savedSearchId).append("\n");
    sb.append("  dailyQuota: ").append(dailyQuota).append("\n");
    sb.append("  lastOfferAttempt: ").append(lastOfferAttempt).append("\n");
    sb.append("  valid: ").append(valid).append("\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  created: ").append(created).append("\n");
    sb.append("  lastModified: ").append(lastModified).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }

  
  @Override
  public int describeContents() {
      return 0;
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
      // Integer and Boolean get their own Parcel type tags, while Date and UUID have none and go
      // through Parcel's Serializable path; the constructor reads the values in this same order.
      out.writeValue(getProfileId());
      out.writeValue(getSavedSearchId());
      out.writeValue(getDailyQuota());
      out.writeValue(getLastOfferAttempt());
      out.writeValue(getValid());
      out.writeValue(getId());
      out.writeValue(getCreated());
      out.writeValue(getLastModified());
  }
  
  /**
   * Android requires this public static CREATOR field; createFromParcel delegates to the protected
   * constructor, and newArray returns an array of nulls.
   */
  public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription> () {
      @Override
      public Subscription createFromParcel(Parcel in) {
          return new Subscription(in);
      }
  
      @Override
      public Subscription[] newArray(int size) {
          return new Subscription[size];
      }
  };
  
  /**
   * Each cast must match the type written at the same position; if writeToParcel is reordered
   * without changing this constructor, a cast fails with a ClassCastException or a value lands in
   * the wrong field of the same type.
   */
  protected Subscription(Parcel in) {
      setProfileId((String)in.readValue(getClass().getClassLoader()));
      setSavedSearchId((String)in.readValue(getClass().getClassLoader()));
      setDailyQuota((Integer)in.readValue(getClass().getClassLoader()));
      setLastOfferAttempt((Date)in.readValue(getClass().getClassLoader()));
      setValid((Boolean)in.readValue(getClass().getClassLoader()));
      setId((UUID)in.readValue(getClass().getClassLoader()));
      setCreated((Date)in.readValue(getClass().getClassLoader()));
      setLastModified((Date)in.readValue(getClass().getClassLoader()));
  }
  
  /**
   * The fields stay null until Gson or the setters fill them.
   */
  public Subscription() {
      super();
  }

}
