/*
 * Debounces quick-search typing. Each text change removes any pending search from the fragment's
 * handler and reposts one carrying the latest text, so the search runs only after 600 ms without
 * further edits. One SearchRunnable is created lazily and then reused.
 */
package com.oblato.vadroid.nav;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for kicking off a search after the entered text has changed
 */
class QuickSearchTextWatcher implements TextWatcher {
    final NavigationItemsFragment fragment;

    QuickSearchTextWatcher(NavigationItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Do Nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Do Nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.mQuickSearchRunnable == null) {
            fragment.mQuickSearchRunnable = fragment.new SearchRunnable();
        } else {
            fragment.mHandler.removeCallbacks(fragment.mQuickSearchRunnable);
        }
        // Copies the text now, because the Editable keeps changing after this callback returns.
        fragment.mQuickSearchRunnable.searchText = s.toString();
        fragment.mHandler.postDelayed(fragment.mQuickSearchRunnable, 600L);
    }
}
