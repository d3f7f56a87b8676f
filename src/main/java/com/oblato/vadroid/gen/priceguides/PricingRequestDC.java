/*
 * Holds a pricing request, made of an appraisal id, a Vehicle, a PriceGuideType, a list of
 * AddDeduct entries, a selectExact flag and a postal code. Gson maps it to the JSON keys in
 * @SerializedName, and it crosses Android components as a Parcelable. Each setter calls
 * firePropertyChange only on a real change. equals and hashCode cover the same six fields. The
 * Parcel constructor reads the values back through the setters, in the order writeToParcel writes
 * them.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.AddDeduct;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Pricing request data contract.
 */
public class PricingRequestDC extends ObservableBean implements Parcelable {

  /** Appraisal Id. */
  @SerializedName("AppraisalId")
  private String appraisalId;

  /** Vehicle. */
  @SerializedName("Vehicle")
  private Vehicle vehicle;

  /**
   * Parcelled through ParcelableHelper's enum methods, both when written and when read.
   */
  @SerializedName("PriceGuide")
  private PriceGuideType priceGuide;

  @SerializedName("AddDeducts")
  private List<AddDeduct> addDeducts;

  /**
   * A boxed Boolean, so Gson leaves it null when the key is absent. equals and hashCode treat
   * null, true and false as three distinct values.
   */
  @SerializedName("SelectExact")
  private Boolean selectExact;

  @SerializedName("PostalCode")
  private String postalCode;

  /**
   * Empty constructor.
   */
  public PricingRequestDC() {
  }

  /**
   * @return the appraisalId
   */
  public String getAppraisalId() {
    return this.appraisalId;
  }

  /**
   * @param appraisalId
   *          the appraisalId to set
   */
  public void setAppraisalId(String appraisalId) {
    String oldValue = this.appraisalId;
    if (ObjectUtils.equals(oldValue, appraisalId) == false) {
      this.appraisalId = appraisalId;
      firePropertyChange("appraisalId", oldValue, appraisalId);
    }
  }

  /**
   * @return the vehicle
   */
  public Vehicle getVehicle() {
    return this.vehicle;
  }

  /**
   * @param vehicle
   *          the vehicle to set
   */
  public void setVehicle(Vehicle vehicle) {
    Vehicle oldValue = this.vehicle;
    // Vehicle is compared by its own equals, so an equal but distinct Vehicle keeps the old
    // reference and fires nothing.
    if (ObjectUtils.equals(oldValue, vehicle) == false) {
      this.vehicle = vehicle;
      firePropertyChange("vehicle", oldValue, vehicle);
    }
  }

  /**
   * @return the priceGuide
   */
  public PriceGuideType getPriceGuide() {
    return this.priceGuide;
  }

  /**
   * @param priceGuide
   *          the priceGuide to set
   */
  public void setPriceGuide(PriceGuideType priceGuide) {
    PriceGuideType oldValue = this.priceGuide;
    if (ObjectUtils.equals(oldValue, priceGuide) == false) {
      this.priceGuide = priceGuide;
      firePropertyChange("priceGuide", oldValue, priceGuide);
    }
  }

  /**
   * @return the addDeducts
   */
  public List<AddDeduct> getAddDeducts() {
    return this.addDeducts;
  }

  /**
   * @param addDeducts
   *          the addDeducts to set
   */
  public void setAddDeducts(List<AddDeduct> addDeducts) {
    List<AddDeduct> oldValue = this.addDeducts;
    if (ObjectUtils.equals(oldValue, addDeducts) == false) {
      this.addDeducts = addDeducts;
      firePropertyChange("addDeducts", oldValue, addDeducts);
    }
  }

  /**
   * @return the selectExact
   */
  public Boolean getSelectExact() {
    return this.selectExact;
  }

  /**
   * @param selectExact
   *          the selectExact to set
   */
  public void setSelectExact(Boolean selectExact) {
    Boolean oldValue = this.selectExact;
    // Null over false counts as a change and fires an event, because ObjectUtils.equals(null,
    // false) is false.
    if (ObjectUtils.equals(oldValue, selectExact) == false) {
      this.selectExact = selectExact;
      firePropertyChange("selectExact", oldValue, selectExact);
    }
  }

  /**
   * @return the postalCode
   */
  public String getPostalCode() {
    return this.postalCode;
  }

  /**
   * @param postalCode
   *          the postalCode to set
   */
  public void setPostalCode(String postalCode) {
    String oldValue = this.postalCode;
    if (ObjectUtils.equals(oldValue, postalCode) == false) {
      this.postalCode = postalCode;
      firePropertyChange("postalCode", oldValue, postalCode);
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object obj) {

    if (this == obj) {
      return true;
    }

    // Null and unrelated types fail instanceof and return false. A subclass passes and is compared
    // on these six fields only.
    if (obj instanceof PricingRequestDC == false) {
      return false;
    }

    PricingRequestDC castObj = (PricingRequestDC) obj;

    EqualsBuilder builder = new EqualsBuilder();

    builder.append(this.appraisalId, castObj.appraisalId);
    builder.append(this.vehicle, castObj.vehicle);
    builder.append(this.priceGuide, castObj.priceGuide);
    builder.append(this.addDeducts, castObj.addDeducts);
    builder.append(this.selectExact, castObj.selectExact);
    builder.append(this.postalCode, castObj.postalCode);

    return builder.isEquals();
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {

    // Both seeds are odd, as HashCodeBuilder requires, and the fields appended match those
    // compared in equals.
    HashCodeBuilder builder = new HashCodeBuilder(229, 1853);

    builder.append(this.appraisalId);
    builder.append(this.vehicle);
    builder.append(this.priceGuide);
    builder.append(this.addDeducts);
    builder.append(this.selectExact);
    builder.append(this.postalCode);

    return builder.toHashCode();
  }

  /**
   * The reads must mirror writeToParcel one for one. A field added on one side only shifts every
   * later read.
   */
  protected PricingRequestDC(Parcel in) {
    setAppraisalId(in.readString());
    // Read as a Parcelable with this class's loader. A null written by writeParcelable comes back
    // as null, and the cast assumes a Vehicle was written here.
    setVehicle((Vehicle) in.readParcelable(getClass().getClassLoader()));
    setPriceGuide(ParcelableHelper.readEnum(in, PriceGuideType.class));
    setAddDeducts(ParcelableHelper.readList(getClass().getClassLoader(), in, AddDeduct.class));
    setSelectExact(ParcelableHelper.readBoolean(in));
    setPostalCode(in.readString());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getAppraisalId());
    // writeParcelable also records the object's class name, which readParcelable needs, and the
    // caller's flags are passed through unchanged.
    dest.writeParcelable(getVehicle(), flags);
    ParcelableHelper.writeEnum(dest, getPriceGuide());
    ParcelableHelper.writeList(dest, getAddDeducts());
    ParcelableHelper.writeBoolean(dest, getSelectExact());
    dest.writeString(getPostalCode());
  }

}
