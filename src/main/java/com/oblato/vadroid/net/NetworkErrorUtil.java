/*
 * Turns API error types into user-facing messages and checks device connectivity.
 * getErrorMessageRes maps each known ErrorType to a localized string and returns null for any type
 * without a case. getMessageForErrorType appends that text, or the enum name when there is none,
 * after a blank line so it can follow another message. getNoConnectionString likewise adds a
 * no-connection line only when hasConnectionAtTheMoment finds no network; that method delegates to
 * hasConnectionToDesiredNetwork with no required type.
 */
package com.oblato.vadroid.net;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.model.ErrorType;

public class NetworkErrorUtil {
	/**
	 * Takes the resources from the context and returns the same result as the Resources overload,
	 * including null for unmapped types.
	 */
	public static String getErrorMessageRes(Context ctx, ErrorType errorType) {
		Resources res = ctx.getResources();
		return getErrorMessageRes(res, errorType);
	}

	/**
	 * Returns the localized message text for errorType, or null when the switch has no case for
	 * it. errorType must not be null: switching on a null enum throws NullPointerException, which
	 * is why getMessageForErrorType checks for null first.
	 */
	public static String getErrorMessageRes(Resources res, ErrorType errorType) {
		// client type 0 shows the Stockwave name, any other the app name
		boolean useAppName = VaDroid.ClientType.CLIENT_TYPE != 0;
		int stockwaveResId = R.string.stockwave;
		String message = null;
		// Most cases map to a string whose name ends with the same words as the enum constant; the
		// few that differ are noted where they occur.
		switch (errorType) {
			case SSL_REQUIRED:
				message = res.getString(R.string.api_error_code_ssl_required);
				break;
			case NOT_AUTHENTICATED:
				message = res.getString(R.string.api_error_code_not_authenticated);
				break;
			case NO_VALID_ENTITY:
				message = res.getString(R.string.api_error_code_no_valid_entity);
				break;
			case NO_ACCESS_TO_ENTITY:
				message = res.getString(R.string.api_error_code_no_access_to_entity);
				break;
			case INSUFFICIENT_PERMISSIONS:
				message = res.getString(R.string.api_error_code_insufficient_permissions);
				break;
			case FAILED_TO_RETRIEVE_SESSION:
				message = res.getString(R.string.api_error_code_failed_to_retrieve_session);
				break;
			case TIME_STAMP_MISMATCH:
				message = res.getString(R.string.api_error_code_time_stamp_mismatch);
				break;
			case HASH_MISMATCH:
				message = res.getString(R.string.api_error_code_hash_mismatch);
				break;
			case BAD_SCHEME:
				message = res.getString(R.string.api_error_code_bad_scheme);
				break;
			case WRONG_NUMBER_OF_PARMS:
				message = res.getString(R.string.api_error_code_wrong_number_of_params);
				break;
			case COULD_NOT_PARSE_SESSION:
				message = res.getString(R.string.api_error_code_could_not_parse_session);
				break;
			case UNKNOWN_AUTHENTICATION_ERROR:
				message = res.getString(R.string.api_error_code_unknown_authentication_error);
				break;
			case COULD_NOT_PARSE_ENTITY_ID:
				message = res.getString(R.string.api_error_code_could_not_parse_entity_id);
				break;
			case USER_NAME_NOT_PROVIDED:
				message = res.getString(R.string.api_error_code_user_name_not_provided);
				break;
			case PASSWORD_NOT_PROVIDED:
				message = res.getString(R.string.api_error_code_password_not_provided);
				break;
			case VALIDATION_FAILED:
				message = res.getString(R.string.api_error_code_validation_failed);
				break;
			case USER_NOT_FOUND:
				message = res.getString(R.string.api_error_code_user_not_found);
				break;
			case USER_DISABLED:
				message = res.getString(R.string.api_error_code_user_disabled);
				break;
			case USER_LOCKED_OUT:
				message = res.getString(R.string.api_error_code_user_locked_out);
				break;
			case FAILED_TO_GET_EVENT_DEFINITION:
				message = res.getString(R.string.api_error_code_failed_to_get_event_definition);
				break;
			case MALFORMED_EVENT_DEFINITION:
				message = res.getString(R.string.api_error_code_malformed_event_definition);
				break;
			case COULD_NOT_PARSE_EVENT_CORRELATION_ID:
				message = res.getString(R.string.api_error_code_could_not_parse_event_correlation_id);
				break;
			case ERROR_CREATING_EVENT_LOG_ENTRY:
				message = res.getString(R.string.api_error_code_error_creating_event_log_entry);
				break;
			case VIN_REQUIRED_FOR_RECENT_ITEM:
				message = res.getString(R.string.api_error_code_vin_required_for_recent_item);
				break;
			case INVALID_VIN:
				message = res.getString(R.string.api_error_code_invalid_vin);
				break;
			case COULD_NOT_PARSE_RESOURCE_LOCATOR_ID:
				message = res.getString(R.string.api_error_code_could_not_parse_resource_locator_id);
				break;
			case RESOURCE_NOT_FOUND:
				message = res.getString(R.string.api_error_code_resource_not_found);
				break;
			case RESOURCE_NOT_ALLOWED_FOR_USER:
				message = res.getString(R.string.api_error_code_resource_not_allowed_for_user);
				break;
			case ENTITY_NOT_DEALERSHIP_FOR_APPRAISAL_CREATION:
				message = res
				          .getString(R.string.api_error_code_entity_not_dealership_for_appraisal_creation);
				break;
			case NOT_AN_AVAILABLE_PRICE_GUIDE_FOR_ENTITY:
				message = res.getString(R.string.api_error_code_not_an_available_price_guide_for_entity);
				break;
			case CANNOT_REOPEN_APPRAISAL:
				message = res.getString(R.string.api_error_code_cannot_reopen_appraisal);
				break;
			case DISALLOWED_APPRAISAL_TRANSITION:
				message = res.getString(R.string.api_error_code_disallowed_appraisal_transition);
				break;
			case FINALIZE_NO_VIN:
				message = res.getString(R.string.api_error_code_finalize_no_vin);
				break;
			case VENDOR_KEY_REQUIRED:
				message = res.getString(R.string.api_error_code_vendor_key_required);
				break;
			case MISSING_VENDOR_DATA:
				message = res.getString(R.string.api_error_code_missing_vendor_data);
				break;
			case NO_AUCTION_VEHICLE_IMAGE_URL:
				message = res.getString(R.string.api_error_code_no_auction_vehicle_image_url);
				break;
			case GOT404_GETTING_IMAGE:
				message = res.getString(R.string.api_error_code_got_404_getting_image);
				break;
			case OTHER_ERROR_GETTING_IMAGE:
				message = res.getString(R.string.api_error_code_other_error_getting_image);
				break;
			case AUCTION_GENIUS_NOTE_NOT_FOUND:
				message = res.getString(R.string.api_error_code_auction_genius_note_not_found);
				break;
			case FAILURE_RETURNED_BY_AUCTION_GENIUS:
				message = res.getString(R.string.api_error_code_failure_returned_by_auction_genius);
				break;
			case IMAGE_URL_REQUIRED:
				message = res.getString(R.string.api_error_code_image_url_required);
				break;
			case NO_AUTO_CHECK_SETTINGS:
				message = res.getString(R.string.api_error_code_no_auto_check_setting);
				break;
			case AUTO_CHECK_ERROR:
				message = res.getString(R.string.api_error_code_auto_check_error);
				break;
			case MISSING_CLIENT_FEATURE:
				message = res.getString(R.string.api_error_code_missing_client_feature);
				break;
			case UNRECOGNIZED_IMAGE_EXTENSION:
				message = res.getString(R.string.api_error_code_unrecognized_image_extension);
				break;
			case MISSING_REQUIRED_DATA:
				message = res.getString(R.string.api_error_code_missing_required_data);
				break;
			// This case reads a string outside the api_error_code_ family.
			case ROW_VERSION_MISMATCH:
				message = res.getString(R.string.row_version_mismatch_error_message);
				break;
			case INVENTORY_APPRAISAL_NOT_FOUND:
				message = res.getString(R.string.api_error_code_inventory_appraisal_not_found);
				break;
			// CAR_PROOF_ERROR is shown with the carfax_ca string, not one named after the enum
			// constant.
			case CAR_PROOF_ERROR:
				message = res.getString(R.string.api_error_code_carfax_ca_error);
				break;
			case INVALID_FAVORITE_DISPOSITION:
				message = res.getString(R.string.api_error_code_invalid_favorite_disposition);
				break;
			// CANNOT_OVERRIDE_TRIM reuses the cannot_switch_ymm string rather than an
			// api_error_code_ one.
			case CANNOT_OVERRIDE_TRIM:
				message = res.getString(R.string.cannot_switch_ymm);
				break;
			case SESSION_LOGGED_OUT:
				message = res.getString(R.string.api_error_code_session_logged_out);
				break;
			case COULD_NOT_PARSE_ACCESS_ID:
				message = res.getString(R.string.api_error_code_could_not_parse_access_id);
				break;
			case NO_ACCESS_TO_USER:
				message = res.getString(R.string.api_error_code_no_access_to_user);
				break;
			// The sso_disabled string receives the app name as its format argument, or the
			// Stockwave name when the client type is 0.
			case SSO_DISABLED:
				message = res.getString(R.string.sso_disabled_error_message,
				                        res.getString(useAppName ? R.string.app_name : stockwaveResId));
				break;
			// Same name choice as SSO_DISABLED, passed to the no-first-login message.
			case SSO_NO_FIRST_LOGIN_ALLOWED:
				message = res
				          .getString(R.string.sso_no_first_login_allowed_error_message,
				                     res.getString(useAppName ? R.string.app_name : stockwaveResId));
				break;
			case ALREADY_EXISTS:
				message = res.getString(R.string.api_error_code_already_exists);
				break;

			// Any type without a case yields null, and callers must handle that, as
			// getMessageForErrorType does.
			default:
				message = null;
		}
		return message;
	}

