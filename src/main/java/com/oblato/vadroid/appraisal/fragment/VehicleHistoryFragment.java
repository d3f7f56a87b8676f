/*
 * Shows a vehicle's history reports inside an editor and passes report results to the host's
 * Callbacks. The host first calls setVehicleHistoryData, then preLoadCarfax. If preLoadCarfax runs
 * before the view exists, carfaxRequested keeps the request and onViewCreated replays it. The
 * CARFAX summary comes through a CarfaxWidgetController that is built lazily. The AutoCheck and
 * CARFAX Canada buttons each fetch their report and hand it to the host. Both buttons share
 * reportRequest, so only one of these requests can run at a time.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.carfax.net.ReportsApi;
import com.oblato.vadroid.carfax.view.CarfaxWidgetController;
import com.oblato.vadroid.fragment.VehicleEditorFragment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.carproof.CarProofResponse;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.view.ExpandableView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle history section of the appraisal and inventory editors: the CARFAX widget (through
 * CarfaxWidgetController) and buttons for the AutoCheck and CARFAX Canada reports, which the host
 * opens through Callbacks. Which reports show is set by the host (setHas...).
 */
public class VehicleHistoryFragment extends FragmentBase {
    private static final String KEY_SETTINGS_CONTEXT = "vadroid:settings_context";
    /**
     * The parcelable under this key is used only if it is a NewCarfaxReport; null or any other
     * type is ignored.
     */
    private static final String KEY_CARFAX_REPORT = "vadroid:carfax_report";

    public interface Callbacks {
        void onShowAutoCheck(String reportNumber);

        void onShowCarfaxCanada(CarProofResponse response);
    }

    public interface CarfaxLoadedListener extends CarfaxWidgetController.CarfaxLoadedListener {
    }

    private final ReportsApi reportsApi = AppFactory.get().provideReportsApi();
    private final AppraisalApi appraisalApi = AppFactory.get().provideAppraisalApi();
    /**
     * Listeners added before the controller exists are kept here and attached when getController
     * builds it.
     */
    private final List<CarfaxLoadedListener> carfaxLoadedListeners = new ArrayList<>();

    private Callbacks callbacks;
    private CarfaxWidgetController carfaxController;
    private String vin;
    private String entityId;
    private SessionContext sessionContext;
    /**
     * CARFAX and AutoCheck are shown by default and CARFAX Canada is hidden, until the host calls
     * the setHas... methods.
     */
    private boolean hasCarfax = true;
    private boolean hasAutocheck = true;
    private boolean hasCarfaxCanada = false;
    /**
     * This flag is never reset. Every later onViewCreated, such as after the view is recreated,
     * asks for the load again.
     */
    private boolean carfaxRequested;
    /**
     * Holds the one AutoCheck or CARFAX Canada request in flight. While it is non-null, taps on
     * either button are ignored. The response callback and onDestroy clear it.
     */
    private Cancelable reportRequest;

