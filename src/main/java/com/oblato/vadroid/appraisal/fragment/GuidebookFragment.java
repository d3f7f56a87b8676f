/*
 * Supplies the price-guide list for guidebook messages. Arguments are built by
 * PriceGuideFragment.createArgs, and createAdapter gives a PriceGuideListAdapter that reports back
 * to this fragment. The adapter offers the override option only when four things hold: the
 * enrollment has APPRAISAL_APPRAISE access, the client type is non-zero, and the price guide
 * context both allows adjustment and is the default guide.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.os.Bundle;
import android.view.View;

import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideListAdapter;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.Message;

import java.util.ArrayList;

public class GuidebookFragment extends PriceGuideFragment {
    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.GUIDEBOOK_FRAGMENT";

    public static GuidebookFragment newInstance(ArrayList<Message> guidebookMessages) {
        GuidebookFragment fragment = new GuidebookFragment();
        fragment.setArguments(PriceGuideFragment.createArgs(guidebookMessages));
        return fragment;
    }

    private boolean shouldShowOverride() {
        // The conditions are checked left to right, so the price guide context is not queried when
        // the client type is 0.
        return VaDroid.ClientType.CLIENT_TYPE != 0 && getPriceGuideContext().allowAdjustment() && getPriceGuideContext().isDefaultGuide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected PriceGuideListAdapter createAdapter() {
        // hasAccess is checked first, so shouldShowOverride runs only for enrollments with
        // appraise access.
        boolean showOverrideOption = enrollment.hasAccess(Feature.APPRAISAL_APPRAISE) && shouldShowOverride();
        PriceGuideListAdapter adapter = new PriceGuideListAdapter(getActivity(), getConfigurator(), isReadOnly(), showOverrideOption);
        adapter.setCallbacks(this);

        return adapter;
    }

    @Override
    public View createCustomHeaderView() {
        return null;       //nothing specific here.
    }

    @Override
    public View createCustomFooterView() {
        return null;
    }
}
