/*
 * Holds sales trend figures: short and long term sales rates, the trend value, an effect on day
 * supply and a list of flags. Gson maps them to the keys shown, and the class has a Parcel form
 * for passing between Android components. The three rates are boxed Doubles, so each may be
 * absent, and setters fire a change event only when the value actually changes. equals and
 * hashCode cover all five fields. The Parcel constructor replays writeToParcel's sequence of three
 * values, one enum and one enum list.
 */
package com.oblato.vadroid.gen.salestrend;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.salestrend.DaySupplyEffect;
import com.oblato.vadroid.model.salestrend.SalesTrendFlags;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Data contract for sales trend information.
 */
public class SalesTrendInfoDC extends ObservableBean implements Parcelable {

    // <editor-fold defaultstate="collapsed" desc="Construction">
    public SalesTrendInfoDC() {
        super();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Properties">
    /**
     * The short term sales rate.
     */
    @SerializedName("ShortTermSalesRate")
    private Double shortTermSalesRate;

    public Double getShortTermSalesRate() {
        return shortTermSalesRate;
    }

    public void setShortTermSalesRate(final Double aValue) {
        final Double oldValue = this.shortTermSalesRate;
        // Double.equals compares bit patterns, so NaN over NaN counts as no change, while
        // switching 0.0 to -0.0 fires an event.
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.shortTermSalesRate = aValue;
            firePropertyChange("shortTermSalesRate", oldValue, aValue);
        }
    }

    /**
     * The long term sales rate.
     */
    @SerializedName("LongTermSalesRate")
    private Double longTermSalesRate;

    public Double getLongTermSalesRate() {
        return longTermSalesRate;
    }

    public void setLongTermSalesRate(final Double aValue) {
        final Double oldValue = this.longTermSalesRate;
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.longTermSalesRate = aValue;
            firePropertyChange("longTermSalesRate", oldValue, aValue);
        }
    }

    /**
     * The sales trend.
     */
    @SerializedName("SalesTrend")
    private Double salesTrend;

    public Double getSalesTrend() {
        return salesTrend;
    }

    public void setSalesTrend(final Double aValue) {
        final Double oldValue = this.salesTrend;
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.salesTrend = aValue;
            firePropertyChange("salesTrend", oldValue, aValue);
        }
    }

    /**
     * The effect on the day supply.
     */
    @SerializedName("DaySupplyEffect")
    private DaySupplyEffect daySupplyEffect;

    public DaySupplyEffect getDaySupplyEffect() {
        return daySupplyEffect;
    }

    public void setDaySupplyEffect(final DaySupplyEffect aValue) {
        final DaySupplyEffect oldValue = this.daySupplyEffect;
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.daySupplyEffect = aValue;
            firePropertyChange("daySupplyEffect", oldValue, aValue);
        }
    }

    /**
     * Sales trend related flags.
     */
    @SerializedName("Flags")
    private List<SalesTrendFlags> flags;

    public List<SalesTrendFlags> getFlags() {
        return flags;
    }

    public void setFlags(final List<SalesTrendFlags> aValue) {
        final List<SalesTrendFlags> oldValue = this.flags;
        // Flag lists compare element by element in order, so the same flags in a different order
        // count as a change and fire an event.
        if (!ObjectUtils.equals(oldValue, aValue)) {
            this.flags = aValue;
            firePropertyChange("flags", oldValue, aValue);
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Object Methods">
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SalesTrendInfoDC)) {
            return false;
        }
        SalesTrendInfoDC other = (SalesTrendInfoDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        // Doubles are compared with equals, so two NaN rates match; flags must match in both
        // content and order.
        builder.append(this.shortTermSalesRate, other.shortTermSalesRate);
        builder.append(this.longTermSalesRate, other.longTermSalesRate);
        builder.append(this.salesTrend, other.salesTrend);
        builder.append(this.daySupplyEffect, other.daySupplyEffect);
        builder.append(this.flags, other.flags);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // 35 and 325 are odd, as HashCodeBuilder requires; the hash draws on the same five fields
        // equals uses, so equal objects hash alike.
        HashCodeBuilder builder = new HashCodeBuilder(35, 325);
        builder.append(this.shortTermSalesRate);
        builder.append(this.longTermSalesRate);
        builder.append(this.salesTrend);
        builder.append(this.daySupplyEffect);
        builder.append(this.flags);
        return builder.toHashCode();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Parcelable Data Methods">

    protected SalesTrendInfoDC(Parcel in) {
        // readValue returns whatever writeValue stored under its type tag, including null, so a
        // missing rate comes back as null, and the cast to Double holds as long as the write side
        // stored a Double.
        setShortTermSalesRate((Double) in.readValue(getClass().getClassLoader()));
        setLongTermSalesRate((Double) in.readValue(getClass().getClassLoader()));
        setSalesTrend((Double) in.readValue(getClass().getClassLoader()));
        // The enum and the enum list are read through ParcelableHelper in the same order that
        // writeEnum and writeEnumList are called in writeToParcel.
        setDaySupplyEffect(ParcelableHelper.<DaySupplyEffect>readEnum(in, DaySupplyEffect.class));
        {
            List<SalesTrendFlags> enumList = ParcelableHelper.readEnumList(getClass().getClassLoader(), in, SalesTrendFlags.class);
            setFlags(enumList);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets a null Double be written and read
        // back as null; writeDouble would instead throw when a null is unboxed.
        dest.writeValue(getShortTermSalesRate());
        dest.writeValue(getLongTermSalesRate());
        dest.writeValue(getSalesTrend());
        ParcelableHelper.writeEnum(dest, getDaySupplyEffect());
        // This is the last write, so new fields belong after it and after the matching read in the
        // constructor.
        ParcelableHelper.writeEnumList(dest, getFlags());
    }
// </editor-fold>
}
