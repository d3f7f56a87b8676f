package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.PriceEstimate;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This data contract is used for displaying a profile as returned on a profile search result list.
 */
public class ProfileInfoDC extends ObservableBean implements Parcelable {

  /**
   * Gson maps the JSON key "Id" to this field. The field can be renamed, but the annotation string
   * must keep matching the payload. Gson writes fields directly, so deserializing fires no
   * property change events.
   */
  @SerializedName("Id")
  private String id;

  @SerializedName("Name")
  private String name;

  @SerializedName("EntityId")
  private String entityId;

  @SerializedName("EntityName")
  private String entityName;

  @SerializedName("Owner")
  private String owner;

  /**
   * This is a primitive, so a key missing from the JSON leaves it false rather than null.
   */
  @SerializedName("IsDefault")
  private boolean isDefault;

  @SerializedName("IsMine")
  private boolean isMine;

  @SerializedName("Created")
  private Date created;

  @SerializedName("RetailEstimate")
  private PriceEstimate retailEstimate;

  @SerializedName("WholesaleEstimate")
  private PriceEstimate wholesaleEstimate;

  /**
   * Gson and callers that fill the bean through setters both use this no-arg constructor.
   */
  public ProfileInfoDC() {
  }

  /**
   * Gets the id value for this ProfileInfoDC.
   *
   * @return id Profile ID
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the id value for this ProfileInfoDC.
   *
   * @param id Profile ID
   */
  public void setId(String id) {
    final String oldValue = this.id;
    // The comparison is null-safe. Setting an equal value leaves the field alone and notifies no
    // listener.
    if (!ObjectUtils.equals(oldValue, id)) {
      this.id = id;
      firePropertyChange("id", oldValue, id);
    }
  }


  /**
   * Gets the name value for this ProfileInfoDC.
   *
   * @return name Profile name
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the name value for this ProfileInfoDC.
   *
   * @param name Profile name
   */
  public void setName(String name) {
    final String oldValue = this.name;
    if (!ObjectUtils.equals(oldValue, name)) {
      this.name = name;
      firePropertyChange("name", oldValue, name);
    }
  }


  /**
   * Gets the entityId value for this ProfileInfoDC.
   *
   * @return entityId ID of entity that the profile was built from
   */
  public String getEntityId() {
    return entityId;
  }

  /**
   * Sets the entityId value for this ProfileInfoDC.
   *
   * @param entityId ID of entity that the profile was built from
   */
  public void setEntityId(String entityId) {
    final String oldValue = this.entityId;
    if (!ObjectUtils.equals(oldValue, entityId)) {
      this.entityId = entityId;
      firePropertyChange("entityId", oldValue, entityId);
    }
  }


  /**
   * Gets the entityName value for this ProfileInfoDC.
   *
   * @return entityName Name of entity that the profile was built from
   */
  public String getEntityName() {
    return entityName;
  }

  /**
   * Sets the entityName value for this ProfileInfoDC.
   *
   * @param entityName Name of entity that the profile was built from
   */
  public void setEntityName(String entityName) {
    final String oldValue = this.entityName;
    if (!ObjectUtils.equals(oldValue, entityName)) {
      this.entityName = entityName;
      firePropertyChange("entityName", oldValue, entityName);
    }
  }


  /**
   * Gets the owner value for this ProfileInfoDC.
   *
   * @return owner User that owns the profile
   */
  public String getOwner() {
    return owner;
  }

  /**
   * Sets the owner value for this ProfileInfoDC.
   *
   * @param owner User that owns the profile
   */
  public void setOwner(String owner) {
    final String oldValue = this.owner;
    if (!ObjectUtils.equals(oldValue, owner)) {
      this.owner = owner;
      firePropertyChange("owner", oldValue, owner);
    }
  }


  /**
   * Gets the isDefault value for this ProfileInfoDC.
   *
   * @return isDefault Whether the profile is the default
   */
  public boolean getIsDefault() {
    return isDefault;
  }

  /**
   * Sets the isDefault value for this ProfileInfoDC.
   *
   * @param isDefault Whether the profile is the default
   */
  public void setIsDefault(boolean isDefault) {
    final boolean oldValue = this.isDefault;
    // Both booleans are autoboxed for the comparison, and only a real flip fires "isDefault".
    if (!ObjectUtils.equals(oldValue, isDefault)) {
      this.isDefault = isDefault;
      firePropertyChange("isDefault", oldValue, isDefault);
    }
  }


  /**
   * Gets the isMine value for this ProfileInfoDC.
   *
   * @return isMine Whether the current user is the owner of this profile
   */
  public boolean getIsMine() {
    return isMine;
  }

  /**
   * Sets the isMine value for this ProfileInfoDC.
   *
   * @param isMine Whether the current user is the owner of this profile
   */
  public void setIsMine(boolean isMine) {
    final boolean oldValue = this.isMine;
    if (!ObjectUtils.equals(oldValue, isMine)) {
      this.isMine = isMine;
      firePropertyChange("isMine", oldValue, isMine);
    }
  }


