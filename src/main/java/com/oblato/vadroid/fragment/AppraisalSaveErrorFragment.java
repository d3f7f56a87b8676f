/*
 * Lists the appraisals that the saving service reports as failed to save, and lets the user retry
 * or discard each one. The view is inflated in onCreateView and kept in root, and the list is
 * wired up in onActivityCreated, so a list exists only after both have run. A tap on a row opens
 * an action dialog for that appraisal, and Discard opens a second confirm dialog. Each row loads
 * its thumbnail asynchronously through ImageApi. Every request and open dialog is kept in fields
 * so onDestroy can cancel or dismiss it.
 */
package com.oblato.vadroid.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.save.AppraisalSavingService;
import com.oblato.vadroid.gen.appraisals.AppraisalResponseDC;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.appraisals.AppraisalSaveRequest;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the list of appraisals that failed to save, each with a thumbnail if one exists.
 * Clicking an item offers three options: Retry, Discard Changes, Cancel.
 *      Retry: enqueues a retry intent for AppraisalSavingService.
 *      Discard changes: asks the user if they're sure; if yes enqueues a discard intent.
 *      Cancel: closes the dialog.
 */
public class AppraisalSaveErrorFragment extends FragmentBase {
    /**
     * Fully qualified class name of this fragment.
     */
    public static final String TAG = AppraisalSaveErrorFragment.class.getName();

    public static AppraisalSaveErrorFragment newInstance() {
        return new AppraisalSaveErrorFragment();
    }

    private Cancelable thumbnailRequest;
    private final List<Cancelable> thumbnailRequests = new ArrayList<>();
    private SaveErrorAdapter adapter;
    private AlertDialog actionDialog;
    private AlertDialog confirmDialog;
    private ImageApi imageApi;
    private View root;

    @SuppressWarnings("unused") // Needed by system
    public AppraisalSaveErrorFragment() {
        // The framework needs a no-argument constructor, so this one fetches the image API from
        // the app factory and hands it to the private constructor.
        this(AppFactory.get().provideImageApi());
    }

    @SuppressLint("ValidFragment")
    private AppraisalSaveErrorFragment(ImageApi imageApi) {
        this.imageApi = imageApi;
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.save_error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initLayout runs later, in onActivityCreated, and looks up the
        // RecyclerView inside it.
        root = inflater.inflate(R.layout.recycler_layout, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLayout();
    }

    private void initLayout() {
        adapter = new SaveErrorAdapter();
        // The adapter holds the list returned by the service, and updateList replaces it later.
        adapter.setSaveErrors(AppraisalSavingService.getFailedAppraisalList());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        ((LinearLayoutManager)layoutManager)
                .setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_list);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new dialog is built on every tap, bound to the tapped row's appraisal ID. It
                // is stored in the field so that onDestroy can dismiss it if it is still showing.
                actionDialog = createActionDialog(adapter.getItem(position).getAppraisal().getId());
                actionDialog.show();
            }

