/*
 * Bundles a list of feedback options with free-text comments and a user id, which Gson maps to and
 * from JSON by the SerializedName keys. Setters compare the old and new values null-safely and
 * fire the inherited property-change event only when they differ. The same three fields feed
 * equals, hashCode and toString. For the Parcelable round trip, writeToParcel and the Parcel
 * constructor both handle them in the order list, comments, user id.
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

public class SubmitFeedbackDc extends ObservableBean implements android.os.Parcelable {
  
  @SerializedName("feedbackOptions")
  private List<FeedbackOptionDc> feedbackOptions = null;
  @SerializedName("additionalComments")
  private String additionalComments = null;
  @SerializedName("vaUserId")
  private String vaUserId = null;

  /**
   * Returns the stored list itself, so adding or removing elements through it changes this object
   * without firing any event.
   */
  public List<FeedbackOptionDc> getFeedbackOptions() {
    return feedbackOptions;
  }
  public void setFeedbackOptions(List<FeedbackOptionDc> feedbackOptions) {
    // Lists compare by their elements in order, so passing a different list with equal elements
    // fires nothing and keeps the old instance in place.
    if(!ObjectUtils.equals(this.feedbackOptions, feedbackOptions)) {
      final List<FeedbackOptionDc> oldValue = this.feedbackOptions;
      this.feedbackOptions = feedbackOptions;
      firePropertyChange("feedbackOptions", oldValue, feedbackOptions);
    }
  }

  public String getAdditionalComments() {
    return additionalComments;
  }
  public void setAdditionalComments(String additionalComments) {
    if(!ObjectUtils.equals(this.additionalComments, additionalComments)) {
      final String oldValue = this.additionalComments;
      this.additionalComments = additionalComments;
      firePropertyChange("additionalComments", oldValue, additionalComments);
    }
  }

  public String getVaUserId() {
    return vaUserId;
  }
  public void setVaUserId(String vaUserId) {
    if(!ObjectUtils.equals(this.vaUserId, vaUserId)) {
      final String oldValue = this.vaUserId;
      this.vaUserId = vaUserId;
      firePropertyChange("vaUserId", oldValue, vaUserId);
    }
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    if (!(o instanceof SubmitFeedbackDc))
      return false;

    SubmitFeedbackDc that = (SubmitFeedbackDc) o;

    EqualsBuilder equalsBuilder = new EqualsBuilder();
    // List equality checks size and each element pair in order with their own equals, so the same
    // options in another order compare unequal.
    equalsBuilder.append(this.feedbackOptions, that.feedbackOptions);
    equalsBuilder.append(this.additionalComments, that.additionalComments);
    equalsBuilder.append(this.vaUserId, that.vaUserId);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // The seeds must stay odd for HashCodeBuilder; the list's hash depends on its elements and
    // their order, in line with equals.
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(129, 205);
    hashCodeBuilder.append(feedbackOptions);
    hashCodeBuilder.append(additionalComments);
    hashCodeBuilder.append(vaUserId);
    return hashCodeBuilder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubmitFeedbackDc {\n");
    
    sb.append("  feedbackOptions: ").append(feedbackOptions).append("\n");
    sb.append("  additionalComments: ").append(additionalComments).append("\n");
    sb.append("  vaUserId: ").append(vaUserId).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }

  
  @Override
  public int describeContents() {
      return 0;
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
      // The list is written through writeValue's generic list encoding, element by element, and
      // the two strings follow; the constructor reads them in this order.
      out.writeValue(getFeedbackOptions());
      out.writeValue(getAdditionalComments());
      out.writeValue(getVaUserId());
  }
  
  public static final Parcelable.Creator<SubmitFeedbackDc> CREATOR = new Parcelable.Creator<SubmitFeedbackDc> () {
      @Override
      public SubmitFeedbackDc createFromParcel(Parcel in) {
          return new SubmitFeedbackDc(in);
      }
  
      @Override
      public SubmitFeedbackDc[] newArray(int size) {
          return new SubmitFeedbackDc[size];
      }
  };
  
  protected SubmitFeedbackDc(Parcel in) {
      // readValue uses this class's loader to resolve element classes, and the result is cast to
      // the list type without a check; each setter fires an event for a non-null value.
      setFeedbackOptions((List<FeedbackOptionDc>)in.readValue(getClass().getClassLoader()));
      setAdditionalComments((String)in.readValue(getClass().getClassLoader()));
      setVaUserId((String)in.readValue(getClass().getClassLoader()));
  }
  
  /**
   * The no-argument constructor leaves all three fields null.
   */
  public SubmitFeedbackDc() {
      super();
  }

}
