/*
 * Coordinates pricing data for one appraisal across several price guides. init takes a PricingData
 * snapshot and keeps the guides that either have data or will be fetched asynchronously. It then
 * builds one context and one configurator for each kept guide. Synchronous guides are served
 * straight from the snapshot, while async guides and later refreshes go through updatePricingData,
 * which calls the API and routes each reply (or an error placeholder) into the guide map, the
 * guide's context, an optional callback and the registered listeners. loadingGuides and
 * outgoingRequests track in-flight requests so they can be cancelled or reported, serialize writes
 * context state back into the snapshot, and most members depend on init having run.
 */
package com.oblato.vadroid.appraisal.priceguides;

import android.util.Log;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.net.IsPriceGuideApi;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.gen.priceguides.MessageDC;
import com.oblato.vadroid.model.appraisals.IsAppraisal;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;
import com.oblato.vadroid.model.kbbico.KbbIcoOffersListResponse;
import com.oblato.vadroid.model.priceguides.AuctionPricingData;
import com.oblato.vadroid.model.priceguides.CompetitiveSetData;
import com.oblato.vadroid.model.priceguides.CompetitiveVehicle;
import com.oblato.vadroid.model.priceguides.HasPricingData;
import com.oblato.vadroid.model.priceguides.HasPricingRequest;
import com.oblato.vadroid.model.priceguides.ManheimCanadaPricingData;
import com.oblato.vadroid.model.priceguides.ManheimPricingData;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.MessageType;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.model.priceguides.TimPricingData;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.CrashlyticsHelper;
import com.oblato.vadroid.util.DebugUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract public class PriceGuideManagerBase implements PriceGuideManager {
    protected AuthenticationContext auth;
    /**
     * Snapshot passed to init; init rewrites its available and async guide lists, and serialize
     * writes context state back into it.
     */
    private PricingData pricingData;
    private IsAppraisal appraisal;
    private IsPriceGuideApi api;
    /**
     * One context per available guide; a guide whose context cannot be created is left out, so
     * lookups here may return null.
     */
    private Map<PriceGuideType, PriceGuideContext> pricingContexts;
    private Map<PriceGuideType, PricingConfigurator> configurators;
    /**
     * Current data per guide; starts with the synchronous guides' values from the snapshot and is
     * filled or replaced for a guide when its response arrives.
     */
    private Map<PriceGuideType, HasPricingData> pricingDataMap;
    private Set<PriceGuideType> availableGuides;
    /**
     * Guides to be fetched after init rather than read from the snapshot; empty when init is
     * called with loadAsync false.
     */
    private Set<PriceGuideType> asyncGuides;
    /**
     * Guides with a request in flight; a guide is added just before the API call and removed on
     * response or cancel.
     */
    private Set<PriceGuideType> loadingGuides;
    /**
     * Cancel handles for in-flight requests; a key may briefly map to null while its request is
     * being started.
     */
    private Map<PriceGuideType, Cancelable> outgoingRequests;
    private KbbIcoOffersListResponse offersListResponse;
    /**
     * Cleared at the start of every init, so listeners added before init are dropped.
     */
    private List<PriceGuideManager.PriceGuideLoadedListener> listeners = Lists.newArrayList();

    public PriceGuideManagerBase(AuthenticationContext auth) {
        this.auth = auth;
    }

    protected void init(IsPriceGuideApi api, IsAppraisal appraisal, PricingData pricingData, boolean loadAsync) throws PriceGuideException {
        listeners.clear();
        this.api = api;
        this.appraisal = appraisal;
        this.pricingData = pricingData;
        outgoingRequests = Maps.newEnumMap(PriceGuideType.class);
        pricingContexts = Maps.newHashMap();
        loadingGuides = Sets.newHashSet();
        availableGuides = Sets.newHashSet(pricingData.getAvailableGuides());
        // With loadAsync false every guide is treated as synchronous, so guides lacking snapshot
        // data are dropped below instead of fetched.
        asyncGuides = Sets.newHashSet(loadAsync ? pricingData.getAsyncPriceGuides() : Sets.<PriceGuideType>newHashSet());
        // Must run before the pruning loop, which reads this map through getPricingData.
        initPricingData();
        List<PriceGuideType> availableList = Lists.newArrayList();
        // Keeps a guide if it will be fetched asynchronously or already has data; a synchronous
        // NADA entry whose snapshot value is null is removed from availableGuides and from the
        // snapshot's list.
        for (PriceGuideType guide : pricingData.getAvailableGuides()) {
            if (!asyncGuides.contains(guide) && getPricingData(guide) == null) {
                availableGuides.remove(guide);
            } else {
                availableList.add(guide);
            }
        }
        pricingData.setAvailableGuides(availableList);
        pricingData.setAsyncPriceGuides(Lists.newArrayList(asyncGuides));
        // Contexts and configurators are built only for the pruned guides, and configurators look
        // up the contexts, so this order is required.
        initContexts();
        initConfigurators();
        PriceGuideException lastException = null;
        if (loadAsync) {
            // A failure here is held until the synchronous guides below have been notified, so a
            // failed request does not leave them unloaded.
            try {
                requestAsyncGuides();
            } catch (PriceGuideException ex) {
                lastException = ex;
            }
        }
        // Evaluated after pruning, so dropped guides get no load notification.
        for (PriceGuideType guide : getSynchronousGuides()) {
            pricingContexts.get(guide).onDataLoaded();
        }
        if (lastException != null) {
            throw new PriceGuideException("Exception caught while attempting to initialize price guides", lastException);
        }
    }

    private void cancelRequests() {
        // Null before init; EnumMap iterators are weakly consistent, so cancelRequest removing
        // entries during this loop does not throw.
        if (outgoingRequests != null) {
            for (PriceGuideType guide : outgoingRequests.keySet()) {
                cancelRequest(guide);
            }
        }
    }

    @Override
    public void destroy() {
        cancelRequests();
        if (configurators != null) {
            for (PricingConfigurator configurator : configurators.values()) {
                // Each context is told its data is gone before its configurator is destroyed.
                configurator.getContext().onDataUnloaded();
                configurator.destroy();
            }
        }
    }

    private void requestAsyncGuides() throws PriceGuideException {
        List<PriceGuideException> exceptions = Lists.newArrayList();
        // Reads the list init just wrote back into the snapshot; failures are collected so the
        // remaining guides are still requested, then a single wrapper is thrown.
        for (PriceGuideType guide : pricingData.getAsyncPriceGuides()) {
            try {
                updatePricingData(null, guide);
            } catch (PriceGuideException ex) {
                exceptions.add(ex);
            }
        }
        if (exceptions.size() > 0) {
            throw new PriceGuideException("Multiple exceptions detected, only last exception shown", exceptions.get(0));
        }
    }

    private void onPricingDataResponse(PriceGuideType guide, HasPricingData priceGuide) {
        PriceGuideContext context = pricingContexts.get(guide);
        if (context != null) {
            // Unload, replace, then load, so the context sees the old data released before the new
            // data appears; replies for a guide without a context are dropped without touching the
            // map.
            context.onDataUnloaded();
            pricingDataMap.put(guide, priceGuide);
            context.onDataLoaded();
        }
    }

    private void onLoadData(PriceGuideType guide) {
        PriceGuideContext context = pricingContexts.get(guide);
        if (context != null) {
            context.onDataLoading();
        }
    }

    /**
     * Builds an empty reply of the guide's concrete type carrying one ERROR message and empty
     * field and price type lists, so consumers of a failed request still get non-null structures;
     * guides without a case get StandardPricingData.
     */
    private HasPricingData buildErrorResponse(PriceGuideType guide) {
        HasPricingData response;
        switch (guide) {
            case RADAR:
                // RADAR consumers read criteria and rank data, so these are filled with empty
                // objects and the market is flagged as too small.
                RadarPricingData radar = new RadarPricingData();
                response = radar;
                radar.setCriteria(new CompetitiveSetCriteria());
                radar.setRankCalculatorData(new CompetitiveSetData());
                radar.getRankCalculatorData().setVehicle(new CompetitiveVehicle());
                radar.getRankCalculatorData().setVehicles(new ArrayList<CompetitiveVehicle>());
                radar.getRankCalculatorData().setIsMarketTooSmall(Boolean.TRUE);
                break;
            case NAAA:
                response = new AuctionPricingData();
                break;
            case MANHEIM:
                response = new ManheimPricingData();
                break;
            case MANHEIM_CANADA:
                response = new ManheimCanadaPricingData();
                break;
            case TIM:
                response = new TimPricingData();
                break;
            default:
                response = new StandardPricingData();
        }
        List<Message> messages = Lists.newArrayList();
        Message message = new Message();
        message.setText("Unable to locate pricing data for the given VIN.");
        message.setType(MessageType.ERROR);
        messages.add(message);
        response.setMessages(messages);
        response.setFields(new ArrayList<>(0));
        response.setPriceTypes(new ArrayList<>(0));
        return response;
    }

    /**
     * A guide whose context cannot be created is logged and left without a context.
     */
    public void initContexts() {
        for (PriceGuideType guide : availableGuides) {
            PriceGuideContext context = createPriceGuideContext(guide);
            if (context != null) {
                pricingContexts.put(guide, context);
            } else {
                Log.e(PriceGuideManagerBase.class.getSimpleName(), "PriceGuideContext is null!!");
            }
        }
    }

    private Set<PriceGuideType> getSynchronousGuides() {
        // Copies both sets first, so the returned difference view is a snapshot that does not
        // change when availableGuides is pruned later.
        return Sets.difference(Sets.newHashSet(availableGuides), Sets.newHashSet(asyncGuides));
    }

    private void initPricingData() {
        Set<PriceGuideType> synchGuides = getSynchronousGuides();
        pricingDataMap = Maps.newHashMap();
        for (PriceGuideType guide : synchGuides) {
            // A guide type without a case here gets no entry, so it reads as missing data and is
            // pruned by init unless it is async.
            switch (guide) {
                case RADAR:
                    pricingDataMap.put(guide, pricingData.getRadar());
                    break;
                case NAAA:
                    pricingDataMap.put(guide, pricingData.getNaaa());
                    break;
                case MANHEIM:
                    pricingDataMap.put(guide, pricingData.getManheim());
                    break;
                case MANHEIM_CANADA:
                    pricingDataMap.put(guide, pricingData.getManheimCanada());
                    break;
                case TIM:
                    pricingDataMap.put(guide, pricingData.getTim());
                    break;
                case BLACK_BOOK:
                    pricingDataMap.put(guide, pricingData.getBlackBook());
                    break;
                case KELLEY_BLUE_BOOK:
                    pricingDataMap.put(guide, pricingData.getKelleyBlueBook());
                    break;
                case NADA:
                    pricingDataMap.put(guide, pricingData.getNada());
                    break;
                case GALVES:
                    pricingDataMap.put(guide, pricingData.getGalves());
                    break;
                case KBB_ONLINE:
                    pricingDataMap.put(guide, pricingData.getKbbOnline());
                    break;
                case BLACK_BOOK_CANADA:
                    pricingDataMap.put(guide, pricingData.getBlackBookCanada());
                    break;
            }
        }
    }

    public void initConfigurators() {
        configurators = Maps.newHashMap();
        // The default branch casts to GuidebookContext, so every guide other than RADAR, NAAA and
        // TIM needs a context of that type; a null context passes the casts and reaches the
        // configurator as null.
        for (PriceGuideType guide : availableGuides) {
            PriceGuideContext context = pricingContexts.get(guide);
            switch (guide) {
                case RADAR:
                    configurators.put(guide, new RadarConfigurator(auth, (RadarContext) context));
                    break;
                case NAAA:
                    configurators.put(guide, new AuctionConfigurator(context));
                    break;
                case TIM:
                    configurators.put(guide, new KbbIcoConfigurator((TimContext) context));
                    break;
                default:
                    configurators.put(guide, new GuidebookConfigurator((GuidebookContext) context));
                    break;
            }
        }
    }

    @Override
    public Enrollment getEnrollment() {
        return auth.getEnrollment();
    }

    private PriceGuideContext createPriceGuideContext(PriceGuideType guide) {
        // Returns null for a null guide or a type without a case; initContexts logs that result.
        if (guide != null) {
            switch (guide) {
                case RADAR:
                    return new RadarContext(this, auth);
                case NAAA:
                    return new NaaaContext(this, auth);
                case MANHEIM:
                    return new ManheimContext(this, auth);
                case MANHEIM_CANADA:
                    return new ManheimCanadaContext(this, auth);
                case TIM:
                    return new TimContext(this, auth);
                case BLACK_BOOK:
                    return new BlackBookContext(this, auth);
                case KELLEY_BLUE_BOOK:
                    return new KelleyBlueBookContext(this, auth);
                case NADA:
                    return new NadaContext(this, auth);
                case GALVES:
                    return new GalvesContext(this, auth);
                case KBB_ONLINE:
                    return new KbbOnlineContext(this, auth);
                case BLACK_BOOK_CANADA:
                    return new BlackBookCanadaContext(this, auth);
            }
        }
        return null;
    }

    @Override
    public IsAppraisal getAppraisal() {
        return appraisal;
    }

    @Override
    public HasPricingData getPricingData(PriceGuideType guide) {
        // An unavailable guide is logged together with a dump of this manager and yields null
        // rather than an exception.
        if (availableGuides.contains(guide)) {
            return pricingDataMap.get(guide);
        } else {
            DebugUtils.error("No Available PriceGuide for %s", guide);
            DebugUtils.printObject(this);
        }
        return null;
    }

    @Override
    public void setPricingData(PriceGuideType guide, HasPricingData priceGuide) {
        // Ignored for unavailable guides; an available guide must have a context, since
        // onDataLoaded is called on it directly.
        if (availableGuides.contains(guide)) {
            pricingDataMap.put(guide, priceGuide);
            pricingContexts.get(guide).onDataLoaded();
        }
    }

    @Override
    public PriceGuideContext getPriceGuideContext(PriceGuideType guide) {
        return pricingContexts.get(guide);
    }

    @Override
    public PricingConfigurator getConfigurator(PriceGuideType guide) {
        return configurators.get(guide);
    }

    @Override
    public PriceGuideType getDefaultGuide() {
        return pricingData.getDefaultPriceGuide();
    }

    @Override
    public boolean isLoading(PriceGuideType guide) {
        return loadingGuides.contains(guide);
    }

    @Override
    public boolean isLoading() {
        // True while any guide has a request in flight.
        return loadingGuides.size() > 0;
    }

    @Override
    public void cancelRequest(PriceGuideType guide) {
        // Clears the loading flag even when nothing is in flight; the context hears of the cancel
        // only when a real handle was stored.
        loadingGuides.remove(guide);
        Cancelable cancelable = outgoingRequests.remove(guide);
        if (cancelable != null) {
            PriceGuideContext context = pricingContexts.get(guide);
            if (context != null) {
                context.onDataCancelled();
            }
            cancelable.cancel();
        }
    }

    /**
     * Removes only the handle; the loading flag is cleared separately by the response handler.
     */
    private void markRequestComplete(PriceGuideType guide) {
        outgoingRequests.remove(guide);
    }

    @Override
    public void updatePricingData(final PriceGuideManager.Callback callback, final PriceGuideType guide) throws PriceGuideException {
        // Any request already in flight for this guide is cancelled first, so at most one request
        // per guide is outstanding.
        cancelRequest(guide);
        if (availableGuides.contains(guide)) {
            HasPricingRequest data = null;
            // A guide that already has data builds its request from the context's current state;
            // one not yet loaded, such as an async guide at init, rebuilds it from the context's
            // serialized state.
            if (pricingDataMap.containsKey(guide)) {
                data = pricingContexts.get(guide).getRequestData();
            } else if (pricingContexts.containsKey(guide)) {
                data = pricingContexts.get(guide).deserialize();
            }
            if (data != null) {
                onLoadData(guide);

                // A null placeholder marks the request as started; if the response or a cancel
                // runs before api.getPricingData returns, the key is removed and the check below
                // skips storing the handle.
                outgoingRequests.put(guide, null);
                loadingGuides.add(guide);
                Cancelable request = api.getPricingData(new ApiCallback<HasPricingData>() {
                    @Override
                    public void onResponse(RequestStatus requestStatus, HasPricingData data) {
                        markRequestComplete(guide);
                        loadingGuides.remove(guide);
                        // An ERROR status is reported to the crash logger; any non-success status
                        // or a null body is then replaced by the error placeholder.
                        if (requestStatus.getApiStatus() == ApiStatus.ERROR) {
                            CrashlyticsHelper.logException(new UnknownError("Received an internal server error when requesting book data"));
                        }
                        if (requestStatus.getApiStatus() != ApiStatus.SUCCESS || data == null) {
                            data = buildErrorResponse(guide);
                        }
                        onPricingDataResponse(guide, data);
                        if (callback != null) {
                            callback.onPricingData(data);
                        }
                        // The success flag follows the status only, so a SUCCESS reply with a null
                        // body is reported as success while carrying placeholder data.
                        postLoadedEvent(new PriceGuideLoadedEvent(requestStatus.getApiStatus() == ApiStatus.SUCCESS, guide));
                    }
                }, data, guide);
                if (outgoingRequests.containsKey(guide)) {
                    outgoingRequests.put(guide, request);
                }
            } else if (callback != null) {
                callback.onPricingData(null);
            }
        }
    }

    private void postLoadedEvent(PriceGuideLoadedEvent event) {
        // Listeners are called in the order they were added.
        for (PriceGuideLoadedListener item : listeners) {
            item.onPriceGuideLoaded(event);
        }
    }

    @Override
    public void addPriceGuideLoadedListener(PriceGuideManager.PriceGuideLoadedListener listener) {
        listeners.add(listener);
    }

    @Override
    public SerializationResult serialize() throws PriceGuideException {
        // With no snapshot, only the appraisal's book values carry data in the result.
        if (pricingData != null) {
            // Shadows the field; guides still loading are marked async so a later init with
            // loadAsync true requests them again.
            List<PriceGuideType> asyncGuides = Lists.newArrayList();
            for (PriceGuideType guide : availableGuides) {
                // The context is reached through the configurator, so every available guide needs
                // a configurator here.
                PriceGuideContext context = getConfigurator(guide).getContext();
                context.serialize();
                context.writePricingData(pricingData);
                if (isLoading(guide)) {
                    asyncGuides.add(guide);
                }
            }
            pricingData.setAsyncPriceGuides(asyncGuides);
        }
        return new SerializationResult(appraisal.getBookValues(), pricingData);
    }

    @Override
    public void setKbbIcoOffersList(KbbIcoOffersListResponse offersList) {
        // Stored as given for retrieval by getKbbIcoOffersList; nothing else in this class reads
        // it.
        offersListResponse = offersList;
    }

    @Override
    public KbbIcoOffersListResponse getKbbIcoOffersList() {
        return offersListResponse;
    }
}
