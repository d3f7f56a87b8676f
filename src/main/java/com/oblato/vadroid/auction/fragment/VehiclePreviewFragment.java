/*
 * Previews one vehicle on a card, taken from the run list held by the sibling navigation bar,
 * which it finds by tag in the parent's child fragment manager. animateToPreview binds the
 * vehicle, slides the card in, loads its image and tells the host which vehicle is shown. Images
 * come from RunListImageCache first and from AuctionApi otherwise; fetched bitmaps are cached by
 * vehicle id. The preview index survives recreation through saved state. onDestroyView cancels any
 * image request and reports the dismissal only when the preview itself is removed.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.auction.images.RunListImageCache;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.NumberHelper;

import java.util.List;

/**
 * Card over the appraisal editor that previews another vehicle of the run list (the one at
 * mPreviewIndex of the list the navigation bar holds) without opening it. Tapping the card opens
 * the vehicle; tapping outside it dismisses the preview. The host is the parent fragment.
 */
public class VehiclePreviewFragment extends FragmentBase {
    public static final String TAG = VehiclePreviewFragment.class.getCanonicalName() + ".TAG";
    private static final String KEY_PREVIEW_INDEX = "key_preview_index";
    private static final String KEY_SHOW_IMAGES = "key_show_images";
    private static final String KEY_ANIMATE_RIGHT = "key_animate_right";
    /**
     * Requested image size, sent with every image request. The cache is keyed by vehicle id alone,
     * so all images share this one size.
     */
    private static final int IMAGE_WIDTH = 320;
    private static final int IMAGE_HEIGHT = 240;

    /**
     * Updated by animateToPreview even when it shows nothing, so saved state keeps the last index
     * that was asked for.
     */
    int mPreviewIndex;
    private VehiclePreviewCallbacks mListener;
    private AuctionApi auctionApi = AppFactory.get().provideAuctionApi();
    private RunListImageCache imageCache = AppFactory.get().provideRunListImageCache();
    private Cancelable imageRequest;
    /**
     * Stays null until animateToPreview has bound a vehicle, so taps on the card before then do
     * nothing. Image answers are also checked against it.
     */
    private AuctionListing mVehicle;
    private View mCard;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mLaneRun;
    private TextView mDetails;

