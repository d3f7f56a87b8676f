/*
 * Builds the drawer list from the active session's governed features: fixed sections filtered by
 * visibility permission, the server's recent items, an account section and a logout row, all drawn
 * by one adapter with header and item view types. Focusing or tapping the header's search box
 * enters search mode. Typing leads to a SearchRunnable calling quickSearch, which cancels any
 * pending request and puts the answer in place of the sections. hideQuickSearch leaves the mode
 * and rebuilds. onPanelOpened refreshes the recent items and the task count that badges the
 * appraisals row. updateNavItems declines to rebuild while search text is present, so a refresh
 * does not wipe results.
 */
package com.oblato.vadroid.nav;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.activity.AppraisalSaveErrorActivity;
import com.oblato.vadroid.activity.FeedbackActivity;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.activity.SettingsActivity;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.activity.admin.AdminActivity;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.activity.AuctionSelectionActivity;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.auction.activity.SortedAuctionVehicleListActivity;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.activity.InventoryFiltersActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.QuickSearch;
import com.oblato.vadroid.model.QuickSearchFilters;
import com.oblato.vadroid.model.appraisals.AppraisalListItem;
import com.oblato.vadroid.model.auctions.QuickSearchAuctionVehicle;
import com.oblato.vadroid.model.configuration.MenuConfiguration;
import com.oblato.vadroid.model.inventory.QuickSearchInventoryListItem;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.recentitem.net.MenuItemApi;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.stocking.activity.ProvisioningActivity;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer: a quick search box over the app's sections (each shown when its governed feature
 * allows it), the recent items and, while searching, the quick search results. Clicks go through
 * NavigationItemClickListener to the host's NavigationListListener.
 */
public class NavigationItemsFragment extends FragmentBase {

    /** Quick search results asked for at once. */
    private static final int QUICK_SEARCH_PAGE_SIZE = 10;

    /** Whether the last drawer click opened Live Sales; see NavigationItemClickListener. */
    static Boolean previouslyInLiveSales = Boolean.FALSE;

    /**
     * These are resolved from AppFactory when the fragment object is constructed, including when
     * the system recreates it, so the factory must be ready before any instance is made.
     */
    final Permission permission = AppFactory.get().providePermission();
    final SessionApi sessionApi = AppFactory.get().provideSessionApi();
    private final MenuItemApi menuItemApi = AppFactory.get().provideRecentItemApi();
    /**
     * Posts run on the main thread; onDestroyView removes every callback and message queued on it.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null when the host does not implement NavigationListListener and again after onDetach, so
     * readers of getListener must allow for null.
     */
    NavigationListListener mListener;
    /**
     * hideQuickSearch removes this runnable from mHandler when it is set, so a search scheduled
     * just before closing does not run.
     */
    SearchRunnable mQuickSearchRunnable;

    private NavigationListAdapter adapter;
    private EditText quickSearchText;
    private View quickSearchCancel;
    /**
     * True from showQuickSearch, or a SearchRunnable with text, until hideQuickSearch; it decides
     * whether back is consumed and whether a search answer is still shown.
     */
    private boolean quickSearchShowing;
    /**
     * Replaced as a whole in onPanelOpened and reused by every later rebuild until the next
     * successful load.
     */
    private List<ListItem> recentItems = new ArrayList<>();
    /**
     * Read by the adapter to badge the appraisals row; it stays at its last loaded value when a
     * load fails.
     */
    private int myTaskCount;
    /**
     * The in-flight search, or null; it is cleared both by its own callback and by cancelSearch.
     */
    private Cancelable pendingSearch;

    public interface NavigationListListener {
        void onNavigationItemClicked(Intent launchIntent, Integer requestCode, boolean closeChildren);

        void onLogoutClicked();

        void requestLocationPermission(Runnable runnable);
    }

