/*
 * Formats an Odometer reading as a grouped number followed by " km" for kilometres or " miles"
 * otherwise, so 123456 km gives "123,456 km". A missing odometer or reading formats as null.
 * getHint and parse go through the shared NumberFormatter, and getInstance returns one eagerly
 * created instance.
 */
package com.oblato.vadroid.view.formatters;

import com.oblato.vadroid.model.Odometer;
import com.oblato.vadroid.model.vehicle.MileageUnit;

public class OdometerFormatter implements Formatter<Odometer>
{
    private static OdometerFormatter instance = new OdometerFormatter();
    public static NumberFormatter formatter = new NumberFormatter("#,###");
    public static Integer MAX_ALLOWED_MILEAGE = 999998;
    public static Integer MIN_ALLOWED_MILEAGE = 0;
    
    public static OdometerFormatter getInstance()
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
        String uom = "%s miles";
        if (odo.getUnit() == MileageUnit.KILOMETERS) {
            uom = "%s km";
        }
        return String.format(uom, formatter.format(odo.getOdometer()));
    }
    
    @Override
    public String getHint(Odometer value)
    {
        if (value == null)
        {
            return null;
        }
        
        return formatter.getHint(value.getOdometer());
    }
    
    @Override
    public Odometer parse(String str)
    {
        if (str == null)
        {
            return null;
        }

        Odometer o = Odometer.fly(null);
        // The parsed number is cut to an int, so "1,234.9" stores 1234; if nothing parses, the
        // Odometer from Odometer.fly(null) is returned without setOdometer being called.
        Number n = formatter.parse(str);
        if (n != null)
        {
            o.setOdometer(n.intValue());
        }
        
        return o;
    }
}
