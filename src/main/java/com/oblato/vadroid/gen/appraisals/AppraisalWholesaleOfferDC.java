/*
 * Represents one wholesale offer in an appraisal: an id, a price guide, a wholesaler, a comment, a
 * numeric value and a selection flag, mapped from JSON keys such as ItemValue and IsSelected. Each
 * setter changes and announces a field only when the new value differs by equals. equals and
 * hashCode span all six fields. The Parcel constructor reads them back in the sequence
 * writeToParcel writes them, mixing plain Parcel calls with ParcelableHelper calls.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.ExitStrategyWholesaler;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalWholesaleOfferDC extends ObservableBean implements Parcelable {
  @SerializedName("Id")
  private String id;
  @SerializedName("PriceGuide")
  private PriceGuideType priceGuide;
  @SerializedName("Wholesaler")
  private ExitStrategyWholesaler wholesaler;
  @SerializedName("ItemComment")
  private String itemComment;
  /**
   * Boxed so that an offer with no value stays null instead of 0.0.
   */
  @SerializedName("ItemValue")
  private Double itemValue;
  @SerializedName("IsSelected")
  private boolean isSelected;
  
  public AppraisalWholesaleOfferDC() {
  }
  
  public String getId() {
    return id;
  }
  
  public void setId(String id) {
    String oldId = this.id;
    if (!ObjectUtils.equals(oldId, id)) {
      this.id = id;
      firePropertyChange("id", oldId, id);
    }
  }
  
  public PriceGuideType getPriceGuide() {
    return priceGuide;
  }
  
  public void setPriceGuide(PriceGuideType priceGuide) {
    PriceGuideType oldPriceGuide = this.priceGuide;
    if (!ObjectUtils.equals(oldPriceGuide, priceGuide)) {
      this.priceGuide = priceGuide;
      firePropertyChange("priceGuide", oldPriceGuide, priceGuide);
    }
  }
  
  public ExitStrategyWholesaler getWholesaler() {
    return wholesaler;
  }
  
  public void setWholesaler(ExitStrategyWholesaler wholesaler) {
    ExitStrategyWholesaler oldWholesaler = this.wholesaler;
    if (!ObjectUtils.equals(oldWholesaler, wholesaler)) {
      this.wholesaler = wholesaler;
      firePropertyChange("wholesaler", oldWholesaler, wholesaler);
    }
  }
  
  public String getItemComment() {
    return itemComment;
  }
  
  public void setItemComment(String itemComment) {
    String oldItemComment = this.itemComment;
    if (!ObjectUtils.equals(oldItemComment, itemComment)) {
      this.itemComment = itemComment;
      firePropertyChange("itemComment", oldItemComment, itemComment);
    }
  }
  
  public Double getItemValue() {
    return itemValue;
  }
  
  public void setItemValue(Double itemValue) {
    Double oldItemValue = this.itemValue;
    // Double.equals decides here, so NaN replacing NaN fires nothing, while -0.0 replacing 0.0
    // counts as a change.
    if (!ObjectUtils.equals(oldItemValue, itemValue)) {
      this.itemValue = itemValue;
      firePropertyChange("itemValue", oldItemValue, itemValue);
    }
  }
  
  public boolean getIsSelected() {
    return isSelected;
  }
  
  public void setIsSelected(boolean isSelected) {
    boolean oldIsSelected = this.isSelected;
    if (!ObjectUtils.equals(oldIsSelected, isSelected)) {
      this.isSelected = isSelected;
      firePropertyChange("isSelected", oldIsSelected, isSelected);
    }
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AppraisalWholesaleOfferDC)) {
      return false;
    }
    AppraisalWholesaleOfferDC rhs = (AppraisalWholesaleOfferDC) obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.id, rhs.id);
    builder.append(this.priceGuide, rhs.priceGuide);
    builder.append(this.wholesaler, rhs.wholesaler);
    builder.append(this.itemComment, rhs.itemComment);
    // The same Double.equals rule applies, so two offers with values 0.0 and -0.0 are unequal.
    builder.append(this.itemValue, rhs.itemValue);
    builder.append(this.isSelected, rhs.isSelected);
    return builder.isEquals();
  }
  
  @Override
  public int hashCode() {
    // Every field feeds the hash in declaration order; a Double contributes its own hashCode and a
    // boolean adds 0 for true or 1 for false. An all-null, unselected offer therefore hashes to
    // 211 * 309^6 + 1, with int wrap-around.
    HashCodeBuilder builder = new HashCodeBuilder(211, 309);
    builder.append(this.id);
    builder.append(this.priceGuide);
    builder.append(this.wholesaler);
    builder.append(this.itemComment);
    builder.append(this.itemValue);
    builder.append(this.isSelected);
    return builder.toHashCode();
  }
  
  protected AppraisalWholesaleOfferDC(Parcel in) {
    this.setId(in.readString());
    this.setPriceGuide(ParcelableHelper.readEnum(in, PriceGuideType.class));
    // The wholesaler travels as a nested Parcelable and is rebuilt with this class's loader;
    // writeParcelable accepts null, and readParcelable then returns null.
    this.setWholesaler((ExitStrategyWholesaler) in.readParcelable(getClass().getClassLoader()));
    this.setItemComment(in.readString());
    // writeValue tags the value with its type, so readValue returns a Double or null and the cast
    // holds.
    this.setItemValue((Double) in.readValue(getClass().getClassLoader()));
    this.setIsSelected(ParcelableHelper.readBoolean(in));
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.getId());
    ParcelableHelper.writeEnum(out, this.getPriceGuide());
    // The flags are passed on so the nested wholesaler is written under the same conditions as
    // this offer.
    out.writeParcelable(this.getWholesaler(), flags);
    out.writeString(this.getItemComment());
    out.writeValue(this.getItemValue());
    ParcelableHelper.writeBoolean(out, this.getIsSelected());
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
}
