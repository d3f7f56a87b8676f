/*
 * Lets the user check or uncheck buy lists for one vehicle, then sends add and remove requests for
 * whatever differs from what the server already holds. Loading runs in a chain: when the base
 * class delivers the buy lists, onResponse binds them and then asks which list IDs already contain
 * the vehicle's VIN. The adapter holds two lists, the server's IDs and the user's working
 * selection, and row taps change only the working selection. dispatchAddRemoveBuyListOps compares
 * the two, reports the intended result through Callbacks, and tracks one request per changed list
 * in addRemoveRequests until every request has answered. Both lists and the dirty flag survive
 * recreation through the saved-state bundle.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.omni.BuyListInfo;
import com.oblato.vadroid.model.omni.BuyListItem;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddRemoveBuyListFragment extends ListOfBuyListFragment {

    /**
     * Bundle keys written by newInstance and onSaveInstanceState and read back in onCreate and
     * loadAndBindInfo.
     */
    private static final String KEY_ADD_VEHICLE = "vadroid:add_vehicle";
    private static final String KEY_SERVER_BUY_LIST_IDS = "vadroid:server_buy_list_ids";
    private static final String KEY_USER_BUY_LIST_IDS = "vadroid:user_buy_list_ids";
    private static final String KEY_IS_DIRTY = "vadroid:you_so_dirty";
    private static final String KEY_PROFILE_ID = "vadroid:profile_id";

    private Callbacks callbacks;
    private AuctionListing vehicle;
    /**
     * Non-null only while the VIN membership lookup is in flight; it keeps the lookup from being
     * sent twice and lets onDestroy cancel it.
     */
    private Cancelable buyListIdsForVinRequest;
    /**
     * Maps each buy list ID to its pending add or remove request, and entries are removed as
     * responses arrive. An empty map after a removal means the last request has finished, and this
     * is what triggers the completion runnable.
     */
    private Map<String, Cancelable> addRemoveRequests;
    /**
     * Set once a new buy list has been created here, so that a result is reported even when no add
     * or remove is needed.
     */
    private boolean isDirty;

    public interface Callbacks extends ListOfBuyListFragment.Callbacks {
        public void updateAuctionListing(AuctionListing auctionListing, ArrayList<String> userSelectedBuyLists);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callbacks, or this cast throws ClassCastException.
        callbacks = (Callbacks) context;
    }

    public static AddRemoveBuyListFragment newInstance(String profileId, AuctionListing vehicle) {
        AddRemoveBuyListFragment frag = new AddRemoveBuyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PROFILE_ID, profileId);
        bundle.putParcelable(KEY_ADD_VEHICLE, vehicle);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The vehicle is required from this point on: createAdapter and every request read its
        // VIN.
        vehicle = bundle.getParcelable(KEY_ADD_VEHICLE);
        isDirty = false;
    }

    /**
     * Routes each row tap to the adapter's toggle; the adapter is cast, which relies on
     * createAdapter having built an AddRemoveRecyclerAdapter.
     */
    protected void handleRecyclerViewClickEvents() {
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (adapter != null) {
                            AddRemoveRecyclerAdapter recyclerAdapter = (AddRemoveRecyclerAdapter) adapter;
                            recyclerAdapter.handleBuyListClick(view, position);
                        }
                    }

                    @Override
                    public void onLongClick(MotionEvent e) {
                    }
                }));
    }

    @Override
    public void onResponse(RequestStatus requestStatus, List<BuyListInfo> buyListInfos) {
        if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
            bindList(buyListInfos);
            getBuyListIdsForVin();
        } else {
            hideRefresh();
        }
    }

    private void getBuyListIdsForVin() {
        // A second call made while a lookup is still pending does nothing.
        if (buyListIdsForVinRequest == null) {
            buyListIdsForVinRequest = omniApi.getBuyListIdsForVin(new ApiCallback<List<String>>() {

                @Override
                public void onResponse(RequestStatus requestStatus, List<String> buyListIds) {
                    hideRefresh();

                    // The field is cleared before the status is checked, so a later refresh can
                    // send the lookup again even after a failure.
                    buyListIdsForVinRequest = null;
                    if(requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                        AddRemoveRecyclerAdapter recyclerAdapter = (AddRemoveRecyclerAdapter) adapter;
                        // Setting the server IDs also makes getItemCount nonzero, so rows appear
                        // only once membership is known.
                        recyclerAdapter.setServerSelections(buyListIds);
                        // User selected was cleared/null in adapter in onRefresh
                        if (getUserSelectedBuyListIds() == null) {
                            // A copy is stored so that taps change only the user list; if both
                            // fields shared one list, the diff in dispatchAddRemoveBuyListOps
                            // would always be empty.
                            recyclerAdapter.setUserSelectedList(new ArrayList<String>(buyListIds));
                        }
                    }
                }
            }, vehicle.getVin(), profileId);
        }
    }

    /**
     * Restores the adapter's lists from saved state. A key that was never saved yields null, and a
     * null server list keeps the row count at zero.
     */
    protected void loadAndBindInfo(Bundle savedInstanceState) {
        super.loadAndBindInfo(savedInstanceState);

        ArrayList<String> serverBuyListIds = savedInstanceState.getStringArrayList(KEY_SERVER_BUY_LIST_IDS);
        ArrayList<String> userSelectedBuyLists = savedInstanceState.getStringArrayList(KEY_USER_BUY_LIST_IDS);
        isDirty = savedInstanceState.getBoolean(KEY_IS_DIRTY);

        AddRemoveRecyclerAdapter recyclerAdapter = (AddRemoveRecyclerAdapter) adapter;
        recyclerAdapter.setServerSelections(serverBuyListIds);
        recyclerAdapter.setUserSelectedList(userSelectedBuyLists);
    }

    protected ListOfBuyListFragment.RecyclerListAdapter createAdapter() {
        return new AddRemoveRecyclerAdapter(getActivity(), vehicle.getVin());
    }

    protected void handleSaveNewBuyList() {
        super.handleSaveNewBuyList();
        isDirty = true;
    }

    private List<String> getServerBuyListIds() {
        if (adapter != null) {
            return ((AddRemoveRecyclerAdapter) adapter).serverBuyListIds;
        }
        return null;
    }

    private List<String> getUserSelectedBuyListIds() {
        if (adapter != null) {
            return ((AddRemoveRecyclerAdapter) adapter).userSelectedBuyLists;
        }
        return null;
    }

    /**
     * The casts to ArrayList succeed only while the adapter's lists are ArrayList instances, which
     * is true of the copies and restored lists set in this class.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_ADD_VEHICLE, this.vehicle);
        outState.putBoolean(KEY_IS_DIRTY, isDirty);
        if (getServerBuyListIds() != null) {
            outState.putStringArrayList(KEY_SERVER_BUY_LIST_IDS, (ArrayList<String>) getServerBuyListIds());
        }
        if (getUserSelectedBuyListIds() != null) {
            outState.putStringArrayList(KEY_USER_BUY_LIST_IDS, (ArrayList<String>) getUserSelectedBuyListIds());
        }
    }

    @Override
    public void onDestroy() {
        if (buyListIdsForVinRequest != null) {
            buyListIdsForVinRequest.cancel();
            buyListIdsForVinRequest = null;
        }
        if (addRemoveRequests != null && !addRemoveRequests.isEmpty()) {
            for (String buyListId : addRemoveRequests.keySet()) {
                addRemoveRequests.get(buyListId).cancel();
            }
        }
        super.onDestroy();
    }

    /**
     * Computes the added IDs as new minus current and the removed IDs as current minus new.
     * Example: current [A,B] and new [B,C] give add [C] and remove [A]. If both lists are null, or
     * both hold the same IDs, both results are empty and the runnable runs at once.
     */
    public void dispatchAddRemoveBuyListOps(final Runnable postBuyListOpsResultRunnable) {
        List<String> currentIds = getServerBuyListIds();
        List<String> newIds = getUserSelectedBuyListIds();
        // 3 states of new and current list: null, empty, or not empty

        ArrayList<String> addIdsList = newIds != null ? new ArrayList<>(newIds) : new ArrayList<String>();
        if (currentIds != null) {
            addIdsList.removeAll(currentIds);
        }

        ArrayList<String> removeIdsList = currentIds != null ? new ArrayList<>(currentIds) : new ArrayList<String>();
        if (newIds != null) {
            removeIdsList.removeAll(newIds);
        }

        // Only remove/add ops are important, not additional new ids in general
        boolean isListsChanged = !CollectionHelper.isEmpty(addIdsList) || !CollectionHelper.isEmpty(removeIdsList);

        // New selection with new buy list created would update the result!
        if (isListsChanged || isDirty) {
            // The result is reported from the intended selection before any request completes.
            setResultIntent(addIdsList, removeIdsList);
        }

        if (isListsChanged) {
            // Add and remove requests share one fresh map, so the runnable runs only when the last
            // request of either kind succeeds.
            addRemoveRequests = new HashMap<>();
            showProgressDialog(R.string.updating_buy_lists, null);

            if (!CollectionHelper.isEmpty(addIdsList)) {
                handleAddToBuyListRequests(addIdsList, postBuyListOpsResultRunnable);
            }

            if (!CollectionHelper.isEmpty(removeIdsList)) {
                handleRemoveFromBuyListRequests(removeIdsList, postBuyListOpsResultRunnable);
            }
        } else {
            // No change, so runnable will finally be hit
            postBuyListOpsResultRunnable.run();
        }
    }

    private void handleAddToBuyListRequests(ArrayList<String> addIdsList,
                                            final Runnable postBuyListOpsRunnable) {
        for(final String buyListId: addIdsList) {
            Cancelable addRequestCallback = omniApi.addVehicleToBuyList(new ApiCallback<BuyListItem>() {

                @Override
                public void onResponse(RequestStatus requestStatus, BuyListItem newItem) {
                    // The entry is removed before the status is checked. A failure dismisses the
                    // dialog and shows a toast; the runnable is then not run, and other pending
                    // requests keep going.
                    addRemoveRequests.remove(buyListId);
                    if(requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                        if (addRemoveRequests.isEmpty()) {
                            // Last Add is finished
                            dismissProgressDialog();
                            postBuyListOpsRunnable.run();
                        }
                    } else {
                        dismissProgressDialog();
                        FragmentBase.toasty(getActivity(), R.string.add_to_buy_list_failed);
                    }
                }
            }, buyListId, vehicle.getVin(), createBuyListItem(vehicle));
            // The request is stored under its buy list ID after the call returns, and its response
            // removes the same key.
            addRemoveRequests.put(buyListId, addRequestCallback);
        }
    }

    private void handleRemoveFromBuyListRequests(ArrayList<String> removeIdsList,
                                                 final Runnable postBuyListOpsRunnable) {
        for(final String buyListId: removeIdsList) {
            Cancelable removeRequestCallback = omniApi.removeVehicleFromBuyList(new ApiCallback<Void>() {

                @Override
                public void onResponse(RequestStatus requestStatus, Void aVoid) {
                    // Same completion rule as for adds: the last successful response runs the
                    // runnable, and a failure only dismisses the dialog and shows a toast.
                    addRemoveRequests.remove(buyListId);
                    if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                        if (addRemoveRequests.isEmpty()) {
                            // Last Remove is finished
                            dismissProgressDialog();
                            postBuyListOpsRunnable.run();
                        }
                    } else {
                        dismissProgressDialog();
                        FragmentBase.toasty(getActivity(), R.string.remove_from_buy_list_failed);
                    }
                }
            }, buyListId, vehicle.getVin());
            addRemoveRequests.put(buyListId, removeRequestCallback);
        }
    }

    /**
     * The item sent with each add carries the listing ID, the auction provider ID and the VIN.
     */
    private static BuyListItem createBuyListItem(AuctionListing vehicle) {
        BuyListItem buyListItem = new BuyListItem();
        buyListItem.setListingId(vehicle.getId());
        buyListItem.setProviderId(vehicle.getAuctionProviderId());
        buyListItem.setVin(vehicle.getVin());
        return buyListItem;
    }

    private void setResultIntent(ArrayList<String> addIdsList, ArrayList<String> removeIdsList) {
        // True if anything is added, if fewer lists are removed than the server held, or if
        // nothing changed but the server list was not empty. Example: server [A,B] with remove [A]
        // gives 1 < 2, so true. Server [A] with remove [A] and nothing added makes all three
        // clauses false.
        boolean isOnBuyList = !CollectionHelper.isEmpty(addIdsList) // one or more to add
                || (removeIdsList != null ? removeIdsList.size() : 0)
                    < (getServerBuyListIds() != null ? getServerBuyListIds().size() : 0) // NOT all removed
                || CollectionHelper.isEmpty(addIdsList) && CollectionHelper.isEmpty(removeIdsList)
                    && !CollectionHelper.isEmpty(getServerBuyListIds()); // no changes at all, but list wasn't originally empty

        vehicle.setOnActiveBuyList(isOnBuyList);
        // The caller receives the adapter's own selection list, not a copy.
        callbacks.updateAuctionListing(vehicle, (ArrayList<String>) getUserSelectedBuyListIds());
    }

    @Override
    public void onRefresh() {
        // Throws away unsaved taps by resetting the selection to a copy of the server IDs, or to
        // null, then reloads. With null, getBuyListIdsForVin fills the selection from the fresh
        // server answer; otherwise the old copy is kept.
        List<String> serverBuyListIds = getServerBuyListIds();
        AddRemoveRecyclerAdapter adapter = (AddRemoveRecyclerAdapter) this.adapter;
        adapter.setUserSelectedList(serverBuyListIds != null ? new ArrayList<String>(serverBuyListIds) : null);
        loadBuyLists();
    }

    @Override
    public String getAnalyticsTitle() {
        return "Add Remove Buy List";
    }

    /**
     * Adds a checkbox to each row and shows a vehicle count adjusted for the user's pending
     * choices.
     */
    protected static class AddRemoveRecyclerAdapter extends RecyclerListAdapter {
        List<String> serverBuyListIds;
        List<String> userSelectedBuyLists;
        String addVin;

        public AddRemoveRecyclerAdapter(Context context, String addVin) {
            super(context);
            this.addVin = addVin;
        }

        @Override
        protected ListViewHolder createNewViewHolder(View view) {
            return new CheckBoxListViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Rows stay hidden until the server membership is known, even if buy lists are already
            // bound.
            if (serverBuyListIds == null) {
                return 0;
            }
            return super.getItemCount();
        }

        @Override
        public void onBindViewHolder(ListViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            if (!(holder instanceof CheckBoxListViewHolder)) {
                // createNewViewHolder always builds a CheckBoxListViewHolder, so this check only
                // fails if that method is overridden.
                throw new IllegalArgumentException("Your holder must be a CheckBoxListViewHolder");
            }

            CheckBoxListViewHolder viewHolder = (CheckBoxListViewHolder) holder;
            BuyListInfo currentRow = displayList.get(position);

            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
            final String id = currentRow.getId();

            // The checkbox mirrors the working selection, so a null selection shows every row
            // unchecked.
            viewHolder.mCheckBox.setChecked(userSelectedBuyLists != null && userSelectedBuyLists.contains(id));

            int vinCount = getUserSelectedCount(currentRow);

            viewHolder.mCount.setText(String.valueOf(vinCount));
        }

        /**
         * Adjusts the server's vehicle count by the pending change. Example: a count of 5 becomes
         * 6 when the row is checked but not on the server, 4 when it is on the server but
         * unchecked, and stays 5 otherwise or when either list is null.
         */
        private int getUserSelectedCount(BuyListInfo row) {
            String id = row.getId();
            int vinCount = row.getVehicleCount();

            if (serverBuyListIds != null && userSelectedBuyLists != null) {

                if (!serverBuyListIds.contains(id) && userSelectedBuyLists.contains(id)) {
                    // Only a user-selection offset; this one is selected but isn't on server
                    vinCount++;
                } else if (serverBuyListIds.contains(id) && !userSelectedBuyLists.contains(id)) {
                    vinCount--;
                }
            }
            return vinCount;
        }

        public void handleBuyListClick(View view, int position) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.list_item_check_box);
            // The tapped view's checkbox is flipped directly, and the count is then redrawn in
            // place, without notifyDataSetChanged.
            boolean toggledValue = !checkBox.isChecked();
            checkBox.setChecked(toggledValue);

            final String id = getItem(position).getId();

            updateUserSelections(toggledValue, id);
            updateBuyListCount(view, position);
        }

        private void updateUserSelections(boolean shouldSelect, String buyListId) {
            // With no selection list the tap changes only the checkbox, not the data.
            if (userSelectedBuyLists == null) {
                return;
            }
            if (shouldSelect) {
                // Adding is guarded, so an ID never appears twice in the selection.
                if (!userSelectedBuyLists.contains(buyListId)) {
                    userSelectedBuyLists.add(buyListId);
                }
            } else {
                userSelectedBuyLists.remove(buyListId);
            }
        }

        private void updateBuyListCount(View view, int position) {
            int vinCount = getUserSelectedCount(getItem(position));

            TextView count = (TextView) view.findViewById(R.id.item_count);
            count.setText(String.valueOf(vinCount));
        }

        public void setServerSelections(List<String> serverSelections) {
            this.serverBuyListIds = serverSelections;
            // Rebinds every row so checkboxes and counts reflect the new lists.
            notifyDataSetChanged();
        }

        public void setUserSelectedList(List<String> userList) {
            this.userSelectedBuyLists = userList;
            notifyDataSetChanged();
        }
    }

    protected static class CheckBoxListViewHolder extends ListViewHolder {
        public CheckBox mCheckBox;

        public CheckBoxListViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain list_item_check_box; handleBuyListClick looks up the
            // same ID.
            mCheckBox = (CheckBox) itemView.findViewById(R.id.list_item_check_box);
        }
    }
}
