/*
 * Shows a positive count as "N Photos" and anything else as "", and parse reads the number before
 * the first space.
 */
package com.oblato.vadroid.view.formatters;

public class PhotoCountFormatter implements Formatter<Integer>
{
    
    @Override
    public String format(Integer value)
    {
        if (value.intValue() > 0)
        {
            return value + " Photos";
            
        }
        return "";
    }
    
    @Override
    public Integer parse(String str)
    {
        int firstSpace = str.indexOf(' ');
        if (firstSpace >= 0)
        {
            // "3 Photos" gives 3; text without a space gives null.
            return Integer.parseInt(str.substring(0, firstSpace));
        }
        return null;
    }

    @Override
    public String getHint(Integer value)
    {
        return null;
    }
}