	/**
	 * Returns text meant to be appended to another message. A null type gives an empty string.
	 * Otherwise the result is two newlines followed by the mapped message, or by the enum name in
	 * parentheses when no message exists. Example: USER_LOCKED_OUT gives two newlines plus its
	 * locked-out string, while an unmapped type gives two newlines plus its name wrapped in
	 * parentheses.
	 */
	public static String getMessageForErrorType(Resources res, ErrorType errorType) {
		String additional = "";
		if (errorType != null) {
			String resId = getErrorMessageRes(res, errorType);
			if (resId != null) additional = "\n\n" + resId;
			else
				additional = "\n\n" + "(" + errorType + ")";
		}
		return additional;
	}


	/**
	 * Returns two newlines plus the no-connection message when no network is connected, or an
	 * empty string otherwise, so the result can always be concatenated.
	 */
	public static String getNoConnectionString(Context ctx) {
		String noConnectionFound = "";
		if (!NetworkErrorUtil.hasConnectionAtTheMoment(ctx)) {
			noConnectionFound = "\n\n" + ctx.getString(R.string.error_no_connection);
		}
		return noConnectionFound;
	}

	/**
	 * Passing null as the desired type means any connected network counts.
	 */
	public static boolean hasConnectionAtTheMoment(Context context) {
		return hasConnectionToDesiredNetwork(context, null);
	}

