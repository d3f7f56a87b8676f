/*
 * Describes one feedback option, with its kind, a display name, the field and value it applies to,
 * and whether and how it updates a filter, as an observable, Parcelable bean mapped to JSON by
 * Gson. Every setter fires a property change only when its value really changes, and equals,
 * hashCode, writeToParcel and the Parcel constructor all walk the same six fields in the same
 * order. The kind is a nested enum that both Gson and Parcel handle by their own rules.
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
 * FeedbackOptionDc
 */
public class FeedbackOptionDc extends ObservableBean implements Parcelable
{
	@SerializedName("feedbackOptionType")
	private FeedbackOptionTypeEnum feedbackOptionType = null;
    /**
     * Gson matches these constants to JSON strings by their exact names, such as "Range", as none
     * carries its own SerializedName.
     */
    public enum FeedbackOptionTypeEnum {
		None, Exclude, Range, Max, 
    }
	@SerializedName("displayName")
	private String displayName = null;
	@SerializedName("field")
	private String field = null;
	@SerializedName("value")
	private String value = null;
	/**
	 * A Boolean wrapper so that three states exist: true, false and null for not set; callers
	 * unboxing it must handle null.
	 */
	@SerializedName("shouldUpdateFilter")
	private Boolean shouldUpdateFilter = null;
	@SerializedName("updateFilterOptions")
	private List<String> updateFilterOptions = null;

  public FeedbackOptionDc() {
  }

  /**
   * Get feedbackOptionType
   * @return feedbackOptionType
   **/
  public FeedbackOptionTypeEnum getFeedbackOptionType() {
    return feedbackOptionType;
  }

  /**
   * The ObjectUtils.equals check compares enum constants, so setting Exclude while Exclude is held
   * fires nothing, and Exclude to Max fires once with both values.
   */
  public void setFeedbackOptionType(FeedbackOptionTypeEnum feedbackOptionType) {
	  FeedbackOptionTypeEnum oldValue = this.feedbackOptionType;
    if (!ObjectUtils.equals(oldValue, feedbackOptionType)) {
		this.feedbackOptionType = feedbackOptionType;
		firePropertyChange("feedbackOptionType",oldValue, feedbackOptionType);
    }
  }
  /**
   * A display name for the feedback option.
   * @return displayName
   **/
  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
	  String oldValue = this.displayName;
    if (!ObjectUtils.equals(oldValue, displayName)) {
		this.displayName = displayName;
		firePropertyChange("displayName",oldValue, displayName);
    }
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
   * will the filter be changed
   * @return shouldUpdateFilter
   **/
  public Boolean getShouldUpdateFilter() {
    return shouldUpdateFilter;
  }

  /**
   * Going from null to false counts as a change and fires, because null and Boolean.FALSE are not
   * equal.
   */
  public void setShouldUpdateFilter(Boolean shouldUpdateFilter) {
	  Boolean oldValue = this.shouldUpdateFilter;
    if (!ObjectUtils.equals(oldValue, shouldUpdateFilter)) {
		this.shouldUpdateFilter = shouldUpdateFilter;
		firePropertyChange("shouldUpdateFilter",oldValue, shouldUpdateFilter);
    }
  }
  /**
   * the values the filter will be update to for the given field
   * @return updateFilterOptions
   **/
  public List<String> getUpdateFilterOptions() {
    return updateFilterOptions;
  }

  /**
   * Stores the caller's list, not a copy; editing it in place and setting it again fires nothing
   * since the old and new references are the same list.
   */
  public void setUpdateFilterOptions(List<String> updateFilterOptions) {
	  List<String> oldValue = this.updateFilterOptions;
    if (!ObjectUtils.equals(oldValue, updateFilterOptions)) {
		this.updateFilterOptions = updateFilterOptions;
		firePropertyChange("updateFilterOptions",oldValue, updateFilterOptions);
    }
  }

  /**
   * All six fields must match for equality; the enum is compared by identity and the lists element
   * by element in order.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FeedbackOptionDc)) {
      return false;
    }
    FeedbackOptionDc feedbackOption = (FeedbackOptionDc) o;
    
	        EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(this.feedbackOptionType, feedbackOption.feedbackOptionType);
			equalsBuilder.append(this.displayName, feedbackOption.displayName);
			equalsBuilder.append(this.field, feedbackOption.field);
			equalsBuilder.append(this.value, feedbackOption.value);
			equalsBuilder.append(this.shouldUpdateFilter, feedbackOption.shouldUpdateFilter);
			equalsBuilder.append(this.updateFilterOptions, feedbackOption.updateFilterOptions);
	return equalsBuilder.isEquals();
    
  }

  /**
   * Enum hashCode is identity-based, so this value can differ between runs of the app and should
   * not be stored; within one run it agrees with equals.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
	hashCodeBuilder.append(this.feedbackOptionType);
	hashCodeBuilder.append(this.displayName);
	hashCodeBuilder.append(this.field);
	hashCodeBuilder.append(this.value);
	hashCodeBuilder.append(this.shouldUpdateFilter);
	hashCodeBuilder.append(this.updateFilterOptions);
	return hashCodeBuilder.toHashCode();
  }

  /**
   * writeValue takes the enum because every Java enum is Serializable, and the Boolean and the
   * list each get their own type tag.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
	  out.writeValue(this.getFeedbackOptionType());
	  out.writeValue(this.getDisplayName());
	  out.writeValue(this.getField());
	  out.writeValue(this.getValue());
	  out.writeValue(this.getShouldUpdateFilter());
	  out.writeValue(this.getUpdateFilterOptions());
  }

  public static final Parcelable.Creator<FeedbackOptionDc> CREATOR = new Parcelable.Creator<FeedbackOptionDc>() {
      @Override
      public FeedbackOptionDc createFromParcel(Parcel in) {
          return new FeedbackOptionDc(in);
      }

      @Override
      public FeedbackOptionDc[] newArray(int size) {
          return new FeedbackOptionDc[size];
      }
  };

  /**
   * Reads in exactly the write order; the enum and List casts rely on that order, and a change to
   * one side alone would make a cast fail or fill the wrong field.
   */
  protected FeedbackOptionDc(Parcel in) {
		this.setFeedbackOptionType((FeedbackOptionTypeEnum)in.readValue(this.getClass().getClassLoader()));
		this.setDisplayName((String)in.readValue(this.getClass().getClassLoader()));
		this.setField((String)in.readValue(this.getClass().getClassLoader()));
		this.setValue((String)in.readValue(this.getClass().getClassLoader()));
		this.setShouldUpdateFilter((Boolean)in.readValue(this.getClass().getClassLoader()));
		this.setUpdateFilterOptions((List<String>)in.readValue(this.getClass().getClassLoader()));
  }
	
  /**
   * Prints each of the six fields on its own line, with a null shown as the word null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FeedbackOptionDc {\n");
    sb.append("  feedbackOptionType: ").append(feedbackOptionType).append("\n");
    sb.append("  displayName: ").append(displayName).append("\n");
    sb.append("  field: ").append(field).append("\n");
    sb.append("  value: ").append(value).append("\n");
    sb.append("  shouldUpdateFilter: ").append(shouldUpdateFilter).append("\n");
    sb.append("  updateFilterOptions: ").append(updateFilterOptions).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }
	/**
	 * Returns 0: no file descriptors are written.
	 */
	@Override
    public int describeContents() {
        return 0;
    }
  
}
