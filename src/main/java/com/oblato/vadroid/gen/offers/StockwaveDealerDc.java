/*
 * Holds a dealer record's id, logical id and name as strings, mapped to JSON by Gson through the
 * SerializedName keys. A setter changes its field and fires the inherited property-change event
 * only when the new value differs, with null counted as a value. The same three fields drive
 * equals, hashCode and toString. The Parcelable pair writes and reads them in matching order, so
 * an instance comes back intact from a Parcel.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StockwaveDealerDc extends ObservableBean implements android.os.Parcelable {
  
  @SerializedName("id")
  private String id = null;
  @SerializedName("logicalId")
  private String logicalId = null;
  @SerializedName("name")
  private String name = null;

  public String getId() {
    return id;
  }
  public void setId(String id) {
    // Null-aware check: setting "d1" over null fires an event with old null and new "d1", and
    // setting "d1" again leaves both the field and the listeners untouched.
    if(!ObjectUtils.equals(this.id, id)) {
      final String oldValue = this.id;
      this.id = id;
      firePropertyChange("id", oldValue, id);
    }
  }

  public String getLogicalId() {
    return logicalId;
  }
  public void setLogicalId(String logicalId) {
    if(!ObjectUtils.equals(this.logicalId, logicalId)) {
      final String oldValue = this.logicalId;
      this.logicalId = logicalId;
      firePropertyChange("logicalId", oldValue, logicalId);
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
    if (!(o instanceof StockwaveDealerDc))
      return false;

    StockwaveDealerDc that = (StockwaveDealerDc) o;

    // Returns true only when id, logicalId and name all match, with two nulls counting as a match;
    // the builder stops comparing after the first mismatch.
    EqualsBuilder equalsBuilder = new EqualsBuilder();
    equalsBuilder.append(this.id, that.id);
    equalsBuilder.append(this.logicalId, that.logicalId);
    equalsBuilder.append(this.name, that.name);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // Both seeds must stay odd, because HashCodeBuilder throws on even ones; any field added to
    // equals must be appended here as well.
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
    hashCodeBuilder.append(id);
    hashCodeBuilder.append(logicalId);
    hashCodeBuilder.append(name);
    return hashCodeBuilder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StockwaveDealerDc {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  logicalId: ").append(logicalId).append("\n");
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
      // This write order is the read order used by the Parcel constructor below.
      out.writeValue(getId());
      out.writeValue(getLogicalId());
      out.writeValue(getName());
  }
  
  /**
   * Android looks up this public static CREATOR field to rebuild instances from a Parcel; newArray
   * returns an array of the given size filled with nulls.
   */
  public static final Parcelable.Creator<StockwaveDealerDc> CREATOR = new Parcelable.Creator<StockwaveDealerDc> () {
      @Override
      public StockwaveDealerDc createFromParcel(Parcel in) {
          return new StockwaveDealerDc(in);
      }
  
      @Override
      public StockwaveDealerDc[] newArray(int size) {
          return new StockwaveDealerDc[size];
      }
  };
  
  /**
   * Each readValue result is cast to String, which holds only while writeToParcel keeps writing
   * three strings in this order.
   */
  protected StockwaveDealerDc(Parcel in) {
      setId((String)in.readValue(getClass().getClassLoader()));
      setLogicalId((String)in.readValue(getClass().getClassLoader()));
      setName((String)in.readValue(getClass().getClassLoader()));
  }
  
  public StockwaveDealerDc() {
      super();
  }

}
