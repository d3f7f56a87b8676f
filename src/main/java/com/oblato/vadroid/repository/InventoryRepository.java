/*
 * Connects the inventory screens to InventoryApi. Each network call runs through a Call subclass
 * that posts Resource states into a MediatorLiveData and formats errors with getErrorMessage.
 * Save, sell, delete and undelete share RecordCall, which on success refreshes the shared
 * inventoryDetails summary and mirrors the record into the local inventory table on the disk
 * executor. For competitive set vehicles, a DAO source and a network refresh feed one LiveData,
 * and competitiveSetDbSource marks which load is current so responses from an older load are
 * dropped. Send-to-auction state lives in two long-lived LiveData fields that screens clear when
 * they are done.
 */
package com.oblato.vadroid.repository;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.oblato.vadroid.AppExecutors;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.priceguides.RankingContext;
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.db.InventoryDetailsDao;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.InitialRequest;
import com.oblato.vadroid.model.InitialResponse;
import com.oblato.vadroid.model.competitivesets.CompetitiveSet;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetRequest;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.enrollment.User;
import com.oblato.vadroid.model.inventory.DescriptionEditorData;
import com.oblato.vadroid.model.inventory.DescriptionEditorRequest;
import com.oblato.vadroid.model.inventory.InventoryDeleteRequest;
import com.oblato.vadroid.model.inventory.InventoryDetails;
import com.oblato.vadroid.model.inventory.InventorySaveRequest;
import com.oblato.vadroid.model.inventory.InventorySellRequest;
import com.oblato.vadroid.model.inventory.InventoryUndeleteRequest;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.manheim.PushRequest;
import com.oblato.vadroid.model.manheim.PushResponse;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.NetworkErrorUtil;
import com.oblato.vadroid.net.Resource;

import java.util.Collections;

/**
 * Loads and saves inventory records, backs the send-to-auction form and the inventory competitive
 * set. The component keeps one instance, so the last competitive set request made by the editor is
 * the one loadCompetitiveSetVehicles refreshes.
 */
public class InventoryRepository {

    /**
     * The four requests that end in a Resource&lt;Void&gt;; the editor tells them apart by this tag.
     */
    public enum SaveRequestType {
        /**
         * Each RecordCall carries one of these values. SAVE also clears saveRequest, while SOLD
         * and DELETE remove the local row instead of merging it.
         */
        SAVE, SOLD, DELETE, UNDELETE
    }

    // Entity settings read here.
    private static final int SETTING_USE_POWER_WRITER = 594;

    private final Application app;
    private final AppExecutors appExecutors;
    private final CompetitiveSetVehiclesDao competitiveSetVehiclesDao;
    private final AppFactory appFactory;
    /**
     * Not final because getApi fills it on first use, so read it through getApi.
     */
    private InventoryApi inventoryApi;

    /**
     * Summary of the last record saved, sold, deleted or undeleted; handed back to the list.
     */
    private final InventoryDetails inventoryDetails = new InventoryDetails();

    /**
     * Only the latest save is tracked here.
     */
    private Cancelable saveRequest;

    /**
     * These two LiveData objects outlive single calls. Each fetch or submit writes into the same
     * object, and observers keep seeing the last value until it is cleared.
     */
    private final MediatorLiveData<Resource<InitialResponse>> initialDataResource = new MediatorLiveData<>();
    private Cancelable initialDataRequest;
    private final MediatorLiveData<Resource<PushResponse>> submitToAuctionResource = new MediatorLiveData<>();
    private Cancelable submitToAuctionRequest;

    /**
     * The one object that screens observe; DAO and network values reach it only through
     * setCompetitiveSetVehicles.
     */
    private final MediatorLiveData<CompetitiveSetVehicles> competitiveSetVehicles = new MediatorLiveData<>();
    /**
     * The DAO source attached by the latest load. It also marks which load is current, so
     * in-flight responses from an older load can detect that they are stale.
     */
    private LiveData<CompetitiveSetVehicles> competitiveSetDbSource;
    /**
     * Written by getCompetitiveSet; until it is set, loadCompetitiveSetVehicles has nothing to
     * load.
     */
    private CompetitiveSetRequest lastCompetitiveSetRequest;
    private Cancelable competitiveSetVehiclesRequest;

