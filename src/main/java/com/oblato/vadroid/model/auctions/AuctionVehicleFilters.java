/*
 * Holds the filter settings for an auction vehicle search, extending the generated filter data
 * class with four local flags: show filtered vehicles, show all auctions, cross-auction mode and
 * search-similar mode. The flags are written to a Parcel after the superclass fields in a fixed
 * order and read back in that same order. getUserFiltersCount tallies the active user-set filters.
 * Cross-auction mode hides the distance filter, and hides the odometer and ECR grade filters
 * unless search-similar is on. Max miles per year is stored as an exclude flag plus a value, which
 * its setter keeps in step.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionVehicleFiltersDC;
import com.oblato.vadroid.model.IsSortable;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class AuctionVehicleFilters extends AuctionVehicleFiltersDC implements IsSortable {
    public static final int DISTANCE_ALL = 10000;

    /**
     * A new instance starts with both show flags true and both mode flags false.
     */
    private boolean showFilteredVehicles = true;
    private boolean showAllAuctions = true;
    private boolean crossAuction = false;
    private boolean searchSimilar = false;

	public AuctionVehicleFilters(){
		super();
	}

    public static final Parcelable.Creator<AuctionVehicleFilters> CREATOR = new Parcelable.Creator<AuctionVehicleFilters>() {
        public AuctionVehicleFilters createFromParcel(Parcel in) {
            return new AuctionVehicleFilters(in);
        }

        public AuctionVehicleFilters[] newArray(int size) {
            return new AuctionVehicleFilters[size];
        }
    };

    /**
     * Reads the four flags after the superclass fields, in exactly the order writeToParcel writes
     * them; reordering either side shifts every value.
     */
    public AuctionVehicleFilters(Parcel in) {
        super(in);
        showFilteredVehicles = ParcelableHelper.readBoolean(in);
        showAllAuctions = ParcelableHelper.readBoolean(in);
        crossAuction = ParcelableHelper.readBoolean(in);
        searchSimilar = ParcelableHelper.readBoolean(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        ParcelableHelper.writeBoolean(out, getShowFilteredVehicles());
        ParcelableHelper.writeBoolean(out, getShowAllAuctions());
        ParcelableHelper.writeBoolean(out, crossAuction);
        ParcelableHelper.writeBoolean(out, searchSimilar);
    }
	
	public boolean getShowFilteredVehicles() {
		return showFilteredVehicles;
	}
	
	/**
	 * Fires a change event only when the value actually changes.
	 */
	public void setShowFilteredVehicles(boolean show) {
		boolean oldShow = showFilteredVehicles;
		if (!ObjectUtils.equals(Boolean.valueOf(oldShow), Boolean.valueOf(show))) {
			showFilteredVehicles = show;
			firePropertyChange("showFilteredVehicles", oldShow, show);
		}
	}
	
	public boolean getShowAllAuctions() {
		return showAllAuctions;
	}
	
	public void setShowAllAuctions(boolean show) {
		boolean oldShow = this.showAllAuctions;
		if (oldShow != show) {
			this.showAllAuctions = show;
			firePropertyChange("showAllAuctions", oldShow, show);
		}
	}

    /**
     * Counts one for each set option, plus one per Carfax filter entry and one per positive
     * condition filter. Example: not cross-auction, max distance set, only favorites true, two
     * Carfax entries and condition filters [0, 3, null] give 1 + 1 + 2 + 1 = 5.
     */
    public int getUserFiltersCount() {

        // Distance counts only outside cross-auction mode, even when search-similar is on.
        int userFiltersCount = (!isCrossAuction() && getMaxDistance() != null) ? 1 : 0;

        if (Boolean.TRUE.equals(getOnlyRecommended()))
            userFiltersCount++;

        if (StringUtils.isNotBlank(getDriveTrain()))
            userFiltersCount++;

        if (Boolean.TRUE.equals(getOnlyFavorites()))
            userFiltersCount++;

        if (Boolean.TRUE.equals(getOnlyMyFavorites()))
            userFiltersCount++;

        if (Boolean.TRUE.equals(getHideExpiredFavorites()))
            userFiltersCount++;

        if (Boolean.TRUE.equals(getSuppressDislike()))
            userFiltersCount++;

        if (getMinBidLimit() != null)
            userFiltersCount++;

        if (getMaxBidLimit() != null)
            userFiltersCount++;

        if (Boolean.TRUE.equals(getBidHigherThanLimit()))
            userFiltersCount++;

        if (getMaxMilesPerYear() != null)
            userFiltersCount++;

        // In cross-auction mode the odometer limit counts only when search-similar is also on; the
        // ECR grade check below follows the same rule.
        if ((!isCrossAuction() || searchSimilar) && getMaxOdometer() != null)
            userFiltersCount++;

        // A NO_GRADE stocking grade counts as no filter.
        if (getMinStockingGrade() != null && getMinStockingGrade() != ProvisionGrade.NO_GRADE)
            userFiltersCount++;

        if ((!isCrossAuction() || searchSimilar) && getMinEcrGrade() != null)
            userFiltersCount++;

        if (Boolean.TRUE.equals(getNoEcrGrade()))
            userFiltersCount++;

        if (Boolean.TRUE.equals(getOnlyPositiveAction()))
            userFiltersCount++;

        // Each Carfax entry counts separately, so an empty list adds zero.
        if (getCarfaxFilters() != null)
            userFiltersCount += getCarfaxFilters().size();

        // Null, zero and negative entries are skipped; only positive values count.
        List<Integer> conditionFilters = getConditionFilters();
        if (conditionFilters != null) {
            for (Integer conditionFilter : conditionFilters) {
                if (conditionFilter != null && conditionFilter > 0)
                    userFiltersCount++;
            }
        }

        return userFiltersCount;
    }

	/**
	 * Keeps the exclude flag and the value in step: a non-null value turns exclusion on, and null
	 * turns it off and clears the value.
	 */
	public void setMaxMilesPerYear(Integer milesPerYear) {
        if (milesPerYear != null) {
            setExcludeHighMiles(true);
            setMilesPerYear(milesPerYear);
        } else {
            setExcludeHighMiles(false);
            setMilesPerYear(null);
        }
    }

    /**
     * Returns the value only when exclusion is on, so a stored value with the flag off reads as
     * null.
     */
    public Integer getMaxMilesPerYear() {
	    if (getMilesPerYear() != null && getExcludeHighMiles())
	        return getMilesPerYear();
        return null;
    }

    public boolean isCrossAuction() {
        return crossAuction;
    }

    /**
     * A plain setter with no change event, unlike the two show flags.
     */
    public void setCrossAuction(boolean crossAuction) {
        this.crossAuction = crossAuction;
    }

    public boolean isSearchSimilar() {
        return searchSimilar;
    }

    public void setSearchSimilar(boolean searchSimilar) {
        this.searchSimilar = searchSimilar;
    }

    /**
     * Adds only showFilteredVehicles to the superclass check. The other three local flags are
     * ignored, so filters that differ only in show-all, cross-auction or search-similar compare
     * equal.
     */
    @Override
	public boolean equals(Object o) {
		return super.equals(o) && ((AuctionVehicleFilters)o).getShowFilteredVehicles() == getShowFilteredVehicles();
	}

	/**
	 * Mixes in the same single flag that equals compares, so equal objects still hash equally.
	 */
	@Override
	public int hashCode() {
		return super.hashCode() * 7 + (showFilteredVehicles ? 0 : 1) * 13;
	}
}
