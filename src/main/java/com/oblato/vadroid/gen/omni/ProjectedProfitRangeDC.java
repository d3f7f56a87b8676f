package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A contract class containing the projected profit data for a specific range of values.
 */
public class ProjectedProfitRangeDC extends ObservableBean implements Parcelable {

  /**
   * This is a boxed Double, so a missing range bound stays null instead of becoming 0.0.
   */
  @SerializedName("RangeStart")
  private Double rangeStart;

  @SerializedName("RangeEnd")
  private Double rangeEnd;

  /**
   * This is a primitive, so a missing "Count" key leaves 0.
   */
  @SerializedName("Count")
  private int count;

  public ProjectedProfitRangeDC() {
  }

  /**
   * Gets the rangeStart value for this ProjectedProfitRangeDC.
   *
   * @return rangeStart Beginning of range.
   */
  public Double getRangeStart() {
    return rangeStart;
  }


  /**
   * Sets the rangeStart value for this ProjectedProfitRangeDC.
   *
   * @param rangeStart Beginning of range.
   */
  public void setRangeStart(Double rangeStart) {
    final Double oldValue = this.rangeStart;
    if (!ObjectUtils.equals(oldValue, rangeStart)) {
      this.rangeStart = rangeStart;
      firePropertyChange("rangeStart", oldValue, rangeStart);
    }
  }

  /**
   * Gets the rangeEnd value for this ProjectedProfitRangeDC.
   *
   * @return rangeEnd End of range.
   */
  public Double getRangeEnd() {
    return rangeEnd;
  }


  /**
   * Sets the rangeEnd value for this ProjectedProfitRangeDC.
   *
   * @param rangeEnd End of range.
   */
  public void setRangeEnd(Double rangeEnd) {
    final Double oldValue = this.rangeEnd;
    if (!ObjectUtils.equals(oldValue, rangeEnd)) {
      this.rangeEnd = rangeEnd;
      firePropertyChange("rangeEnd", oldValue, rangeEnd);
    }
  }

  /**
   * Gets the count value for this ProjectedProfitRangeDC.
   *
   * @return count Number of vehicles falling within the range.
   */
  public int getCount() {
    return count;
  }


  /**
   * Sets the count value for this ProjectedProfitRangeDC.
   *
   * @param count Number of vehicles falling within the range.
   */
  public void setCount(int count) {
    final int oldValue = this.count;
    // Both ints are boxed for the comparison, and the event fires only when the count changes.
    if (!ObjectUtils.equals(oldValue, count)) {
      this.count = count;
      firePropertyChange("count", oldValue, count);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof ProjectedProfitRangeDC)) {
      return false;
    }

    final ProjectedProfitRangeDC otherDC = (ProjectedProfitRangeDC) obj;
    final EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.rangeStart, otherDC.rangeStart);
    builder.append(this.rangeEnd, otherDC.rangeEnd);
    builder.append(this.count, otherDC.count);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // Both numbers are odd, as HashCodeBuilder requires.
    final HashCodeBuilder builder = new HashCodeBuilder(1199, 1221);
    builder.append(this.rangeStart);
    builder.append(this.rangeEnd);
    builder.append(this.count);
    return builder.toHashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  protected ProjectedProfitRangeDC(Parcel source) {
    // readValue returns the null that writeValue wrote for a missing bound, which readDouble could
    // not represent.
    this.setRangeStart((Double) source.readValue(this.getClass().getClassLoader()));
    this.setRangeEnd((Double) source.readValue(this.getClass().getClassLoader()));
    // writeToParcel always writes the primitive count boxed. The cast therefore yields a non-null
    // Integer, and unboxing cannot fail.
    this.setCount((Integer) source.readValue(this.getClass().getClassLoader()));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The bounds are written with writeValue so that null survives, and their order must match the
    // constructor.
    dest.writeValue(this.getRangeStart());
    dest.writeValue(this.getRangeEnd());
    dest.writeValue(this.getCount());
  }
}
