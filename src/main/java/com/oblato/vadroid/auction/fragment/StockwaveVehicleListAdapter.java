/*
 * Adapts an auction listing list for a list view, with optional per-vehicle auction header rows
 * and a keyword quick search. setItems writes new vehicles into the list, applies any pending
 * removal, then rebuilds rows with getAllItems. When a quick search is set, the rows go through
 * the Filter; otherwise the view is simply refreshed. Header dates are parsed while rows are built
 * and formatted in getSectionHeaderView.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.util.CrashlyticsHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StockwaveVehicleListAdapter extends AuctionVehicleListAdapter implements Filterable {
    private Filter filter;
    /**
     * displayFormatter renders header dates in the device locale. dateFormat parses listing dates
     * from year-month-day strings.
     */
    private SimpleDateFormat displayFormatter = new SimpleDateFormat("E, MMM d", Locale.getDefault());
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Null means no quick search. updateItems reapplies any non-null value after every data
     * change.
     */
    private String quickSearch = null;
    /**
     * A removal is held here until the next setItems, which applies it once and then clears it.
     */
    private AuctionListing vehicleToRemove = null;

    public StockwaveVehicleListAdapter(Context context, AuctionListingList list, boolean multiAuction, boolean useCheckbox, Callbacks hasInventory) {
        super(context, list, multiAuction, useCheckbox, hasInventory);
    }

    @Override
    protected void setAuctionVehicleList(AuctionListingList list) {
        this.list = list;
        // A null list still reaches setItems, which skips writing vehicles and rebuilds an empty
        // row set.
        this.setItems(list == null ? null : list.getVehiclesList());
    }

    public void filter(String newText) {
        // The text is stored before filtering so that later data changes reapply the same search.
        setQuickSearch(newText);
        getFilter().filter(newText);
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new AuctionListingFilter();
        return filter;
    }

    public void setQuickSearch(String quickSearch) {
        this.quickSearch = quickSearch;
    }

    @Override
    protected void setItems(List<AuctionListing> items) {
        if (list != null)
            list.setVehiclesList(items);
        // The removal runs after the new vehicles are stored, so it acts on the new list.
        // removeAuctionVehicle calls updateItems itself, so rows are then built a second time
        // below.
        if (vehicleToRemove != null) {
            removeAuctionVehicle(vehicleToRemove);
            vehicleToRemove = null;
        }
        updateItems();
    }

    private ArrayList<Object> getAllItems() {
        ArrayList<Object> result;
        // Without lane labels the rows are just the vehicles. With them, every vehicle gets its
        // own header row, so 3 vehicles give 6 rows.
        if (!showLaneInLabel) {
            result = new ArrayList<>(list != null ? list.getVehiclesList().size() : 20);
            if (list != null) {
                result.addAll(list.getVehiclesList());
            }
        } else {
            result = new ArrayList<>(list != null ? 20 + list.getVehiclesList().size() : 20);
            if (list != null) {
                GroupedAuctionVehicleListAdapter.AuctionHeader auctionHeader;
                for (AuctionListing vehicle : list.getVehiclesList()) {
                    Date date = null;
                    try {
                        date = dateFormat.parse(vehicle.getAuctionDate());
                    } catch (Exception e) {
                        // A date that fails to parse is logged and left null, and the header then
                        // shows the unknown-date string.
                        CrashlyticsHelper.logException(new Exception("Date in incorrect format:" + e.getMessage()));
                    }
                    // Listings from "Online" auctions are titled by their provider name instead.
                    String title = "Online".equals(vehicle.getAuctionName()) ? vehicle.getAuctionProviderName() : vehicle.getAuctionName();
                    auctionHeader = new GroupedAuctionVehicleListAdapter.AuctionHeader(title, date);

                    result.add(auctionHeader);

                    result.add(vehicle);
                }
            }
        }
        return result;
    }

    private void updateItems() {
        // The rows are reset to the full set first, so the filter always works from unfiltered
        // data.
        items = getAllItems();
        if (this.quickSearch != null) {
            getFilter().filter(this.quickSearch);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setVehicleToRemove(AuctionListing vehicle) {
        this.vehicleToRemove = vehicle;
    }

    public void removeAuctionVehicle(AuctionListing vehicle) {
        AuctionListing match = null;
        // Matches by id, so an equal-id copy removes the stored listing. If no id matches, null is
        // passed to removeVehicle.
        for (AuctionListing listing : list.getVehiclesList()) {
            if (vehicle.getId().equals(listing.getId())) {
                match = listing;
                break;
            }
        }
        list.removeVehicle(match);
        updateItems();
    }

    @Override
    protected View getSectionHeaderView(SectionHeader section, View convertView, ViewGroup parent) {
        View view = super.getSectionHeaderView(section, convertView, parent);
        // Only an exact AuctionHeader gets date text; other section headers keep the base
        // rendering.
        if (section.getClass() == GroupedAuctionVehicleListAdapter.AuctionHeader.class) {
            GroupedAuctionVehicleListAdapter.AuctionHeader header = (GroupedAuctionVehicleListAdapter.AuctionHeader) section;
            String dateStr = header.getDate() != null ? displayFormatter.format(header.getDate()) : getContext().getString(R.string.unknown_date);
            ((TextView) view.findViewById(android.R.id.text2)).setText(dateStr);
        }
        return view;
    }

    private class AuctionListingFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Filter runs this off the main thread. A null constraint returns every row, while an
            // empty string also keeps every vehicle.
            if (constraint == null) {
                results.values = getAllItems();
            } else {
                results.values = filterVehicles(constraint);
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the main thread and replaces the whole row list.
            items = (List<Object>) results.values;
            notifyDataSetChanged();
        }

        private ArrayList<Object> filterVehicles(CharSequence constraint) {
            ArrayList<Object> output = new ArrayList<>();
            SectionHeader lastHeader = null;
            String lowerConstraint = constraint.toString().toLowerCase();
            // The query is split on runs of spaces, and each keyword must be a substring of some
            // title word. Example: "ford f1" keeps "Ford F150 XL", because "ford" and "f150"
            // match. A leading space yields an empty keyword, which matches every word.
            String[] keywords = lowerConstraint.split(" +");
            ArrayList<Object> source = getAllItems();
            if (source != null)
                for (Object obj : source) {
                    if (obj instanceof SectionHeader) {
                        lastHeader = (SectionHeader) obj;
                    } else {
                        AuctionListing v = (AuctionListing) obj;
                        String vehicleStr = v.getVehicleTitle().toLowerCase();
                        String[] wordsInVehicleStr = vehicleStr.split(" ");

                        Boolean keepVehicle = true;
                        for (String keyword : keywords) {
                            Boolean isContain = false;
                            for (String wordInVehicle : wordsInVehicleStr)
                                isContain = isContain || wordInVehicle.contains(keyword);
                            keepVehicle = keepVehicle && isContain;

                            if (!keepVehicle) break;
                        }

                        if (keepVehicle) {
                            // A header is added only before the first kept vehicle under it, then
                            // cleared so it is not repeated.
                            if (lastHeader != null) {
                                output.add(lastHeader);
                                lastHeader = null;
                            }
                            output.add(v);
                        }
                    }
                }

            return output;
        }
    }
}
