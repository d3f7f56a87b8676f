/*
 * Describes one sort key for appraisal lists, a column and a direction, read from the JSON keys
 * Col and Dir. Setters notify ObservableBean listeners only on an actual change, and equals and
 * hashCode compare both fields. The Parcel constructor restores the two enums in the order
 * writeToParcel writes them.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.appraisals.AppraisalColumn;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalSortColumnDC extends ObservableBean implements Parcelable {
  @SerializedName("Col")
  private AppraisalColumn column;
  @SerializedName("Dir")
  private SortDirection sortDirection;
  
  public AppraisalSortColumnDC() {
  }
  
  public AppraisalColumn getColumn() {
    return column;
  }
  
  public void setColumn(AppraisalColumn column) {
    AppraisalColumn oldColumn = this.column;
    if (!ObjectUtils.equals(oldColumn, column)) {
      this.column = column;
      firePropertyChange("column", oldColumn, column);
    }
  }
  
  public SortDirection getSortDirection() {
    return sortDirection;
  }
  
  public void setSortDirection(SortDirection sortDirection) {
    SortDirection oldSortDirection = this.sortDirection;
    if (!ObjectUtils.equals(oldSortDirection, sortDirection)) {
      this.sortDirection = sortDirection;
      firePropertyChange("sortDirection", oldSortDirection, sortDirection);
    }
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AppraisalSortColumnDC)) {
      return false;
    }
    AppraisalSortColumnDC rhs = (AppraisalSortColumnDC) obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.column, rhs.column);
    builder.append(this.sortDirection, rhs.sortDirection);
    return builder.isEquals();
  }
  
  @Override
  public int hashCode() {
    // With both fields null the hash is (287 * 313 + 0) * 313 + 0 = 28117103. Enum hashCode is
    // identity based, so once the fields are set the value can differ between processes and must
    // not be stored or sent elsewhere.
    HashCodeBuilder builder = new HashCodeBuilder(287, 313);
    builder.append(this.column);
    builder.append(this.sortDirection);
    return builder.toHashCode();
  }
  
  protected AppraisalSortColumnDC(Parcel in) {
    // Column is read before direction because it is written first. Swapping only one side would
    // hand the column's data to readEnum for SortDirection.
    this.setColumn(ParcelableHelper.readEnum(in, AppraisalColumn.class));
    this.setSortDirection(ParcelableHelper.readEnum(in, SortDirection.class));
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
    ParcelableHelper.writeEnum(out, this.getColumn());
    ParcelableHelper.writeEnum(out, this.getSortDirection());
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
}
