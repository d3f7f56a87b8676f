/*
 * A pricing field from the superclass that adds a visibility flag. The flag lives only in memory
 * and is set by callers through setVisible.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.PricingFieldDC;

public class PricingField extends PricingFieldDC {

    public static final Parcelable.Creator<PricingField> CREATOR = new Creator<PricingField>() {

        @Override
        public PricingField createFromParcel(Parcel source) {
            return new PricingField(source);
        }

        @Override
        public PricingField[] newArray(int size) {
            return new PricingField[size];
        }
    };

    /**
     * The field is transient and the Parcel constructor only calls super, so a restored field
     * starts as false (not visible) until setVisible runs again.
     */
    private transient boolean visible;

    public PricingField() {

    }

    public PricingField(Parcel source) {
        super(source);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
