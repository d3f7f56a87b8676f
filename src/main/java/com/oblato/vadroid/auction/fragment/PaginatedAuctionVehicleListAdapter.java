/*
 * Adds page-by-page loading to the auction vehicle list. The count gets one extra footer slot
 * while the list's total row count exceeds the number of loaded vehicles. getView asks the
 * subclass for the next page in two places: when the row DEFAULT_RELOAD_POINT positions before the
 * end is drawn, and when the footer itself is drawn. The footer has its own view type, numbered
 * after the parent's types. When showLaneInLabel is set, setItems puts an auction header before
 * every vehicle, and getSectionHeaderView writes that header's date into it.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.util.CrashlyticsHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class PaginatedAuctionVehicleListAdapter extends AuctionVehicleListAdapter {
    /**
     * DEFAULT_RELOAD_POINT reuses this value, so the prefetch distance follows the page size.
     */
    public static final Integer DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_RELOAD_POINT = DEFAULT_PAGE_SIZE;
    public static final String OMNI_ONLINE_PROVIDER_KEY = "Online";
    private LayoutInflater inflater;
    /**
     * No locale is passed, so day and month names follow the device's default locale.
     */
    private SimpleDateFormat displayFormatter = new SimpleDateFormat("E, MMM d");


    public PaginatedAuctionVehicleListAdapter(Context context, AuctionListingList list, LayoutInflater inflater, Callbacks callbacks) {
        super(context, list, true, false, callbacks);
        this.inflater = inflater;
    }

    /**
     * Forwards showLaneInLabel to the parent; the first constructor passes false in that slot.
     */
    public PaginatedAuctionVehicleListAdapter(Context context, AuctionListingList list, LayoutInflater inflater, boolean showLaneInLabel, Callbacks callbacks) {
        super(context, list, true, showLaneInLabel, callbacks);
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        if (this.list == null) {
            return 0;
        } else {
            // Example: with 40 vehicles loaded and a total of 100 rows, a parent count of 40
            // becomes 41, and the last slot is the footer; once all 100 are loaded, no slot is
            // added.
            int count = super.getCount();

//      Add extra spot for reload item
            return this.list.getTotalRowCount() > this.list.getVehiclesList().size() ? count + 1 : count;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a count of 41, drawing position 20 requests the next page early and still returns a
        // normal row; the footer branch covers the case where the user reaches the end first.
        if (position == getCount() - 1 - DEFAULT_RELOAD_POINT) {
            onEndOfList();
        } else if (position == getCount() - 1 && this.list.getTotalRowCount() > this.list.getVehiclesList().size()) {
            return createMoreView(convertView, parent);
        }
        return super.getView(position, convertView, parent);
    }

    /**
     * A recycled footer view is reused when given; starting the load at the current vehicle count
     * makes the next page begin right after the last loaded vehicle.
     */
    private View createMoreView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_footer, parent, false);
        }
        loadMoreVehicles(this.list != null ? this.list.getVehiclesList().size() : 0);
        return convertView;
    }

    /**
     * Requests more only while fewer vehicles are loaded than the total, so nothing is requested
     * once the list is complete or when there is no list.
     */
    public void onEndOfList() {
        int currentListSize = this.list != null ? this.list.getVehiclesList().size() : 0;

        if (this.list != null && currentListSize < this.list.getTotalRowCount()) {
            loadMoreVehicles(currentListSize);
        }
    }

    /**
     * Receives the number of vehicles already loaded as the start index; subclasses decide how the
     * next page is obtained.
     */
    abstract void loadMoreVehicles(int startIndex);

    @Override
    protected View getSectionHeaderView(AuctionVehicleListAdapter.SectionHeader sectionHeader, View convertView, ViewGroup parent) {
        View sectionRowView = super.getSectionHeaderView(sectionHeader, convertView, parent);
        // Exact class match, so subclasses of AuctionHeader keep the parent's text2 unchanged.
        if (sectionHeader.getClass() == GroupedAuctionVehicleListAdapter.AuctionHeader.class) {
            GroupedAuctionVehicleListAdapter.AuctionHeader auctionHeader = (GroupedAuctionVehicleListAdapter.AuctionHeader) sectionHeader;
            // A null date comes from a failed parse in setItems and shows the unknown-date string.
            String headerString = (auctionHeader.getDate() != null) ? this.displayFormatter.format(auctionHeader.getDate()) : this.getContext().getString(R.string.unknown_date);
            TextView headerTextView = sectionRowView.findViewById(android.R.id.text2);
            headerTextView.setText(headerString);
        }
        return sectionRowView;
    }

    @Override
    protected void setItems(List<AuctionListing> vehicles) {
        if (!showLaneInLabel) {
            if (this.items == null) {
                this.items = new ArrayList<Object>(vehicles);
            } else {
                this.items.clear();
                this.items.addAll(vehicles);
            }
        } else {
            if (this.items == null) {
                this.items = new ArrayList<>(vehicles != null ? (20 + vehicles.size()) : 20);
            } else {
                this.items.clear();
            }

            if (vehicles != null) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                // Each vehicle gets its own header, so 3 vehicles give 6 items: header, vehicle,
                // header, vehicle, header, vehicle.
                for (AuctionListing a : vehicles) {
                    Date auctionDate = null;
                    try {
                        // Expects yyyy-MM-dd; a bad value is logged and leaves auctionDate null
                        // instead of failing the whole list.
                        auctionDate = dateFormat.parse(a.getAuctionDate());
                    } catch (ParseException e) {
                        CrashlyticsHelper.logException(new ParseException("Date in incorrect format", e.getErrorOffset()));
                    }
                    // Listings whose auction name equals the Online key are labelled with their
                    // provider name instead.
                    String auctionNameStr = OMNI_ONLINE_PROVIDER_KEY.equals(a.getAuctionName()) ? a.getAuctionProviderName() : a.getAuctionName();
                    GroupedAuctionVehicleListAdapter.AuctionHeader header = new GroupedAuctionVehicleListAdapter.AuctionHeader(auctionNameStr, auctionDate);
                    this.items.add(header);
                    this.items.add(a);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the parent's count, one past its last row, and takes the next free
        // type number: if the parent has types 0 and 1, the footer gets 2, which is why
        // getViewTypeCount adds one.
        if (position == super.getCount()) {
            return super.getViewTypeCount();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount() + 1;
    }

}
