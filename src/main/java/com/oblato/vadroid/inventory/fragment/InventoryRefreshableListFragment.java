/*
 * Ties a SwipeRefreshLayout from the fragment's view to the abstract onRefresh, and accepts show
 * and hide requests even before that layout exists.
 */
package com.oblato.vadroid.inventory.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblato.vadroid.R;
import com.oblato.vadroid.lib.fragment.FragmentBase;

public abstract class InventoryRefreshableListFragment extends FragmentBase {

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            InventoryRefreshableListFragment.this.onRefresh();
        }
    };

    /**
     * Holds a refresh state requested while no layout is attached; initSwipeRefreshLayout applies
     * it, so a sync that was already running shows its spinner once the view is built.
     */
    private boolean initialRefreshState = false;

    protected void initSwipeRefreshLayout(View view){
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setRefreshing(initialRefreshState);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        setSwipeRefreshLayout(swipeRefreshLayout);
    }

    /**
     * Drives the layout directly once it exists; before that, only the last requested state is
     * remembered.
     */
    private void setRefresh(boolean refreshing){
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
        else {
            initialRefreshState = refreshing;
        }
    }

    @Override
    public void showRefresh(){
        setRefresh(true);
    }

    @Override
    public void hideRefresh(){
        setRefresh(false);
    }

    abstract protected void onRefresh();
}
