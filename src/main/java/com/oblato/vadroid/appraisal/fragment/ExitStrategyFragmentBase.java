package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.ExitStrategyContext;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.gen.priceguides.MessageDC;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.ExitStrategyValuation;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.view.ViewBinder;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the V² tabs whose asking price comes from one chosen valuation (a wholesale offer, a
 * special finance scenario). It lists the valuations with their book values, binds the strategy's
 * value, costs, profit and asking price, and leaves the choice and editing of a valuation to the
 * subclass.
 */
public abstract class ExitStrategyFragmentBase extends FragmentBase implements BooksFragment.PriceGuideLoadedListener {

    public interface Callbacks {
        void onBookSelected(PriceGuideHelper.PriceGuideData priceGuideData, PriceGuideType book, ArrayList<Message> messages);

        void onEditAppraisalCosts(AppraisalExitStrategy exitStrategy, AppraisalCostType costType);

        void onAddPriceGuideListener(BooksFragment.PriceGuideLoadedListener listener);

        void onRemovePriceGuideListener(BooksFragment.PriceGuideLoadedListener listener);
    }

    protected Appraisal appraisal;
    protected PriceGuideHelper.PriceGuideData data;
    protected boolean isReadOnly = true;
    protected final BindingContext bindingContext = new BindingContext();

