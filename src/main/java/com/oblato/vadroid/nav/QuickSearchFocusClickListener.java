package com.oblato.vadroid.nav;

import android.view.View;

/**
 * Click listener to hide quick search when the clicked view is not focused
 */
class QuickSearchFocusClickListener implements View.OnClickListener {
    final NavigationItemsFragment fragment;

    QuickSearchFocusClickListener(NavigationItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A click on an unfocused view hides quick search. Clicks on the already focused view
        // leave it open.
        if (!v.isFocused()) {
            fragment.hideQuickSearch();
        }
    }
}
