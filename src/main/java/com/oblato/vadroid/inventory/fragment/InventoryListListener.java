/*
 * Callbacks a host implements to react to inventory row taps, edit requests, new-listing prompts
 * and refresh requests, keyed by VIN and stock number.
 */
package com.oblato.vadroid.inventory.fragment;

import com.oblato.vadroid.model.inventory.InventoryRecord;

public interface InventoryListListener {
    public void onInventoryItemClicked(String vin, String stockNumber);
    public void onInventoryItemEditClicked(String vin, String stockNumber, InventoryRecord record);
    public void onNewListingRequested(String vin, String stockNumber, String year, String make);
    public void onNewListingRequired(String vin, String stockNumber);
    public void onInventoryRefreshRequested();
}
