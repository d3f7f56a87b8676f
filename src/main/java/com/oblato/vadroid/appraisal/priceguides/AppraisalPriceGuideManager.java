/*
 * Price guide manager bound to one appraisal. The appraisal is stored by init and later combined
 * with the RADAR guide context and the enrollment from the authentication context to build a
 * ranking context.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.net.AuthenticationContext;

public class AppraisalPriceGuideManager extends PriceGuideManagerBase {

    private Appraisal appraisal;

    public AppraisalPriceGuideManager(AuthenticationContext auth) {
        super(auth);
    }
    
    /**
     * Stores the appraisal before delegating to the base init, so createRankingContext can use it
     * afterwards.
     */
    public void init(AppraisalApi api, Appraisal appraisal, PricingData pricingData, boolean hasInternetConnection) throws PriceGuideException {
        this.appraisal = appraisal;
        super.init(api, appraisal, pricingData, hasInternetConnection);
    }
    
    /**
     * Convenience overload that assumes an internet connection is available.
     */
    public void init(AppraisalApi api, Appraisal appraisal, PricingData pricingData) throws PriceGuideException {
        init(api, appraisal, pricingData, true);
    }

    @Override
    public RankingContext createRankingContext() {
        // Casts the RADAR context to RadarContext, so the manager must hold a RADAR context of
        // that type.
        return new AppraisalRankingContext(appraisal,
                                           (RadarContext) getPriceGuideContext(PriceGuideType.RADAR),
                                           auth.getEnrollment());
    }

}
