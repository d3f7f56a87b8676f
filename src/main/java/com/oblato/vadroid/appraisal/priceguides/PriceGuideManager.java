/*
 * Declares the contract for a component that loads, holds and serializes pricing data for each
 * price guide type, together with the appraisal and enrollment it serves. Loading is reported in
 * two ways: PriceGuideLoadedListener receives a PriceGuideLoadedEvent naming the guide and whether
 * loading succeeded, and Callback receives pricing data after updatePricingData. serialize packs
 * book values and pricing data into one SerializationResult.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.model.appraisals.IsAppraisal;
import com.oblato.vadroid.model.kbbico.KbbIcoOffersListResponse;
import com.oblato.vadroid.model.priceguides.BookValues;
import com.oblato.vadroid.model.priceguides.HasPricingData;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;

public interface PriceGuideManager {
    
    public static interface PriceGuideLoadedListener {
        public void onPriceGuideLoaded(final PriceGuideManager.PriceGuideLoadedEvent evt);
    }
    
    /**
     * Mutable event pairing a success flag with the guide it concerns.
     */
    public static class PriceGuideLoadedEvent {
        
        private boolean isSuccess;
        private PriceGuideType guide;
        
        public PriceGuideLoadedEvent(boolean isSuccess, PriceGuideType guide) {
            super();
            this.isSuccess = isSuccess;
            this.guide = guide;
        }
        public boolean isSuccess() {
            return isSuccess;
        }
        public void setSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
        public PriceGuideType getGuide() {
            return guide;
        }
        public void setGuide(PriceGuideType guide) {
            this.guide = guide;
        }
    }

    /**
     * Pairs the book values and pricing data produced by one serialize call.
     */
    public static class SerializationResult  {
        private BookValues bookValues;
        private PricingData pricingData;

        /**
         * Protected, so only code in this package or subclasses can build one.
         */
        protected SerializationResult(BookValues bookValues, PricingData pricingData) {
            this.bookValues = bookValues;
            this.pricingData = pricingData;
        }
        public BookValues getBookValues() {
            return bookValues;
        }
        
        public PricingData getPricingData() {
            return pricingData;
        }
        
    }
    
    public boolean isLoading();

    /**
     * Per-guide form of the loading check; cancelRequest takes the same guide key.
     */
    public boolean isLoading(PriceGuideType guide);

    public void cancelRequest(PriceGuideType guide);

    public SerializationResult serialize() throws PriceGuideException;

    /**
     * The result is delivered through Callback rather than returned, and failures may surface as
     * PriceGuideException.
     */
    public void updatePricingData(Callback callback, PriceGuideType guideType) throws PriceGuideException;
    
    public PriceGuideContext getPriceGuideContext(PriceGuideType guideType);
    
    public HasPricingData getPricingData(PriceGuideType guideType);
    
    public RankingContext createRankingContext();
    
    public interface Callback {
        /**
         * The parameter is named configurator but typed HasPricingData.
         */
        public void onPricingData(HasPricingData configurator);
    }

    public PriceGuideType getDefaultGuide();

    public void addPriceGuideLoadedListener(PriceGuideLoadedListener listener);

    public PricingConfigurator getConfigurator(PriceGuideType guide);
    
    public KbbIcoOffersListResponse getKbbIcoOffersList();
    
    public void setKbbIcoOffersList(KbbIcoOffersListResponse kbbIcoOffersList);
    
    /**
     * Stores pricing data under a guide type, the same key getPricingData reads.
     */
    public void setPricingData(PriceGuideType guide, HasPricingData pricingData);
    
    public void destroy();

    public IsAppraisal getAppraisal();
    
    public Enrollment getEnrollment();
}
