/*
 * Field check: validate accepts or rejects a value, and getValidationMessage gives the error text.
 */
package com.oblato.vadroid.view.validators;

import android.content.Context;

public interface Validator<T>
{
    boolean validate(T value);

    String getValidationMessage(Context ctx);
}
