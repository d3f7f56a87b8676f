/*
 * Describes one comparable vehicle in a competitive set: its prices, unit cost, odometer
 * adjustment and how it relates to the subject vehicle. It follows the same bindable-bean pattern
 * as its siblings: change-checked setters that fire property events, equality and hashing over all
 * five fields, and a Parcel format whose field order is shared by the constructor and
 * writeToParcel.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.competitivesets.CompetitiveRelation;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompetitiveVehicleDC extends ObservableBean implements Parcelable {

    @SerializedName("Price")
    private Double price;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        Double old = this.price;
        if (!ObjectUtils.equals(old, price)) {
            this.price = price;
            firePropertyChange("price", old, price);
        }
    }

    /**
     * A separate nullable value from price; either can be null without the other.
     */
    @SerializedName("EffectivePrice")
    private Double effectivePrice;

    public Double getEffectivePrice() {
        return effectivePrice;
    }

    public void setEffectivePrice(Double effectivePrice) {
        Double old = this.effectivePrice;
        if (!ObjectUtils.equals(old, effectivePrice)) {
            this.effectivePrice = effectivePrice;
            firePropertyChange("effectivePrice", old, effectivePrice);
        }
    }

    @SerializedName("UnitCost")
    private Double unitCost;

    public Double getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(Double unitCost) {
        Double old = this.unitCost;
        if (!ObjectUtils.equals(old, unitCost)) {
            this.unitCost = unitCost;
            firePropertyChange("unitCost", old, unitCost);
        }
    }

    @SerializedName("OdometerAdjustment")
    private Integer odometerAdjustment;

    public Integer getOdometerAdjustment() {
        return odometerAdjustment;
    }

    public void setOdometerAdjustment(Integer odometerAdjustment) {
        Integer old = this.odometerAdjustment;
        if (!ObjectUtils.equals(old, odometerAdjustment)) {
            this.odometerAdjustment = odometerAdjustment;
            firePropertyChange("odometerAdjustment", old, odometerAdjustment);
        }
    }

    /**
     * Written and read through ParcelableHelper's enum calls, passing the class so the read knows
     * which type to rebuild.
     */
    @SerializedName("Relation")
    private CompetitiveRelation relation;

    public CompetitiveRelation getRelation() {
        return relation;
    }

    public void setRelation(CompetitiveRelation relation) {
        CompetitiveRelation old = this.relation;
        if (!ObjectUtils.equals(old, relation)) {
            this.relation = relation;
            firePropertyChange("relation", old, relation);
        }
    }

    /**
     * Two instances are equal only when all five fields match; two nulls in the same field count
     * as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CompetitiveVehicleDC))
            return false;
        CompetitiveVehicleDC rhs = (CompetitiveVehicleDC)obj;
        return new EqualsBuilder()
            .append(price, rhs.price)
            .append(effectivePrice, rhs.effectivePrice)
            .append(unitCost, rhs.unitCost)
            .append(odometerAdjustment, rhs.odometerAdjustment)
            .append(relation, rhs.relation)
            .isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, which HashCodeBuilder requires; keep this field list the same as the
        // one in equals.
        return new HashCodeBuilder(293, 1217)
            .append(price)
            .append(effectivePrice)
            .append(unitCost)
            .append(odometerAdjustment)
            .append(relation)
            .toHashCode();
    }

    public CompetitiveVehicleDC() {
    }

    /**
     * The three Double reads and the Integer read must keep the positions used by writeValue, and
     * the enum comes last in both directions.
     */
    protected CompetitiveVehicleDC(Parcel in) {
        this.setPrice((Double)in.readValue(getClass().getClassLoader()));
        this.setEffectivePrice((Double)in.readValue(getClass().getClassLoader()));
        this.setUnitCost((Double)in.readValue(getClass().getClassLoader()));
        this.setOdometerAdjustment((Integer)in.readValue(getClass().getClassLoader()));
        this.setRelation(ParcelableHelper.readEnum(in, CompetitiveRelation.class));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(this.getPrice());
        out.writeValue(this.getEffectivePrice());
        out.writeValue(this.getUnitCost());
        out.writeValue(this.getOdometerAdjustment());
        // Written last; any new field must be added after it in both this method and the Parcel
        // constructor.
        ParcelableHelper.writeEnum(out, this.getRelation());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
