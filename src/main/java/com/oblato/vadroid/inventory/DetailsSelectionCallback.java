/*
 * Callback that receives a chosen value or a request for a custom one.
 */
package com.oblato.vadroid.inventory;

public interface DetailsSelectionCallback<T> {
    void setField(T value);
    void onCustomField();
}