    public InventoryRepository(Application app, AppExecutors appExecutors,
                               CompetitiveSetVehiclesDao competitiveSetVehiclesDao, AppFactory appFactory) {
        this.app = app;
        this.appExecutors = appExecutors;
        this.competitiveSetVehiclesDao = competitiveSetVehiclesDao;
        this.appFactory = appFactory;
    }

    // Created on first use, like the other repositories' APIs.
    private InventoryApi getApi() {
        // Asks the factory once; later calls return the same API object, whose session
        // setSessionContext replaces.
        if (inventoryApi == null) {
            inventoryApi = appFactory.provideInventoryApi();
        }
        return inventoryApi;
    }

    /**
     * A message from the response body wins; otherwise the generic error text and the status text.
     */
    private String getErrorMessage(RequestStatus status) {
        // With no body message, the result is the generic error text, a space, the status text,
        // and the error-type text appended directly after it.
        if (status.getErrorBodyMessage() != null) {
            return status.getErrorBodyMessage();
        }
        return app.getString(R.string.error) + " " + app.getString(status.getErrorMsgResId())
                + NetworkErrorUtil.getMessageForErrorType(app.getResources(), status.getErrorType());
    }

    /**
     * Runs one call into a new LiveData, or into the given one.
     */
    private abstract class Call<T> extends NetworkResource<T> {
        Call(MediatorLiveData<Resource<T>> liveData) {
            super(liveData);
        }

        @NonNull
        @Override
        protected String getErrorMessage(@NonNull RequestStatus status) {
            // Sends every call's error text through the repository's own formatting.
            return InventoryRepository.this.getErrorMessage(status);
        }
    }

    // Record

    public LiveData<Resource<InventoryVehicleResponse>> getInventoryVehicle(final String inventoryId) {
        // Each load gets its own LiveData, so two record loads never share results.
        MediatorLiveData<Resource<InventoryVehicleResponse>> result = new MediatorLiveData<>();
        new Call<InventoryVehicleResponse>(result) {
            @NonNull
            @Override
            protected Cancelable createCall(@NonNull ApiCallback<InventoryVehicleResponse> callback) {
                return getApi().getVehicle(callback, inventoryId);
            }

            @Override
            public void onSuccess(@NonNull MediatorLiveData<Resource<InventoryVehicleResponse>> liveData, @Nullable InventoryVehicleResponse response) {
                // A record of another entity comes with that entity's context; later calls use it.
                if (response != null && response.getNewSessionContext() != null) {
                    // Replaced before super.onSuccess, so observers that react to the result
                    // already see the new context through getSessionContext.
                    setSessionContext(response.getNewSessionContext());
                }
                super.onSuccess(liveData, response);
            }
        }.execute();
        return result;
    }

    public LiveData<Resource<Void>> saveInventoryRecord(final InventorySaveRequest request,
                                                        @Nullable InventoryVehicleResponse response,
                                                        @Nullable RankingContext rankingContext) {
        // A new save cancels any save still running; sell, delete and undelete are never cancelled
        // this way.
        cancelInventorySaveRequest();
        MediatorLiveData<Resource<Void>> result = new MediatorLiveData<>();
        // The returned Cancelable is kept so that cancelInventorySaveRequest can stop it.
        saveRequest = new RecordCall(result, SaveRequestType.SAVE, response, rankingContext) {
            @NonNull
            @Override
            protected Cancelable createCall(@NonNull ApiCallback<Void> callback) {
                return getApi().saveVehicle(callback, request);
            }
        }.execute();
        return result;
    }

    public void cancelInventorySaveRequest() {
        if (saveRequest != null) {
            saveRequest.cancel();
            saveRequest = null;
        }
    }

