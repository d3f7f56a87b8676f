/*
 * Holds a single Appraisal as a request body, mapped to JSON under the key Appraisal, and lets it
 * be passed between Android components as a Parcel. Setting the appraisal notifies ObservableBean
 * listeners only when the new value differs, and the Parcel constructor rebuilds the object by
 * feeding what writeToParcel wrote back through that setter.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.Appraisal;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalSisterStoreRequestDC extends ObservableBean implements Parcelable {
  @SerializedName("Appraisal")
  private Appraisal appraisal;
  
  public AppraisalSisterStoreRequestDC() {
  }
  
  public Appraisal getAppraisal() {
    return appraisal;
  }
  
  public void setAppraisal(Appraisal appraisal) {
    Appraisal oldAppraisal = this.appraisal;
    // ObjectUtils.equals counts two nulls as equal, so clearing an appraisal that is already null
    // fires nothing.
    if (!ObjectUtils.equals(oldAppraisal, appraisal)) {
      this.appraisal = appraisal;
      firePropertyChange("appraisal", oldAppraisal, appraisal);
    }
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AppraisalSisterStoreRequestDC)) {
      return false;
    }
    AppraisalSisterStoreRequestDC rhs = (AppraisalSisterStoreRequestDC) obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.appraisal, rhs.appraisal);
    return builder.isEquals();
  }
  
  @Override
  public int hashCode() {
    // With a null appraisal the hash is 271 * 1519 + 0 = 411649; both constants must stay odd,
    // because HashCodeBuilder rejects even ones.
    HashCodeBuilder builder = new HashCodeBuilder(271, 1519);
    builder.append(this.appraisal);
    return builder.toHashCode();
  }
  
  protected AppraisalSisterStoreRequestDC(Parcel in) {
    this.setAppraisal((Appraisal) in.readParcelable(getClass().getClassLoader()));
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(this.getAppraisal(), flags);
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
}
