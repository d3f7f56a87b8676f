/*
 * Handles taps on the navigation list. It maps the tapped row back to a NavigationItemsFragment
 * list item, blocks items the user lacks permission for, and then either runs a runnable item or
 * launches an intent item through the fragment's listener. Intent items also clear a one-time
 * badge flag stored per user in the default shared preferences, and they log an analytics event.
 * Whether child screens close depends on the static previouslyInLiveSales flag, which is shared
 * across clicks.
 */
package com.oblato.vadroid.nav;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.oblato.vadroid.R;
import com.oblato.vadroid.util.AnalyticsLogger;

/**
 * Click listener for navigation items
 */
class NavigationItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationItemsFragment fragment;

    NavigationItemClickListener(NavigationItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int referencedPosition, long l) {
        Adapter a = adapterView.getAdapter();
        NavigationItemsFragment.NavigationListAdapter actualAdapter;
        if (a instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) a;
            actualAdapter = (NavigationItemsFragment.NavigationListAdapter) adapter.getWrappedAdapter();

            // Deduct the number of headers from the index of the selected item to get the correct position in the
            // original adapter's list
            final int numHeaders = adapter.getHeadersCount();
            // Example: with 2 headers, row 5 maps to adapter index 3, while row 1 is below the
            // header count and stays 1.
            referencedPosition = referencedPosition >= numHeaders ? referencedPosition - numHeaders : referencedPosition;
        } else {
            actualAdapter = (NavigationItemsFragment.NavigationListAdapter) a;
        }

        NavigationItemsFragment.ListItem item = actualAdapter.getItem(referencedPosition);

        // Both the visibility and the enablement permission must be held. Otherwise the fragment
        // shows its missing-permission alert and nothing else runs.
        if (!fragment.permission.hasPermission(item.getVisiblityPermission()) ||
                !fragment.permission.hasPermission(item.getEnablementPermission())) {
            fragment.alertMissingPermission(item);
            return;
        }

        if (item instanceof NavigationItemsFragment.RunnableListItem) {
            Runnable runnable = ((NavigationItemsFragment.RunnableListItem) item).getRunnable();
            if (runnable != null) {
                runnable.run();
            } else {
                Log.e(getClass().getSimpleName(), "Intent for position: " + referencedPosition + " is null!!");
            }
        } else if (item instanceof NavigationItemsFragment.BundleIntentListItem) {
            NavigationItemsFragment.BundleIntentListItem intentItem = (NavigationItemsFragment.BundleIntentListItem) item;
            Intent launchIntent = intentItem.getIntent();
            // Clearing the badge text and drawable hides the badge at once. The preference key,
            // the user id followed by new_nav_item, records per user that the item has been seen.
            if (intentItem.getHasInfoBadge()) {
                intentItem.setInfoBadgeDrawable(null);
                intentItem.setInfoBadgeText(null);

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
                String userSuffix = fragment.sessionApi.getActiveSession().getContext().getUser().getId();
                prefs.edit().putBoolean(userSuffix + "new_nav_item", false).apply();
            }

            // Recent items log their index within their group. Other items log the target class
            // name joined with the intent action, and a null action adds nothing.
            if (item instanceof NavigationItemsFragment.RecentItemWrapper) {
                AnalyticsLogger.onEvent(AnalyticsLogger.Category.Navigation,
                        "recent item selected", "Index " + String.valueOf(actualAdapter.getItemIndexInGroup(referencedPosition)));
            } else {
                // The intent must name an explicit component, because getComponent is dereferenced
                // here.
                String className = launchIntent.getComponent().getClassName();
                String action = launchIntent.getAction();
                if (action == null) {
                    action = "";
                }
                AnalyticsLogger.onEvent(AnalyticsLogger.Category.Navigation, "navigation item selected", className + action);
            }

            boolean itemCloseChildren = intentItem.getCloseChildren();
            boolean closeChildren = false;
            // Staying within the live sales section (buy lists, saved searches) never closes child screens
            if (NavigationItemsFragment.previouslyInLiveSales) {
                // Example: when previously in live sales, tapping Buy Lists keeps closeChildren
                // false and the flag set, while any other label clears the flag and uses the
                // item's own closeChildren.
                if(!fragment.getString(R.string.buy_lists).equals(intentItem.getLabel()) && !fragment.getString(R.string.saved_searches).equals(intentItem.getLabel())) {
                    NavigationItemsFragment.previouslyInLiveSales = Boolean.FALSE;
                    closeChildren = itemCloseChildren;
                }
            } else {
                closeChildren = itemCloseChildren;
            }
            // The flag is set only after closeChildren has been decided, so the Live Sales click
            // itself uses the item's own setting.
            if(fragment.getString(R.string.live_sales).equals(intentItem.getLabel())) {
                NavigationItemsFragment.previouslyInLiveSales = Boolean.TRUE;
            }
            // Uses mListener directly rather than getListener, so mListener must already be set
            // when the click arrives.
            fragment.mListener.onNavigationItemClicked(launchIntent, intentItem.getRequestCode(), closeChildren);
        }
    }
}
