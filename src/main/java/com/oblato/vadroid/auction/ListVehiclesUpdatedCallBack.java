package com.oblato.vadroid.auction;

import android.content.Intent;

/**
 * Implemented by screens that refresh when a vehicle list changes.
 */
public interface ListVehiclesUpdatedCallBack {
    /**
     * Called when the vehicle list has been updated.
     * @param data Intent containing the updated list
     */
    void updateWithNewList(Intent data);
}
