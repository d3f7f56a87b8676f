/*
 * Holds a Gson-mapped request made of a VIN string and a report type enum, and carries it across
 * Android parcels. Each setter compares the old and new values null-safely and calls
 * firePropertyChange only when they differ. The parcel constructor rebuilds the object through
 * those same setters. It must read the fields in exactly the order writeToParcel writes them: the
 * string first, then the enum through ParcelableHelper.
 */
package com.oblato.vadroid.gen.carproof;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.carproof.CarProofReportType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CarProofRequestDC extends ObservableBean implements Parcelable {


  @SerializedName("Vin")
  private String vin;

  @SerializedName("ReportType")
  private CarProofReportType reportType;

  public CarProofRequestDC() {
  }

  public String getVin() {
    return vin;
  }

  public void setVin(String vin) {
    Object oldValue = this.vin;
    // ObjectUtils.equals treats two nulls as equal. Setting null over null, or an equal string
    // over the stored one, keeps the old reference and fires no event.
    if(!ObjectUtils.equals(oldValue, vin)) {
      this.vin = vin;
      firePropertyChange("vin", oldValue, this.vin);
    }
  }

  public CarProofReportType getReportType() {
    return reportType;
  }

  public void setReportType(CarProofReportType reportType) {
    Object oldValue = this.reportType;
    if(!ObjectUtils.equals(oldValue, reportType)) {
      this.reportType = reportType;
      firePropertyChange("reportType", oldValue, this.reportType);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(!(obj instanceof CarProofRequestDC)) {
      return false;
    }
    CarProofRequestDC other = (CarProofRequestDC)obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.vin, other.vin);
    builder.append(this.reportType, other.reportType);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // With both fields null, each append only multiplies. The result is 897*1625*1625 in int
    // arithmetic, which wraps to -1926326671.
    HashCodeBuilder builder = new HashCodeBuilder(897, 1625);
    builder.append(this.vin);
    builder.append(this.reportType);
    return builder.toHashCode();
  }

  protected CarProofRequestDC(Parcel in) {
    setVin(in.readString());
    setReportType(ParcelableHelper.readEnum(in, CarProofReportType.class));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getVin());
    ParcelableHelper.writeEnum(dest, getReportType());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
