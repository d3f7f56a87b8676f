package com.oblato.vadroid.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.oblato.vadroid.R;
import com.oblato.vadroid.activity.MainActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.gen.enrollment.EntityDC;
import com.oblato.vadroid.inventory.activity.InventoryListActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.model.inventory.InventoryFilters;
import com.oblato.vadroid.model.omni.SearchRequest;
import com.oblato.vadroid.session.net.SessionApi;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkManager {
    private static final String TAG = "DeepLinkManager";
    /**
     * Root of provision links; the appraisal URI builders append "va/a/<vin>" to it.
     */
    public static final String PROVISION_BASE_SCHEME = "provision://dealer-portal.example/";
    public static final String STOCKWAVE_HOST = "vehicle-exchange.example";
    public static final String STOCKWAVE_BASE_SCHEME = "stockwave://" + STOCKWAVE_HOST + "/";
    public static final String STOCKWAVE_STRATEGY_BASE_URL = "stockwave://vehicle-exchange.example/stro/";
    public static final String PROVISION_STRATEGY_BASE_URL = "provision://dealer-portal.example/strp/";
    public static final String KEY_DEEP_LINK_INTENT = "deep_link";
    /**
     * A stockwave URI whose host is empty is treated as legacy and rewritten; one whose host is
     * STOCKWAVE_HOST is already canonical.
     */
    private static final String LEGACY_SW_BASE_SCHEME = "stockwave";
    private static final String DEEPLINK_ACTION_VEHICLE_PREFIX = "va";
    private static final String DEEPLINK_ACTION_INVENTORY_VEHICLE = "i";
    private static final String DEEPLINK_ACTION_APPRAISAL_VEHICLE = "a";
    private static final String DEEPLINK_ACTION_SW_VEHICLE = "v";
    /**
     * Share actions are matched case-insensitively in getIntentFromURI and then rewritten to
     * exactly this casing, so the case-sensitive switch in getVehicleDeepLinkIntent matches them.
     */
    private static final String DEEPLINK_ACTION_SHARE_APPRAISAL_VEHICLE = "Appraisal";
    private static final String DEEPLINK_ACTION_SHARE_INVENTORY_VEHICLE = "Ranking";

    public static final String DEEPLINK_STOCKWAVE_VEHICLE_SCHEME =
            "stockwave://" + STOCKWAVE_HOST + "/va/" + DEEPLINK_ACTION_SW_VEHICLE + "/";

    public static final String DEEPLINK_PROVISION_APPRAISAL_SCHEME =
            PROVISION_BASE_SCHEME + DEEPLINK_ACTION_VEHICLE_PREFIX + "/" + DEEPLINK_ACTION_APPRAISAL_VEHICLE + "/";

    public static final String DEEPLINK_ACTION_STRATEGY_TO_PROVISION = "strp";
    public static final String DEEPLINK_ACTION_STRATEGY_TO_STOCKWAVE = "stro";
    public static final String DEEPLINK_STOCKWAVE_DEST_PARAM = "dest";
    public static final String DEEPLINK_STOCKWAVE_VIN_PARAM = "vin";
    public static final String DEEPLINK_STOCKWAVE_PROFILE_ID_PARAM = "p";
    public static final String DEEPLINK_STOCKWAVE_AUCTION_PROVIDER_ID_PARAM = "pi";

    public static final String DEEPLINK_OPEN_IN_PROVISION_ENTITY_ID = "e";

    public static final String QUERY_PARAMETER_VEHICLE_ID_KEY = "vehicleId";
    public static final String QUERY_PARAMETER_ID_KEY = "id";

    /**
     * When this is true in args, an appraisal ("a") link returns the bare editor intent, not one
     * wrapped by MainActivity.newDeepLinkIntent, and no task flags are set.
     */
    public static final String KEY_NO_BACKSTACK = "vadroid:no_backstack";

    /**
     * Returns an intent to MainActivity unless the URI resolves to a known vehicle or strategy
     * target. Any exception inside, for example an IndexOutOfBoundsException from a missing path
     * segment, is logged and the MainActivity fallback is returned.
     */
    public static Intent getIntentFromURI(Context context, Uri uri, Bundle args) {
        Intent intent = new Intent(context, MainActivity.class);
        if (isValidScheme(uri.getScheme())) {
            try {
                ErrorResearchUtil.reportWarningMessage("DeepLinkManagergetIntentFromURI:uri before:" + (uri == null ? "null" : uri.toString()));
                // handleLegacyURIScheme may return null when a legacy link has no vin, which skips
                // all routing below.
                uri = handleLegacyURIScheme(uri);
                ErrorResearchUtil.reportWarningMessage("DeepLinkManagergetIntentFromURI:uri after:" + (uri == null ? "null" : uri.toString()));
                if (uri != null) {
                    List<String> pathSegments = uri.getPathSegments();
                    // Lowercased so the first segment matches "va", "stro" and "strp" in any case;
                    // an empty path throws here and lands in the catch.
                    final String pathSegment = pathSegments.get(0).toLowerCase();
                    switch (pathSegment) {
                        case DEEPLINK_ACTION_VEHICLE_PREFIX:
                            //this means, it is appraisal or inventory vehicle
                            String appraisalOrInventoryAction = pathSegments.get(1);
                            String vehicleId;
                            // For va/Appraisal?id=X and va/Ranking?vehicleId=X the id comes from
                            // the query string; for every other action such as va/i/X it is the
                            // third path segment.
                            if(DEEPLINK_ACTION_SHARE_APPRAISAL_VEHICLE.equalsIgnoreCase(appraisalOrInventoryAction)) {
                                appraisalOrInventoryAction = DEEPLINK_ACTION_SHARE_APPRAISAL_VEHICLE;
                                vehicleId = uri.getQueryParameter(QUERY_PARAMETER_ID_KEY);
                            } else if(DEEPLINK_ACTION_SHARE_INVENTORY_VEHICLE.equalsIgnoreCase(appraisalOrInventoryAction)) {
                                appraisalOrInventoryAction = DEEPLINK_ACTION_SHARE_INVENTORY_VEHICLE;
                                vehicleId = uri.getQueryParameter(QUERY_PARAMETER_VEHICLE_ID_KEY);
                            }else {
                                vehicleId = pathSegments.get(2);
                            }
                            if (!TextUtils.isEmpty(pathSegment) && !TextUtils.isEmpty(vehicleId)) {
                                return getVehicleDeepLinkIntent(context, uri, args, appraisalOrInventoryAction, vehicleId);
                            }
                            break;
                        case DEEPLINK_ACTION_STRATEGY_TO_STOCKWAVE:
                            // The profile id is optional: "stro/7" gives "7", a bare "stro" gives
                            // null.
                            String profileId = pathSegments.size() > 1 ? pathSegments.get(1) : null;
                            return getStockwaveStrategyIntent(context, args, profileId);
                        case DEEPLINK_ACTION_STRATEGY_TO_PROVISION:
                            return getProvisionStrategyIntent(context, args);
                        default:
                            break;
                    }
                }

            } catch (Exception e) {
                CrashlyticsHelper.logException(e);
                Log.e(TAG, Log.getStackTraceString(e));

            }
        }

        return intent;
    }

    /**
     * Maps the action to a target editor screen, wraps it so MainActivity opens first, and clears
     * the existing task. Action matching here is case-sensitive, so "A" or "I" fall to the default
     * MainActivity intent.
     */
    private static Intent getVehicleDeepLinkIntent(Context context, Uri uri, Bundle args, String appraisalOrInventoryAction, String vehicleId) {
        Intent deeplinkIntent;
        switch (appraisalOrInventoryAction) {
            case DEEPLINK_ACTION_APPRAISAL_VEHICLE:
                // A null args bundle counts as false, so the editor is wrapped as usual.
                boolean noBackstack = args != null && args.getBoolean(KEY_NO_BACKSTACK);
                Intent editorIntent = SingleAppraisalEditorActivity.newIntentOpenById(context, vehicleId);
                if (noBackstack) {
                    return editorIntent;
                }
                deeplinkIntent = MainActivity.newDeepLinkIntent(context, editorIntent);
                break;
            case DEEPLINK_ACTION_SW_VEHICLE:
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(uri.toString());
                // Stockwave vehicles open in the appraisal editor through newIntent with false,
                // rather than the open-by-id path used for "a" and "Appraisal".
                deeplinkIntent = MainActivity.newDeepLinkIntent(context, SingleAppraisalEditorActivity.newIntent(context, vehicleId, false));
                break;
            case DEEPLINK_ACTION_INVENTORY_VEHICLE:
            case DEEPLINK_ACTION_SHARE_INVENTORY_VEHICLE:
                deeplinkIntent = MainActivity.newDeepLinkIntent(context, SingleActivityInventoryEditorActivity.newIntent(context, vehicleId));
                break;
            case DEEPLINK_ACTION_SHARE_APPRAISAL_VEHICLE:
                deeplinkIntent = MainActivity.newDeepLinkIntent(context, SingleAppraisalEditorActivity.newIntentOpenById(context, vehicleId));
                break;
            default:
                deeplinkIntent = new Intent(context, MainActivity.class);
        }
        // These flags start a fresh task, replacing any activities already in it.
        deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        return deeplinkIntent;
    }

    /**
     * Builds an omni vehicle search from search terms passed in args under a nested strategy
     * bundle. If args, the bundle or the terms are missing, resultIntent stays null and is passed
     * as null to MainActivity.newDeepLinkIntent.
     */
    private static Intent getStockwaveStrategyIntent(Context context, Bundle args, String
            profileId) {
        Intent resultIntent = null;
        Bundle strategyBundle = args != null ? args.getBundle("vadroid:strategy_bundle") :
                null;
        if (strategyBundle != null) {
            ArrayList searchTerms = strategyBundle.getParcelableArrayList("vadroid:strategy_search_terms_key");
            // if there's no search terms, there is nothing to search for
            if (null != searchTerms) {
                SearchRequest searchRequest = OmniVehicleListActivity.defaultRequest();
                searchRequest.setTerms(searchTerms);
                // Profile filters are cleared so that only the passed terms and profileId shape
                // the request.
                searchRequest.setProfileFilters(null);
                resultIntent =
                        OmniVehicleListActivity.newIntentForRequestedEntity(context, searchRequest, null, profileId);
            }
        }
        return MainActivity.newDeepLinkIntent(context, resultIntent);
    }

    /**
     * Chooses an inventory list in priority order: a non-empty predicate string opens the active
     * vehicles list; otherwise inventory filters in the strategy bundle open the sold vehicles
     * list; otherwise plain MainActivity is used. The result is always wrapped by
     * MainActivity.newDeepLinkIntent.
     */
    private static Intent getProvisionStrategyIntent(Context context, Bundle args) {
        Intent resultIntent = null;
        String predicate = args != null ?
                args.getString("vadroid:predicate") :
                null;
        if (!TextUtils.isEmpty(predicate)) {
            resultIntent = InventoryListActivity.createIntent(context,
                    context.getString(R.string.active_vehicles),
                    predicate);
        } else {
            Bundle strategyBundle = args != null ? args.getBundle("vadroid:strategy_bundle") :
                    null;
            if (strategyBundle != null) {
                InventoryFilters filters = strategyBundle.getParcelable("vadroid:inventory_filters");
                if (filters != null) {
                    resultIntent = InventoryListActivity.createIntent(context,
                            context.getString(R.string.sold_vehicles),
                            filters);
                }
            }
        }

        if (resultIntent == null) {
            resultIntent = new Intent(context, MainActivity.class);
        }

        resultIntent = MainActivity.newDeepLinkIntent(context, resultIntent);

        return resultIntent;
    }

    /**
     * Accepts http, https, provision and stockwave in any case; a null scheme gives false.
     */
    static boolean isValidScheme(String scheme) {
        return scheme != null &&
                (scheme.equalsIgnoreCase("http") ||
                        scheme.equalsIgnoreCase("https") ||
                        scheme.equalsIgnoreCase("provision") ||
                        scheme.equalsIgnoreCase("stockwave"));
    }

    /**
     * Rewrites legacy stockwave links into the canonical vehicle URI and returns other URIs
     * unchanged. It returns null when a legacy link yields no vin. Two inputs count as legacy: a
     * stockwave scheme with an empty host, or any other scheme whose host is
     * vehicle-exchange.example.
     */
    static Uri handleLegacyURIScheme(Uri uri) {
        Uri result = uri;
        boolean isLegacyScheme = uri.getScheme().equalsIgnoreCase(LEGACY_SW_BASE_SCHEME);
        //this is appraisal share so dont handle as legacy
        // scheme
        if (uri.getPathSegments().contains(DEEPLINK_ACTION_SHARE_APPRAISAL_VEHICLE)) {
            // The contains check is case-sensitive, so only a segment spelled exactly "Appraisal"
            // skips the rewrite.
            return result;
        }
        //host value of legacy scheme will be empty as its not a valid one
        if ((isLegacyScheme && TextUtils.isEmpty(uri.getHost())) ||
                (!isLegacyScheme && uri.getHost().equalsIgnoreCase(STOCKWAVE_HOST))) {
            //this might be valid legacy url, so fix it to a valid one.
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(uri.toString());
            String vin = null;
            String profileId = null;
            String providerId = null;
            // Form one carries the real link, URL-encoded, in a "dest" parameter; the sanitizer
            // re-parses that value so "vin" is read from the inner link.
            if (sanitizer.getValue(DEEPLINK_STOCKWAVE_DEST_PARAM) != null) {
                sanitizer.parseUrl(sanitizer.getValue(DEEPLINK_STOCKWAVE_DEST_PARAM));
                String vinValue = sanitizer.getValue(DEEPLINK_STOCKWAVE_VIN_PARAM);
                if (vinValue == null) {
                    return null;
                }
                // handle the weird legacy case of vin_1234ab,operation_new+tag_1234ab
                vin = vinValue.split("_")[0];

                // handle legacy values that carry profileId= and providerId= after the vin
                if (vinValue.contains("profileId") || vinValue.contains("providerId")) {
                    if (vinValue.contains("profileId=")) {
                        profileId = vinValue.split("profileId=")[1].split("_")[0];
                    }
                    if (vinValue.contains("providerId=")) {
                        providerId = vinValue.split("providerId=")[1];
                        // fix providerId for collision with the case above
                        providerId = providerId.split("_")[0];
                    }
                }
            } else {
                // Form two has the vin as the last path segment, with profile and provider ids in
                // the p and pi query parameters.
                String path = uri.getEncodedPath();
                // A trailing slash means the last segment is empty, so there is no vin to route
                // to.
                if (path.charAt(path.length() - 1) == '/') {
                    return null;
                }

                String[] split = path.split("/");
                vin = split[split.length - 1];
                profileId = sanitizer.getValue(DEEPLINK_STOCKWAVE_PROFILE_ID_PARAM);
                providerId = sanitizer.getValue(DEEPLINK_STOCKWAVE_AUCTION_PROVIDER_ID_PARAM);
            }

            // build the normalized vehicle URI
            result = getStockwaveVehicleURI(vin, profileId, providerId);
        }
        return result;
    }

    static Uri getProvisionAppraisalURI(String vin, String entityId) {

        final String provisionVAUrl = PROVISION_BASE_SCHEME + "va/" + DEEPLINK_ACTION_APPRAISAL_VEHICLE + "/";

        if (vin == null) {
            return null;
        }
        boolean hasEntityId = entityId != null;

        String urlStr = provisionVAUrl + vin +
                (hasEntityId ? ("?" + DEEPLINK_OPEN_IN_PROVISION_ENTITY_ID + "=" + entityId) : "");
        return Uri.parse(urlStr);
    }

    private static Uri getStockwaveVehicleURI(String vin, String profileId, String
            providerId) {

        if (vin == null) {
            return null;
        }

        boolean hasProfileId = !TextUtils.isEmpty(profileId);
        boolean hasProviderId = !TextUtils.isEmpty(providerId);

        String urlStr = DEEPLINK_STOCKWAVE_VEHICLE_SCHEME + vin +
                (hasProfileId ? ("?" + DEEPLINK_STOCKWAVE_PROFILE_ID_PARAM + "=" + profileId) : "") +
                (hasProviderId ? ((hasProfileId ? "&" : "?") + DEEPLINK_STOCKWAVE_AUCTION_PROVIDER_ID_PARAM + "=" + providerId) : "");
        return Uri.parse(urlStr);
    }

    /**
     * Extracts the entity or profile id a link targets: the e parameter of va/a links, the p
     * parameter of va/v links, or the second segment of strp/stro links. Unlike getIntentFromURI,
     * segments are matched case-sensitively here. Null is returned for a null URI, any other
     * shape, or after an exception, which is logged.
     */
    public static String getTargetEntityOrProfile(Uri uri, ErrorResearchUtil errorResearchUtil) {

        if (uri == null) {
            return null;
        }

        String retVal = null;

        try {
            errorResearchUtil.logWarningToCrashlytics("DeepLinkManagergetTargetEntityOrProfile:uri before:" + uri.toString());
            if (isValidScheme(uri.getScheme())) {
                uri = handleLegacyURIScheme(uri);
                errorResearchUtil.logWarningToCrashlytics("DeepLinkManagergetTargetEntityOrProfile:uri after:" + (uri == null ? "null" : uri.toString()));
                if (uri != null) {
                    List<String> pathSegments = uri.getPathSegments();
                    if (pathSegments != null && pathSegments.size() > 0) {
                        final String pathSegment = pathSegments.get(0);
                        switch (pathSegment) {
                            case DEEPLINK_ACTION_VEHICLE_PREFIX:

                                final String action = pathSegments.get(1);
                                switch (action) {
                                    case DEEPLINK_ACTION_APPRAISAL_VEHICLE:
                                        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(uri.toString());
                                        retVal = sanitizer.getValue("e");
                                        break;
                                    case DEEPLINK_ACTION_SW_VEHICLE:
                                        sanitizer = new UrlQuerySanitizer(uri.toString());
                                        retVal = sanitizer.getValue("p");
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case DEEPLINK_ACTION_STRATEGY_TO_PROVISION:
                            case DEEPLINK_ACTION_STRATEGY_TO_STOCKWAVE:
                                if (pathSegments.size() > 1) {
                                    retVal = pathSegments.get(1);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            CrashlyticsHelper.logException(e);
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return retVal;
    }

    /**
     * Checks only the raw first segment, case-sensitively, without legacy rewriting; the URI must
     * be non-null.
     */
    public static boolean isStrategyToStockwave(Uri deepLinkData) {
        return deepLinkData.getPathSegments().size() > 0 &&
                deepLinkData.getPathSegments().get(0).equals(DEEPLINK_ACTION_STRATEGY_TO_STOCKWAVE);
    }

    public static boolean isStrategyToProvision(Uri deepLinkData) {
        return deepLinkData.getPathSegments().size() > 0 &&
                deepLinkData.getPathSegments().get(0).equals(DEEPLINK_ACTION_STRATEGY_TO_PROVISION);
    }

    /**
     * This function is used to return intent from base url.
     *
     * @param baseUrl - base url
     * @return Intent url
     */
    public static Intent getStrategyDeepLinkIntent(SessionApi sessionApi, String baseUrl) {
        // Session, context and entity are each checked, so a missing one gives a null intent
        // rather than an exception.
        EntityDC entity = null;
        if (sessionApi.getActiveSession() != null && sessionApi.getActiveSession().getContext() != null) {
            entity = sessionApi.getActiveSession().getContext().getEntity();
        }
        if (entity != null && !TextUtils.isEmpty(entity.getId())) {
            Uri uriStrategy = Uri.parse(baseUrl + entity.getId());
            Intent intent = new Intent(Intent.ACTION_VIEW, uriStrategy);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;

        }
        return null;
    }

    /**
     * This function is used to return intent to open Provision Appraisal creation.
     * @return Intent for opening appraisal tool in Provision.
     */
    public static Intent getProvisionDeepLinkIntent(String vin, String entityId ) {
        // A null vin gives a null URI, so the intent then carries no data.
        Uri uri = DeepLinkManager.getProvisionAppraisalURI(vin, entityId);
        Intent deeplinkProvisionIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Sets the flag getVehicleDeepLinkIntent looks for in its args bundle, which returns the
        // bare appraisal editor intent.
        deeplinkProvisionIntent.putExtra(DeepLinkManager.KEY_NO_BACKSTACK, true);
        deeplinkProvisionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return deeplinkProvisionIntent;
    }
}
