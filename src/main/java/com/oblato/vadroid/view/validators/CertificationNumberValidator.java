/*
 * Accepts a certification number of at most eight characters after trimming; null or blank input
 * passes.
 */
package com.oblato.vadroid.view.validators;

import android.content.Context;

import com.oblato.vadroid.R;

import org.apache.commons.lang3.StringUtils;

public class CertificationNumberValidator implements Validator<String> {
    private static final int MAX_NUM = 8;

    @Override
    public boolean validate(String input) {
        // Trimming first means " 12345678 " passes, while "123456789" fails.
        input = StringUtils.trimToNull(input);

        return (input == null || input.length() <= MAX_NUM);
    }

    @Override
    public String getValidationMessage(Context ctx) {
        return ctx.getString(R.string.certification_too_long);
    }
}
