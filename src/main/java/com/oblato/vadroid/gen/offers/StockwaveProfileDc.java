/*
 * Describes a profile by id, name and dealerId, three strings that Gson fills from the matching
 * JSON keys. Each setter compares the old and new values null-safely, and only when they differ
 * does it store the value and fire the inherited property-change event. equals, hashCode, toString
 * and the Parcel round trip all walk the three fields in the same order.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StockwaveProfileDc extends ObservableBean implements android.os.Parcelable {
  
  @SerializedName("id")
  private String id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("dealerId")
  private String dealerId = null;

  public String getId() {
    return id;
  }
  public void setId(String id) {
    // No event fires when the id is unchanged: "p1" over "p1" does nothing, while "p1" over null
    // fires with old null and new "p1".
    if(!ObjectUtils.equals(this.id, id)) {
      final String oldValue = this.id;
      this.id = id;
      firePropertyChange("id", oldValue, id);
    }
  }

  public String getName() {
    return name;
  }
  public void setName(String name) {
    if(!ObjectUtils.equals(this.name, name)) {
      final String oldValue = this.name;
      this.name = name;
      firePropertyChange("name", oldValue, name);
    }
  }

  public String getDealerId() {
    return dealerId;
  }
  /**
   * dealerId is stored as a plain string, with no check against any dealer record; a null here
   * clears the reference and fires an event only if a value was set before.
   */
  public void setDealerId(String dealerId) {
    if(!ObjectUtils.equals(this.dealerId, dealerId)) {
      final String oldValue = this.dealerId;
      this.dealerId = dealerId;
      firePropertyChange("dealerId", oldValue, dealerId);
    }
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    if (!(o instanceof StockwaveProfileDc))
      return false;

    StockwaveProfileDc that = (StockwaveProfileDc) o;

    // Two profiles are equal only if all three fields match, so profiles with the same id but
    // different names compare unequal.
    EqualsBuilder equalsBuilder = new EqualsBuilder();
    equalsBuilder.append(this.id, that.id);
    equalsBuilder.append(this.name, that.name);
    equalsBuilder.append(this.dealerId, that.dealerId);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // The seeds must stay odd for HashCodeBuilder; the appended fields match those in equals,
    // which keeps equal profiles on equal hashes.
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
    hashCodeBuilder.append(id);
    hashCodeBuilder.append(name);
    hashCodeBuilder.append(dealerId);
    return hashCodeBuilder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StockwaveProfileDc {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  name: ").append(name).append("\n");
    sb.append("  dealerId: ").append(dealerId).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }

  
  @Override
  public int describeContents() {
      return 0;
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
      // The Parcel constructor reads id, name and dealerId in exactly this sequence.
      out.writeValue(getId());
      out.writeValue(getName());
      out.writeValue(getDealerId());
  }
  
  public static final Parcelable.Creator<StockwaveProfileDc> CREATOR = new Parcelable.Creator<StockwaveProfileDc> () {
      @Override
      public StockwaveProfileDc createFromParcel(Parcel in) {
          return new StockwaveProfileDc(in);
      }
  
      @Override
      public StockwaveProfileDc[] newArray(int size) {
          return new StockwaveProfileDc[size];
      }
  };
  
  /**
   * Goes through the setters, so each non-null value read fires a property change as the object is
   * built.
   */
  protected StockwaveProfileDc(Parcel in) {
      setId((String)in.readValue(getClass().getClassLoader()));
      setName((String)in.readValue(getClass().getClassLoader()));
      setDealerId((String)in.readValue(getClass().getClassLoader()));
  }
  
  public StockwaveProfileDc() {
      super();
  }

}
