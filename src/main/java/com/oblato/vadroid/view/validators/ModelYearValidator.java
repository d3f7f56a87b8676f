/*
 * Accepts null or a year strictly between 1886 and 3000, that is 1887 through 2999.
 */
package com.oblato.vadroid.view.validators;

import android.content.Context;

import com.oblato.vadroid.R;

public class ModelYearValidator implements Validator<Integer> {
    @Override
    public boolean validate(Integer input) {
        return (input == null || (input > 1886 && input < 3000));
    }

    @Override
    public String getValidationMessage(Context ctx) {
        return ctx.getString(R.string.err_invalid_modelyear);
    }

}