    public LiveData<Resource<Void>> markAsSold(final InventorySellRequest request,
                                               @Nullable InventoryVehicleResponse response,
                                               @Nullable RankingContext rankingContext) {
        MediatorLiveData<Resource<Void>> result = new MediatorLiveData<>();
        new RecordCall(result, SaveRequestType.SOLD, response, rankingContext) {
            @NonNull
            @Override
            protected Cancelable createCall(@NonNull ApiCallback<Void> callback) {
                return getApi().sellVehicle(callback, request);
            }
        }.execute();
        return result;
    }

    public LiveData<Resource<Void>> delete(final InventoryDeleteRequest request,
                                           @Nullable InventoryVehicleResponse response,
                                           @Nullable RankingContext rankingContext) {
        MediatorLiveData<Resource<Void>> result = new MediatorLiveData<>();
        new RecordCall(result, SaveRequestType.DELETE, response, rankingContext) {
            @NonNull
            @Override
            protected Cancelable createCall(@NonNull ApiCallback<Void> callback) {
                return getApi().deleteVehicle(callback, request);
            }
        }.execute();
        return result;
    }

    public LiveData<Resource<Void>> undelete(final InventoryUndeleteRequest request,
                                             @Nullable InventoryVehicleResponse response,
                                             @Nullable RankingContext rankingContext) {
        MediatorLiveData<Resource<Void>> result = new MediatorLiveData<>();
        new RecordCall(result, SaveRequestType.UNDELETE, response, rankingContext) {
            @NonNull
            @Override
            protected Cancelable createCall(@NonNull ApiCallback<Void> callback) {
                return getApi().undeleteVehicle(callback, request);
            }
        }.execute();
        return result;
    }

    /**
     * On success the summary details are refreshed from the response and written to the local
     * inventory table (removed for sold and deleted records), so the lists show the change.
     */
    private abstract class RecordCall extends Call<Void> {
        private final SaveRequestType type;
        private final InventoryVehicleResponse response;
        private final RankingContext rankingContext;

        RecordCall(MediatorLiveData<Resource<Void>> liveData, SaveRequestType type,
                   InventoryVehicleResponse response, RankingContext rankingContext) {
            super(liveData);
            this.type = type;
            this.response = response;
            this.rankingContext = rankingContext;
        }

        @Override
        public void onSuccess(@NonNull MediatorLiveData<Resource<Void>> liveData, @Nullable Void t) {
            if (type == SaveRequestType.SAVE) {
                // Cleared only for SAVE, because only saves are stored in saveRequest.
                saveRequest = null;
            }
            // Without a response or a record, the call still reports success, but neither the
            // summary nor the table changes.
            if (response != null && response.getInventoryRecord() != null) {
                inventoryDetails.update(getApi(), response.getInventoryRecord(), response.getMarketingImages(), rankingContext);
                // A separate InventoryDetails goes to the disk task, so the background write reads
                // its own object and not the shared summary.
                InventoryDetails details = new InventoryDetails();
                details.update(getApi(), response.getInventoryRecord(), response.getMarketingImages(), rankingContext);
                updateLocalInventory(type, details);
            }
            // Observers are notified after the summary has been updated; the table write may still
            // be running on the disk executor.
            super.onSuccess(liveData, t);
        }
    }

    private void updateLocalInventory(final SaveRequestType type, final InventoryDetails details) {
        final InventoryDetailsDao dao = appFactory.provideInventoryDetailsDao();
        // The entity is read on the calling thread, before the disk task runs.
        final com.oblato.vadroid.model.enrollment.Entity entity = getApi().getSession().getContext().getEntity();
        appExecutors.diskIO().execute(() -> {
            dao.open();
            try {
                if (type == SaveRequestType.SOLD || type == SaveRequestType.DELETE) {
                    // Sold and deleted records leave the local table; saved and undeleted ones are
                    // merged in under the entity.
                    dao.delete(entity, details.getId());
                } else {
                    dao.merge(entity, Collections.singletonList(details));
                }
            } finally {
                // close runs in finally, so the DAO is closed even when delete or merge throws.
                dao.close();
            }
        });
    }

    public InventoryDetails getInventoryDetails() {
        return inventoryDetails;
    }

