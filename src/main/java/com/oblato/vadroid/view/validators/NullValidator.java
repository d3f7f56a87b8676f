/*
 * Accepts every value, including null, and supplies no message.
 */
package com.oblato.vadroid.view.validators;

import android.content.Context;

public class NullValidator<T> implements Validator<T>
{
    private NullValidator()
    {
    }

    @Override
    public String getValidationMessage(Context ctx)
    {
        return null;
    }

    @Override
    public boolean validate(T value)
    {
        return true;
    }
}
