/*
 * Drives the wholesale exit-strategy screen: it shows an appraisal's wholesale offers as
 * valuations and lets the user pick one as the selected offer. Edits go to the parent fragment for
 * offers with a wholesaler and to the price-guide flow for offers without one. Two listener layers
 * watch each offer's itemValue. The fragment's own listener refreshes the changed offer's row,
 * while WholesaleContext turns changes to the selected offer, or to which offer is selected, into
 * valuation recalculations. The context keeps its own PriceGuideManager reference, which
 * setAppraisalData refreshes before the base class reloads data.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.ExitStrategyContext;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.gen.appraisals.AppraisalWholesaleOfferDC;
import com.oblato.vadroid.model.ExitStrategyValuation;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalWholesaleOffer;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.priceguides.PriceGuideType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class WholesaleStrategyFragment extends ExitStrategyFragmentBase
{

    /**
     * Taken from the parent fragment in onAttach, so this fragment must be nested in a fragment
     * that implements Callbacks.
     */
    private Callbacks callbacks;

    public static WholesaleStrategyFragment newInstance()
    {
        return new WholesaleStrategyFragment();
    }

    public interface Callbacks extends ExitStrategyFragmentBase.Callbacks
    {
        public void onWholesaleOfferSelected(AppraisalWholesaleOffer offer);

        public void onShowAllWholesalers();
    }

    /**
     * Refreshes only the row of the offer whose itemValue changed, rather than rebuilding the
     * whole valuation list.
     */
    private PropertyChangeListener wholesaleOfferListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent event)
        {
            onWholesaleOfferChanged((AppraisalWholesaleOffer) event.getSource());
        }
    };

    @Override
    protected void applyAppraisal(Appraisal appraisal)
    {
        super.applyAppraisal(appraisal);

        updateValuations(appraisal.getWholesaleOffers());

        List<AppraisalWholesaleOffer> offers = appraisal.getWholesaleOffers();
        if (offers != null) {
            for (AppraisalWholesaleOffer offer : offers) {
                // Only offers present in the list when applyAppraisal runs get this listener.
                offer.addPropertyChangeListener("itemValue", wholesaleOfferListener);
            }
        }
    }

    @Override
    public void setAppraisalData(PriceGuideHelper.PriceGuideData data)
    {
        /*
         * Update the wholesale context's price guide manager before
         * super.setAppraisalData runs.
         */
        if (bindingContext.getContext() != null) {
            ((WholesaleContext) bindingContext.getContext()).setPriceGuideManager(data.getPriceGuideManager());
        }

        super.setAppraisalData(data);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The parent fragment, not the activity, must implement Callbacks; a non-matching parent
        // throws ClassCastException here.
        callbacks = (Callbacks) getParentFragment();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Detaches the itemValue listeners from the current offers so they stop updating this
        // fragment's views after the view is gone.
        removeListeners(appraisal);
    }

    @Override
    protected void removeListeners(Appraisal appraisal)
    {
        super.removeListeners(appraisal);

        // Guards the case where no appraisal is set; the super call receives the same possibly
        // null value.
        if (appraisal != null) {
            List<AppraisalWholesaleOffer> offers = appraisal.getWholesaleOffers();
            if (offers != null) {
                for (AppraisalWholesaleOffer offer : offers) {
                    offer.removePropertyChangeListener("itemValue", wholesaleOfferListener);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        View showWholesalers = contentView.findViewById(R.id.wholesalers_button);
        // In read-only mode the wholesalers button is disabled and never gets a click listener.
        if (isReadOnly) {
            showWholesalers.setEnabled(false);
        }
        else {
            showWholesalers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    onWholesalerButtonClicked();
                }
            });
        }

        return contentView;
    }

    private void onWholesalerButtonClicked()
    {
        callbacks.onShowAllWholesalers();
    }

    @Override
    protected void onBooksUpdated(List<PriceGuideType> updatedPriceGuides)
    {
        // Book updates are ignored unless an offer is selected and its price guide is among the
        // updated guides; only then is the strategy recalculated.
        AppraisalWholesaleOfferDC selectedOffer = appraisal.getSelectedWholesaleOffer();
        if (selectedOffer == null || !updatedPriceGuides.contains(selectedOffer.getPriceGuide())) {
            return;
        }

        recalculate();
    }

    @Override
    protected void onEditValuation(ExitStrategyValuation ex)
    {
        AppraisalWholesaleOffer offer = (AppraisalWholesaleOffer) ex;

        // Offers tied to a wholesaler are edited through the parent fragment; offers without one
        // are treated as price-guide valuations and open the flow for their guide.
        if (offer.getWholesaler() != null) {
            callbacks.onWholesaleOfferSelected(offer);
        }
        else {
            onPriceGuideSelected(offer.getPriceGuide(), null);
        }
    }

    @Override
    protected void onValuationChecked(ExitStrategyValuation ex)
    {
        AppraisalWholesaleOffer offer = (AppraisalWholesaleOffer) ex;
        AppraisalWholesaleOffer oldOffer = appraisal.getSelectedWholesaleOffer();

        appraisal.setSelectedWholesaleOffer(offer);
        // The list is rebuilt only when the selection actually changes; ObjectUtils.equals treats
        // two nulls as equal, so checking the already selected offer again does nothing more.
        if (!ObjectUtils.equals(oldOffer, offer)) {
            updateValuations(appraisal.getWholesaleOffers());
        }
    }

    private void onWholesaleOfferChanged(AppraisalWholesaleOffer offer)
    {
        // indexOf matches by equals, so the first equal offer's row is updated; an offer no longer
        // in the list gives -1.
        int index = appraisal.getWholesaleOffers().indexOf(offer);
        updateValuationView(offer, index);
    }

    @Override
    protected ExitStrategyContext createContext(boolean readOnly)
    {
        // Created with the manager current at this moment; setAppraisalData later swaps it on the
        // existing context instead of creating a new one.
        return new WholesaleContext(appraisal, data.getPriceGuideManager(), readOnly);
    }

    @Override
    protected AppraisalExitStrategy getExitStrategy()
    {
        return appraisal != null ? appraisal.getExitStrategy(ExitStrategyType.WHOLESALE) : null;
    }

    /**
     * Binding context whose asking price is derived from the selected wholesale offer rather than
     * stored, and which recalculates valuations when that offer or its value changes.
     */
    public static class WholesaleContext extends ExitStrategyFragmentBase.ValuationExitStrategyContext
    {

        /**
         * Used by getAskingPrice and the selection handler to compute an offer's value;
         * setPriceGuideManager replaces it without recreating the context.
         */
        private PriceGuideManager guideManager;

        public WholesaleContext(Appraisal appraisal, PriceGuideManager guideManager, boolean readOnly)
        {
            super(appraisal, ExitStrategyType.WHOLESALE, readOnly);

            this.guideManager = guideManager;
        }

        protected void setPriceGuideManager(PriceGuideManager guideManager)
        {
            this.guideManager = guideManager;
        }

        @Override
        public Integer getAskingPrice()
        {
            Double selectedWholesalerValue = null;

            AppraisalWholesaleOffer selected = appraisal.getSelectedWholesaleOffer();
            if (selected != null) {
                selectedWholesalerValue = selected.getValue(guideManager);
            }

            // The selected offer's value is rounded to the nearest whole number, e.g. 12499.6
            // becomes 12500; with no selection or no value the result is null.
            return selectedWholesalerValue != null ? (int) Math.round(selectedWholesalerValue) : null;
        }

        @Override
        public void setAskingPrice(Integer price)
        {
            // The asking price follows from the selected offer, so any caller that tries to set it
            // directly fails with this exception.
            throw new UnsupportedOperationException("Asking Price not valid for Wholesale, use appraisal.setWholesaleOffer()");
        }

        @Override
        protected void addListeners()
        {
            super.addListeners();

            List<AppraisalWholesaleOffer> offers = appraisal.getWholesaleOffers();
            if (offers != null) {
                for (AppraisalWholesaleOffer offer : offers) {
                    // Value changes of every current offer reach this context, but propertyChange
                    // acts specially only on the offer whose getIsSelected is true.
                    offer.addPropertyChangeListener("itemValue", this);
                }
            }

            // Also watches which offer is selected, so switching offers recalculates from the new
            // offer's value.
            appraisal.addPropertyChangeListener("selectedWholesaleOffer", this);
        }

        @Override
        protected void removeListeners()
        {
            super.removeListeners();

            List<AppraisalWholesaleOffer> offers = appraisal.getWholesaleOffers();
            if (offers != null) {
                for (AppraisalWholesaleOffer offer : offers) {
                    offer.removePropertyChangeListener("itemValue", this);
                }
            }

            appraisal.removePropertyChangeListener("selectedWholesaleOffer", this);
        }

        public void propertyChange(PropertyChangeEvent event)
        {
            Object source = event.getSource();

            // A value change on an offer that is not selected matches neither special branch and
            // is passed to the base handler.
            if ((source instanceof AppraisalWholesaleOffer) && ((AppraisalWholesaleOffer) source).getIsSelected()) {
                onSelectedWholesalerValueChanged(event);
            }
            else if ((source instanceof Appraisal) && "selectedWholesaleOffer".equals(event.getPropertyName())) {
                onSelectedWholesalerChanged(event);
            }
            else {
                super.propertyChange(event);
            }
        }

        private void onSelectedWholesalerValueChanged(PropertyChangeEvent event)
        {
            // When rounding the new value gives null, nothing is recalculated and the valuation
            // stays as it was.
            Integer newPrice = roundDouble((Double) event.getNewValue());
            if (newPrice == null) {
                return;
            }
            Integer oldPrice = roundDouble((Double) event.getOldValue());

            calculateValuationChange(newPrice, oldPrice);
        }

        private void onSelectedWholesalerChanged(PropertyChangeEvent event)
        {
            AppraisalWholesaleOffer offer = (AppraisalWholesaleOffer) event.getNewValue();
            // Each price is null when its offer is null; both are computed through the same
            // guideManager.
            Integer newPrice = offer != null ? roundDouble(offer.getValue(guideManager)) : null;

            AppraisalWholesaleOffer oldOffer = (AppraisalWholesaleOffer) event.getOldValue();
            Integer oldPrice = oldOffer != null ? roundDouble(oldOffer.getValue(guideManager)) : null;

            // Deselecting, or selecting an offer without a value, clears the profit objective only
            // if the old offer had a price and a valuation value exists, and calculates no change.
            if (newPrice == null) {
                if (oldPrice != null && getValue() != null) {
                    setProfitObjective(null);
                }

                return;
            }

            // For example, switching from an offer worth 9000 to one worth 9500 passes 9500 as the
            // new price and 9000 as the old one.
            calculateValuationChange(newPrice, oldPrice);
        }
    }
}
