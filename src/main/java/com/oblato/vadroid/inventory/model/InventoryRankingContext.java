/*
 * Ranks an inventory vehicle against a competitive set, taking its ranking data from the set and
 * producing display strings that summarize the market search. The constructor forwards the set's
 * changes as this object's "data" and "marketSummary" events, so bound views refresh when the
 * set's data or criteria change. Call detach to stop that forwarding. Label text is read from the
 * application's string resources.
 */
package com.oblato.vadroid.inventory.model;

import android.content.Context;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.gen.competitivesets.CompetitiveSetCriteriaDC;
import com.oblato.vadroid.model.competitivesets.CompetitiveSet;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.priceguides.CompetitiveSetData;
import com.oblato.vadroid.model.priceguides.CompetitiveVehicle;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.view.BoundField;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.ObjectUtils;

public class InventoryRankingContext extends InventoryRankingContextBase {
    private CompetitiveSet compSet;
    private EventPump eventPump;

    public InventoryRankingContext(AuthenticationContext context, InventoryVehicleResponse vehicleWrapper, CompetitiveSet compSet) {
        super(context, vehicleWrapper);

        this.compSet = compSet;
        // A change to the set's "data" property is raised here as "data". A change to either
        // "data" or "criteria" is raised as "marketSummary", because the summary depends on both.
        this.eventPump = new EventPump()
                .pumpEvents(this, "data", compSet, "data")
                .pumpEvents(this, "marketSummary", compSet, "data", "criteria");
    }

    /**
     * Stops forwarding the competitive set events that were wired up in this constructor.
     */
    @Override
    public void detach() {
        eventPump.detach();
    }

    @Override
    public CompetitiveSetData getData() {
        return compSet != null ? compSet.getData() : null;
    }

    /**
     * Fills the market summary label with a distance text, a unit word and a vehicle count. The
     * auto-distance flag wins first. Otherwise a distance of 10000 or more shows the all-distance
     * text, and any other distance is printed with no decimals, with null printed as "0". For
     * example, 50.4 gives "50" and 10000 gives the all-distance text. The unit is kilometers only
     * for a KILOMETERS odometer unit, otherwise miles, including when the unit is null. The count
     * is the plain list size, or 0 when there is no set or data.
     */
    @BoundField
    public String getMarketSummary() {
        Context context = VaDroid.get();
        CompetitiveSetCriteriaDC criteria = compSet != null ? compSet.getCriteria() : null;
        List<CompetitiveVehicle> vehicles = compSet != null && compSet.getData() != null ? compSet.getData().getVehicles() : null;
        Double distance = criteria != null ? criteria.getDistance() : null;
        boolean isAutoDistance = criteria != null && BooleanUtils.isTrue(criteria.getIsAutoDistance());
        boolean isAllDistance = distance != null && distance >= 10000;
        Integer vehicleCount = vehicles != null ? vehicles.size() : null;

        return context.getString(R.string.market_summary_label,
                isAutoDistance ? context.getString(R.string.radar_auto_distance) :
                        isAllDistance ? context.getString(R.string.radar_all_distance) :
                                String.format("%.0f", ObjectUtils.defaultIfNull(distance, 0d)),
                getOdometerUom() == MileageUnit.KILOMETERS ? context.getString(R.string.kilometers) : context.getString(R.string.miles),
                ObjectUtils.defaultIfNull(vehicleCount, 0));
    }

    /**
     * Fills the competitive vehicles label with the number of vehicles in the set's data, or 0
     * when the set, its data or its list is missing.
     */
    @BoundField
    public String getCompetitiveCount() {
        Context context = VaDroid.get();
        List<CompetitiveVehicle> vehicles = compSet != null && compSet.getData() != null ? compSet.getData().getVehicles() : null;
        Integer vehicleCount = vehicles != null ? vehicles.size() : null;

        return context.getString(R.string.competitive_vehicles_label, ObjectUtils.defaultIfNull(vehicleCount, 0));
    }
}
