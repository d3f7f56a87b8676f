/*
 * Shortens an Odometer reading to whole thousands with a "k mi" or "k km" suffix. format and parse
 * use this class's own NumberFormatter, and getHint is inherited from the parent.
 */
package com.oblato.vadroid.view.formatters;

import com.oblato.vadroid.model.Odometer;
import com.oblato.vadroid.model.vehicle.MileageUnit;

public class OdometerShortFormatter extends OdometerFormatter
{
    private static OdometerShortFormatter instance = new OdometerShortFormatter();
    /**
     * This instance field hides the parent's static formatter, so format and parse here use this
     * one.
     */
    private NumberFormatter formatter = new NumberFormatter("#,###");
    
    public static OdometerShortFormatter getInstance()
    {
        return instance;
    }
    
    @Override
    public String format(Odometer odo)
    {
        if (odo == null || odo.getOdometer() == null)
        {
            return null;
        }
        String uom = "%sk mi";
        if (odo.getUnit() == MileageUnit.KILOMETERS) {
            uom = "%sk km";
        }
        Integer mileage = odo.getOdometer();
        // round to the nearest thousand
        mileage = (mileage + 500) / 1000;
        return String.format(uom, formatter.format(mileage));
    }
    
    @Override
    public Odometer parse(String str)
    {
        if (str == null)
        {
            return null;
        }

        Odometer o = Odometer.fly(null);
        Number n = formatter.parse(str);
        if (n != null)
        {
            o.setOdometer(n.intValue());
        }
        
        return o;
    }
}
