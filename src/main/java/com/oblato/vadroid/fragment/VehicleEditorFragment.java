/*
 * Base screen logic for editing a vehicle, with subclasses supplying the vehicle, appraisal,
 * enrollment, session and the final share action through abstract hooks. It inflates a shared
 * frame and wires the odometer and stocking-info taps. It draws the recall banner, the stocking
 * report card, the favorite state and the subtitles. Sharing runs from onShareSelected through
 * attachPhoto, which starts an async image request and may prompt, then prepareShareIntent, which
 * shows an app grid. The photo callback and the grid click both write into the same Intent, and
 * sendShareIntent sends it only once both the photo stream and the text are present.
 * showProfitTime must be set before onCreateView, because it decides whether the score group
 * exists.
 */
package com.oblato.vadroid.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.base.Strings;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.appraisals.IsAppraisal;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.Status;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.HttpHelper;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.SettingsHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.BuyActionView;
import com.oblato.vadroid.view.ProvisionGradeView;
import com.oblato.vadroid.view.TextInputDialog;
import com.oblato.vadroid.view.VehicleSubtitleLabelsView;
import com.oblato.vadroid.viewmodel.ProfitTimeViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Subclasses must implement the abstract getters plus shareVehicle and onStockingGradeSelected;
 * every update method here reads enrollment and session data through those hooks.
 */
@SuppressWarnings("DesignForExtension")
public abstract class VehicleEditorFragment extends FragmentBase implements Injectable {
    /**
     * Path shared by APPRAISAL_VEH_URL and STOCKWAVE_VEH_URL; it ends in "id=" so buildShareBody
     * can append the vehicle id directly.
     */
    private static final String VEHICLE_URL = "/Va/Appraisal/Default.aspx?id=";
    private static final String TAG = "VehicleEditorFragment";
    /**
     * Read once when the class loads, so the public URLs below stay fixed for the life of the
     * process even if the app settings later change.
     */
    private static final String SERVER_HOST_NAME = AppFactory.get().provideAppSettings().getServerHostName();

    /**
     * Ends in "vehicleId=" so the id appended in buildShareBody completes the query string.
     */
    public static final String INVENTORY_VEH_URL = HttpHelper.DEFAULT_URL_PREFIX + SERVER_HOST_NAME + "/Va/Ranking/Vehicle.aspx?type=InventoryVehicle&vehicleId=";
    public static final String APPRAISAL_VEH_URL = HttpHelper.DEFAULT_URL_PREFIX + SERVER_HOST_NAME + VEHICLE_URL;
    /**
     * Uses a fixed host instead of SERVER_HOST_NAME; buildShareBody uses it only for appraisal
     * shares when CLIENT_TYPE is zero.
     */
    public static final String STOCKWAVE_VEH_URL = HttpHelper.DEFAULT_URL_PREFIX + "appraisals.example" + VEHICLE_URL;

    protected ProgressBar progressBar;
    private ProgressBar reportCardProgress;
    /**
     * Used by attachPhoto to fetch the first vehicle image for sharing.
     */
    private ImageApi imageApi = AppFactory.get().provideImageApi();
    /**
     * Holds the last grade passed to updateReportCardViews.
     */
    private ProvisionGrade currentGrade;
    /**
     * Created lazily by updateReportCardViews inside the placeholder and cleared in onDestroyView,
     * so a recreated view hierarchy gets a fresh one instead of a view tied to the old parent.
     */
    private View stockingInfoView;

    //ProfitTime Score Variables
    protected boolean showProfitTime;
    protected ProfitTimeViewModel profitTimeViewModel;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * scoreGroup and the four views below are filled only by createScoreGroup, so they stay null
     * unless showProfitTime was true when the view was created.
     */
    protected View scoreGroup;
    protected ImageView profitTimeHand;
    protected ImageView profitTimeMetal;
    protected TextView profitTimeScore;
    protected ProgressBar profitTimeSpinner;


    public enum SettingsContext {
        APPRAISAL, RECOMMENDATION, INVENTORY
    }

    /**
     * Each value selects a color scheme and message in updateRecallView.
     */
    public enum RecallStatus {
        OPEN, CLOSED, STOP_SALE
    }