    public static VehicleHistoryFragment newInstance(VehicleEditorFragment.SettingsContext settingsContext,
                                                     android.os.Parcelable carfaxReport) {
        VehicleHistoryFragment fragment = new VehicleHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SETTINGS_CONTEXT, settingsContext);
        args.putParcelable(KEY_CARFAX_REPORT, carfaxReport);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The editor fragment that adds this one handles the reports; else the activity does.
        callbacks = getParentFragment() instanceof Callbacks ? (Callbacks) getParentFragment() : (Callbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vehicle_history_fragment, container, false);
        root.findViewById(R.id.autocheck_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAutoCheckClicked();
            }
        });
        root.findViewById(R.id.carfax_canada_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCarfaxCanadaClicked();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is created here at the latest, with the sessionContext set at that
        // moment. setVehicleHistoryData does not update a controller that already exists.
        getController().attach(getActivity(), (ExpandableView) view.findViewById(R.id.carfax_widget));
        updateVisibility();
        // Replays a preLoadCarfax call that came while there was no view.
        if (carfaxRequested) {
            preLoadCarfax();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any CARFAX load still running in the controller.
        if (carfaxController != null) {
            carfaxController.cancel();
        }
        // Cancels a pending report request and clears the field.
        if (reportRequest != null) {
            reportRequest.cancel();
            reportRequest = null;
        }
    }

    private CarfaxWidgetController getController() {
        if (carfaxController == null) {
            carfaxController = new CarfaxWidgetController(sessionContext);
            carfaxController.setReportsApi(reportsApi);
            Bundle args = getArguments();
            if (args != null && args.getParcelable(KEY_CARFAX_REPORT) instanceof com.oblato.vadroid.model.auctions.NewCarfaxReport) {
                carfaxController.setNewCarfaxReport((com.oblato.vadroid.model.auctions.NewCarfaxReport) args.getParcelable(KEY_CARFAX_REPORT));
            }
            // Attaches the listeners that were registered before the controller existed.
            for (CarfaxLoadedListener listener : carfaxLoadedListeners) {
                carfaxController.addCarfaxLoadedListener(listener);
            }
        }
        return carfaxController;
    }

    /**
     * The list allows duplicates, so adding the same listener twice stores it twice. A single
     * remove takes out one entry from the list.
     */
    public void addCarfaxLoadedListener(CarfaxLoadedListener listener) {
        carfaxLoadedListeners.add(listener);
        if (carfaxController != null) {
            carfaxController.addCarfaxLoadedListener(listener);
        }
    }

    public void removeCarfaxLoadedListener(CarfaxLoadedListener listener) {
        carfaxLoadedListeners.remove(listener);
        if (carfaxController != null) {
            carfaxController.removeCarfaxLoadedListener(listener);
        }
    }

    /**
     * Only stores the values and starts no load; call preLoadCarfax afterwards.
     */
    public void setVehicleHistoryData(String vin, String entityId, SessionContext sessionContext) {
        this.vin = vin;
        this.entityId = entityId;
        this.sessionContext = sessionContext;
    }

    /**
     * Loads the CARFAX summary for the current VIN; before the view exists the load waits for it.
     */
    public void preLoadCarfax() {
        carfaxRequested = true;
        // Nothing loads while CARFAX is hidden or the VIN is unknown. The flag is still set, so
        // the next onViewCreated tries again with whatever VIN is set by then.
        if (getView() != null && hasCarfax && vin != null) {
            getController().loadCarfaxReport(vin, entityId);
        }
    }

    public boolean isCarfaxReportLoaded() {
        // Returns true only once a controller exists and holds a response.
        return carfaxController != null && carfaxController.getCarfaxResponse() != null;
    }

    /**
     * An auction listing brings its own CARFAX report; it replaces the one shown. Mobile-auction
     * vehicles (VehicleAtAuction) carry none, so the shown report stays.
     */
    public void onVehicleAtAuctionSelected(android.os.Parcelable auctionVehicle) {
        if (auctionVehicle instanceof AuctionListing && ((AuctionListing) auctionVehicle).getCarfaxReport() != null) {
            // A listing with a null report leaves the shown report unchanged.
            getController().setNewCarfaxReport(((AuctionListing) auctionVehicle).getCarfaxReport());
        }
    }

    public void setHasCarfax(boolean hasCarfax) {
        this.hasCarfax = hasCarfax;
        updateVisibility();
    }

    public void setHasAutocheck(boolean hasAutocheck) {
        this.hasAutocheck = hasAutocheck;
        updateVisibility();
    }

    public void setHasCarfaxCanada(boolean hasCarfaxCanada) {
        this.hasCarfaxCanada = hasCarfaxCanada;
        updateVisibility();
    }

    private void updateVisibility() {
        View view = getView();
        // Before the view exists nothing changes here; onViewCreated calls this method so that
        // flags set earlier take effect.
        if (view != null) {
            view.findViewById(R.id.carfax_widget).setVisibility(hasCarfax ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.autocheck_button).setVisibility(hasAutocheck ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.carfax_canada_button).setVisibility(hasCarfaxCanada ? View.VISIBLE : View.GONE);
        }
    }

    private void onAutoCheckClicked() {
        // The VIN is required, and a request already in flight for either report blocks this one.
        if (vin == null || reportRequest != null) {
            return;
        }
        reportRequest = appraisalApi.getAutoCheckUrl(new ApiCallback<String>() {
            @Override
            public void onResponse(RequestStatus status, String reportNumber) {
                // Cleared before anything else, so after a failure the user can tap again.
                reportRequest = null;
                // Success needs both the SUCCESS status and a non-null report number; any other
                // outcome shows the toast.
                if (status.getApiStatus() == ApiStatus.SUCCESS && reportNumber != null) {
                    callbacks.onShowAutoCheck(reportNumber);
                } else {
                    showError();
                }
            }
        }, vin);
    }

    private void onCarfaxCanadaClicked() {
        if (vin == null || reportRequest != null) {
            return;
        }
        reportRequest = reportsApi.getCarfaxCanadaReportUnchecked(new ApiCallback<CarProofResponse>() {
            @Override
            public void onResponse(RequestStatus status, CarProofResponse response) {
                reportRequest = null;
                // As with AutoCheck, both the SUCCESS status and a non-null response are needed,
                // or the error toast is shown.
                if (status.getApiStatus() == ApiStatus.SUCCESS && response != null) {
                    callbacks.onShowCarfaxCanada(response);
                } else {
                    showError();
                }
            }
        }, vin);
    }

    private void showError() {
        // No toast appears when the answer arrives after the fragment has left its activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.vehicle_history_report_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
