/*
 * Holds a saved search's id and name as strings, bound to JSON by Gson through the SerializedName
 * keys. Each setter fires the inherited property-change event only on an actual change of value.
 * equals and hashCode use both fields, and writeToParcel and the Parcel constructor move them in
 * the same order.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StockwaveSavedSearchDc extends ObservableBean implements android.os.Parcelable {
  
  @SerializedName("id")
  private String id = null;
  @SerializedName("name")
  private String name = null;

  public String getId() {
    return id;
  }
  public void setId(String id) {
    // Setting null over null, or the same id again, fires no event, because ObjectUtils.equals
    // treats both cases as equal.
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

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    if (!(o instanceof StockwaveSavedSearchDc))
      return false;

    StockwaveSavedSearchDc that = (StockwaveSavedSearchDc) o;

    // Equal only when both id and name match; two nulls count as equal.
    EqualsBuilder equalsBuilder = new EqualsBuilder();
    equalsBuilder.append(this.id, that.id);
    equalsBuilder.append(this.name, that.name);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder requires odd seeds; the fields match equals, so equal searches hash alike.
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
    hashCodeBuilder.append(id);
    hashCodeBuilder.append(name);
    return hashCodeBuilder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StockwaveSavedSearchDc {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  name: ").append(name).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }

  
  @Override
  public int describeContents() {
      return 0;
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
      // Written id first, then name; the constructor below must read them in that order.
      out.writeValue(getId());
      out.writeValue(getName());
  }
  
  /**
   * Android finds this public static CREATOR to rebuild instances; newArray returns a null-filled
   * array.
   */
  public static final Parcelable.Creator<StockwaveSavedSearchDc> CREATOR = new Parcelable.Creator<StockwaveSavedSearchDc> () {
      @Override
      public StockwaveSavedSearchDc createFromParcel(Parcel in) {
          return new StockwaveSavedSearchDc(in);
      }
  
      @Override
      public StockwaveSavedSearchDc[] newArray(int size) {
          return new StockwaveSavedSearchDc[size];
      }
  };
  
  /**
   * A non-null value read here passes through its setter and fires a property change.
   */
  protected StockwaveSavedSearchDc(Parcel in) {
      setId((String)in.readValue(getClass().getClassLoader()));
      setName((String)in.readValue(getClass().getClassLoader()));
  }
  
  public StockwaveSavedSearchDc() {
      super();
  }

}
