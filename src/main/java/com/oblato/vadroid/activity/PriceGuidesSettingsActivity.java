/*
 * Loads the user's price guide settings from the settings API, or from saved state after
 * recreation. It lists one preference per guide in a nested drag-and-drop screen, where the user
 * can reorder guides or open a per-guide editor. Edited settings come back through
 * onActivityResult and are written into both the priceGuidesSettings list and the priceGuideMap
 * cache. The list and the cache hold the same setting objects, so a display-order change made
 * through the map is seen in the list that save() sends. Any change sets the inherited
 * settingChanged flag, and leaving the nested screen goes through onBackPressed, which saves when
 * that flag is set.
 */
package com.oblato.vadroid.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.gen.settings.PriceGuideSettingDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.settings.PriceGuideSetting;
import com.oblato.vadroid.model.settings.PriceGuidesSettings;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.DragAndDropPreferenceScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Shows Price Guides settings and offers the user a way to alter these settings
 */
public class PriceGuidesSettingsActivity extends RemoteSaveSettingsActivity {

    /**
     * Used both as the saved-state key and as the prefix of each guide preference key; its length,
     * 29, is the offset that updatePriceGuideOrder strips to get the ordinal back.
     */
    private static final String KEY_PRICE_GUIDES_SETTINGS = "vadroid:price_guides_settings";
    private static final int REQ_GUIDE_SETTINGS_EDIT = 100;
    private Cancelable priceGuidesSettingsRequest;
    private Cancelable priceGuidesSaveRequest;
    private PriceGuidesSettings priceGuidesSettings;
    /**
     * Lazily built cache from a guide type's serialized ordinal to its setting; read it through
     * getPriceGuideMap, not directly.
     */
    private Map<Integer, PriceGuideSetting> priceGuideMap;
    /**
     * Kept so that onDestroy can dismiss the nested screen's dialog.
     */
    private Dialog dragAndDropDialog;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_price_guides);
        getListView().setDivider(null);
        // A fresh start fetches settings from the server; after recreation the saved list is
        // reused without a request, settingChanged comes back through the base class's
        // onRestoreInstanceState, and priceGuideMap is rebuilt from the restored list on first
        // use.
        if (savedInstanceState == null) {
            loadPriceGuidesSettings();
        } else {
            priceGuidesSettings = savedInstanceState.getParcelable(KEY_PRICE_GUIDES_SETTINGS);
            initializeScreen();
        }
    }

    private void loadPriceGuidesSettings() {
        // On success the result is stored and the screen is built; on any other status an error is
        // shown whose button and whose dismissal both close the activity, since there is nothing
        // to edit.
        priceGuidesSettingsRequest = settingsApi.getPriceGuidesSettings(new ApiCallback<PriceGuidesSettings>() {
            @Override
            public void onResponse(RequestStatus status, PriceGuidesSettings settings) {
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    priceGuidesSettings = settings;
                    initializeScreen();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(PriceGuidesSettingsActivity.this);
                    dialog.setTitle(R.string.error);
                    dialog.setMessage(R.string.loading_settings_failed);
                    dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finish();
                        }
                    });
                    dialog.show();
                }
                // Cleared so the progress dialog's cancel action, which checks this field, does
                // nothing once the response has arrived.
                priceGuidesSettingsRequest = null;
                dismissProgressDialog();
            }
        });

        // Cancelling the progress dialog while the request is still pending aborts the request and
        // leaves the activity.
        showProgressDialog(R.string.loading_settings, new Cancelable() {
            @Override
            public void cancel() {
                if (priceGuidesSettingsRequest != null) {
                    dismissProgressDialog();
                    priceGuidesSettingsRequest.cancel();
                    finish();
                }
            }
        }, true);
    }

    private void initializeScreen() {
        // Reordering and the drag icon are offered only when the enrollment grants dealer
        // management access.
        boolean allowReorder = AppFactory.get().provideEnrollment().hasAccess(Feature.AUCTION_GENIUS_DEALER_MANAGEMENT);
        final DragAndDropPreferenceScreen priceGuidesSettingsScreen = (DragAndDropPreferenceScreen) getPreferenceScreen().findPreference(getString(R.string.price_guides_key_screen));
        priceGuidesSettingsScreen.setAllowReorder(allowReorder);
        priceGuidesSettingsScreen.setItemMovedListener(new DragAndDropPreferenceScreen.OnItemMovedListener() {
            @Override
            public void onItemMoved(int oldPos, int newPos) {
                // Only the guides now at the two given positions get a new display order, equal to
                // their position.
                settingChanged = true;
                updatePriceGuideOrder(oldPos);
                updatePriceGuideOrder(newPos);
            }

            private void updatePriceGuideOrder(int pos) {
                Preference pref = priceGuidesSettingsScreen.getPreference(pos);
                // Keys are the 29-character prefix plus the serialized ordinal, so the key
                // "vadroid:price_guides_settings3" yields 3, the map key of that guide.
                int prefIdx = Integer.parseInt(pref.getKey().substring(29));
                PriceGuideSetting setting = getPriceGuideMap().get(prefIdx);
                setting.setDisplayOrder(pos);
            }
        });
        createPriceGuidesPreferences(priceGuidesSettingsScreen, allowReorder);
        // opens the nested preference screen right away
        getPreferenceScreen().onItemClick(null, null, priceGuidesSettingsScreen.getOrder(), 0);
        // The dialog is taken only after the click above has opened the nested screen; cancelling
        // it with back is routed through onBackPressed so pending changes are saved before
        // leaving.
        dragAndDropDialog = priceGuidesSettingsScreen.getDialog();
        dragAndDropDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onBackPressed();
            }
        });
    }

    private void createPriceGuidesPreferences(DragAndDropPreferenceScreen prefScreen, boolean showDragNDropIcon) {
        // Preferences are added in ascending display order, so the list shows the saved order.
        Collection<PriceGuideSetting> orderedSettings = getOrderedSettings();
        for (final PriceGuideSetting priceGuideSetting : orderedSettings) {
            final int priceGuideName = PriceGuideHelper.getGuideName(priceGuideSetting.getPriceGuideType());
            Preference guidePref = new Preference(this);
            guidePref.setTitle(priceGuideName);
            // Same format that updatePriceGuideOrder parses back into the ordinal.
            guidePref.setKey(KEY_PRICE_GUIDES_SETTINGS + priceGuideSetting.getPriceGuideType().getSerializedOrdinal());
            if (showDragNDropIcon) {
                guidePref.setIcon(R.drawable.ic_drag_drop);
            }
            prefScreen.addPreference(guidePref);
            guidePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The editor receives the setting captured here and returns its edited copy
                    // under "vadroid:price_guide_setting", which onActivityResult reads.
                    Intent intent = PriceGuideSettingActivity.createIntent(PriceGuidesSettingsActivity.this, priceGuideSetting, priceGuideName);
                    startActivityForResult(intent, REQ_GUIDE_SETTINGS_EDIT);
                    return true;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results from other requests, or an edit that did not end with RESULT_OK, leave the
        // settings untouched.
        if (resultCode == RESULT_OK && requestCode == REQ_GUIDE_SETTINGS_EDIT) {
            PriceGuideSetting priceGuideSetting = intent.getParcelableExtra("vadroid:price_guide_setting");
            onGuideSettingsChanged(priceGuideSetting);
        }
    }

    /**
     * Replaces the stored setting for the edited guide's type only when the returned one differs,
     * keeping the list and the map pointing at the same object; ObjectUtils.equals treats two
     * nulls as equal and null versus non-null as different.
     */
    private void onGuideSettingsChanged(PriceGuideSetting setting) {
        Map<Integer, PriceGuideSetting> priceGuideSettingMap = getPriceGuideMap();
        int ordinal = setting.getPriceGuideType().getSerializedOrdinal();
        PriceGuideSetting existingSetting = priceGuideSettingMap.get(ordinal);
        if (!ObjectUtils.equals(existingSetting, setting)) {
            settingChanged = true;
            List<PriceGuideSetting> prices = priceGuidesSettings.getPriceGuideSettings();
            prices.set(prices.indexOf(existingSetting), setting);
            priceGuideSettingMap.put(ordinal, setting);
            // The two Kelley Blue Book guides share one default condition: editing either copies
            // its default condition onto the other, if the other is present in the map.
            if (setting.getPriceGuideType() == PriceGuideType.KBB_ONLINE) {
                PriceGuideSettingDC kellyBlueBookPriceGuideSetting = priceGuideSettingMap.get(PriceGuideType.KELLEY_BLUE_BOOK.getSerializedOrdinal());
                if (kellyBlueBookPriceGuideSetting != null) {
                    kellyBlueBookPriceGuideSetting.setDefaultCondition(setting.getDefaultCondition());
                }
            } else if (setting.getPriceGuideType() == PriceGuideType.KELLEY_BLUE_BOOK) {
                PriceGuideSettingDC kellyBlueBookOnlinePriceGuideSetting = priceGuideSettingMap.get(PriceGuideType.KBB_ONLINE.getSerializedOrdinal());
                if (kellyBlueBookOnlinePriceGuideSetting != null) {
                    kellyBlueBookOnlinePriceGuideSetting.setDefaultCondition(setting.getDefaultCondition());
                }
            }
        }
    }

    /**
     * Sorts settings by ascending display order through a TreeMap; if two settings share a display
     * order, the later one in the list replaces the earlier and only it is returned, and without
     * loaded settings the result is empty.
     */
    private Collection<PriceGuideSetting> getOrderedSettings() {
        Collection<PriceGuideSetting> orderedSettingsMap;
        if (priceGuidesSettings == null) {
            orderedSettingsMap = new ArrayList<>(0);
        } else {
            TreeMap<Integer, PriceGuideSetting> settingsMap = new TreeMap<>();
            for (PriceGuideSetting setting : priceGuidesSettings.getPriceGuideSettings()) {
                settingsMap.put(setting.getDisplayOrder(), setting);
            }
            orderedSettingsMap = settingsMap.values();
        }
        return orderedSettingsMap;
    }

    /**
     * While no settings are loaded a fresh empty map is returned and nothing is cached, so the
     * cache is built only once real data exists; after that the same map instance is returned on
     * every call.
     */
    private Map<Integer, PriceGuideSetting> getPriceGuideMap() {
        Map<Integer, PriceGuideSetting> guideSettingsMap;
        if (priceGuidesSettings == null) {
            guideSettingsMap = new HashMap<>(0);
        } else if (priceGuideMap == null) {
            priceGuideMap = new HashMap<>(16);
            for (PriceGuideSetting settings : priceGuidesSettings.getPriceGuideSettings()) {
                priceGuideMap.put(settings.getPriceGuideType().getSerializedOrdinal(), settings);
            }
            guideSettingsMap = priceGuideMap;
        } else {
            guideSettingsMap = priceGuideMap;
        }
        return guideSettingsMap;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // restored in onPostCreate when the activity is recreated
        outState.putParcelable(KEY_PRICE_GUIDES_SETTINGS, priceGuidesSettings);
    }

    @Override
    protected void save() {
        // On success the activity closes; on failure the user may retry, which calls save again,
        // or give up and leave without saving.
        priceGuidesSaveRequest = settingsApi.savePriceGuidesSettings(new ApiCallback<Void>() {
            @Override
            public void onResponse(RequestStatus status, Void value) {
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    finish();
                } else {
                    promptRetrySave(R.string.saving_settings_failed);
                }
                priceGuidesSaveRequest = null;
                dismissProgressDialog();
            }
        }, priceGuidesSettings);
        // The pending request is passed as the progress dialog's cancel action.
        showProgressDialog(R.string.saving_settings, priceGuidesSaveRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the nested screen's window does not outlive the activity; the field is null
        // if the settings never loaded.
        if (dragAndDropDialog != null) {
            dragAndDropDialog.dismiss();
        }
    }
}
