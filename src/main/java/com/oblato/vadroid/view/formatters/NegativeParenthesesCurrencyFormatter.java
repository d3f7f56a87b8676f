/*
 * Like CurrencyFormatter but wraps negatives in parentheses, so -1234 formats as "(-$1,234)" and
 * 1234 as "$1,234"; getFormatter shares one lazily created instance.
 */
package com.oblato.vadroid.view.formatters;

public class NegativeParenthesesCurrencyFormatter extends NumberFormatterBase
{
    private static NegativeParenthesesCurrencyFormatter formatter;
    
    public static NegativeParenthesesCurrencyFormatter getFormatter()
    {
        if (formatter == null)
        {
            formatter = new NegativeParenthesesCurrencyFormatter();
        }
        
        return formatter;
    }
    
    public NegativeParenthesesCurrencyFormatter()
    {
        super("$#,###;('-'$#,###)");
    }
    
    @Override
    public String getHint(Number value)
    {
        if (value == null)
        {
            return "";
        }
        
        // The hint is the rounded plain number, so 99.5 gives "100".
        long numericValue = Math.round(value.doubleValue());
        
        return Integer.toString((int)numericValue);
    }
}