    private Callbacks baseCallbacks;
    private ViewBinder<BindingContext> binder;
    private ViewGroup valuationList;
    private List<? extends ExitStrategyValuation> valuations;
    private final CurrencyFormatter currencyFormatter = new CurrencyFormatter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseCallbacks = (Callbacks) getParentFragment();
    }

    /**
     * Completed appraisals are read-only. The appraisal is applied at once when the view exists,
     * otherwise when the view is created.
     */
    public void setAppraisalData(PriceGuideHelper.PriceGuideData data) {
        this.data = data;
        Appraisal newAppraisal = data.getAppraisalResponse().getAppraisal();
        isReadOnly = newAppraisal.getStatus() == AppraisalStatus.COMPLETED;
        if (newAppraisal != appraisal) {
            removeListeners(appraisal);
            appraisal = newAppraisal;
            if (getView() != null) {
                applyAppraisal(appraisal);
            }
        } else if (getView() != null) {
            recalculate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.exit_strategy_valuations, container, false);
        valuationList = root.findViewById(R.id.valuation_list);
        root.findViewById(R.id.costs_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppraisalExitStrategy strategy = getExitStrategy();
                if (strategy != null && !isReadOnly) {
                    baseCallbacks.onEditAppraisalCosts(strategy, AppraisalCostType.RECONDITIONING);
                }
            }
        });
        binder = new ViewBinder<>(bindingContext);
        binder.bind(root);
        if (appraisal != null) {
            applyAppraisal(appraisal);
        }
        baseCallbacks.onAddPriceGuideListener(this);
        return root;
    }

    /**
     * A book that loads after the rows were drawn gives its valuation a value: the rows and the
     * asking price are redrawn (the figures are left as they are, as when the appraisal opens).
     */
    @Override
    public void onPriceGuideLoaded(PriceGuideType guideType) {
        if (binder != null) {
            updateValuations(valuations);
            binder.invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        baseCallbacks.onRemovePriceGuideListener(this);
        if (binder != null) {
            binder.recycle();
            binder = null;
        }
        valuationList = null;
    }

    /**
     * Replaces the strategy context with one for this appraisal; subclasses then list their
     * valuations.
     */
    protected void applyAppraisal(Appraisal appraisal) {
        ExitStrategyContext old = bindingContext.getContext();
        if (old != null) {
            old.detach();
        }
        bindingContext.setContext(createContext(isReadOnly));
        if (binder != null) {
            // Costs and a valuation's asking price carry no currency format of their own.
            binder.setFormatter("context.additionalCosts", currencyFormatter);
            binder.setFormatter("context.askingPrice", currencyFormatter);
        }
    }

    protected void removeListeners(Appraisal appraisal) {
        ExitStrategyContext context = bindingContext.getContext();
        if (context != null) {
            context.detach();
            bindingContext.setContext(null);
        }
    }

    /**
     * One row a valuation: a radio button with its label and its value under the current books.
     * A tap selects a valid valuation, a long tap edits it.
     */
    protected void updateValuations(List<? extends ExitStrategyValuation> valuations) {
        this.valuations = valuations;
        if (valuationList == null) {
            return;
        }
        valuationList.removeAllViews();
        if (valuations == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(valuationList.getContext());
        for (int i = 0; i < valuations.size(); i++) {
            View row = inflater.inflate(R.layout.exit_strategy_valuation_row, valuationList, false);
            valuationList.addView(row);
            updateValuationView(valuations.get(i), i);
        }
    }

    protected void updateValuationView(final ExitStrategyValuation valuation, int index) {
        if (valuationList == null || index < 0 || index >= valuationList.getChildCount()) {
            return;
        }
        View row = valuationList.getChildAt(index);
        RadioButton label = row.findViewById(R.id.valuation_label);
        TextView value = row.findViewById(R.id.valuation_value);
        label.setText(valuation.getLabel());
        label.setChecked(valuation.getIsSelected());
        boolean valid = isValid(valuation);
        label.setEnabled(!isReadOnly && valid);
        Double amount = data != null ? valuation.getValue(data.getPriceGuideManager()) : null;
        value.setText(amount != null ? currencyFormatter.format(amount) : getString(R.string.appraisal_na));
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onValuationChecked(valuation);
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onEditValuation(valuation);
                return true;
            }
        });
        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditValuation(valuation);
            }
        });
    }

    /**
     * A valuation can be chosen only when the books give it a value.
     */
    protected boolean isValid(ExitStrategyValuation valuation) {
        return data != null && valuation.getValue(data.getPriceGuideManager()) != null;
    }

    /**
     * Re-derives the asking price from the chosen valuation after the books changed, and redraws
     * the rows.
     */
    protected void recalculate() {
        ExitStrategyContext context = bindingContext.getContext();
        if (context instanceof ValuationExitStrategyContext) {
            ((ValuationExitStrategyContext) context).recalculate();
        }
        updateValuations(valuations);
        if (binder != null) {
            binder.invalidate();
        }
    }

    /**
     * Opens a price guide for the valuation, with any messages to show on top of it.
     */
    protected void onPriceGuideSelected(PriceGuideType priceGuide, List<? extends MessageDC> messages) {
        ArrayList<Message> guideMessages = new ArrayList<>();
        if (messages != null) {
            for (MessageDC message : messages) {
                guideMessages.add((Message) message);
            }
        }
        baseCallbacks.onBookSelected(data, priceGuide, guideMessages);
    }

    protected abstract void onBooksUpdated(List<PriceGuideType> updatedPriceGuides);

    protected abstract void onEditValuation(ExitStrategyValuation valuation);

    protected abstract void onValuationChecked(ExitStrategyValuation valuation);

    protected abstract ExitStrategyContext createContext(boolean readOnly);

    protected abstract AppraisalExitStrategy getExitStrategy();

    /**
     * Holds the current strategy context; the layout binds "context.value", "context.profitObjective",
     * "context.additionalCosts" and "context.askingPrice".
     */
    public static class BindingContext extends ObservableBean {
        private ExitStrategyContext context;

        public ExitStrategyContext getContext() {
            return context;
        }

        public void setContext(ExitStrategyContext context) {
            ExitStrategyContext old = this.context;
            this.context = context;
            firePropertyChange("context", old, context);
        }
    }

    /**
     * Strategy context whose asking price is the chosen valuation's value: when that price moves,
     * the profit objective takes the difference (or, with no value yet, the appraised value does).
     */
    public abstract static class ValuationExitStrategyContext extends ExitStrategyContext {
        protected final boolean readOnly;

        public ValuationExitStrategyContext(Appraisal appraisal, ExitStrategyType type, boolean readOnly) {
            super(appraisal, type, true);
            this.readOnly = readOnly;
        }

        protected void calculateValuationChange(Integer newPrice, Integer oldPrice) {
            if (getValue() != null) {
                setStrategyProfitObjective(NumberHelper.subIf(newPrice, getValue(), getAdditionalCosts()));
            } else if (getProfitObjective() != null) {
                setAppraisedValue(NumberHelper.subIf(newPrice, getProfitObjective(), getAdditionalCosts()));
            }
            firePropertyChange("askingPrice", oldPrice, newPrice);
        }

        public void recalculate() {
            Integer price = getAskingPrice();
            if (price != null) {
                calculateValuationChange(price, null);
            }
        }
    }
}
