/*
 * Shows any object through toString, or "" for null; parse only tells blank from non-blank text,
 * giving null or a new plain Object.
 */
package com.oblato.vadroid.view.formatters;

public class NullFormatter implements Formatter<Object>
{
	private NullFormatter()
	{
	}
	
	@Override
	public String format(Object value)
	{
		if (value == null)
		{
			return "";
		}
		
		return value.toString();
	}
	
	@Override
	public Object parse(String str)
	{
		if (str == null || str.trim().equals(""))
		{
			return null;
		}
		
		return new Object();
	}

    @Override
    public String getHint(Object value)
    {
        return null;
    }
}
