/*
 * Holds an error code, message and detail as an observable, Parcelable bean whose JSON keys Gson
 * takes from the SerializedName annotations. Setters fire a property change only when the value
 * really changes, and the parcel round trip writes and reads the three strings in the same order.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * ErrorInfo
 */
public class ErrorInfo extends ObservableBean implements Parcelable
{
	@SerializedName("errorCode")
	private String errorCode = null;
	@SerializedName("message")
	private String message = null;
	@SerializedName("detail")
	private String detail = null;

  public ErrorInfo() {
  }

  /**
   * Get errorCode
   * @return errorCode
   **/
  public String getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(String errorCode) {
	  String oldValue = this.errorCode;
    if (!ObjectUtils.equals(oldValue, errorCode)) {
		this.errorCode = errorCode;
		firePropertyChange("errorCode",oldValue, errorCode);
    }
  }
  /**
   * Get message
   * @return message
   **/
  public String getMessage() {
    return message;
  }

  /**
   * Setting the same message again, or null over null, leaves the field as is and fires nothing,
   * as ObjectUtils.equals treats two nulls as equal.
   */
  public void setMessage(String message) {
	  String oldValue = this.message;
    if (!ObjectUtils.equals(oldValue, message)) {
		this.message = message;
		firePropertyChange("message",oldValue, message);
    }
  }
  /**
   * Get detail
   * @return detail
   **/
  public String getDetail() {
    return detail;
  }

  public void setDetail(String detail) {
	  String oldValue = this.detail;
    if (!ObjectUtils.equals(oldValue, detail)) {
		this.detail = detail;
		firePropertyChange("detail",oldValue, detail);
    }
  }

  /**
   * Compares errorCode, message and detail in turn; one differing field, such as "E1" against
   * "E2", makes isEquals false.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ErrorInfo)) {
      return false;
    }
    ErrorInfo errorInfo = (ErrorInfo) o;
    
	        EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(this.errorCode, errorInfo.errorCode);
			equalsBuilder.append(this.message, errorInfo.message);
			equalsBuilder.append(this.detail, errorInfo.detail);
	return equalsBuilder.isEquals();
    
  }

  /**
   * Built from the same three fields equals compares, with the odd constants HashCodeBuilder
   * requires; all-null fields still give a fixed hash.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
	hashCodeBuilder.append(this.errorCode);
	hashCodeBuilder.append(this.message);
	hashCodeBuilder.append(this.detail);
	return hashCodeBuilder.toHashCode();
  }

  /**
   * Order here is errorCode, message, detail; changing it without changing the Parcel constructor
   * would put values into the wrong fields.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
	  out.writeValue(this.getErrorCode());
	  out.writeValue(this.getMessage());
	  out.writeValue(this.getDetail());
  }

  public static final Parcelable.Creator<ErrorInfo> CREATOR = new Parcelable.Creator<ErrorInfo>() {
      @Override
      public ErrorInfo createFromParcel(Parcel in) {
          return new ErrorInfo(in);
      }

      @Override
      public ErrorInfo[] newArray(int size) {
          return new ErrorInfo[size];
      }
  };

  /**
   * Reads back the three strings with this class's loader; the String casts hold because only
   * strings or null were written.
   */
  protected ErrorInfo(Parcel in) {
		this.setErrorCode((String)in.readValue(this.getClass().getClassLoader()));
		this.setMessage((String)in.readValue(this.getClass().getClassLoader()));
		this.setDetail((String)in.readValue(this.getClass().getClassLoader()));
  }
	
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ErrorInfo {\n");
    sb.append("  errorCode: ").append(errorCode).append("\n");
    sb.append("  message: ").append(message).append("\n");
    sb.append("  detail: ").append(detail).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }
	/**
	 * Returns 0 as nothing written is a file descriptor.
	 */
	@Override
    public int describeContents() {
        return 0;
    }
  
}
