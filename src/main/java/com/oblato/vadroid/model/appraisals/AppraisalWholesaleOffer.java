/*
 * Parcelable wholesale offer that acts as an ExitStrategyValuation. Its value and label come from
 * the wholesaler when one is set, and otherwise from the offer's price guide.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.gen.appraisals.AppraisalWholesaleOfferDC;
import com.oblato.vadroid.model.ExitStrategyValuation;
import com.oblato.vadroid.model.priceguides.HasBookValue;

public class AppraisalWholesaleOffer extends AppraisalWholesaleOfferDC implements ExitStrategyValuation {
    public AppraisalWholesaleOffer() {
        super();
    }

    public AppraisalWholesaleOffer(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AppraisalWholesaleOffer> CREATOR = new Parcelable.Creator<AppraisalWholesaleOffer>() {
        public AppraisalWholesaleOffer createFromParcel(Parcel in) {
            return new AppraisalWholesaleOffer(in);
        }

        public AppraisalWholesaleOffer[] newArray(int size) {
            return new AppraisalWholesaleOffer[size];
        }
    };

    /**
     * With a wholesaler, this returns the stored item value unchanged, even if it is null or zero.
     * Otherwise it rounds the guide's book value from guideManager to the nearest whole amount,
     * and a null, zero or negative book value gives null: 12345.6 gives 12346.0, and 0 gives null.
     */
    @Override
    public Double getValue(PriceGuideManager guideManager) {
        if(getWholesaler() != null) {
            return getItemValue();
        }

        // A missing context or book value does not throw; the null is carried forward to the
        // result.
        PriceGuideContext guideContext = guideManager.getPriceGuideContext(getPriceGuide());
        HasBookValue bookValue = guideContext != null ? guideContext.getBookValue() : null;
        Double value = bookValue != null ? bookValue.getValue() : null;
        return (value != null && value > 0) ? Double.valueOf(Math.round(value)) : null;
    }

    /**
     * Makes the same choice as getValue: the wholesaler's name, or else the guide name resolved to
     * text through getString on the object from VaDroid.get().
     */
    @Override
    public String getLabel() {
        if(getWholesaler() != null) {
            return getWholesaler().getName();
        }
        return VaDroid.get().getString(PriceGuideHelper.getGuideName(getPriceGuide()));
    }
}
