/*
 * Carries a status message and a list of failed dependencies, which Gson fills from and writes to
 * JSON under the keys in the SerializedName annotations. Each setter stores a value only when it
 * differs from the current one, then reports the change through the inherited firePropertyChange,
 * so listeners get one event per real change. Equality and the hash code both use the two fields,
 * and the Parcelable methods write and read them in one fixed order.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StatusDc extends ObservableBean implements android.os.Parcelable {
  
  @SerializedName("message")
  private String message = null;
  /**
   * Gson matches a JSON string to a constant by its name, so "Database" is the only value
   * recognised here.
   */
  public enum FailedDependenciesEnum {
    
    Database, 
  };
  @SerializedName("failedDependencies")
  private List<FailedDependenciesEnum> failedDependencies = null;

  public String getMessage() {
    return message;
  }
  public void setMessage(String message) {
    // ObjectUtils.equals treats two nulls as equal, so null over null or the same string again
    // fires nothing; going from null to "ok" fires once, with old value null.
    if(!ObjectUtils.equals(this.message, message)) {
      final String oldValue = this.message;
      this.message = message;
      firePropertyChange("message", oldValue, message);
    }
  }

  public List<FailedDependenciesEnum> getFailedDependencies() {
    return failedDependencies;
  }
  public void setFailedDependencies(List<FailedDependenciesEnum> failedDependencies) {
    if(!ObjectUtils.equals(this.failedDependencies, failedDependencies)) {
      final List<FailedDependenciesEnum> oldValue = this.failedDependencies;
      this.failedDependencies = failedDependencies;
      firePropertyChange("failedDependencies", oldValue, failedDependencies);
    }
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    if (!(o instanceof StatusDc))
      return false;

    StatusDc that = (StatusDc) o;

    EqualsBuilder equalsBuilder = new EqualsBuilder();
    equalsBuilder.append(this.message, that.message);
    equalsBuilder.append(this.failedDependencies, that.failedDependencies);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder rejects even seeds, so both numbers must stay odd; this method and equals
    // cover the same two fields, so equal objects get equal hashes.
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
    hashCodeBuilder.append(message);
    hashCodeBuilder.append(failedDependencies);
    return hashCodeBuilder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StatusDc {\n");
    
    sb.append("  message: ").append(message).append("\n");
    sb.append("  failedDependencies: ").append(failedDependencies).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }

  
  @Override
  public int describeContents() {
      return 0;
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
      // Fields go out in this order and the Parcel constructor reads them back in the same order;
      // reordering only one side would mix up the fields.
      out.writeValue(getMessage());
      out.writeValue(getFailedDependencies());
  }
  
  public static final Parcelable.Creator<StatusDc> CREATOR = new Parcelable.Creator<StatusDc> () {
      @Override
      public StatusDc createFromParcel(Parcel in) {
          return new StatusDc(in);
      }
  
      @Override
      public StatusDc[] newArray(int size) {
          return new StatusDc[size];
      }
  };
  
  /**
   * Values are stored through the setters, so any non-null value read here fires a property change
   * during construction; the list cast is unchecked.
   */
  protected StatusDc(Parcel in) {
      setMessage((String)in.readValue(getClass().getClassLoader()));
      setFailedDependencies((List<FailedDependenciesEnum>)in.readValue(getClass().getClassLoader()));
  }
  
  public StatusDc() {
      super();
  }

}
