/*
 * Lets the user edit a drivetrain's description and type, and on Done hands the edited DriveTrain
 * to the host activity. As on the body screen, the drivetrain comes from the arguments first and
 * from saved state after recreation, and DriveTrainType choices are fetched through InventoryApi
 * when none were restored. The type picker offers the display names of those choices and stores
 * whatever text is picked or typed, with no mapping to lookup values. The fields are filled from
 * the drivetrain once, in onViewCreated, and onDoneSelected reads both back from the screen.
 */
package com.oblato.vadroid.inventory.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.EditTextEntryCallback;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.vehicle.DriveTrain;
import com.oblato.vadroid.model.vehicle.DriveTrainType;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomDrivetrainEntryFragment extends CustomEntryFragmentBase<DriveTrain> {

    /**
     * Key for the DriveTrain in both the arguments and saved state.
     */
    public static final String KEY_DRIVETRAIN = "current_drivetrain";
    private static final String KEY_DRIVETRAIN_ATTR = "drivetrain_attr";
    private DriveTrain drivetrain;
    private InventoryApi inventoryApi;
    /**
     * An ArrayList so it can go through putParcelableArrayList; null until a fetch succeeds or
     * saved state restores it.
     */
    private ArrayList<DriveTrainType> lookupResponse;
    private Cancelable apiRequest;
    private ProgressBar progressBar;

    /**
     * Stores the drivetrain, after ParcelableHelper.deepCopy, and the SessionContext; onCreate
     * reads both back.
     */
    public static CustomDrivetrainEntryFragment newInstance(DriveTrain drivetrain, SessionContext context) {
        CustomDrivetrainEntryFragment fragment = new CustomDrivetrainEntryFragment();

        Bundle args = new Bundle();
        final DriveTrain drivetrainCopy = ParcelableHelper.deepCopy(drivetrain, DriveTrain.CREATOR);
        args.putParcelable(KEY_DRIVETRAIN, drivetrainCopy);
        args.putParcelable("vadroid:api_context", context);
        fragment.setArguments(args);

        return fragment;
    }

    public CustomDrivetrainEntryFragment() {
        this(AppFactory.get().provideInventoryApi());
    }

    /**
     * Injection constructor; platform recreation uses the no-argument one, which takes the API
     * from AppFactory.
     */
    @SuppressLint("ValidFragment")
    public CustomDrivetrainEntryFragment(final InventoryApi inventoryApi) {
        this.inventoryApi = inventoryApi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments so earlier edits and fetched choices survive
        // recreation.
        if (savedInstanceState != null) {
            drivetrain = savedInstanceState.getParcelable(KEY_DRIVETRAIN);
            lookupResponse = savedInstanceState.getParcelableArrayList(KEY_DRIVETRAIN_ATTR);
        } else {
            drivetrain = getArguments().getParcelable(KEY_DRIVETRAIN);
        }

        setHasOptionsMenu(true);
        inventoryApi.setSessionContext((SessionContext) getArguments().getParcelable("vadroid:api_context"));
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.custom_drivetrain);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiRequest != null) {
            apiRequest.cancel();
            apiRequest = null;
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done_action) {
            onDoneSelected();
            return true;
        }
        return false;
    }

    @Override
    public void onDoneSelected() {
        // Both fields are read straight from the screen and the type is stored as shown; the host
        // activity must implement this class's Callbacks or the cast throws.
        finishing = true;
        View fragmentView = getView();
        if (fragmentView != null) {
            TextView drivetrainEdit = (TextView) fragmentView.findViewById(R.id.drivetrain_name_edittext);
            drivetrain.setDescription(drivetrainEdit.getText().toString());

            TextView drivetrainTypeText = (TextView) fragmentView.findViewById(R.id.drivetrain_type_text);
            drivetrain.setType(drivetrainTypeText.getText().toString());

            ((Callbacks) getActivity()).onDone(drivetrain);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_drivetrain, container, false);

        ViewHelper.expandTouchArea(view.findViewById(R.id.drivetrain_type_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.drivetrain_type_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt from the current lookup on every tap; before any fetch succeeds the
                // picker gets an empty list.
                final List<String> selections = new ArrayList<String>();
                if (lookupResponse != null) {
                    for (DriveTrainType driveTrainType : lookupResponse) {
                        selections.add(driveTrainType.getName().getDisplay());
                    }
                }
                showCustomizableSpinner(v.getContext(), R.id.drivetrain_type_text,
                        selections,
                        drivetrain.getType(), R.string.enter_type, new EditTextEntryCallback() {
                            @Override
                            public void onTextEntered(final String text) {
                                drivetrain.setType(text);
                            }
                        });
            }
        });

        // Set before onResume's first getPossibleAttr, which shows and hides it.
        progressBar = (ProgressBar) view.findViewById(R.id.custom_drivetrain_progress);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_DRIVETRAIN, drivetrain);
        // A null list is saved as null, so onResume fetches again after recreation.
        outState.putParcelableArrayList(KEY_DRIVETRAIN_ATTR, lookupResponse);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the body screen, resume does not refill the fields; updateView runs only from
        // onViewCreated.
        if (lookupResponse == null) {
            getPossibleAttr();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    private void getPossibleAttr() {
        // An earlier request is cancelled before being replaced.
        if (apiRequest != null) {
            apiRequest.cancel();
        }
        progressBar.setVisibility(View.VISIBLE);
        apiRequest = inventoryApi.getPossibleDriveTrainAttr(new ApiCallback<List<DriveTrainType>>() {
            @Override
            public void onResponse(RequestStatus status, List<DriveTrainType> data) {
                apiRequest = null;
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    // Copied into a new ArrayList for putParcelableArrayList; on failure the
                    // previous list is kept, and the progress bar is hidden either way.
                    lookupResponse = new ArrayList<>(data);
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void updateView() {
        if ((getView() != null) && (drivetrain != null)) {
            TextView textView = (TextView) getView().findViewById(R.id.drivetrain_name_edittext);
            textView.setText(drivetrain.getDescription());

            textView = (TextView) getView().findViewById(R.id.drivetrain_type_text);
            textView.setText(drivetrain.getType());
        }
    }

    /**
     * Implemented by the host activity; onDoneSelected casts getActivity() to it.
     */
    public interface Callbacks {
        void onDone(DriveTrain drivetrain);
    }

}
