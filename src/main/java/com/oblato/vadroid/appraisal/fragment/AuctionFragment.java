/*
 * Presents auction price-guide messages by reusing PriceGuideFragment. The fragment supplies its
 * own list adapter, which calls back into this fragment, and it shows neither a header nor a
 * footer.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.view.View;

import com.oblato.vadroid.appraisal.priceguides.PriceGuideListAdapter;
import com.oblato.vadroid.model.priceguides.Message;

import java.util.ArrayList;

public class AuctionFragment extends PriceGuideFragment {

    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.AUCTION_FRAGMENT";

    /**
     * The messages travel in the arguments built by the parent's createArgs, so they survive
     * fragment recreation.
     */
    public static AuctionFragment newInstance(ArrayList<Message> messages) {
        AuctionFragment fragment = new AuctionFragment();
        fragment.setArguments(createArgs(messages));
        return fragment;
    }

    @Override
    protected PriceGuideListAdapter createAdapter() {
        // The adapter reports back to this fragment through setCallbacks, and it uses the parent's
        // configurator and read-only state.
        PriceGuideListAdapter adapter = new PriceGuideListAdapter(getActivity(), getConfigurator(), isReadOnly(), false);
        adapter.setCallbacks(this);
        return adapter;
    }

    @Override
    public View createCustomHeaderView() {
        // Returning null for both the header and the footer leaves the list without extra views.
        return null;
    }

    @Override
    public View createCustomFooterView() {
        return null;
    }
}
