/*
 * Describes one special-finance pricing scenario: an id and label, the price guide, pricing type
 * and condition to use, a percent, a selection flag, and odometer, age and make limits. Gson maps
 * its JSON keys onto the fields. Setters fire ObservableBean property changes only on a real
 * change. Parceling writes each value in declaration order and the Parcel constructor reads them
 * back in that same order. Nullable numbers are boxed so that an absent limit stays null through a
 * parcel round trip.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SpecialFinanceScenarioDC extends ObservableBean implements Parcelable {

    /**
     * Gson matches these JSON keys exactly, including the three enum-typed fields and the boxed
     * numbers below.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("Label")
    private String label;
    @SerializedName("PriceGuide")
    private PriceGuideType priceGuide;
    @SerializedName("PriceType")
    private PricingType priceType;
    @SerializedName("Condition")
    private PriceGuideCondition condition;
    @SerializedName("Percent")
    private Double percent;
    /**
     * A primitive, so a JSON document without "IsSelected" and the no-argument constructor both
     * leave it false rather than null.
     */
    @SerializedName("IsSelected")
    private boolean isSelected;
    @SerializedName("ExcludedMakes")
    private String excludedMakes;
    @SerializedName("MaxOdometerPerYear")
    private Integer maxOdometerPerYear;
    @SerializedName("MaxOdometerTotal")
    private Integer maxOdometerTotal;
    @SerializedName("MaxAge")
    private Integer maxAge;

    public String getId() {
        return this.id;
    }

    public void setId(String arg) {
        String oldValue = this.id;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.id = arg;
            firePropertyChange("id", oldValue, arg);
        }
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String arg) {
        String oldValue = this.label;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.label = arg;
            firePropertyChange("label", oldValue, arg);
        }
    }

    public PriceGuideType getPriceGuide() {
        return this.priceGuide;
    }

    public void setPriceGuide(PriceGuideType arg) {
        PriceGuideType oldValue = this.priceGuide;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.priceGuide = arg;
            firePropertyChange("priceGuide", oldValue, arg);
        }
    }

    public PricingType getPriceType() {
        return this.priceType;
    }

    public void setPriceType(PricingType arg) {
        PricingType oldValue = this.priceType;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.priceType = arg;
            firePropertyChange("priceType", oldValue, arg);
        }
    }

    public PriceGuideCondition getCondition() {
        return this.condition;
    }

    public void setCondition(PriceGuideCondition arg) {
        PriceGuideCondition oldValue = this.condition;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.condition = arg;
            firePropertyChange("condition", oldValue, arg);
        }
    }

    public Double getPercent() {
        return this.percent;
    }

    /**
     * Double.equals treats 0.0 and -0.0 as different values and two NaN values as equal, so the
     * first pair fires a change and the second does not.
     */
    public void setPercent(Double arg) {
        Double oldValue = this.percent;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.percent = arg;
            firePropertyChange("percent", oldValue, arg);
        }
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    /**
     * Both booleans are autoboxed for the comparison, so setting the value it already holds fires
     * nothing.
     */
    public void setIsSelected(boolean arg) {
        boolean oldValue = this.isSelected;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.isSelected = arg;
            firePropertyChange("isSelected", oldValue, arg);
        }
    }

    public String getExcludedMakes() {
        return this.excludedMakes;
    }

    public void setExcludedMakes(String arg) {
        String oldValue = this.excludedMakes;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.excludedMakes = arg;
            firePropertyChange("excludedMakes", oldValue, arg);
        }
    }

    public Integer getMaxOdometerPerYear() {
        return this.maxOdometerPerYear;
    }

    public void setMaxOdometerPerYear(Integer arg) {
        Integer oldValue = this.maxOdometerPerYear;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.maxOdometerPerYear = arg;
            firePropertyChange("maxOdometerPerYear", oldValue, arg);
        }
    }

    public Integer getMaxOdometerTotal() {
        return this.maxOdometerTotal;
    }

    public void setMaxOdometerTotal(Integer arg) {
        Integer oldValue = this.maxOdometerTotal;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.maxOdometerTotal = arg;
            firePropertyChange("maxOdometerTotal", oldValue, arg);
        }
    }

    public Integer getMaxAge() {
        return this.maxAge;
    }

    public void setMaxAge(Integer arg) {
        Integer oldValue = this.maxAge;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.maxAge = arg;
            firePropertyChange("maxAge", oldValue, arg);
        }
    }

    /**
     * Covers all eleven fields, including the isSelected flag, so two scenarios that differ only
     * in selection are unequal.
     */
    @SuppressWarnings({ "SimplifiableIfStatement" })
    @Override
    public boolean equals(Object that) {
        if(this == that) {
            return true;
        }
        if(!(that instanceof SpecialFinanceScenarioDC)) {
            return false;
        }
        SpecialFinanceScenarioDC thatObj = (SpecialFinanceScenarioDC)that;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.id, thatObj.id);
        eb.append(this.label, thatObj.label);
        eb.append(this.priceGuide, thatObj.priceGuide);
        eb.append(this.priceType, thatObj.priceType);
        eb.append(this.condition, thatObj.condition);
        eb.append(this.percent, thatObj.percent);
        eb.append(this.isSelected, thatObj.isSelected);
        eb.append(this.excludedMakes, thatObj.excludedMakes);
        eb.append(this.maxOdometerPerYear, thatObj.maxOdometerPerYear);
        eb.append(this.maxOdometerTotal, thatObj.maxOdometerTotal);
        eb.append(this.maxAge, thatObj.maxAge);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 1125 and multiplies by 317 for each appended field in this order, with null
        // adding 0. The field list must match the one in equals.
        HashCodeBuilder hb = new HashCodeBuilder(1125, 317);
        hb.append(this.id);
        hb.append(this.label);
        hb.append(this.priceGuide);
        hb.append(this.priceType);
        hb.append(this.condition);
        hb.append(this.percent);
        hb.append(this.isSelected);
        hb.append(this.excludedMakes);
        hb.append(this.maxOdometerPerYear);
        hb.append(this.maxOdometerTotal);
        hb.append(this.maxAge);
        return hb.toHashCode();
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, three enums, the percent, the
     * flag, the excluded makes string, then the three limits.
     */
    protected SpecialFinanceScenarioDC(Parcel in) {
        setId(in.readString());
        setLabel(in.readString());
        // Each enum read goes through ParcelableHelper.readEnum with the expected class, matching
        // the writeEnum call at the same position.
        setPriceGuide(ParcelableHelper.readEnum(in, PriceGuideType.class));
        setPriceType(ParcelableHelper.readEnum(in, PricingType.class));
        setCondition(ParcelableHelper.readEnum(in, PriceGuideCondition.class));
        // readValue returns whatever writeValue stored, including null, so the cast keeps an
        // absent percent as null instead of turning it into 0.
        setPercent((Double)in.readValue(getClass().getClassLoader()));
        setIsSelected(ParcelableHelper.readBoolean(in));
        setExcludedMakes(in.readString());
        setMaxOdometerPerYear((Integer)in.readValue(getClass().getClassLoader()));
        setMaxOdometerTotal((Integer)in.readValue(getClass().getClassLoader()));
        setMaxAge((Integer)in.readValue(getClass().getClassLoader()));
    }

    /**
     * Android locates this public static field by name to rebuild instances; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SpecialFinanceScenarioDC> CREATOR = new Parcelable.Creator<SpecialFinanceScenarioDC>() {
        @Override
        public SpecialFinanceScenarioDC createFromParcel(Parcel in) {
            return new SpecialFinanceScenarioDC(in);
        }

        @Override
        public SpecialFinanceScenarioDC[] newArray(int size) {
            return new SpecialFinanceScenarioDC[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nullable Double and Integer values go through writeValue rather than writeDouble or
     * writeInt, because those primitive writers take no null. The order here is the read order in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getLabel());
        ParcelableHelper.writeEnum(dest, getPriceGuide());
        ParcelableHelper.writeEnum(dest, getPriceType());
        ParcelableHelper.writeEnum(dest, getCondition());
        dest.writeValue(getPercent());
        ParcelableHelper.writeBoolean(dest, getIsSelected());
        dest.writeString(getExcludedMakes());
        dest.writeValue(getMaxOdometerPerYear());
        dest.writeValue(getMaxOdometerTotal());
        dest.writeValue(getMaxAge());
    }

    /**
     * All fields start null, except isSelected, which starts false.
     */
    public SpecialFinanceScenarioDC() {

    }
}
