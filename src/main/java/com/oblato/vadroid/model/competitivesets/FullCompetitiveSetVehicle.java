/*
 * Parcelable competitive-set vehicle that implements HasOdometer and offers ready-made sort
 * orders. Each ASC comparator is built by MultiSortComparator from PropertyComparators over the
 * private accessors, and the accessors are listed with the primary key first and the tie-break
 * keys after it. Each DESC comparator wraps its ASC counterpart in ReverseComparator, so the
 * tie-break keys are reversed as well.
 */
package com.oblato.vadroid.model.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.competitivesets.FullCompetitiveSetVehicleDC;
import com.oblato.vadroid.model.HasOdometer;
import com.oblato.vadroid.util.MultiSortComparator;
import com.oblato.vadroid.util.PropertyComparator;
import com.oblato.vadroid.util.ReverseComparator;

import java.util.Comparator;

public class FullCompetitiveSetVehicle extends FullCompetitiveSetVehicleDC implements HasOdometer {

    /**
     * Returns the negation of getIsIncluded, so an included vehicle maps to false. Under Boolean's
     * natural order, where false comes before true, included vehicles sort ahead of excluded ones
     * in the ASC orders that list this accessor first.
     */
    private static final PropertyComparator.PropertyAccessor<FullCompetitiveSetVehicle, Boolean> ACC_IS_INCLUDED = new PropertyComparator.PropertyAccessor<FullCompetitiveSetVehicle, Boolean>() {
        public Boolean getValue(FullCompetitiveSetVehicle parent) { return !parent.getIsIncluded(); }
    };

    /**
     * Effective price, the primary key of the BY_EFF_PRICE orders.
     */
    private static final PropertyComparator.PropertyAccessor<FullCompetitiveSetVehicle, Double> ACC_EFF_PRICE = new PropertyComparator.PropertyAccessor<FullCompetitiveSetVehicle, Double>() {
        public Double getValue(FullCompetitiveSetVehicle parent) { return parent.getEffectivePrice(); }
    };
    /**
     * Listed price, used as the primary key or a tie-break.
     */
    private static final PropertyComparator.PropertyAccessor<FullCompetitiveSetVehicle, Double> ACC_PRICE = new PropertyComparator.PropertyAccessor<FullCompetitiveSetVehicle, Double>() {
        public Double getValue(FullCompetitiveSetVehicle parent) { return parent.getPrice(); }
    };
    private static final PropertyComparator.PropertyAccessor<FullCompetitiveSetVehicle, Integer> ACC_DISTANCE = new PropertyComparator.PropertyAccessor<FullCompetitiveSetVehicle, Integer>() {
        public Integer getValue(FullCompetitiveSetVehicle parent) { return parent.getDistance(); }
    };
    /**
     * Odometer reading, used as the primary key of the BY_ODOMETER orders and as a tie-break
     * elsewhere.
     */
    private static final PropertyComparator.PropertyAccessor<FullCompetitiveSetVehicle, Integer> ACC_ODOMTER = new PropertyComparator.PropertyAccessor<FullCompetitiveSetVehicle, Integer>() {
        public Integer getValue(FullCompetitiveSetVehicle parent) { return parent.getOdometer(); }
    };

    /**
     * Included vehicles come first, then lower price, then lower odometer, then shorter distance.
     * Example: two included cars at 20000 with odometers 30000 and 50000 are ordered by odometer.
     */
    public static final Comparator<FullCompetitiveSetVehicle> BY_PRICE_ASC = MultiSortComparator.fromComparators(
            new PropertyComparator<FullCompetitiveSetVehicle, Boolean>(ACC_IS_INCLUDED),
            new PropertyComparator<FullCompetitiveSetVehicle, Double>(ACC_PRICE),
            new PropertyComparator<FullCompetitiveSetVehicle, Integer>(ACC_ODOMTER),
            new PropertyComparator<FullCompetitiveSetVehicle, Integer>(ACC_DISTANCE)
    );
    /**
     * Reversing the whole chain puts excluded vehicles first, and ties break by higher odometer
     * and then greater distance.
     */
    public static final Comparator<FullCompetitiveSetVehicle> BY_PRICE_DESC = new ReverseComparator<>(BY_PRICE_ASC);

    /**
     * Unlike BY_PRICE_ASC, this order has no odometer tie-break: included vehicles come first,
     * then effective price, then distance.
     */
    public static final Comparator<FullCompetitiveSetVehicle> BY_EFF_PRICE_ASC = MultiSortComparator.fromComparators(
            new PropertyComparator<FullCompetitiveSetVehicle, Boolean>(ACC_IS_INCLUDED),
            new PropertyComparator<FullCompetitiveSetVehicle, Double>(ACC_EFF_PRICE),
            new PropertyComparator<FullCompetitiveSetVehicle, Integer>(ACC_DISTANCE)
    );
    public static final Comparator<FullCompetitiveSetVehicle> BY_EFF_PRICE_DESC = new ReverseComparator<>(BY_EFF_PRICE_ASC);

    /**
     * There is no inclusion key, so excluded and included vehicles are interleaved by odometer,
     * with ties broken by price and then distance.
     */
    public static final Comparator<FullCompetitiveSetVehicle> BY_ODOMETER_ASC = MultiSortComparator.fromComparators(
            new PropertyComparator<FullCompetitiveSetVehicle, Integer>(ACC_ODOMTER),
            new PropertyComparator<FullCompetitiveSetVehicle, Double>(ACC_PRICE),
            new PropertyComparator<FullCompetitiveSetVehicle, Integer>(ACC_DISTANCE)
    );
    public static final Comparator<FullCompetitiveSetVehicle> BY_ODOMETER_DESC = new ReverseComparator<>(BY_ODOMETER_ASC);

    /**
     * Distance comes first, with ties broken by price and then odometer. Inclusion is ignored here
     * as well.
     */
    public static final Comparator<FullCompetitiveSetVehicle> BY_DISTANCE_ASC = MultiSortComparator.fromComparators(
            new PropertyComparator<FullCompetitiveSetVehicle, Integer>(ACC_DISTANCE),
            new PropertyComparator<FullCompetitiveSetVehicle, Double>(ACC_PRICE),
            new PropertyComparator<FullCompetitiveSetVehicle, Integer>(ACC_ODOMTER)
    );
    public static final Comparator<FullCompetitiveSetVehicle> BY_DISTANCE_DESC = new ReverseComparator<>(BY_DISTANCE_ASC);

    public static final Parcelable.Creator<FullCompetitiveSetVehicle> CREATOR = new Parcelable.Creator<FullCompetitiveSetVehicle>() {
        @Override
        public FullCompetitiveSetVehicle createFromParcel(Parcel source) {
            return new FullCompetitiveSetVehicle(source);
        }

        @Override
        public FullCompetitiveSetVehicle[] newArray(int size) {
            return new FullCompetitiveSetVehicle[size];
        }
    };


    public FullCompetitiveSetVehicle() { }

    public FullCompetitiveSetVehicle(Parcel in) { super(in); }
}