    public VehicleEditorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.vehicle_editor_frame, container, false);
        reportCardProgress = v.findViewById(R.id.report_card_progress);
        progressBar = v.findViewById(R.id.progress_bar);

        // The dialog writes the new odometer straight into the Vehicle object returned by
        // getVehicle, so that object is edited in place.
        v.findViewById(R.id.add_odometer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vehicle vehicle = getVehicle();
                new OdometerDialog(getActivity(), vehicle).show();
            }
        });
        // The placeholder both receives this tap and hosts either the score group or the stocking
        // info view, so taps on those children reach the subclass here.
        v.findViewById(R.id.stocking_info_placeholder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStockingGradeSelected();
            }
        });

        // Must run here because updateProfitTime and updateReportCardViews later read the score
        // views directly.
        if(showProfitTime) {
            createScoreGroup(v);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this lets updateReportCardViews inflate a new stocking info view into the next
        // view hierarchy.
        stockingInfoView = null;
    }

    protected abstract Permission getPermissions();

    protected abstract Vehicle getVehicle();

    protected abstract IsAppraisal getAppraisal();

    protected abstract PricingData getPricingData();

    protected abstract Enrollment getEnrollment();

    protected abstract SessionContext getSessionContext();

    /**
     * Receives a fully built explicit Intent; it is called from the grid click or from the photo
     * callback.
     */
    protected abstract void shareVehicle(Intent shareIntent);

    /**
     * Called when the stocking info placeholder is tapped.
     */
    protected abstract void onStockingGradeSelected();

    /**
     * Always makes the banner and divider visible; each status then sets the banner and divider
     * backgrounds, the message, the fill of the icon's circle and the icon text color.
     */
    protected void updateRecallView(View view, RecallStatus status) {
        final View layout = view.findViewById(R.id.recall_status_layout);
        final View divider = view.findViewById(R.id.recall_divider);
        layout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        final Context context = getContext();
        final TextView icon = (TextView) layout.findViewById(R.id.recall_icon);
        final TextView text = (TextView) layout.findViewById(R.id.recall_text);
        switch (status) {
            case OPEN:
                layout.setBackgroundColor(ContextCompat.getColor(context, R.color.meadowlark_300));
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.alt_meadowlark_400));
                text.setText(R.string.vehicle_open_recall);
                text.setTextColor(ContextCompat.getColor(context, R.color.wren_900));
                // Casting requires the recall_icon background to be a GradientDrawable; setColor
                // then changes its fill while keeping its shape.
                final GradientDrawable openDrawable = (GradientDrawable) icon.getBackground();
                openDrawable.setColor(ContextCompat.getColor(context, R.color.wren_400));
                icon.setTextColor(ContextCompat.getColor(context, R.color.vireo_800));
                break;
            case CLOSED:
                layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                final GradientDrawable closedDrawable = (GradientDrawable) icon.getBackground();
                closedDrawable.setColor(ContextCompat.getColor(context, R.color.vireo_400));
                text.setTextColor(ContextCompat.getColor(context, R.color.text_color_default));
                text.setText(R.string.vehicle_closed_recall);
                icon.setTextColor(ContextCompat.getColor(context, R.color.vireo_700));
                break;
            case STOP_SALE:
                layout.setBackgroundColor(ContextCompat.getColor(context, R.color.flamingo_200));
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.cardinal_200));
                text.setTextColor(ContextCompat.getColor(context, R.color.flamingo_700));
                text.setText(R.string.vehicle_stop_sale_recall);
                final GradientDrawable stopSaleDrawable = (GradientDrawable) icon.getBackground();
                stopSaleDrawable.setColor(ContextCompat.getColor(context, R.color.flamingo_600));
                icon.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
        }
    }


    //// Profit Time Score Code ////

    /**
     * Rotates the hand to the new value and fades in the matching metal
     * @param newValue The new value to set the hand to
     */
    protected void animateProfitTime(int newValue) {
        // Returns without animating when the fragment is detached, because the drawable lookup
        // needs an activity context.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            int profitTimeDrawable;
            // The default label sits on case 1, so any score outside 1 to 12, such as 0 or 13,
            // shows the first metal image while the hand still rotates by the raw value.
            switch (newValue){
                default:
                case 1:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_1;
                    break;
                case 2:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_2;
                    break;
                case 3:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_3;
                    break;
                case 4:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_4;
                    break;
                case 5:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_5;
                    break;
                case 6:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_6;
                    break;
                case 7:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_7;
                    break;
                case 8:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_8;
                    break;
                case 9:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_9;
                    break;
                case 10:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_10;
                    break;
                case 11:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_11;
                    break;
                case 12:
                    profitTimeDrawable = R.drawable.ic_profit_time_metal_12;
                    break;
            }
            // Each step is 30 degrees, so 12 steps make a full turn; a score of 4 rotates the hand
            // from 0 to 120 degrees. Every call restarts the rotation from 0.
            ObjectAnimator profitTimeHandLeft =
                    ObjectAnimator.ofFloat(profitTimeHand, "rotation", 0f, newValue*30);
            profitTimeHandLeft.setDuration(500);
            profitTimeHandLeft.start();

            profitTimeMetal.setImageDrawable(AppCompatResources.getDrawable(activity, profitTimeDrawable));
            // The fade goes from 0 to 1 over 100 ms after a 400 ms delay, so it finishes at 500
            // ms, when the hand finishes turning.
            ObjectAnimator profitTimeMetalDelayedAnimator =
                    ObjectAnimator.ofFloat(profitTimeMetal, "alpha", 0.0f, 1.0f);
            profitTimeMetalDelayedAnimator.setDuration(100);
            profitTimeMetalDelayedAnimator.setStartDelay(400);
            profitTimeMetalDelayedAnimator.start();
        }
    }

    /**
     * Create the ProfitTime Score container and set initial values
     * @param view The XML view to add the views to
     */
    protected void createScoreGroup(View view) {
        // If the layout has no such ViewGroup, nothing is inflated and the score fields stay null.
        ViewGroup hackLocation = view.findViewById(R.id.stocking_info_placeholder);

        if (hackLocation != null) {
            // Inflated with the placeholder as parent so its layout params resolve, then added
            // explicitly; the score starts as N/A until updateProfitTime supplies a value.
            scoreGroup = getLayoutInflater().inflate(R.layout.score_group, hackLocation, false);
            profitTimeSpinner = scoreGroup.findViewById(R.id.profit_time_spinner);
            profitTimeHand = scoreGroup.findViewById(R.id.profit_time_hand);
            profitTimeMetal = scoreGroup.findViewById(R.id.profit_time_metal);
            profitTimeScore = scoreGroup.findViewById(R.id.profit_time_score);
            profitTimeScore.setText(R.string.n_a);
            hackLocation.addView(scoreGroup);
        }
    }

    /**
     * Called upon update to display the number to the user
     * @param status The status of the response
     * @param score The score or null if unavailable
     */
    protected void updateProfitTime(Status status, Integer score) {
        // A null status is treated like a finished request with no data: N/A is shown and the
        // spinner is hidden.
        if (status != null) {
            switch (status) {
                case SUCCESS:
                    // SUCCESS with a null score shows N/A and skips the hand animation.
                    if (score != null) {
                        profitTimeScore.setText(score.toString());
                        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX
                        // to avoid scaling it twice.
                        profitTimeScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.profit_time_score_text_size));
                        animateProfitTime(score);
                    } else {
                        profitTimeScore.setText(R.string.n_a);
                    }
                    profitTimeScore.setVisibility(View.VISIBLE);
                    profitTimeSpinner.setVisibility(View.GONE);
                    break;
                // ERROR leaves whatever text was there, N/A from createScoreGroup unless an
                // earlier success replaced it.
                case ERROR:
                    profitTimeScore.setVisibility(View.VISIBLE);
                    profitTimeSpinner.setVisibility(View.GONE);
                    break;
                case LOADING:
                    profitTimeScore.setVisibility(View.GONE);
                    profitTimeSpinner.setVisibility(View.VISIBLE);
                default:
                    break;
            }
        } else {
            profitTimeScore.setText(R.string.n_a);
            profitTimeScore.setVisibility(View.VISIBLE);
            profitTimeSpinner.setVisibility(View.GONE);
        }
    }

    //// End of Profit Time Score Code ////


    protected void updateReportCardViews(ProvisionGrade provisionGrade, Integer buyAction, Boolean showRecCallout) {
        // Without a view it returns before storing the grade, and the report-card spinner keeps
        // its current state.
        if (this.getView() == null) {
            return;
        }
        currentGrade = provisionGrade;
        boolean hasStockingGradeAccess = getEnrollment().hasAccess(Feature.STOCKING2_0);
        // Buy action counts only when the feature is enabled and a value was supplied; a null
        // buyAction alone disables it.
        boolean hasBuyActionAccess = getEnrollment().hasAccess(Feature.STOCKING_CALCULATE_STRATEGY) && buyAction != null;

        // With neither access, nothing is drawn, but the spinner is still hidden below.
        if (hasStockingGradeAccess || hasBuyActionAccess) {
            if(showProfitTime) {
                // In ProfitTime mode the grade and buy action views live inside scoreGroup; either
                // may be absent from that layout, hence the null checks.
                ProvisionGradeView gradeView = scoreGroup.findViewById(R.id.provision_grade);
                if (gradeView != null) {
                    gradeView.setProvisionGrade(provisionGrade);
                }
                BuyActionView buyActionView = scoreGroup.findViewById(R.id.buy_action);
                if (buyActionView != null) {
                    buyActionView.setBuyAction(buyAction);
                    buyActionView.setTypeface(Typeface.DEFAULT);
                }
            } else {
                // The view is built once per view hierarchy, so its layout variant is fixed by the
                // access flags on the first call and reused by later calls.
                if (stockingInfoView == null) {
                    final ViewGroup hackLocation = getView() != null ? (ViewGroup) getView().findViewById(R.id.stocking_info_placeholder) : null;
                    if (hackLocation != null) {
                        stockingInfoView = createStockingInfoView(hasStockingGradeAccess, hackLocation);
                        hackLocation.addView(stockingInfoView);
                    }
                }
                ProvisionGradeView gradeView = stockingInfoView.findViewById(R.id.provision_grade);
                if (gradeView != null) {
                    gradeView.setProvisionGrade(provisionGrade);
                }
                BuyActionView buyActionView = stockingInfoView.findViewById(R.id.buy_action);
                if (buyActionView != null) {
                    buyActionView.setBuyAction(buyAction);
                }
                final View recCallout = stockingInfoView.findViewById(R.id.rec_icon);
                if (recCallout != null) {
                    // A null Boolean counts as false, so the callout is hidden unless it is
                    // explicitly requested.
                    boolean callout = showRecCallout != null && showRecCallout;
                    recCallout.setVisibility(callout ? View.VISIBLE : View.GONE);
                }
            }
        }
        // Runs for every call that has a view, including calls with no access, so the spinner
        // always clears once data arrives.
        setReportCardProgressLayoutLoading(false);
    }

    private View createStockingInfoView(boolean showProvisionGrade, ViewGroup parent) {
        // With grade access the layout includes the provision grade; otherwise only the buy
        // action, which is why callers null-check the grade view.
        @LayoutRes final int layout = showProvisionGrade ? R.layout.stocking_info_with_provision : R.layout.stocking_info_only_buy_action;
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        return inflater.inflate(layout, parent, false);
    }

    public void setReportCardProgressLayoutLoading(boolean loading) {
        if (this.getView() != null) {
            // The spinner shows only while loading and only outside ProfitTime mode, because the
            // score group has its own spinner.
            reportCardProgress.setVisibility(loading && !showProfitTime ? View.VISIBLE : View.GONE);
        }
    }


    protected void updateFavoriteState(AuctionFavoriteDisposition disposition) {
        View view = getView();
        if (view == null) {
            return;
        }

        // Without the mobile auctions feature the favorite UI is left untouched, including an icon
        // shown earlier.
        if (!getEnrollment().hasAccess(Feature.MOBILE_AUCTIONS)) {
            return;
        }

        boolean isStockwave = SettingsHelper.isStockwave(getSessionContext());
        // Hiding the icon first means NEUTRAL leaves it hidden on non-Stockwave screens, since
        // that case sets nothing there.
        view.findViewById(R.id.favorite_icon).setVisibility(View.GONE);

        // default favorite state to NEUTRAL
        disposition = disposition == null ? AuctionFavoriteDisposition.NEUTRAL : disposition;

        switch (disposition) {
            case LIKE:
                int favoriteDrawableRes = R.drawable.favorite_header;
                int favoriteTextRes = R.string.liked;
                setFavoriteState(view, isStockwave, favoriteDrawableRes, favoriteTextRes);
                break;
            case DISLIKE:
                favoriteDrawableRes = R.drawable.favorite_header_dislike;
                favoriteTextRes = R.string.disliked;
                setFavoriteState(view, isStockwave, favoriteDrawableRes, favoriteTextRes);
                break;
            // Only Stockwave shows a neutral state, as a clear icon with a "like" label on its
            // button.
            case NEUTRAL:
                if (isStockwave) {
                    favoriteDrawableRes = R.drawable.favorite_clear_default;
                    favoriteTextRes = R.string.like;
                    setStockwaveFavoriteState(view, favoriteDrawableRes, favoriteTextRes);
                }
                break;
            case EXPIRED_LIKE:
                favoriteDrawableRes = R.drawable.favorite_header_expired;
                favoriteTextRes = R.string.expired;
                setFavoriteState(view, isStockwave, favoriteDrawableRes, favoriteTextRes);
                break;
        }
    }

    /**
     * Stockwave shows the state on a text button, while other sessions use the header icon.
     */
    private void setFavoriteState(View view, boolean isStockwave, int favoriteDrawableRes, int favoriteTextRes) {
        if (isStockwave) {
            setStockwaveFavoriteState(view, favoriteDrawableRes, favoriteTextRes);
        } else {
            ImageView favoriteIconView = view.findViewById(R.id.favorite_icon);
            setFavoriteIcon(favoriteIconView, favoriteDrawableRes);
        }
    }

    private void setFavoriteIcon(ImageView favoriteIconView, int resourceId) {
        favoriteIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), resourceId));
        favoriteIconView.setVisibility(View.VISIBLE);
    }

    private void setStockwaveFavoriteState(View view, int favoriteDrawableRes, int favoriteTextRes) {
        TextView stockwaveFavoriteButton = view.findViewById(R.id.stockwave_favorite_button_text);
        stockwaveFavoriteButton.setText(favoriteTextRes);
        // The drawable goes on the start side; zeros clear the other three positions.
        stockwaveFavoriteButton.setCompoundDrawablesWithIntrinsicBounds(favoriteDrawableRes, 0, 0, 0);
    }

    protected void updateVehicleSubtitles(Vehicle vehicle) {
        if (this.getView() != null) {
            VehicleSubtitleLabelsView subtitleView = (VehicleSubtitleLabelsView) this.getView().findViewById(R.id.subtitle_labels);
            subtitleView.populateAllFields(vehicle);
            subtitleView.setOdometer(null);  // odometer is left out of the subtitle labels
        }
    }

    /**
     * Decides whether to fetch a photo from the saved sharing preference, then hands off to
     * attachPhoto or straight to the app grid.
     */
    protected void onShareSelected(final Vehicle vehicle,
                                   final String vehicleId,
                                   final boolean isInventory,
                                   final VehicleAtAuction vehicleAtAuction,
                                   ImageSetWrapper imageSetWrapper,
                                   String notes,
                                   String suggestedValue) {

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final String prompt = getString(R.string.prompt);

        // The preference holds one of the option strings; when it is unset, the prompt string is
        // used, so first-time users are asked.
        String includePhotoPreference = prefs.getString(getString(R.string.prefs_sharing_include_photo), prompt);
        // Any stored value other than include or prompt, such as the don't-include option, skips
        // the photo entirely.
        if (includePhotoPreference.equals(getString(R.string.include)) || includePhotoPreference.equals(prompt)) {
            attachPhoto(shareIntent, vehicleAtAuction, imageSetWrapper, includePhotoPreference.equals(prompt),
                        vehicle, vehicleId, isInventory, notes, suggestedValue);
        } else {
            prepareShareIntent(shareIntent, vehicle, vehicleId, isInventory, vehicleAtAuction, false, notes, suggestedValue);
        }
    }

    private void attachPhoto(final Intent shareIntent,
                             VehicleAtAuction vehicleAtAuction,
                             ImageSetWrapper wrapper,
                             final boolean showPrompt,
                             final Vehicle vehicle,
                             final String vehicleId,
                             final boolean isInventory,
                             final String notes,
                             final String suggestedValue) {

        // the first image of the set or auction listing is shared
        Cancelable cancelable = null;

        if (wrapper != null) {
            // Requests the first image of the set scaled to 1024 by 1024; this assumes the
            // wrapper's image list is not empty.
            cancelable = imageApi.getImage(getPhotoResponseCallback(shareIntent), wrapper.getId(), wrapper.getType(), wrapper.getImages().get(0), 1024, 1024);
        } else {
            // The auction listing's first image URL is used only when there is no image set.
            if (vehicleAtAuction != null && vehicleAtAuction.getImageUrls() != null && vehicleAtAuction.getImageUrls().size() > 0) {
                cancelable = imageApi.getScaledImage(getPhotoResponseCallback(shareIntent), vehicleAtAuction.getImageUrls().get(0), 1024, 1024);
            } else {
                // With no image source, the grid opens directly with photoAttached false, so the
                // share carries text only.
                prepareShareIntent(shareIntent, vehicle, vehicleId, isInventory, vehicleAtAuction, false, notes, suggestedValue);
                return;
            }
        }

        // The request is already running before the prompt appears, so the download overlaps the
        // user's decision.
        if (showPrompt) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final View checkboxView = LayoutInflater.from(builder.getContext()).inflate(R.layout.save_preference, null);
            final CheckBox rememberSelectionCheckbox = (CheckBox) checkboxView.findViewById(R.id.check_box);

            builder.setTitle(R.string.share_photo_prompt_header);
            builder.setMessage(R.string.share_photo_remember_selection_message);
            builder.setView(checkboxView);

            // A final copy is needed for the anonymous listener below.
            final Cancelable finalCancelable = cancelable;
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining cancels the pending download and removes any photo that already
                    // arrived, so the share stays text-only even if the callback finished first.
                    if (finalCancelable != null) {
                        finalCancelable.cancel();
                    }
                    shareIntent.removeExtra(Intent.EXTRA_STREAM);
                    onSharePhotoSelection(rememberSelectionCheckbox.isChecked(), R.string.dont_include, false, shareIntent, vehicle, vehicleId, isInventory, vehicleAtAuction, notes, suggestedValue);
                }
            });

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onSharePhotoSelection(rememberSelectionCheckbox.isChecked(), R.string.include, true, shareIntent, vehicle, vehicleId, isInventory, vehicleAtAuction, notes, suggestedValue);
                }
            });

            builder.show();
        } else {
            prepareShareIntent(shareIntent, vehicle, vehicleId, isInventory, vehicleAtAuction, true, notes, suggestedValue);
        }
    }

    @NonNull
    private ApiCallback<Bitmap> getPhotoResponseCallback(final Intent shareIntent) {
        return new ApiCallback<Bitmap>() {
            @Override
            public void onResponse(RequestStatus status, Bitmap photo) {
                // The user may have left the screen while the photo loaded; the share ends there.
                if (isRemovingOrDetached()) {
                    return;
                }
                // Runs when the photo request completes. If the user has already picked a target,
                // this call sends the share, without the photo and with a warning when it could
                // not be had. If not, sendShareIntent does nothing yet and the grid click sends it
                // later.
                addPhotoToIntent(shareIntent, status, photo);
                dismissProgressDialog();
                if (!shareIntent.getBooleanExtra(getString(R.string.share_photo_attached_key), true)
                        && shareIntent.getStringExtra(Intent.EXTRA_TEXT) != null) {
                    toasty(R.string.share_attach_photo_failed_message);
                    shareVehicle(shareIntent);
                } else {
                    sendShareIntent(shareIntent);
                }
            }
        };
    }

    /**
     * Saving the chosen option string makes later calls to onShareSelected skip the prompt; apply
     * writes the preference asynchronously.
     */
    private void onSharePhotoSelection(boolean rememberSelection, @StringRes int optionString, boolean includePhoto, Intent shareIntent,
                                       Vehicle vehicle,
                                       String vehicleId, boolean isInventory,
                                       VehicleAtAuction vehicleAtAuction,
                                       String notes,
                                       String suggestedValue) {
        if (rememberSelection) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(getString(R.string.prefs_sharing_include_photo), getString(optionString));
            editor.apply();
        }
        prepareShareIntent(shareIntent, vehicle, vehicleId, isInventory, vehicleAtAuction, includePhoto, notes, suggestedValue);
    }

    private void prepareShareIntent(final Intent shareIntent,
                                    final Vehicle vehicle,
                                    final String vehicleId,
                                    final boolean isInventory,
                                    final VehicleAtAuction vehicleAtAuction,
                                    final boolean photoAttached,
                                    final String notes,
                                    final String suggestedValue) {

        // Candidate apps are the activities that can receive a plain-text ACTION_SEND.
        Intent testIntent = new Intent(android.content.Intent.ACTION_SEND);
        testIntent.setType("text/plain");

        final PackageManager pm = getActivity().getPackageManager();
        final List<ResolveInfo> shareItems = pm.queryIntentActivities(testIntent, 0);

        // The adapter sorts the apps by label when it is built, so grid positions match the sorted
        // order.
        final ShareIntentGridAdapter adapter =
                new ShareIntentGridAdapter(getActivity(), R.layout.share_action_item,
                        shareItems.toArray(new ResolveInfo[shareItems.size()]));

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final Context context = builder.getContext();

        final GridView grid = new GridView(context);
        grid.setAdapter(adapter);

        // Zero or one app gives a single column; two or more give two columns.
        if (shareItems.size() > 1) {
            grid.setNumColumns(2);
        }

        builder.setTitle(getString(R.string.share_dialog_header));
        builder.setView(grid);

        // Shown before the listener is set because the click handler needs this dialog instance to
        // dismiss it.
        final AlertDialog dialog = builder.show();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final ResolveInfo info = adapter.getItem(i);
                final boolean isEmailShare = isEmailPackage(info.activityInfo.packageName);

                // Setting an explicit component sends the share to the chosen app without a second
                // system chooser.
                shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                shareIntent.setType("image/*");

                // Email targets get the header as the subject, and buildShareBody then leaves the
                // header out of the body.
                if (isEmailShare) {
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, buildShareSubject(vehicle, isInventory));
                }

                shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareBody(vehicle, vehicleId, isInventory, vehicleAtAuction, isEmailShare, notes, suggestedValue));

                // The flag is absent until the photo callback runs, and it defaults to true, so
                // "not yet known" counts as not failed.
                boolean photoWasAttached = shareIntent.getBooleanExtra(getString(R.string.share_photo_attached_key), true);
                // Photo wanted and not failed: with no stream yet the download is pending, so a
                // progress dialog shows and the callback sends later; with a stream present it
                // sends now. Otherwise it shares text only, with a warning when the photo was
                // wanted but failed.
                if (photoAttached && photoWasAttached) {
                    if (shareIntent.getParcelableExtra(Intent.EXTRA_STREAM) == null) {
                        showProgressDialog(R.string.share_photo_loading, null);
                    } else {
                        sendShareIntent(shareIntent);
                    }
                } else {
                    if (!photoWasAttached && photoAttached) {
                        toasty(R.string.share_attach_photo_failed_message);
                    }
                    shareVehicle(shareIntent);
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Sends only when both the photo stream and the text are present, so the photo callback and
     * the grid click can run in either order and the later one triggers the share.
     */
    private void sendShareIntent(Intent shareIntent) {
        if (shareIntent.getParcelableExtra(Intent.EXTRA_STREAM) != null && shareIntent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            shareVehicle(shareIntent);
        }
    }

    private void addPhotoToIntent(Intent intent, RequestStatus status, Bitmap photo) {

        // Any non-success status marks the photo as failed, so the grid click or callback falls
        // back to a text-only share.
        if (status.getApiStatus() == ApiStatus.SUCCESS) {

            File vehicleImage;
            try {
                // Every share writes the same cache file name, so a new photo overwrites the
                // previous one.
                vehicleImage = new File(getActivity().getExternalCacheDir(), "vehiclePhoto.jpg");
                FileOutputStream fos = new FileOutputStream(vehicleImage);
                // JPEG at quality 80; the stream is closed before the URI is handed out so the
                // receiving app reads a complete file.
                photo.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.close();

                // Exposed through FileProvider as a content URI, so other apps can read the file
                // under the app's provider authority.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), VaDroid.getFileProviderAuthority(getActivity()), vehicleImage));
                intent.putExtra(getString(R.string.share_photo_attached_key), true);
            } catch (IOException e) {
                // Any write failure is reported the same way as a failed download.
                intent.putExtra(getString(R.string.share_photo_attached_key), false);
            }
        } else {
            intent.putExtra(getString(R.string.share_photo_attached_key), false);
        }

        ErrorResearchUtil.reportNewIntentEvent("VehicleEditorFragment: addPhotoToIntent", intent);
    }


    private String buildShareHeader(boolean isInventory) {
        return getString(isInventory ? R.string.share_inventory_header : R.string.share_appraisal_header);
    }

    private String buildShareSubject(Vehicle vehicle, boolean isInventory) {
        final StringBuilder sb = new StringBuilder();
        // The subject has the form "header - vehicle title".
        sb.append(buildShareHeader(isInventory)).append(" - ").append(vehicle.getVehicleTitle());
        return sb.toString();
    }

    private String buildShareBody(Vehicle vehicle,
                                  String vehicleId,
                                  boolean isInventory,
                                  VehicleAtAuction vehicleAtAuction,
                                  boolean isEmailShare,
                                  String notes,
                                  String suggestedValue) {
        final StringBuilder sb = new StringBuilder();
        // Non-email shares start with the header, since email shares carry it in the subject.
        if (!isEmailShare) {
            final String header = buildShareHeader(isInventory);
            sb.append(header).append("\n\n");
        }

        // The auction line is the name, a space and the subheading when present, for example "Name
        // Subheading".
        if (vehicleAtAuction != null && vehicleAtAuction.getAuctionName() != null) {
            sb.append(vehicleAtAuction.getAuctionName()).append(" ");
            if (vehicleAtAuction.getAuctionSubheading() != null) {
                sb.append(vehicleAtAuction.getAuctionSubheading());
            }
            sb.append('\n');
        }

        // Each detail line is written only when its value exists; the nested body, engine,
        // transmission, drivetrain and exterior objects are assumed non-null.
        if (vehicle.getVehicleTitle() != null) {
            sb.append(vehicle.getVehicleTitle()).append('\n');
        }
        if (vehicle.getVin() != null) {
            sb.append(getString(R.string.vin_number)).append(": ")
              .append(vehicle.getVin()).append('\n');
        }

        // An odometer that formats to an empty string is left out entirely.
        if (!NumberHelper.formatNumber(vehicle.getOdometer()).isEmpty()) {
            sb.append(getString(R.string.odometer)).append(": ")
              .append(NumberHelper.formatNumber(vehicle.getOdometer())).append('\n');
        }
        if (vehicle.getBody().getType() != null) {
            sb.append(getString(R.string.appraisal_label_body_type)).append(": ")
              .append(vehicle.getBody().getType()).append('\n');
        }
        if (vehicle.getEngine().getCylinderCount() != null) {
            sb.append(getString(R.string.cylinders)).append(": ")
              .append(vehicle.getEngine().getCylinderCount()).append('\n');
        }
        if (vehicle.getEngine().getDisplacement() != null) {
            // Displacement gets an "L" suffix, so 2.5 becomes "2.5L".
            sb.append(getString(R.string.appraisal_label_displacement)).append(": ")
              .append(vehicle.getEngine().getDisplacement()).append('L').append('\n');
        }
        if (vehicle.getTransmission().getType() != null) {
            sb.append(getString(R.string.manheim_label_transmission)).append(": ")
              .append(vehicle.getTransmission().getType()).append('\n');
        }
        if (vehicle.getDriveTrain().getDescription() != null) {
            sb.append(getString(R.string.drive_train)).append(": ")
              .append(vehicle.getDriveTrain().getDescription()).append('\n');
        }
        if (vehicle.getExterior().getColor() != null) {
            sb.append(getString(R.string.color)).append(": ")
              .append(vehicle.getExterior().getColor()).append('\n');
        }
        if (!Strings.isNullOrEmpty(vehicle.getInteriorColor())) {
            sb.append(getString(R.string.interior_color)).append(": ")
              .append(vehicle.getInteriorColor()).append('\n');
        }
        if (!Strings.isNullOrEmpty(notes)) {
            sb.append(getString(R.string.notes)).append(": ")
              .append(notes).append('\n');
        }
        if (!Strings.isNullOrEmpty(suggestedValue)) {
            sb.append(getString(R.string.suggested_value)).append(": ")
              .append(suggestedValue).append('\n');
        }
        // With a nonzero CLIENT_TYPE, inventory shares link to the inventory page and others to
        // the appraisal page; with zero, inventory shares carry no link.
        if (VaDroid.ClientType.CLIENT_TYPE != 0) {
            if (isInventory) {
                sb.append('\n').append(INVENTORY_VEH_URL).append(vehicleId).append('\n');
            } else {
                sb.append('\n').append(APPRAISAL_VEH_URL).append(vehicleId).append('\n');
            }
        } else if (!isInventory) { // only for Stockwave and only for appraisal
            sb.append('\n').append(STOCKWAVE_VEH_URL).append(vehicleId).append('\n');
        }

        // Every body ends with a blank line and the sent-from footer.
        sb.append('\n').append(getString(R.string.share_sent_from));
        return sb.toString();
    }

    /**
     * A package counts as email when it can handle a mailto ACTION_SENDTO.
     */
    private boolean isEmailPackage(String packageName) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.setPackage(packageName);
        return getActivity().getPackageManager().resolveActivity(intent, 0) != null;
    }

    /**
     * Edits the given Vehicle's odometer in place; the value is written back only through
     * writeValue.
     */
    public static class OdometerDialog extends TextInputDialog {
        private Vehicle vehicle;

        public OdometerDialog(Context context, Vehicle vehicle) {
            super(context, R.string.enter_odometer);
            this.vehicle = vehicle;
        }

        @Override
        protected void initInput(EditText input) {
            super.initInput(input);
            Integer odometer = vehicle.getOdometer();
            // A null odometer leaves the field empty instead of showing 0.
            String odometerText = odometer != null ? odometer.toString() : null;
            input.setText(odometerText);
            // The hint shows miles for MILES and kilometers for any other unit.
            input.setHint(vehicle.getOdometerUom() == MileageUnit.MILES ? getContext().getString(R.string.miles) : getContext().getString(R.string.kilometers));
            input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            // The formatter accepts positive whole numbers and leaves an empty field blank rather
            // than forcing a 0.
            new ViewHelper.PositiveWholeNumberFormatter().setShowZeroIfEmpty(false).setUsedForOdometer(true).setTargetEditText(input);
        }

        @Override
        protected void writeValue(String value) {
            Integer odometer = null;
            // Non-digit characters such as grouping commas are stripped before parsing, so
            // "12,345" becomes 12345. An empty entry, an entry with no digits, or a number too
            // large for an int all result in null, which clears the odometer.
            if (value != null && value.length() > 0) {
                try {
                    odometer = Integer.parseInt(value.replaceAll("[^0-9]", ""));
                } catch (NumberFormatException e) {
                    odometer = null;
                }
            }
            vehicle.setOdometer(odometer);
        }
    }

    /**
     * ArrayAdapter wraps the array through Arrays.asList, which is backed by the array, so sorting
     * items after super also reorders what getItem returns.
     */
    private static class ShareIntentGridAdapter extends ArrayAdapter<ResolveInfo> {
        Activity context;
        ResolveInfo[] items;
        int layoutId;

        public ShareIntentGridAdapter(Activity context, int layoutId, ResolveInfo[] items) {
            super(context, layoutId, items);
            this.context = context;
            this.items = items;
            this.layoutId = layoutId;

            sortAlphabetical();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled convertView is reused; only new cells are inflated.
                convertView = context.getLayoutInflater().inflate(layoutId, parent, false);
            }

            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(items[position].loadLabel(context.getPackageManager()));
            // The app icon sits above the label in each grid cell.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, items[position].activityInfo.applicationInfo.loadIcon(context.getPackageManager()), null, null);

            return convertView;
        }

        private void sortAlphabetical() {
            final PackageManager pm = context.getPackageManager();

            Arrays.sort(items, new Comparator<ResolveInfo>() {
               @Override
               public int compare(ResolveInfo info1, ResolveInfo info2) {
                   // The comparison ignores case, so "gmail" and "Hangouts" sort by letters alone;
                   // labels are reloaded on every comparison.
                   return info1.loadLabel(pm).toString().compareToIgnoreCase(info2.loadLabel(pm).toString());
               }
            });
        }
    }
}
