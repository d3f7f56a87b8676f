/*
 * Builds, stores and filters the ordered list of settings sections shown for a user and screen,
 * and supplies titles and preference widgets for them. Every key is a path of segments joined by
 * "----": the user id comes first, then the editor, then nested section names, and positions such
 * as leaf or parent are counted from the end of the path. Section order is kept in the default
 * SharedPreferences as a comma-joined string under "<user>----<editor>----<ORDER_KEY>", and each
 * read migrates legacy entries, merges in missing default keys and writes the result back.
 * getOrderedPreferences then filters that order by session features, enrollment and client type,
 * for either a base screen or a books screen. updateMasterOrderString saves a reordering of the
 * visible keys back into the full order.
 */
package com.oblato.vadroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;
import android.text.TextUtils;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.gen.priceguides.SimplePricingDataDC;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.SimplePricingData;
import com.oblato.vadroid.util.dchelper.PricingTypeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SettingsHelper {
    /**
     * Separator between path segments; getEditorKey, getUserId and getTargetKeyFromKeyTree all
     * split on it.
     */
    public static final String PREFS_DIVIDER = "----";
    /**
     * Section names used as the last segment of a key tree; code compares them against
     * getTargetKeyFromKeyTree(keyTree, LEAF).
     */
    public static final String KEY_PREFS_APPRAISALS = "APPRAISALS_SETTINGS";
    public static final String KEY_PREFS_FOR_SALE = "FOR_SALE_SETTINGS";
    public static final String KEY_PREFS_GAUGE = "GAUGE_PAGE_SETTINGS";
    public static final String KEY_PREFS_INVENTORY = "INVENTORY_SETTINGS";
    public static final String KEY_PREFS_BOOKS = "BOOKS_SETTINGS";
    public static final String KEY_PREFS_VSQUARE = "VSQUARE_SETTINGS";
    public static final String KEY_PREFS_NOTES = "NOTES_SETTINGS";
    public static final String KEY_PREFS_OTHER_INFO = "OTHER_INFO_SETTINGS";
    public static final String KEY_PREFS_PROVISIONING = "PROVISIONING_SETTINGS";
    public static final String KEY_PREFS_DESCRIPTION = "DESCRIPTION_SETTINGS";
    public static final String KEY_PREFS_GUIDANCE = "GUIDANCE_SETTINGS";
    public static final String KEY_PREFS_HQ_APPRAISE = "HQ_APPRAISE_SETTINGS";
    public static final String KEY_PREFS_CR = "MANHEIM_CR_DISPLAY";
    public static final String KEY_PREFS_AUCTIONS = "AUCTIONS_SETTINGS";
    public static final String KEY_PREFS_SW_FINANCIALS = "STOCKWAVE_FINANCIALS_SETTINGS";
    public static final String KEY_PREFS_AMV = "ACTIVE_MARKET_VEHICLE_SETTINGS";
    public static final String KEY_PREFS_VHR = "VHR_SETTINGS_SCREEN";
    public static final String KEY_PREFS_RECOMMENDATION = "RECOMMENDATIONS_SETTINGS";

    /**
     * Distances from the end of a key tree: LEAF is the last segment, PARENT the one before it,
     * GRAND_PARENT the one before that.
     */
    public static final int LEAF = 1;
    public static final int PARENT = 2;
    private static final int GRAND_PARENT = 3;

    /**
     * Suffixes of the boolean and list settings stored under a "<keyTree>----VHR_SETTINGS_SCREEN"
     * prefix.
     */
    public static final String KEY_SHOW_AUTOCHECK = "SHOW_AUTOCHECK";
    public static final String KEY_SHOW_CARFAX = "SHOW_CARFAX";
    public static final String KEY_SHOW_CARFAX_CANADA = "SHOW_CARPROOF";
    public static final String KEY_CR_DISPLAY = "CR_DISPLAY_CHOICE";

    /**
     * Last segment of the storage key holding a comma-joined section order; base screens use the
     * first and books screens the second.
     */
    public static final String KEY_BASE_PREFS_MASTER_ORDER = "BASE_PREFS_MASTER_ORDER";
    public static final String KEY_BOOKS_PREFS_MASTER_ORDER = "BOOK_PREFS_MASTER_ORDER";


    /**
     * Returns the comma-joined section keys for a non-books screen. It takes the stored order and
     * removes each section the screen type, enrollment, session features or client type does not
     * allow. The removals only change the returned string; the stored order keeps hidden sections
     * at their saved positions.
     */
    private static String initBasePreferences(Context context, SessionContext _session, Enrollment _enrollment,
                                              String keyTree) {

        final List<String> orderedPrefs = getMasterOrderedPrefs(context, _session, keyTree);
        final List<SimplePricingData> simplePricingData = _session.getSimplePricingData();
        String targetKey = getTargetKeyFromKeyTree(keyTree, LEAF);
        boolean isAppraisal = KEY_PREFS_APPRAISALS.equals(targetKey);
        boolean isInventory = KEY_PREFS_INVENTORY.equals(targetKey);
        boolean hasGaugeAccess = _enrollment.hasAccess(Feature.RADAR_GAUGE_PAGE);
        boolean isRecommendation = KEY_PREFS_RECOMMENDATION.equals(targetKey);
        boolean hasBooks = simplePricingData != null && simplePricingData.size() != 0;
        final boolean isManheimClient = VaDroid.ClientType.CLIENT_TYPE == 0;
        final boolean hasVHRService = _session.getHasAccessToCarfax() || _session.getHasAccessToExperian() || _session.getHasAccessToCarProof();
        // Books is shown when there is pricing data on a non-recommendation screen, or when a
        // history service exists and the screen is not inventory or has gauge access. Example: an
        // inventory screen with no pricing data, a history service and no gauge access hides it.
        hasBooks = (hasBooks && !isRecommendation) || (hasVHRService && (!isInventory || (isInventory && hasGaugeAccess)));


        // Applies only when CLIENT_TYPE is not 0, on non-inventory screens, with appraise access
        // and a RADAR entry in the pricing data.
        final boolean showVsquare = !isManheimClient && !isInventory && _enrollment.hasAccess(Feature.APPRAISAL_APPRAISE) && hasRadar(simplePricingData);
        final boolean showNotes = (isAppraisal && isManheimClient) || isRecommendation;
        final boolean showHQAppraise = !isManheimClient && isAppraisal && (_session.getFeatures().contains(Feature.APPRAISAL_CENTRALIZED_APPRAISING) || _session.getFeatures().contains(Feature.APPRAISAL_SISTER_STORE_APPRAISING));
        // List.remove(Object) is a no-op when the key is absent, so each removal is harmless if
        // the stored order lacks that section.
        if (!hasBooks) {
            orderedPrefs.remove(appendKeys(keyTree, KEY_PREFS_BOOKS));
        }
        if (!showVsquare) {
            orderedPrefs.remove(appendKeys(keyTree, KEY_PREFS_VSQUARE));
        }
        if (!showNotes) {
            orderedPrefs.remove(appendKeys(keyTree, KEY_PREFS_NOTES));
        }
        if (!hasVHRService) {
            // This key is built from a string resource rather than KEY_PREFS_VHR, so it matches
            // only if that resource holds the same segment.
            orderedPrefs.remove(appendKeys(keyTree, context.getString(R.string.vhr_settings_key_screen)));
        }

        if (!showHQAppraise) {
            orderedPrefs.remove(appendKeys(keyTree, KEY_PREFS_HQ_APPRAISE));

        }
        final boolean showOtherInfo = !isManheimClient && isAppraisal && _enrollment.hasAccess(Feature.APPRAISAL_EDIT_PAGE);
        final boolean showProvisioning = isAppraisal && _enrollment.hasAccess(Feature.MOBILE_AUCTIONS);
        if (!showOtherInfo) {
            orderedPrefs.remove(appendKeys(keyTree, KEY_PREFS_OTHER_INFO));
        }
        if (!showProvisioning) {
            orderedPrefs.remove(appendKeys(keyTree, KEY_PREFS_PROVISIONING));
        }

        final boolean showGauge = isInventory && hasGaugeAccess && _enrollment.hasAccess(Feature.RADAR_RANK_VEHICLES);
        // Description needs an inventory screen, gauge access and the inventory editor but not the
        // simple editor; with appraise access it also needs showGauge.
        final boolean showDescription = isInventory && hasGaugeAccess && _enrollment.hasAccess(Feature.INVENTORY_INVENTORY_EDITOR) &&
                (!_enrollment.hasAccess(Feature.APPRAISAL_APPRAISE) || showGauge)
                && !_enrollment.hasAccess(Feature.INVENTORY_SIMPLE_EDITOR);
        if (!showGauge) {
            orderedPrefs.remove(appendKeys(keyTree, KEY_PREFS_GAUGE));
        }
        if (!showDescription) {
            orderedPrefs.remove(appendKeys(keyTree, KEY_PREFS_DESCRIPTION));
        }
        // For-sale and guidance sections appear only on recommendation screens.
        if (!isRecommendation) {
            orderedPrefs.remove(appendKeys(keyTree, KEY_PREFS_FOR_SALE));
        }
        if (!isRecommendation) {
            orderedPrefs.remove(appendKeys(keyTree, KEY_PREFS_GUIDANCE));
        }
        return getStringFromList(orderedPrefs);
    }

    /*
    Loads the saved master order (after migrating legacy keys), merges in missing default keys
    and saves the result back.
     */
    private static List<String> getMasterOrderedPrefs(Context context, SessionContext _session, String keyTree) {
        SharedPreferences currentPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String basePrefsKey = getUserSettingsStorageKey(keyTree);
        // Migration runs before the read so that a legacy order moved under basePrefsKey is the
        // one read and merged below.
        migrateLegacyPrefs(currentPrefs, keyTree, basePrefsKey);
        String savedString = currentPrefs.getString(basePrefsKey, null);
        String masterString = initMasterOrder(_session, keyTree);

        String ordered;
        // A null or empty saved order falls back to the defaults; otherwise default keys missing
        // from it are added.
        if (!StringUtils.isEmpty(savedString)) {
            ordered = resolveDifferences(masterString, savedString);
        } else {
            ordered = masterString;
        }
        // The merged order is written back on every call, so later reads see the added defaults
        // even if the caller filters the list.
        currentPrefs.edit().putString(basePrefsKey, ordered).apply();
        return getOrderedList(ordered);
    }

    /**
     * A tree containing BOOKS_SETTINGS in any segment uses the books order key; all others use the
     * base order key.
     */
    private static String getUserSettingsStorageKey(String keyTree) {
        boolean isBooksPrefs = keyTree.contains(KEY_PREFS_BOOKS);
        return isBooksPrefs ? getBooksPrefsStorageKey(keyTree) : getBasePrefsStorageKey(keyTree);
    }

    //Moves the order saved under "UserID----<ORDER_KEY>" to "UserID----Editor----<ORDER_KEY>"
    //and VHR keys saved under "<keyTree>----BOOKS_SETTINGS----VHR_SETTINGS_SCREEN" to "<keyTree>----VHR_SETTINGS_SCREEN"
    private static void migrateLegacyPrefs(SharedPreferences currentPrefs, String keyTree, String basePrefsKey) {
        boolean isBookPrefs = keyTree.contains(KEY_PREFS_BOOKS);
        final String legacyOrderKey = (isBookPrefs ? KEY_BOOKS_PREFS_MASTER_ORDER : KEY_BASE_PREFS_MASTER_ORDER);


        // The legacy order sat directly under the user id, with no editor segment.
        String legacyModelEditorKey = getUserId(keyTree);
        String legacyFullKey = appendKeys(legacyModelEditorKey, legacyOrderKey);

        String legacySettingsString = currentPrefs.getString(legacyFullKey, null);
        if (!TextUtils.isEmpty(legacySettingsString)) {
            List<String> orderedList = getOrderedList(legacySettingsString);

            // The legacy order moves only when its first stored key has the same user and editor
            // as this tree; otherwise it stays where it is.
            if (getUserEditorKey(keyTree).equals(getUserEditorKey(orderedList.get(0)))) {
                // With SharedPreferences, putString with null removes the entry, so the legacy key
                // is deleted before the order is copied.
                currentPrefs.edit().putString(legacyFullKey, null).apply();
                currentPrefs.edit().putString(basePrefsKey, legacySettingsString).apply();
            }
        }

        String vhrCurrentKey = appendKeys(keyTree, KEY_PREFS_BOOKS);
        String vhrLegacyKey = appendKeys(vhrCurrentKey, KEY_PREFS_VHR);
        // Migration runs if any one of the four legacy entries exists; updateVHRKeys then writes
        // all four.
        boolean hasOldVHRSettings = currentPrefs.contains(appendKeys(vhrLegacyKey, KEY_SHOW_CARFAX))
                || currentPrefs.contains(appendKeys(vhrLegacyKey, KEY_SHOW_AUTOCHECK))
                || currentPrefs.contains(appendKeys(vhrLegacyKey, KEY_SHOW_CARFAX_CANADA))
                || currentPrefs.contains(appendKeys(vhrLegacyKey, KEY_CR_DISPLAY));
        if (hasOldVHRSettings) {
            updateVHRKeys(currentPrefs, keyTree, vhrLegacyKey);
        }

    }

    /**
     * Copies the four history settings from the legacy prefix to
     * "<keyTree>----VHR_SETTINGS_SCREEN" and removes the old entries in one apply. An absent
     * legacy entry is written as true for the switches and as "1" for the display choice.
     */
    private static void updateVHRKeys(SharedPreferences prefs, String keyTree, String vhrOldKey) {
        String newKey = appendKeys(keyTree, KEY_PREFS_VHR);
        prefs.edit()
                .putBoolean(appendKeys(newKey, KEY_SHOW_CARFAX), prefs.getBoolean(appendKeys(vhrOldKey, KEY_SHOW_CARFAX), true)).remove(appendKeys(vhrOldKey, KEY_SHOW_CARFAX))
                .putBoolean(appendKeys(newKey, KEY_SHOW_AUTOCHECK), prefs.getBoolean(appendKeys(vhrOldKey, KEY_SHOW_AUTOCHECK), true)).remove(appendKeys(vhrOldKey, KEY_SHOW_AUTOCHECK))
                .putBoolean(appendKeys(newKey, KEY_SHOW_CARFAX_CANADA), prefs.getBoolean(appendKeys(vhrOldKey, KEY_SHOW_CARFAX_CANADA), true)).remove(appendKeys(vhrOldKey, KEY_SHOW_CARFAX_CANADA))
                .putString(appendKeys(newKey, KEY_CR_DISPLAY), prefs.getString(appendKeys(vhrOldKey, KEY_CR_DISPLAY), "1")).remove(appendKeys(vhrOldKey, KEY_CR_DISPLAY))
                .apply();
    }

    /**
     * Example: "u----APPRAISALS_SETTINGS----BOOKS_SETTINGS" gives
     * "u----APPRAISALS_SETTINGS----BASE_PREFS_MASTER_ORDER".
     */
    private static String getBasePrefsStorageKey(String key) {
        return appendKeys(getUserEditorKey(key), KEY_BASE_PREFS_MASTER_ORDER);
    }

    public static String getBooksPrefsStorageKey(String key) {
        return appendKeys(getUserEditorKey(key), KEY_BOOKS_PREFS_MASTER_ORDER);
    }

    //"UserID----Editor"
    private static String getUserEditorKey(String keyTree) {

        // With a one-segment tree the editor is empty, so "u" becomes "u----".
        return appendKeys(getUserId(keyTree), getEditorKey(keyTree));
    }

    //"Editor----..."
    private static String getEditorKey(String keyTree){
        // Returns the second segment, or "" when the tree is null, empty or has one segment.
        if (StringUtils.isEmpty(keyTree)) {
            return "";
        }
        String editor = "";
        String[] keys = keyTree.split(PREFS_DIVIDER);
        if(keys.length>1){
            editor = keys[1];
        }
        return editor;

    }

    /*
        Resolve the differences between the existing(saved) array of keys with new default array:
        default keys missing from the saved list are put at its front.
         */
    private static String resolveDifferences(String defaultString, String savedString) {

        // Each missing default key goes to index 0 in default order, so missing keys end up
        // reversed at the front. Example: defaults [A,B,C] and saved [B] give [A,B], then [C,A,B].
        // Saved keys absent from the defaults are kept.
        List<String> defaultList = getOrderedList(defaultString);
        List<String> savedList = getOrderedList(savedString);
        for (String defaultKey : defaultList) {
            if (!savedList.contains(defaultKey) ) {
                savedList.add(0, defaultKey);
            }
        }
        return getStringFromList(savedList);

    }

    /**
     * Whether this is a books tree is tested with contains on the whole tree, as in
     * getUserSettingsStorageKey.
     */
    private static String initMasterOrder(SessionContext _session, String keyTree) {
        return keyTree.contains(KEY_PREFS_BOOKS)? getStringFromList(getBooksDefaultOrderedList(_session, keyTree)):
                getStringFromList(getBaseDefaultOrderedList(keyTree));
    }

    /**
     * Builds the books default order: the two optional sections first, then each guide in session
     * pricing-data order, then every other PriceGuideType in enum order. The list therefore names
     * all guide types, including those the session lacks.
     */
    private static List<String> getBooksDefaultOrderedList(SessionContext session, String keyTree) {
        List<String> defaultOrderedList = new ArrayList<>();
        if (showStockwaveFinancials(session)) {
            defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_SW_FINANCIALS));
        }
        if (showActiveMarketVehicles(session)) {
            defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_AMV));
        }
        // Records the guide keys already added so the enum pass below skips them.
        final Set<String> addedPriceGuides = new HashSet<>();
        if (session != null && session.getSimplePricingData() != null) {
            for (SimplePricingData data : session.getSimplePricingData()) {
                final String priceGuideTypeKey = appendKeys(keyTree, data.getPriceGuideType().toString());
                addedPriceGuides.add(priceGuideTypeKey);
                defaultOrderedList.add(priceGuideTypeKey);
            }
        }
        for (PriceGuideType guide : PriceGuideType.values()) {
            final String priceGuideTypeKey = appendKeys(keyTree, guide.toString());
            if (!addedPriceGuides.contains(priceGuideTypeKey)) {
                defaultOrderedList.add(priceGuideTypeKey);
            }
        }
        return defaultOrderedList;
    }

    /**
     * Requires a non-null session because getFeatures is called directly; true only for
     * CLIENT_TYPE 0 with both listed features.
     */
    private static boolean showActiveMarketVehicles(SessionContext session) {
        Set<Feature> features = session.getFeatures();

        return VaDroid.ClientType.CLIENT_TYPE == 0 &&
                features.contains(Feature.MOBILE_AUCTIONS) &&
                features.contains(Feature.AUCTION_GENIUS_MOBILE_ONLY_ACTIVE_MARKET_VEHICLES);
    }

    /**
     * True only for CLIENT_TYPE 0 with both OMNI_LOGIN and APPRAISAL_APPRAISE.
     */
    private static boolean showStockwaveFinancials(SessionContext session) {
        Set<Feature> features = session.getFeatures();
        boolean isManheimClient = VaDroid.ClientType.CLIENT_TYPE == 0;
        return isManheimClient && features.contains(Feature.OMNI_LOGIN) && features.contains(Feature.APPRAISAL_APPRAISE);

    }

    /**
     * Fixed default order of the eleven base sections. initBasePreferences later removes those a
     * screen does not allow.
     */
    private static List<String> getBaseDefaultOrderedList(String keyTree) {
        List<String> defaultOrderedList = new ArrayList<>();
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_FOR_SALE));
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_VHR));
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_GAUGE));
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_BOOKS));
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_VSQUARE));
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_OTHER_INFO));
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_NOTES));
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_PROVISIONING));
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_DESCRIPTION));
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_GUIDANCE));
        defaultOrderedList.add(appendKeys(keyTree, KEY_PREFS_HQ_APPRAISE));
        return defaultOrderedList;
    }

    /**
     * Example: appendKeys("u", "NOTES_SETTINGS") gives "u----NOTES_SETTINGS".
     */
    public static String appendKeys(String text, String append) {
        return text + PREFS_DIVIDER + append;
    }

    /**
     * Returns true as soon as an entry has guide type RADAR; a null list gives false. Every
     * element must be a SimplePricingDataDC or the cast throws ClassCastException.
     */
    private static boolean hasRadar(List<SimplePricingData> simpleList) {
        if (simpleList == null) {
            return false;
        }
        for(SimplePricingData simpleData: simpleList) {
            SimplePricingDataDC dc = (SimplePricingDataDC)simpleData;
            if(PriceGuideType.RADAR == dc.getPriceGuideType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the parent segment is BOOKS_SETTINGS, the tree names a single guide and the result
     * lists its pricing-type keys. Otherwise the result is the tree itself as a one-item string.
     */
    public static String getVisibilityPreferences(SessionContext _session, String keyTree){
        String parentKey = getTargetKeyFromKeyTree(keyTree, PARENT);
        List<String> result;
        // getTargetKeyFromKeyTree returns "" rather than null, so the null test never decides the
        // outcome.
        boolean showTypes = parentKey != null && parentKey.equals(KEY_PREFS_BOOKS);
        if (showTypes) {
            result = getPricingTypeVisibilityPrefs(_session,keyTree);
        } else {
            result = new ArrayList<>(1);
            result.add(keyTree);
        }
        return getStringFromList(result);
    }

    /**
     * Lists the visibility keys under one books section. The two non-guide sections give one key
     * each. A guide gives one key per labelled pricing type from the first matching session entry,
     * or a single guide key for RADAR and NAAA.
     */
    public static List<String> getPricingTypeVisibilityPrefs(SessionContext _session, String keyTree) {

        String targetKey = SettingsHelper.getTargetKeyFromKeyTree(keyTree, LEAF);
        List<String> visibilityList = new LinkedList<>();
        switch (targetKey) {
            case KEY_PREFS_SW_FINANCIALS:
                visibilityList.add(appendKeys(keyTree, KEY_PREFS_SW_FINANCIALS));// there is no type for Stockwave financials
                break;
            case KEY_PREFS_AMV:
                visibilityList.add(appendKeys(keyTree, KEY_PREFS_AMV));// there is no type for AMV
                break;
            default:
                // A null session or null pricing data leaves the list empty.
                final List<SimplePricingData> data = _session != null? _session.getSimplePricingData():null;
                if (data != null) {
                    for (SimplePricingData priceInfo : data) {
                        SimplePricingDataDC dc = (SimplePricingDataDC) priceInfo;
                        PriceGuideType guideType = dc.getPriceGuideType();
                        String guideName = guideType.toString();
                        if (guideName.equals(targetKey)) {
                            List<PricingType> types = dc.getPricingTypes();
                            // remove returns true only if UCFPP was present, so it is added back
                            // only in that case.
                            if (types.remove(PricingType.UCFPP)) {
                                types.add(PricingType.UCFPP);// make ucfpp last
                            }
                            // RADAR and NAAA get one key named after the guide; continue, unlike
                            // the break below, lets the loop go on to later entries.
                            if(guideType == PriceGuideType.RADAR){
                               visibilityList.add(appendKeys(keyTree, guideType.toString()));
                               continue;
                            }
                            if(guideType == PriceGuideType.NAAA){
                                visibilityList.add(appendKeys(keyTree, guideType.toString()));
                                continue;
                            }
                            // Types whose label is empty get no switch.
                            for (PricingType type : types) {
                                if(!StringUtils.isEmpty(PricingTypeUtil.getLabel(type))) {
                                    visibilityList.add(appendKeys(keyTree, type.toString()));
                                }
                            }
                            // Stops after the first matching guide, so only one entry contributes
                            // its types.
                            break;
                        }
                    }
                }
                break;
        }
        return visibilityList;
    }

    /**
     * Returns the segment result positions from the end, or "" when the tree has too few segments.
     * The first segment, the user id, is never returned.
     */
    public static String getTargetKeyFromKeyTree(String keyTree, int result) {
        String[] preferenceKeyStructure = keyTree.split(PREFS_DIVIDER);
        String targetPrefKey = "";
        // Example: "u----A----BOOKS_SETTINGS" splits into three parts; LEAF gives index 2
        // "BOOKS_SETTINGS", PARENT index 1 "A", and GRAND_PARENT gives "" because 3 is not less
        // than 3.
        if (result > 0 && result < preferenceKeyStructure.length) {
            targetPrefKey = preferenceKeyStructure[preferenceKeyStructure.length-result];
        }
        return targetPrefKey;
    }

    /**
     * Returns the comma-joined keys for a books screen. It starts from the stored order, drops the
     * two optional sections when not allowed, appends guides the session has but the order lacks,
     * and keeps only keys whose leaf is a valid name.
     */
    private static String initBooksSettingsKeys(Context context, SessionContext session, String keyTree) {
        final List<SimplePricingData> prices = session.getSimplePricingData() != null ? session.getSimplePricingData() : Collections.<SimplePricingData>emptyList();
        final List<String> orderedPrefs = getMasterOrderedPrefs(context, session, keyTree);
        final Set<String> validPrices = new HashSet<>();
        String amvKey = appendKeys(keyTree, KEY_PREFS_AMV);
        // Both optional names are always valid here, so the final filter keeps them only when they
        // are still in the order.
        validPrices.add(KEY_PREFS_AMV);
        if (!showActiveMarketVehicles(session)) {
            orderedPrefs.remove(amvKey);
        }

        String financialsKey = appendKeys(keyTree, KEY_PREFS_SW_FINANCIALS);
        validPrices.add(KEY_PREFS_SW_FINANCIALS);
        if (!showStockwaveFinancials(session)) {
            orderedPrefs.remove(financialsKey);
        }

        // Any segment equal to or containing INVENTORY_SETTINGS marks the tree as inventory.
        boolean isInventory = keyTree.contains(KEY_PREFS_INVENTORY);

        for (SimplePricingData p : prices) {
            SimplePricingDataDC dc = (SimplePricingDataDC) p;
            // A guide counts only if it has pricing types, except RADAR, which counts with none.
            if (dc.getPricingTypes().size() > 0 ||
                    dc.getPriceGuideType() == PriceGuideType.RADAR) {
                PriceGuideType result = dc.getPriceGuideType();
                // RADAR is left out on inventory trees and when the session lacks the gauge-page
                // feature.
                if (result == PriceGuideType.RADAR && (isInventory || !session.getFeatures().contains(Feature.RADAR_GAUGE_PAGE))) {
                    continue;
                }
                String key = result.toString();
                validPrices.add(key);
                String prefsKey = appendKeys(keyTree, key);
                // New guides go to the end of the order, after any saved positions.
                if (!orderedPrefs.contains(prefsKey)) {
                    orderedPrefs.add(prefsKey);
                }
            }

        }
        // This filter drops default guide keys the session has no usable data for, since their
        // leaf is not in validPrices.
        List<String> result = new ArrayList<>();
        for (String pref : orderedPrefs) {
            String book = getTargetKeyFromKeyTree(pref, LEAF);
            if (validPrices.contains(book)) {
                result.add(pref);
            }
        }
        return getStringFromList(result);
    }

    //Makes sure that prefs that show other prefs  are consistent with the other prefs
    public static String getOrderedPreferences(Context _context, SessionContext _session,
                                               Enrollment _enrollment, String keyTree) {
        // A leaf of BOOKS_SETTINGS selects the books list; any other leaf selects the base list.
        String targetKey = getTargetKeyFromKeyTree(keyTree, LEAF);
        return !targetKey.equals(KEY_PREFS_BOOKS) ?
                initBasePreferences(_context, _session, _enrollment, keyTree)
                : initBooksSettingsKeys(_context, _session, keyTree);

    }

    /**
     * First segment of the key, or "" for null or empty input.
     */
    private static String getUserId(String prefsKey) {
        if (StringUtils.isEmpty(prefsKey)) {
            return "";
        }
        return prefsKey.split(PREFS_DIVIDER)[0];
    }

    /**
     * Maps the leaf segment to a string resource; leaves with no case here go to getResolvedTitle.
     */
    public static String getTitle(Context context, SessionContext session, String keyTree) {
        String prefsKey = getTargetKeyFromKeyTree(keyTree, LEAF);
        switch (prefsKey) {
            case KEY_PREFS_FOR_SALE:
                return context.getString(R.string.rec_for_sale);
            case KEY_PREFS_GAUGE:
                return context.getString(R.string.inventory_gauge);
            case KEY_PREFS_INVENTORY:
                return context.getString(R.string.inventory);
            case KEY_PREFS_BOOKS:
                return context.getString(R.string.books);
            case KEY_PREFS_VSQUARE:
                return context.getString(R.string.vsquare);
            case KEY_PREFS_PROVISIONING:
                return context.getString(R.string.auction);
            case KEY_PREFS_OTHER_INFO:
                return context.getString(R.string.other_info);
            case KEY_PREFS_NOTES:
                return context.getString(R.string.notes);
            case KEY_PREFS_DESCRIPTION:
                return context.getString(R.string.description);
            case KEY_PREFS_GUIDANCE:
                return context.getString(R.string.rec_guidance);
            case KEY_PREFS_HQ_APPRAISE:
                // The same section gets one of two titles, depending on whether the sister-store
                // feature is present.
                return context.getString(session.getFeatures().contains(Feature.APPRAISAL_SISTER_STORE_APPRAISING) ? R.string.group_stores : R.string.hq_appraising);
            case KEY_PREFS_CR:
                return context.getString(R.string.manheim_condition_display);
            case KEY_PREFS_AUCTIONS:
                return context.getString(R.string.auctions);
            case KEY_PREFS_SW_FINANCIALS:
                return context.getString(R.string.stockwave_financials);
            case KEY_PREFS_AMV:
                return context.getString(R.string.active_market_vehicles);
            case KEY_PREFS_VHR:
                return context.getString(R.string.vhr_settings);
            default:
                return getResolvedTitle(context, keyTree, prefsKey);
        }
    }

    /**
     * Splits on commas into a LinkedList, which callers change with add(0, ...) and remove; null
     * or empty input gives an empty list.
     */
    public static List<String> getOrderedList(String llstring) {
        List<String> llist = new LinkedList<>();
        if (TextUtils.isEmpty(llstring)) {
            return llist;
        }
        Collections.addAll(llist, llstring.split(","));
        return llist;
    }

    /**
     * Joins with commas and no spaces, the form getOrderedList splits.
     */
    public static String getStringFromList(List<String> list) {
        if (CollectionHelper.isEmpty(list)) {
            return "";
        }
        // Example: [a, b] prints as "[a, b]", strip gives "a, b", and replaceAll gives "a,b".
        String s = StringUtils.strip(list.toString(), "[]");
        s = s.replaceAll(", ", ",");
        return s;
    }

    /**
     * Saves a reordering of the visible keys into the full stored order while hidden keys keep
     * their slots. The order is read from the default SharedPreferences but written to prefs, so
     * both must be the same store for later reads to see it.
     */
    public static void updateMasterOrderString(Context context, SessionContext session, String prefKey, List<String> visibleKeysOrder, SharedPreferences prefs) {

        List<String> updatedOrder = new ArrayList<>(visibleKeysOrder);
        List<String> masterOrder = getMasterOrderedPrefs(context, session, prefKey);
        List<String> result = new ArrayList<>();
        // For each master key that is visible or already emitted, take visible keys from the front
        // up to and including it; a hidden key is copied as is. Example: master [A,H,B,C] and
        // visible [C,A,B] give [C,A], then [C,A,H], then [C,A,H,B]; C is already placed, so the
        // result is [C,A,H,B].
        for (String key : masterOrder) {
            if (updatedOrder.contains(key) || result.contains(key)) {
                Iterator<String> it = updatedOrder.iterator();
                while (it.hasNext()) {
                    String movedKey = it.next();
                    it.remove();
                    result.add(movedKey);
                    if (movedKey.equals(key)) {
                        break;
                    }
                }
            } else {
                result.add(key);
            }
        }
        // The key matches the one getMasterOrderedPrefs reads, so the next read starts from this
        // order.
        prefs.edit().putString(getUserSettingsStorageKey(prefKey), getStringFromList(result)).apply();
    }

    public static TwoStatePreference getTwoStatePreference(Context context, SharedPreferences prefs, String key, String title) {
        TwoStatePreference storeStagingPreference = new SwitchPreference(context);
        storeStagingPreference.setTitle(title);
        storeStagingPreference.setKey(key);
        // A key that was never saved shows as on.
        storeStagingPreference.setChecked(prefs.getBoolean(key, true));
        return storeStagingPreference;
    }

    /**
     * Titles for keys under books: a parent of BOOKS_SETTINGS means the leaf is a guide name, and
     * a grandparent of BOOKS_SETTINGS means the leaf is a pricing type under the guide in the
     * parent segment.
     */
    private static String getResolvedTitle(Context context, String keyTree, String prefsKey) {
        String targetType = getTargetKeyFromKeyTree(keyTree, PARENT);
        try {
            if (KEY_PREFS_BOOKS.equals(targetType)) {
                // valueOf throws IllegalArgumentException for an unknown name; the catch below
                // then falls back to the raw leaf.
                PriceGuideType guideType = PriceGuideType.valueOf(prefsKey);
                return context.getString(PriceGuideHelper.getGuideName(guideType));
            } else {
                // Example: "u----E----BOOKS_SETTINGS----<guide>----<type>" has parent "<guide>"
                // and grandparent "BOOKS_SETTINGS".
                String parent = getTargetKeyFromKeyTree(keyTree, GRAND_PARENT);
                if (KEY_PREFS_BOOKS.equals(parent)) {
                    if(PriceGuideType.NAAA.toString().equals(prefsKey)) {

                        return context.getString(R.string.pricetype_auction_vehicles);
                    }
                    if (PriceGuideType.RADAR.toString().equals(prefsKey)) {
                        return context.getString(PriceGuideHelper.getGuideName(PriceGuideType.RADAR));
                    }
                    // The WHOLESALE type takes a different title under the KELLEY_BLUE_BOOK guide
                    // only.
                    if (PricingType.WHOLESALE.toString().equals(prefsKey) && PriceGuideType.KELLEY_BLUE_BOOK.toString().equals(targetType)) {
                        return context.getString(R.string.lending);
                    }
                    // Leaves that are neither a guide nor a pricing type make valueOf throw, so
                    // they also end at the fallback.
                    PricingType pt = PricingType.valueOf(prefsKey);
                    return PricingTypeUtil.getLabel(pt);
                }
            }
        } catch (IllegalArgumentException ex) {
        }
        // Reached for trees outside books and after a failed valueOf; the leaf text is used as the
        // title.
        return prefsKey;
    }

    public static TwoStatePreference getTwoStatePreference(Context context, SharedPreferences prefs, String key, int resource) {
        return getTwoStatePreference(context, prefs, key, context.getString(resource));
    }

    /**
     * Builds a list preference from two array resources, with the title resource used for both
     * title and dialog.
     */
    public static Preference getListPreference(Context context, SharedPreferences prefs, String key,
                                               int title, int entries, int entryValues) {
        ListPreference listPreference = new ListPreference(context);
        listPreference.setKey(key);
        listPreference.setEntries(context.getResources().getStringArray(entries));
        String[] crValues = context.getResources().getStringArray(entryValues);
        listPreference.setEntryValues(crValues);
        listPreference.setTitle(title);
        listPreference.setDialogTitle(title);
        // The default is the saved value, or else the first entry value, so entryValues must have
        // at least one element.
        listPreference.setDefaultValue(prefs.getString(key, crValues[0]));
        return listPreference;
    }

    /**
     * True only for CLIENT_TYPE 0 with OMNI_LOGIN; unlike showStockwaveFinancials it does not
     * require APPRAISAL_APPRAISE.
     */
    public static boolean isStockwave(SessionContext session){
        return VaDroid.ClientType.CLIENT_TYPE == 0 && session.getFeatures().contains(Feature.OMNI_LOGIN);
    }


    /**
     * Gives "<userId>----<contextKey>----BOOKS_SETTINGS".
     */
    public static String getBooksPreferenceKey(String userId, String contextKey){
        String currentContext = getCurrentContextKey(userId, contextKey);
        return appendKeys(currentContext,KEY_PREFS_BOOKS);
    }
    /**
     * Gives "<userId>----<contextKey>----VHR_SETTINGS_SCREEN", the prefix updateVHRKeys writes
     * under when the tree is "<userId>----<contextKey>".
     */
    public static String getVHRPreferenceKey(String userId, String contextKey){

        String key = getCurrentContextKey(userId, contextKey);
        return SettingsHelper.appendKeys(key, KEY_PREFS_VHR);
    }

    private static String getCurrentContextKey(String userId, String contextKey) {
        return appendKeys(userId, contextKey);
    }
}
