/*
 * Declares the auction calls: vehicle lists and counts, images, notes, favorites, lookups, and
 * site, occurrence and online-auction listings. List and count queries post an
 * AuctionVehicleRequest body. Writes such as notes and favorites return Void, so callers read
 * their outcome from the status code alone.
 */
package com.oblato.vadroid.net.retrofit.service;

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

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface RetrofitAuctionService {

    /**
     * Returns the raw image stream unconverted. The caller owns the ResponseBody and must close it
     * after reading, or the connection is not released.
     */
    @GET
    Call<ResponseBody> getGetAuctionVehicleImage(@Url String path);

    /**
     * Deleting a note sends no body, so the note to remove has to be named in the path. Success
     * shows only in the status code.
     */
    @DELETE
    Call<Void> getDeleteAuctionGeniusNote(@Url String path);

    @GET
    Call<AuctionGeniusNoteResponse> getGetAuctionGeniusNote(@Url String path);

    /**
     * The note is saved with PUT and the body is discarded. To see the stored note, fetch it again
     * with getGetAuctionGeniusNote.
     */
    @PUT
    Call<Void> getSaveAuctionGeniusNote(@Url String path, @Body AuctionGeniusNote note);

    @GET
    Call<AppraisalResponse> getGetAppraisalByAuctionVehicle(@Url String path);

    @POST
    Call<AuctionVehicleList> getGetAuctionVehicles(@Url String path, @Body AuctionVehicleRequest request);

    /**
     * Uses the same request body as the vehicle list above. The same filter object can be sent to
     * both paths to get matching counts.
     */
    @POST
    Call<List<AuctionVehicleCount>> getGetAuctionVehicleCounts(@Url String path, @Body AuctionVehicleRequest request);

    /**
     * RetrofitInventoryService declares an identical signature. Each interface's proxy sends only
     * what its caller passes.
     */
    @GET
    Call<List<DriveTrainType>> getDriveTrainLookup(@Url String path);

    @GET
    Call<List<VehicleSegment>> getVehicleSegments(@Url String path);

    @PUT
    Call<Void> getSetFavorite(@Url String path, @Body AuctionFavorite favorite);

    @GET
    Call<AuctionSiteList> getGetAuctionSites(@Url String path);

    @GET
    Call<List<AuctionVehicleCondition>> getAuctionConditions(@Url String path);

    @GET
    Call<AuctionSiteOccurrencesList> getGetAuctionOccurrences(@Url String path);

    @GET
    Call<OnlineAuctionList> getGetOnlineAuctionList(@Url String path);

}
