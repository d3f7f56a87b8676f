/*
 * Formats numbers through a DecimalFormat built from the constructor's pattern and parses text
 * back. Null formats as an empty string, and getHint gives a plain value without the pattern. When
 * the pattern parse fails, a fallback splits at the first '.' and keeps only digits on each side.
 */
package com.oblato.vadroid.view.formatters;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class NumberFormatterBase implements Formatter<Number> {
	private NumberFormat format;

	public NumberFormatterBase(String pattern) {
		format = new DecimalFormat(pattern);
	}

	@Override
	public String format(Number value) {
		if (value == null) {
			return "";
		}

		return format.format(value);
	}

	@Override
	public String getHint(Number value) {
		if (value == null) {
			return "";
		}

		double dval = value.doubleValue();

		// A nonzero remainder mod 1 means a fractional part, so 2.5 gives "2.5" while 3.0 gives
		// "3".
		if (dval % 1 != 0)
		{
			// non-integer - return actual value
			return value.toString();
		}
		
		return Integer.toString((int)dval);
	}

	@Override
	public Number parse(String str) {
		try {
			return format.parse(str);
		} catch (ParseException e) {
			
			// try parsing as a decimal number
			int val = str.indexOf('.');
			String integerPortion = null;
			String decimalPortion = "";
			if (val != -1)
			{
				integerPortion = str.substring(0, val);
				decimalPortion = str.substring(val+1);
			}
			else
			{
				integerPortion = str;
			}
			
			String negativeSign = "-";
			val = str.indexOf(negativeSign);
			if (val != -1)
			{
				// The '-' index is taken from the whole string and then applied to the integer
				// part.
				integerPortion = integerPortion.substring(val);
			}
			else
			{
				negativeSign = "";
			}
			
			// All non-digits go, so "abc.5" becomes "" and "5", and parsing ".5" gives 0.5.
			integerPortion = integerPortion.replaceAll("[^\\d]", "");
			decimalPortion = decimalPortion.replaceAll("[^\\d]", "");
			
			try
			{
				return Double.parseDouble(negativeSign + integerPortion + "." + decimalPortion);
			}
			catch (NumberFormatException e1)
			{
				return null;
			}
		}
	}
}
