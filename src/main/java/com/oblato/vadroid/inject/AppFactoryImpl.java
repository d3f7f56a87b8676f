/*
 * Implements the service locator with lazy creation. Long-lived objects such as settings, the HTTP
 * helper, authenticator, session API, routes, databases, DAOs, event bus, Gson and caches are
 * built on first request, stored in a field and returned on later calls. Most HTTP API wrappers
 * are built anew on every call, but each one is handed the same cached settings, session API and
 * routes, so they all share a single session and route table. Provide methods call one another to
 * satisfy constructor arguments, which means asking for one object can build a whole chain of
 * dependencies on first use.
 */
package com.oblato.vadroid.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.common.eventbus.EventBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ProfitTimeApi;
import com.oblato.vadroid.app.AndroidAppSettings;
import com.oblato.vadroid.app.AndroidImageSetSettings;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.app.ImageSetSettings;
import com.oblato.vadroid.appraisal.db.AppraisalDatabase;
import com.oblato.vadroid.appraisal.db.PricingTargetDao;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.appraisal.net.AppraisalHttpApi;
import com.oblato.vadroid.auction.db.AuctionDao;
import com.oblato.vadroid.auction.db.AuctionDatabase;
import com.oblato.vadroid.auction.images.RunListImageCache;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.auction.net.AuctionHttpApi;
import com.oblato.vadroid.carfax.net.ReportsApi;
import com.oblato.vadroid.carfax.net.ReportsHttpApi;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.entities.net.EntityApi;
import com.oblato.vadroid.entities.net.EntityHttpApi;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.images.net.ImageCache;
import com.oblato.vadroid.images.net.ImageHttpApi;
import com.oblato.vadroid.inventory.db.InventoryDatabase;
import com.oblato.vadroid.inventory.db.InventoryDetailsDao;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.inventory.net.InventoryHttpApi;
import com.oblato.vadroid.json.VautoTypeAdapterFactory;
import com.oblato.vadroid.kbbico.KbbIcoApi;
import com.oblato.vadroid.lookup.db.LookupDatabase;
import com.oblato.vadroid.lookup.db.YearMakeModelDao;
import com.oblato.vadroid.lookup.net.YearMakeModelApi;
import com.oblato.vadroid.lookup.net.YearMakeModelHttpApi;
import com.oblato.vadroid.manex.ManheimExpressApi;
import com.oblato.vadroid.manex.concierge.ManheimConciergeApi;
import com.oblato.vadroid.net.Authenticator;
import com.oblato.vadroid.net.CustomRoutes;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.omni.net.OmniHttpApi;
import com.oblato.vadroid.recentitem.net.MenuItemApi;
import com.oblato.vadroid.recentitem.net.MenuItemHttpApi;
import com.oblato.vadroid.session.net.HttpSessionStateToken;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.session.net.SessionHttpApi;
import com.oblato.vadroid.settings.net.SettingsApi;
import com.oblato.vadroid.settings.net.SettingsHttpApi;
import com.oblato.vadroid.stocking.net.StockingApi;
import com.oblato.vadroid.stocking.net.StockingHttpApi;
import com.oblato.vadroid.util.HttpHelper;
import com.oblato.vadroid.util.LocationHelper;
import com.oblato.vinwrapper.direct.Scanner;

/**
 * Each private field caches the result of its matching provide method; a null field means that
 * object has not been built yet.
 */
public abstract class AppFactoryImpl extends AppFactory {
	private AppSettings setting;
	private HttpHelper httpHelper;
	private Authenticator authenticator;
	private YearMakeModelDao yearMakeModelDao;
	private LookupDatabase lookupDatabase;
	private AuctionDao auctionDao;
	private AuctionDatabase auctionDatabase;
	private InventoryDatabase inventoryDatabase;
	private InventoryDetailsDao inventoryDetailsDao;
	private PricingTargetDao pricingTargetDao;
	private AppraisalDatabase appraisalDatabase;
	private SessionApi sessionApi;
	private Routes routes;
	private Gson gson;
	private EventBus eventBus;
	private Permission permission;
	private ImageSetSettings imageSettings;
	private ImageCache imageCache;
	private RunListImageCache runListImageCache;
	private CustomRoutes customRoutes;

