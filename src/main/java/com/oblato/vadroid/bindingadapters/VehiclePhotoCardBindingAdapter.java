/*
 * Static binders fill one vehicle card's views from a ListVehicleWrapper: photo, offer countdown,
 * buy action, Carfax icons, run label, provision grade, projected profit, buy-list and favorite
 * icons, a spec line, title and seller. Each binder takes its target view and the model (or a
 * date) and sets the content and visibility. Most binders set a visibility on every path, so a
 * recycled view does not keep the previous vehicle's state. Three binders share showProvisioning,
 * which needs both the STOCKING2_0 enrollment feature and the model's visibility flag. The only
 * shared state is one image downloader, built when the class loads.
 */
package com.oblato.vadroid.bindingadapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.auction.fragment.AuctionVehicleListFragmentBase;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.ListVehicleWrapper;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.util.CarfaxFourPillarsUtil;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.VehicleHelper;
import com.oblato.vadroid.view.BuyActionView;
import com.oblato.vadroid.view.ImprovedImageDownloaderView;
import com.oblato.vadroid.view.ProvisionGradeView;
import com.oblato.vadroid.view.VehicleSubtitleLabelsView;
import com.oblato.vadroid.view.formatters.EcrFormatter;
import com.oblato.vadroid.view.formatters.NegativeParenthesesCurrencyFormatter;

import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.ObjectUtils;

public class VehiclePhotoCardBindingAdapter {

    private static final String TAG = "VCardBindingAdapter";
    /**
     * A single downloader serves every card. It is built during class initialization, so
     * AppFactory must already provide the image API and run-list cache before any binder first
     * runs.
     */
    private static AuctionVehicleListFragmentBase.AuctionImageDownloader imageLoader = new AuctionVehicleListFragmentBase.AuctionImageDownloader(AppFactory.get().provideImageApi(), AppFactory.get().provideRunListImageCache());


    /**
     * The view's tag holds the URL last requested, so a rebind with the same URL does not reload
     * the image. A null URL clears the tag and unloads the image, so a recycled view stops showing
     * the old photo. When isShowPhoto is false, the view is left exactly as it was.
     */
    public static void bindImage(ImprovedImageDownloaderView imageView, ListVehicleWrapper model) {
        if (model.isShowPhoto()) {
            String imageUrl = model.getImageUrl();
            if (imageUrl == null) {
                imageView.setPlaceHolderImage(R.drawable.placeholder_photo);
                imageView.setTag(null);
                imageView.unloadImage();
            } else if (!imageUrl.equals(imageView.getTag())) {
                imageView.setDownloader(imageLoader);
                imageView.setPlaceHolderImage(R.drawable.placeholder_photo);
                imageView.loadImage(imageUrl);
                // The tag is stored only after loadImage, so the next bind compares against the
                // URL actually requested.
                imageView.setTag(imageUrl);
            }
        }
    }

    public static void bindPostedDate(TextView textView, Date postedDate) {
        // The text is cleared first, so each early return below leaves the view empty rather than
        // keeping a previous card's text.
        textView.setText(null);
        if (postedDate == null) {
            Log.e(TAG, "postedData is null!");
            return;
        }

        Context context = textView.getContext();
        long currentTimeMillis = System.currentTimeMillis();
        // The date is treated as an end time. A date already past leaves the text empty.
        long delta = postedDate.getTime() - currentTimeMillis;
        if (delta < 0) {
            return;
        }

        // Largest whole unit wins, e.g. 90,000,000 ms (25 h) gives "1 day", and 5,400,000 ms (1.5
        // h) gives "1 hr". Under one minute the text stays empty.
        long days = delta / (1000 * 60 * 60 * 24);
        if (days > 0) {
            textView.setText(String.format(Locale.getDefault(), context.getString(R.string.offer_ends_in), days, context.getResources().getQuantityString(R.plurals.days, (int) days)));
            return;
        }

        long hours = (delta / (1000 * 60 * 60)) % 24;
        if (hours > 0) {
            textView.setText(String.format(Locale.getDefault(), context.getString(R.string.offer_ends_in), hours, context.getResources().getQuantityString(R.plurals.hrs, (int) hours)));
            return;
        }

        // The hour and day cases have already returned, so delta is under an hour here. For
        // example, 150,000 ms gives 2 mins. The cast to int for the plural count is lossless at
        // this size.
        long minutes = (delta / (1000 * 60)) % 60;
        if (minutes > 0) {
            textView.setText(String.format(Locale.getDefault(), context.getString(R.string.offer_ends_in), minutes, context.getResources().getQuantityString(R.plurals.mins, (int) minutes)));
        }
    }

