/*
 * Defines an abstract service locator that each part of the app reaches through the static get()
 * to obtain shared settings, network APIs, databases, DAOs, caches, the event bus and the JSON
 * serializer. Constructing any concrete subclass registers that object as the global instance, so
 * one factory must be constructed before get() is used. Each dependency has its own abstract
 * provide method, and subclasses decide which results are cached and which are built fresh on
 * every call.
 */
package com.oblato.vadroid.inject;

import android.app.Application;

import com.google.common.eventbus.EventBus;
import com.google.gson.Gson;
import com.oblato.vadroid.api.ProfitTimeApi;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.app.ImageSetSettings;
import com.oblato.vadroid.appraisal.db.AppraisalDatabase;
import com.oblato.vadroid.appraisal.db.PricingTargetDao;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.auction.db.AuctionDao;
import com.oblato.vadroid.auction.db.AuctionDatabase;
import com.oblato.vadroid.auction.images.RunListImageCache;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.carfax.net.ReportsApi;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.entities.net.EntityApi;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.images.net.ImageCache;
import com.oblato.vadroid.inventory.db.InventoryDatabase;
import com.oblato.vadroid.inventory.db.InventoryDetailsDao;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.kbbico.KbbIcoApi;
import com.oblato.vadroid.lookup.db.LookupDatabase;
import com.oblato.vadroid.lookup.db.YearMakeModelDao;
import com.oblato.vadroid.lookup.net.YearMakeModelApi;
import com.oblato.vadroid.manex.ManheimExpressApi;
import com.oblato.vadroid.manex.concierge.ManheimConciergeApi;
import com.oblato.vadroid.net.Authenticator;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.recentitem.net.MenuItemApi;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.settings.net.SettingsApi;
import com.oblato.vadroid.stocking.net.StockingApi;
import com.oblato.vadroid.util.HttpHelper;
import com.oblato.vadroid.util.LocationHelper;

public abstract class AppFactory {
	/**
	 * Set only by the constructor, so it stays null until the first factory is constructed and
	 * afterwards points at whichever factory was constructed last.
	 */
	private static AppFactory instance;

	/**
	 * Runs before any subclass constructor body, so get() already returns the new factory while
	 * the subclass constructor is still executing and can call provide methods through it.
	 */
	public AppFactory() {
		instance = this;
	}

	/**
	 * Returns null if no factory has been constructed yet; callers rely on construction having
	 * happened during startup.
	 */
	public static AppFactory get() {
		return instance;
	}

	public abstract AppSettings provideAppSettings();

	public abstract Authenticator provideAuthenticator();

	public abstract HttpHelper provideHttpHelper();

	public abstract SessionApi provideSessionApi();

	public abstract Routes provideRoutes();

	public abstract AppraisalApi provideAppraisalApi();

	public abstract InventoryApi provideInventoryApi();

	public abstract StockingApi provideStockingApi();

	public abstract YearMakeModelApi provideYearMakeModelApi();

	public abstract YearMakeModelDao provideYearMakeModelDao();

	public abstract LookupDatabase provideLookupDatabase();

	public abstract EntityApi provideEntityApi();

	public abstract ImageApi provideImageApi();

	public abstract MenuItemApi provideRecentItemApi();

	public abstract ReportsApi provideReportsApi();

	public abstract AuctionApi provideAuctionApi();

	public abstract SettingsApi provideSettingsApi();

	public abstract LocationHelper provideLocationHelper();

	public abstract OmniApi provideOmniApi();

	public abstract ManheimExpressApi provideManheimExpressApi();

	public abstract ProfitTimeApi provideProfitTimeApi();

	public abstract ManheimConciergeApi provideManheimConciergeApi();

	public abstract KbbIcoApi provideKbbIcoApi();

	public abstract InventoryDatabase provideInventoryDatabase();

	public abstract InventoryDetailsDao provideInventoryDetailsDao();

	public abstract PricingTargetDao providePricingTargetDao();

	public abstract AppraisalDatabase provideAppraisalDatabase();

	public abstract AuctionDao provideAuctionDao();

	public abstract AuctionDatabase provideAuctionDatabase();

	public abstract EventBus provideEventBus();

	public abstract Permission providePermission();

	public abstract Enrollment provideEnrollment();

	public abstract Gson provideGson();

	public abstract ImageCache provideImageCache();

	public abstract RunListImageCache provideRunListImageCache();

	public abstract ImageSetSettings provideImageSetSettings();

	/**
	 * The Android application context that implementations pass to settings, databases and caches
	 * they build.
	 */
	public abstract Application provideApplication();
}
