/*
 * Pairs an inventory column with a sort direction, both enums, under the Gson keys Col and Dir.
 * Setters fire a change only when the value really changes, and equals and hashCode both cover the
 * two fields. Parcelling writes the column before the direction through ParcelableHelper's enum
 * methods, and the Parcel constructor reads them in that same order.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.inventory.InventoryColumn;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventorySortColumnDC extends ObservableBean implements Parcelable {

  @SerializedName("Col")
  private InventoryColumn column;
  @SerializedName("Dir")
  private SortDirection sortDirection;

  @SuppressWarnings("unused")
  public InventorySortColumnDC() {
  }

  public InventoryColumn getColumn() {
    return column;
  }

  /**
   * Enum constants are singletons, so the null-safe equality check here amounts to comparing
   * identities; setting the same column again fires nothing.
   */
  public void setColumn(InventoryColumn column) {
    InventoryColumn oldColumn = this.column;
    if(!ObjectUtils.equals(oldColumn, column)) {
      this.column = column;
      firePropertyChange("column", oldColumn, column);
    }
  }

  public SortDirection getSortDirection() {
    return sortDirection;
  }

  public void setSortDirection(SortDirection sortDirection) {
    SortDirection oldSortDirection = this.sortDirection;
    if(!ObjectUtils.equals(oldSortDirection, sortDirection)) {
      this.sortDirection = sortDirection;
      firePropertyChange("sortDirection", oldSortDirection, sortDirection);
    }
  }

  @Override
  public boolean equals(Object object) {
	 // The instanceof test runs before the identity shortcut, so a null argument returns false
	 // before the identity test is reached.
	 if (!(object instanceof InventorySortColumnDC)) {
      return false;
    } else if (this == object) {
      return true;
    }
    InventorySortColumnDC rhs = (InventorySortColumnDC) object;
    return new EqualsBuilder()
      .append(this.column, rhs.column)
      .append(this.sortDirection, rhs.sortDirection)
      .isEquals();
  }

  @Override
  public int hashCode() {
    // The seeds 253 and 1149 are both odd, as HashCodeBuilder requires.
    return new HashCodeBuilder(253, 1149)
      .append(this.column)
      .append(this.sortDirection)
      .toHashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The column is written first and the direction second, and the constructor reads them in this
    // order. Both positions hold enums, so a swap would break the read rather than pass silently.
    ParcelableHelper.writeEnum(out, getColumn());
    ParcelableHelper.writeEnum(out, getSortDirection());
  }

  protected InventorySortColumnDC(Parcel in) {
    setColumn(ParcelableHelper.readEnum(in, InventoryColumn.class));
    setSortDirection(ParcelableHelper.readEnum(in, SortDirection.class));
  }
}
