/*
 * Models a user listed on an appraisal, with an id, a name and appraiser and salesperson flags,
 * read from the JSON keys Id, N, A and S. Each setter records and announces a change only when the
 * value differs, and equals and hashCode cover all four fields. The Parcel constructor restores
 * the fields in writeToParcel's order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalUserDC extends ObservableBean implements Parcelable {
  @SerializedName("Id")
  private String id;
  @SerializedName("N")
  private String name;
  /**
   * A primitive, so a JSON document without this key leaves it false rather than null.
   */
  @SerializedName("A")
  private boolean isAppraiser;
  @SerializedName("S")
  private boolean isSalesperson;
  
  public AppraisalUserDC() {
  }
  
  public String getId() {
    return id;
  }
  
  public void setId(String id) {
    String oldId = this.id;
    if (!ObjectUtils.equals(oldId, id)) {
      this.id = id;
      firePropertyChange("id", oldId, id);
    }
  }
  
  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    String oldName = this.name;
    if (!ObjectUtils.equals(oldName, name)) {
      this.name = name;
      firePropertyChange("name", oldName, name);
    }
  }
  
  public boolean getIsAppraiser() {
    return isAppraiser;
  }
  
  public void setIsAppraiser(boolean isAppraiser) {
    boolean oldIsAppraiser = this.isAppraiser;
    // The booleans are autoboxed for ObjectUtils.equals, which gives the same result as comparing
    // the primitives directly.
    if (!ObjectUtils.equals(oldIsAppraiser, isAppraiser)) {
      this.isAppraiser = isAppraiser;
      firePropertyChange("isAppraiser", oldIsAppraiser, isAppraiser);
    }
  }
  
  public boolean getIsSalesperson() {
    return isSalesperson;
  }
  
  public void setIsSalesperson(boolean isSalesperson) {
    boolean oldIsSalesperson = this.isSalesperson;
    if (!ObjectUtils.equals(oldIsSalesperson, isSalesperson)) {
      this.isSalesperson = isSalesperson;
      firePropertyChange("isSalesperson", oldIsSalesperson, isSalesperson);
    }
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AppraisalUserDC)) {
      return false;
    }
    AppraisalUserDC rhs = (AppraisalUserDC) obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.id, rhs.id);
    builder.append(this.name, rhs.name);
    builder.append(this.isAppraiser, rhs.isAppraiser);
    builder.append(this.isSalesperson, rhs.isSalesperson);
    return builder.isEquals();
  }
  
  @Override
  public int hashCode() {
    // HashCodeBuilder adds 0 for true and 1 for false. For example, a user with null id and name,
    // isAppraiser true and isSalesperson false hashes to 663 * 1077^4 + 1, with int wrap-around on
    // overflow.
    HashCodeBuilder builder = new HashCodeBuilder(663, 1077);
    builder.append(this.id);
    builder.append(this.name);
    builder.append(this.isAppraiser);
    builder.append(this.isSalesperson);
    return builder.toHashCode();
  }
  
  protected AppraisalUserDC(Parcel in) {
    // The setters run here on a fresh object, so reading true or a non-null string differs from
    // the default value and calls firePropertyChange.
    this.setId(in.readString());
    this.setName(in.readString());
    this.setIsAppraiser(ParcelableHelper.readBoolean(in));
    this.setIsSalesperson(ParcelableHelper.readBoolean(in));
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.getId());
    out.writeString(this.getName());
    ParcelableHelper.writeBoolean(out, this.getIsAppraiser());
    ParcelableHelper.writeBoolean(out, this.getIsSalesperson());
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
}
