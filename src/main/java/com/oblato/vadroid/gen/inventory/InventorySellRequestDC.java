/*
 * Carries the data for an inventory sell request, namely an id, a row version, a sale price and a
 * salesperson id, as an observable bean for Gson JSON and Android parcels. Setters fire a property
 * change only on a real change, and equals, hashCode and both parcel methods use the four fields
 * in one order.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventorySellRequestDC extends ObservableBean implements Parcelable {

  /**
   * Here the key "I" holds the id string; in the save request the same key holds an inventory
   * record.
   */
  @SerializedName("I")
  private String id;
  @SerializedName("R")
  private String rowVersion;
  /**
   * The price is a boxed Double, so it can be null, and null passes through the setter, equals,
   * hashCode and the parcel.
   */
  @SerializedName("P")
  private Double salePrice;
  @SerializedName("S")
  private String salespersonId;

  @SuppressWarnings("unused")
  public InventorySellRequestDC() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    String oldId = this.id;
    if(!ObjectUtils.equals(oldId, id)) {
      this.id = id;
      firePropertyChange("id", oldId, id);
    }
  }

  public String getRowVersion() {
    return rowVersion;
  }

  public void setRowVersion(String rowVersion) {
    String oldRowVersion = this.rowVersion;
    if(!ObjectUtils.equals(oldRowVersion, rowVersion)) {
      this.rowVersion = rowVersion;
      firePropertyChange("rowVersion", oldRowVersion, rowVersion);
    }
  }

  public Double getSalePrice() {
    return salePrice;
  }

  public void setSalePrice(Double salePrice) {
    Double oldSalePrice = this.salePrice;
    // The comparison uses Double.equals, so 0.0 and -0.0 count as different and fire an event,
    // while NaN replacing NaN fires nothing.
    if(!ObjectUtils.equals(oldSalePrice, salePrice)) {
      this.salePrice = salePrice;
      firePropertyChange("salePrice", oldSalePrice, salePrice);
    }
  }

  public String getSalespersonId() {
    return salespersonId;
  }

  public void setSalespersonId(String salespersonId) {
    String oldSalespersonId = this.salespersonId;
    if(!ObjectUtils.equals(oldSalespersonId, salespersonId)) {
      this.salespersonId = salespersonId;
      firePropertyChange("salespersonId", oldSalespersonId, salespersonId);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof InventorySellRequestDC)) {
      return false;
    }
    InventorySellRequestDC rhs = (InventorySellRequestDC) obj;
    EqualsBuilder equalsBuilder = new EqualsBuilder();
    equalsBuilder.append(this.id, rhs.id);
    equalsBuilder.append(this.rowVersion, rhs.rowVersion);
    equalsBuilder.append(this.salePrice, rhs.salePrice);
    equalsBuilder.append(this.salespersonId, rhs.salespersonId);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // Both constants are odd, as HashCodeBuilder requires, and the four appended fields match
    // those compared in equals.
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1243, 1303);
    hashCodeBuilder.append(this.id);
    hashCodeBuilder.append(this.rowVersion);
    hashCodeBuilder.append(this.salePrice);
    hashCodeBuilder.append(this.salespersonId);
    return hashCodeBuilder.toHashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(getId());
    out.writeString(getRowVersion());
    // writeValue writes a type tag before the value, so a null price survives the round trip; the
    // constructor reads it back with readValue and casts it to Double, and the four reads must
    // keep this order.
    out.writeValue(getSalePrice());
    out.writeString(getSalespersonId());
  }

  /**
   * Each non-null value goes through its setter and fires a property change on the new object.
   */
  protected InventorySellRequestDC(Parcel in) {
    setId(in.readString());
    setRowVersion(in.readString());
    setSalePrice((Double) in.readValue(getClass().getClassLoader()));
    setSalespersonId(in.readString());
  }

  /**
   * Android finds this static CREATOR by name, and createFromParcel builds each instance through
   * the protected Parcel constructor.
   */
  public static final Parcelable.Creator<InventorySellRequestDC> CREATOR =
      new Parcelable.Creator<InventorySellRequestDC>() {
        @Override
        public InventorySellRequestDC createFromParcel(Parcel in) {
          return new InventorySellRequestDC(in);
        }

        @Override
        public InventorySellRequestDC[] newArray(int size) {
          return new InventorySellRequestDC[size];
        }
      };
}
