/*
 * Shows a book table whose odometer adjustment row also includes the guide's other adjustments.
 * For that row the breakout adds the base value to the sum of the other adjustments that match the
 * breakout's price type and the column's condition. These are read from the guidebook context's
 * pricing data, but only when that data is ManheimPricingData. All other rows, and contexts
 * without such data, keep the base value.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;

import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.model.priceguides.HasManheimData;
import com.oblato.vadroid.model.priceguides.ManheimPricingAdjustment;
import com.oblato.vadroid.model.priceguides.ManheimPricingData;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.view.VaTableAdapter;

import java.util.List;

public class ManheimBookTableAdapter extends BookTableAdapter {

    public ManheimBookTableAdapter(Context context, PricingConfigurator configurator, String bookId) {
        super(context, configurator, bookId);
    }

    @Override
    protected VaTableAdapter getPriceTypeDataAdapter(int row) {
        PricingType type = getPricingType(row);
        return new ManheimBreakoutAdapter(type, row);
    }

    protected class ManheimBreakoutAdapter extends BookBreakoutAdapter {

        public ManheimBreakoutAdapter(PricingType type, int row) {
            super(type, row);
        }

        @Override
        protected Double getCellValue(BookBreakoutRow boRow, PriceGuideCondition column) {
            Double value = super.getCellValue(boRow, column);
            // Only the odometer adjustment row is changed; every other row keeps the base value.
            switch (boRow) {
                case ODOMETER_ADJUSTMENT:
                    value += getOtherAdjustments(column);
                    break;
            }
            return value;
        }

        private Double getOtherAdjustments(PriceGuideCondition column) {
            HasManheimData pricingData = null;

            if (gbc.getPricingData() != null) {
                // The pricing data is cast to HasManheimData before its concrete type is checked.
                pricingData = (HasManheimData) gbc.getPricingData();
            }

            // Only ManheimPricingData carries other adjustments, so any other data contributes 0.
            if (pricingData == null || !(pricingData instanceof ManheimPricingData)) {
                return Double.valueOf(0.0);  //No Manheim pricing data to work with
            }

            List<ManheimPricingAdjustment> otherAdjustments = ((ManheimPricingData) pricingData).getOtherAdjustments();
            //Sum up the other adjustments so they are included with the odometer adjustment
            if (CollectionHelper.isEmpty(otherAdjustments)) {
                return Double.valueOf(0.0);  //No other adjustments to work with
            }
            double odometerAdjustments = 0.0;
            // For example, adjustments (this type, column condition, -100), (this type, column
            // condition, -50) and (this type, another condition, -30) sum to -150.
            for (ManheimPricingAdjustment adjustment : otherAdjustments) {
                if (this.type == adjustment.getPriceType()) {
                    if (adjustment.getCondition() == column) {
                        odometerAdjustments += adjustment.getAdjustment();
                    }
                }
            }

            return Double.valueOf(odometerAdjustments);
        }

    }
}
