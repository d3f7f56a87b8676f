/*
 * Shows the feature categories of the description editor data in an expandable list wrapped in a
 * progress layout, both built in code. onCreateView builds the views; onViewCreated then gets an
 * activity-scoped InventoryViewModel, forces a reload of the editor data and observes it for the
 * life of the view. Loading shows the progress state, success hands the categories to a new
 * FeatureListAdapter, and child clicks are passed on to that adapter.
 */
package com.oblato.vadroid.inventory.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.inventory.adapter.FeatureListAdapter;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.inventory.DescriptionEditorData;
import com.oblato.vadroid.model.inventory.FeatureCategory;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.view.ProgressLayout;
import com.oblato.vadroid.viewmodel.InventoryViewModel;

import java.util.List;

import javax.inject.Inject;

public class InventoryFeaturesEditorFragment extends FragmentBase implements Injectable {
    public static final String TAG = "InventoryFeaturesEditorFragment";

    /**
     * Gap in dp between the group indicator and the row's end edge, converted to pixels in
     * onCreateView.
     */
    private static final int INDICATOR_PADDING = 15;

    /**
     * Must be injected before onViewCreated, which uses it to obtain the view model.
     */
    @Inject public ViewModelProvider.Factory viewModelFactory;

    private InventoryViewModel inventoryViewModel;

    private ProgressLayout progressLayout;
    private ExpandableListView listView;

    private DescriptionEditorData editorData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        progressLayout = new ProgressLayout(getActivity());
        listView = new ExpandableListView(getActivity());
        Drawable indicator = ContextCompat.getDrawable(getContext(), R.drawable.group_indicator);
        listView.setGroupIndicator(indicator);
        // Converts the dp gap to pixels for this screen, e.g. 15dp at density 2.0 gives 30px; the
        // int cast drops any fraction.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_PADDING, getResources().getDisplayMetrics());
        // place the group indicator at the end of each row once the list has been measured
        listView.post(new Runnable () {
            @Override
            public void run() {
                // Example: a 1080px-wide list, a 48px indicator and 30px padding give start 1002
                // and end 1050, so the indicator ends 30px short of the row's end.
                int width = indicator.getIntrinsicWidth();
                int start = listView.getMeasuredWidth() - width - padding;
                int end = listView.getMeasuredWidth() - padding;
                // Relative bounds count from the start edge, so the indicator stays at the end in
                // right-to-left layouts too.
                listView.setIndicatorBoundsRelative(start, end);
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // This is the FeatureListAdapter set by setListAdapter; until data loads there are
                // no children to click.
                FeatureListAdapter adapter = (FeatureListAdapter) parent.getExpandableListAdapter();
                adapter.onItemClicked(v);
                return true;
            }
        });
        progressLayout.addView(listView);
        progressLayout.setContentView(listView);
        return progressLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModels();
    }

    @Override
    public int getTitleResId() {
        return R.string.features;
    }

    @Override
    public String getAnalyticsTitle() {
        return "Inventory Features Editor";
    }

    private void initViewModels() {
        // Scoped to the activity, so other fragments of that activity share this view model and
        // its data.
        inventoryViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(InventoryViewModel.class);

        // Called on every view creation, so returning to this screen requests the data again.
        inventoryViewModel.forceLoadDescriptionEditorData();

        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and a
        // recreated view registers a new one.
        inventoryViewModel.getDescriptionEditorDataResource().observe(getViewLifecycleOwner(), new Observer<Resource<DescriptionEditorData>>() {
            @Override
            public void onChanged(Resource<DescriptionEditorData> descriptionEditorDataResource) {
                if (descriptionEditorDataResource == null)
                    return;

                // Any other status clears the progress state.
                switch (descriptionEditorDataResource.getStatus()) {
                    case LOADING:
                        progressLayout.setLoading(true);
                        break;
                    case SUCCESS:
                        onInventoryEditorDataLoaded(descriptionEditorDataResource.getData());
                        break;
                    default:
                        progressLayout.setLoading(false);
                        break;
                }
            }
        });
    }

    /**
     * A null payload leaves any existing adapter in place, but the progress state is cleared
     * either way.
     */
    public void onInventoryEditorDataLoaded(DescriptionEditorData data) {
        if (data != null) {
            editorData = data;
            setListAdapter(editorData.getFeatureCategories());
        }
        progressLayout.setLoading(false);
    }

    /**
     * Each successful load replaces the list's adapter with a new one built from the categories.
     */
    private void setListAdapter(List<FeatureCategory> list) {
        FeatureListAdapter adapter = new FeatureListAdapter(list);
        listView.setAdapter(adapter);
    }
}