    public static void bindBuyAction(BuyActionView buyActionView, ListVehicleWrapper model) {
        // A buy action of 0 is treated the same as null, and the view is hidden. Otherwise the
        // view shows only for offer-created vehicles or when provisioning is allowed.
        if ((model.isCreatedFromOffer() || showProvisioning(model)) && model.getBuyAction() != null && model.getBuyAction() != 0) {
            buyActionView.setBuyAction(model.getBuyAction());
            buyActionView.setVisibility(View.VISIBLE);
        } else {
            buyActionView.setVisibility(View.GONE);
        }
    }

    public static void bindCarFaxReport(View view, ListVehicleWrapper model) {
        // The active session is read on every bind, so a session must exist. setIcons receives the
        // flag whatever its value, so it decides how a hidden report looks.
        boolean showCarfax = CarfaxFourPillarsUtil.isShowCarfax(AppFactory.get().provideSessionApi().getActiveSession().getContext(), model.getNewCarfaxReport());

        CarfaxFourPillarsUtil.setIcons(view, model.getNewCarfaxReport(), showCarfax);
    }

    public static void bindRecommended(View view, ListVehicleWrapper model) {
        if (showProvisioning(model) && model.isRecommended()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void bindRunInfo(TextView runNumber, ListVehicleWrapper model) {
        String runInfo = getRunLabel(model, runNumber.getContext(), model.isAppendLane());
        runNumber.setText(runInfo);
        // The label is built even when the run number is null. In that case the view is hidden, so
        // the placeholder text is never seen.
        runNumber.setVisibility(model.getRunNumber() == null ? View.GONE : View.VISIBLE);
    }

    public static void bindProvisionGrade(ProvisionGradeView provisioningScore, ListVehicleWrapper model) {
        if (showProvisioning(model)) {
            provisioningScore.setVisibility(View.VISIBLE);
            provisioningScore.setProvisionGrade(model.getProvisionGrade());
        } else {
            provisioningScore.setVisibility(View.GONE);
        }
    }

    public static void bindProjectedProfit(TextView projectedProfit, ListVehicleWrapper model) {
        if (model.isCreatedFromOffer() || !model.isInstanceOfAuctionVehicle()) {
            // A null profit shows an em dash. The result is passed through Html.fromHtml, so the
            // string resource may carry markup such as bold.
            String profit = model.getProjectedProfit() == null ? "\u2014" : NegativeParenthesesCurrencyFormatter.getFormatter().format(model.getProjectedProfit());
            projectedProfit.setText(Html.fromHtml(String.format(projectedProfit.getContext().getString(R.string.offer_projected_profit), profit)));

            projectedProfit.setVisibility(View.VISIBLE);
        } else {
            projectedProfit.setVisibility(View.GONE);
        }
    }

    public static void bindBuyListIndicator(ImageView image, ListVehicleWrapper model) {
        // The Boolean is unboxed in the else branch only after this null check. An unknown
        // buy-list state hides the icon, just as offer-created and auction vehicles do.
        if (model.isCreatedFromOffer() || model.isInstanceOfAuctionVehicle() || model.getOnActiveBuyList() == null) {
            image.setVisibility(View.GONE);
        } else {
            image.setImageResource(model.getOnActiveBuyList() ? R.drawable.ic_checkmark_circle_hero : R.drawable.ic_add_circle_hero);
            image.setVisibility(View.VISIBLE);
        }
    }

    public static void bindFavoriteIcon(ImageView favoriteIcon, ListVehicleWrapper model) {
        AuctionFavoriteDisposition favoriteDisposition = model.getFavoriteDisposition();
        if (favoriteDisposition != null) {
            favoriteIcon.setVisibility(View.VISIBLE);
            // The null check above keeps the switch from receiving null. NEUTRAL hides the icon
            // even though it was just made visible.
            switch (favoriteDisposition) {
                case LIKE:
                    favoriteIcon.setImageResource(R.drawable.favorite_runlist);
                    break;
                case DISLIKE:
                    favoriteIcon.setImageResource(R.drawable.favorite_runlist_dislike);
                    break;
                case EXPIRED_LIKE:
                    favoriteIcon.setImageResource(R.drawable.favorite_runlist_expired);
                    break;
                case NEUTRAL:
                    favoriteIcon.setVisibility(View.GONE);
                    break;
            }
        } else {
            favoriteIcon.setVisibility(View.GONE);
        }
    }

    public static void bindVehicleInfo(TextView vehicleInfo, ListVehicleWrapper model) {
        StringBuilder sb = new StringBuilder();

        String hyphen = vehicleInfo.getContext().getString(R.string.mdash);
        String odometerString = model.getOdometer() == null ? hyphen : NumberHelper.formatNumber(model.getOdometer());

        // Any unit other than MILES uses the kilometers string, and the unit is lowercased. A null
        // unit gives an empty string, which leaves a double space before the first separator.
        String mileageUnit = model.getMileageUnit() == null ? "" : vehicleInfo.getContext().getString(model.getMileageUnit() == MileageUnit.MILES ? R.string.miles_short : R.string.kilometers).toLowerCase();
        String marketDaysSupply = model.getMarketDaysSupply() == null ? hyphen : String.valueOf(model.getMarketDaysSupply());
        String ecr = model.getEcrGrade() == null ? hyphen : EcrFormatter.getEcrFormatter().format(model.getEcrGrade());

        String driveTain = model.getDriveTrainType();
        Double displacement = model.getEngineDisplacement();
        String transmissionType = model.getTransmissionType();

        // Odometer and CR always appear. Drivetrain, displacement and transmission are added only
        // when non-null, and MDS only for offer-created vehicles. Each piece ends with " | ", so
        // CR closes the line with no trailing separator. For example, with no drivetrain,
        // displacement or transmission and not from an offer, only the odometer part and the CR
        // part remain.
        sb.append(String.format("<b>%s</b> %s | ", odometerString, mileageUnit));
        if (driveTain != null) {
            sb.append(String.format("%s | ", driveTain));
        }
        if (displacement != null) {
            sb.append(String.format("%s | ", VehicleSubtitleLabelsView.DISPLACEMENT_FORMATTER.format(displacement)));
        }
        if (transmissionType != null) {
            sb.append(String.format("%s | ", VehicleSubtitleLabelsView.formatTransmission(transmissionType)));
        }
        if (model.isCreatedFromOffer()) {
            sb.append(String.format("<b>%s</b> MDS | ", marketDaysSupply));
        }

        sb.append(String.format("CR <b>%s</b>", ecr));

        vehicleInfo.setText(Html.fromHtml(sb.toString()));
    }

    public static void bindVehicleTitle(TextView vehicleTitle, ListVehicleWrapper model) {
        // The fallback title joins year, make, model, series and series detail. The year becomes a
        // String, or stays null when absent, so getNonNullCombination can skip it like any other
        // missing part.
        String vt = !TextUtils.isEmpty(model.getVehicleTitle()) ? model.getVehicleTitle() :
                VehicleHelper.getNonNullCombination(
                        ObjectUtils.toString(model.getModelYear(), (String) null),
                        model.getMake(),
                        model.getModel(),
                        model.getSeries(),
                        model.getSeriesDetail()
        );
        if (TextUtils.isEmpty(vt)) {
            // INVISIBLE rather than GONE keeps the title's space in the layout, so the rest of the
            // card does not shift.
            vehicleTitle.setVisibility(View.INVISIBLE);
        } else {
            vehicleTitle.setText(vt);
            vehicleTitle.setVisibility(View.VISIBLE);
        }
    }

    public static void bindSellerInfo(TextView sellerInfo, ListVehicleWrapper model) {
        if (model.isCreatedFromOffer()) {
            sellerInfo.setVisibility(View.GONE);
        } else {
            sellerInfo.setText(model.getSellerName() != null ? model.getSellerName() : sellerInfo.getContext().getString(R.string.seller_unknown));
            // Boolean.TRUE.equals treats a null closed-auction flag as not closed.
            if (Boolean.TRUE.equals(model.getClosedAuction())) {
                sellerInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_lock_alpha, 0, 0, 0);
            } else {
                // The drawable is cleared explicitly, so a recycled view drops the lock icon from
                // a previous closed auction.
                sellerInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            sellerInfo.setVisibility(View.VISIBLE);
        }
    }

    private static boolean showProvisioning(ListVehicleWrapper model) {
        // The enrollment check runs first. If the feature is missing, the model flag is never
        // read.
        return AppFactory.get().provideEnrollment().hasAccess(Feature.STOCKING2_0) && model.isVehicleIsVisible();
    }

    private static String getRunLabel(ListVehicleWrapper model, Context context, boolean isLane) {
        if (isLane) {
            // A null lane falls back to the unknown string. The run number is passed as it is,
            // even when it is null.
            return context.getString(R.string.lane_run_label, model.getLane() != null ? model.getLane() : context.getString(R.string.unknown), model.getRunNumber());
        } else {
            return context.getString(R.string.run_label, model.getRunNumber());
        }
    }
}
