/*
 * Lets the user switch individual auction sites of one `EntityAuctionProvider` on or off. The
 * provider comes from the launching intent on first creation, or from saved state after
 * recreation. It is placed in the OK result immediately. `onPostCreate` builds one switch per site
 * and maps each switch to its site object. `onPreferenceChange` writes each toggle straight into
 * that site's selected flag, and the provider is saved again with the instance state.
 */
package com.oblato.vadroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.settings.EntityAuctionProvider;
import com.oblato.vadroid.model.settings.EntityAuctionSite;

import java.util.HashMap;
import java.util.List;

public class AuctionSiteSelectionActivity extends SettingsActivityBase {

    public static final String KEY_AUCTIONS_SITES_SETTINGS = "vadroid:auctions_sites_settings";
    private HashMap<Preference, EntityAuctionSite> auctionSiteCheckboxMap;
    private EntityAuctionProvider auctionsProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data = new Intent();

        if (savedInstanceState == null) {
            // On first launch the intent must carry extras containing the provider under
            // `KEY_AUCTIONS_SITES_SETTINGS`.
            auctionsProvider = getIntent().getExtras().getParcelable(KEY_AUCTIONS_SITES_SETTINGS);
        } else {
            auctionsProvider = savedInstanceState.getParcelable(KEY_AUCTIONS_SITES_SETTINGS);
        }

        data.putExtra(KEY_AUCTIONS_SITES_SETTINGS, auctionsProvider);

        // The result is `RESULT_OK` from the start, so the caller receives the provider even if
        // the user leaves without changing anything. Later toggles edit the site objects of this
        // same provider.
        setResult(Activity.RESULT_OK, data);

        this.auctionSiteCheckboxMap = new HashMap<>();
    }

    /**
     * Preferences are built here, after `onCreate` has set `auctionsProvider`, which the title and
     * switch list depend on.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences_auction_sites);
        setTitle(auctionsProvider.getDisplayName());
        PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference(getString(R.string.auctions_site_key_screen));
        createAndBindPreferences(preferenceScreen);

        setDefaults(preferenceScreen);
    }


    /**
     * Adds one switch per site, keyed by the site id and checked from its selected flag. The
     * summary truncates the distance: 12.7 becomes "12 " followed by the `site_distance` string. A
     * null distance shows `no_distance_data` instead.
     */
    private void createAndBindPreferences(PreferenceScreen preferenceScreen) {
        Context context = preferenceScreen.getContext();
        List<EntityAuctionSite> auctionsSites = auctionsProvider.getAuctionSites();
        for (EntityAuctionSite dc : auctionsSites) {
            TwoStatePreference multiLinePreference = new MultiLineTwoStatePreference(context);
            // Switch states are not written to shared preferences. The only record of a change is
            // the site object's selected flag.
            multiLinePreference.setPersistent(false);
            multiLinePreference.setChecked(dc.getSelected());
            multiLinePreference.setKey(dc.getId());
            multiLinePreference.setTitle(dc.getName());

            String summary = dc.getDistance() != null ? dc.getDistance().intValue() + " " + getString(R.string.site_distance) : getString(R.string.no_distance_data);
            multiLinePreference.setSummary(summary);
            // The map is keyed by the preference object itself, which is what `onPreferenceChange`
            // receives for lookup.
            auctionSiteCheckboxMap.put(multiLinePreference, dc);
            preferenceScreen.addPreference(multiLinePreference);

        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean result = super.onPreferenceChange(preference, newValue);
        // `newValue` is the switch's new checked state, copied into the matching site so the
        // result reflects it.
        auctionSiteCheckboxMap.get(preference).setSelected((Boolean) newValue);
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the provider keeps the selections made so far across recreation, since `onCreate`
        // reads it back from this bundle.
        outState.putParcelable(KEY_AUCTIONS_SITES_SETTINGS, auctionsProvider);
    }

    @Override
    public int getMenuResId() {
        return R.menu.select_clear_all;
    }

    /**
     * A switch preference whose title wraps over several lines instead of being cut to one.
     * `getView` clears single-line mode on the title each time a row view is produced or reused.
     */
    public static class MultiLineTwoStatePreference extends SwitchPreference {

        public MultiLineTwoStatePreference(Context context) {
            super(context);
        }

        @Override
        public View getView(View convertView, ViewGroup parent) {
            View view = super.getView(convertView, parent);

            TextView titleView = (TextView) view.findViewById(android.R.id.title);
            titleView.setSingleLine(false);
            return view;
        }
    }
}
