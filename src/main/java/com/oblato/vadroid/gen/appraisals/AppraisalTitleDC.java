/*
 * Holds an appraisal title's name and region id as strings, mapped from the JSON keys Name and
 * RegionId, observable through ObservableBean and parcelable for transfer between Android
 * components. The setters fire a change only when the string differs by equals, and the Parcel
 * constructor reads the two strings back in the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalTitleDC extends ObservableBean implements Parcelable {
  @SerializedName("Name")
  private String name;
  @SerializedName("RegionId")
  private String regionId;
  
  public AppraisalTitleDC() {
  }
  
  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    String oldName = this.name;
    // Comparison is by content, so assigning an equal but distinct String keeps the existing
    // instance and fires nothing; going from null to null is also no change.
    if (!ObjectUtils.equals(oldName, name)) {
      this.name = name;
      firePropertyChange("name", oldName, name);
    }
  }
  
  public String getRegionId() {
    return regionId;
  }
  
  public void setRegionId(String regionId) {
    String oldRegionId = this.regionId;
    if (!ObjectUtils.equals(oldRegionId, regionId)) {
      this.regionId = regionId;
      firePropertyChange("regionId", oldRegionId, regionId);
    }
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AppraisalTitleDC)) {
      return false;
    }
    AppraisalTitleDC rhs = (AppraisalTitleDC) obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.name, rhs.name);
    builder.append(this.regionId, rhs.regionId);
    return builder.isEquals();
  }
  
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1345, 521);
    builder.append(this.name);
    builder.append(this.regionId);
    return builder.toHashCode();
  }
  
  protected AppraisalTitleDC(Parcel in) {
    // Parcel.writeString and readString carry null through, so a missing name or region id
    // survives the round trip as null.
    this.setName(in.readString());
    this.setRegionId(in.readString());
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.getName());
    out.writeString(this.getRegionId());
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
}