            @Override
            public void onLongClick(MotionEvent event) {
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every thumbnail request started by bindImage is cancelled, not only the newest one.
        for (Cancelable request : thumbnailRequests) {
            request.cancel();
        }
        thumbnailRequests.clear();
        if(null != thumbnailRequest){
            thumbnailRequest.cancel();
            thumbnailRequest = null;
        }
        if(null != actionDialog && actionDialog.isShowing()){
            actionDialog.dismiss();
        }
        if(null != confirmDialog && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
    }

    private AlertDialog createActionDialog(final String appraisalId) {
        // This local shadows the field of the same name, and the caller assigns the returned
        // dialog to the field.
        AlertDialog actionDialog = new AlertDialog.Builder(getActivity()).create();
        actionDialog.setMessage(getString(R.string.discard_changes_or_retry));
        actionDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                // Retry hands the appraisal ID to the saving service as background work. The list
                // itself refreshes only when updateList is called.
                Intent retryIntent = AppraisalSavingService.getRetryAppraisalIntent(getActivity(), appraisalId);
                AppraisalSavingService.enqueueWork(getActivity(), retryIntent);
            }
        });
        actionDialog.setButton(DialogInterface.BUTTON_NEGATIVE , getString(R.string.discard_changes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                // Discard never acts directly. It opens a second dialog, which is kept in a field
                // so onDestroy can dismiss it.
                confirmDialog = createConfirmDialog(appraisalId);
                confirmDialog.show();
            }
        });
        actionDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    // An AlertDialog button dismisses its dialog after the listener runs, so an
                    // empty listener makes Cancel just close the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                });
        return actionDialog;
    }

    /**
     * This confirm dialog is shown if the user attempts to discard changes to an appraisal
     * @param appraisalId - Appraisal that the user reviewing.
     * @return A dialog asking them if they are sure
     */
    private AlertDialog createConfirmDialog(final String appraisalId) {
        // The caller stores the result in confirmDialog, and the local name here does not refer to
        // the actionDialog field.
        AlertDialog actionDialog = new AlertDialog.Builder(getActivity()).create();
        actionDialog.setMessage(getString(R.string.are_you_sure_you_want_to_discard_changes));
        actionDialog.setButton(DialogInterface.BUTTON_POSITIVE , getString(R.string.discard_changes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                // Only this positive button enqueues the discard intent for the appraisal.
                // Choosing Cancel leaves the failed save in place.
                Intent retryIntent = AppraisalSavingService.getDiscardFailedAppraisalIntent(getActivity(), appraisalId);
                AppraisalSavingService.enqueueWork(getActivity(), retryIntent);
            }

        });
        actionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                });
        return actionDialog;
    }

    /**
     * Refreshes the data backing this list from AppraisalSavingService
     */
    public void updateList() {
        // The adapter is created only in initLayout, so a call made before onActivityCreated does
        // nothing. notifyDataSetChanged rebinds every visible row, and each rebind can start a new
        // thumbnail request.
        if (null != adapter) {
            adapter.setSaveErrors(AppraisalSavingService.getFailedAppraisalList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getAnalyticsTitle() {
        return "Appraisal Save Error";
    }

    private static class Holder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView yearMakeModel;
        private TextView vin;
        /**
         * Records which save request the holder is currently bound to. Thumbnail callbacks compare
         * against it to drop results meant for an earlier binding of a recycled view.
         */
        private AppraisalSaveRequest saveRequest;

        public Holder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.image);
            yearMakeModel = (TextView) view.findViewById(R.id.text1);
            vin = (TextView) view.findViewById(R.id.text2);
        }

    }

    private class SaveErrorAdapter extends
            RecyclerView.Adapter<Holder> {
        /**
         * May be null until setSaveErrors runs, and getItemCount then reports 0.
         */
        private ArrayList<AppraisalSaveRequest> saveErrors;

        private void setSaveErrors(ArrayList<AppraisalSaveRequest> saveErrors) {
            this.saveErrors = saveErrors;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.material_two_line_tile_with_image, parent, false);

            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Text1 shows the vehicle's getYMMSSD value and text2 shows its VIN, both taken from
            // the appraisal in the save request.
            holder.yearMakeModel.setText(getItem(position).getAppraisal().getVehicle().getYMMSSD());
            holder.vin.setText(getItem(position).getAppraisal().getVehicle().getVin());
            bindImage(getItem(position), holder);
        }


        private void bindImage(final AppraisalSaveRequest saveRequest, final Holder holder) {
            // Set before any request starts, so a callback for an older binding of this holder
            // sees a different request and returns.
            holder.saveRequest = saveRequest;
            //asynchronously attempt to display a thumbnail
            holder.image.setImageDrawable(getResources().getDrawable(R.drawable.default_image));
            AppraisalResponseDC appraisalResponse = AppraisalSavingService.getAppraisalResponseForAppraisalToSaveIfExist(saveRequest.getAppraisal().getId());
            //Fail quietly
            if(null != appraisalResponse &&
                            null != appraisalResponse.getImages().getImages() &&
                            appraisalResponse.getImages().getImages().size() > 0) {

                // Only the first image of the appraisal response is fetched as the thumbnail.
                List<Image> images = appraisalResponse.getImages().getImages();

                thumbnailRequest = imageApi.getImageThumbnail(new ApiCallback<Bitmap>() {
                    @Override
                    public void onResponse(RequestStatus requestStatus, Bitmap thumbnail) {
                        // The result is dropped if the call failed, if the fragment no longer has
                        // a view, or if the holder was rebound. For example, a holder bound to
                        // request A is scrolled and rebound to B, then A's thumbnail arrives.
                        // Because holder.saveRequest is B, not A, the bitmap is discarded.
                        if (requestStatus.getApiStatus() != ApiStatus.SUCCESS || null == getView()
                                || holder.saveRequest != saveRequest) {
                            return; //failed
                        }
                        holder.image.setImageBitmap(thumbnail);
                    }
                }, appraisalResponse.getAppraisal().getId(), ImageType.APPRAISAL_IMAGE, images.get(0));
                // Every request is added to the list so that onDestroy can cancel them all.
                // thumbnailRequest keeps only the newest one.
                thumbnailRequests.add(thumbnailRequest);
            }
        }

        private AppraisalSaveRequest getItem(int position) {
            // Positions come from the RecyclerView and are expected to lie within 0 to
            // getItemCount() minus 1.
            return saveErrors.get(position);
        }

        @Override
        public int getItemCount() {
            return null == saveErrors ? 0 : saveErrors.size();
        }
    }
}
