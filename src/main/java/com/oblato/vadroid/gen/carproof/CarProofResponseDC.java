/*
 * Gson-mapped response holding a single URL string, with a setter that notifies on change and
 * equality based on that string. Its parcel support writes and reads just that one string.
 */
package com.oblato.vadroid.gen.carproof;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CarProofResponseDC extends ObservableBean implements Parcelable {


  @SerializedName("Url")
  private String url;

  public CarProofResponseDC() {
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    Object oldValue = this.url;
    // The comparison is null-safe: an equal or both-null value leaves the field untouched and
    // fires nothing.
    if(!ObjectUtils.equals(oldValue, url)) {
      this.url = url;
      firePropertyChange("url", oldValue, this.url);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(!(obj instanceof CarProofResponseDC)) {
      return false;
    }
    CarProofResponseDC other = (CarProofResponseDC)obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.url, other.url);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // A null url only multiplies the seed, giving 49*1211 = 59339. A non-null url adds its String
    // hash to that product.
    HashCodeBuilder builder = new HashCodeBuilder(49, 1211);
    builder.append(this.url);
    return builder.toHashCode();
  }

  protected CarProofResponseDC(Parcel in) {
    setUrl(in.readString());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getUrl());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
