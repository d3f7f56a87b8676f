/*
 * Looks up the existing appraisals and inventory vehicles that match a VIN, then chooses one
 * action for the result: open an inventory vehicle, open an appraisal, start a new appraisal, or
 * pass the matches on for duplicate resolution. The constructor starts the lookup at once. Its
 * callback hands the response to handleResponse, which filters the matches, finds the newest of
 * each kind, and calls exactly one of the four abstract methods that subclasses implement. A
 * failed lookup calls none of them.
 */
package com.oblato.vadroid.appraisal;

import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.model.EntityRelationship;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.vehiclematch.AppraisalMatch;
import com.oblato.vadroid.model.vehiclematch.InventoryMatch;
import com.oblato.vadroid.model.vehiclematch.VehicleMatches;
import com.oblato.vadroid.net.Cancelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class VinMatcher {
	private boolean allowInventory;
    /**
     * Handle to the pending lookup; handleResponse sets it to null once a response arrives.
     */
    protected Cancelable vinLookupRequest;
    /**
     * Read once when the class loads; when true, appraisals sourced from inventory and all
     * inventory vehicles are dropped from the matches.
     */
    private static boolean isAuctionGenius = VaDroid.ClientType.CLIENT_TYPE == 0;

	public VinMatcher(final String vin, AppraisalApi appraisalApi, final Enrollment enrollment, boolean allowInventory) {
		this.allowInventory = allowInventory;
		vinLookupRequest = appraisalApi.getVinMatches(new ApiCallback<VehicleMatches>() {
			@Override
			public void onResponse(RequestStatus requestStatus, VehicleMatches response) {
				handleResponse(vin, requestStatus, response, enrollment);
			}
		}, vin);
	}

	public abstract void openInventory(String inventoryId);

	public abstract void newAppraisalByVin(String vin);

	public abstract void openAppraisalById(String id);

	public abstract void resolveDuplicates(List<AppraisalMatch> appraisals);

    List<AppraisalMatch> getValidMatchedAppraisals(VehicleMatches vinMatches) {
        List<AppraisalMatch> matchedAppraisals = new ArrayList<AppraisalMatch>();
        if (vinMatches.getAppraisals() != null) {
            for (AppraisalMatch matchedAppraisal : vinMatches.getAppraisals()) {
                // When isAuctionGenius is true, inventory-sourced appraisals are skipped;
                // otherwise every listed appraisal is kept. A null list gives an empty result.
                if (!isAuctionGenius || matchedAppraisal.getSource() != AppraisalSource.INVENTORY) {
                    matchedAppraisals.add(matchedAppraisal);
                }
            }
        }

        return matchedAppraisals;
    }

    List<InventoryMatch> getValidMatchedVehicles(VehicleMatches vinMatches) {
        List<InventoryMatch> matchedVehicles = new ArrayList<InventoryMatch>();
        if (allowInventory && !isAuctionGenius && vinMatches.getInventoryVehicles() != null) {
            // Returns the response's own list rather than a copy, and only when allowInventory is
            // set and isAuctionGenius is false.
            matchedVehicles = vinMatches.getInventoryVehicles();
        }

        return matchedVehicles;
    }

	void handleResponse(String vin, RequestStatus requestStatus, VehicleMatches vinMatches, Enrollment enrollment) {
		vinLookupRequest = null;
		if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
			List<AppraisalMatch> matchedAppraisals = getValidMatchedAppraisals(vinMatches);
			List<InventoryMatch> matchedVehicles = getValidMatchedVehicles(vinMatches);

			// With no usable match of either kind, a new appraisal is started for the VIN.
			if (matchedAppraisals.size() == 0 && matchedVehicles.size() == 0) {
				newAppraisalByVin(vin);
			} else {
				AppraisalMatch mostRecent = null;
				for (AppraisalMatch matchedAppraisal : matchedAppraisals) {
					// The first match is taken, then replaced only by one with a strictly later
					// last-modified date, and only when both dates are present.
					if (mostRecent == null || (matchedAppraisal.getLastModified() != null && mostRecent.getLastModified() != null &&
							matchedAppraisal.getLastModified().compareTo(mostRecent.getLastModified()) > 0)) {
						mostRecent = matchedAppraisal;
					}
				}

				InventoryMatch recentVehicle = null;
				for (InventoryMatch matchedVehicle : matchedVehicles) {
					// Same selection as above, using the inventory date.
					if (recentVehicle == null || (matchedVehicle.getInventoryDate() != null && recentVehicle.getInventoryDate() != null &&
							matchedVehicle.getInventoryDate().compareTo(recentVehicle.getInventoryDate()) > 0)) {
						recentVehicle = matchedVehicle;
					}
				}

				boolean needsResolution = true;
				// A matched inventory vehicle wins over any appraisal, but only if the enrollment
				// has the RADAR_RANK_VEHICLES feature; without it the vehicle plays no part in
				// this choice.
				if (recentVehicle != null && enrollment.hasAccess(Feature.RADAR_RANK_VEHICLES)) {
					String id = recentVehicle.getInventoryId();
					openInventory(id);
					needsResolution = false;
				}
				else if (mostRecent != null) {
					// Only an appraisal from the same dealer that the user can view is opened
					// directly; one that is not completed opens regardless of age.
					if ((mostRecent.getDealerRelationship() == EntityRelationship.SAME && mostRecent.getCanView())) {
						if (mostRecent.getStatus() != AppraisalStatus.COMPLETED) {
							openAppraisalById(mostRecent.getAppraisalId());
							needsResolution = false;
						}
						else {
							/* completed appraisals are reopened only within the configured number of days (entity setting 407) */
							int appraisalDecisionDays = enrollment.getEntitySettings().getInteger(EntitySettings.APPRAISAL_MOBILE_MAX_DAY_SPAN_FOR_AUTO_SELECT);

							// The cast to long comes before the multiplication so that large spans
							// do not overflow int: 30 days gives 2,592,000,000 ms, which is above
							// Integer.MAX_VALUE, and 3 days gives 259,200,000 ms.
							long appraisalDecisionLimitDate = (long) appraisalDecisionDays * 24 * 60 * 60 * 1000;

							Date lastModifiedDate = new Date();
							Date lastModified = mostRecent.getLastModified();
							long lastModifiedDifference = lastModified == null ? Long.MAX_VALUE : lastModifiedDate.getTime() - lastModified.getTime();

							// A completed appraisal is reopened only if it was modified within
							// that window. A missing last-modified date counts as outside it.
							if (lastModifiedDifference < appraisalDecisionLimitDate) {
								openAppraisalById(mostRecent.getAppraisalId());
								needsResolution = false;
							}
						}
					}
				}

				if (needsResolution) {
					// Any case not settled above passes all the filtered appraisals on; this can
					// be an empty list when only inventory vehicles matched.
					resolveDuplicates(matchedAppraisals);
				}
			}
		}
	}

}
