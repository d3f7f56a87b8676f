/*
 * Values and screens a special finance scenario. getValue takes a percentage of a price-guide
 * value looked up through the PriceGuideManager. isValid checks a Vehicle against optional limits
 * held in the inherited fields: total odometer, mileage per year, excluded makes and maximum age.
 * CREATOR rebuilds an instance from a Parcel through the Parcel constructor.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.appraisal.priceguides.GuidebookContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.gen.appraisals.SpecialFinanceScenarioDC;
import com.oblato.vadroid.model.ExitStrategyValuation;
import com.oblato.vadroid.model.vehicle.Vehicle;

import java.util.Calendar;

public class SpecialFinanceScenario extends SpecialFinanceScenarioDC implements ExitStrategyValuation {

    public static final Parcelable.Creator<SpecialFinanceScenario> CREATOR = new Parcelable.Creator<SpecialFinanceScenario>() {

        @Override
        public SpecialFinanceScenario createFromParcel(Parcel pc) {
            return new SpecialFinanceScenario(pc);
        }

        @Override
        public SpecialFinanceScenario[] newArray(int size) {
            return new SpecialFinanceScenario[size];
        }
    };

    /**
     * Returns null when the percent is missing, when the manager gives no context, or when the
     * context value is null, zero or negative; otherwise it returns the rounded percentage of that
     * value.
     */
    @Override
    public Double getValue(PriceGuideManager manager) {

        // Normal calculation
        Double val = null;
        Double pct = getPercent();

        // This pct can be null!
        if (pct == null) {
            return val;
        }

        PriceGuideContext context = manager.getPriceGuideContext(getPriceGuide());
        Double contextValue = null;

        // Guidebook contexts are read by this scenario's price type and condition, and any other
        // non-null context supplies its single value.
        if (context instanceof GuidebookContext) {
            contextValue = ((GuidebookContext) context).getTotalValue(getPriceType(), getCondition());
        }
        else if (context != null) {
            contextValue = context.getValue();
        }

        if (contextValue != null && contextValue > 0) {
            // Math.round yields a long, cast back to double so the result is a whole amount: a
            // context value of 12,345 at 80 percent gives 9876.0.
            val = (double) Math.round(contextValue * (pct / 100));
        }

        return val;
    }

    public SpecialFinanceScenario() {
        super();
    }

    public SpecialFinanceScenario(Parcel parcel) {
        super(parcel);
    }

    /**
     * Returns whether or not this special finance scenario is valid based on the vehicle's
     * odometer, mileage per year, make and age.
     */
    public boolean isValid(Vehicle vehicle) {

        Integer mileage = vehicle.getOdometer();
        Integer modelYear = vehicle.getModelYear();
        // The current year comes from the device's default calendar, so the per-year and age
        // checks change when the year rolls over.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // With a total limit set, an unknown odometer fails, and so does any reading above the
        // limit; a reading equal to the limit passes.
        if (getMaxOdometerTotal() != null && (mileage == null || getMaxOdometerTotal() < mileage)) {
            return false;
        }

        if (getMaxOdometerPerYear() != null) {

            if (modelYear == null || mileage == null) {
                return false;
            }

            int yearsSinceProd = currentYear - modelYear;

            // A model year equal to or later than the current year leaves zero or fewer years, so
            // the per-year check is skipped instead of dividing by zero.
            if (yearsSinceProd > 0) {

                // Integer division drops the remainder: 45,000 miles over 3 years gives 15,000 per
                // year.
                int milesPerYear = mileage / yearsSinceProd;

                if (getMaxOdometerPerYear() < milesPerYear) {
                    return false;
                }
            }
        }

        String excludedMakes = getExcludedMakes();
        if (excludedMakes != null) {

            // Entries are compared exactly as split, keeping case and any surrounding spaces.
            String[] makes = excludedMakes.split(",");
            for (String make : makes) {
                if (make.equals(vehicle.getMake())) {
                    return false;
                }
            }
        }

        // An unknown max age or model year passes. Otherwise, with a max age of 10, a vehicle
        // exactly 10 model years old passes and one 11 years old fails.
        return getMaxAge() == null || modelYear == null || (currentYear - getMaxAge() <= modelYear);
    }
}
