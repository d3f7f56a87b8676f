package com.oblato.vadroid.inventory.fragment;

/**
 * Allows for a list fragment to refresh its data source.
 */
public interface ReloadableListFragment {
    /**
     * Refresh the data source. If the queryText filter changed or the order of the list is out of date.
     */
    void updateDisplayedDataset(boolean queryTextChanged);

    /**
     * See {@link ReloadableListFragment#updateDisplayedDataset(boolean)}
     */
    void updateDisplayedDataset();
}
