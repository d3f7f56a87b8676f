/*
 * Formats vehicle and auction data into display strings. It builds titles from year, make, model,
 * series and series detail; lane and run-number labels from localized resource strings; and HTML
 * font-tagged label/value pairs. The static initializer resolves the two detail colors once from
 * the context returned by VaDroid.get(), so that context must exist before the class is first
 * used. The overloaded getRunNumber and getLane methods delegate to the fullest variant, which
 * holds all the fallback rules.
 */
package com.oblato.vadroid.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.IsVehicle;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.auctions.CustomAuctionLane;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class VehicleHelper {

    public static final String LABEL_COLOR;

    static {
        Context context = VaDroid.get();
        int labelColorInt = ContextCompat.getColor(context, R.color.vehicle_details_label_text_color);
        labelColorInt = labelColorInt & 0x00FFFFFF;
        LABEL_COLOR = String.format("%06x", labelColorInt);

        int valueColorInt = ContextCompat.getColor(context, R.color.vehicle_details_value_text_color);
        valueColorInt = valueColorInt & 0x00FFFFFF;
        VALUE_COLOR = String.format("%06x", valueColorInt);
    }

    public static final String VALUE_COLOR;

    private static final String LABEL_FORMAT = "<font color='#%s'>%s: </font>";

    private static final String VALUE_FORMAT = "<font color='#%s'>%s</font>";

    /**
     * Passes the year as null rather than the text "null" when it is absent, so it is treated like
     * the other missing parts. The parts are then joined with single spaces after
     * CollectionHelper.removeNulls.
     */
    public static String getVehicleTitle(IsVehicle vehicle) {
        return getNonNullCombination(
                ObjectUtils.toString(vehicle.getModelYear(), (String) null),
                vehicle.getMake(),
                vehicle.getModel(),
                vehicle.getSeries(),
                vehicle.getSeriesDetail());
    }

    public static String getNonNullCombination(String modelYear, String make, String model, String series, String seriesDetail) {
        List<String> strings = new ArrayList<>(5);
        strings.add(modelYear);
        strings.add(make);
        strings.add(model);
        strings.add(series);
        strings.add(seriesDetail);

        return StringUtils.join(CollectionHelper.removeNulls(strings), " ");
    }

    public static String getRunNumber(AuctionListing auctionVehicleDC) {
        if (auctionVehicleDC != null) {
            return getRunNumber(auctionVehicleDC.getLane(), auctionVehicleDC.getRunNumber());
        }
        return null;
    }

    public static String getRunNumber(VehicleAtAuction vehicle) {
        String runNumber = null;
        if (vehicle != null) {
            runNumber = getRunNumber(vehicle.getLane(), vehicle.getRunNumber());
        }
        return runNumber;
    }

    /**
     * Uses whichever of lane and run number are non-empty. Lane "A" with run "12" gives "A - 12".
     * Only run "12" gives the run string, a space, then "12". Only lane "A" gives the lane string,
     * a space, then "A". Neither gives the unknown string.
     */
    public static String getRunNumber(String lane, String runNumber) {
        StringBuilder dataBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(lane)) {
            dataBuilder.append(lane);
        }
        Context context = VaDroid.get();
        if (!TextUtils.isEmpty(runNumber)) {
            if (dataBuilder.length() > 0) {
                dataBuilder.append(" - ");
            } else {
                dataBuilder.append(context.getString(R.string.run));
                dataBuilder.append(" ");
            }
            dataBuilder.append(runNumber);
        } else if (dataBuilder.length() > 0) {
            dataBuilder.insert(0, context.getString(R.string.lane) + " ");
        }

        if (dataBuilder.length() == 0) {
            dataBuilder.append(context.getString(R.string.unknown));
        }

        return dataBuilder.toString();
    }

    /**
     * A null or unknown lane yields the unknown-lane string. A CustomAuctionLane, matched by exact
     * class so that subclasses fall through, shows its bare name. Other lanes get the lane prefix
     * only when suffix is true.
     */
    public static String getLane(Context context, AuctionLane auctionLane, boolean suffix) {
        String lane;
        if (null == auctionLane || auctionLane.getIsUnknownLane()) {
            lane = context.getString(R.string.unknown_lane);
        } else if (auctionLane.getClass() == CustomAuctionLane.class) {
            lane = auctionLane.getName();
        } else {
            lane = suffix ? context.getString(R.string.lane) + " " + auctionLane.getName() : auctionLane.getName();
        }
        return lane;
    }

    public static String getLane(Context context, AuctionLane auctionLane) {
        return getLane(context, auctionLane, false);
    }

    /**
     * Unlike getVehicleTitle, this appends each non-null part followed by a space. A vehicle whose
     * series detail is null therefore gets a title ending in a trailing space.
     */
    public static String formatVehicleTitle(IsVehicle vehicle, Context context) {
        StringBuilder vehicleTitle = new StringBuilder();

        if (vehicle.getModelYear() != null) {
            vehicleTitle.append(vehicle.getModelYear());
            vehicleTitle.append(" ");
        }

        if (vehicle.getMake() != null) {
            vehicleTitle.append(vehicle.getMake());
            vehicleTitle.append(" ");
        }

        if (vehicle.getModel() != null) {
            vehicleTitle.append(vehicle.getModel());
            vehicleTitle.append(" ");
        }

        if (vehicle.getSeries() != null) {
            vehicleTitle.append(vehicle.getSeries());
            vehicleTitle.append(" ");
        }

        if (vehicle.getSeriesDetail() != null) {
            vehicleTitle.append(vehicle.getSeriesDetail());
        }

        return vehicleTitle.toString();
    }

    /**
     * Wraps the label in a label-colored font tag ending in ": " and the text in a font tag of the
     * given color, skipping either when null. The color is six hex digits without '#', since the
     * formats add it.
     */
    public static String formatVehicleDetails(String label, String text, String color) {
        StringBuilder builder = new StringBuilder(125);
        if (label != null) {
            builder.append(formatText(LABEL_FORMAT, LABEL_COLOR, label));
        }
        if (text != null) {
            builder.append(formatText(VALUE_FORMAT, color, text));
        }
        return builder.toString();
    }

    public static String formatVehicleDetails(String label, String text) {
        return formatVehicleDetails(label, text, VALUE_COLOR);
    }

    private static String formatText(String format, String color, String value) {
        return String.format(format, color, value);
    }
}
