/*
 * Accepts blank input or, after trimming, a phone number shaped like "555-1234" or "(555)
 * 123-4567", with the space after ')' optional.
 */
package com.oblato.vadroid.view.validators;

import android.content.Context;

import com.oblato.vadroid.R;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class PhoneValidator implements Validator<String> {
    /**
     * These are the shapes PhoneNumberFormatter makes from seven and ten digits; "555-123-4567"
     * does not match.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^(?:\\((\\d\\d\\d)\\) ?)?\\d\\d\\d-\\d\\d\\d\\d$" );
    
    @Override
    public boolean validate(String value) {
        value = StringUtils.trimToNull(value);
        return (value == null || PHONE_PATTERN.matcher(value).matches());
    }

    @Override
    public String getValidationMessage(Context ctx) {
        return ctx.getString(R.string.err_invalid_phone);
    }
}
