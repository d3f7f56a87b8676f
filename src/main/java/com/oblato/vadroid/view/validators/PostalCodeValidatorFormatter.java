/*
 * Normalizes and checks US and Canadian postal codes. format removes spaces and uppercases the
 * text, and validate applies format before trying both patterns, so "k1a 0b1" becomes "K1A0B1" and
 * passes. getHint and parse return the normalized form.
 */
package com.oblato.vadroid.view.validators;

import android.content.Context;
import android.text.TextUtils;

import com.oblato.vadroid.R;
import com.oblato.vadroid.view.formatters.Formatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostalCodeValidatorFormatter implements Validator<String>, Formatter<String>{
    /**
     * US codes are five digits with an optional '-' and four more digits, as in "12345-6789".
     */
    private static final Pattern US_PATTERN = Pattern.compile("(^\\d{5}(-\\d{4})?$)");
	private static final Pattern CA_PATTERN = Pattern.compile("(^[ABCEGHJKLMNPRSTVXYabceghjklmnprstvxy]{1}\\d{1}[A-Za-z]{1} *\\d{1}[A-Za-z]{1}\\d{1}$)");
	public static PostalCodeValidatorFormatter formatter;

	@Override
	public boolean validate(String value)
	{
	    // Null passes, but an empty string stays "" after format and matches neither pattern, so
	    // it fails.
	    if (value == null)
	    {
	        return true;
	    }

        String formatted = format(value);
		return US_PATTERN.matcher(formatted).matches() || CA_PATTERN.matcher(formatted).matches();
	}

	@Override
	public String getValidationMessage(Context ctx)
	{
		return ctx.getString(R.string.err_invalid_postal_code);
	}

	@Override
	public String format(String str)
	{
		return TextUtils.isEmpty(str) ? str : str.replaceAll(" ", "").toUpperCase();
	}

	@Override
	public String getHint(String value)
	{
		return format(value);
	}

	@Override
	public String parse(String str)
	{
		return format(str);
	}

	public static PostalCodeValidatorFormatter getInstance() {
		if (formatter == null) {
			formatter = new PostalCodeValidatorFormatter();
		}

		return formatter;
	}

	public static boolean validatePostalCode(String postalCode, String country) {
		Pattern pattern;
		// Any country other than "CA" uses the US pattern, and the text is matched as given,
		// without format.
		if (country.equals("CA")) {
			pattern = CA_PATTERN;
		} else {
			pattern = US_PATTERN;
		}
		Matcher matcher = pattern.matcher(postalCode);
		return matcher.matches();
	}
}
