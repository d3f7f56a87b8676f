/*
 * Parcelable form of a single pricing target rule; PricingTargetRuleSets reads its match value and
 * its min and max targets, while all parcel reading is left to PricingTargetRuleDC.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.PricingTargetRuleDC;

public class PricingTargetRule extends PricingTargetRuleDC {

    public PricingTargetRule() {
        super();
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<PricingTargetRule> CREATOR = new Parcelable.Creator<PricingTargetRule>() {
        @Override
        public PricingTargetRule createFromParcel(Parcel in) {
            return new PricingTargetRule(in);
        }

        @Override
        public PricingTargetRule[] newArray(int size) {
            return new PricingTargetRule[size];
        }
    };

    /**
     * Parcel layout is set entirely by the superclass, so this must stay in step with
     * PricingTargetRuleDC.
     */
    public PricingTargetRule(Parcel in) {
        super(in);
    }
}
