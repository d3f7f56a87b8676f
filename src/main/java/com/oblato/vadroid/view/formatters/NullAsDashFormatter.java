/*
 * Shows grouped whole numbers and uses an em dash for a missing value, while parse turns the dash,
 * blank text or unreadable text back into null. It formats and parses with its own DecimalFormat,
 * which uses the same pattern it passes to the base class.
 */
package com.oblato.vadroid.view.formatters;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class NullAsDashFormatter extends NumberFormatterBase
{
	public static final String MDASH = "\u2014";
    private static final String FORMAT_STR = "#,###";
    
    private static final NumberFormat FORMAT = new DecimalFormat(FORMAT_STR);
    
    public NullAsDashFormatter()
    {
        super(FORMAT_STR);
    }
    
    @Override
    public String format(Number val)
    {
        if (val == null)
        {
            return MDASH;
        }
        
        // Fractions are rounded half-even, so 1234.5 gives "1,234".
        return FORMAT.format(val);
    }
    
    @Override
    public String getHint(Number val)
    {
        if (val == null)
        {
            return "";
        }
        
        // intValue drops the fraction, so 12.7 gives the hint "12".
        return Integer.toString(val.intValue());
    }
    
    @Override
    public Number parse(String str)
    {
        if (str == null || "".equals(str.trim()) || MDASH.equals(str))
        {
            return null;
        }
        
        try
        {
            return FORMAT.parse(str);
        }
        catch (ParseException e)
        {
            return null;
        }
    }
}
