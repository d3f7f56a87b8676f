/*
 * Holds one inventory sync response: a total row count, a done flag, a sync state string, a list
 * of strings under deleted, and a list of InventoryDetails under newOrModified. Each field maps to
 * a short Gson key and changes through a setter that fires a property change only when the value
 * differs. Parcelling writes the five values in a fixed order, which the Parcel constructor reads
 * back in the same order.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.InventoryDetails;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventorySyncDC extends ObservableBean implements Parcelable {

  /**
   * These are primitives, so a fresh object starts with 0 and false, and Gson leaves those
   * defaults when a key is absent.
   */
  @SerializedName("T")
  private int totalRowCount;
  @SerializedName("D")
  private boolean done;
  @SerializedName("S")
  private String syncState;
  @SerializedName("De")
  private List<String> deleted;
  @SerializedName("NM")
  private List<InventoryDetails> newOrModified;

  @SuppressWarnings("unused")
  public InventorySyncDC() {
  }

  public int getTotalRowCount() {
    return totalRowCount;
  }

  /**
   * The int values are autoboxed for ObjectUtils.equals. For example, 0 to 0 fires nothing, while
   * 0 to 25 fires with old 0 and new 25.
   */
  public void setTotalRowCount(int totalRowCount) {
    int oldTotalRowCount = this.totalRowCount;
    if(!ObjectUtils.equals(oldTotalRowCount, totalRowCount)) {
      this.totalRowCount = totalRowCount;
      firePropertyChange("totalRowCount", oldTotalRowCount, totalRowCount);
    }
  }

  public boolean getDone() {
    return done;
  }

  /**
   * Setting false on a fresh object fires nothing, so the first event for this field can only be a
   * change from false to true.
   */
  public void setDone(boolean done) {
    boolean oldDone = this.done;
    if(!ObjectUtils.equals(oldDone, done)) {
      this.done = done;
      firePropertyChange("done", oldDone, done);
    }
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

  public List<String> getDeleted() {
    return deleted;
  }

  public void setDeleted(List<String> deleted) {
    List<String> oldDeleted = this.deleted;
    if(!ObjectUtils.equals(oldDeleted, deleted)) {
      this.deleted = deleted;
      firePropertyChange("deleted", oldDeleted, deleted);
    }
  }

  public List<InventoryDetails> getNewOrModified() {
    return newOrModified;
  }

  public void setNewOrModified(List<InventoryDetails> newOrModified) {
    List<InventoryDetails> oldNewOrModified = this.newOrModified;
    if(!ObjectUtils.equals(oldNewOrModified, newOrModified)) {
      this.newOrModified = newOrModified;
      firePropertyChange("newOrModified", oldNewOrModified, newOrModified);
    }
  }

  /**
   * Primitives are compared by value and the lists by List.equals. Two syncs with equal elements
   * in the same order are therefore equal even when they hold different list instances.
   */
  @Override
  public boolean equals(Object object) {
	 if (!(object instanceof InventorySyncDC)) {
      return false;
    } else if (this == object) {
      return true;
    }
    InventorySyncDC rhs = (InventorySyncDC) object;
    return new EqualsBuilder()
      .append(this.totalRowCount, rhs.totalRowCount)
      .append(this.done, rhs.done)
      .append(this.syncState, rhs.syncState)
      .append(this.deleted, rhs.deleted)
      .append(this.newOrModified, rhs.newOrModified)
      .isEquals();
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, with odd seeds as HashCodeBuilder demands.
    return new HashCodeBuilder(529, 1015)
      .append(this.totalRowCount)
      .append(this.done)
      .append(this.syncState)
      .append(this.deleted)
      .append(this.newOrModified)
      .toHashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // writeValue boxes the int into a type-tagged Integer. That is why the constructor reads it
    // with readValue and casts the result to Integer.
    out.writeValue(getTotalRowCount());
    // writeBoolean is paired with ParcelableHelper.readBoolean at the same position in the
    // constructor.
    ParcelableHelper.writeBoolean(out, getDone());
    out.writeString(getSyncState());
    ParcelableHelper.writeList(out, getDeleted());
    ParcelableHelper.writeList(out, getNewOrModified());
  }

  /**
   * Reads the fields in write order. The Integer returned by readValue is unboxed when it is
   * passed to setTotalRowCount.
   */
  protected InventorySyncDC(Parcel in) {
    setTotalRowCount((Integer) in.readValue(getClass().getClassLoader()));
    setDone(ParcelableHelper.readBoolean(in));
    setSyncState(in.readString());
    setDeleted(ParcelableHelper.readList(getClass().getClassLoader(), in, String.class));
    setNewOrModified(ParcelableHelper.readList(getClass().getClassLoader(), in, InventoryDetails.class));
  }
}
