/*
 * Shows the vehicles of a competitive set response as list rows and keeps them sorted.
 * onCompSetResponse stores the response and calls applySort, which sorts the response's vehicle
 * list in place and notifies the list, so getItem and getView read the vehicles in sorted order.
 * The sort setters re-run the same sort on the stored list. getView reuses rows through a
 * RadarViewCollection kept in each row's tag, and resolves the two text colors on the first bind,
 * then reuses them. Rows whose relation CompetitiveRelationUtil reports as mine get a highlighted
 * background and white text.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.Odometer;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles;
import com.oblato.vadroid.model.competitivesets.FullCompetitiveSetVehicle;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.util.dchelper.CompetitiveRelationUtil;

import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang3.ObjectUtils;

/** A ListAdapter for the comp set radar.
 */
public class CompSetListAdapter extends BaseAdapter {
    /**
     * Null until onCompSetResponse is first called, which makes getCount report zero rows.
     */
    private CompetitiveSetVehicles list;

    /**
     * Holds the nine child views of one inflated row, so getView calls findViewById only when a
     * row is first inflated, not on every rebind.
     */
    public static class RadarViewCollection {
        private ImageView pendingSale;
        private TextView vehicleTitle;
        private TextView vin;
        private TextView odometer;
        private TextView rank;
        private TextView vRank;
        private TextView price;
        private TextView age;
        private TextView distance;

        /**
         * The casts assume the radar_compset_cell layout uses an ImageView for pending_sale and
         * TextViews for the other eight ids.
         */
        public RadarViewCollection(final View itemView) {
            setPendingSale((ImageView) itemView.findViewById(R.id.pending_sale));
            setVehicleTitle((TextView) itemView.findViewById(R.id.vehicle_title));
            setVin((TextView) itemView.findViewById(R.id.vin));
            setOdometer((TextView) itemView.findViewById(R.id.odometer));
            setRank((TextView) itemView.findViewById(R.id.rank));
            setVRank((TextView) itemView.findViewById(R.id.vrank));
            setPrice((TextView) itemView.findViewById(R.id.price));
            setAge((TextView) itemView.findViewById(R.id.age));
            setDistance((TextView) itemView.findViewById(R.id.distance));
        }

        public TextView getVehicleTitle() {
            return vehicleTitle;
        }

        public void setPendingSale(ImageView pendingSale) {
            this.pendingSale = pendingSale;
        }

        public void setVehicleTitle(TextView vehicleTitle) {
            this.vehicleTitle = vehicleTitle;
        }

        public TextView getVin() {
            return vin;
        }

        public void setVin(TextView vin) {
            this.vin = vin;
        }

        public TextView getOdometer() {
            return odometer;
        }

        public void setOdometer(TextView odometer) {
            this.odometer = odometer;
        }

        public TextView getRank() {
            return rank;
        }

        public void setRank(TextView rank) {
            this.rank = rank;
        }

        public TextView getVRank() {
            return vRank;
        }

        public void setVRank(TextView vRank) {
            this.vRank = vRank;
        }

        public ImageView getPendingSale() {
            return pendingSale;
        }

        public TextView getPrice() {
            return price;
        }

        public void setPrice(TextView price) {
            this.price = price;
        }

        public TextView getAge() {
            return age;
        }

        public void setAge(TextView age) {
            this.age = age;
        }

        public TextView getDistance() {
            return distance;
        }

        public void setDistance(TextView distance) {
            this.distance = distance;
        }
    }

    /**
     * Column the rows are ordered by; applySort maps each value, together with SortDir, to one of
     * eight comparators on FullCompetitiveSetVehicle.
     */
    public enum SortField {
        PRICE,
        EFF_PRICE,
        ODOMETER,
        DISTANCE,
    }

    public enum SortDir {
        ASCENDING,
        DESCENDING
    }

// Private data, constants
//---------------------------------------------------------------------------
    private SortField field = SortField.PRICE;
    /**
     * Sort state persists across responses: each onCompSetResponse applies the current field and
     * direction, which start as price ascending.
     */
    private SortDir dir = SortDir.ASCENDING;

