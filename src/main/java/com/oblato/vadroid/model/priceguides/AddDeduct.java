/*
 * Represents one add/deduct entry that ties an option id to a field id. It can be built from
 * explicit ids or copied from a PricingOption, and it moves through Android Parcels via CREATOR,
 * which hands reading to the superclass.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.AddDeductDC;

public class AddDeduct extends AddDeductDC {

    public AddDeduct() {}

    public AddDeduct(String optionId, String fieldId) {
        setOptionId(optionId);
        setFieldId(fieldId);
    }

    /**
     * Copies the option's id, field id, default flag and selection state. The no-argument and
     * id-only constructors leave the two flags at whatever the superclass starts them with.
     */
    public AddDeduct(PricingOption option) {
        setOptionId(option.getId());
        setFieldId(option.getFieldId());
        setIsDefault(option.getIsDefaultValue());
        setIsSelected(option.getSelected());
    }

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<AddDeduct> CREATOR =
            new Parcelable.Creator<AddDeduct>() {
                public AddDeduct createFromParcel(Parcel in) {
                    return new AddDeduct(in);
                }
                public AddDeduct[] newArray(int size) {
                    return new AddDeduct[size];
                }
            };

    public AddDeduct(Parcel in) {
        super(in);
    }

}
