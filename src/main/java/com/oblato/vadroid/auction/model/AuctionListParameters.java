/*
 * Parcelable holder for auction-list query parameters (profile id, search text, a SearchRequest
 * and a saved search id), so they can be passed between Android components; the no-argument
 * constructor leaves every field null.
 */
package com.oblato.vadroid.auction.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.model.omni.SearchRequest;

public class AuctionListParameters
  implements Parcelable
{
  public static final Parcelable.Creator<AuctionListParameters> CREATOR = new Parcelable.Creator<AuctionListParameters>() {
      public AuctionListParameters createFromParcel(Parcel parcel) {
        return new AuctionListParameters(parcel);
      }

      public AuctionListParameters[] newArray(int size) {
        return new AuctionListParameters[size];
      }
    };
  private String profileId;
  private String savedSearchId;
  private SearchRequest request;
  private String search;

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Write order is profileId, search, request, savedSearchId; the Parcel constructor reads in
    // exactly this order, so both must change together.
    parcel.writeString(this.profileId);
    parcel.writeString(this.search);
    parcel.writeParcelable(this.request, flags);
    parcel.writeString(this.savedSearchId);
  }

  public AuctionListParameters(Parcel parcel) {
    this.profileId = parcel.readString();
    this.search = parcel.readString();
    // SearchRequest's class loader is passed so the nested Parcelable's class can be resolved when
    // unparcelling.
    this.request = ((SearchRequest)parcel.readParcelable(SearchRequest.class.getClassLoader()));
    this.savedSearchId = parcel.readString();
  }

  /**
   * Used by callers that fill the fields through setters.
   */
  public AuctionListParameters()
  {
  }

  public int describeContents() {
    return 0;
  }

  public String getProfileId() {
    return this.profileId;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public String getSearch() {
    return this.search;
  }

  public void setSearch(String search) {
    this.search = search;
  }

  public SearchRequest getRequest() {
    return this.request;
  }

  public void setRequest(SearchRequest request) {
    this.request = request;
  }

  public String getSavedSearchId() {
    return this.savedSearchId;
  }

  public void setSavedSearchId(String savedSearchId) {
    this.savedSearchId = savedSearchId;
  }
}
