/*
 * Holds one feedback entry, made of a field name, a value and a list of updated filter values, as
 * an observable, Parcelable bean mapped to JSON by Gson. Setters fire property changes only on a
 * real change, and the parcel round trip keeps the field order of writeToParcel. The list is
 * stored by reference, which shapes how changes to it are noticed.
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

/**
 * FeedbackItemDc
 */
public class FeedbackItemDc extends ObservableBean implements Parcelable
{
	@SerializedName("field")
	private String field = null;
	@SerializedName("value")
	private String value = null;
	/**
	 * Gson fills this from a JSON array of strings; it stays null when the key is absent, which
	 * differs from an empty list.
	 */
	@SerializedName("updatedFilterValues")
	private List<String> updatedFilterValues = null;

  public FeedbackItemDc() {
  }

  /**
   * The field to which the value applies.
   * @return field
   **/
  public String getField() {
    return field;
  }

  public void setField(String field) {
	  String oldValue = this.field;
    if (!ObjectUtils.equals(oldValue, field)) {
		this.field = field;
		firePropertyChange("field",oldValue, field);
    }
  }
  /**
   * The feedback value.
   * @return value
   **/
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
	  String oldValue = this.value;
    if (!ObjectUtils.equals(oldValue, value)) {
		this.value = value;
		firePropertyChange("value",oldValue, value);
    }
  }
  /**
   * The updated values for the filter.
   * @return updatedFilterValues
   **/
  public List<String> getUpdatedFilterValues() {
    return updatedFilterValues;
  }

  /**
   * Keeps the caller's list itself; changing that list in place and passing it back in compares it
   * with itself, so no change is fired, while a new list with different contents, such as ["a"]
   * replaced by ["a","b"], fires one.
   */
  public void setUpdatedFilterValues(List<String> updatedFilterValues) {
	  List<String> oldValue = this.updatedFilterValues;
    if (!ObjectUtils.equals(oldValue, updatedFilterValues)) {
		this.updatedFilterValues = updatedFilterValues;
		firePropertyChange("updatedFilterValues",oldValue, updatedFilterValues);
    }
  }

  /**
   * The list comparison uses List.equals, so order matters: ["a","b"] and ["b","a"] make the items
   * unequal, while two nulls match.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FeedbackItemDc)) {
      return false;
    }
    FeedbackItemDc feedbackItem = (FeedbackItemDc) o;
    
	        EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(this.field, feedbackItem.field);
			equalsBuilder.append(this.value, feedbackItem.value);
			equalsBuilder.append(this.updatedFilterValues, feedbackItem.updatedFilterValues);
	return equalsBuilder.isEquals();
    
  }

  @Override
  public int hashCode() {
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
	hashCodeBuilder.append(this.field);
	hashCodeBuilder.append(this.value);
	hashCodeBuilder.append(this.updatedFilterValues);
	return hashCodeBuilder.toHashCode();
  }

  /**
   * Parcel.writeValue writes the list's size and then each element with its own type tag.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
	  out.writeValue(this.getField());
	  out.writeValue(this.getValue());
	  out.writeValue(this.getUpdatedFilterValues());
  }

  public static final Parcelable.Creator<FeedbackItemDc> CREATOR = new Parcelable.Creator<FeedbackItemDc>() {
      @Override
      public FeedbackItemDc createFromParcel(Parcel in) {
          return new FeedbackItemDc(in);
      }

      @Override
      public FeedbackItemDc[] newArray(int size) {
          return new FeedbackItemDc[size];
      }
  };

  /**
   * The list cast is unchecked; it relies on writeToParcel having written only a list of strings
   * or null in third place.
   */
  protected FeedbackItemDc(Parcel in) {
		this.setField((String)in.readValue(this.getClass().getClassLoader()));
		this.setValue((String)in.readValue(this.getClass().getClassLoader()));
		this.setUpdatedFilterValues((List<String>)in.readValue(this.getClass().getClassLoader()));
  }
	
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FeedbackItemDc {\n");
    sb.append("  field: ").append(field).append("\n");
    sb.append("  value: ").append(value).append("\n");
    sb.append("  updatedFilterValues: ").append(updatedFilterValues).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }
	@Override
    public int describeContents() {
        return 0;
    }
  
}