    /**
     * -1 marks the colors as not yet resolved; getView fills both on its first call and reuses
     * them for later rows.
     */
    private int defaultListRowSmallTextColor = -1;
    private int mineListRowSmallTextColor = -1;

// Overrides from parent class
//---------------------------------------------------------------------------
    @Override
    public int getCount() {
        // Zero before any response has been stored, so the list shows no rows instead of reading a
        // null response.
        return list != null
            ? list.getVehicles().size()
            : 0;
    }

    @Override
    public FullCompetitiveSetVehicle getItem(final int i) {
        // Reads from the same list that applySort reorders, so position i is the i-th vehicle in
        // the current sort order.
        return list.getVehicles().get(i);
    }

    /** Retrieve the main color for list items.
     *
     *  Resolves the text color of the themed small list row label appearance.
     */
    private int getStyledItemColor(Context context) {
        // Retrieve styled attributes that describe the text appearance
        Resources.Theme theme =  context.getTheme();
        // Two-step lookup: the theme attribute yields a style resource id, and that style is then
        // read for its textColor.
        TypedArray ta = theme.obtainStyledAttributes(new int[] {R.attr.textAppearanceListRowLabelSmall});
        // getResourceId returns 0 when the theme lacks the attribute, and getColor below returns 0
        // when the style has no textColor.
        TypedArray ta2 = theme.obtainStyledAttributes(
                ta.getResourceId(0, 0), //0 is the first ID in attributes.
                new int[]{android.R.attr.textColor});

        // Get styled attributes
        int val = ta2.getColor(0,0);
        // Both arrays are recycled only after the color has been read, because a TypedArray must
        // not be used after recycle.
        ta.recycle();
        ta2.recycle();
        return val;
    }

    /*  Binds one comp set vehicle: pending sale marker, title, vin, odometer,
     *  rank, vRank, price, age and distance. The dealer's own vehicles are
     *  highlighted.
     */
    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        // Holder pattern: a null view means a new row is inflated and its RadarViewCollection
        // stored as the tag, while a recycled view already carries one from its earlier inflation.
        View v = view;
        RadarViewCollection viewCollection;
        FullCompetitiveSetVehicle vehicle = getItem(i);
        LayoutInflater inflater =LayoutInflater.from(viewGroup.getContext());

        // Inflate the view, create the RadarViewCollection for this view and record it
        // as a tag on the view with which to fill it from vehicle
        if (v == null) {

            // attachToRoot is false because the ListView adds the row itself; viewGroup still
            // supplies the layout params.
            v = inflater.inflate(R.layout.radar_compset_cell, viewGroup, false);
            viewCollection = new RadarViewCollection(v);
            v.setTag(viewCollection);

        } else {
            viewCollection = (RadarViewCollection) v.getTag();
        } 

        // Resolve the text colors once and reuse them for later rows
        if (defaultListRowSmallTextColor == -1) {
            // Retrieve the color with which to draw normal list items
            Context ctx = v.getContext();
            // Resolved through the row's context so the themed attribute is read from the theme
            // the row was inflated with.
            defaultListRowSmallTextColor  = getStyledItemColor(ctx);
            mineListRowSmallTextColor = ContextCompat.getColor(ctx,android.R.color.white);
        }

        // Perform data binding
        Resources r = viewGroup.getResources();

        // Chosen once per row so all eight text views share the same color.
        int colorVal;  // cache the color value for the current relation

        // Background and text color are set in both branches because a recycled row may have shown
        // a vehicle of the other kind.
        if (CompetitiveRelationUtil.isMine(vehicle.getRelation())) {
            v.setBackgroundResource(ViewHelper.getThemedResId(viewGroup.getContext(), R.attr.highlightedBackground));

            colorVal = mineListRowSmallTextColor;

        } else {
            v.setBackgroundResource(R.drawable.selectable_section_background);

            colorVal  = defaultListRowSmallTextColor;
        }
            
