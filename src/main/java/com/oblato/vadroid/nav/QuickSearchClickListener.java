package com.oblato.vadroid.nav;

import android.view.View;

/**
 * Click listener to show the quick search box when the search icon is clicked
 */
class QuickSearchClickListener implements View.OnClickListener {
    final NavigationItemsFragment fragment;

    QuickSearchClickListener(NavigationItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only shows quick search. A second click never hides it.
        fragment.showQuickSearch();
    }
}
