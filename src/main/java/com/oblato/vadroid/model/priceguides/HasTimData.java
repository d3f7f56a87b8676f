/*
 * TIM pricing data on top of HasPricingData that describes an offer. It covers the offer's
 * identifiers, text, date, source, status and count, validity with a message, an active flag,
 * whether trims exist, and the average, low and high offer prices.
 */
package com.oblato.vadroid.model.priceguides;

public interface HasTimData extends HasPricingData {

    String getYmmb();

    void setYmmb(String ymmb);

    String getRawOfferId();

    void setRawOfferId(String rawOfferId);

    boolean getHasTrims();

    void setHasTrims(boolean hasTrims);

    String getOffer();

    void setOffer(String offer);

    String getOfferDate();

    void setOfferDate(String offerDate);

    int getOfferCount();

    void setOfferCount(int offerCount);

    String getOfferSource();

    void setOfferSource(String offerSource);

    String getOfferStatus();

    void setOfferStatus(String offerStatus);

    String getValidationMessage();

    void setValidationMessage(String message);

    boolean getIsValid();

    void setIsValid(boolean isValid);

    boolean getActive();

    void setActive(boolean active);

    /**
     * Offer prices here are whole ints, unlike the Double prices elsewhere in the pricing data.
     */
    int getAverageOfferPrice();

    void setAverageOfferPrice(int averageOfferPrice);

    int getLowOfferPrice();

    void setLowOfferPrice(int lowOfferPrice);

    int getHighOfferPrice();

    void setHighOfferPrice(int highOfferPrice);
}