	/**
	 * Checks for a connection to the desired network type, if the desired connection type is
	 * TYPE_WIFI then connection over Mobile network will fail, however if TYPE_MOBILE is passed
	 * then connection over Wifi will pass the check.
	 * <p>
	 * If null is passed as the desiredType then the method will simply check if any connection is
	 * available. See {@link android.net.ConnectivityManager#TYPE_WIFI},
	 *
	 * @param context     The context
	 * @param desiredType The desired type of connection to check for, accepts null
	 * @return Whether or not it can connect over the specified network
	 */
	public static boolean hasConnectionToDesiredNetwork(Context context, Integer desiredType) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
		                                                                      .getApplicationContext()
		                                                                      .getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a connectivity service the device is treated as offline.
		if (connectivityManager == null) {
			return false;
		}
		// getActiveNetworkInfo returns null when there is no active network, which counts as not
		// connected.
		final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		boolean connection = false;
		boolean connected = networkInfo != null && networkInfo.isConnected();

		if (connected) {
			// The result is false only when WiFi is required and the active network is something
			// else. Example: desiredType TYPE_MOBILE while on WiFi gives true through the second
			// test; desiredType TYPE_WIFI while on mobile fails all three tests and gives false.
			// desiredType is unboxed only after the null test has failed.
			connection = desiredType == null || networkInfo.getType() == ConnectivityManager.TYPE_WIFI || desiredType != ConnectivityManager.TYPE_WIFI;
		}
		return connection;
	}
}
