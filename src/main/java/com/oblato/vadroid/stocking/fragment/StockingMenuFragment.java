/*
 * Shows a fixed navigation menu of section headers and entries, and passes each click to the
 * hosting activity. onAttach casts the host to Callback. onCreateView builds the list items, and
 * MenuAdapter renders them with one layout for headers and another for entries. onItemClick maps
 * the clicked item's type to the matching Callback method. A list of auction regions is written to
 * the saved state and read back on recreation.
 */
package com.oblato.vadroid.stocking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.auction.model.AuctionRegion;
import com.oblato.vadroid.lib.fragment.FragmentBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StockingMenuFragment extends FragmentBase implements AdapterView.OnItemClickListener {
    public static final String TAG = StockingMenuFragment.class.getSimpleName();

    /**
     * Bundle key for the region list, written in onSaveInstanceState and read in onCreate.
     */
    private static final String KEY_REGION_LIST = TAG + "_REGION_LIST";
    private MenuAdapter adapter;

    private Callback callback;
    private ArrayList<AuctionRegion> auctionRegions;

    public static StockingMenuFragment newInstance() {
        return new StockingMenuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored only when the fragment is recreated; on first creation the list stays null,
            // and onSaveInstanceState then stores that null.
            auctionRegions = savedInstanceState.getParcelableArrayList(KEY_REGION_LIST);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callback; every selection
        // handler below relies on this field being set.
        callback = (Callback) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.section_list, container, false);
        final ListView list = (ListView) view.findViewById(android.R.id.list);
        // The adapter is kept in a field because onItemClick resolves the clicked position through
        // it.
        list.setAdapter(adapter = createAdapter());
        list.setDivider(null);
        list.setOnItemClickListener(this);
        return view;
    }

    private MenuAdapter createAdapter() {
        return new MenuAdapter(createNavigationItems());
    }

    private List<MenuItem> createNavigationItems() {
        // The order here fixes the positions, e.g. position 0 is the first header, 1 to 3 are the
        // vehicle entries, 4 is the auctions header and 5 to 6 are auction entries; Arrays.asList
        // gives a fixed-size list, which MenuAdapter copies.
        List<MenuItem> items = Arrays.asList(new MenuItem(MenuItemType.HEADER,
                        getString(R.string.my_vehicles)),
                new MenuItem(MenuItemType.SHOPPING_LIST,
                        getString(R.string.shopping_list)),
                new MenuItem(MenuItemType.RECOMMENDATIONS,
                        getString(R.string.recommendations)),
                new MenuItem(MenuItemType.STRATEGY, getString(R.string.strategy)),
                new MenuItem(MenuItemType.HEADER, getString(R.string.auctions)),
                new MenuItem(MenuItemType.ONLINE_AUCTIONS,
                        getString(R.string.online_auctions)),
                new MenuItem(MenuItemType.LIVE_SALES, getString(R.string.live_sales)));
        return items;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_REGION_LIST, auctionRegions);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Header rows (positions 0 and 4) match none of the branches below, so clicking them does
        // nothing.
        final MenuItem menuItem = adapter.getItem(position);
        final MenuItemType type = menuItem.getType();

        if (type == MenuItemType.SHOPPING_LIST) {
            onShoppingListSelected();
        } else if (type == MenuItemType.RECOMMENDATIONS) {
            onRecommendationsSelected();
        } else if (type == MenuItemType.STRATEGY) {
            onStrategySelected();
        } else if (type == MenuItemType.ONLINE_AUCTIONS) {
            onOnlineAuctionSelected();
        } else if (type == MenuItemType.LIVE_SALES) {
            onRegionalAuctionSelected();
        }
    }

    /**
     * Protected hooks let a subclass change what a selection does; by default each one forwards
     * straight to the host's callback.
     */
    protected void onShoppingListSelected() {
        callback.onShoppingListSelected();
    }

    protected void onRecommendationsSelected() {
        callback.onRecommendationsSelected();
    }

    protected void onStrategySelected() {
        callback.onStrategySelected();
    }

    protected void onOnlineAuctionSelected() {
        callback.onOnlineAuctionSelected();
    }

    protected void onRegionalAuctionSelected() {
        callback.onRegionalAuctionSelected();
    }

    @Override
    public String getAnalyticsTitle() {
        // Fixed, untranslated title, unlike getTitleResId which uses a string resource.
        return "Provisioning";
    }

    @Override
    public int getTitleResId() {
        return R.string.provisioning;
    }

    /**
     * The hosting activity must implement this, since onAttach casts the context to it.
     */
    public interface Callback {
        void onShoppingListSelected();

        void onRecommendationsSelected();

        void onStrategySelected();

        void onOnlineAuctionSelected();

        void onRegionalAuctionSelected();
    }

    /**
     * HEADER selects the header layout and the view type 0; every other value gets the item layout
     * and a callback on click.
     */
    private enum MenuItemType {
        HEADER, SHOPPING_LIST, RECOMMENDATIONS, STRATEGY, ONLINE_AUCTIONS, LIVE_SALES
    }

    private static class MenuItem {
        private MenuItemType type;
        private String label;

        public MenuItem(MenuItemType type, String label) {
            this.type = type;
            this.label = label;
        }

        public MenuItemType getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }
    }

    protected class MenuAdapter extends android.widget.BaseAdapter {
        private ArrayList<MenuItem> items;

        public MenuAdapter(List<MenuItem> menuItems) {
            // Copies the input into a resizable ArrayList owned by the adapter.
            items = new ArrayList<MenuItem>(menuItems.size());
            items.addAll(menuItems);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Using the position as the id works here because the item list never changes after
            // construction.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two values returned by getItemViewType, so that ListView only hands
            // back a recycled header view for a header row.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getType() == MenuItemType.HEADER ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MenuItem item = getItem(position);
            // A non-null convertView already has the right layout because view types separate
            // headers from entries, so only the label needs updating.
            if (convertView == null) {
                if (item.getType() == MenuItemType.HEADER) {
                    convertView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.section_list_header, parent, false);
                } else {
                    convertView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.section_list_item, parent, false);
                }
            }
            // Both row layouts must contain a TextView with id text1, or this lookup returns null
            // and setText fails.
            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(item.getLabel());
            return convertView;
        }
    }

}
