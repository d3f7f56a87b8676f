/*
 * Holds the filters of a competitive-set search in a Gson-mapped bean that notifies on change and
 * can be parcelled. Every setter fires firePropertyChange only when the null-safe comparison finds
 * a difference, and the parcel constructor rebuilds the object through those setters.
 * writeToParcel and the parcel constructor form one protocol of eight fields in a fixed order,
 * each with a matching writer and reader. Adding or reordering a field means changing both methods
 * together.
 */
package com.oblato.vadroid.gen.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.MarketSeenMode;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompetitiveSetCriteriaDC extends ObservableBean implements Parcelable {


  /**
   * Kept as a nullable Double so an absent value stays distinct from 0.0. The parcel code uses
   * writeValue and readValue, which carry null.
   */
  @SerializedName("Distance")
  private Double distance;

  @SerializedName("IsAutoDistance")
  private Boolean isAutoDistance;

  @SerializedName("MarketMode")
  private MarketSeenMode marketMode;

  @SerializedName("MaxOdometer")
  private Integer maxOdometer;

  @SerializedName("MinOdometer")
  private Integer minOdometer;

  @SerializedName("ModelYears")
  private List<Integer> modelYears;

  @SerializedName("PostalCode")
  private String postalCode;

  /**
   * Unlike isAutoDistance this flag is a primitive. It defaults to false when Gson or the no-arg
   * constructor leaves it unset, and it can never be null.
   */
  @SerializedName("ResetAll")
  private boolean resetAll;

  public CompetitiveSetCriteriaDC() {
  }

  public Double getDistance() {
    return distance;
  }

  public void setDistance(Double distance) {
    Object oldValue = this.distance;
    if(!ObjectUtils.equals(oldValue, distance)) {
      this.distance = distance;
      firePropertyChange("distance", oldValue, this.distance);
    }
  }

  public Boolean getIsAutoDistance() {
    return isAutoDistance;
  }

  public void setIsAutoDistance(Boolean isAutoDistance) {
    Object oldValue = this.isAutoDistance;
    if(!ObjectUtils.equals(oldValue, isAutoDistance)) {
      this.isAutoDistance = isAutoDistance;
      firePropertyChange("isAutoDistance", oldValue, this.isAutoDistance);
    }
  }

  public MarketSeenMode getMarketMode() {
    return marketMode;
  }

  public void setMarketMode(MarketSeenMode marketMode) {
    Object oldValue = this.marketMode;
    if(!ObjectUtils.equals(oldValue, marketMode)) {
      this.marketMode = marketMode;
      firePropertyChange("marketMode", oldValue, this.marketMode);
    }
  }

  public Integer getMaxOdometer() {
    return maxOdometer;
  }

  public void setMaxOdometer(Integer maxOdometer) {
    Object oldValue = this.maxOdometer;
    if(!ObjectUtils.equals(oldValue, maxOdometer)) {
      this.maxOdometer = maxOdometer;
      firePropertyChange("maxOdometer", oldValue, this.maxOdometer);
    }
  }

  public Integer getMinOdometer() {
    return minOdometer;
  }

  public void setMinOdometer(Integer minOdometer) {
    Object oldValue = this.minOdometer;
    if(!ObjectUtils.equals(oldValue, minOdometer)) {
      this.minOdometer = minOdometer;
      firePropertyChange("minOdometer", oldValue, this.minOdometer);
    }
  }

  public List<Integer> getModelYears() {
    return modelYears;
  }

  /**
   * The list is stored by reference, so changes made to it later fire no event. Assigning a
   * different list with the same elements in the same order counts as no change.
   */
  public void setModelYears(List<Integer> modelYears) {
    Object oldValue = this.modelYears;
    if(!ObjectUtils.equals(oldValue, modelYears)) {
      this.modelYears = modelYears;
      firePropertyChange("modelYears", oldValue, this.modelYears);
    }
  }

  public String getPostalCode() {
    return postalCode;
  }

  public void setPostalCode(String postalCode) {
    Object oldValue = this.postalCode;
    if(!ObjectUtils.equals(oldValue, postalCode)) {
      this.postalCode = postalCode;
      firePropertyChange("postalCode", oldValue, this.postalCode);
    }
  }

  public boolean getResetAll() {
    return resetAll;
  }

  public void setResetAll(boolean resetAll) {
    boolean oldValue = this.resetAll;
    // The primitives are boxed for the null-safe comparison, so it acts like a plain boolean
    // comparison.
    if(!ObjectUtils.equals(oldValue, resetAll)) {
      this.resetAll = resetAll;
      firePropertyChange("resetAll", oldValue, this.resetAll);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(!(obj instanceof CompetitiveSetCriteriaDC)) {
      return false;
    }
    CompetitiveSetCriteriaDC other = (CompetitiveSetCriteriaDC)obj;
    EqualsBuilder builder = new EqualsBuilder();
    // Double.equals is used here, so NaN equals NaN while 0.0 and -0.0 differ.
    builder.append(this.distance, other.distance);
    builder.append(this.isAutoDistance, other.isAutoDistance);
    builder.append(this.marketMode, other.marketMode);
    builder.append(this.maxOdometer, other.maxOdometer);
    builder.append(this.minOdometer, other.minOdometer);
    // List equality is element-wise and ordered: years [2019, 2020] do not equal [2020, 2019].
    builder.append(this.modelYears, other.modelYears);
    builder.append(this.postalCode, other.postalCode);
    builder.append(this.resetAll, other.resetAll);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // Each append multiplies the running total by 1279 and adds the field hash, so field order
    // matters and the total wraps on int overflow. A null field adds nothing after the multiply.
    HashCodeBuilder builder = new HashCodeBuilder(907, 1279);
    builder.append(this.distance);
    builder.append(this.isAutoDistance);
    builder.append(this.marketMode);
    builder.append(this.maxOdometer);
    builder.append(this.minOdometer);
    builder.append(this.modelYears);
    builder.append(this.postalCode);
    builder.append(this.resetAll);
    return builder.toHashCode();
  }

  protected CompetitiveSetCriteriaDC(Parcel in) {
    // Reads must mirror writeToParcel step for step, because a mismatch shifts every later read
    // onto the wrong bytes. The class's own loader is passed to readValue and to the list helper.
    setDistance((Double)in.readValue(this.getClass().getClassLoader()));
    // The same boolean helper feeds the nullable Boolean here and the primitive resetAll at the
    // end.
    setIsAutoDistance(ParcelableHelper.readBoolean(in));
    setMarketMode(ParcelableHelper.readEnum(in, MarketSeenMode.class));
    setMaxOdometer((Integer)in.readValue(this.getClass().getClassLoader()));
    setMinOdometer((Integer)in.readValue(this.getClass().getClassLoader()));
    setModelYears(ParcelableHelper.readList(this.getClass().getClassLoader(), in, Integer.class));
    setPostalCode(in.readString());
    setResetAll(ParcelableHelper.readBoolean(in));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type, so a null distance or odometer round-trips as null
    // rather than zero.
    dest.writeValue(getDistance());
    ParcelableHelper.writeBoolean(dest, getIsAutoDistance());
    ParcelableHelper.writeEnum(dest, getMarketMode());
    dest.writeValue(getMaxOdometer());
    dest.writeValue(getMinOdometer());
    ParcelableHelper.writeList(dest, getModelYears());
    dest.writeString(getPostalCode());
    ParcelableHelper.writeBoolean(dest, getResetAll());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
