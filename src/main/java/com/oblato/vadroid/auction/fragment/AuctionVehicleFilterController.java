/*
 * Holds the bundle keys for the current and default filter configurations and for the filter
 * fragment.
 */
package com.oblato.vadroid.auction.fragment;

public class AuctionVehicleFilterController {

    public static final String KEY_FILTER_CONFIG = "key:filter_config";
    public static final String KEY_DEFAULT_FILTER_CONFIG = "key:filter_default_config";

    protected static final String KEY_FILTER_FRAG = "key:filter_frag";
}
