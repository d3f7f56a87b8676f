package com.oblato.vadroid.appraisal.net;

import android.os.SystemClock;
import android.util.Pair;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.CancelableCachedApiItem;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalBump;
import com.oblato.vadroid.model.appraisals.AppraisalFilters;
import com.oblato.vadroid.model.appraisals.AppraisalGetOrCreate;
import com.oblato.vadroid.model.appraisals.AppraisalList;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSaveRequest;
import com.oblato.vadroid.model.appraisals.AppraisalSaveResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStoreRequest;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStores;
import com.oblato.vadroid.model.appraisals.AppraisalUser;
import com.oblato.vadroid.model.appraisals.Comment;
import com.oblato.vadroid.model.appraisals.ExitStrategyWholesaler;
import com.oblato.vadroid.model.appraisals.Series;
import com.oblato.vadroid.model.appraisals.UserFilterItem;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleList;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleRequest;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSets;
import com.oblato.vadroid.model.kbbico.KbbIcoOffersListResponse;
import com.oblato.vadroid.model.kbbico.KbbIcoOffersRequest;
import com.oblato.vadroid.model.omni.StockwaveSaveAppraisalRequest;
import com.oblato.vadroid.model.priceguides.HasPricingData;
import com.oblato.vadroid.model.priceguides.HasPricingRequest;
import com.oblato.vadroid.model.priceguides.ManheimTransactionList;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingRequest;
import com.oblato.vadroid.model.priceguides.RadarRequest;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.YearMakeModel;
import com.oblato.vadroid.model.vehiclematch.VehicleMatches;
import com.oblato.vadroid.net.ApiRequestType;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.AppraisalService;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.AnalyticsLogger;

import java.util.List;

import retrofit2.Call;

/**
 * Each call builds its URL from routes, enqueues a VARetrofitCall with a description and an error
 * string, and returns it as a Cancelable; results arrive through the ApiCallback. Two lookups are
 * cached: appraisal users per instance, and wholesalers shared across all instances.
 */
public class AppraisalHttpApi extends SignedApiBase implements com.oblato.vadroid.appraisal.net.AppraisalApi
{
	/**
	 * Per-instance cache of the last successful appraisal user list, unlike the static wholesalers
	 * cache. It is null until a fetch succeeds and has no expiry; only a change of entity causes a
	 * refetch.
	 */
	private List<AppraisalUser> appraisalUsers;
	/**
	 * Entity the cached users belong to. It is assigned only alongside appraisalUsers, so it is
	 * non-null whenever appraisalUsers is.
	 */
	private String appraisalUserEntityId;
	/**
	 * Static, so every AppraisalHttpApi instance shares one wholesalers cache. first holds the
	 * SystemClock.uptimeMillis() time of the last successful fetch and second the list it
	 * returned. It stays null until a fetch succeeds.
	 */
	private static Pair<Long, List<ExitStrategyWholesaler>> wholesalersCache;
	/**
	 * Entity whose wholesalers are held in wholesalersCache. It is set only together with the
	 * cache, so a non-null value means the cache is populated.
	 */
	private static String wholesalersEntityId;

	/**
	 * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000, well within int range. It is added to
	 * the Long timestamp in wholesalersCache, so the sum is computed as a long.
	 */
	private static final int WHOLESALERS_CACHE_INTERVAL = 60 * 60 * 1000;

	/**
	 * Every request gets its service through here, always over HTTPS and with the current
	 * settings.
	 */
	private AppraisalService getService()
	{
		return RetrofitManager.createService(AppFactory.get().provideApplication(), Protocol.HTTPS, settings, AppraisalService.class);
	}

	public AppraisalHttpApi(AppSettings settings, SessionApi sessionApi, Routes routes)
	{
		super(settings, sessionApi, routes);
	}

