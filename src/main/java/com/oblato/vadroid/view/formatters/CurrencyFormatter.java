/*
 * Formats whole-dollar amounts with grouping and a leading minus for negatives, so -1234 gives
 * "-$1,234", and hands out one instance that is created on first use.
 */
package com.oblato.vadroid.view.formatters;

public class CurrencyFormatter extends NumberFormatterBase
{
    private static CurrencyFormatter formatter;
    
    public static CurrencyFormatter getFormatter()
    {
        if (formatter == null)
        {
            formatter = new CurrencyFormatter();
        }
        
        return formatter;
    }
    
    public CurrencyFormatter()
    {
        super("$#,###;'-'$#,###");
    }
    
    @Override
    public String getHint(Number value)
    {
        if (value == null)
        {
            return "";
        }
        
        // The hint is the rounded plain number without symbol or separators, so 1234.6 gives
        // "1235".
        long numericValue = Math.round(value.doubleValue());
        
        return Integer.toString((int)numericValue);
    }
}
