/*
 * Common contract for a single guide's book value: the value, a vendor key, and an adjustment with
 * its type and comment. It lets BookValues.getBookValue return any guide's entry as one type.
 */
package com.oblato.vadroid.model.priceguides;

public interface HasBookValue {

    Double getAdjustment();

    void setAdjustment(Double adjustment);

    BookValueAdjustmentType getAdjustmentType();

    void setAdjustmentType(BookValueAdjustmentType adjustmentType);

    String getAdjustmentComment();

    void setAdjustmentComment(String adjustmentComment);

    Double getValue();

    void setValue(Double value);

    String getVendorKey();

    void setVendorKey(String vendorKey);
}
