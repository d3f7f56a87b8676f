/*
 * Concrete NumberFormatterBase for a DecimalFormat pattern, defaulting to grouped whole numbers;
 * formatCurrency uses a fixed "$#,###" instance, so 1234.6 gives "$1,235" and null gives "".
 */
package com.oblato.vadroid.view.formatters;

public class NumberFormatter extends NumberFormatterBase
{
    private static NumberFormatter currency = new NumberFormatter("$#,###");
    private static NumberFormatter defaultFormatter;
    
    public static NumberFormatter getDefaultFormatter()
    {
        if (defaultFormatter == null)
        {
            defaultFormatter = new NumberFormatter();
        }
        
        return defaultFormatter;
    }
    
    public NumberFormatter()
    {
        this("#,###");
    }
    
    public NumberFormatter(String pattern)
    {
        super(pattern);
    }
    
    public static String formatCurrency(Number number)
    {
    	return currency.format(number);
    }
}