        // Set the color to the current text color for our values
        viewCollection.getPendingSale().setVisibility(vehicle.getPendingSale() ? View.VISIBLE : View.GONE);
        viewCollection.getVehicleTitle().setText(vehicle.getVehicleTitle());
        viewCollection.getVehicleTitle().setTextColor(colorVal);
        viewCollection.getVin().setText(vehicle.getVin());
        viewCollection.getVin().setTextColor(colorVal);
        viewCollection.getOdometer().setText(NumberHelper.formatOdometer(vehicle));
        // The text is still set when the odometer is null; the view is only hidden.
        viewCollection.getOdometer().setVisibility(vehicle.getOdometer() == null ? View.GONE : View.VISIBLE);
        viewCollection.getOdometer().setTextColor(colorVal);
        // ObjectUtils.toString gives an empty string for null, so a missing rank shows only the
        // label; for example, rank 3 appends "3" to the label.
        viewCollection.getRank().setText(r.getString(R.string.rank_label).concat(ObjectUtils.toString(vehicle.getRank())));
        viewCollection.getRank().setTextColor(colorVal);
        viewCollection.getVRank().setText(r.getString(R.string.vrank_label).concat(ObjectUtils.toString(vehicle.getEffectiveRank())));
        viewCollection.getVRank().setTextColor(colorVal);
        viewCollection.getPrice().setText(NumberHelper.formatCurrency(vehicle.getPrice()));
        viewCollection.getPrice().setTextColor(colorVal);
        // The day count comes before the age label; for example, 45 is followed by the label text.
        viewCollection.getAge().setText(ObjectUtils.toString(vehicle.getDaysInInventory()).concat(r.getString(R.string.age_label)));
        viewCollection.getAge().setTextColor(colorVal);
        // The distance is built with the vehicle's odometer unit through Odometer.fly and shown
        // with the same formatter as the odometer.
        viewCollection.getDistance().setText(NumberHelper.formatOdometer(Odometer.fly(vehicle.getOdometerUom(), vehicle.getDistance())));
        viewCollection.getDistance().setTextColor(colorVal);
        return v;
    }

    @Override
    public long getItemId(final int i) {
        // The position doubles as the id, so ids follow the sort order rather than the vehicle.
        return i;
    }

// Member functions
//---------------------------------------------------------------------------
    public void onCompSetResponse(CompetitiveSetVehicles list)  {
        // Stores the response and sorts it immediately with the current field and direction.
        this.list = list;
        applySort();
    }

// Mutator methods
//---------------------------------------------------------------------------
    public void setSortDir(final SortDir d) {
        // Each setter stores its value and re-sorts at once; if no response has been stored yet,
        // only the setting is kept for the next response.
        dir = d;
        applySort();
    }
    public void setSortField(final SortField f) {
        field = f;
        applySort();
    }

    /** Sorts the vehicles by the current sort field and direction and
     *  refreshes the list.
     */
    public void applySort() {
        // Every SortField value has a case below, so comp stays null only for a value without a
        // case, and then nothing is sorted.
        final boolean desc = dir == SortDir.DESCENDING;
        Comparator<FullCompetitiveSetVehicle> comp = null;

        switch (field) {
            case PRICE:
                comp = desc ? FullCompetitiveSetVehicle.BY_PRICE_DESC : FullCompetitiveSetVehicle.BY_PRICE_ASC;
                break;
            case EFF_PRICE: 
                comp = desc ? FullCompetitiveSetVehicle.BY_EFF_PRICE_DESC : FullCompetitiveSetVehicle.BY_EFF_PRICE_ASC;
                break;
            case ODOMETER: 
                comp= desc ? FullCompetitiveSetVehicle.BY_ODOMETER_DESC : FullCompetitiveSetVehicle.BY_ODOMETER_ASC;
                break;
            case DISTANCE:
                comp = desc ? FullCompetitiveSetVehicle.BY_DISTANCE_DESC : FullCompetitiveSetVehicle.BY_DISTANCE_ASC;
                break;
        }
        if (comp != null && list != null) {
            // Collections.sort is stable, so vehicles that are equal under the new comparator keep
            // their previous relative order; for example, equal prices stay in the order of a
            // prior distance sort.
            Collections.sort(list.getVehicles(), comp);
            // Rows are redrawn only when a sort actually ran.
            notifyDataSetChanged();
        }
    }
}
