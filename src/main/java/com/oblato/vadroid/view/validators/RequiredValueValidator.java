/*
 * Rejects null, and for strings also empty or whitespace-only text; any other non-null value,
 * including 0 or false, passes.
 */
package com.oblato.vadroid.view.validators;

import android.content.Context;

import com.oblato.vadroid.R;

import org.apache.commons.lang3.StringUtils;

public class RequiredValueValidator implements Validator {

    @Override
    public boolean validate(Object value) {

        if (value instanceof String) {
            return StringUtils.isNotBlank((String) value);
        }

        return value != null;
    }

    @Override
    public String getValidationMessage(Context ctx) {
        return ctx.getString(R.string.required_field);
    }
}
