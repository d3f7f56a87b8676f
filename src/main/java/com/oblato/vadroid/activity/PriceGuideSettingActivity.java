/*
 * Lets the user edit one price guide's default condition, region and pricing type, plus per-user
 * visibility toggles, and returns the edited setting to the caller as the activity result. Callers
 * launch it with createIntent; onCreate restores the setting from the intent or saved state, and
 * onPostCreate inflates the XML screen and fills it in order: condition, region, pricing types,
 * removal of empty categories, base defaults, then a feature check that may disable the choosers.
 * Each chooser change is written into the held setting, and the first change switches the result
 * from canceled to OK; onReset switches it back.
 */
package com.oblato.vadroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;

import androidx.annotation.NonNull;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.gen.enrollment.SessionContextDC;
import com.oblato.vadroid.gen.enrollment.SessionDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.settings.PriceGuideSetting;
import com.oblato.vadroid.util.dchelper.PriceGuideConditionUtil;
import com.oblato.vadroid.util.dchelper.PricingTypeUtil;

import java.util.List;

/**
 * Listens to its own default choosers so that their changes reach priceGuideSetting before the
 * base class handles them.
 */
public class PriceGuideSettingActivity extends SettingsActivityBase implements Preference.OnPreferenceChangeListener {

    /**
     * Used for the launch extra, the saved-state entry and the result extra, so a caller reads the
     * edited setting back under this same key.
     */
    public static final String KEY_PRICE_GUIDE_SETTING = "vadroid:price_guide_setting";
    /**
     * Saved-state key that records whether a RESULT_OK result had already been set before the
     * activity was recreated.
     */
    public static final String KEY_DIRTY = "vadroid:dirty";
    private static final String KEY_TITLE = "vadroid:title";

    /**
     * These chooser fields stay null when their preference is removed or never created, and the
     * rest of the class null-checks them for that reason.
     */
    private ListPreference defaultCondition;
    private ListPreference defaultType;
    private ListPreference defaultRegion;

    private PriceGuideSetting priceGuideSetting;
    /**
     * True once the result has been set to RESULT_OK with the setting attached; onReset clears it.
     */
    private boolean dirty;

    /**
     * The title is passed as a string resource id, and onCreate falls back to 0 when the extra is
     * missing.
     */
    public static Intent createIntent(Context context, PriceGuideSetting priceGuideSetting, int titleResId) {
        Intent intent = new Intent(context, PriceGuideSettingActivity.class);
        intent.putExtra(KEY_PRICE_GUIDE_SETTING, priceGuideSetting);
        intent.putExtra(KEY_TITLE, titleResId);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh launch reads the setting from the extras that createIntent put there, while a
        // recreation uses the copy saved in onSaveInstanceState, which may already hold edits.
        if (savedInstanceState == null) {
            priceGuideSetting = getIntent().getExtras().getParcelable(KEY_PRICE_GUIDE_SETTING);
        } else {
            priceGuideSetting = savedInstanceState.getParcelable(KEY_PRICE_GUIDE_SETTING);
        }

        // Calling onPreferenceChanged here rebuilds the OK result after recreation; this needs
        // priceGuideSetting to be loaded first because it goes into the result intent.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_DIRTY)) {
            onPreferenceChanged();
        } else {
            dirty = false;
            setResult(Activity.RESULT_CANCELED);
        }

        // The title always comes from the launch intent, so it does not need to be saved in the
        // instance state.
        int titleResId = getIntent().getIntExtra(KEY_TITLE, 0);
        setTitle(titleResId);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Inflate the preferences to display
        super.onPostCreate(savedInstanceState);
        // The screen is built here rather than in onCreate, and priceGuideSetting must already be
        // set because every step below reads it.
        addPreferencesFromResource(R.xml.preferences_price_guide);

        int nameResId = PriceGuideHelper.getGuideName(priceGuideSetting.getPriceGuideType());
        getPreferenceScreen().setTitle(nameResId);

