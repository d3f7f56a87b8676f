/*
 * Maps each region code to a string resource id, so callers can show its localized name through
 * getResId.
 */
package com.oblato.vadroid.model;

import com.oblato.vadroid.R;

public enum ManheimRegionId {
    SW(R.string.sw),
    SE(R.string.se),
    NE(R.string.ne),
    MW(R.string.mw),
    WC(R.string.wc),
	NL(R.string.nl);

    private int resId;

    private ManheimRegionId(int resourceId)
    {
        this.resId = resourceId;
    }

    public int getResId()
    {
        return resId;
    }
}
