/*
 * Shows details for one auction site and one occurrence, read from the two parcelable extras
 * written by createIntent. onCreate fills in the name, the reformatted date, the address and the
 * phone numbers, showing a phone row only when the site has a value for it. Tapping the address
 * opens a maps web query built from encoded address parts. Tapping a phone opens the dialer, and
 * these listeners are attached only when the device can show one.
 */
package com.oblato.vadroid.auction.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.oblato.vadroid.R;
import com.oblato.vadroid.lib.activity.BackActivityBase;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.util.DateHelper;
import com.oblato.vadroid.util.IntentUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang3.StringUtils;

public class AuctionDetailsActivity extends BackActivityBase {

    /**
     * Kept as a field so the click handlers can read the site after onCreate has returned.
     */
    private AuctionSite site;

    private static final String KEY_AUCTION_SITE = "vadroid:auction_site";
    private static final String KEY_AUCTION_OCCURRENCE = "vadroid:auction_occurrence";

    public static final String TAG = "com.oblato.vadroid.auction.fragment.AUCTION_DETAILS";

    public static Intent createIntent(Context context, AuctionSite auctionSite, AuctionSiteOccurrence auctionSchedule) {

        Intent intent = new Intent(context, AuctionDetailsActivity.class);
        intent.putExtra(KEY_AUCTION_SITE, auctionSite);
        intent.putExtra(KEY_AUCTION_OCCURRENCE, auctionSchedule);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.auction_detail);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setActionBarElevation();

        Intent intent = getIntent();
        site = intent.getParcelableExtra(KEY_AUCTION_SITE);
        TextView auctionNameView = (TextView) findViewById(R.id.auction_name);
        TextView auctionSubheading = (TextView) findViewById(R.id.auction_subheading);
        TextView addressView = (TextView) findViewById(R.id.address);
        TextView phoneView = (TextView) findViewById(R.id.phone);
        TextView altPhoneView = (TextView) findViewById(R.id.altphone);
        AuctionSiteOccurrence occurrence = intent.getParcelableExtra(KEY_AUCTION_OCCURRENCE);

        auctionNameView.setText(site.getName());
        // Converts the stored yyyy-MM-dd date to a full weekday name, a short month and the day of
        // the month.
        auctionSubheading.setText(DateHelper.reformatDate(occurrence.getAuctionDate(), "yyyy-MM-dd", "EEEE, MMM d"));

        addressView.setText(getString(R.string.auction_address, site.getAddress(), site.getCity(), site.getRegion(), site.getPostalCode()));

        final String auctionPhone = site.getPhone();
        // An empty number leaves the view at its layout visibility; only a non-empty number makes
        // it visible.
        if (!StringUtils.isEmpty(auctionPhone)) {
            phoneView.setText(auctionPhone);
            phoneView.setVisibility(View.VISIBLE);
        }

        final String altPhone = site.getAlternatePhone();
        if (!StringUtils.isEmpty(altPhone)) {
            altPhoneView.setText(altPhone);
            altPhoneView.setVisibility(View.VISIBLE);
        }

        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddressClick();
            }
        });

        // Without a dialer, no phone listeners are set, so the numbers are display-only.
        final boolean showDialer = IntentUtils.canShowPhoneDialer(this);

        if (showDialer) {
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The site's phone is read when the view is tapped, not when the listener is
                    // created.
                    onPhoneClick(site.getPhone());
                }
            });

            // The alternate-phone listener is added only when that number is non-empty, which
            // matches the case where the view was made visible.
            if (!StringUtils.isEmpty(altPhone)) {
                altPhoneView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPhoneClick(altPhone);
                    }
                });
            }
        }
    }

    public void onPhoneClick(String phone) {
        IntentUtils.showPhoneDialer(this, phone);
    }

    /**
     * Each address part is URL-encoded as UTF-8, so spaces and commas inside a field do not break
     * the query. The parts are then joined with ",+" and "+" into the q parameter and opened with
     * ACTION_VIEW.
     */
    public void onAddressClick() {
        try {
            String mapAddress = String.format("http://maps.google.com/maps?q=%s,+%s,+%s+%s",
                    URLEncoder.encode(site.getAddress(), "UTF-8"),
                    URLEncoder.encode(site.getCity(), "UTF-8"),
                    URLEncoder.encode(site.getRegion(), "UTF-8"),
                    URLEncoder.encode(site.getPostalCode(), "UTF-8"));

            this.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(mapAddress)));
        } catch (UnsupportedEncodingException ue) {
            //Because "UTF-8" is Standard
            Log.wtf("Unsupported encoding?", ue);
        }
    }

    @Override
    protected String getAnalyticsTitle() {
        // The title reported for analytics from this screen.
        return "Auctions Marketing";
    }
}
