/*
 * Builds a sync request that holds a sync state string, an optional maximum record count and an
 * optional new flag. Gson serializes them under the full keys SyncState, MaxNumberOfRecords and
 * IsNew. Setters change and announce a value only when it differs. writeToParcel and the Parcel
 * constructor follow the same three-step order.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventorySyncRequestDC extends ObservableBean implements Parcelable {

  @SerializedName("SyncState")
  private String syncState;
  /**
   * Unlike the primitives in InventorySyncDC, these are a boxed Integer and a boxed Boolean, so
   * either field can stay null.
   */
  @SerializedName("MaxNumberOfRecords")
  private Integer maxNumberOfRecords;
  @SerializedName("IsNew")
  private Boolean isNew;

  @SuppressWarnings("unused")
  public InventorySyncRequestDC() {
  }

  public String getSyncState() {
    return syncState;
  }

  public void setSyncState(String syncState) {
    String oldSyncState = this.syncState;
    if(!ObjectUtils.equals(oldSyncState, syncState)) {
      this.syncState = syncState;
      firePropertyChange("syncState", oldSyncState, syncState);
    }
  }

  public Integer getMaxNumberOfRecords() {
    return maxNumberOfRecords;
  }

  /**
   * Integer.equals compares values, so passing a different Integer object that holds the same
   * number fires nothing.
   */
  public void setMaxNumberOfRecords(Integer maxNumberOfRecords) {
    Integer oldMaxNumberOfRecords = this.maxNumberOfRecords;
    if(!ObjectUtils.equals(oldMaxNumberOfRecords, maxNumberOfRecords)) {
      this.maxNumberOfRecords = maxNumberOfRecords;
      firePropertyChange("maxNumberOfRecords", oldMaxNumberOfRecords, maxNumberOfRecords);
    }
  }

  public Boolean getIsNew() {
    return isNew;
  }

  public void setIsNew(Boolean isNew) {
    Boolean oldIsNew = this.isNew;
    if(!ObjectUtils.equals(oldIsNew, isNew)) {
      this.isNew = isNew;
      firePropertyChange("isNew", oldIsNew, isNew);
    }
  }

  @Override
  public boolean equals(Object object) {
	 // A null argument fails the instanceof test and returns false before the identity check runs.
	 if (!(object instanceof InventorySyncRequestDC)) {
      return false;
    } else if (this == object) {
      return true;
    }
    InventorySyncRequestDC rhs = (InventorySyncRequestDC) object;
    return new EqualsBuilder()
      .append(this.syncState, rhs.syncState)
      .append(this.maxNumberOfRecords, rhs.maxNumberOfRecords)
      .append(this.isNew, rhs.isNew)
      .isEquals();
  }

  @Override
  public int hashCode() {
    // The fields appended here match those in equals, and both seeds are odd as HashCodeBuilder
    // requires.
    return new HashCodeBuilder(35, 1707)
      .append(this.syncState)
      .append(this.maxNumberOfRecords)
      .append(this.isNew)
      .toHashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(getSyncState());
    // writeValue stores a type tag, which keeps a null limit distinct from 0 on the round trip.
    out.writeValue(getMaxNumberOfRecords());
    // isNew is a boxed Boolean written through ParcelableHelper.writeBoolean.
    // ParcelableHelper.readBoolean reads it back at the same position in the constructor.
    ParcelableHelper.writeBoolean(out, getIsNew());
  }

  protected InventorySyncRequestDC(Parcel in) {
    setSyncState(in.readString());
    setMaxNumberOfRecords((Integer) in.readValue(getClass().getClassLoader()));
    setIsNew(ParcelableHelper.readBoolean(in));
  }
}
