/*
 * Implements the auction operations over Retrofit. Each method builds a RetrofitAuctionService
 * through getService, passes it a URL from the inherited routes object plus any request body,
 * wraps the resulting call in a VARetrofitCall labelled with an operation name, and enqueues it
 * with a VARetrofitCallback that forwards to the caller's ApiCallback. Most of those callbacks are
 * given a string resource for errors, and a few add ApiRequestType.UNCHECKED_REQUEST. The online
 * auction list alone is kept in memory, in static fields shared by every instance and keyed by a
 * hash of the session's user and entity ids, so repeat calls in the same context are answered
 * without a request.
 */
package com.oblato.vadroid.auction.net;

import android.graphics.Bitmap;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.CancelableCachedApiItem;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.gen.enrollment.SessionContextDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.auctiongeniusnotes.AuctionGeniusNote;
import com.oblato.vadroid.model.auctiongeniusnotes.AuctionGeniusNoteResponse;
import com.oblato.vadroid.model.auctions.AuctionSiteList;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrencesList;
import com.oblato.vadroid.model.auctions.AuctionVehicleCondition;
import com.oblato.vadroid.model.auctions.AuctionVehicleCount;
import com.oblato.vadroid.model.auctions.AuctionVehicleList;
import com.oblato.vadroid.model.auctions.AuctionVehicleRequest;
import com.oblato.vadroid.model.auctions.OnlineAuctionList;
import com.oblato.vadroid.model.inventory.VehicleSegment;
import com.oblato.vadroid.model.stocking.AuctionFavorite;
import com.oblato.vadroid.model.vehicle.DriveTrainType;
import com.oblato.vadroid.net.ApiRequestType;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.BitmapApiCallBack;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.RetrofitAuctionService;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.AnalyticsLogger;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class AuctionHttpApi extends SignedApiBase implements AuctionApi {

    /**
     * Last online auction list from a successful response; static, so every instance reads and
     * replaces the same copy.
     */
    private static OnlineAuctionList onlineAuctionList;
    /**
     * Context hash that was current when onlineAuctionList was requested; it starts at 0, but the
     * null check on the list keeps that default from counting as a match.
     */
    private static int auctionListContextHash;

    public AuctionHttpApi(AppSettings settings, SessionApi sessionApi, Routes routes) {
        super(settings, sessionApi, routes);
    }

    /**
     * Builds the service for HTTPS from the application and current settings; this class keeps no
     * reference to it and calls this once per request.
     */
    private RetrofitAuctionService getService() {
        return RetrofitManager.createService(AppFactory.get().provideApplication(), Protocol.HTTPS, settings, RetrofitAuctionService.class);
    }

    @Override
    public Cancelable getAuctionSites(ApiCallback<AuctionSiteList> callback) {
        // The string is the operation label for the call; the R.string id goes to the callback as
        // its error resource, and the returned VARetrofitCall is the caller's handle for
        // cancelling.
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getGetAuctionSites(routes.getGetAuctionSites()), "Get Auction Sites");
        cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_auction_get_auction_sites));
        return cancelable;
    }


    @Override
    public Cancelable getAuctionOccurrences(ApiCallback<AuctionSiteOccurrencesList> callback) {
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getGetAuctionOccurrences(routes.getGetAuctionOccurrences()), "Get Auction Occurrences");
        cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_auction_get_auction_occurrences));
        return cancelable;
    }

    @Override
    public Cancelable getAuctionVehicles(ApiCallback<AuctionVehicleList> callback, AuctionVehicleRequest auctionVehicleRequest) {
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getGetAuctionVehicles(routes.getGetAuctionVehicles(), auctionVehicleRequest), "Get Auction Vehicles");
        cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_auction_get_auction_vehicles));
        return cancelable;
    }

    @Override
    public Response<AuctionVehicleList> getAuctionVehicles(AuctionVehicleRequest request) throws IOException {
        // Blocking twin of the method above: execute waits on the calling thread and returns the
        // raw Response, so there is no error resource and IOException reaches the caller.
        VARetrofitCall<AuctionVehicleList> caller = new VARetrofitCall<>(getService().getGetAuctionVehicles(routes.getGetAuctionVehicles(), request), "Get Auction Vehicles");
        return caller.execute();
    }

    @Override
    public Cancelable getAuctionVehicleImage(ApiCallback<Bitmap> callback, String vehicleId, Integer width, Integer height) {
        // Width and height go into the image route along with the id, not into a body.
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getGetAuctionVehicleImage(routes.getGetAuctionVehicleImage(vehicleId, width, height)), "Get Auction Vehicle Image");
        // BitmapApiCallBack adapts the Bitmap callback so it can sit inside a VARetrofitCallback;
        // this request is UNCHECKED and has no error resource.
        BitmapApiCallBack bmp = new BitmapApiCallBack(callback);
        cancelable.enqueue(new VARetrofitCallback<>(bmp, ApiRequestType.UNCHECKED_REQUEST));
        return cancelable;
    }

    @Override
    public Cancelable getAppraisalByAuctionVehicle(ApiCallback<AppraisalResponse> callback, String auctionVehicleId) {
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getGetAppraisalByAuctionVehicle(routes.getGetAppraisalByAuctionVehicle(auctionVehicleId)), "Get Appraisal By Auction Vehicle");
        cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_auction_get_appraisal_by_auction_vehicle));
        // The event is logged as soon as the request is enqueued, before any response, so it
        // counts attempts rather than results.
        AnalyticsLogger.logEventWithUserAndDeviceSpecific(AnalyticsLogger.Category.Galves, "get_appraisal", "auctionVehicleId", null, null, null);
        return cancelable;
    }

    @Override
    public Cancelable getAuctionVehicleNote(ApiCallback<AuctionGeniusNoteResponse> callback, String auctionVehicleId) {
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getGetAuctionGeniusNote(routes.getGetAuctionGeniusNote(auctionVehicleId)), "Get Auction Vehicle Note");
        // Unchecked and without an error resource, unlike the delete and save note calls below.
        cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST));
        return cancelable;
    }

    @Override
    public Cancelable deleteAuctionVehicleNote(ApiCallback<Void> callback, String auctionVehicleId) {
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getDeleteAuctionGeniusNote(routes.getDeleteAuctionGeniusNote(auctionVehicleId)), "Delete Auction Vehicle Note");
        cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_auction_delete_auction_vehicle_note));
        return cancelable;
    }

    @Override
    public Cancelable saveAuctionVehicleNote(ApiCallback<Void> callback, String auctionVehicleId, AuctionGeniusNote auctionGeniusNote) {
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getSaveAuctionGeniusNote(routes.getSaveAuctionGeniusNote(auctionVehicleId), auctionGeniusNote), "Save Auction Vehicle Note");
        cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_auction_save_auction_vehicle_note));
        return cancelable;
    }

    @Override
    public Cancelable setAuctionFavoriteUnChecked(ApiCallback<Void> callback, AuctionFavorite auctionFavorite) {
        // The favorite is sent as the body of the set-favorite route; this call is unchecked and
        // still carries an error resource.
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getSetFavorite(routes.getSetFavorite(), auctionFavorite), "Set Auction Favorite UnChecked");
        cancelable.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_auction_set_auction_favorite_unchecked));
        return cancelable;
    }

    @Override
    public Cancelable getOnlineAuctionList(final ApiCallback<OnlineAuctionList> callback) {
        // Taken before the request and captured by the callback, so a response is stored under the
        // context that asked for it even if the session changes while it is in flight.
        final int contextHash = getCurrentContextHash();
        // The cached list is only reused for the same user and entity
        if (onlineAuctionList == null || auctionListContextHash != contextHash) {
            // Wraps the caller's callback: only an ApiStatus.SUCCESS response replaces the cached
            // list and hash, so a failure keeps any earlier copy, and the caller is told of every
            // outcome with the same status and payload.
            ApiCallback<OnlineAuctionList> orderResponseCallback = new ApiCallback<OnlineAuctionList>() {
                @Override
                public void onResponse(RequestStatus requestStatus, OnlineAuctionList payload) {
                    if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                        onlineAuctionList = payload;
                        auctionListContextHash = contextHash;
                    }
                    callback.onResponse(requestStatus, payload);
                }
            };
            VARetrofitCall cancelable = new VARetrofitCall<>(getService().getGetOnlineAuctionList(routes.getGetOnlineAuctionList()), "Get Online Auction List");
            // No error resource or request type is given here, unlike most calls in this class.
            cancelable.enqueue(new VARetrofitCallback<>(orderResponseCallback));
            return cancelable;
        } else {
            // getCachedValue reads the static field when invoked rather than capturing it, and the
            // object is returned as the Cancelable so callers treat cached and network results
            // alike.
            CancelableCachedApiItem<OnlineAuctionList> result = new CancelableCachedApiItem<OnlineAuctionList>(callback) {
                @Override
                protected OnlineAuctionList getCachedValue() {
                    return onlineAuctionList;
                }
            };
            result.execute();

            return result;
        }
    }

    /**
     * Concatenates the user id and entity id as text and hashes the string; for example ids u1 and
     * e9 give the hash of u1e9.
     */
    private int getCurrentContextHash() {
        SessionContextDC sessionContext = getSession().getContext();
        return (sessionContext.getUser().getId() + sessionContext.getEntity().getId()).hashCode();
    }

    @Override
    public Cancelable getAuctionConditions(ApiCallback<List<AuctionVehicleCondition>> callback) {
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getAuctionConditions(routes.getAuctionConditions()), "Get Auction Conditions");
        cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_auction_get_auction_conditions));
        return cancelable;
    }

    @Override
    public Cancelable getAuctionVehicleCounts(ApiCallback<List<AuctionVehicleCount>> callback, AuctionVehicleRequest auctionVehicleRequest) {
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getGetAuctionVehicleCounts(routes.getGetAuctionVehicleCounts(), auctionVehicleRequest), "Get Auction Vehicle Counts");
        cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_auction_get_vehicle_counts));
        return cancelable;
    }

    @Override
    public Cancelable getVehicleSegments(ApiCallback<List<VehicleSegment>> callback) {
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getVehicleSegments(routes.getVehicleSegments()), "Get Vehicle Segments");
        // Like the online list request, this one passes only the callback, with no error resource.
        cancelable.enqueue(new VARetrofitCallback<>(callback));
        return cancelable;
    }

    @Override
    public Cancelable getPossibleDriveTrainAttr(ApiCallback<List<DriveTrainType>> callback) {
        VARetrofitCall cancelable = new VARetrofitCall<>(getService().getDriveTrainLookup(routes.getDriveTrainLookup()), "Get Inventory Possible Drive Train Attr");
        cancelable.enqueue(new VARetrofitCallback<>(callback, R.string.error_auction_get_possible_drive_train_attr));
        return cancelable;
    }
}
