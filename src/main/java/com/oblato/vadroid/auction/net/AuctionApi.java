/*
 * Declares the remote auction operations: sites and occurrences, vehicle lists, counts and images,
 * appraisals, notes, favorites, the online auction list, conditions, segments and drive-train
 * lookups. All but one method are asynchronous, taking an ApiCallback for the result and returning
 * a Cancelable for the pending request. The one synchronous overload of getAuctionVehicles returns
 * the Retrofit Response itself and throws IOException, leaving status checks to its caller.
 */
package com.oblato.vadroid.auction.net;

import android.graphics.Bitmap;

import com.oblato.vadroid.api.ApiCallback;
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
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public interface AuctionApi extends AuthenticationContext {

    Cancelable getAuctionSites(ApiCallback<AuctionSiteList> callback);

    Cancelable getAuctionOccurrences(ApiCallback<AuctionSiteOccurrencesList> callback);

    Cancelable getAuctionVehicles(ApiCallback<AuctionVehicleList> callback, AuctionVehicleRequest request);

    /**
     * Same request as the overload above, but it blocks until the response arrives instead of
     * using a callback.
     */
    Response<AuctionVehicleList> getAuctionVehicles(AuctionVehicleRequest request) throws IOException;

    /**
     * width and height are boxed Integers and travel with the vin into the request; the result is
     * delivered as a Bitmap.
     */
    Cancelable getAuctionVehicleImage(ApiCallback<Bitmap> callback, String vin, Integer width, Integer height);

    Cancelable getAppraisalByAuctionVehicle(ApiCallback<AppraisalResponse> callback, String vinId);

    Cancelable getAuctionVehicleNote(ApiCallback<AuctionGeniusNoteResponse> callback, String auctionVehicleId);

    /**
     * Here and in the next two methods the callback is typed Void, so its payload can only be null
     * and the status is what matters.
     */
    Cancelable deleteAuctionVehicleNote(ApiCallback<Void> callback, String auctionVehicleId);

    Cancelable saveAuctionVehicleNote(ApiCallback<Void> callback, String auctionVehicleId, AuctionGeniusNote note);

    Cancelable setAuctionFavoriteUnChecked(ApiCallback<Void> callback, AuctionFavorite auctionFavorite);

    Cancelable getOnlineAuctionList(ApiCallback<OnlineAuctionList> callback);

    Cancelable getAuctionConditions(ApiCallback<List<AuctionVehicleCondition>> callback);

    Cancelable getAuctionVehicleCounts(ApiCallback<List<AuctionVehicleCount>> callback, AuctionVehicleRequest request);

    Cancelable getVehicleSegments(ApiCallback<List<VehicleSegment>> callback);

    Cancelable getPossibleDriveTrainAttr(ApiCallback<List<DriveTrainType>> callback);
}
