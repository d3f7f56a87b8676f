package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.FieldFilter;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This is the summary of a saved search. Changes are observable through property change events,
 * and the object can travel between components as a Parcelable.
 */
public class SavedSearchInfoDC extends ObservableBean implements Parcelable {

  @SerializedName("Id")
  private String id;

  @SerializedName("Name")
  private String name;

  @SerializedName("ProfileId")
  private String profileId;

  @SerializedName("ProfileName")
  private String profileName;

  @SerializedName("CreatedBy")
  private String createdBy;

  /**
   * Created and lastRun are separate Dates that Gson fills directly. Either one may be null when
   * its key is absent.
   */
  @SerializedName("Created")
  private Date created;

  @SerializedName("LastRun")
  private Date lastRun;

  /**
   * This is a primitive, so a missing key leaves 0.
   */
  @SerializedName("NewVehicleCount")
  private int newVehicleCount;

  /**
   * Gson builds this list from the JSON array. A missing key leaves it null, not empty.
   */
  @SerializedName("ProfileFilters")
  private List<FieldFilter> profileFilters;

  @SerializedName("SearchFilters")
  private List<FieldFilter> searchFilters;

  public SavedSearchInfoDC() {
  }

  /**
   * Gets the id value for this SavedSearchInfoDC.
   *
   * @return id Id of the saved search.
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the id value for this SavedSearchInfoDC.
   *
   * @param id Id of the saved search.
   */
  public void setId(String id) {
    final String oldValue = this.id;
    if (!ObjectUtils.equals(oldValue, id)) {
      this.id = id;
      firePropertyChange("id", oldValue, id);
    }
  }

  /**
   * Gets the name value for this SavedSearchInfoDC.
   *
   * @return name Name of the saved search.
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the name value for this SavedSearchInfoDC.
   *
   * @param name Name of the saved search.
   */
  public void setName(String name) {
    final String oldValue = this.name;
    if (!ObjectUtils.equals(oldValue, name)) {
      this.name = name;
      firePropertyChange("name", oldValue, name);
    }
  }

  /**
   * Gets the profileId value for this SavedSearchInfoDC.
   *
   * @return profileId Id of the profile.
   */
  public String getProfileId() {
    return profileId;
  }

  /**
   * Sets the profileId value for this SavedSearchInfoDC.
   *
   * @param profileId Id of the profile.
   */
  public void setProfileId(String profileId) {
    final String oldValue = this.profileId;
    if (!ObjectUtils.equals(oldValue, profileId)) {
      this.profileId = profileId;
      firePropertyChange("profileId", oldValue, profileId);
    }
  }

  /**
   * Gets the profileName value for this SavedSearchInfoDC.
   *
   * @return profileName Name of the profile.
   */
  public String getProfileName() {
    return profileName;
  }

  /**
   * Sets the profileName value for this SavedSearchInfoDC.
   *
   * @param profileName Name of the profile.
   */
  public void setProfileName(String profileName) {
    final String oldValue = this.profileName;
    if (!ObjectUtils.equals(oldValue, profileName)) {
      this.profileName = profileName;
      firePropertyChange("profileName", oldValue, profileName);
    }
  }

  /**
   * Gets the createdBy value for this SavedSearchInfoDC.
   *
   * @return createdBy Identity of the person who created the search.
   */
  public String getCreatedBy() {
    return createdBy;
  }

  /**
   * Sets the createdBy value for this SavedSearchInfoDC.
   *
   * @param createdBy Identity of the person who created the search.
   */
  public void setCreatedBy(String createdBy) {
    final String oldValue = this.createdBy;
    if (!ObjectUtils.equals(oldValue, createdBy)) {
      this.createdBy = createdBy;
      firePropertyChange("createdBy", oldValue, createdBy);
    }
  }

  /**
   * Gets the created value for this SavedSearchInfoDC.
   *
   * @return created The date/time at which the search was created.
   */
  public Date getCreated() {
    return created;
  }

  /**
   * Sets the created value for this SavedSearchInfoDC.
   *
   * @param created The date/time at which the search was created.
   */
  public void setCreated(Date created) {
    final Date oldValue = this.created;
    if (!ObjectUtils.equals(oldValue, created)) {
      this.created = created;
      firePropertyChange("created", oldValue, created);
    }
  }

  /**
   * Gets the lastRun value for this SavedSearchInfoDC.
   *
   * @return lastRun The date/time at which the search was last run.
   */
  public Date getLastRun() {
    return lastRun;
  }

  /**
   * Sets the lastRun value for this SavedSearchInfoDC.
   *
   * @param lastRun The date/time at which the search was last run.
   */
  public void setLastRun(Date lastRun) {
    final Date oldValue = this.lastRun;
    if (!ObjectUtils.equals(oldValue, lastRun)) {
      this.lastRun = lastRun;
      firePropertyChange("lastRun", oldValue, lastRun);
    }
  }

  /**
   * Gets the newVehicleCount value for this SavedSearchInfoDC.
   *
   * @return newVehicleCount Number of new vehicles.
   */
  public int getNewVehicleCount() {
    return newVehicleCount;
  }

