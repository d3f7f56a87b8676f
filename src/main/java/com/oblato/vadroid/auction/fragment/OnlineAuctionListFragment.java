/*
 * Shows the online auctions fetched from AuctionApi and passes a tapped auction, with the API
 * session context, to the host's Callbacks. A successful response is stored in the fragment
 * arguments, and onCreateView reuses it from there instead of requesting again. The same ArrayList
 * backs the adapter, so items appended in onResponse appear after notifyDataSetChanged. The tapped
 * position is kept in selectionIndex and saved with the instance state, and a pending request is
 * cancelled in onDestroy.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.auctions.OnlineAuctionList;
import com.oblato.vadroid.model.auctions.OnlineAuctionListItem;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.net.Cancelable;

import java.util.ArrayList;
import java.util.List;

public class OnlineAuctionListFragment extends FragmentBase implements ApiCallback<OnlineAuctionList>, AdapterView.OnItemClickListener {

    private static final String KEY_SELECTION_INDEX = "selection_index";
    private static final String KEY_ONLINE_AUCTION_LIST = "online_auction_list";

    /**
     * Obtained from AppFactory when the fragment is constructed.
     */
    private AuctionApi auctionApi = AppFactory.get().provideAuctionApi();
    private ArrayList<OnlineAuctionListItem> auctions;
    private ListView listView;
    private ProgressBar auctionListProgress;
    /**
     * Handle of the pending list request, or null when none is running; onResponse and onDestroy
     * clear it.
     */
    private Cancelable onlineAuctionRequest = null;
    /**
     * -1 means no row has been tapped.
     */
    private int selectionIndex = -1;

    private Callbacks callbacks;


    public static OnlineAuctionListFragment newInstance() {
        final OnlineAuctionListFragment fragment = new OnlineAuctionListFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTION_INDEX, selectionIndex);
    }

    @Override
    public void onDestroy() {
        if (onlineAuctionRequest != null) {
            onlineAuctionRequest.cancel();
            onlineAuctionRequest = null;
        }
        super.onDestroy();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callbacks; otherwise this cast throws ClassCastException.
        callbacks = (Callbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.section_list_progress, container, false);

        // Must be assigned before loadOnlineAuctions, which makes this progress bar visible.
        auctionListProgress = view.findViewById(R.id.progress_bar);

        // A list still held by this instance is reused; otherwise the list cached in arguments is
        // used, and a request starts only when neither exists.
        if (auctions == null) {
            if (getArguments().containsKey(KEY_ONLINE_AUCTION_LIST)) {
                auctions = getArguments().getParcelableArrayList(KEY_ONLINE_AUCTION_LIST);
            } else {
                auctions = new ArrayList<OnlineAuctionListItem>(6);
                loadOnlineAuctions();
            }
        }

        listView = view.findViewById(android.R.id.list);
        listView.setAdapter(new OnlineAuctionsAdapter(auctions));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDivider(null);

        if (savedInstanceState != null) {
            selectionIndex = savedInstanceState.getInt(KEY_SELECTION_INDEX, -1);
        }

        // The saved index, when present, replaces the field before the list scrolls to that row.
        if (selectionIndex >= 0) {
            listView.setSelection(selectionIndex);
        }

        listView.setOnItemClickListener(this);

        return view;
    }

    private void loadOnlineAuctions() {

        // Cancels a request still running, so only one response appends items.
        if (onlineAuctionRequest != null) {
            onlineAuctionRequest.cancel();
        }

        auctionListProgress.setVisibility(View.VISIBLE);
        onlineAuctionRequest = auctionApi.getOnlineAuctionList(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        selectionIndex = position;
        // position indexes auctions directly because the adapter wraps the same list.
        callbacks.onAuctionSelected(auctionApi.getSession().getContext(), auctions.get(position));
        listView.setSelection(position);
    }

    @Override
    public void onResponse(RequestStatus status, OnlineAuctionList results) {

        onlineAuctionRequest = null;

        // On failure the list stays as it was and nothing is cached; the progress bar is hidden in
        // both cases.
        if (status.getApiStatus() == ApiStatus.SUCCESS) {
            auctions.addAll(results.getItems());

            if (listView != null) {
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            }

            // Cached so that a later onCreateView, with no list held, reads the list here instead
            // of fetching again.
            getArguments().putParcelableArrayList(KEY_ONLINE_AUCTION_LIST, auctions);
        }

        auctionListProgress.setVisibility(View.GONE);
    }

    @Override
    public int getTitleResId() {
        return R.string.online_auctions;
    }


    public interface Callbacks {
        public void onAuctionSelected(SessionContext context, OnlineAuctionListItem auction);
    }


    public class OnlineAuctionsAdapter extends ArrayAdapter<OnlineAuctionListItem> {

        public OnlineAuctionsAdapter(List<OnlineAuctionListItem> objects) {
            super(getActivity(), R.layout.simple_single_selection_text_cell, R.id.checkedTextView, objects);
        }
    }

    @Override
    public String getAnalyticsTitle() {
        return "Online Auctions";
    }
}