    public static NavigationItemsFragment newInstance() {
        return new NavigationItemsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted silently and leaves mListener
        // null.
        if (context instanceof NavigationListListener) {
            mListener = (NavigationListListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    NavigationListListener getListener() {
        return mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.navigation_items, container, false);
        ListView listView = root.findViewById(R.id.nav_list);
        View header = inflater.inflate(R.layout.nav_quick_search_header, listView, false);
        quickSearchText = header.findViewById(R.id.quick_search_text);
        quickSearchCancel = header.findViewById(R.id.quick_search_cancel);
        quickSearchText.setOnClickListener(new QuickSearchClickListener(this));
        // Gaining focus, for example from the keyboard, enters search mode as a click does.
        quickSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showQuickSearch();
                }
            }
        });
        header.findViewById(R.id.quick_search_icon).setOnClickListener(new QuickSearchClickListener(this));
        quickSearchCancel.setOnClickListener(new QuickSearchFocusClickListener(this));
        quickSearchText.addTextChangedListener(new QuickSearchTextWatcher(this));
        // The header is not an item: it takes no clicks of its own.
        listView.addHeaderView(header, null, false);
        adapter = new NavigationListAdapter();
        listView.setAdapter(adapter);
        // Because a header view was added, positions passed to this listener count the header, so
        // the adapter index is one less than the list position.
        listView.setOnItemClickListener(new NavigationItemClickListener(this));
        updateNavItems();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Clearing the handler drops a queued SearchRunnable, and cancelSearch stops the request,
        // so neither reaches the views being destroyed.
        mHandler.removeCallbacksAndMessages(null);
        cancelSearch();
        super.onDestroyView();
    }

    /**
     * Rebuilds the items for the active session, e.g. after the dealership or profile changed.
     */
    public void updateNavItems() {
        // Before onCreateView there is no adapter and after detach there is no activity; a call at
        // either time, such as from a late network callback, does nothing.
        if (adapter == null || getActivity() == null) {
            return;
        }
        // Search mode with empty text still rebuilds, which is how quickSearch and hideQuickSearch
        // get the sections back.
        if (quickSearchShowing && quickSearchText.getText().length() > 0) {
            return; // the search results stay until the search closes
        }
        // Rows appear in the order they are added here, so moving a call moves the row in the
        // drawer.
        List<ListItem> items = new ArrayList<>();
        Context context = getActivity();
        // Appraisals needs APPRAISAL_MENU_ITEM to be listed, and without APPRAISAL_LIST it is
        // still listed but drawn dimmed by getView; the main sections pass closeChildren true, the
        // rows further down false.
        addIfVisible(items, new BundleIntentListItem(getString(R.string.appraisals), R.drawable.ic_nav_item,
                permission.APPRAISAL_MENU_ITEM, permission.APPRAISAL_LIST,
                new Intent(context, AppraisalListActivity.class), null, true));
        addIfVisible(items, new BundleIntentListItem(getString(R.string.inventory), R.drawable.ic_nav_item,
                permission.INVENTORY_MENU_ITEM, null, InventoryFiltersActivity.createIntent(context), null, true));
        // Built apart from the others so the badge can be set before the row is added.
        BundleIntentListItem provisioning = new BundleIntentListItem(getString(R.string.nav_provisioning),
                R.drawable.ic_nav_item, permission.STOCKING2_0_AND_NO_AUCTION_GENIUS, null,
                ProvisioningActivity.createIntent(context), null, true);
        if (isNewNavItem()) {
            provisioning.setInfoBadgeText(getString(R.string.nav_new_badge));
        }
        addIfVisible(items, provisioning);
        addIfVisible(items, new BundleIntentListItem(getString(R.string.auctions), R.drawable.ic_nav_item,
                permission.SHOW_AG_AUCTIONS_MENU_ITEM, null, AuctionSelectionActivity.createIntent(context), null, true));
        // Tested first so the default shopping location is only looked up when the row will be
        // shown; addIfVisible then checks the same feature again.
        if (permission.hasPermission(permission.SHOW_AG_FAVORITES_MENU_ITEM)) {
            String location = SortedAuctionVehicleListActivity.getDefaultShoppingListFilterLocation(sessionApi);
            addIfVisible(items, new BundleIntentListItem(getString(R.string.favorites), R.drawable.ic_nav_item,
                    permission.SHOW_AG_FAVORITES_MENU_ITEM, null,
                    SortedAuctionVehicleListActivity.createIntent(context, getString(R.string.favorites), location),
                    null, true));
        }
        // Live sales, buy lists and saved searches all hinge on the same feature, so they appear
        // or vanish together.
        addIfVisible(items, new BundleIntentListItem(getString(R.string.live_sales), R.drawable.ic_nav_item,
                permission.STOCKWAVE_WITH_PROFILE, null, OmniVehicleListActivity.newIntent(context, null, null), null, true));
        addIfVisible(items, new BundleIntentListItem(getString(R.string.buy_lists), R.drawable.ic_nav_item,
                permission.STOCKWAVE_WITH_PROFILE, null, ListOfBuyListActivity.newIntent(context), null, true));
        addIfVisible(items, new BundleIntentListItem(getString(R.string.saved_searches), R.drawable.ic_nav_item,
                permission.STOCKWAVE_WITH_PROFILE, null, SavedSearchActivity.createIntent(context), null, true));
        addIfVisible(items, new BundleIntentListItem(getString(R.string.nav_save_errors), R.drawable.ic_nav_item,
                permission.APPRAISAL_MENU_ITEM, null, AppraisalSaveErrorActivity.createIntent(context), null, false));

        // The recent section and its header appear only when there is at least one recent item.
        if (!recentItems.isEmpty()) {
            items.add(new SectionHeader(getString(R.string.nav_recent_items)));
            items.addAll(recentItems);
        }

        // The account header is always added, so it shows even when every governed row under it is
        // hidden.
        items.add(new SectionHeader(getString(R.string.nav_account)));
        // With STOCKWAVE_WITH_PROFILE the row reads as a profile change, otherwise as a dealership
        // change; either way it opens the same selection screen with SELECT_ENTITY as request
        // code.
        String changeLabel = getString(permission.hasPermission(permission.STOCKWAVE_WITH_PROFILE)
                ? R.string.nav_change_profile : R.string.nav_change_dealership);
        addIfVisible(items, new BundleIntentListItem(changeLabel, R.drawable.ic_nav_item,
                permission.ENTITY_OR_PROFILE_CHANGE, null,
                ProfileSelectionActivity.createProfileSelectionIntent(context), NavigationActivity.SELECT_ENTITY, false));
        addIfVisible(items, new BundleIntentListItem(getString(R.string.nav_settings), R.drawable.ic_nav_item,
                null, null, new Intent(context, SettingsActivity.class),
                VaNavigationActivity.REQUEST_CODE_SHOW_SETTINGS, false));
        addIfVisible(items, new BundleIntentListItem(getString(R.string.nav_faq), R.drawable.ic_nav_item,
                permission.FAQ_MENU_ITEM, null, WebViewActivity.newIntent(context, getString(R.string.nav_faq),
                getString(R.string.nav_faq_url), true, "FAQ"), null, false));
        addIfVisible(items, new BundleIntentListItem(getString(R.string.nav_admin), R.drawable.ic_nav_item,
                permission.ADMIN, null, new Intent(context, AdminActivity.class), null, false));
        addIfVisible(items, new BundleIntentListItem(getString(R.string.nav_feedback), R.drawable.ic_nav_item,
                null, null, new Intent(context, FeedbackActivity.class), null, false));
        // Added directly instead of through addIfVisible, so logout is listed without any
        // permission check.
        items.add(new RunnableListItem(getString(R.string.nav_logout), R.drawable.ic_nav_item, new LogoutRunnable(this)));
        // The adapter takes this list as its own and redraws.
        adapter.setItems(items);
    }

    /**
     * Only the visibility feature decides whether the row is listed; the enablement feature is
     * applied later in getView, where it sets the row's opacity.
     */
    private void addIfVisible(List<ListItem> items, ListItem item) {
        if (permission.hasPermission(item.getVisiblityPermission())) {
            items.add(item);
        }
    }

    /**
     * The "new" badge shows until the user opens the badged item once (see
     * NavigationItemClickListener, which stores false under the same key).
     */
    private boolean isNewNavItem() {
        // Without a session, its context or a user there is no key to read, so no badge is shown.
        if (sessionApi.getActiveSession() == null || sessionApi.getActiveSession().getContext() == null
                || sessionApi.getActiveSession().getContext().getUser() == null) {
            return false;
        }
        String userSuffix = sessionApi.getActiveSession().getContext().getUser().getId();
        // The key is the user id plus "new_nav_item", e.g. "42new_nav_item", and it defaults to
        // true when nothing has been stored.
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(userSuffix + "new_nav_item", true);
    }

    /**
     * Reloads the recent items and the task count each time the drawer opens.
     */
    public void onPanelOpened() {
        // With no session no request is made, and the recent items and task count keep their last
        // values.
        if (sessionApi.getActiveSession() == null) {
            return;
        }
        menuItemApi.getMenuConfiguration(new ApiCallback<MenuConfiguration>() {
            @Override
            public void onResponse(RequestStatus status, @Nullable MenuConfiguration configuration) {
                // The answer may arrive after detach; a failure or an empty answer also leaves the
                // previous recent items and task count in place.
                if (getActivity() == null || status.getApiStatus() != ApiStatus.SUCCESS || configuration == null) {
                    return;
                }
                myTaskCount = configuration.getMyTaskCount();
                List<ListItem> recent = new ArrayList<>();
                if (configuration.getRecentItems() != null && configuration.getRecentItems().getItems() != null) {
                    for (RecentItemListItem item : configuration.getRecentItems().getItems()) {
                        // Items whose type maps to no screen get a null intent and are left out.
                        Intent intent = recentItemIntent(item);
                        if (intent != null) {
                            recent.add(new RecentItemWrapper(item, intent));
                        }
                    }
                }
                recentItems = recent;
                // If search text is present the rebuild is skipped; the new recent items show once
                // hideQuickSearch rebuilds.
                updateNavItems();
            }
        }, null, null);
    }

    public void onPanelClosed() {
        // Closing the drawer also leaves search mode, clearing its text and results.
        hideQuickSearch();
    }

    /**
     * Back first closes the quick search.
     * @return whether back was handled
     */
    public boolean onBackPressed() {
        if (quickSearchShowing) {
            hideQuickSearch();
            return true;
        }
        return false;
    }

    void alertMissingPermission(ListItem item) {
        new AlertDialog.Builder(getActivity())
                .setTitle(item.getLabel())
                .setMessage(R.string.nav_missing_permission)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    void showQuickSearch() {
        // Views exist only after onCreateView; an earlier call does nothing.
        if (quickSearchText == null) {
            return;
        }
        // The list is not rebuilt here; the sections stay until a search answer replaces them.
        quickSearchShowing = true;
        quickSearchCancel.setVisibility(View.VISIBLE);
        quickSearchText.requestFocus();
    }

    void hideQuickSearch() {
        if (quickSearchText == null) {
            return;
        }
        // The flag is cleared before the text is emptied, so a SearchRunnable that runs with empty
        // text afterwards does nothing, and the response check in quickSearch drops any late
        // answer.
        quickSearchShowing = false;
        if (mQuickSearchRunnable != null) {
            mHandler.removeCallbacks(mQuickSearchRunnable);
        }
        cancelSearch();
        quickSearchText.setText("");
        quickSearchText.clearFocus();
        quickSearchCancel.setVisibility(View.GONE);
        ViewHelper.removeSoftInput(getActivity(), quickSearchText.getWindowToken());
        // The text is empty by now, so updateNavItems does not take its search early return and
        // the sections come back.
        updateNavItems();
    }

    private void cancelSearch() {
        if (pendingSearch != null) {
            pendingSearch.cancel();
            pendingSearch = null;
        }
    }

    /**
     * Searches appraisals, inventory and auction vehicles and lists the matches in place of the
     * sections. Empty text shows the sections again.
     */
    private void quickSearch(final String text) {
        // Each new text cancels the previous request, so only the latest one can fill the list.
        cancelSearch();
        if (TextUtils.isEmpty(text.trim())) {
            updateNavItems();
            return;
        }
        QuickSearchFilters filters = new QuickSearchFilters();
        filters.setSearch(text.trim());
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.Navigation, "quick search", null);
        // Only the first QUICK_SEARCH_PAGE_SIZE matches, starting at 0, are requested; there is no
        // paging beyond them here.
        pendingSearch = menuItemApi.quickSearch(new ApiCallback<QuickSearch>() {
            @Override
            public void onResponse(RequestStatus status, @Nullable QuickSearch result) {
                // Cleared first so a later cancelSearch does not try to cancel a finished call.
                pendingSearch = null;
                // An answer that arrives after search mode was closed is dropped, keeping the
                // sections shown.
                if (getActivity() == null || !quickSearchShowing) {
                    return;
                }
                List<ListItem> items = new ArrayList<>();
                if (status.getApiStatus() == ApiStatus.SUCCESS && result != null) {
                    addResults(items, result);
                }
                // With no rows a single header explains why: a success whose groups are all empty
                // or not permitted reads as no results, any other status as a failed search.
                if (items.isEmpty()) {
                    items.add(new SectionHeader(getString(status.getApiStatus() == ApiStatus.SUCCESS
                            ? R.string.nav_no_results : R.string.nav_search_failed)));
                }
                // Set straight on the adapter, bypassing updateNavItems, which would keep the
                // sections while text is present.
                adapter.setItems(items);
            }
        }, filters, 0, QUICK_SEARCH_PAGE_SIZE);
    }

    /**
     * Groups are added in the order appraisals, inventory, auctions, each only when permitted and
     * non-empty, with its header first; result rows have no icon and no permissions.
     */
    private void addResults(List<ListItem> items, QuickSearch result) {
        Context context = getActivity();
        if (permission.hasPermission(permission.APPRAISAL_LIST) && result.getAppraisals() != null
                && result.getAppraisals().getItems() != null && !result.getAppraisals().getItems().isEmpty()) {
            items.add(new SectionHeader(getString(R.string.appraisals)));
            for (AppraisalListItem item : result.getAppraisals().getItems()) {
                items.add(new BundleIntentListItem(join(item.getVehicleTitle(), item.getVin()), 0, null, null,
                        SingleAppraisalEditorActivity.newIntent(context, item, false), null, false));
            }
        }
        if (permission.hasPermission(permission.INVENTORY_GENERAL) && result.getInventoryItems() != null
                && result.getInventoryItems().getItems() != null && !result.getInventoryItems().getItems().isEmpty()) {
            items.add(new SectionHeader(getString(R.string.inventory)));
            for (QuickSearchInventoryListItem item : result.getInventoryItems().getItems()) {
                items.add(new BundleIntentListItem(join(item.getYMMSSD(), item.getStockNumber()), 0, null, null,
                        SingleActivityInventoryEditorActivity.newIntent(context, item), null, false));
            }
        }
        if (permission.hasPermission(permission.AUCTION_GENIUS_OR_STOCKWAVE) && result.getAuctionItems() != null
                && result.getAuctionItems().getItems() != null && !result.getAuctionItems().getItems().isEmpty()) {
            items.add(new SectionHeader(getString(R.string.auctions)));
            for (QuickSearchAuctionVehicle item : result.getAuctionItems().getItems()) {
                items.add(new BundleIntentListItem(join(item.getYMMSSD(), item.getVin()), 0, null, null,
                        SingleAppraisalEditorActivity.newIntent(context, item), null, false));
            }
        }
    }

    /**
     * ("Title", "123") gives "Title\n123", (null, "123") gives "123", ("Title", "") gives "Title"
     * and (null, null) gives "".
     */
    private static String join(String first, String second) {
        if (TextUtils.isEmpty(second)) {
            return first == null ? "" : first;
        }
        return TextUtils.isEmpty(first) ? second : first + "\n" + second;
    }

    @Nullable
    private Intent recentItemIntent(RecentItemListItem item) {
        // Switching on a null enum would throw, so untyped items are answered with null here and
        // skipped by the caller.
        if (item.getType() == null) {
            return null;
        }
        switch (item.getType()) {
            // APPRAISAL and VIN items both open the appraisal editor.
            case APPRAISAL:
            case VIN:
                return SingleAppraisalEditorActivity.newIntent(getActivity(), item);
            case INVENTORY:
                return SingleActivityInventoryEditorActivity.newIntent(getActivity(), item);
            case RECOMMENDATION:
                return RecommendationEditorActivity.newIntent(getActivity(), item);
            default:
                return null;
        }
    }

    /**
     * Runs the quick search for the latest text; QuickSearchTextWatcher debounces it.
     */
    class SearchRunnable implements Runnable {
        /**
         * The text to search; null is treated as empty.
         */
        String searchText;

        @Override
        public void run() {
            // It runs when search mode is on, or when text is present even with the mode off, in
            // which case it turns the mode on; with the mode off and no text it does nothing.
            if (quickSearchShowing || !TextUtils.isEmpty(searchText)) {
                quickSearchShowing = true;
                quickSearch(searchText == null ? "" : searchText);
            }
        }
    }

    /**
     * A drawer row. A null permission means the row is not governed.
     */
    public static class ListItem {
        private final String label;
        private final int iconResId;
        /**
         * Checked by addIfVisible to list the row; enablementPermission is checked in getView to
         * dim it.
         */
        private final Permission.GovernedFeature visiblityPermission;
        private final Permission.GovernedFeature enablementPermission;

        ListItem(String label, int iconResId, Permission.GovernedFeature visiblityPermission,
                 Permission.GovernedFeature enablementPermission) {
            this.label = label;
            this.iconResId = iconResId;
            this.visiblityPermission = visiblityPermission;
            this.enablementPermission = enablementPermission;
        }

        public String getLabel() {
            return label;
        }

        public int getIconResId() {
            return iconResId;
        }

        public Permission.GovernedFeature getVisiblityPermission() {
            return visiblityPermission;
        }

        public Permission.GovernedFeature getEnablementPermission() {
            return enablementPermission;
        }
    }

    /** A group title; takes no clicks. */
    static class SectionHeader extends ListItem {
        SectionHeader(String label) {
            // No icon and no features, so addIfVisible is never used for headers; they are added
            // directly.
            super(label, 0, null, null);
        }
    }

    /** A row that runs code in place, e.g. logout. */
    public static class RunnableListItem extends ListItem {
        private final Runnable runnable;

        RunnableListItem(String label, int iconResId, Runnable runnable) {
            super(label, iconResId, null, null);
            this.runnable = runnable;
        }

        public Runnable getRunnable() {
            return runnable;
        }
    }

    /** A row that opens a screen, optionally for a result and closing the screens above home. */
    public static class BundleIntentListItem extends ListItem {
        private final Intent intent;
        private final Integer requestCode;
        private final boolean closeChildren;
        private Drawable infoBadgeDrawable;
        private String infoBadgeText;

        BundleIntentListItem(String label, int iconResId, Permission.GovernedFeature visiblityPermission,
                             Permission.GovernedFeature enablementPermission, Intent intent, Integer requestCode,
                             boolean closeChildren) {
            super(label, iconResId, visiblityPermission, enablementPermission);
            this.intent = intent;
            this.requestCode = requestCode;
            this.closeChildren = closeChildren;
        }

        public Intent getIntent() {
            return intent;
        }

        public Integer getRequestCode() {
            return requestCode;
        }

        public boolean getCloseChildren() {
            return closeChildren;
        }

        public boolean getHasInfoBadge() {
            // Either a drawable or text is enough; updateNavItems sets only the text.
            return infoBadgeDrawable != null || infoBadgeText != null;
        }

        public Drawable getInfoBadgeDrawable() {
            return infoBadgeDrawable;
        }

        public void setInfoBadgeDrawable(Drawable infoBadgeDrawable) {
            this.infoBadgeDrawable = infoBadgeDrawable;
        }

        public String getInfoBadgeText() {
            return infoBadgeText;
        }

        public void setInfoBadgeText(String infoBadgeText) {
            this.infoBadgeText = infoBadgeText;
        }
    }

    /** A recent item from the server's menu configuration. */
    public static class RecentItemWrapper extends BundleIntentListItem {
        private final RecentItemListItem recentItem;

        RecentItemWrapper(RecentItemListItem recentItem, Intent intent) {
            // The label falls back to the YMMSSD text when the title is null or empty.
            super(TextUtils.isEmpty(recentItem.getTitle()) ? recentItem.getYMMSSD() : recentItem.getTitle(),
                    0, null, null, intent, null, false);
            this.recentItem = recentItem;
        }

        public RecentItemListItem getRecentItem() {
            return recentItem;
        }
    }

    class NavigationListAdapter extends BaseAdapter {
        private List<ListItem> items = new ArrayList<>();

        /**
         * The given list is kept, not copied, so later changes to it by the caller would show on
         * the next redraw.
         */
        void setItems(List<ListItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ListItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids change whenever setItems replaces the list.
            return position;
        }

        /**
         * The item's index counted from the section header above it.
         */
        int getItemIndexInGroup(int position) {
            int index = 0;
            for (int i = position - 1; i >= 0 && !(items.get(i) instanceof SectionHeader); i--) {
                index++;
            }
            return index;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every value getItemViewType returns: 0 for rows and 1 for headers.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position) instanceof SectionHeader ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // Headers report disabled, so the ListView does not deliver clicks for them.
            return !(getItem(position) instanceof SectionHeader);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItem item = getItem(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (item instanceof SectionHeader) {
                // A recycled view can be reused without checking its layout because ListView only
                // passes back views of the same item view type.
                View view = convertView != null ? convertView
                        : inflater.inflate(R.layout.nav_list_header, parent, false);
                ((TextView) view.findViewById(R.id.nav_header_label)).setText(item.getLabel());
                return view;
            }
            View view = convertView != null ? convertView : inflater.inflate(R.layout.nav_list_item, parent, false);
            ((TextView) view.findViewById(R.id.nav_item_label)).setText(item.getLabel());
            ImageView icon = view.findViewById(R.id.nav_item_icon);
            // Search results and recent items carry icon 0, so they show no icon.
            if (item.getIconResId() != 0) {
                icon.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), item.getIconResId()));
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            // Items the user may see but not use are shown dimmed; a click explains why.
            view.setAlpha(permission.hasPermission(item.getEnablementPermission()) ? 1f : 0.5f);
            TextView badge = view.findViewById(R.id.nav_item_badge);
            String badgeText = null;
            // Only intent rows can show a badge; for those the background is always set, which
            // also clears one left on a recycled view.
            if (item instanceof BundleIntentListItem) {
                BundleIntentListItem intentItem = (BundleIntentListItem) item;
                badgeText = intentItem.getInfoBadgeText();
                badge.setBackground(intentItem.getInfoBadgeDrawable());
                // The count badge shows only when the row has no badge text of its own, the count
                // is above 0 and the row's intent targets AppraisalListActivity; with a count of 3
                // the badge reads "3".
                if (badgeText == null && myTaskCount > 0
                        && intentItem.getIntent() != null && intentItem.getIntent().getComponent() != null
                        && AppraisalListActivity.class.getName().equals(intentItem.getIntent().getComponent().getClassName())) {
                    badgeText = String.valueOf(myTaskCount); // the user's open tasks are appraisals
                }
            }
            badge.setText(badgeText);
            // Visibility follows whether there is text, so any non-null text, even empty, shows
            // the badge.
            badge.setVisibility(badgeText != null ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