  /**
   * Sets the newVehicleCount value for this SavedSearchInfoDC.
   *
   * @param newVehicleCount Number of new vehicles.
   */
  public void setNewVehicleCount(int newVehicleCount) {
    final int oldValue = this.newVehicleCount;
    if (!ObjectUtils.equals(oldValue, newVehicleCount)) {
      this.newVehicleCount = newVehicleCount;
      firePropertyChange("newVehicleCount", oldValue, newVehicleCount);
    }
  }

  /**
   * Gets the profileFilters value for this SavedSearchInfoDC.
   *
   * @return profileFilters Filters of the profile.
   */
  public List<FieldFilter> getProfileFilters() {
    return profileFilters;
  }

  /**
   * Sets the profileFilters value for this SavedSearchInfoDC.
   *
   * @param profileFilters Filters of the profile.
   */
  public void setProfileFilters(List<FieldFilter> profileFilters) {
    final List<FieldFilter> oldValue = this.profileFilters;
    // List.equals compares elements in order. A new list with equal contents keeps the old
    // reference and fires nothing. Otherwise the list is stored as passed, so later edits to it
    // raise no event.
    if (!ObjectUtils.equals(oldValue, profileFilters)) {
      this.profileFilters = profileFilters;
      firePropertyChange("profileFilters", oldValue, profileFilters);
    }
  }

  /**
   * Gets the searchFilters value for this SavedSearchInfoDC.
   *
   * @return searchFilters Filters of the search.
   */
  public List<FieldFilter> getSearchFilters() {
    return searchFilters;
  }

  /**
   * Sets the searchFilters value for this SavedSearchInfoDC.
   *
   * @param searchFilters Filters of the search.
   */
  public void setSearchFilters(List<FieldFilter> searchFilters) {
    final List<FieldFilter> oldValue = this.searchFilters;
    if (!ObjectUtils.equals(oldValue, searchFilters)) {
      this.searchFilters = searchFilters;
      firePropertyChange("searchFilters", oldValue, searchFilters);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof SavedSearchInfoDC)) {
      return false;
    }

    final SavedSearchInfoDC otherDC = (SavedSearchInfoDC) obj;
    final EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.id, otherDC.id);
    builder.append(this.name, otherDC.name);
    builder.append(this.profileId, otherDC.profileId);
    builder.append(this.profileName, otherDC.profileName);
    builder.append(this.createdBy, otherDC.createdBy);
    builder.append(this.created, otherDC.created);
    builder.append(this.lastRun, otherDC.lastRun);
    builder.append(this.newVehicleCount, otherDC.newVehicleCount);
    // Both filter lists take part in equality, so the same filters in a different order make the
    // objects unequal.
    builder.append(this.profileFilters, otherDC.profileFilters);
    builder.append(this.searchFilters, otherDC.searchFilters);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // Both numbers are odd, as HashCodeBuilder requires.
    final HashCodeBuilder builder = new HashCodeBuilder(113, 1611);
    builder.append(this.id);
    builder.append(this.name);
    builder.append(this.profileId);
    builder.append(this.profileName);
    builder.append(this.createdBy);
    builder.append(this.created);
    builder.append(this.lastRun);
    builder.append(this.newVehicleCount);
    builder.append(this.profileFilters);
    builder.append(this.searchFilters);
    return builder.toHashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The read order must mirror writeToParcel: five strings, two dates, the count, then the two
   * filter lists.
   */
  protected SavedSearchInfoDC(Parcel source) {
    this.setId(source.readString());
    this.setName(source.readString());
    this.setProfileId(source.readString());
    this.setProfileName(source.readString());
    this.setCreatedBy(source.readString());
    // readDate pairs with writeDate in writeToParcel. Keep both calls on the same helper.
    this.setCreated(ParcelableHelper.readDate(source));
    this.setLastRun(ParcelableHelper.readDate(source));
    // The count is always written boxed from an int, so this Integer is never null.
    this.setNewVehicleCount((Integer) source.readValue(this.getClass().getClassLoader()));
    // readList pairs with writeList, and the element class given here must be the type that was
    // written.
    this.setProfileFilters(ParcelableHelper.readList(this.getClass().getClassLoader(), source, FieldFilter.class));
    this.setSearchFilters(ParcelableHelper.readList(this.getClass().getClassLoader(), source, FieldFilter.class));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.getId());
    dest.writeString(this.getName());
    dest.writeString(this.getProfileId());
    dest.writeString(this.getProfileName());
    dest.writeString(this.getCreatedBy());
    ParcelableHelper.writeDate(dest, this.getCreated());
    ParcelableHelper.writeDate(dest, this.getLastRun());
    // The primitive count is boxed by writeValue and read back with readValue.
    dest.writeValue(this.getNewVehicleCount());
    ParcelableHelper.writeList(dest, this.getProfileFilters());
    ParcelableHelper.writeList(dest, this.getSearchFilters());
  }
}