	/**
	 * Retrieves a list of Appraisals for an Entity
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param filters
	 * 		the filters to use for the query
	 * @param pageOffset
	 * 		the first page offset item to start with
	 * @param pageCount
	 * 		the number of page offset items to fetch
	 */
	@Override
	public Cancelable getList(final ApiCallback<AppraisalList> callback, int pageOffset, int pageCount, AppraisalFilters filters)
	{
		final String url = routes.getAppraisalList(pageOffset, pageCount);

		Call<AppraisalList> call = getService().getAppraisalList(url, filters);
		VARetrofitCall<AppraisalList> cancelable = new VARetrofitCall<>(call, "Get Appraisal List");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_list));
		return cancelable;
	}

	/**
	 * Retrieves a specific Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param id
	 * 		the ID of the Appraisal to fetch
	 */
	@Override
	public Cancelable getAppraisal(final ApiCallback<AppraisalResponse> callback, final String id, boolean refresh)
	{
		final String url = routes.getGetAppraisal(id, refresh);

		Call<AppraisalResponse> call = getService().getGetAppraisal(url);
		VARetrofitCall<AppraisalResponse> cancelable = new VARetrofitCall<>(call, "Get Appraisal");
		cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_appraisal_get_appraisal));

		// The event records the label "appraisalId", not the value of id.
		AnalyticsLogger.logEventWithUserAndDeviceSpecific(AnalyticsLogger.Category.Galves,
			"get_appraisal", "appraisalId", null, null, null);

		return cancelable;
	}

	/**
	 * Posts the request body to the sister-store route and reports failures with the sister-store
	 * error string.
	 */
	@Override
	public Cancelable getAppraisalSisterStores(final ApiCallback<AppraisalSisterStores> callback, AppraisalSisterStoreRequest requestBody)
	{
		final String url = routes.getGetAppraisalSisterStores();

		Call<AppraisalSisterStores> call = getService().getGetAppraisalSisterStores(url, requestBody);
		VARetrofitCall<AppraisalSisterStores> cancelable = new VARetrofitCall<>(call, "Get Appraisal Sister Stores");
		cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_get_appraisal_sister_stores));
		return cancelable;
	}

	/**
	 * Creates a new Appraisal from a YMM
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 */
	@Override
	public Cancelable createAppraisalByYmm (final ApiCallback<AppraisalResponse> callback, YearMakeModel ymm)
	{
		// ymm must be non-null; its year, make, model and series all go into the URL.
		final String url = routes.getNewAppraisalByYmm(ymm.getYear(), ymm.getMake(), ymm.getModel(), ymm.getSeries());

		Call<AppraisalResponse> call = getService().getNewAppraisalByYmm(url);
		VARetrofitCall<AppraisalResponse> cancelable = new VARetrofitCall<>(call, "Create Appraisal By YMM");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_create_appraisal_ymm));
		return cancelable;
	}

	/**
	 * Retrieves a list of appraisers for the current session
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 */
	@Override
	public Cancelable getAppraisers(final ApiCallback<List<UserFilterItem>> callback)
	{
		final String url = routes.getAppraisers();

		Call<List<UserFilterItem>> call = getService().getAppraisers(url);
		VARetrofitCall<List<UserFilterItem>> cancelable = new VARetrofitCall<>(call, "Get Appraisers");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_appraisers));
		return cancelable;
	}

	/**
	 * Retrieves a list of appraiser & salesperson users
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 */
	@Override
	public Cancelable getAppraisalUsers(final ApiCallback<List<AppraisalUser>> callback)
	{
		// The users cache is keyed on the session's current entity, so switching entity forces a
		// fetch. The session, its context and its entity must all be non-null here.
		final String entityId = getSession().getContext().getEntity().getId();
		// The null check on appraisalUsers comes first. Because both fields are set together, the
		// equals call is only reached when appraisalUserEntityId is non-null.
		if (appraisalUsers != null && appraisalUserEntityId.equals(entityId))
		{
			CancelableCachedApiItem<List<AppraisalUser>> cancelable = new CancelableCachedApiItem<List<AppraisalUser>>(callback) {
				@Override
				protected List<AppraisalUser> getCachedValue()
				{
					// A copy is made per delivery so callers cannot alter the cached list.
					return Lists.newArrayList(appraisalUsers);
				}
			};

			cancelable.execute();
			return cancelable;
		}

		// This wraps the caller's callback to fill the cache on success. entityId is captured at
		// request time, so a response is stored under the entity it was requested for.
		ApiCallback<List<AppraisalUser>> wrappedCallback = new ApiCallback<List<AppraisalUser>>()
		{
			@Override
			public void onResponse(RequestStatus requestStatus, List<AppraisalUser> data)
			{
				if (requestStatus.getApiStatus() == ApiStatus.SUCCESS)
				{
					// The list is stored as a copy, so later changes to the list handed to the
					// caller do not reach the cache.
					appraisalUsers = Lists.newArrayList(data);
					appraisalUserEntityId = entityId;
				}
				// The caller is notified on every status, after any cache update.
				callback.onResponse(requestStatus, data);
			}
		};

		final String url = routes.getAppraisalUsers();

		Call<List<AppraisalUser>> call = getService().getAppraisalUsers(url);
		VARetrofitCall<List<AppraisalUser>> cancelable = new VARetrofitCall<>(call, "Get Appraisal Users");
		cancelable.enqueue(new VARetrofitCallback<>(wrappedCallback, R.string.error_appraisal_get_appraisal_users));
		return cancelable;
	}

	/**
	 * Retrieves a list of salespeople users
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 */
	@Override
	public Cancelable getSalespeople(final ApiCallback<List<UserFilterItem>> callback)
	{
		final String url = routes.getSalespeople();

		Call<List<UserFilterItem>> call = getService().getSalespeople(url);
		VARetrofitCall<List<UserFilterItem>> cancelable = new VARetrofitCall<>(call, "Get Appraisal Salespeople");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_salespeople));
		return cancelable;
	}

	/**
	 * Retrieves pricing data for an Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param pricingRequestBody
	 *      the pricing request body to be used for the client post request
	 * @param priceGuideType the appraisal pricing data type
	 */
	@Override
	public Cancelable getPricingData(final ApiCallback<HasPricingData> callback, HasPricingRequest pricingRequestBody,
		PriceGuideType priceGuideType)
	{
		// Every branch, including default, assigns both call and description, so both are set when
		// the request is enqueued below.
		Call<? extends HasPricingData> call;
		String description;
		// Each case casts the body to the type its endpoint takes. RADAR needs a RadarRequest and
		// every other guide type a PricingRequest; any other subtype throws ClassCastException
		// here, before a request is made.
		switch (priceGuideType)
		{
			case TIM:
				final String timUrl = routes.getGetTimPricingData();
				call = getService().getGetTimPricingData(timUrl, (PricingRequest)pricingRequestBody);
				description = "Get Appraisal TIM Pricing data";
				break;
			case MANHEIM:
				final String manheimUrl = routes.getGetManheimPricingData();
				call = getService().getGetManheimPricingData(manheimUrl, (PricingRequest)pricingRequestBody);
				description = "Get Appraisal Manheim Pricing data";
				break;
			case MANHEIM_CANADA:
				final String manheimCanadaUrl = routes.getGetManheimCanadaPricingData();
				call = getService().getGetManheimCanadaPricingData(manheimCanadaUrl, (PricingRequest)pricingRequestBody);
				description = "Get Appraisal Manheim Canada Pricing data";
				break;
			case RADAR:
				final String radarUrl = routes.getGetRadarPricingData();
				call = getService().getGetRadarPricingData(radarUrl, (RadarRequest)pricingRequestBody);
				description = "Get Appraisal Radar Pricing data";
				break;
			case NAAA:
			{
				final String naaaUrl = routes.getGetAuctionPricingData();
				call = getService().getGetAuctionPricingData(naaaUrl, (PricingRequest)pricingRequestBody);
				description = "Get Appraisal NAAA Pricing data";
				break;
			}
			default:
				// all other guide types use the standard pricing data call
				final String galvesUrl = routes.getGetPricingData();
				call = getService().getGetPricingData(galvesUrl, (PricingRequest)pricingRequestBody);
				description = "Get Appraisal Standard Pricing data";
		}

		// This uses the raw VARetrofitCall type because call is a Call<? extends HasPricingData>.
		// Unlike the other requests in this class, no error string resource is passed here.
		VARetrofitCall cancelable = new VARetrofitCall<>(call, description);
		cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST));
		return cancelable;
	}

	/**
	 * Fetches a page of Manheim transactions for the given book value. The offset and count are
	 * passed to the route as Integer objects.
	 */
	@Override
	public Cancelable getManheimTransactions(final ApiCallback<ManheimTransactionList> callback, Integer pageOffset,
		Integer pageCount, StandardBookValue sbv)
	{
		final String url = routes.getGetManheimTransactions(pageOffset, pageCount);

		Call<ManheimTransactionList> call = getService().getGetManheimTransactions(url, sbv);
		VARetrofitCall<ManheimTransactionList> cancelable = new VARetrofitCall<>(call, "Get Appraisal Manheim Transaction");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_manheim_transactions));
		return cancelable;
	}

	/**
	 * This is the same as getManheimTransactions, but it uses the Manheim Canada route and its own
	 * error string.
	 */
	@Override
	public Cancelable getManheimCanadaTransactions(final ApiCallback<ManheimTransactionList> callback, Integer pageOffset,
		Integer pageCount, StandardBookValue sbv)
	{
		final String url = routes.getGetManheimCanadaTransactions(pageOffset, pageCount);

		Call<ManheimTransactionList> call = getService().getGetManheimCanadaTransactions(url, sbv);
		VARetrofitCall<ManheimTransactionList> cancelable = new VARetrofitCall<>(call, "Get Appraisal Manheim Canada Transaction");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_manheim_canada_transactions));
		return cancelable;
	}

	/**
	 * Saves the comments for an existing Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param id
	 * 		the ID of the Appraisal to save
	 * @param comments
	 * 		The comments to be saved
	 */
	@Override
	public Cancelable saveAppraisalComments(final ApiCallback<Void> callback, final String id, final Comment[] comments)
	{
		final String url = routes.getSaveComments(id);

		Call<Void> call = getService().getSaveComments(url, comments);
		VARetrofitCall<Void> cancelable = new VARetrofitCall<>(call, "Save Appraisal Comments");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_save_appraisal_comments));
		return cancelable;
	}

	/**
	 * Reopens a previously closed or abandoned Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param id
	 * 		the ID of the Appraisal to reopen
	 */
	@Override
	public Cancelable reopenAppraisal(final ApiCallback<AppraisalResponse> callback, final String id)
	{
		final String url = routes.getReopenAppraisal(id);

		Call<AppraisalResponse> call = getService().getReopenAppraisal(url);
		VARetrofitCall<AppraisalResponse> cancelable = new VARetrofitCall<>(call, "Reopen Appraisal");
		cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_appraisal_reopen_appraisal));
		return cancelable;
	}

	/**
	 * Copies an Appraisal to start a new one
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param id
	 * 		the ID of the Appraisal to copy
	 */
	@Override
	public Cancelable copyAsNewAppraisal(final ApiCallback<AppraisalResponse> callback, final String id)
	{
        // The event is logged before the request is built, so it is counted even when the copy
        // fails.
        AnalyticsLogger.onEvent("copy as new appraisal");

		final String url = routes.getCopyAppraisal(id);

		Call<AppraisalResponse> call = getService().getCopyAppraisal(url);
		VARetrofitCall<AppraisalResponse> cancelable = new VARetrofitCall<>(call, "Copy Appraisal As New");
		cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_appraisal_copy_as_new_appraisal));
		return cancelable;
	}

	/**
	 * Bumps (raises purchase price) for appraisal.
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param bump
	 * 		the amount to raise the purchase price by.
	 * @param id
	 * 		the ID of the Appraisal to bump.
	 */
	@Override
	public Cancelable bumpAppraisal(final ApiCallback<Void> callback, final AppraisalBump bump, final String id)
	{
		final String url = routes.getBumpAppraisal(id);

		Call<Void> call = getService().getBumpAppraisal(url, bump);
		VARetrofitCall<Void> cancelable = new VARetrofitCall<>(call, "Bump Appraisal");
		cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_appraisal_bump_appraisal));
		return cancelable;
	}

	/**
	 * Creates a new Appraisal from a VIN
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param vin
	 * 		the VIN of the vehicle being appraised
	 */
	@Override
	public Cancelable getNewAppraisalByVin(final ApiCallback<AppraisalResponse> callback, final String vin, boolean refresh)
	{
		final String url = routes.getNewAppraisalByVin(vin,refresh);

		Call<AppraisalResponse> call = getService().getNewAppraisalByVin(url);
		VARetrofitCall<AppraisalResponse> cancelable = new VARetrofitCall<>(call, "Get New Appraisal By VIN");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_new_appraisal_by_vin));
		return cancelable;
	}

	/**
	 * Get or create a new Appraisal from a VIN or Recommendation ID
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 */
	@Override
	public Cancelable getOrCreateNewAppraisalByVin(final ApiCallback<AppraisalResponse> callback, final AppraisalGetOrCreate requestBody)
	{
		final String url = routes.getGetOrCreateAppraisalByVin();

		Call<AppraisalResponse> call = getService().getGetOrCreateAppraisalByVin(url, requestBody);
		VARetrofitCall<AppraisalResponse> cancelable = new VARetrofitCall<>(call, "Get Or Create New Appraisal By VIN");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_or_create_new_appraisal_by_vin));
		return cancelable;
	}

	/**
	 * Creates a new Appraisal from a Recommendation ID
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param id
	 * 		the ID of the recommended plan for the vehicle being appraised
	 */
	@Override
	public Cancelable getNewAppraisalByRecommendation(final ApiCallback<AppraisalResponse> callback, final String id)
	{
		final String url = routes.getGetAppraisalByRecommendation(id);

		Call<AppraisalResponse> call = getService().getGetAppraisalByRecommendation(url);
		VARetrofitCall<AppraisalResponse> cancelable = new VARetrofitCall<>(call, "Get New Appraisal By Recommendation");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_new_appraisal_by_recommendation));

        // The event is logged after enqueueing and uses the same event name as getAppraisal, with
        // the label "RecommendationId".
        AnalyticsLogger.logEventWithUserAndDeviceSpecific(AnalyticsLogger.Category.Galves,
            "get_appraisal", "RecommendationId", null, null, null);

        return cancelable;
	}

	/**
	 * Save an Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param saveRequest
	 * 		the save request to send
	 */
	@Override
	public Cancelable saveAppraisal(final ApiCallback<AppraisalSaveResponse> callback, final AppraisalSaveRequest saveRequest)
	{
		final String url = routes.getSaveAppraisal();

		Call<AppraisalSaveResponse> call = getService().getSaveAppraisal(url,saveRequest);
		VARetrofitCall<AppraisalSaveResponse> cancelable = new VARetrofitCall<>(call, "Save Appraisal");
		cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_appraisal_save_appraisal));
		return cancelable;
	}

	/**
	 * Save a Stockwave Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param saveRequest
	 * 		the Stockwave save request to send
	 */
	@Override
	public Cancelable saveStockwaveAppraisal(final ApiCallback<AppraisalSaveResponse> callback, final StockwaveSaveAppraisalRequest saveRequest)
	{
		final String url = routes.getSaveStockwaveAppraisal();

		Call<AppraisalSaveResponse> call = getService().getSaveStockwaveAppraisal(url,saveRequest);
		VARetrofitCall<AppraisalSaveResponse> cancelable = new VARetrofitCall<>(call, "Save Stockwave Appraisal");
		cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_appraisal_save_appraisal));
		return cancelable;
	}

	/**
	 * Switch the Year/Make/Model for an Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param appraisal
	 *          the appraisal to be switched
	 * @param year
	 *          the new year
	 * @param make
	 *          the new make
	 * @param model
	 *          the new model
	 * @param series
	 *          the new series
	 */
	@Override
	public Cancelable switchAppraisalYmm(final ApiCallback<AppraisalResponse> callback, final Appraisal appraisal,
		int year, String make, String model, String series)
	{
		final String url = routes.getSwitchAppraisalYmm(year, make, model, series);

		Call<AppraisalResponse> call = getService().getSwitchAppraisalYmm(url,appraisal);
		VARetrofitCall<AppraisalResponse> cancelable = new VARetrofitCall<>(call, "Switch Appraisal YMM");
		cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_appraisal_switch_appraisal_ymm));
		return cancelable;
	}

	/**
	 * Switch the Vin for an Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param appraisal
	 *          the appraisal to be switched
	 * @param vin
	 *          the new vin
	 */
	@Override
	public Cancelable switchAppraisalVin(final ApiCallback<AppraisalResponse> callback, final Appraisal appraisal, String vin)
	{
		final String url = routes.getSwitchAppraisalVin(vin);

		Call<AppraisalResponse> call = getService().getSwitchAppraisalVin(url,appraisal);
		VARetrofitCall<AppraisalResponse> cancelable = new VARetrofitCall<>(call, "Switch Appraisal VIN");
		cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_appraisal_switch_appraisal_vin));
		return cancelable;
	}

	/**
	 * Retrieves the Appraisal Radar Competitive set data based on either radar search parameters or comp set ID
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param radarRequest
	 *          the radar search parameters
	 */
	@Override
	public Cancelable getRadarCompetitiveSet(final ApiCallback<CompetitiveSetVehicles> callback, RadarRequest radarRequest)
	{
		final String url = routes.getGetAppraisalCompetitiveSetVehicles();

		Call<CompetitiveSetVehicles> call = getService().getGetAppraisalCompetitiveSetVehicles(url, radarRequest);
		VARetrofitCall<CompetitiveSetVehicles> cancelable = new VARetrofitCall<>(call, "Get Appraisal Radar Competitive Set");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_radar_competitive_set));
		return cancelable;
	}

	/**
	 * Retrieves the pricing target rule sets for a given Entity
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param entity
	 * 		the entity whose pricing target rule sets are being queried
	 */
	@Override
	public Cancelable getPricingTargetRuleSets(final ApiCallback<PricingTargetRuleSets> callback, Entity entity)
	{
		// entity must be non-null, because its ID goes into the URL.
		final String url = routes.getPricingTargetRuleSets(entity.getId());

		Call<PricingTargetRuleSets> call = getService().getPricingTargetRuleSets(url);
		VARetrofitCall<PricingTargetRuleSets> cancelable = new VARetrofitCall<>(call, "Get Appraisal Pricing Target Rule set");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_pricing_target_rule_sets));
		return cancelable;
	}

	/**
	 * Retrieves alternate vehicle models for a given VIN
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param vin
	 * 		the VIN of the vehicle being appraised
	 */
	@Override
	public Cancelable getVinMatches(final ApiCallback<VehicleMatches> callback, String vin)
	{
		final String url = routes.getVehicleMatchByVin(vin);

		Call<VehicleMatches> call = getService().getVehicleMatchByVin(url);
		VARetrofitCall<VehicleMatches> cancelable = new VARetrofitCall<>(call, "Get Appraisal VIN Matches");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_vin_matches));
		return cancelable;
	}

	/**
	 * Retrieves the AutoCheck report URL for an Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param id
	 * 		the ID of the Appraisal for which to get the AutoCheck data
	 */
	@Override
	public Cancelable getAutoCheckUrl(final ApiCallback<String> callback, String id)
	{
		final String url = routes.getAutoCheckReport(id);

		Call<String> call = getService().getAutoCheckReport(url);
		VARetrofitCall<String> cancelable = new VARetrofitCall<>(call, "Get Appraisal AutoCheck URL");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_autocheck_url));
		return cancelable;
	}

	/**
	 * Retrieves the updated report card data for an updated Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param vehicle
	 * 		the Vehicle being appraised
	 */
	@Override
	public Cancelable getUpdatedReportCard(final ApiCallback<ReportCard> callback, Vehicle vehicle)
	{
		final String url = routes.getReportCard();

		Call<ReportCard> call = getService().getReportCard(url, vehicle);
		VARetrofitCall<ReportCard> cancelable = new VARetrofitCall<>(call, "Get Updated Appraisal Report Card");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_report_card));
		return cancelable;
	}

	/**
	 * Retrieves the updated report card data for an updated Appraisal
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param vehicle
	 * 		the Vehicle being appraised
	 */
	@Override
	public Cancelable getUpdatedReportCardByVehicle(final ApiCallback<ReportCard> callback, Vehicle vehicle)
	{
		final String url = routes.getReportCardByVehicle();

		Call<ReportCard> call = getService().getReportCardByVehicle(url, vehicle);
		VARetrofitCall<ReportCard> cancelable = new VARetrofitCall<>(call, "Get Updated Appraisal Report Card");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_report_card));
		return cancelable;
	}

	/**
	 * Retrieves the Active Market Vehicles for the entity & vin
	 *
	 * @param callback
	 *      the callback for the result of the request (handled asynchronously)
	 * @param pageOffset
	 *      the first page offset item to start with
	 * @param pageCount
	 *      the number of page offset items to fetch
	 */
	@Override
	public Cancelable getActiveMarketVehicles(final ApiCallback<ActiveMarketVehicleList> callback, Integer pageOffset, Integer pageCount, ActiveMarketVehicleRequest amvRequest)
	{
		final String url = routes.getActiveMarketVehicles(pageOffset, pageCount);

		Call<ActiveMarketVehicleList> call = getService().getActiveMarketVehicles(url, amvRequest);
		VARetrofitCall<ActiveMarketVehicleList> cancelable = new VARetrofitCall<>(call, "Get Appraisal Active Market Vehicles");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_active_market_vehicles));
		return cancelable;
	}

	/**
	 * Retrieves the exit strategy wholesalers for an Entity - caches the last entity's result for 60 minutes
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param entity
	 * 		the entity whose wholesalers are being retrieved
	 * @param forceRefresh flag to bypass the cache
	 */
	@Override
	public Cancelable getWholesalers (final ApiCallback<List<ExitStrategyWholesaler>> callback, Entity entity, boolean forceRefresh)
	{
		final String entityId = entity.getId();
		// The cache is bypassed when forceRefresh is set, when a different entity is asked for, or
		// once the hour has run out. Short-circuiting keeps wholesalersCache from being read
		// before the first success: until then wholesalersEntityId is null, equals returns false,
		// and this branch runs. The entity and its ID must be non-null, since equals is called on
		// the ID. For example, with a fetch stored at uptime 1,000,000 ms the entry expires at
		// 4,600,000 ms, and a call at exactly 4,600,000 refetches because the test is <=.
		if (forceRefresh || (!entityId.equals(wholesalersEntityId) || wholesalersCache.first + WHOLESALERS_CACHE_INTERVAL <= SystemClock.uptimeMillis()))
		{
			// entityId is captured when the request starts, so the result is filed under the
			// entity it was asked for even if another entity is requested while this one is in
			// flight.
			ApiCallback<List<ExitStrategyWholesaler>> wrappedCallback = new ApiCallback<List<ExitStrategyWholesaler>>()
			{
				@Override
				public void onResponse(RequestStatus requestStatus, List<ExitStrategyWholesaler> data)
				{
					// Only successful responses replace the cache. A failure leaves the previous
					// entity's list and timestamp in place, and the caller still receives the
					// failure below.
					if (requestStatus.getApiStatus() == ApiStatus.SUCCESS)
					{
						// uptimeMillis ignores wall-clock changes and does not advance while the
						// device is in deep sleep, so the hour counts awake time only.
						long now = SystemClock.uptimeMillis();
						wholesalersCache = new Pair<Long, List<ExitStrategyWholesaler>>(now, Lists.newArrayList(data));
						wholesalersEntityId = entityId;
					}
					// The caller is notified whatever the status, and only after the cache fields
					// have been updated.
					callback.onResponse(requestStatus, data);
				}
			};

			final String url = routes.getGetWholesalers(entityId);

			Call<List<ExitStrategyWholesaler>> call = getService().getGetWholesalers(url);
			VARetrofitCall<List<ExitStrategyWholesaler>> cancelable = new VARetrofitCall<>(call, "Get Appraisal Wholesalers");
			cancelable.enqueue(new VARetrofitCallback<>(wrappedCallback, R.string.error_appraisal_get_wholesalers));
			return cancelable;
		}
		else
		{
			// This is served from the cache without a network request, but it is still returned as
			// a Cancelable so callers handle both paths the same way.
			CancelableCachedApiItem<List<ExitStrategyWholesaler>> cancelable = new CancelableCachedApiItem<List<ExitStrategyWholesaler>>(callback) {
				@Override
				protected List<ExitStrategyWholesaler> getCachedValue()
				{
					// A fresh copy is made for each delivery, so a caller that modifies its list
					// cannot change the cached one.
					return Lists.newArrayList(wholesalersCache.second);
				}
			};

			cancelable.execute();
			return cancelable;
		}
	}

	/**
	 * Retrieves the series information for a vehicle
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param vehicle
	 *          the vehicle for which the series information is needed
	 */
	@Override
	public Cancelable getSeriesInfo(final ApiCallback<Series> callback, Vehicle vehicle)
	{
		final String url = routes.getGetSeriesData();

		Call<Series> call = getService().getGetSeriesData(url,vehicle);
		VARetrofitCall<Series> cancelable = new VARetrofitCall<>(call, "Get Series Data");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_series_info));
		return cancelable;
	}

	/**
	 * Retrieves the vehicles at an auction at a given location
	 *
	 * @param callback
	 * 		the callback for the result of the request (handled asynchronously)
	 * @param locationId
	 * 		the locationId for which vehicles at auction are to be returned
	 */
	@Override
	public Cancelable getVehiclesAtAuction(final ApiCallback<List<VehicleAtAuction>> callback, String locationId)
	{
		// A client type of 0 is sent as the dealer flag, and any other value is sent as false.
		boolean isDealerClient = VaDroid.ClientType.CLIENT_TYPE == 0;
		final String url = routes.getGetVehiclesAtAuction(locationId, isDealerClient);

		Call<List<VehicleAtAuction>> call = getService().getGetVehiclesAtAuction(url);
		VARetrofitCall<List<VehicleAtAuction>> cancelable = new VARetrofitCall<>(call, "Get Vehicles at Auction for Appraisal");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_vehicles_at_auction));
		return cancelable;
	}

	/**
	 * Retrieves automated offers within the price range provided, or the default range for the Vehicle and Entity
	 *
	 * @param callback the callback for the result of the request (handled asynchronously)
	 * @param kbbIcoOffersRequest the kbb ico offers request object
	 */
	@Override
	public Cancelable getKbbIcoOffersList(final ApiCallback<KbbIcoOffersListResponse> callback, final KbbIcoOffersRequest kbbIcoOffersRequest)
	{
		final String url = routes.getGetKbbIcoOfferList();

		Call<KbbIcoOffersListResponse> call = getService().getKbbIcoOffersList(url, kbbIcoOffersRequest);
		VARetrofitCall<KbbIcoOffersListResponse> cancelable = new VARetrofitCall<>(call, "Get list of KbbIco offers for appraisal");
		cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_kbb_ico_get_offers));
		return cancelable;
	}
}
