/*
 * Lazily builds one shared NumberFormatter with at most one fraction digit and no grouping, so
 * 12.34 shows as "12.3".
 */
package com.oblato.vadroid.view.formatters;

public class EcrFormatter
{
    private static NumberFormatter ecrFormatter;
    
    public static NumberFormatter getEcrFormatter()
    {
        if (ecrFormatter == null)
        {
            ecrFormatter = new NumberFormatter("#.#");
        }
        
        return ecrFormatter;
    }
}
