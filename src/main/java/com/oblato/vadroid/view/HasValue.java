package com.oblato.vadroid.view;

import android.content.Context;

/**
 * A view holding one typed value that can be read, set and observed.
 */
public interface HasValue<T> {

    /**
     * The listener is informed about new values entered by the user.
     *
     * @param <T>
     *            the type of the value (and change event)
     */
    @FunctionalInterface
    public static interface ValueChangeListener<T> {

        /**
         * Called when the value has changed, i.e. a new value has been entered by
         * the user.
         *
         * @param oldValue
         *            the old value
         * @param newValue
         *            the new value
         */
        public void onValueChange(T oldValue, T newValue);
    }

    /**
     * Matches View.getContext, so view subclasses satisfy it without extra code.
     */
    Context getContext();
    public T getValue();
    public void setValue(T newValue);
    public void addValueChangeListener(HasValue.ValueChangeListener<T> listener);
    public void removeValueChangeListener(HasValue.ValueChangeListener<T> listener);

    public void setError(String error);
    public void setHintString(String hint);


}
