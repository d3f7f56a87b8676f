/*
 * Carries a list of sister stores plus two nullable flags, read from the JSON keys SisterStores,
 * IsEditable and IsVisible, and parcels them for transfer between Android components. Each setter
 * stores and announces a value only when it differs from the current one. The Parcel constructor
 * replays the parcelled fields through those same setters, so adding a field means editing the
 * constructor, writeToParcel, equals and hashCode together.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStore;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalSisterStoresDC extends ObservableBean implements Parcelable {
  @SerializedName("SisterStores")
  private List<AppraisalSisterStore> sisterStores;
  @SerializedName("IsEditable")
  private Boolean isEditable;
  @SerializedName("IsVisible")
  private Boolean isVisible;
  
  public AppraisalSisterStoresDC() {
  }
  
  public List<AppraisalSisterStore> getSisterStores() {
    return sisterStores;
  }
  
  public void setSisterStores(List<AppraisalSisterStore> sisterStores) {
    List<AppraisalSisterStore> oldSisterStores = this.sisterStores;
    // List equality goes element by element, so passing a new list with the same stores keeps the
    // old list instance and fires nothing. The getter hands out that stored list itself, so
    // editing it bypasses the change notification.
    if (!ObjectUtils.equals(oldSisterStores, sisterStores)) {
      this.sisterStores = sisterStores;
      firePropertyChange("sisterStores", oldSisterStores, sisterStores);
    }
  }
  
  public Boolean getIsEditable() {
    return isEditable;
  }
  
  public void setIsEditable(Boolean isEditable) {
    Boolean oldIsEditable = this.isEditable;
    if (!ObjectUtils.equals(oldIsEditable, isEditable)) {
      this.isEditable = isEditable;
      firePropertyChange("isEditable", oldIsEditable, isEditable);
    }
  }
  
  public Boolean getIsVisible() {
    return isVisible;
  }
  
  public void setIsVisible(Boolean isVisible) {
    Boolean oldIsVisible = this.isVisible;
    if (!ObjectUtils.equals(oldIsVisible, isVisible)) {
      this.isVisible = isVisible;
      firePropertyChange("isVisible", oldIsVisible, isVisible);
    }
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AppraisalSisterStoresDC)) {
      return false;
    }
    AppraisalSisterStoresDC rhs = (AppraisalSisterStoresDC) obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.sisterStores, rhs.sisterStores);
    builder.append(this.isEditable, rhs.isEditable);
    builder.append(this.isVisible, rhs.isVisible);
    return builder.isEquals();
  }
  
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1063, 1727);
    builder.append(this.sisterStores);
    builder.append(this.isEditable);
    builder.append(this.isVisible);
    return builder.toHashCode();
  }
  
  protected AppraisalSisterStoresDC(Parcel in) {
    // The list comes first, then IsEditable, then IsVisible, exactly as writeToParcel writes them.
    // Reordering one side without the other would read one flag's data into the other field.
    this.setSisterStores(ParcelableHelper.readList(getClass().getClassLoader(), in, AppraisalSisterStore.class));
    this.setIsEditable(ParcelableHelper.readBoolean(in));
    this.setIsVisible(ParcelableHelper.readBoolean(in));
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
    ParcelableHelper.writeList(out, this.getSisterStores());
    ParcelableHelper.writeBoolean(out, this.getIsEditable());
    ParcelableHelper.writeBoolean(out, this.getIsVisible());
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
}
