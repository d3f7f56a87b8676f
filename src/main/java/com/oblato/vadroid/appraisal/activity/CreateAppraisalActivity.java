/*
 * Starts a new appraisal by routing the launching intent's action to a year/make/model picker, a
 * VIN scanner or a VIN keyboard, then opens SingleAppraisalEditorActivity with the chosen vehicle
 * and finishes with RESULT_OK. When the user lacks appraisal-create access but may switch
 * entities, profile selection runs first and the same action is retried after it succeeds. A
 * scanned VIN can instead be handed to the view model for a KBB ICO funnel request, whose resource
 * is observed from onCreate. A success either opens the funnel web page and then the editor, or
 * goes straight to the editor; an error offers retry or skip. A cancelled scanner, keyboard or
 * profile screen finishes this activity, and the reported result stays RESULT_CANCELED unless an
 * editor is launched.
 */
package com.oblato.vadroid.appraisal.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixvino.vehiclekit.util.VkLog;
import com.oblato.vadroid.R;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.activity.VinKeyboardActivity;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.appraisal.fragment.YearMakeModelSelectionFragment;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.kbbico.KbbIcoHelper;
import com.oblato.vadroid.lib.activity.BackActivityBase;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.kbbico.KbbIcoFunnelResponse;
import com.oblato.vadroid.model.vehicle.YearMakeModel;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.net.Status;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.viewmodel.CreateAppraisalViewModel;
import com.oblato.vadroid.vinscanner.VinScannerActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class CreateAppraisalActivity extends BackActivityBase implements YearMakeModelSelectionFragment.YearMakeModelCallbacks {
    public static final String TAG = "CreateAppraisalActivity";

    /**
     * These three actions pick the entry screen in handleCreateAction; an intent with any other
     * non-null action starts no screen.
     */
    public static final String ACTION_ADD_YMM = TAG + ".ACTION_ADD_YMM";
    public static final String ACTION_ADD_VIN = TAG + ".ACTION_ADD_VIN";
    public static final String ACTION_ADD_KB = TAG + ".ACTION_ADD_KB";

    /**
     * Read back in onCreate for the shortcut analytics event and in getAllowInventory when the
     * editor is opened by VIN.
     */
    private static final String KEY_SHORTCUT = "vadroid:shortcut";
    public static final String KEY_ALLOW_INVENTORY = "vadroid:allow_inventory";

    /**
     * Request codes dispatched in onActivityResult; a code not listed here is passed to the
     * superclass.
     */
    private static final int REQ_VIN_SCAN = 1;
    private static final int REQ_VIN_KBB = 2;
    private static final int REQ_SWITCH_ENTITY = 8;
    private static final int REQUEST_START_FUNNEL = 17;

    protected Enrollment enrollment;
    private SessionApi sessionApi;
    private AppSettings appSettings;
    private CreateAppraisalViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public AppFactory appFactory;

    public static Intent createNewYmmIntent(Context context) {
        Intent intent = new Intent(context, CreateAppraisalActivity.class);
        intent.setAction(ACTION_ADD_YMM);
        return intent;
    }

    /**
     * Defaults allowInventory to false; the shortcut flag only decides whether an analytics event
     * is logged.
     */
    public static Intent createNewVinScanIntent(Context context, boolean shortCut) {
        return createNewVinScanIntent(context, false, shortCut);
    }

    public static Intent createNewVinScanIntent(Context context,
                                                boolean allowInventory, boolean shortcut) {
        Intent intent = new Intent(context, CreateAppraisalActivity.class);
        intent.setAction(ACTION_ADD_VIN);
        intent.putExtra(KEY_SHORTCUT, shortcut);
        intent.putExtra(KEY_ALLOW_INVENTORY, allowInventory);
        return intent;
    }

    public static Intent createNewVinKeyboardIntent(Context context) {
        Intent intent = new Intent(context, CreateAppraisalActivity.class);
        intent.setAction(ACTION_ADD_KB);
        return intent;
    }

    /**
     * The framework creates activities through the no-argument constructor, so dependencies come
     * from the AppFactory singleton; the three-argument constructor lets a caller supply them
     * directly.
     */
    public CreateAppraisalActivity() {
        this(AppFactory.get().provideEnrollment(), AppFactory.get().provideSessionApi(), AppFactory.get().provideAppSettings());
    }

    public CreateAppraisalActivity(Enrollment enrollment, SessionApi sessionApi, AppSettings appSettings) {
        this.enrollment = enrollment;
        this.sessionApi = sessionApi;
        this.appSettings = appSettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so viewModelFactory is set when the view model is
        // created just below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(CreateAppraisalViewModel.class);

        // Only on first creation; after recreation the screen or fragment that was already started
        // is not launched a second time.
        if (savedInstanceState == null) {
            handleCreateAction(getIntent().getAction());
        }

        if ((getIntent().getExtras() != null) && getIntent().getExtras().getBoolean(KEY_SHORTCUT)) {
            AnalyticsLogger.onEvent(AnalyticsLogger.Category.AppShortcut, "Shortcut Pressed", "Vin Scan Shortcut");
        }

        // Default result; it becomes RESULT_OK only on the paths that open the appraisal editor.
        setResult(RESULT_CANCELED);


        // LOADING shows progress, ERROR hides it and opens the retry/skip dialog, SUCCESS hides it
        // and chooses between the funnel page and the editor. A null emission is ignored.
        viewModel.getKbbIcoFunnelResource().observe(this, new Observer<Resource<KbbIcoFunnelResponse>>() {
            @Override
            public void onChanged(Resource<KbbIcoFunnelResponse> kbbIcoFunnelResponseResource) {
                if (kbbIcoFunnelResponseResource != null) {
                    VkLog.Companion.d("KbbIcoFunnelResource: status= " + kbbIcoFunnelResponseResource.getStatus());
                    switch (kbbIcoFunnelResponseResource.getStatus()) {
                        case LOADING:
                            showProgressDialog(R.string.loading, null, false);
                            break;
                        case ERROR:
                            dismissProgressDialog();
                            VkLog.Companion.e("Error : " + kbbIcoFunnelResponseResource.getMessage());
                            onApiFunnelError(kbbIcoFunnelResponseResource.getMessage());
                            break;
                        case SUCCESS:
                            dismissProgressDialog();
                            proceedWithApiFunnelResponse(kbbIcoFunnelResponseResource.getData());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Create access takes priority; switch access alone opens profile selection, and with neither
     * no screen is started and the activity stays open. The action must not be null, because
     * equals is called on it.
     */
    public void handleCreateAction(final String action) {
        final boolean canSwitchEntities = sessionApi.getActiveUser().getCanSwitchEntities();
        final boolean canCreate = enrollment.hasAccess(Feature.APPRAISAL_CREATE);

        if (action.equals(ACTION_ADD_YMM)) {
            if (canCreate) {
                startNewAppraisalYmmSelectorScreen();
            } else if (canSwitchEntities) {
                startEntitySelectionScreen();
            }
        } else if (action.equals(ACTION_ADD_VIN)) {
            if (canCreate) {
                startScannerScreen();
            } else if (canSwitchEntities) {
                startEntitySelectionScreen();
            }
        } else if (action.equals(ACTION_ADD_KB)) {
            if (canCreate) {
                startVinKeyboardEntryScreen();
            } else if (canSwitchEntities) {
                startEntitySelectionScreen();
            }
        }
    }

    private void startNewAppraisalYmmSelectorScreen() {
        startFragment(YearMakeModelSelectionFragment.newInstance(),
                "com.oblato.vadroid.appraisal.fragment.YMM_SELECTOR", false);
    }

    private void startScannerScreen() {
        startActivityForResult(VinScannerActivity.createIntent(this, true, appSettings.getServerHostName()), REQ_VIN_SCAN);
    }

    private void startVinKeyboardEntryScreen() {
        startActivityForResult(VinKeyboardActivity.createIntent(this), REQ_VIN_KBB);
    }

    private void startEntitySelectionScreen() {
        startActivityForResult(ProfileSelectionActivity.createProfileSelectionIntent(this), REQ_SWITCH_ENTITY);
    }

    /**
     * No extras at all, as with the YMM and keyboard intents, counts as allowed; when extras
     * exist, a missing KEY_ALLOW_INVENTORY reads as false. For example,
     * createNewVinScanIntent(context, false) carries allowInventory false, so the editor receives
     * false.
     */
    private boolean getAllowInventory() {
        Intent intent = getIntent();
        return intent.getExtras() == null || intent.getExtras().getBoolean(KEY_ALLOW_INVENTORY);
    }

    /**
     * Setting RESULT_OK and then finishing lets the caller see that an appraisal was started, and
     * removes this activity from the back stack.
     */
    private void startNewAppraisalEditorByVin(String vin) {
        startActivity(SingleAppraisalEditorActivity.newIntent(this, vin, getAllowInventory()));
        setResult(RESULT_OK);
        finish();
    }

    private void startNewAppraisalEditorByYmm(YearMakeModel ymm) {
        startActivity(SingleAppraisalEditorActivity.newIntent(this, ymm));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onYearMakeModelSelected(YearMakeModel yearMakeModel) {
        startNewAppraisalEditorByYmm(yearMakeModel);
    }

    /**
     * Finishes only when the picker ends without a selection; a selection has already finished the
     * activity through onYearMakeModelSelected.
     */
    @Override
    public void onYmmDone(boolean selectedYmm) {
        if (!selectedYmm) {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_VIN_SCAN) {
            onVinScannerResult(resultCode, data);
        } else if (requestCode == REQ_VIN_KBB) {
            onVinKeyboardResult(resultCode, data);
        } else if (requestCode == REQ_SWITCH_ENTITY) {
            onSwitchEntityResult(resultCode, data);
        } else if (requestCode == REQUEST_START_FUNNEL) {
            onFunnelWebViewIsFinished();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * When the funnel applies, the VIN is only handed to the view model and no editor opens here;
     * the flow continues from the funnel resource observer.
     */
    private void onVinScannerResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String vin = data.getStringExtra("com.oblato.vinwrapper.CAPTURE_ACTIVITY_VIN");
            if (shouldCallApiFunnel()) {
                viewModel.setVin(vin);
            } else {
                startNewAppraisalEditorByVin(vin);
            }

        } else {
            // A cancelled scan ends the whole create flow.
            finish();
        }
    }

    private void onVinKeyboardResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            startNewAppraisalEditorByVin(data.getStringExtra("VinKeyboardActivity:vin"));
        } else {
            finish();
        }
    }

    /**
     * After a successful profile switch the original action is run again, so the access checks are
     * evaluated a second time.
     */
    private void onSwitchEntityResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            handleCreateAction(getIntent().getAction());
        } else {
            finish();
        }
    }

    @Override
    protected String getAnalyticsTitle() {
        return "Create Appraisal";
    }


    private void getKbbIcoFunnelDataFromApi() {
        viewModel.getKbbIcoFunnel();
    }

    private boolean shouldCallApiFunnel() {
        return KbbIcoHelper.shouldAllowProvisionKbbIcoPoc();
    }


    /**
     * Runs for any result code from the funnel web view, including a cancel, and opens the editor
     * with openSellerDirect set to true.
     */
    private void onFunnelWebViewIsFinished() {
        VkLog.Companion.d(" funnel is finished!");
        startNewAppraisalEditorByVinWithApiFunnelResponse(viewModel.getVin(), true);

    }

    /**
     * Holding the dialog keeps more than one from being shown; both buttons clear it so that a
     * later error can build a fresh dialog.
     */
    private Dialog errorDialog;

    /**
     * Error page : retry the funnel request or skip it and start the appraisal by VIN
     */
    private void onApiFunnelError(final String message) {
        // Repeated ERROR emissions while the dialog is up are ignored. Because the dialog is not
        // cancelable, the user has to choose retry or skip.
        if (errorDialog == null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getString(R.string.funnel_dialog_error_title));
            alert.setMessage(getString(R.string.funnel_dialog_error_message));

            alert.setPositiveButton(R.string.funnel_dialog_error_retry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    errorDialog = null;
                    getKbbIcoFunnelDataFromApi();

                }
            });

            alert.setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    errorDialog = null;
                    startNewAppraisalEditorByVin(viewModel.getVin());
                }
            });
            alert.setCancelable(false);
            errorDialog = alert.create();
            errorDialog.show();

        }
    }


    /**
     * An empty existingOfferUrl opens the new-offer page in a web view under REQUEST_START_FUNNEL,
     * and its return leads to onFunnelWebViewIsFinished. A non-empty one opens the editor directly
     * with openSellerDirect set to false.
     */
    private void proceedWithApiFunnelResponse(KbbIcoFunnelResponse kbbIcoFunnelResponse) {

        if (TextUtils.isEmpty(kbbIcoFunnelResponse.getExistingOfferUrl())) {
            String funnelUrl = kbbIcoFunnelResponse.getNewOfferUrl();
            VkLog.Companion.d("starting the funnel for the new link = " + funnelUrl);
            startActivityForResult(WebViewActivity.newIntent(this, funnelUrl, true, "Kbb Ico Funnel"),
                    REQUEST_START_FUNNEL);
        } else {
            VkLog.Companion.d("existing link for kbb offer, start appraisal");
            startNewAppraisalEditorByVinWithApiFunnelResponse(viewModel.getVin(), false);
        }
    }

    /**
     * Re-reads the latest funnel resource: only a SUCCESS passes its data and the openSellerDirect
     * flag to the editor, and any other status falls back to the plain VIN editor.
     */
    private void startNewAppraisalEditorByVinWithApiFunnelResponse(String vin, Boolean openSellerDirect) {
        Resource<KbbIcoFunnelResponse> kbbIcoFunnelResponseResource = viewModel.getKbbIcoFunnelResource().getValue();
        if (kbbIcoFunnelResponseResource.getStatus() == Status.SUCCESS) {
            startActivity(SingleAppraisalEditorActivity.newIntent(this, vin, getAllowInventory(), kbbIcoFunnelResponseResource.getData(), openSellerDirect));
            setResult(RESULT_OK);
            finish();
        } else {
            VkLog.Companion.e("startNewAppraisalEditorByVin : invalid response");
            startNewAppraisalEditorByVin(vin);
        }

    }

}
