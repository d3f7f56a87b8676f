package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.OmniAuctionListing;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents the results of a Saved Search
 */
public class SavedSearchResultsDC extends ObservableBean implements Parcelable {

  /**
   * This is held apart from items, so it is not derived from the list size and can differ from it.
   */
  @SerializedName("TotalRowCount")
  private int totalRowCount;

  @SerializedName("Items")
  private List<OmniAuctionListing> items;

  public SavedSearchResultsDC() {
  }

  /**
   * Gets the totalRowCount value for this SavedSearchResultsDC.
   *
   * @return totalRowCount Total row count
   */
  public int getTotalRowCount() {
    return totalRowCount;
  }

  /**
   * Sets the totalRowCount value for this SavedSearchResultsDC.
   *
   * @param totalRowCount Total row count
   */
  public void setTotalRowCount(int totalRowCount) {
    final int oldValue = this.totalRowCount;
    if (!ObjectUtils.equals(oldValue, totalRowCount)) {
      this.totalRowCount = totalRowCount;
      firePropertyChange("totalRowCount", oldValue, totalRowCount);
    }
  }

  /**
   * Gets the items value for this SavedSearchResultsDC.
   *
   * @return items Vehicles in the search result
   */
  public List<OmniAuctionListing> getItems() {
    return items;
  }

  /**
   * Sets the items value for this SavedSearchResultsDC.
   *
   * @param items Vehicles in the search result
   */
  public void setItems(List<OmniAuctionListing> items) {
    final List<OmniAuctionListing> oldValue = this.items;
    // A list equal by elements keeps the old reference and fires no event. A changed list is
    // stored as passed, without a copy.
    if (!ObjectUtils.equals(oldValue, items)) {
      this.items = items;
      firePropertyChange("items", oldValue, items);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof SavedSearchResultsDC)) {
      return false;
    }

    final SavedSearchResultsDC otherDC = (SavedSearchResultsDC) obj;
    final EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.totalRowCount, otherDC.totalRowCount);
    builder.append(this.items, otherDC.items);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // Both numbers are odd, as HashCodeBuilder requires.
    final HashCodeBuilder builder = new HashCodeBuilder(1723, 499);
    builder.append(this.totalRowCount);
    builder.append(this.items);
    return builder.toHashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  protected SavedSearchResultsDC(Parcel source) {
    // The count comes first, as written. writeValue always boxes it from an int, so the cast never
    // yields null.
    this.setTotalRowCount((Integer) source.readValue(this.getClass().getClassLoader()));
    this.setItems(ParcelableHelper.readList(this.getClass().getClassLoader(), source, OmniAuctionListing.class));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.getTotalRowCount());
    // The list goes last and must stay after the count to match the constructor.
    ParcelableHelper.writeList(dest, this.getItems());
  }
}
