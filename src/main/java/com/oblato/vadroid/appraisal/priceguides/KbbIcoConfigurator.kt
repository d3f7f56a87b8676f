/*
 * Supplies instant-offer data to KbbIcoTableAdapter by reading fields from the context's pricing
 * data, cast to TimPricingData, and turns the offer into the context's numeric value. The table
 * gets every row once isComplete holds and none before that, and every row has two columns.
 * recalculateBookValue makes sure a book value object exists before it stores the offer as a
 * double, using 0.0 when there is no offer.
 */
package com.oblato.vadroid.appraisal.priceguides

import com.google.common.collect.Maps
import com.oblato.vadroid.appraisal.KbbIcoTableAdapter
import com.oblato.vadroid.model.priceguides.StandardBookValue
import com.oblato.vadroid.model.priceguides.TimPricingData

class KbbIcoConfigurator(private val context: TimContext) : PricingConfigurator(context), KbbIcoTableAdapter.KbbIcoCallbacks {

    override fun getColumnCount(column: Int): Int {
        return 2
    }

    override fun getOfferPrice(): String? {
        // The cast throws ClassCastException unless pricingData is a TimPricingData; the other
        // getters rely on this too.
        val pricing = getContext().pricingData as TimPricingData
        return pricing.offer
    }

    override fun getOfferDate(): String? {
        val pricing = getContext().pricingData as TimPricingData
        return pricing.offerDate
    }

    override fun getOfferStatus(): String? {
        val pricing = getContext().pricingData as TimPricingData
        return pricing.offerStatus
    }

    override fun getOfferSource(): String? {
        val pricing = getContext().pricingData as TimPricingData
        return pricing.offerSource
    }

    override fun getRowCount(): Int {
        return if (isComplete) KbbIcoTableAdapter.KbbIcoTableRows.values().size else 0
    }

    @Throws(PriceGuideException::class)
    override fun recalculateBookValue() {
        // Checks the context type before the cast below, so a wrong context type raises
        // PriceGuideException instead.
        if (getContext() == null || getContext() !is TimContext) {
            throw PriceGuideException("Unable to recalculate KbbIco value")
        }

        val price = (getContext().pricingData as TimPricingData).offer

        // Creates a book value with an empty vendor map only when none exists, so an existing one
        // is kept.
        if (this.context.bookValue == null) {
            this.context.bookValue = StandardBookValue().apply {
                vendorData = Maps.newHashMap()
            }
        }

        this.context.value = if (price != null) price.toDouble() else 0.0
    }
}
