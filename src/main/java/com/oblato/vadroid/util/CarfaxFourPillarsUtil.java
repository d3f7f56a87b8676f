/*
 * Fills a view's four Carfax summary icons (accidents, service records, owners and vehicle use)
 * from a report, and decides whether Carfax should be shown at all. setIcons maps each report
 * category to a drawable, using the not-available icon when the report or that category is null,
 * and only toggles the view's visibility when Carfax is disabled. isShowCarfax combines entity
 * settings, read through the app-wide enrollment, with the session's Carfax access and the
 * presence of a report.
 */
package com.oblato.vadroid.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.auctions.NewCarfaxReport;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.settings.CarfaxAutoPurchase;

public class CarfaxFourPillarsUtil {

	/**
	 * The view must contain all five ids looked up here, since each found child is used without a
	 * null check.
	 */
	public static void setIcons(View view, NewCarfaxReport carfaxReport, boolean isCarfaxEnabled) {
        ImageView accidentsIcon = (ImageView) view.findViewById(R.id.carfax_accidents_icon);
        ImageView serviceRecordsIcon = (ImageView) view.findViewById(R.id.carfax_service_records_icon);
        TextView numServiceRecs = (TextView) view.findViewById(R.id.carfax_num_service_records);
        ImageView numberOfOwnersIcon = (ImageView) view.findViewById(R.id.carfax_num_owners_icon);
        ImageView vehicleUseIcon = (ImageView) view.findViewById(R.id.carfax_vehicle_use_icon);

        // When disabled, no child is touched and only the parent is hidden, so the icons keep
        // whatever images they had before.
        if (isCarfaxEnabled){
            if (carfaxReport != null && carfaxReport.getCarfaxAccidents() != null) {
                switch (carfaxReport.getCarfaxAccidents()) {
                    // No Accidents / Damage Reported
                    case NO_ACCIDENT_DAMAGE:
                        accidentsIcon.setImageResource(R.drawable.carfax_check);
                        break;
                    // ACCIDENT_NO_DAMAGE falls through to MINOR_DAMAGE, so both show the
                    // minor-damage icon.
                    case ACCIDENT_NO_DAMAGE:
                    case MINOR_DAMAGE:
                        accidentsIcon.setImageResource(R.drawable.carfax_minor_damage);
                        break;
                    case ACCIDENT_DAMAGE:
                        accidentsIcon.setImageResource(R.drawable.carfax_accident);
                        break;
                    case MAJOR_DAMAGE:
                        accidentsIcon.setImageResource(R.drawable.carfax_alert);
                        break;
                    case UNKNOWN__ACCIDENTS:
                        accidentsIcon.setImageResource(R.drawable.carfax_na);
                        break;
                    // Any accident value not listed leaves the icon's previous image unchanged.
                    default:
                        break;
                }
            } else {
                accidentsIcon.setImageResource(R.drawable.carfax_na);
            }

            if (carfaxReport != null && carfaxReport.getCarfaxServiceRecords() != null) {
               switch (carfaxReport.getCarfaxServiceRecords()){
                    // Number of Service Records
                    case SERVICE_RECORDS:
                        serviceRecordsIcon.setImageResource(R.drawable.carfax_service);
                        // The count text is visible only in this case; every other handled branch
                        // hides it.
                        numServiceRecs.setVisibility(View.VISIBLE);
                        Integer numOfServiceRecords = carfaxReport.getCarfaxNumOfServiceRecs();
                        // A missing count shows "0" instead of an empty label, for example null
                        // gives "0" and 7 gives "7".
                        numServiceRecs.setText(numOfServiceRecords != null ? numOfServiceRecords.toString() : "0");
                        break;
                    // Regular Oil Changes
                    case REGULAR_OIL_CHANGES:
                        serviceRecordsIcon.setImageResource(R.drawable.carfax_maintained);
                        numServiceRecs.setVisibility(View.GONE);
                        break;
                    case UNKNOWN__SERVICE_RECORDS:
                        serviceRecordsIcon.setImageResource(R.drawable.carfax_na);
                        numServiceRecs.setVisibility(View.GONE);
                        break;
                    // Any other value leaves both the icon and the count's visibility as they
                    // were.
                    default:
                        break;
                }
            } else {
                serviceRecordsIcon.setImageResource(R.drawable.carfax_na);
                // Hiding the count here keeps a number from an earlier call from staying next to
                // the not-available icon.
                numServiceRecs.setVisibility(View.GONE);
            }

            if (carfaxReport != null && carfaxReport.getCarfaxOwners() != null) {
                switch (carfaxReport.getCarfaxOwners()) {
                    // Each of the three owner values has its own drawable, and the unknown value
                    // shares the not-available one.
                    case OWNER1:
                        numberOfOwnersIcon.setImageResource(R.drawable.carfax_owner1);
                        break;
                    case OWNER2:
                        numberOfOwnersIcon.setImageResource(R.drawable.carfax_owner2);
                        break;
                    case OWNER3:
                        numberOfOwnersIcon.setImageResource(R.drawable.carfax_owner3);
                        break;
                    case UNKNOWN__OWNERS:
                        numberOfOwnersIcon.setImageResource(R.drawable.carfax_na);
                        break;
                    default:
                        break;
                }
            } else {
                numberOfOwnersIcon.setImageResource(R.drawable.carfax_na);
            }

            if (carfaxReport != null && carfaxReport.getCarfaxVehicleUse() != null) {
                switch (carfaxReport.getCarfaxVehicleUse()) {
                    case PERSONAL_USE:
                        vehicleUseIcon.setImageResource(R.drawable.carfax_personal);
                        break;
                    case TAXI_USE:
                        vehicleUseIcon.setImageResource(R.drawable.carfax_taxi);
                        break;
                    case RENTAL_USE:
                        vehicleUseIcon.setImageResource(R.drawable.carfax_rental);
                        break;
                    case COMMERCIAL_USE:
                        vehicleUseIcon.setImageResource(R.drawable.carfax_commercial);
                        break;
                    case CORPORATE_USE:
                        vehicleUseIcon.setImageResource(R.drawable.carfax_corporate);
                        break;
                    // These four uses have no drawable of their own and fall through to the
                    // generic icon.
                    case MULTIPLE_USE:
                    case GOVERNMENT_USE:
                    case NON_PROFIT_USE:
                    case LEASE_USE:
                        vehicleUseIcon.setImageResource(R.drawable.carfax_generic);
                        break;
                    case UNKNOWN__VEHICLE_USE:
                        vehicleUseIcon.setImageResource(R.drawable.carfax_na);
                        break;
                    default:
                        break;
                }
            } else {
                vehicleUseIcon.setImageResource(R.drawable.carfax_na);
            }

            // The view is made visible only after all four icons are set.
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Carfax is shown only when the entity settings allow it, the session has Carfax access
     * and a report is available.
     */
    public static boolean isShowCarfax(final SessionContext sessionContext,
            final NewCarfaxReport carfaxReport) {
        // Stays false unless every condition in the test below holds.
        boolean showCarfax = false;
        Enrollment.Settings settings = AppFactory.get().provideEnrollment().getEntitySettings();
        // The numeric arguments are setting keys passed as they stand; the auto-purchase setting
        // must differ from NEW's serialized ordinal. The settings are read before the null checks
        // on the session and report.
        if (settings.getBoolean(207)
                && settings.getInteger(440) != CarfaxAutoPurchase.NEW.getSerializedOrdinal()
                && settings.getBoolean(610) && sessionContext != null
                && sessionContext.getHasAccessToCarfax() && carfaxReport != null) {
            showCarfax = true;
        }
        return showCarfax;
    }
}
