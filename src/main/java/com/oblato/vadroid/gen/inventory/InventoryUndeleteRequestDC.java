package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryUndeleteRequestDC extends ObservableBean implements Parcelable {

  @SerializedName("I")
  private String id;
  @SerializedName("R")
  private String rowVersion;

  @SuppressWarnings("unused")
  public InventoryUndeleteRequestDC() {
  }

  public String getId() {
    return id;
  }

  /**
   * Setting the same id twice, or null on a null field, fires nothing.
   */
  public void setId(String id) {
    String oldId = this.id;
    if(!ObjectUtils.equals(oldId, id)) {
      this.id = id;
      firePropertyChange("id", oldId, id);
    }
  }

  public String getRowVersion() {
    return rowVersion;
  }

  public void setRowVersion(String rowVersion) {
    String oldRowVersion = this.rowVersion;
    if(!ObjectUtils.equals(oldRowVersion, rowVersion)) {
      this.rowVersion = rowVersion;
      firePropertyChange("rowVersion", oldRowVersion, rowVersion);
    }
  }

  @Override
  public boolean equals(Object object) {
	 // The instanceof test comes before the identity test, so a null argument returns false.
	 if (!(object instanceof InventoryUndeleteRequestDC)) {
      return false;
    } else if (this == object) {
      return true;
    }
    InventoryUndeleteRequestDC rhs = (InventoryUndeleteRequestDC) object;
    return new EqualsBuilder()
      .append(this.id, rhs.id)
      .append(this.rowVersion, rhs.rowVersion)
      .isEquals();
  }

  @Override
  public int hashCode() {
    // Covers the same two fields as equals, with odd seeds as HashCodeBuilder requires.
    return new HashCodeBuilder(785, 1539)
      .append(this.id)
      .append(this.rowVersion)
      .toHashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(getId());
    out.writeString(getRowVersion());
  }

  /**
   * Reads the two strings in the order writeToParcel wrote them. Because both are strings,
   * swapping the order on either side would silently exchange the id and the row version.
   */
  protected InventoryUndeleteRequestDC(Parcel in) {
    setId(in.readString());
    setRowVersion(in.readString());
  }
}
