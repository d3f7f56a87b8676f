/*
 * A two-state preference whose row tap does nothing. Its state toggles only when the widget frame
 * is tapped, because that click is routed to the superclass click handling.
 */
package com.oblato.vadroid.util;

import android.content.Context;
import android.preference.TwoStatePreference;
import android.view.View;
import android.view.ViewGroup;

public class AuctionsTwoStatePreference extends TwoStatePreference{
    public AuctionsTwoStatePreference(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);
        View widgetView = view.findViewById(android.R.id.widget_frame);
        if (widgetView != null) {
            widgetView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AuctionsTwoStatePreference.super.onClick();
                }
            });
        }
        return view;
    }

    /**
     * Left empty so a tap on the row itself does not toggle the state; getView sends widget clicks
     * to super.onClick instead.
     */
    @Override
    protected void onClick() {
        //no op
    }
}