    public static VehiclePreviewFragment newInstance(int previewIndex, boolean showImages, boolean animateRight) {
        VehiclePreviewFragment fragment = new VehiclePreviewFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_PREVIEW_INDEX, previewIndex);
        args.putBoolean(KEY_SHOW_IMAGES, showImages);
        args.putBoolean(KEY_ANIMATE_RIGHT, animateRight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement VehiclePreviewCallbacks, or this cast throws.
        mListener = (VehiclePreviewCallbacks) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        // After recreation the index comes from saved state, otherwise from the arguments; getInt
        // falls back to 0 when the key is missing.
        mPreviewIndex = state.getInt(KEY_PREVIEW_INDEX);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vehicle_preview, container, false);
        mCard = view.findViewById(R.id.vehicle_preview_card);
        mImage = (ImageView) view.findViewById(R.id.vehicle_preview_image);
        mTitle = (TextView) view.findViewById(R.id.vehicle_preview_title);
        mLaneRun = (TextView) view.findViewById(R.id.vehicle_preview_lane_run);
        mDetails = (TextView) view.findViewById(R.id.vehicle_preview_details);
        // bindVehicle reads this visibility to decide whether to load an image, so with images off
        // no image request is made.
        mImage.setVisibility(getArguments().getBoolean(KEY_SHOW_IMAGES) ? View.VISIBLE : View.GONE);
        // The card has its own click listener, so a tap on the card opens the vehicle and does not
        // reach this dismiss listener.
        view.setOnClickListener(new DismissPreviewClickListener(this));
        mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVehicle != null) {
                    mListener.onVehicleSelected(mVehicle);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The card stays invisible until animateToPreview binds a vehicle and makes it visible.
        mCard.setVisibility(View.INVISIBLE);
        // Posted so the card has its width when it slides in.
        view.post(new PreviewAnimationRunnable(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PREVIEW_INDEX, mPreviewIndex);
    }

    @Override
    public void onDestroyView() {
        // Cancels before the view goes away, so a late image answer finds no request to deliver
        // to.
        cancelImageRequest();
        super.onDestroyView();
        // Only when the preview itself goes away (back, dismiss, selection), not with its host;
        // after a selection the host editor may be replaced before the closing animation ends.
        if (isRemoving() && getParentFragment() != null && getParentFragment().isAdded()) {
            mListener.onVehiclePreviewDismissed();
        }
    }

    /**
     * Shows the vehicle at previewIndex, sliding in from the right when animateRight is true
     * (a "next" step) and from the left otherwise.
     */
    public void animateToPreview(int previewIndex, boolean animateRight) {
        mPreviewIndex = previewIndex;
        List<AuctionListing> vehicles = getAuctionVehicles();
        // Without a view, a run list or an in-range index, nothing is bound and the host is not
        // told.
        if (getView() == null || vehicles == null || previewIndex < 0 || previewIndex >= vehicles.size()) {
            return;
        }
        mVehicle = vehicles.get(previewIndex);
        bindVehicle(mVehicle);
        // The offset is the root view's width. With a width of 1080, a "next" step starts the card
        // at 1080 and a "previous" step at -1080, and both slide to 0.
        int width = getView().getWidth();
        mCard.setVisibility(View.VISIBLE);
        // Cancels the running slide so that a quick second step starts from the new offset rather
        // than from partway through the first.
        mCard.animate().cancel();
        mCard.setTranslationX(animateRight ? width : -width);
        mCard.animate().translationX(0).setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime)).start();
        mListener.onVehiclePreviewChanged(mVehicle);
    }

    private List<AuctionListing> getAuctionVehicles() {
        // The run list is the one the host last applied to its navigation bar.
        Fragment navBar = getParentFragment().getChildFragmentManager().findFragmentByTag(VehicleNavigationBarFragment.TAG);
        // Returns null when the host has no navigation bar with that tag, and animateToPreview
        // then shows nothing.
        return navBar != null ? ((VehicleNavigationBarFragment) navBar).getAuctionVehicles() : null;
    }

    private void bindVehicle(AuctionListing vehicle) {
        mTitle.setText(vehicle.getVehicleTitle());
        mLaneRun.setText(getString(R.string.nav_bar_lane_run,
                vehicle.getLane() != null ? vehicle.getLane() : "-",
                vehicle.getRunNumber() != null ? vehicle.getRunNumber() : "-"));
        // Shows the formatted odometer when there is one, otherwise the VIN.
        mDetails.setText(vehicle.getOdometer() != null ? NumberHelper.formatOdometer(vehicle) : vehicle.getVin());
        if (mImage.getVisibility() == View.VISIBLE) {
            loadImage(vehicle);
        }
    }

    private void loadImage(final AuctionListing vehicle) {
        cancelImageRequest();
        // Clears the previous vehicle's picture right away, so it is not left showing while the
        // new image loads.
        mImage.setImageDrawable(null);
        // The cache is checked before hasImage, so a cached bitmap is shown even if the listing
        // reports no image.
        Bitmap cached = imageCache.get(vehicle.getId());
        if (cached != null) {
            mImage.setImageBitmap(cached);
            return;
        }
        // A vehicle without an image leaves the view empty and sends no request.
        if (!vehicle.getHasImage()) {
            return;
        }
        imageRequest = auctionApi.getAuctionVehicleImage(new ApiCallback<Bitmap>() {
            @Override
            public void onResponse(RequestStatus status, Bitmap bitmap) {
                // Cleared on every answer, whether it succeeded or failed.
                imageRequest = null;
                if (status.getApiStatus() == ApiStatus.SUCCESS && bitmap != null) {
                    imageCache.put(vehicle.getId(), bitmap);
                    // A late answer for a vehicle no longer shown is only cached.
                    if (vehicle == mVehicle && getView() != null) {
                        mImage.setImageBitmap(bitmap);
                    }
                }
            }
        }, vehicle.getId(), IMAGE_WIDTH, IMAGE_HEIGHT);
    }

    private void cancelImageRequest() {
        if (imageRequest != null) {
            imageRequest.cancel();
            imageRequest = null;
        }
    }

    public interface VehiclePreviewCallbacks {
        void onVehicleSelected(AuctionListing vehicle);

        void onVehiclePreviewChanged(AuctionListing vehicle);

        void onVehiclePreviewDismissed();
    }
}
