/*
 * Holds sets of pricing target rules and answers which rule applies to a vehicle's day count,
 * returning the rule's min and max as whole percentages or as a "min% - max%" string. A set is
 * chosen by id, falling back to the default id. Within a set, rules act as ascending thresholds on
 * either days of supply or days in inventory depending on the set type. Missing sets, rules or
 * days yield null, -1 or an empty string instead of throwing.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.PricingTargetRuleDC;
import com.oblato.vadroid.gen.inventory.PricingTargetRuleSetsDC;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class PricingTargetRuleSets extends PricingTargetRuleSetsDC {
	public PricingTargetRuleSets() {
		super();
	}

	/**
	 * Lets Android rebuild instances through the Parcel constructor.
	 */
	@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<PricingTargetRuleSets> CREATOR = new Parcelable.Creator<PricingTargetRuleSets>() {
		@Override
		public PricingTargetRuleSets createFromParcel(Parcel in) {
			return new PricingTargetRuleSets(in);
		}

		@Override
		public PricingTargetRuleSets[] newArray(int size) {
			return new PricingTargetRuleSets[size];
		}
	};

	public PricingTargetRuleSets(Parcel in) {
        super(in);
    }

    /**
     * Returns a whole percentage, or -1 when no rule matches. It truncates, e.g. 0.957 gives
     * 95.
     */
    public int getTargetMin(String ruleSetId, Integer daySupply, Integer daysInInventory) {
        PricingTargetRuleDC rule = getPricingTargetRule(ruleSetId, daySupply, daysInInventory);
        // Going through String.valueOf keeps the decimal as printed, so 0.95 becomes exactly 95;
        // new BigDecimal(0.95) would hold 0.9499... and truncate to 94.
        return (rule != null) ? new BigDecimal(String.valueOf(rule.getTargetMin())).movePointRight(2).intValue() : -1;
    }


    public int getTargetMax(String ruleSetId, Integer daySupply, Integer daysInInventory) {
        PricingTargetRuleDC rule = getPricingTargetRule(ruleSetId, daySupply, daysInInventory);
        // Same conversion as getTargetMin, e.g. 1.05 gives 105, and -1 when no rule matches.
        return (rule != null) ? new BigDecimal(String.valueOf(rule.getTargetMax())).movePointRight(2).intValue() : -1;
    }

    public PricingTargetRuleSet getPricingTargetRuleSet(String inventoryRuleSetId) {
        // A null id selects the default set; a null rule-set list is scanned as empty, and the
        // first set with a matching id wins.
        String ruleSetId = (inventoryRuleSetId != null) ? inventoryRuleSetId : getDefaultRuleSetId();
        List<PricingTargetRuleSet> ruleSets = getRuleSets();

        for (PricingTargetRuleSet ruleSet : (ruleSets != null ? ruleSets : new ArrayList<PricingTargetRuleSet>())) {
            if (ObjectUtils.equals(ruleSetId, ruleSet.getId())) {
                return ruleSet;
            }
        }

        return null;
    }

    public PricingTargetRule getPricingTargetRule(String inventoryRuleSetId, Integer daySupply, Integer daysInInventory) {
        PricingTargetRuleSet ruleSet = getPricingTargetRuleSet(inventoryRuleSetId);
        return getPricingTargetRule(ruleSet, daySupply, daysInInventory);
    }

    public PricingTargetRule getPricingTargetRule(PricingTargetRuleSet ruleSet, Integer daySupply, Integer daysInInventory) {
        if (ruleSet != null) {
            // Exact-days-supply sets key on daySupply; every other type keys on daysInInventory.
            Integer day = (ruleSet.getType() == PricingTargetType.EXACT_DAYS_SUPPLY) ? daySupply : daysInInventory;
            if (day == null) {
                // With no day value, exact-days-supply sets fall back to their rule marked -1, and
                // other types find nothing.
                return (ruleSet.getType() == PricingTargetType.EXACT_DAYS_SUPPLY) ? getExactDaySupplyRule(ruleSet) : null;
            }

            int ruleCount = ruleSet.getRules().size();
            for (int i = 0; i < ruleCount; i++) {
                PricingTargetRuleDC rule = ruleSet.getRules().get(i);

                // Picks the last rule whose match value is at or below the day: with match values
                // 0, 30, 60 and a day of 45, the loop stops at 60 and returns the 30 rule; a day
                // below the first value returns null.
                if (day < rule.getMatchValue()) {
                    return (i > 0) ? ruleSet.getRules().get(i - 1) : null;
                }
            }

            // A day at or beyond every match value takes the last rule; an empty rule list gives
            // null.
            return (ruleCount > 0) ? ruleSet.getRules().get(ruleCount - 1) : null;
        }

        return null;
    }

    public String getTargetRange(String ruleSetId, Integer daySupply, Integer daysInInventory) {
        int targetMin = getTargetMin(ruleSetId, daySupply, daysInInventory);
        int targetMax = getTargetMax(ruleSetId, daySupply, daysInInventory);

        // Runs the lookup twice; either side missing gives an empty string, otherwise e.g. 95 and
        // 105 give "95% - 105%".
        return (targetMin >= 0 && targetMax >= 0) ? targetMin + "% - " + targetMax + "%" : "";
    }

    private PricingTargetRule getExactDaySupplyRule(PricingTargetRuleSet ruleSet) {
        for (PricingTargetRule rule : ruleSet.getRules()) {
            // The first rule whose match value is -1 marks the rule used when no days-of-supply
            // figure is given.
            if (rule.getMatchValue() == -1) {
                return rule;
            }
        }

        return null;
    }
}
