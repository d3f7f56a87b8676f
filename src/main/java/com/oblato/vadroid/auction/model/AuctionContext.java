/*
 * Observable holder for a list of VehicleAtAuction entries, the device location and the selected
 * entry. Setting the list or the location re-sorts the list in place by distance from the location
 * and then selects its first entry. Each setter fires property-change events only when the value
 * actually changes. Derived flags (loaded, empty, more than one, favorite level) are computed from
 * the list and fired with it, so bound views update together.
 */
package com.oblato.vadroid.auction.model;

import android.location.Location;

import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.gen.GeoLocationDC;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.util.LocationHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class AuctionContext extends ObservableBean {
    private List<VehicleAtAuction> auctions;

    public void setAuctions(List<VehicleAtAuction> newAuctions) {
        List<VehicleAtAuction> oldAuctions = this.auctions;
        // ObjectUtils.equals is null-safe and uses List.equals, so passing a list with the same
        // elements in the same order does nothing: no events and no re-sort.
        if (!ObjectUtils.equals(newAuctions, oldAuctions)) {
            this.auctions = newAuctions;
            firePropertyChange("auctions", oldAuctions, newAuctions);
            // Each derived flag is fired with its value for both the old and the new list; for
            // example, replacing a null list with a one-element list fires hasAuctionData from
            // false to true.
            firePropertyChange("hasAuctionData", getHasAuctionData(oldAuctions), getHasAuctionData(newAuctions));
            firePropertyChange("hasNoAuctionData", getHasNoAuctionData(oldAuctions), getHasNoAuctionData(newAuctions));
            firePropertyChange("auctionDataNotLoaded", getAuctionDataNotLoaded(oldAuctions), getAuctionDataNotLoaded(newAuctions));
            firePropertyChange("hasOtherAuctions", getHasOtherAuctions(oldAuctions), getHasOtherAuctions(newAuctions));
            firePropertyChange("favoriteLevel", getFavoriteLevel(oldAuctions), getFavoriteLevel(newAuctions));
            // Runs after the list events, so the selectedAuction change is fired last and reflects
            // the sorted order.
            findSelectedVehicle();
        }
    }

    public List<VehicleAtAuction> getAuctions() {
        return this.auctions;
    }

    private Location location;

    public void setLocation(Location newLocation) {
        Location oldLocation = this.location;

        if (!ObjectUtils.equals(newLocation, oldLocation)) {
            this.location = newLocation;

            firePropertyChange("location", oldLocation, newLocation);

            // A new location re-sorts the current list and may change which entry is selected.
            findSelectedVehicle();
        }
    }

    private VehicleAtAuction selectedAuction;

    public void setSelectedAuction(VehicleAtAuction newSelectedAuction) {
        VehicleAtAuction oldSelectedAuction = this.selectedAuction;

        if (!ObjectUtils.equals(newSelectedAuction, oldSelectedAuction)) {
            this.selectedAuction = newSelectedAuction;

            firePropertyChange("selectedAuction", oldSelectedAuction, newSelectedAuction);
        }
    }

    public VehicleAtAuction getSelectedAuction() {
        return this.selectedAuction;
    }

    private void findSelectedVehicle() {
        // Sort auctions nearest first; sites without a geo location go last.
        if ((this.location != null) && (this.auctions != null)) {
            // Collections.sort reorders the very list passed to setAuctions, so callers holding
            // that list see the new order.
            Collections.sort(this.auctions, new Comparator<VehicleAtAuction>() {
                private Location newLocation(AuctionSite site) {
                    Object geoLocation;

                    if (site != null) {
                        geoLocation = site.getGeoLocation();
                    } else {
                        geoLocation = null;
                    }

                    if (geoLocation == null) {
                        return null;
                    }

                    // The provider string only labels the Location; only latitude and longitude
                    // matter for the distance check.
                    Location siteLocation = new Location("NONE");

                    siteLocation.setLatitude(((GeoLocationDC) geoLocation).getLatitude());
                    siteLocation.setLongitude(((GeoLocationDC) geoLocation).getLongitude());

                    return siteLocation;
                }

                public int compare(VehicleAtAuction auction1, VehicleAtAuction auction2) {
                    Location location1 = newLocation(auction1.getAuctionSite());
                    Location location2 = newLocation(auction2.getAuctionSite());

                    int result;

                    if ((location1 == null) && (location2 == null)) {
                        result = 0;
                    } else if (location1 == null) {
                        // Any positive value sorts the same way; 1000 places an entry without
                        // coordinates after one that has them.
                        result = 1000;
                    } else if (location2 == null) {
                        result = -1000;
                    } else {
                        double distance1 = LocationHelper.getDistance(location1, AuctionContext.this.location);
                        double distance2 = LocationHelper.getDistance(location2, AuctionContext.this.location);

                        // signum reduces the distance gap to -1, 0 or 1, so the int cast cannot
                        // truncate a fractional gap to 0; for example, 5.2 and 3.1 give 1, and
                        // auction2 sorts first.
                        result = (int) Math.signum(distance1 - distance2);
                    }

                    return result;
                }
            });
        }

        // Selection happens even when no sort ran: with a null location the first entry in the
        // list's current order is chosen, and a null or empty list selects null.
        setSelectedAuction((this.auctions != null) && (this.auctions.size() > 0) ? this.auctions.get(0) : null);
    }

    private boolean getHasAuctionData(List<VehicleAtAuction> list) {
        return (list != null) && (list.size() > 0);
    }

    /**
     * A null list counts as not loaded rather than empty, so this is false for null and true only
     * for an empty list.
     */
    private boolean getHasNoAuctionData(List<VehicleAtAuction> list) {
        return (list != null) && (list.size() == 0);
    }

    public boolean getHasAuctionData() {
        return getHasAuctionData(this.auctions);
    }

    public boolean getHasNoAuctionData() {
        return getHasNoAuctionData(this.auctions);
    }

    public boolean getAuctionDataNotLoaded() {
        return getAuctionDataNotLoaded(this.auctions);
    }

    /**
     * True only when the list holds more than one entry.
     */
    private boolean getHasOtherAuctions(List<VehicleAtAuction> list) {
        return (list != null) && (list.size() > 1);
    }

    public boolean getHasOtherAuctions() {
        return getHasOtherAuctions(this.auctions);
    }

    public int getFavoriteLevel() {
        return getFavoriteLevel(this.auctions);
    }

    /**
     * Reads the level from the first entry only and returns 0 for a null or empty list.
     */
    private int getFavoriteLevel(List<VehicleAtAuction> list) {
        int level = 0;

        if ((list != null) && (list.size() > 0)) {
            level = 	list.get(0).getFavoriteLevel();
        }

        return level;
    }

    /**
     * Writes the level to every entry, so the first-entry read in getFavoriteLevel returns it; a
     * null list is ignored.
     */
    public void setFavoriteLevel(int favoriteLevel) {
        if (this.auctions != null) {
            for (VehicleAtAuction auction : this.auctions) {
                auction.setFavoriteLevel(favoriteLevel);
            }
        }
    }

    private boolean getAuctionDataNotLoaded(List<VehicleAtAuction> list) {
        return list == null;
    }
}
