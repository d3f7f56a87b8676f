/*
 * Parcelable form of a rule set; PricingTargetRuleSets looks it up by id and walks its rules in
 * list order, while all parcel reading is left to PricingTargetRuleSetDC.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.PricingTargetRuleSetDC;

public class PricingTargetRuleSet extends PricingTargetRuleSetDC {

    public PricingTargetRuleSet() {
        super();
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<PricingTargetRuleSet> CREATOR = new Parcelable.Creator<PricingTargetRuleSet>() {
        @Override
        public PricingTargetRuleSet createFromParcel(Parcel in) {
            return new PricingTargetRuleSet(in);
        }

        @Override
        public PricingTargetRuleSet[] newArray(int size) {
            return new PricingTargetRuleSet[size];
        }
    };

    /**
     * Parcel layout is set entirely by the superclass, so this must stay in step with
     * PricingTargetRuleSetDC.
     */
    public PricingTargetRuleSet(Parcel in) {
        super(in);
    }

}
