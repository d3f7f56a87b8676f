/*
 * Declares the appraisal operations the app can request: finding, creating, switching, copying,
 * reopening, saving and bumping appraisals, plus lookups for wholesalers, report cards, rule sets,
 * sister stores, users, auction vehicles, and market, transaction, offer and competitive-set data.
 * Every method takes an ApiCallback typed to its result as the first argument and returns a
 * Cancelable, so results arrive through the callback and the returned handle lets the caller
 * cancel the request. No state is declared here; further members come from AuthenticationContext
 * and IsPriceGuideApi.
 */
package com.oblato.vadroid.appraisal.net;

import com.oblato.vadroid.api.ApiCallback;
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
import com.oblato.vadroid.model.priceguides.ManheimTransactionList;
import com.oblato.vadroid.model.priceguides.RadarRequest;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.YearMakeModel;
import com.oblato.vadroid.model.vehiclematch.VehicleMatches;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

import java.util.List;

public interface AppraisalApi extends AuthenticationContext, IsPriceGuideApi {
	/**
	 * Starts from a bare VIN plus a report-card flag; getOrCreateNewAppraisalByVin takes a whole
	 * AppraisalGetOrCreate body instead.
	 */
	Cancelable getNewAppraisalByVin(ApiCallback<AppraisalResponse> callback, final String vin, boolean updateReportCard);

	Cancelable createAppraisalByYmm(ApiCallback<AppraisalResponse> callback, YearMakeModel ymm);

	/**
	 * Paging uses primitive ints here, so a list request cannot leave them out, unlike the boxed
	 * Integer paging of the market and transaction queries below.
	 */
	Cancelable getList(ApiCallback<AppraisalList> callback, int page, int pageSize, AppraisalFilters filters);

	Cancelable getAppraisal(ApiCallback<AppraisalResponse> callback, String appraisalId, boolean updateReportCard);

	/**
	 * Takes the whole Appraisal rather than an id, as switchAppraisalYmm does, while copy and
	 * reopen need only the id.
	 */
	Cancelable switchAppraisalVin(ApiCallback<AppraisalResponse> callback, Appraisal appraisal, String vin);

	/**
	 * The callback is typed Void, so no result body is delivered on completion.
	 */
	Cancelable saveAppraisalComments(ApiCallback<Void> callback, String appraisalId, Comment[] comments);

	/**
	 * The vehicle is given as separate year, make, model and trim fields instead of a
	 * YearMakeModel object as in createAppraisalByYmm.
	 */
	Cancelable switchAppraisalYmm(ApiCallback<AppraisalResponse> callback, Appraisal appraisal, int year, String make,
			String model, String trimType);

	/**
	 * Here the appraisal id comes after the request body, the reverse of saveAppraisalComments.
	 */
	Cancelable bumpAppraisal(ApiCallback<Void> callback, AppraisalBump appraisalBump, String appraisalId);

	Cancelable copyAsNewAppraisal(ApiCallback<AppraisalResponse> callback, String appraisalId);

	Cancelable reopenAppraisal(ApiCallback<AppraisalResponse> callback, String appraisalId);

	Cancelable saveAppraisal(ApiCallback<AppraisalSaveResponse> callback, AppraisalSaveRequest request);

	/**
	 * The onlyActive flag is passed to the implementation along with the entity whose wholesalers
	 * are wanted.
	 */
	Cancelable getWholesalers(ApiCallback<List<ExitStrategyWholesaler>> callback, Entity entity, boolean onlyActive);

	Cancelable getNewAppraisalByRecommendation(ApiCallback<AppraisalResponse> callback, String recommendationId);

	/**
	 * Same parameter and result types as getUpdatedReportCardByVehicle, so the two differ only by
	 * name and callers must pick the right one deliberately.
	 */
	Cancelable getUpdatedReportCard(ApiCallback<ReportCard> callback, Vehicle vehicle);

	Cancelable getUpdatedReportCardByVehicle(ApiCallback<ReportCard> callback, Vehicle vehicle);

	Cancelable getPricingTargetRuleSets(ApiCallback<PricingTargetRuleSets> callback, Entity entity);

	Cancelable getOrCreateNewAppraisalByVin(ApiCallback<AppraisalResponse> callback, AppraisalGetOrCreate requestBody);

	Cancelable getVehiclesAtAuction(ApiCallback<List<VehicleAtAuction>> callback, String auctionId);

	Cancelable saveStockwaveAppraisal(ApiCallback<AppraisalSaveResponse> callback, StockwaveSaveAppraisalRequest requestBody);

	Cancelable getVinMatches(ApiCallback<VehicleMatches> callback, String vin);

	Cancelable getSeriesInfo(ApiCallback<Series> callback, Vehicle vehicle);

	Cancelable getAppraisalSisterStores(ApiCallback<AppraisalSisterStores> callback, AppraisalSisterStoreRequest request);

	Cancelable getSalespeople(ApiCallback<List<UserFilterItem>> callback);

	Cancelable getAppraisers(ApiCallback<List<UserFilterItem>> callback);

	Cancelable getAppraisalUsers(ApiCallback<List<AppraisalUser>> callback);

	/**
	 * The result is a plain String built for the given VIN rather than a model object.
	 */
	Cancelable getAutoCheckUrl(ApiCallback<String> callback, String vin);

	/**
	 * Paging is boxed Integer, so callers may pass null; how null is handled is left to the
	 * implementing class.
	 */
	Cancelable getActiveMarketVehicles(ApiCallback<ActiveMarketVehicleList> callback, Integer page, Integer pageSize, ActiveMarketVehicleRequest request);

	/**
	 * Shares its exact signature with getManheimCanadaTransactions; both take a StandardBookValue
	 * as the query and differ only by name.
	 */
	Cancelable getManheimTransactions(ApiCallback<ManheimTransactionList> callback, Integer page, Integer pageSize, StandardBookValue request);

	Cancelable getManheimCanadaTransactions(ApiCallback<ManheimTransactionList> callback, Integer page, Integer pageSize, StandardBookValue request);

	Cancelable getKbbIcoOffersList(ApiCallback<KbbIcoOffersListResponse> callback, KbbIcoOffersRequest request);

	Cancelable getRadarCompetitiveSet(ApiCallback<CompetitiveSetVehicles> callback, RadarRequest request);
}
