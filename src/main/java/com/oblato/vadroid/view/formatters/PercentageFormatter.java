/*
 * Shows a fraction as a whole percent and reads percent text back as a fraction. format multiplies
 * by 100, rounds and appends a literal '%'. getHint multiplies by 100 and truncates. parse keeps
 * only the digits and divides by 100. getFormatter creates one shared instance on first call and
 * returns it afterwards.
 */
package com.oblato.vadroid.view.formatters;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PercentageFormatter implements Formatter<Number>
{
    /**
     * The quoted '%' is a literal suffix, so the pattern does not scale the value again.
     */
    private static final NumberFormat FORMAT = new DecimalFormat("###'%'");
    
    private static PercentageFormatter formatter = null;
    
    public static PercentageFormatter getFormatter()
    {
        if (formatter == null)
        {
            formatter = new PercentageFormatter();
        }
        
        return formatter;
    }
    
    private static String normalizeString(String str)
    {
        if (str == null)
        {
            return null;
        }
        
        // The sign and decimal point are dropped with the other non-digits, so "-12.5%" becomes
        // "125".
        String numeric = str.replaceAll("[^0-9]", "");
        
        if ("".equals(numeric))
        {
            return null;
        }
        
        return numeric;
    }
    
    @Override
    public String format(Number val)
    {
        if (val == null)
        {
            return null;
        }
        
        Double dval = val.doubleValue();
        double adjustedVal = dval * 100;
        
        // Rounds half up, so 0.125 becomes 12.5, then 13, then "13%".
        long rounded = Math.round(adjustedVal);
        return FORMAT.format(rounded);
    }
    
    @Override
    public String getHint(Number val)
    {
        if (val == null)
        {
            return "";
        }
        
        double adjustedVal = val.doubleValue() * 100;
        
        // The cast truncates instead of rounding, so 0.129 gives "12".
        int valAsInt = (int)adjustedVal;
        
        return Integer.toString(valAsInt);
    }

    @Override
    public Number parse(String str)
    {
        String numeric = normalizeString(str);
        
        if (numeric == null)
        {
            return null;
        }
        
        Double val = Double.valueOf(numeric);
        
        // Turns the percent back into a fraction, so "45%" becomes 45, then 0.45.
        double adjustedVal = val / 100;
        return adjustedVal;
    }
}
