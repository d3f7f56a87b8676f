/*
 * Converts auction listing lists into the list-wrapper model that matches their concrete listing
 * type, recording the row count and whether any listing has an image.
 */
package com.oblato.vadroid.util;

import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.auctions.AuctionVehicle;
import com.oblato.vadroid.model.auctions.AuctionVehicleList;
import com.oblato.vadroid.model.omni.BuyListVehicles;
import com.oblato.vadroid.model.omni.OmniAuctionListing;

import java.util.ArrayList;
import java.util.List;

public class AuctionListingHelper {
  /**
   * Copies the elements into a new ArrayList typed to the base class; a null input returns null.
   */
  public static ArrayList<AuctionListing> convertAuctionListingList(List<? extends AuctionListing> auctionListings) {
    if (auctionListings != null) {
      return new ArrayList<AuctionListing>(auctionListings);
    } else{
      return null;
    }
  }

  /**
   * Only the first element decides the wrapper type, AuctionVehicle or OmniAuctionListing. The
   * result is null for a null or empty list, or when the first element is neither type.
   */
  public static AuctionListingList createListingList(List<AuctionListing> auctionListings){
    boolean isListNotEmpty = auctionListings != null && auctionListings.size() > 0;
    AuctionListingList listingList = null;

    if(isListNotEmpty){
      AuctionListing firstListing = auctionListings.get(0);
      if(firstListing instanceof AuctionVehicle)
        listingList = new AuctionVehicleList();
      else if(firstListing instanceof OmniAuctionListing)
        listingList = new BuyListVehicles();

      boolean hasImages = false;
      for(AuctionListing auctionListing : auctionListings){
        // Stops at the first listing that has an image; one listing with an image is enough to set
        // hasImages.
        if(auctionListing.getHasImage()){
          hasImages = true;
          break;
        }
      }

      if(listingList != null) {
        listingList.setVehiclesList(auctionListings);
        // The total row count is simply the size of the given list.
        listingList.setTotalRowCount(auctionListings.size());
        listingList.setHasImages(hasImages);
      }
    }
    return listingList;
  }
}