    public LiveData<Resource<DescriptionEditorData>> getDescriptionEditorData(final DescriptionEditorRequest request) {
        MediatorLiveData<Resource<DescriptionEditorData>> result = new MediatorLiveData<>();
        new Call<DescriptionEditorData>(result) {
            @NonNull
            @Override
            protected Cancelable createCall(@NonNull ApiCallback<DescriptionEditorData> callback) {
                return getApi().getDescriptionEditorData(callback, request);
            }
        }.execute();
        return result;
    }

    // Competitive set

    public LiveData<Resource<CompetitiveSet>> getCompetitiveSet(final CompetitiveSetRequest request) {
        // Remembered before the call and kept even if the call fails, so a later
        // loadCompetitiveSetVehicles uses this request.
        lastCompetitiveSetRequest = request;
        MediatorLiveData<Resource<CompetitiveSet>> result = new MediatorLiveData<>();
        new Call<CompetitiveSet>(result) {
            @NonNull
            @Override
            protected Cancelable createCall(@NonNull ApiCallback<CompetitiveSet> callback) {
                return getApi().getCompetitiveSet(callback, request);
            }
        }.execute();
        return result;
    }

    public LiveData<CompetitiveSetVehicles> getCompetitiveSetVehicles() {
        return competitiveSetVehicles;
    }

    /**
     * Shows the cached vehicles of the last requested set first, then refreshes them from the
     * network. Does nothing before a competitive set was requested for a record.
     */
    public void loadCompetitiveSetVehicles() {
        if (competitiveSetDbSource != null) {
            // Detaching the old source, and later replacing competitiveSetDbSource, makes any
            // response from an older load stale.
            competitiveSetVehicles.removeSource(competitiveSetDbSource);
        }
        final CompetitiveSetRequest request = lastCompetitiveSetRequest;
        // Without a record id, the method returns after detaching the old source and leaves the
        // last value in place.
        if (request == null || request.getInventoryRecord() == null || request.getInventoryRecord().getId() == null) {
            return;
        }
        final String id = request.getInventoryRecord().getId();
        final LiveData<CompetitiveSetVehicles> dbSource = competitiveSetVehiclesDao.loadCompetitiveSetVehicles(id);
        competitiveSetDbSource = dbSource;
        // Only the first cached emission is used: the source is removed at once, the cached value
        // (possibly null) is shown, and only then does the network refresh start.
        competitiveSetVehicles.addSource(dbSource, cached -> {
            competitiveSetVehicles.removeSource(dbSource);
            setCompetitiveSetVehicles(cached);
            fetchCompetitiveSetVehicles(id, request);
        });
    }

    private void fetchCompetitiveSetVehicles(final String id, CompetitiveSetRequest request) {
        // At most one network refresh runs at a time.
        cancelCompetitiveSetVehiclesRequest();
        final LiveData<CompetitiveSetVehicles> dbSource = competitiveSetDbSource;
        competitiveSetVehiclesRequest = getApi().getCompetitiveSetVehicles((status, data) -> {
            // A newer load has replaced competitiveSetDbSource, so this response belongs to an
            // older request and is ignored.
            if (competitiveSetDbSource != dbSource) {
                return;
            }
            competitiveSetVehiclesRequest = null;
            // A failure or an empty body leaves the cached value on screen.
            if (status.getApiStatus() != ApiStatus.SUCCESS || data == null) {
                // Keep following the cached rows.
                competitiveSetVehicles.addSource(competitiveSetDbSource, this::setCompetitiveSetVehicles);
                return;
            }
            // Keyed by the inventory id so that loadCompetitiveSetVehicles finds it again.
            data.setId(id);
            setCompetitiveSetVehicles(data);
            // The network value is shown at once and then stored; only after the insert does the
            // LiveData follow the table again.
            appExecutors.diskIO().execute(() -> {
                competitiveSetVehiclesDao.insertCompetitiveSetVehicles(data);
                appExecutors.mainThread().execute(() -> {
                    // Checked again on the main thread, because a new load may have started while
                    // the insert ran.
                    if (competitiveSetDbSource != dbSource) {
                        return;
                    }
                    // A fresh DAO source is built after the insert. When its row compares equal to
                    // the shown value, setCompetitiveSetVehicles posts nothing new.
                    competitiveSetDbSource = competitiveSetVehiclesDao.loadCompetitiveSetVehicles(id);
                    competitiveSetVehicles.addSource(competitiveSetDbSource, this::setCompetitiveSetVehicles);
                });
            });
        }, request);
    }

