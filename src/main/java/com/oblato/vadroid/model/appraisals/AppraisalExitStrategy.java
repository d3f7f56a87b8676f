/*
 * Parcelable exit strategy that adds typed lookups over its cost list and a hash code built from
 * its fields. Each cost getter runs one shared linear search over getCosts() and returns the
 * matching cost or null. hashCode combines id, default profit objective, profit threshold,
 * strategy type and cost list, and adds the profit objective only for strategy types other than
 * WHOLESALE and SPECIAL_FINANCE.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalExitStrategyDC;
import com.oblato.vadroid.model.inventory.ExitStrategyType;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalExitStrategy extends AppraisalExitStrategyDC {
    public static final Parcelable.Creator<AppraisalExitStrategy> CREATOR = new Parcelable.Creator<AppraisalExitStrategy>() {
        @Override
        public AppraisalExitStrategy createFromParcel(Parcel in) {
            return new AppraisalExitStrategy(in);
        }

        @Override
        public AppraisalExitStrategy[] newArray(int size) {
            return new AppraisalExitStrategy[size];
        }
    };

    public AppraisalExitStrategy(){
    }
    public AppraisalExitStrategy(Parcel in){ super(in);}

    public AppraisalCost getReconditioningCost() {
        return findCostByType(AppraisalCostType.RECONDITIONING);
    }

    public AppraisalCost getTransportationCost() {
        return findCostByType(AppraisalCostType.TRANSPORTATION);
    }

    public AppraisalCost getAuctionCost(){
        return findCostByType(AppraisalCostType.AUCTION);
    }

    public AppraisalCost getCertificationCost(){
        return findCostByType(AppraisalCostType.CERTIFICATION);
    }

    public AppraisalCost getPackCost(){
        return findCostByType(AppraisalCostType.PACK);
    }

    public AppraisalCost getOtherCost(){
        return findCostByType(AppraisalCostType.OTHER);
    }

    /**
     * Enum constants are compared by identity, and the first match in list order wins when a type
     * appears twice; getCosts() must not be null, or the loop throws NullPointerException.
     */
    private AppraisalCost findCostByType(AppraisalCostType costType){
        for(AppraisalCost cost : getCosts()){
            if(cost.getCostType() == costType){
                return cost;
            }
        }

        return null;
    }

    private transient Double initialProfitObjective;

    @Override
    public int hashCode() {
        // HashCodeBuilder rejects even seeds and multipliers with IllegalArgumentException, so
        // both numbers must stay odd; changing either changes every hash value.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1395, 1999);

        /* Exit Strategies can be uniquely identified by the combination of the exit strategy id and values of the
           entire entity */

        hashCodeBuilder.append(getId());
        hashCodeBuilder.append(getDefaultProfitObjective());
        hashCodeBuilder.append(getProfitThreshold());
        hashCodeBuilder.append(getExitStrategyType());
        // The list is hashed through its own hashCode, so the result depends on each
        // AppraisalCost's hashCode and on the order of the costs.
        hashCodeBuilder.append(getCosts());

        // Profit objective is left out for WHOLESALE and SPECIAL_FINANCE strategies
        if (getExitStrategyType() != ExitStrategyType.WHOLESALE
            && getExitStrategyType() != ExitStrategyType.SPECIAL_FINANCE) {
            // Example: two WHOLESALE strategies that differ only in profit objective, say 500
            // against 900, get the same hash.
            hashCodeBuilder.append(getProfitObjective());
        }

        return hashCodeBuilder.toHashCode();
    }
}
