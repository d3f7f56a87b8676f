/*
 * Builds appraisal-book switches at runtime from the pricing data of the active session, with one
 * category per price guide and switches inside it. Nothing is built when there is no active
 * session or the session has no pricing data. Switch keys combine the user id, the guide-name
 * resource id and a label, so switches of different users never share a key. When the user presses
 * back, the analytics logger is asked to check for book setting changes.
 */
package com.oblato.vadroid.activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.gen.enrollment.SessionDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.SimplePricingData;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.dchelper.PricingTypeUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BooksSettingsActivity extends SettingsActivityBase {
    /**
     * Taken from the active session in onPostCreate; null when no session is active.
     */
    private SessionContext sessionContext;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_books);
        SessionDC session = AppFactory.get().provideSessionApi().getActiveSession();
        sessionContext = (session != null) ? session.getContext() : null;
        buildBooksSettings();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsLogger.checkBooksChanges(this, sessionContext, false);
    }

    private void buildBooksSettings() {
        if (sessionContext == null)
            return;

        List<SimplePricingData> pricingData = sessionContext.getSimplePricingData();
        if (pricingData == null)
            return;
        //BOOK_SETTINGS
        //<PreferenceCategory BOOK_NAME_1>
        //  <Book toggles ENABLED by PRICE_TYPE>...</>
        //<PreferenceCategory BOOK_NAME n>
        //  <Book toggles ENABLED by PRICE_TYPE>...</>

        PreferenceScreen prefBooks = (PreferenceScreen)findPreference(getString(R.string.books_key_screen));
        // The user id prefixes every key built below, keeping each user's switches apart.
        String sessionPrefix = sessionContext.getUser().getId();
        Context context = prefBooks.getContext();

        for (SimplePricingData dat : pricingData) {
            PriceGuideType priceGuideType = dat.getPriceGuideType();
            @SuppressWarnings("unchecked")
            List<PricingType> priceTypes = dat.getPricingTypes();

            // Move UCFPP to the end of the list so its toggle is always last.
            PricingType testPricingType = PricingType.UCFPP;
            // The list is changed in place. remove returns true only when UCFPP is present, so
            // lists without it are left alone; for example UCFPP, WHOLESALE becomes WHOLESALE,
            // UCFPP.
            if (priceTypes.remove(testPricingType)) {
                priceTypes.add(testPricingType);
            }

            // The numeric resource id itself becomes part of every key under this guide, and the
            // same id supplies the category title.
            int priceGuideNameResId = PriceGuideHelper.getGuideName(priceGuideType);
            PreferenceCategory priceGuideHeader = new PreferenceCategory(context);
            priceGuideHeader.setTitle(PriceGuideHelper.getGuideName(priceGuideType));

            prefBooks.addPreference(priceGuideHeader);

            // RADAR and NAAA guides each get a single fixed switch instead of one switch per
            // pricing type.
            if (priceGuideType == PriceGuideType.RADAR) {
                SwitchPreference marketProfile = new SwitchPreference(context);
                marketProfile.setKey(sessionPrefix + priceGuideNameResId + getString(R.string.pricetype_market_profile));
                marketProfile.setTitle(getString(R.string.pricetype_market_profile));
                marketProfile.setChecked(true);
                priceGuideHeader.addPreference(marketProfile);
            }
            else if (priceGuideType == PriceGuideType.NAAA){
                SwitchPreference auctionVehicles = new SwitchPreference(context);
                auctionVehicles.setKey(sessionPrefix + priceGuideNameResId + getString(R.string.pricetype_auction_vehicles));
                auctionVehicles.setTitle(getString(R.string.pricetype_auction_vehicles));
                auctionVehicles.setChecked(true);
                priceGuideHeader.addPreference(auctionVehicles);
            }
            else {
                for (PricingType priceType : priceTypes) {
                    String pricingTypeLabel = PricingTypeUtil.getLabel(priceType);

                    // Pricing types without a label get no switch.
                    if (!StringUtils.isEmpty(pricingTypeLabel)) {
                        boolean displayLending = false;
                        // Kelley Blue Book wholesale keeps its label in the key but is titled with
                        // the lending string.
                        if (priceType == PricingType.WHOLESALE &&
                                priceGuideType == PriceGuideType.KELLEY_BLUE_BOOK) {
                            displayLending = true;
                        }

                        SwitchPreference priceTypeToggle = new SwitchPreference(context);
                        priceTypeToggle.setKey(sessionPrefix + priceGuideNameResId + pricingTypeLabel);
                        priceTypeToggle.setTitle(displayLending?getString(R.string.lending):pricingTypeLabel);
                        priceTypeToggle.setChecked(true);
                        priceGuideHeader.addPreference(priceTypeToggle);
                    }
                }
            }

        }
    }

    @Override
    protected String getAnalyticsTitle() {
        return "Settings Appraisal Books";
    }

    @Override
    public int getMenuResId() {
        return R.menu.pref_reset;
    }
}
