package com.oblato.vadroid.auction.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.oblato.vadroid.auction.service.AuctionService.ServiceCallback;
import com.oblato.vadroid.auction.service.AuctionService.ServiceCanceler;
import com.oblato.vadroid.auction.service.AuctionService.Status;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.stocking.AuctionFavorite;

import java.util.List;

/**
 * Interface of the binder that {@link AuctionService} hands to its (in-process) clients. Every
 * request is queued on the service's worker; the result comes back through the callback on the
 * caller's thread, and the returned canceler suppresses it.
 */
public interface IAuctionSiteBinder extends IInterface {

    ServiceCanceler getAuctionSites(Entity entity, String region, ServiceCallback callback, boolean forceRefresh) throws RemoteException;

    ServiceCanceler getRegions(Entity entity, ServiceCallback callback, boolean forceRefresh) throws RemoteException;

    ServiceCanceler getAuctionOccurrences(Entity entity, AuctionSite site, ServiceCallback callback, boolean forceRefresh) throws RemoteException;

    ServiceCanceler getAuctionVehicles(SessionContext context, AuctionSiteOccurrence occurrence, AuctionVehicleFilters filters, boolean forceRefresh, ServiceCallback callback) throws RemoteException;

    ServiceCanceler getNearestAuctionSite(Entity entity, ServiceCallback callback) throws RemoteException;

    ServiceCanceler getAuctionVehicleInfo(SessionContext context, List<VehicleAtAuction> vehicles, ServiceCallback callback) throws RemoteException;

    ServiceCanceler inflateVehiclesAtAuction(Entity entity, List<VehicleAtAuction> vehicles, ServiceCallback callback) throws RemoteException;

    ServiceCanceler setVehicleFavoriteDisposition(SessionContext context, AuctionFavorite auctionFavorite, ServiceCallback callback) throws RemoteException;

    Status getStatus() throws RemoteException;

    /**
     * Local binder: the service's implementation extends this, so a client casts the IBinder it
     * receives in onServiceConnected straight to {@link IAuctionSiteBinder}.
     */
    abstract class Stub extends Binder implements IAuctionSiteBinder {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
