/*
 * An item in a multi-select list with mutable checked state and an id.
 */
package com.oblato.vadroid.model;

public interface MultiSelectItem {
    boolean getIsChecked();
    void setIsChecked(boolean b);
    String getMultiSelectItemId();
}
