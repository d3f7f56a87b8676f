/*
 * Shows one on/off toggle per auction provider returned by the settings API, lets the user pick
 * individual sites for providers that have several, and sends the edited settings back to the
 * server. On creation, settings come from the saved state or from a remote load; either way
 * bindPreferences builds the toggles and records each one's key against the provider object it
 * edits in auctionProviderMap. Toggle changes and results from AuctionSiteSelectionActivity change
 * those provider objects in place, so save sends them as part of auctionsSettings. A deep copy
 * taken after a successful load backs onReset, and a successful save refreshes the local auction
 * database before the activity finishes.
 */
package com.oblato.vadroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.auction.db.AuctionDatabase;
import com.oblato.vadroid.db.DaoBase;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.settings.AuctionsSettings;
import com.oblato.vadroid.model.settings.EntityAuctionProvider;
import com.oblato.vadroid.model.settings.EntityAuctionSite;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.settings.net.SettingsApi;
import com.oblato.vadroid.util.AuctionsTwoStatePreference;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.HashMap;

public class AuctionsSettingsActivity extends RemoteSaveSettingsActivity {
    /**
     * Shared by both places that open the site picker, so onActivityResult can tell their results
     * apart.
     */
    private static final int AUCTION_SITE_REQUEST_CODE = 7777;

    /**
     * Serves as the bundle key for the working settings and as the prefix of every provider toggle
     * key.
     */
    public static final String KEY_AUCTIONS_SETTINGS = "vadroid:auctions_settings";

    private static final String KEY_AUCTIONS_SETTINGS_CACHE = "vadroid:auction_settings_cache";

    private PreferenceCategory auctionsProviderList;

    private AuctionsSettings auctionsSettings;
    private Cancelable auctionsSettingsRequest;
    private Cancelable auctionsSettingsSaveRequest;
    private SettingsApi settingsApi = AppFactory.get().provideSettingsApi();
    /**
     * Keys are KEY_AUCTIONS_SETTINGS plus the provider id. Values are the same provider objects
     * held in auctionsSettings, so edits made through this map are what save sends.
     */
    private HashMap<String, EntityAuctionProvider> auctionProviderMap = new HashMap<String, EntityAuctionProvider>();