    private void setCompetitiveSetVehicles(CompetitiveSetVehicles value) {
        // Posts only real changes: null replaces a non-null value, and a non-null value is posted
        // when equals says it differs. Identical cached and network values therefore notify
        // observers once.
        if (value == null ? competitiveSetVehicles.getValue() != null : !value.equals(competitiveSetVehicles.getValue())) {
            competitiveSetVehicles.setValue(value);
        }
    }

    public void cancelCompetitiveSetVehiclesRequest() {
        if (competitiveSetVehiclesRequest != null) {
            competitiveSetVehiclesRequest.cancel();
            competitiveSetVehiclesRequest = null;
        }
    }

    // Send to auction

    public LiveData<Resource<InitialResponse>> getInitialDataResource() {
        return initialDataResource;
    }

    public LiveData<Resource<PushResponse>> getSubmitToAuctionResource() {
        return submitToAuctionResource;
    }

    public void fetchInitialData(final InitialRequest request) {
        // A newer fetch cancels the older one but still writes into the same initialDataResource.
        if (initialDataRequest != null) {
            initialDataRequest.cancel();
        }
        initialDataRequest = new Call<InitialResponse>(initialDataResource) {
            @NonNull
            @Override
            protected Cancelable createCall(@NonNull ApiCallback<InitialResponse> callback) {
                return getApi().getInitialSendToAuctionData(callback, request);
            }
        }.execute();
    }

    public void submitToAuction(final PushRequest request) {
        if (submitToAuctionRequest != null) {
            submitToAuctionRequest.cancel();
        }
        submitToAuctionRequest = new Call<PushResponse>(submitToAuctionResource) {
            @NonNull
            @Override
            protected Cancelable createCall(@NonNull ApiCallback<PushResponse> callback) {
                return getApi().pushToAuction(callback, request);
            }
        }.execute();
    }

    public void clearInitialDataResource() {
        if (initialDataRequest != null) {
            initialDataRequest.cancel();
            initialDataRequest = null;
        }
        // Setting null drops the old result, so a screen that starts observing later does not act
        // on it again.
        initialDataResource.setValue(null);
    }

    public void clearSubmitResource() {
        if (submitToAuctionRequest != null) {
            submitToAuctionRequest.cancel();
            submitToAuctionRequest = null;
        }
        // Likewise for the auction submit result.
        submitToAuctionResource.setValue(null);
    }

    // Session and enrollment

    public SessionContext getSessionContext() {
        // Read from the API's current session, which getInventoryVehicle may replace.
        return getApi().getSession().getContext();
    }

    public void setSessionContext(SessionContext sessionContext) {
        // Builds a new Session from the current one and the given context, and installs it on the
        // API.
        getApi().setSession(new Session(getApi().getSession(), sessionContext));
    }

    public Enrollment getEnrollment() {
        // Fetched from the factory on every call rather than kept in a field.
        return appFactory.provideEnrollment();
    }

    public User getUser() {
        return getEnrollment().getUser();
    }

    public boolean getEntitySettingsBoolean(int settingId) {
        return getEnrollment().getEntitySettings().getBoolean(settingId);
    }

    public boolean hasAppraise() {
        return getEnrollment().hasAccess(Feature.APPRAISAL_APPRAISE);
    }

    public boolean hasRanking() {
        return getEnrollment().hasAccess(Feature.RADAR_RANK_VEHICLES);
    }

    public boolean usePowerWriter() {
        return getEntitySettingsBoolean(SETTING_USE_POWER_WRITER);
    }
}
