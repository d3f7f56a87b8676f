/*
 * Shows an appraisal's exit strategy as a table of figures. newInstance packs the ranking values
 * into a parcelable ExitStrategy stored in the arguments, and onCreate restores that model from
 * saved state or from the arguments. onCreateView then inserts one row per cost below the
 * asking-price row and binds the model's annotated getters to the layout through ViewBinder. The
 * enrollment's rank type, read in onCreate, decides whether the plain or the effective
 * percent-of-market row is hidden. The binder lives only as long as the view and is recycled in
 * onDestroyView.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.ExitStrategyContext;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.appraisal.model.RankType;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.appraisals.AppraisalCost;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.ViewBinder;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

import java.util.List;

public class ExitStrategyFragment extends FragmentBase {
    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.EXIT_STRATEGY";

    /**
     * Bundle key shared by the arguments and the saved instance state, so onCreate reads the model
     * the same way from either source.
     */
    private static final String KEY_DATA = "com.oblato.vadroid.appraisal.fragment.EXIT_STRAT_DATA";
    /**
     * Null only when neither saved state nor arguments held a model; onCreateView then shows the
     * bare layout with no cost rows and nothing bound.
     */
    private ExitStrategy exitStrategy;
    /**
     * Created per view in onCreateView and released in onDestroyView; stays null when there was no
     * model to bind.
     */
    private ViewBinder<ExitStrategy> binder;
    private Enrollment enrollment = AppFactory.get().provideEnrollment();
    /**
     * Read once in onCreate and used in onCreateView to pick which percent row stays visible.
     */
    private RankType defaultRankType;

    private CurrencyFormatter currencyFormatter = new CurrencyFormatter();


    /**
     * A null ranking still yields an empty ExitStrategy with all fields null, so the arguments
     * always hold a model under KEY_DATA.
     */
    public static ExitStrategyFragment newInstance(AppraisalRankingContext appraisalRank) {
        final ExitStrategyFragment frag = new ExitStrategyFragment();

        final Bundle args = new Bundle();
        if (appraisalRank != null) {
            args.putParcelable(KEY_DATA, new ExitStrategy(appraisalRank));
        } else {
            args.putParcelable(KEY_DATA, new ExitStrategy());
        }


        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments, so the model written in
        // onSaveInstanceState is the one restored after recreation.
        if (savedInstanceState != null) {
            exitStrategy = savedInstanceState.getParcelable(KEY_DATA);
        } else {
            if (getArguments() != null) {
                exitStrategy = getArguments().getParcelable(KEY_DATA);
            }
        }
        defaultRankType = RankType.get(enrollment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_DATA, exitStrategy);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.exit_strategy, null);

        if (exitStrategy != null) {
            ViewGroup table = (ViewGroup) root.findViewById(R.id.table);

            // Cost rows go directly after the asking-price row. The index starts one past that
            // row's child index and grows after each insert, so costs keep their list order; e.g.
            // if the asking-price row is child 2, costs A and B land at indexes 3 and 4.
            int offsetIndex = table.indexOfChild(table.findViewById(R.id.asking_price_row)) + 1;
            if (exitStrategy.costs != null) {
                for(AppraisalCost cost : exitStrategy.costs) {
                        View row = createCostRow(cost, table, inflater);
                        table.addView(row, offsetIndex);
                        offsetIndex++;
                }
            }

            // Binding runs after the cost rows are inserted; the @BoundField annotations on the
            // ExitStrategy getters carry the formatter class or format pattern for each value.
            binder = new ViewBinder<>(exitStrategy);
            binder.bind(root);
        }

        // Exactly one percent row is shown: the effective rank type keeps eff_perc_row, and every
        // other rank type keeps perc_row.
        if (defaultRankType == RankType.EFFECTIVE_RANK) {
            root.findViewById(R.id.perc_row).setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.eff_perc_row).setVisibility(View.GONE);
        }

        return root;
    }

    /**
     * Inflates one cost row against the table without attaching it, so the caller chooses where it
     * is inserted.
     */
    private View createCostRow(AppraisalCost cost, ViewGroup group, LayoutInflater inflater) {
        View row = inflater.inflate(R.layout.exit_strategy_cost_item_row, group, false);

        TextView costName = (TextView) row.findViewById(R.id.cost_label);
        costName.setText(cost.getName());

        // The cost goes through NumberHelper.negIf before currency formatting, the same helper the
        // profit objective passes through.
        String costVal = currencyFormatter.format(NumberHelper.negIf(cost.getCost()));
        TextView value = (TextView) row.findViewById(R.id.cost_value);
        value.setText(costVal);

        return row;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binder is null when no model was bound, so the check is needed; clearing it lets a later
        // onCreateView create a fresh one.
        if (binder != null) {
            binder.recycle();
            binder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Parcelable model holding the figures the layout shows. Its getters are the bound values, and
     * any field may be null.
     */
    private static final class ExitStrategy extends ObservableBean implements Parcelable {
        public static Creator<ExitStrategy> CREATOR = new Creator<ExitStrategy>() {
            @Override
            public ExitStrategy createFromParcel(Parcel in) {
                // Reads the fields back in exactly the order writeToParcel writes them, so a
                // change to one order must be matched in the other.
                ExitStrategy model = new ExitStrategy();
                model.averageMarketPrice = (Double) in.readSerializable();
                model.percentOfMarket = (Double) in.readSerializable();
                model.effectivePercentOfMarket = (Double) in.readSerializable();
                model.odometerAdjustment = (Integer) in.readSerializable();
                model.askingPrice = (Double) in.readSerializable();
                model.profitObjective = (Double) in.readSerializable();
                model.appraisedValue = (Double) in.readSerializable();
                // The cost list is read last, after the seven scalar values, using this class's
                // class loader.
                model.costs = ParcelableHelper.readList(ExitStrategy.class.getClassLoader(), in, AppraisalCost.class);
                return model;
            }

            @Override
            public ExitStrategy[] newArray(int size) {
                return new ExitStrategy[size];
            }
        };

        private Double averageMarketPrice;
        private Double percentOfMarket;
        private Double effectivePercentOfMarket;
        private Integer odometerAdjustment;
        private Double askingPrice;
        private Double profitObjective;
        private Double appraisedValue;
        private List<AppraisalCost> costs;


        public ExitStrategy() {
        }

        /**
         * Copies the ranking values. The odometer adjustment is taken from the ranking only under
         * the effective rank type and is 0 otherwise.
         */
        public ExitStrategy(AppraisalRankingContext appraisalRank) {
            boolean adjust = RankType.get(AppFactory.get().provideEnrollment()) == RankType.EFFECTIVE_RANK;
            averageMarketPrice = appraisalRank.getAveragePrice();
            percentOfMarket = appraisalRank.getPerc();
            effectivePercentOfMarket = appraisalRank.getEffectivePerc();
            odometerAdjustment = adjust ? appraisalRank.getRelativeOdometerAdjustment() : Integer.valueOf(0);
            askingPrice = appraisalRank.getPrice();

            ExitStrategyContext stratContext = appraisalRank.getContext();
            // The profit objective goes through negIf before conversion to Double, matching how
            // cost values are treated in createCostRow.
            profitObjective = NumberHelper.convertToDouble(NumberHelper.negIf(stratContext.getProfitObjective()));
            appraisedValue = NumberHelper.convertToDouble(stratContext.getValue());
            costs = stratContext.getCosts();
        }

        @BoundField(formatter = CurrencyFormatter.class)
        public Double getAverageMarketPrice() {
            return averageMarketPrice;
        }

        @BoundField(format = "x #,###%")
        public Double getPercentOfMarket() {
            return percentOfMarket;
        }

        @BoundField(format = "x #,###%")
        public Double getEffectivePercentOfMarket() {
            return effectivePercentOfMarket;
        }

        @BoundField(formatter = CurrencyFormatter.class)
        public Integer getOdometerAdjustment() {
            return odometerAdjustment;
        }

        @BoundField(formatter = CurrencyFormatter.class)
        public Double getAskingPrice() {
            return askingPrice;
        }

        @BoundField(formatter = CurrencyFormatter.class)
        public Double getProfitObjective() {
            return profitObjective;
        }

        @BoundField(formatter = CurrencyFormatter.class)
        public Double getAppraisedValue() {
            return appraisedValue;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as serializable so that an empty strategy (all fields null) can be parcelled.
            dest.writeSerializable(averageMarketPrice);
            dest.writeSerializable(percentOfMarket);
            dest.writeSerializable(effectivePercentOfMarket);
            dest.writeSerializable(odometerAdjustment);
            dest.writeSerializable(askingPrice);
            dest.writeSerializable(profitObjective);
            dest.writeSerializable(appraisedValue);
            // Costs are written after the scalars, in the position createFromParcel expects them.
            ParcelableHelper.writeList(dest, costs);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.exit_strategy;
    }
}
