/*
 * A pricing option that adds display text and a link back to its PricingField. getText picks a
 * label, and setField attaches the owning field after construction.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.PricingOptionDC;

public class PricingOption extends PricingOptionDC {

    public static final Parcelable.Creator<PricingOption> CREATOR = new Creator<PricingOption>() {

        @Override
        public PricingOption createFromParcel(Parcel source) {
            return new PricingOption(source);
        }

        @Override
        public PricingOption[] newArray(int size) {
            return new PricingOption[size];
        }
    };

    public PricingOption() {

    }

    public PricingOption(Parcel source) {
        super(source);
    }

    /**
     * This field is not read in the Parcel constructor, so an unparceled option has a null field
     * until setField is called.
     */
    private PricingField field;

    /**
     * Falls back to the id when no translated description exists. For example, a null description
     * with id "X" gives "X", and a description "Y" gives "Y".
     */
    public String getText() {
        if (getTranslatedDescription() == null) {
            return getId();
        }
        else {
            return getTranslatedDescription();
        }
    }

    public void setField(PricingField field) {
        this.field = field;
    }

    public PricingField getField() {
        return field;
    }
}