  /**
   * Gets the created value for this ProfileInfoDC.
   *
   * @return created Date the profile was created
   */
  public Date getCreated() {
    return created;
  }

  /**
   * Sets the created value for this ProfileInfoDC.
   *
   * @param created Date the profile was created
   */
  public void setCreated(Date created) {
    final Date oldValue = this.created;
    // An equal but distinct Date keeps the old instance. The caller's object is stored only when
    // the value actually changes.
    if (!ObjectUtils.equals(oldValue, created)) {
      this.created = created;
      firePropertyChange("created", oldValue, created);
    }
  }


  /**
   * Gets the retailEstimate value for this ProfileInfoDC.
   *
   * @return retailEstimate
   */
  public PriceEstimate getRetailEstimate() {
    return retailEstimate;
  }

  /**
   * Sets the retailEstimate value for this ProfileInfoDC.
   *
   * @param retailEstimate
   */
  public void setRetailEstimate(PriceEstimate retailEstimate) {
    final PriceEstimate oldValue = this.retailEstimate;
    if (!ObjectUtils.equals(oldValue, retailEstimate)) {
      this.retailEstimate = retailEstimate;
      firePropertyChange("retailEstimate", oldValue, retailEstimate);
    }
  }


  /**
   * Gets the wholesaleEstimate value for this ProfileInfoDC.
   *
   * @return wholesaleEstimate
   */
  public PriceEstimate getWholesaleEstimate() {
    return wholesaleEstimate;
  }

  /**
   * Sets the wholesaleEstimate value for this ProfileInfoDC.
   *
   * @param wholesaleEstimate
   */
  public void setWholesaleEstimate(PriceEstimate wholesaleEstimate) {
    final PriceEstimate oldValue = this.wholesaleEstimate;
    if (!ObjectUtils.equals(oldValue, wholesaleEstimate)) {
      this.wholesaleEstimate = wholesaleEstimate;
      firePropertyChange("wholesaleEstimate", oldValue, wholesaleEstimate);
    }
  }

  /**
   * This compares the same ten fields that hashCode hashes, so add a new field to both or to
   * neither. The instanceof check also accepts subclasses.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof ProfileInfoDC)) {
      return false;
    }

    final ProfileInfoDC otherDC = (ProfileInfoDC) obj;
    final EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.id, otherDC.id);
    builder.append(this.name, otherDC.name);
    builder.append(this.entityId, otherDC.entityId);
    builder.append(this.entityName, otherDC.entityName);
    builder.append(this.owner, otherDC.owner);
    builder.append(this.isDefault, otherDC.isDefault);
    builder.append(this.isMine, otherDC.isMine);
    builder.append(this.created, otherDC.created);
    builder.append(this.retailEstimate, otherDC.retailEstimate);
    builder.append(this.wholesaleEstimate, otherDC.wholesaleEstimate);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder throws IllegalArgumentException for an even or zero seed or multiplier. Both
    // numbers here are odd.
    final HashCodeBuilder builder = new HashCodeBuilder(535, 223);
    builder.append(this.id);
    builder.append(this.name);
    builder.append(this.entityId);
    builder.append(this.entityName);
    builder.append(this.owner);
    builder.append(this.isDefault);
    builder.append(this.isMine);
    builder.append(this.created);
    builder.append(this.retailEstimate);
    builder.append(this.wholesaleEstimate);
    return builder.toHashCode();
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  /**
   * This must read the same types in the same order that writeToParcel writes them. One mismatch
   * shifts every later read. Values go through the setters, so each one that differs from the
   * field default fires a change event.
   */
  protected ProfileInfoDC(Parcel source) {
    this.setId(source.readString());
    this.setName(source.readString());
    this.setEntityId(source.readString());
    this.setEntityName(source.readString());
    this.setOwner(source.readString());
    this.setIsDefault(ParcelableHelper.readBoolean(source));
    this.setIsMine(ParcelableHelper.readBoolean(source));
    this.setCreated(ParcelableHelper.readDate(source));
    // The PriceEstimate is resolved with this class's class loader. A null written by
    // writeParcelable reads back as null.
    this.setRetailEstimate((PriceEstimate) source.readParcelable(this.getClass().getClassLoader()));
    this.setWholesaleEstimate((PriceEstimate) source.readParcelable(this.getClass().getClassLoader()));
  }

  /**
   * The write order here is the parcel format shared with the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.getId());
    dest.writeString(this.getName());
    dest.writeString(this.getEntityId());
    dest.writeString(this.getEntityName());
    dest.writeString(this.getOwner());
    ParcelableHelper.writeBoolean(dest, this.getIsDefault());
    ParcelableHelper.writeBoolean(dest, this.getIsMine());
    ParcelableHelper.writeDate(dest, this.getCreated());
    dest.writeParcelable(this.getRetailEstimate(), flags);
    dest.writeParcelable(this.getWholesaleEstimate(), flags);
  }
}
