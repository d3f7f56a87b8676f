/*
 * Adapts inventory vehicles into list rows, with subclasses supplying the items through getItem
 * and the row count that BaseAdapter requires. getView reuses a recycled row when it gets one.
 * Otherwise newView inflates the cell, caches its child views in a VehicleHolder stored as the
 * row's tag, and lets initView hide the rank columns. bindView then reads that tag and fills every
 * field for the vehicle at the position. Feature and setting flags read from the enrollment at
 * construction decide which optional parts appear: day supply, provision grade, rank columns and
 * the recall badge.
 */
package com.oblato.vadroid.inventory.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.inventory.InventoryVehicle;
import com.oblato.vadroid.model.inventory.RecallStatus;
import com.oblato.vadroid.model.radar.RankingType;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.VehicleHelper;
import com.oblato.vadroid.view.ImageDownloaderView;
import com.oblato.vadroid.view.ProvisionGradeView;

import org.apache.commons.lang3.ObjectUtils;

public abstract class InventoryListAdapterBase extends BaseAdapter {

    private Context context;
    private final ImageApi imageApi;
    private boolean hasRadarDS;
    private boolean hasStocking20;
    private boolean hasRadarRankVehicles;
    private boolean hasRecall;

    /**
     * Each flag is read once here, so an existing adapter keeps the flags it was built with even
     * if the enrollment's access changes later.
     */
    public InventoryListAdapterBase(Context context, Enrollment enrollment, ImageApi imageApi) {
        this.context = context;
        this.imageApi = imageApi;
        hasRadarDS = enrollment.hasAccess(Feature.RADAR_DAY_SUPPLY);
        hasStocking20 = enrollment.hasAccess(Feature.STOCKING2_0);
        hasRadarRankVehicles = enrollment.hasAccess(Feature.RADAR_RANK_VEHICLES);
        // entity setting 652 enables the recall indicator
        hasRecall = enrollment.getEntitySettings().getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY);
    }

    /**
     * Caches the row's child views so each bind reuses the lookups made once in newView instead of
     * searching the view tree again.
     */
    private class VehicleHolder {
        public ImageDownloaderView photo;
        public TextView vehicleTitle;
        public TextView stockNo;
        public TextView age;
        public TextView price;
        public TextView odometer;
        // PTM/CTM label
        public TextView percentOfMarketLabel;
        public TextView costToMarketLabel;
        //PTM and CTM value
        public TextView percentOfMarket;
        public TextView costToMarket;
        public TextView rank;
        public TextView effectiveRank;
        public TextView marketDaySupply;
        public ProvisionGradeView grade;
        public TextView tagCount;
        public TextView recallIcon;
        public View tagsTaskContainer;
    }

    /**
     * Joins the rank and the competitive set size with a slash, printing "-" for either part that
     * is null: rank 3 of 12 gives "3/12", and a missing rank gives "-/12".
     */
    private static String formatRankField(InventoryVehicle vehicle) {
        return ObjectUtils.toString(vehicle.getRank(), "-") + "/" +
                ObjectUtils.toString(vehicle.getCompetitiveSetSize(), "-");
    }

    /**
     * Same format as formatRankField but with the effective rank, so effective rank 5 of 12 gives
     * "5/12".
     */
    private static String formatEffectiveRankField(InventoryVehicle vehicle) {
        return ObjectUtils.toString(vehicle.getEffectiveRank(), "-") + "/" +
                ObjectUtils.toString(vehicle.getCompetitiveSetSize(), "-");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;

        // A null convertView means no recycled row is available, so a new one is inflated with its
        // holder; a recycled row already carries the holder from its earlier newView.
        if (convertView == null) {
            view = newView(parent);
        } else {
            view = convertView;
        }

        bindView(view, context, position);

        return view;
    }

    public View newView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because the list attaches the returned row itself.
        final View view = inflater.inflate(R.layout.inventory_list_cell, parent, false);

        final VehicleHolder view_holder = new VehicleHolder();

        view_holder.photo = (ImageDownloaderView) view.findViewById(R.id.inventory_photo);
        view_holder.vehicleTitle = (TextView) view.findViewById(R.id.vehicle_title);
        view_holder.stockNo = (TextView) view.findViewById(R.id.inventory_stock_no);
        view_holder.age = (TextView) view.findViewById(R.id.inventory_age);
        view_holder.price = (TextView) view.findViewById(R.id.inventory_price);
        view_holder.odometer = (TextView) view.findViewById(R.id.inventory_odometer);
        // PTM/CTM labels
        view_holder.percentOfMarketLabel = (TextView) view.findViewById(R.id.inventory_ptm_label);
        view_holder.costToMarketLabel = (TextView) view.findViewById(R.id.inventory_ctm_label);
        //PTM/CTM values
        view_holder.percentOfMarket = (TextView) view.findViewById(R.id.inventory_ptm_values);
        view_holder.costToMarket = (TextView) view.findViewById(R.id.inventory_ctm_values);
        view_holder.rank = (TextView) view.findViewById(R.id.inventory_rank_values);
        view_holder.effectiveRank = (TextView) view.findViewById(R.id.inventory_vrank_values);
        view_holder.marketDaySupply = (TextView) view.findViewById(R.id.inventory_lmds);
        view_holder.grade = (ProvisionGradeView) view.findViewById(R.id.provision_grade);
        view_holder.tagCount = (TextView) view.findViewById(R.id.tag_count);
        view_holder.recallIcon = (TextView) view.findViewById(R.id.recall_icon);
        view_holder.tagsTaskContainer = view.findViewById(R.id.task_tag_layout);

        // The holder must be the tag before initView and bindView run, since both read it back
        // with getTag and cast it.
        view.setTag(view_holder);

        initView(view);

        return view;
    }

    public void initView(View view) {
        // When the rank feature is off, this hides the rank columns, day supply and age once per
        // inflated row; bindView never touches the column containers, so they stay hidden when the
        // row is reused.
        if (!hasRadarRankVehicles) {
            view.findViewById(R.id.right_col_labels).setVisibility(View.GONE);
            view.findViewById(R.id.right_col_values).setVisibility(View.GONE);
            VehicleHolder holder = (VehicleHolder) view.getTag();
            holder.marketDaySupply.setVisibility(View.GONE);
            holder.age.setVisibility(View.GONE);
        }
    }

    public void bindView(View view, Context context, int position) {
        VehicleHolder holder = (VehicleHolder) view.getTag();

        // vehicle
        InventoryVehicle vehicle = getItem(position);

        // image
        holder.photo.setApi(this.imageApi);
        // With at least one image, the first image (index 0) of the vehicle's image set is
        // requested by vehicle id and set hash; with none, setImageSet is called with no
        // arguments.
        if (vehicle.getImageCount() > 0) {
            Image image = new Image("");
            image.setIndex(0);
            image.setImageSetHash(vehicle.getImageSetHash());
            holder.photo.setImage(vehicle.getId(), ImageType.INVENTORY_IMAGE, image);
        } else {
            holder.photo.setImageSet();
        }

        // vehicle title
        String vehicleTitle = !TextUtils.isEmpty(vehicle.getVehicleTitle()) ? vehicle.getVehicleTitle() : VehicleHelper.formatVehicleTitle(vehicle, context);
        // TextUtils.isEmpty covers both null and empty, so either falls back to the title
        // VehicleHelper builds; the result is parsed as HTML, so markup in the title is rendered
        // rather than shown as text.
        holder.vehicleTitle.setText(Html.fromHtml(vehicleTitle));

        // stock number
        String stockNum = VehicleHelper.formatVehicleDetails(context.getString(R.string.stk_label), vehicle.getStockNumber());
        holder.stockNo.setText(Html.fromHtml(stockNum));

        // days in stock
        String daysInInventory = ObjectUtils.toString(vehicle.getDaysInInventory(), "");
        // A null days-in-inventory becomes an empty string before formatting, so the age label
        // appears with no number.
        String age = VehicleHelper.formatVehicleDetails(context.getString(R.string.age), daysInInventory);
        holder.age.setText(Html.fromHtml(age));

        // odometer
        if (vehicle.getOdometer() != null) {
            holder.odometer.setText(NumberHelper.formatOdometer(vehicle));
        } else {
            // A null odometer shows the missing-odometer string instead of being passed to the
            // formatter.
            holder.odometer.setText(context.getString(R.string.missing_odometer));
        }
        // PTM/CTM labels
        holder.percentOfMarketLabel.setText(vehicle.getPriceToMarketRankingType() == RankingType.RANK ? "PTM:" : "Adj PTM:");
        // Only RankingType.RANK gets the plain label; every other value, null included, gets the
        // "Adj" label, for price-to-market and cost-to-market alike.
        holder.costToMarketLabel.setText(vehicle.getCostToMarketRankingType() == RankingType.RANK ? "CTM:" : "Adj CTM:");

        //PTM/CTM values
        holder.percentOfMarket.setText(NumberHelper.formatPercentage(vehicle.getDefaultPercentOfMarket(), "—", true));
        holder.costToMarket.setText(NumberHelper.formatPercentage(vehicle.getDefaultCostToMarket(), "—", true));
        holder.rank.setText(formatRankField(vehicle));
        holder.effectiveRank.setText(formatEffectiveRankField(vehicle));
        holder.marketDaySupply.setText(ObjectUtils.toString(vehicle.getExactDaySupply(), "—"));

        // A null exact day supply shows an em dash after the like-mine label.
        String marketDS = ObjectUtils.toString(vehicle.getExactDaySupply(), "—");
        String marketDaysupply = VehicleHelper.formatVehicleDetails(context.getString(R.string.like_mine_ds), marketDS    );
        holder.marketDaySupply.setText(Html.fromHtml(marketDaysupply));

        // Day supply visibility is set on every bind from the day-supply feature flag.
        holder.marketDaySupply.setVisibility(hasRadarDS ? View.VISIBLE : View.GONE);

        // on target
        Drawable icon = ObjectUtils.defaultIfNull(vehicle.getOnTarget(), false) ?
                ContextCompat.getDrawable(context, R.drawable.bucket_none_small) :
                ContextCompat.getDrawable(context, R.drawable.bucket_warning_small);
        // A null on-target value counts as false and shows the warning bucket; only an explicit
        // true shows the neutral bucket. The icon goes in the right-hand drawable slot.
        holder.percentOfMarket.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);

        // ranking bucket icon
        holder.rank.getCompoundDrawables()[2].setLevel(ObjectUtils.defaultIfNull(vehicle.getRankingBucketId(), 7));
        // Index 2 of getCompoundDrawables is the right drawable, which the layout must supply for
        // both rank views. Its level comes from the ranking bucket id, or 7 when the id is null,
        // for both rank and effective rank.
        holder.effectiveRank.getCompoundDrawables()[2].setLevel(ObjectUtils.defaultIfNull(vehicle.getEffectiveRankingBucketId(), 7));

        //list price
        String listPrice = NumberHelper.formatCurrency(vehicle.getListPrice());

        //set color based on whether this is a pending price
        if (vehicle.getPendingPrice() != null) {
            // A non-null pending price marks the list price: the text takes the pending color and
            // gains a trailing '*', so a formatted price P shows as P*. The amount shown is still
            // the list price, not the pending one.
            holder.price.setTextColor(ContextCompat.getColor(context, R.color.pendingprice));
            listPrice = listPrice + '*';
        } else {
            holder.price.setTextColor(ContextCompat.getColor(context, R.color.listprice));
        }

        holder.price.setText(listPrice);

        //provisional grade for stocking 2.0
        ProvisionGrade provisionGrade = vehicle.getProvisionGrade();

        // The grade shows only when a grade exists, the Stocking 2.0 feature is on and the vehicle
        // is not new; otherwise the view is hidden.
        if(provisionGrade != null && hasStocking20 && !vehicle.getIsNew()) {
            holder.grade.setProvisionGrade(provisionGrade);
        } else {
            holder.grade.setVisibility(View.GONE);
        }

        int tagCount = vehicle.getTagCount();
        // A zero count hides the badge; any other count is shown as its number.
        holder.tagCount.setVisibility(tagCount == 0 ? View.GONE: View.VISIBLE);
        holder.tagCount.setText(String.valueOf(tagCount));

        RecallStatus recallStatus = vehicle.getRecall();
        // The recall badge needs the recall setting, a status other than NONE and a vehicle that
        // is not new.
        boolean showRecallIcon = hasRecall && recallStatus != RecallStatus.NONE && !vehicle.getIsNew();
        if(showRecallIcon) {
            holder.recallIcon.setVisibility(View.VISIBLE);
            // mutate() gives this row its own copy of the background drawable, so recoloring it
            // does not change other views sharing the same drawable state; the cast requires the
            // recall_icon background to be a GradientDrawable.
            GradientDrawable background = (GradientDrawable) holder.recallIcon.getBackground().mutate();
            // Only OPEN and CLOSED recolor the badge; any other status keeps whatever colors the
            // view already had.
            switch(recallStatus) {
                case OPEN: {
                    // An open recall on a vehicle excluded from counts gets the flamingo
                    // background with white text; any other open recall gets the wren background
                    // with vireo text.
                    if(vehicle.getExcludeFromCounts()){
                        background.setColor(ContextCompat.getColor(context, R.color.flamingo_600));
                        holder.recallIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }else{
                        background.setColor(ContextCompat.getColor(context, R.color.wren_400));
                        holder.recallIcon.setTextColor(ContextCompat.getColor(context, R.color.vireo_800));
                    }
                    break;
                }
                case CLOSED: {
                    background.setColor(ContextCompat.getColor(context, R.color.vireo_400));
                    holder.recallIcon.setTextColor(ContextCompat.getColor(context, R.color.vireo_700));
                    break;
                }
            }
        } else{
            holder.recallIcon.setVisibility(View.GONE);
        }

        // The container for tags and the recall badge shows if either has something to display,
        // and hides when both are empty.
        boolean showTags = vehicle.getTagCount() > 0 || showRecallIcon;
        holder.tagsTaskContainer.setVisibility(showTags ? View.VISIBLE: View.GONE);

        // A clickable row consumes its own touches, so keeping it unclickable leaves click
        // handling to the list's item listener.
        view.setClickable(false);
    }

    /**
     * Subclasses supply the vehicle for a position, and bindView calls this for each row it fills.
     */
    @Override
    public abstract InventoryVehicle getItem(int position);

    /**
     * The position doubles as the id, so ids follow list order rather than identifying a vehicle
     * across data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