	/**
	 * The superclass constructor has already registered this object as the global factory before
	 * this check runs. The scanner is initialized with the application context only when it has no
	 * factory yet, so constructing a second factory does not initialize it again.
	 */
	public AppFactoryImpl() {
		if (Scanner.factory() == null)
			Scanner.initialize(provideApplication());
	}

	// Skips the scanner initialization done by the default constructor.
	public AppFactoryImpl(String s) {
	}

	@Override
	public AppSettings provideAppSettings() {
		if (setting == null) {
			Application app = provideApplication();
			// Building settings also builds and caches Gson, and the default preferences are read
			// through the overridable hook below rather than directly.
			setting = new AndroidAppSettings(app, provideGson(), getDefaultSharedPreferences(app));
		}
		return setting;
	}

	/**
	 * Package-private and non-final so a subclass in this package can supply different preferences
	 * to the settings object.
	 */
	SharedPreferences getDefaultSharedPreferences(Context app) {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	@Override
	public ImageSetSettings provideImageSetSettings() {
		if (imageSettings == null)
			imageSettings = new AndroidImageSetSettings(provideApplication());
		return imageSettings;
	}

	@Override
	public Authenticator provideAuthenticator() {
		if (authenticator == null)
			authenticator = new HttpSessionStateToken(provideAppSettings());
		return authenticator;
	}

	@Override
	public HttpHelper provideHttpHelper() {
		if (httpHelper == null)
			httpHelper = new HttpHelper(provideAppSettings());
		return httpHelper;
	}

	@Override
	public SessionApi provideSessionApi() {
		if (sessionApi == null)
			sessionApi = new SessionHttpApi(provideEventBus(), provideRoutes(), provideAppSettings(),
					provideAuthenticator());
		return sessionApi;
	}

	@Override
	public Routes provideRoutes() {
		if (routes == null)
			routes = new Routes(provideHttpHelper());
		return routes;
	}

	public CustomRoutes provideCustomRoutes() {
		if (customRoutes == null)
			customRoutes = new CustomRoutes();
		return customRoutes;
	}

	@Override
	public AppraisalApi provideAppraisalApi() {
		// Not cached: every call returns a new wrapper, but because the settings, session API and
		// routes it receives are cached, all wrappers share one session. The API providers below
		// follow the same pattern.
		return new AppraisalHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public InventoryApi provideInventoryApi() {
		return new InventoryHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public StockingApi provideStockingApi() {
		return new StockingHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public YearMakeModelApi provideYearMakeModelApi() {
		return new YearMakeModelHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public YearMakeModelDao provideYearMakeModelDao() {
		if (yearMakeModelDao == null)
			yearMakeModelDao = new YearMakeModelDao(provideLookupDatabase());
		return yearMakeModelDao;
	}

	@Override
	public LookupDatabase provideLookupDatabase() {
		if (lookupDatabase == null)
			lookupDatabase = new LookupDatabase(provideApplication());
		return lookupDatabase;
	}

	@Override
	public EntityApi provideEntityApi() {
		return new EntityHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public MenuItemApi provideRecentItemApi() {
		return new MenuItemHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public ImageApi provideImageApi() {
		// Also receives the cached image cache, so downloaded images are shared across every
		// ImageApi instance.
		return new ImageHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes(), provideImageCache());
	}

	@Override
	public ReportsApi provideReportsApi() {
		return new ReportsHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public AuctionApi provideAuctionApi() {
		return new AuctionHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public SettingsApi provideSettingsApi() {
		return new SettingsHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public OmniApi provideOmniApi() {
		return new OmniHttpApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public ManheimExpressApi provideManheimExpressApi() {
		return new ManheimExpressApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public ProfitTimeApi provideProfitTimeApi() {
		// The only API given the separate CustomRoutes object in addition to the generated routes.
		return new ProfitTimeApi(provideAppSettings(), provideSessionApi(), provideRoutes(), provideCustomRoutes());
	}

	@Override
	public LocationHelper provideLocationHelper() {
		// A new helper is created on each call, while its application and settings arguments are
		// shared.
		return new LocationHelper(provideApplication(), provideAppSettings());
	}

	@Override
	public InventoryDatabase provideInventoryDatabase() {
		if (inventoryDatabase == null)
			inventoryDatabase = new InventoryDatabase(provideApplication());
		return inventoryDatabase;
	}

	@Override
	public InventoryDetailsDao provideInventoryDetailsDao() {
		// The DAO is cached and bound to the cached inventory database, so all callers work
		// against one database object. The other DAOs pair with their databases the same way.
		if (inventoryDetailsDao == null)
			inventoryDetailsDao = new InventoryDetailsDao(provideInventoryDatabase());
		return inventoryDetailsDao;
	}

	@Override
	public PricingTargetDao providePricingTargetDao() {
		if (pricingTargetDao == null)
			pricingTargetDao = new PricingTargetDao(provideAppraisalDatabase());
		return pricingTargetDao;
	}

	@Override
	public AppraisalDatabase provideAppraisalDatabase() {
		if (appraisalDatabase == null)
			appraisalDatabase = new AppraisalDatabase(provideApplication());
		return appraisalDatabase;
	}

	@Override
	public AuctionDao provideAuctionDao() {
		if (auctionDao == null)
			auctionDao = new AuctionDao(provideAuctionDatabase());
		return auctionDao;
	}

	@Override
	public AuctionDatabase provideAuctionDatabase() {
		if (auctionDatabase == null)
			auctionDatabase = new AuctionDatabase(provideApplication());
		return auctionDatabase;
	}

	@Override
	public EventBus provideEventBus() {
		if (eventBus == null)
			eventBus = new EventBus();
		return eventBus;
	}

	@Override
	public Enrollment provideEnrollment() {
		// Enrollment is created anew on each call, whereas Permission below is cached; both are
		// built on the same cached session API.
		return new Enrollment(provideSessionApi());
	}

	@Override
	public Permission providePermission() {
		if (permission == null)
			permission = new Permission(provideSessionApi());
		return permission;
	}

	@Override
	public Gson provideGson() {
		if (gson == null) {
			GsonBuilder builder = new GsonBuilder();
			// Custom adapters must be registered on the builder before create(), because the
			// resulting Gson is configured once and reused by everything that asks for it,
			// including settings.
			builder.registerTypeAdapterFactory(new VautoTypeAdapterFactory());
			gson = builder.create();
		}
		return gson;
	}

	@Override
	public ImageCache provideImageCache() {
		// The cache is created once with the application context and the given name, and the same
		// instance is then passed to every ImageApi built above.
		if (imageCache == null)
			imageCache = new ImageCache(provideApplication(), "imagecache");
		return imageCache;
	}

	@Override
	public RunListImageCache provideRunListImageCache() {
		if (runListImageCache == null)
			runListImageCache = new RunListImageCache();
		return runListImageCache;
	}

	@Override
	public Application provideApplication() {
		// Every context-dependent object in this factory gets its context from this call,
		// including the scanner initialization in the default constructor.
		return VaDroid.get();
	}

	@Override
	public ManheimConciergeApi provideManheimConciergeApi() {
		return new ManheimConciergeApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}

	@Override
	public KbbIcoApi provideKbbIcoApi() {
		return new KbbIcoApi(provideAppSettings(), provideSessionApi(), provideRoutes());
	}
}