    /**
     * Snapshot of the settings as loaded, kept apart from later edits; onReset copies from it.
     */
    private AuctionsSettings cachedAuctionSettings;

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_auctions);

        PreferenceScreen auctionsPreferenceScreen;
        auctionsPreferenceScreen = (PreferenceScreen) this.findPreference(getString(R.string.auctions_key_screen));

        // After recreation both objects are restored. If the working settings are still null, for
        // example because the first load had not finished, the settings are fetched again.
        if (null != savedInstanceState) {
            auctionsSettings = savedInstanceState.getParcelable(KEY_AUCTIONS_SETTINGS);
            cachedAuctionSettings = savedInstanceState.getParcelable(KEY_AUCTIONS_SETTINGS_CACHE);
        }
        if (null == auctionsSettings) {
            loadAuctionsSettings(auctionsPreferenceScreen);
        } else {
            bindPreferences(auctionsPreferenceScreen);
            setDefaults(auctionsPreferenceScreen);
        }

    }

    /**
     * Shows a progress dialog tied to the request while it runs. On success it stores the response
     * and its snapshot, then builds the toggles; any other status ends in an error dialog.
     */
    protected void loadAuctionsSettings(final PreferenceScreen auctionsPreferenceScreen) {
        showProgressDialog(R.string.loading_settings,
                auctionsSettingsRequest = settingsApi.getAuctionsSettings(new ApiCallback<AuctionsSettings>() {
            @Override
            public void onResponse(RequestStatus status, AuctionsSettings response) {
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    auctionsSettings = response;
                    // Parcel round trip, so later in-place edits to auctionsSettings leave the
                    // snapshot unchanged.
                    cachedAuctionSettings = ParcelableHelper.deepCopy(auctionsSettings, AuctionsSettings.CREATOR);
                    bindPreferences(auctionsPreferenceScreen);
                    setDefaults(auctionsPreferenceScreen);
                } else {
                    // With no settings there is nothing to show, so both OK and cancel close the
                    // activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AuctionsSettingsActivity.this);
                    builder.setTitle(R.string.error);
                    builder.setMessage(R.string.loading_settings_failed);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
                    builder.show();
                }
                auctionsSettingsRequest = null;
                dismissProgressDialog();
            }
        }));
    }

    /**
     * Adds one toggle per provider to the provider category; does nothing if the settings or their
     * provider list are null.
     */
    private void bindPreferences(PreferenceScreen auctionsPreferenceScreen) {
        Context c = auctionsPreferenceScreen.getContext();
        auctionsProviderList = (PreferenceCategory) findPreference(getString(R.string.auctions_settings_category));

        if(null != auctionsSettings && null != auctionsSettings.getAuctionProviders()){
            for (EntityAuctionProvider provider : auctionsSettings.getAuctionProviders()) {
                TwoStatePreference twoState = new AuctionsTwoStatePreference(c);

                // Provider id 5 gives the key "vadroid:auctions_settings5", the same scheme
                // createKey uses.
                String key = AuctionsSettingsActivity.KEY_AUCTIONS_SETTINGS + provider.getId();

                twoState.setKey(key);
                twoState.setTitle(provider.getDisplayName());
                // Not written to shared preferences; the checked state lives in the provider
                // object and reaches the server only through save.
                twoState.setPersistent(false);
                twoState.setChecked(provider.getSelected());

                auctionProviderMap.put(twoState.getKey(), provider);

                // Only providers with more than one site get a site count summary and a click that
                // opens the site picker.
                if (this.hasMultipleAuctionSites(provider)) {
                    twoState.setSummary(this.getSummaryString(provider));
                    twoState.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // The provider is looked up by key at click time, not captured from
                            // the loop, so after onReset replaces the map entries a click still
                            // uses the current object.
                            EntityAuctionProvider auctionProv = auctionProviderMap.get(preference.getKey());

                            Intent auctionSites = new Intent(AuctionsSettingsActivity.this, AuctionSiteSelectionActivity.class);

                            // The picker gets a copy, so the mapped provider changes only when an
                            // OK result comes back through onActivityResult.
                            EntityAuctionProvider cloneAuction = ParcelableHelper.deepCopy(auctionProv, EntityAuctionProvider.CREATOR);

                            auctionSites.putExtra("vadroid:auctions_sites_settings", cloneAuction);
                            startActivityForResult(auctionSites, AUCTION_SITE_REQUEST_CODE);

                            return true;
                        }
                    });
                } else {
                    twoState.setSummary("");
                }

                twoState.setOnPreferenceChangeListener(this);
                auctionsProviderList.addPreference(twoState);
            }
        }
    }

    /**
     * Returns the superclass result and mirrors the new value into the provider. A single-site
     * provider also has its only site follow the toggle. A multi-site provider being switched on
     * with no site selected opens the site picker.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean response = super.onPreferenceChange(preference, newValue);
        if (preference instanceof AuctionsTwoStatePreference) {
            AuctionsTwoStatePreference twoState = (AuctionsTwoStatePreference) preference;

            final EntityAuctionProvider auctionProv = auctionProviderMap.get(twoState.getKey());

            if (auctionProv.getAuctionSites().size() == 1) {
                auctionProv.getAuctionSites().get(0).setSelected((Boolean) newValue);
            } else {
                // isChecked still reports the old state while the change listener runs, so
                // !isChecked means the toggle is being turned on.
                if (!twoState.isChecked() && (auctionProv.getAuctionSites().size() > 1 && this.getSiteSelectedCount(auctionProv) == 0)) {
                    Intent auctionSites = new Intent(this, AuctionSiteSelectionActivity.class);
                    EntityAuctionProvider cloneAuction = ParcelableHelper.deepCopy(auctionProv, EntityAuctionProvider.CREATOR);
                    auctionSites.putExtra("vadroid:auctions_sites_settings", cloneAuction);
                    startActivityForResult(auctionSites, AUCTION_SITE_REQUEST_CODE);
                }
            }
            auctionProv.setSelected((Boolean) newValue);
        }
        return response;
    }


    /**
     * With 2 of 5 sites selected this gives "2", the of string, "5", then the auctions_selected
     * string. With 5 of 5, the all string replaces the count.
     */
    private String getSummaryString(EntityAuctionProvider provider) {
        int selectedCount = this.getSiteSelectedCount(provider);

        String summary = (selectedCount == provider.getAuctionSites().size() ? getString(R.string.all) : selectedCount + " " + getString(R.string.of) + " " + provider.getAuctionSites().size()) + " " + getString(R.string.auctions_selected);

        return String.valueOf(summary);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without extras leaves the provider unchanged.
        if (requestCode == AUCTION_SITE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            EntityAuctionProvider siteSelectionSettings = (EntityAuctionProvider) data.getExtras().get("vadroid:auctions_sites_settings");

            if (null != siteSelectionSettings) {
                updateProviderAndPreference(siteSelectionSettings);
            }
        }
    }

    /**
     * Applies a picker result to the mapped provider with the same id; an unknown id is ignored.
     * Setting the checked state in code does not fire the change listener, so onPreferenceChange
     * is called directly whenever the selection really changed. This keeps the provider's selected
     * flag in step with the toggle.
     */
    private void updateProviderAndPreference(EntityAuctionProvider provider){
        String prefKey = AuctionsSettingsActivity.KEY_AUCTIONS_SETTINGS + provider.getId();

        EntityAuctionProvider curr = auctionProviderMap.get(prefKey);

        if(null != curr){

            // Must run before the site list is replaced below, or it would compare the list with
            // itself.
            boolean changed  = this.auctionSiteSelectionChange(curr, provider);

            AuctionsTwoStatePreference twoState = (AuctionsTwoStatePreference) auctionsProviderList.findPreference(KEY_AUCTIONS_SETTINGS + curr.getId());

            curr.setAuctionSites(provider.getAuctionSites());

            twoState.setSummary(getSummaryString(provider));
            // When no site is left selected the toggle is forced off, and the provider is also
            // deselected if it had been on.
            if (this.getSiteSelectedCount(curr) == 0) {
                if (changed && twoState.isChecked()) {
                    onPreferenceChange(twoState, false);
                }
                twoState.setChecked(false);
            } else {
                if (changed) {
                    onPreferenceChange(twoState, true);
                    twoState.setChecked(true);
                }
            }
        }
    }

    /**
     * Compares selected flags index by index, so both lists must be in the same site order;
     * different lengths throw. For [true,false] against [true,true] it stops at index 1 and
     * returns true.
     */
    private boolean auctionSiteSelectionChange(EntityAuctionProvider a, EntityAuctionProvider b){
        boolean changed = false;
        if(a.getAuctionSites().size() != b.getAuctionSites().size()){
            throw new IllegalArgumentException("Can't compare two auction providers that don't have the same number of sites");
        }

        for(int i=0; i < a.getAuctionSites().size(); i++){
            if(a.getAuctionSites().get(i).getSelected() != b.getAuctionSites().get(i).getSelected()){
                changed = true;
                break;
            }
        }

        return changed;
    }

    private boolean hasMultipleAuctionSites(EntityAuctionProvider provider) {
        // Zero or one site gives false, so such providers get an empty summary and no picker.
        return provider.getAuctionSites().size() > 1 ? true : false;
    }

    private int getSiteSelectedCount(EntityAuctionProvider provider) {
        int selectCount = 0;
        for (EntityAuctionSite auctionSite : provider.getAuctionSites()) {
            if (auctionSite.getSelected()) {
                selectCount++;
            }
        }

        return selectCount;
    }

    /**
     * Restores the working settings from a fresh copy of the snapshot, leaving the snapshot itself
     * intact for later resets.
     */
    @Override
    protected void onReset() {
        super.onReset();
        this.auctionsSettings = ParcelableHelper.deepCopy(cachedAuctionSettings, AuctionsSettings.CREATOR);
        for (EntityAuctionProvider provider : auctionsSettings.getAuctionProviders()) {
            AuctionsTwoStatePreference twoState = (AuctionsTwoStatePreference) auctionsProviderList.findPreference(KEY_AUCTIONS_SETTINGS + provider.getId());

            if(null != twoState){
                provider.setSelected(twoState.isChecked());
            }
            // Map entries are repointed to the new copies so later toggles and picker results edit
            // the settings that save sends.
            auctionProviderMap.put(AuctionsSettingsActivity.createKey(provider),provider);
        }
        applyReset();
    }

    private static String createKey(EntityAuctionProvider provider){
        return AuctionsSettingsActivity.KEY_AUCTIONS_SETTINGS + provider.getId();
    }

    /**
     * Pushes each provider's selected flag into its existing toggle and refreshes the summaries of
     * multi-site providers.
     */
    private void applyReset() {
        PreferenceScreen auctionsPreferenceScreen = (PreferenceScreen) this.findPreference(getString(R.string.auctions_key_screen));
        for (EntityAuctionProvider prov : auctionsSettings.getAuctionProviders()) {
            AuctionsTwoStatePreference twoState = (AuctionsTwoStatePreference) auctionsPreferenceScreen.findPreference(KEY_AUCTIONS_SETTINGS + prov.getId());
            twoState.setChecked(prov.getSelected());
            auctionProviderMap.put(KEY_AUCTIONS_SETTINGS + prov.getId(), prov);
            if (this.hasMultipleAuctionSites(prov)) {
                twoState.setSummary(this.getSummaryString(prov));
            }
        }
    }

    /**
     * Keeps both the edited settings and the snapshot across recreation, so onPostCreate can
     * rebuild without another network load.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_AUCTIONS_SETTINGS, auctionsSettings);
        outState.putParcelable(KEY_AUCTIONS_SETTINGS_CACHE, cachedAuctionSettings);
    }

    /**
     * Sends the whole working settings object. On success it rebuilds the local auction site data
     * and closes the activity; on failure the superclass retry prompt is shown.
     */
    @Override
    protected void save() {
        //Send Data with http call
        showProgressDialog(R.string.saving_settings,
                auctionsSettingsSaveRequest = settingsApi.saveAuctionsSettings(new ApiCallback<Void>() {
            @Override
            public void onResponse(RequestStatus status, Void response) {
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    refreshAuctionSiteDB();
                    finish();
                } else {
                    promptRetrySave(R.string.saving_settings_failed);
                }
                auctionsSettingsSaveRequest = null;
                dismissProgressDialog();
            }
        }, this.auctionsSettings));
    }

    /**
     * Opens the DAO connection only if it was closed and closes it again only in that case,
     * leaving a connection opened elsewhere open after onUpgrade runs on it.
     */
    private void refreshAuctionSiteDB(){
            //Refresh Auction Site DB
            AuctionDatabase auctionDB = AppFactory.get().provideAuctionDatabase();

            DaoBase dbHelper = AppFactory.get().provideAuctionDao();

            boolean wasOpen = dbHelper.isOpen();

            if(!wasOpen){
                dbHelper.open();
            }

            auctionDB.onUpgrade(dbHelper.getConn(),0,0);

            if(!wasOpen){
                dbHelper.close();
            }

    }
    /**
     * Menu resource for this screen, taken from pref_reset.
     */
    @Override
    public int getMenuResId() {
        return R.menu.pref_reset;
    }
}