        createAndBindPreferences();
        setDefaults(getPreferenceScreen());
        // Runs after the choosers are built so that it can disable whichever of them still exist.
        checkStandalonePermissions();
    }

    @SuppressWarnings("deprecation")
    private void createAndBindPreferences() {
        PreferenceCategory defaultsCategory =
                (PreferenceCategory) findPreference(getString(R.string.price_guides_default_settings_category));
        PreferenceCategory visibilityCategory =
                (PreferenceCategory) findPreference(getString(R.string.price_guides_visibility_category));

        configureDefaultCondition(defaultsCategory);
        configureDefaultRegion(defaultsCategory);
        configurePricingTypes(defaultsCategory, visibilityCategory);

        // A category left with no children is removed so that no empty header is shown.
        if (defaultsCategory.getPreferenceCount() == 0) {
            getPreferenceScreen().removePreference(defaultsCategory);
        }

        if (visibilityCategory.getPreferenceCount() == 0) {
            getPreferenceScreen().removePreference(visibilityCategory);
        }
    }

    private void configureDefaultCondition(@NonNull PreferenceGroup parent) {
        defaultCondition = (ListPreference) parent.findPreference(getString(R.string.price_guides_default_condition_key));

        List<PriceGuideCondition> conditions = priceGuideSetting.getConditions();

        // An empty condition list removes the chooser and nulls the field, so onPreferenceChange
        // and checkStandalonePermissions skip it.
        if (!conditions.isEmpty()) {
            int conditionCount = conditions.size();

            String[] values = new String[conditionCount];
            String[] entries = new String[conditionCount];

            for (int conditionIndex = 0; conditionIndex < conditionCount; conditionIndex++) {
                PriceGuideCondition condition = conditions.get(conditionIndex);

                // The stored value is the condition's toString text, which onPreferenceChange
                // later passes to PriceGuideCondition.valueOf; the labels are only for display.
                values[conditionIndex] = condition.toString();
                entries[conditionIndex] = PriceGuideConditionUtil.getLabel(condition);
            }

            defaultCondition.setEntryValues(values);
            defaultCondition.setEntries(entries);
            defaultCondition.setValue(priceGuideSetting.getDefaultCondition().toString());
            defaultCondition.setOnPreferenceChangeListener(this);
        } else {
            // No conditions to choose from; Remove the preference
            parent.removePreference(defaultCondition);
            defaultCondition = null;
        }
    }

    @SuppressWarnings("deprecation")
    private void configureDefaultRegion(@NonNull PreferenceGroup parent) {
        PriceGuideType guideType = priceGuideSetting.getPriceGuideType();

        // Region only applies to the Manheim and Manheim Canada guides
        if (guideType == PriceGuideType.MANHEIM || guideType == PriceGuideType.MANHEIM_CANADA) {
            // The region chooser is not in the XML but is created in code only for these guide
            // types; for any other guide, defaultRegion stays null.
            defaultRegion = new ListPreference(this);
            defaultRegion.setKey(getString(R.string.price_guides_default_region_key));
            defaultRegion.setTitle(R.string.default_region);

            // Region choices come from the price guide setting
            List<String> regionValues = priceGuideSetting.getRegions();
            String[] values = regionValues.toArray(new String[regionValues.size()]);
            String[] entries = createManheimRegionLabels(values);

            defaultRegion.setEntries(entries);
            defaultRegion.setEntryValues(values);
            // The setting's raw region code is used as the selected value, and the localized
            // labels are kept only as display entries.
            defaultRegion.setValue(priceGuideSetting.getDefaultRegion());
            parent.addPreference(defaultRegion);

            defaultRegion.setOnPreferenceChangeListener(this);
        }
    }

    @SuppressWarnings("deprecation")
    private void configurePricingTypes(@NonNull PreferenceGroup typeParent, @NonNull PreferenceGroup visibilityParent) {
        // With no active session the user id is null, and then no visibility toggle is added for
        // any guide type.
        SessionDC session = AppFactory.get().provideSessionApi().getActiveSession();
        SessionContextDC context = session != null ? session.getContext() : null;
        PriceGuideType priceGuideType = priceGuideSetting.getPriceGuideType();
        int nameId = PriceGuideHelper.getGuideName(priceGuideType);
        String userId = context != null ? context.getUser().getId() : null;
        List<PricingType> availableTypes = priceGuideSetting.getPricingTypes();
        defaultType = (ListPreference) typeParent.findPreference(getString(R.string.price_guides_default_type_key));

        // Pricing type values and their display labels for the Default Type chooser
        String[] typeLabels = null;
        String[] typeValues = null;

        if (priceGuideType == PriceGuideType.RADAR) {
            // Add the 'pricetype_market_profile' option with the toggle checked
            if (userId != null) {
                TwoStatePreference preference = new SwitchPreference(this);
                // Keys join the user id, the guide name resource id and a label, so toggles are
                // stored per user and per guide; for example, user "7" with name id 100 gives keys
                // that start with "7100".
                preference.setKey(userId + nameId + getString(R.string.pricetype_market_profile));
                preference.setTitle(getString(R.string.pricetype_market_profile));
                preference.setChecked(true);
                visibilityParent.addPreference(preference);
            }

            // The Radar Price Guide has no Default Type chooser;
            // zero out the labels and values so they are exempt from configuration below
            typeLabels = null;
            typeValues = null;
        } else {
            // Add toggle preferences for each available type unless the Price Guide is NAAA
            boolean toggleable = (priceGuideType != PriceGuideType.NAAA) && (userId != null);

            int choices = availableTypes.size();
            typeLabels = new String[choices];
            typeValues = new String[choices];

            for (int index = 0; index < availableTypes.size(); index++) {
                PricingType type = availableTypes.get(index);
                // The array named typeLabels receives the enum's toString text and becomes the
                // chooser's stored values, while typeValues holds the display text.
                typeLabels[index] = type.toString();
                // For Kelley Blue Book, the wholesale type is shown with the lending string
                // instead of its usual label, but its toggle key still uses the usual label.
                String typeText = type == PricingType.WHOLESALE && priceGuideType == PriceGuideType.KELLEY_BLUE_BOOK ?
                        getString(R.string.lending) : PricingTypeUtil.getLabel(type);
                typeValues[index] = typeText;

                if (toggleable) {
                    TwoStatePreference preference = new SwitchPreference(this);
                    preference.setKey(userId + nameId + PricingTypeUtil.getLabel(type));
                    preference.setTitle(typeText);
                    // Default is "on"
                    preference.setDefaultValue(Boolean.TRUE);
                    preference.setChecked(true);
                    visibilityParent.addPreference(preference);
                }
            }

            if (priceGuideType == PriceGuideType.NAAA && userId != null) {
                // Add the 'pricetype_auction_vehicles' option with the toggle checked
                TwoStatePreference preference = new SwitchPreference(this);
                preference.setKey(userId + nameId + getString(R.string.pricetype_auction_vehicles));
                preference.setTitle(getString(R.string.pricetype_auction_vehicles));
                preference.setChecked(true);
                visibilityParent.addPreference(preference);
            }
        }

        // Configure the Default Type chooser
        if (typeValues != null && typeValues.length > 0) {
            defaultType.setEntryValues(typeLabels);
            defaultType.setEntries(typeValues);
            // The default type's toString must match one of the typeLabels entries for a selection
            // to show.
            defaultType.setValue(priceGuideSetting.getDefaultPricingType().toString());
            defaultType.setOnPreferenceChangeListener(this);
        } else {
            // If there aren't any applicable price types then remove the chooser
            typeParent.removePreference(defaultType);
            defaultType = null;
        }
    }

    /**
     * Known region codes become localized names, and any other code is shown unchanged; for
     * example, {"NA", "XY"} becomes {national string, "XY"}.
     */
    private String[] createManheimRegionLabels(String[] values) {
        // Replace the values with settings specific Localized Strings
        String[] entries = new String[values.length];

        for (int valueIndex = 0; valueIndex < values.length; valueIndex++) {
            String regionKey = values[valueIndex];

            if ("NA".equals(regionKey)) {
                regionKey = getString(R.string.national);
            } else if ("SE".equals(regionKey)) {
                regionKey = getString(R.string.south_east);
            } else if ("NE".equals(regionKey)) {
                regionKey = getString(R.string.north_east);
            } else if ("MW".equals(regionKey)) {
                regionKey = getString(R.string.mid_west);
            } else if ("SW".equals(regionKey)) {
                regionKey = getString(R.string.south_west);
            } else if ("WC".equals(regionKey)) {
                regionKey = getString(R.string.west_coast);
            }

            entries[valueIndex] = regionKey;
        }

        return entries;
    }

    /**
     * Without the dealer-management feature, the default choosers stay visible but cannot be
     * changed; the visibility toggles are not affected.
     */
    private void checkStandalonePermissions() {
        if (!AppFactory.get().provideEnrollment().hasAccess(Feature.AUCTION_GENIUS_DEALER_MANAGEMENT)) {
            if (defaultCondition != null) {
                defaultCondition.setEnabled(false);
            }

            if (defaultType != null) {
                defaultType.setEnabled(false);
            }

            if (defaultRegion != null) {
                defaultRegion.setEnabled(false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(KEY_PRICE_GUIDE_SETTING, priceGuideSetting);
        // Saving the dirty flag lets onCreate set the OK result again after the activity is
        // recreated.
        outState.putBoolean(KEY_DIRTY, dirty);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The choosers are told apart by identity, and a removed chooser's null field never
        // matches a real preference.
        if (preference == defaultCondition) {
            PriceGuideCondition condition = PriceGuideCondition.valueOf((String) newValue);
            priceGuideSetting.setDefaultCondition(condition);
            onPreferenceChanged();
        } else if (preference == defaultRegion) {
            priceGuideSetting.setDefaultRegion((String) newValue);
            onPreferenceChanged();
        } else if (preference == defaultType) {
            PricingType pricingType = PricingType.valueOf((String) newValue);
            priceGuideSetting.setDefaultPricingType(pricingType);
            onPreferenceChanged();
        }

        // Whatever the preference, the base class decides the return value, which determines
        // whether the new value is accepted.
        return super.onPreferenceChange(preference, newValue);
    }

    private void onPreferenceChanged() {
        // Only the first change builds the result intent; later changes keep editing the same
        // priceGuideSetting object that the intent was given.
        if (dirty) {
            return;
        }

        Intent data = new Intent();
        data.putExtra(KEY_PRICE_GUIDE_SETTING, priceGuideSetting);
        setResult(Activity.RESULT_OK, data);
        dirty = true;
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Returns the result to canceled and clears the flag, so the next change sets RESULT_OK
        // again.
        setResult(Activity.RESULT_CANCELED);
        dirty = false;
    }
}
