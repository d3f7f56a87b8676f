/*
 * Base activity that keeps auction screens from showing content until the session holds a matching
 * business-plan profile. On creation it reads an optional requested entity id from the launching
 * intent and compares it with the active session's profile. If the profile is missing or belongs
 * to another entity, a dialog offers profile selection, and cancelling it closes the activity.
 * When the session already matches, or a profile is chosen, subclasses build their content in
 * createChildFragment. Results from the buy list editor reach subclasses through
 * updateWithNewList.
 */
package com.oblato.vadroid.auction.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.oblato.vadroid.R;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.auction.fragment.AuctionVehicleListFragmentBase;
import com.oblato.vadroid.gen.omni.ProfileInfoDC;
import com.oblato.vadroid.model.AuctionListingList;
import com.oblato.vadroid.model.omni.ProfileInfo;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.CrashlyticsHelper;
import com.oblato.vadroid.view.BaseDialogFragment;

public abstract class AbstractOmniActivity extends VaFragmentsWithNavActivity {

    /**
     * Intent extra naming the entity a caller wants; when it is absent or empty, any profile in
     * the session is accepted.
     */
    protected static final String KEY_REQUESTED_ENTITY = "vadroid:requested_entity";

    /**
     * Request code that routes the profile selection result to handleProfileSelectionResult.
     */
    private static final int REQ_START_PROFILE_SEL = 3981;

    /**
     * Passed on to profile selection so the user is steered toward the same entity that was
     * requested.
     */
    private String requestedEntityId;

    protected SessionApi sessionApi;

    public AbstractOmniActivity(SessionApi sessionApi) {
        this.sessionApi = sessionApi;
    }

    /**
     * The OK button calls back into the hosting activity, so this dialog must only be shown by an
     * AbstractOmniActivity.
     */
    public static class MissingDialogFragment extends BaseDialogFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getActivity();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(context.getString(R.string.missing_business_plan));
            alertDialogBuilder.setMessage(context.getString(R.string.please_select_a_business_plan_to_proceed));
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((AbstractOmniActivity)getActivity()).startProfileSelection();
                }
            });
            return alertDialogBuilder.create();
        }

        /**
         * Cancelling the dialog closes the host, because it cannot go on without a profile.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestedEntityId = getIntent() != null ? getIntent().getStringExtra(KEY_REQUESTED_ENTITY) : null;
        ProfileInfoDC profileInfoDC = sessionApi.getActiveSession().getContext().getProfile();

        // No profile in session, or a different entity was requested: ask the user to pick a business plan
        if (profileInfoDC == null || (TextUtils.isEmpty(requestedEntityId)==false && profileInfoDC.getEntityId().equals(requestedEntityId)==false)) {
            // After recreation the fragment manager restores the dialog that is already showing,
            // so showing it again would stack a second copy.
            if (savedInstanceState == null) {
                new MissingDialogFragment().show(getSupportFragmentManager(), null);
            }
            CrashlyticsHelper.log("WARN",getClass().getCanonicalName(),"Session Missing Profile");
            // Returning here skips createChildFragment, so no content is built until a profile is
            // selected.
            return;
        }

        // On recreation the child fragment is restored by the fragment manager, so it is created
        // only on the first start.
        if (savedInstanceState == null) {
            createChildFragment();
        }
    }

    private void startProfileSelection() {
        startActivityForResult(ProfileSelectionActivity.createProfileSelectionIntentForEntityId(this,requestedEntityId), REQ_START_PROFILE_SEL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQ_START_PROFILE_SEL) {
            handleProfileSelectionResult(data,resultCode);
        } else if (requestCode == AddRemoveBuyListActivity.EDIT_BUY_LIST_REQUEST) {
            if (resultCode == RESULT_OK) {
                updateWithNewList(data);
            }
        }
    }

    /**
     * Returns null when no fragment has the tag; a fragment that does have it is cast to
     * AuctionVehicleListFragmentBase.
     */
    protected AuctionListingList getCurrentAuctionVehicleListFromAdapter(String viewPagerFragmentTag) {
        FragmentManager manager = getSupportFragmentManager();
        AuctionListingList auctionVehicleList = null;
        Fragment fragment = manager.findFragmentByTag(viewPagerFragmentTag);
        if (fragment != null) {
            auctionVehicleList = ((AuctionVehicleListFragmentBase) fragment).getAuctionVehicleList();
        }
        return auctionVehicleList;
    }

    protected abstract void updateWithNewList(Intent data);

    private void handleProfileSelectionResult(Intent data, int resultCode) {
        // Content is built only when the result is OK and carries a selectedProfile extra; any
        // other outcome, such as a cancelled selection, finishes the activity.
        boolean success = resultCode==RESULT_OK;
        ProfileInfo selectedProfile = success?data.<ProfileInfo>getParcelableExtra("selectedProfile"):null;
        if (success && selectedProfile!=null) {
            createChildFragment();
        } else {
            finish();
        }
    }

    protected abstract void createChildFragment();
}
