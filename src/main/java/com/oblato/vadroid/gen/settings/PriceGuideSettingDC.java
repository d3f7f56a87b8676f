/*
 * Describes the setup of one price guide: which guide it is, the pricing types, conditions and
 * regions it offers with a default for each, a display position, and a second guide-type value
 * stored as syncSet. Values arrive from JSON through Gson keys and are changed through setters
 * that fire a property-change event only when the value really changes. The object moves between
 * Android components as a parcel, and the parcel holds no field names, so the parcel constructor
 * must read the fields in the same order, and with the same helper, that writeToParcel used for
 * each. equals and hashCode cover the same nine fields, which keeps the two consistent.
 */
package com.oblato.vadroid.gen.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PriceGuideSettingDC extends ObservableBean implements Parcelable {

    @SerializedName("PriceGuideType")
    private PriceGuideType priceGuideType;
    /**
     * The defaults below are stored apart from these lists, and nothing in this class checks that
     * a default is one of the listed values.
     */
    @SerializedName("PricingTypes")
    private List<PricingType> pricingTypes;
    @SerializedName("DefaultPricingType")
    private PricingType defaultPricingType;
    @SerializedName("Conditions")
    private List<PriceGuideCondition> conditions;
    @SerializedName("DefaultCondition")
    private PriceGuideCondition defaultCondition;
    @SerializedName("Regions")
    private List<String> regions;
    @SerializedName("DefaultRegion")
    private String defaultRegion;
    @SerializedName("DisplayOrder")
    private int displayOrder;
    /**
     * Has the same type as priceGuideType but is set, compared, hashed and parcelled as a separate
     * field.
     */
    @SerializedName("SyncSet")
    private PriceGuideType syncSet;

    public PriceGuideSettingDC() {
    }

    // Editable Property Declarations

    public PriceGuideType getPriceGuideType() {
        return this.priceGuideType;
    }

    public void setPriceGuideType(PriceGuideType newValue) {
        PriceGuideType previousValue = this.priceGuideType;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.priceGuideType = newValue;
            firePropertyChange("priceGuideType", previousValue, newValue);
        }
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object without any change event.
     */
    public List<PricingType> getPricingTypes() {
        return this.pricingTypes;
    }

    public void setPricingTypes(List<PricingType> newValue) {
        List<PricingType> previousValue = this.pricingTypes;
        // Lists compare element by element with List.equals, so passing a new list with the same
        // elements keeps the old reference and fires nothing; replacing a non-null list with null
        // counts as a change.
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.pricingTypes = newValue;
            firePropertyChange("pricingTypes", previousValue, newValue);
        }
    }

    public PricingType getDefaultPricingType() {
        return this.defaultPricingType;
    }

    public void setDefaultPricingType(PricingType newValue) {
        PricingType previousValue = this.defaultPricingType;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.defaultPricingType = newValue;
            firePropertyChange("defaultPricingType", previousValue, newValue);
        }
    }

    public List<PriceGuideCondition> getConditions() {
        return this.conditions;
    }

    public void setConditions(List<PriceGuideCondition> newValue) {
        List<PriceGuideCondition> previousValue = this.conditions;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.conditions = newValue;
            firePropertyChange("conditions", previousValue, newValue);
        }
    }

    public PriceGuideCondition getDefaultCondition() {
        return this.defaultCondition;
    }

    public void setDefaultCondition(PriceGuideCondition newValue) {
        PriceGuideCondition previousValue = this.defaultCondition;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.defaultCondition = newValue;
            firePropertyChange("defaultCondition", previousValue, newValue);
        }
    }

    public List<String> getRegions() {
        return this.regions;
    }

    public void setRegions(List<String> newValue) {
        List<String> previousValue = this.regions;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.regions = newValue;
            firePropertyChange("regions", previousValue, newValue);
        }
    }

    public String getDefaultRegion() {
        return this.defaultRegion;
    }

    public void setDefaultRegion(String newValue) {
        String previousValue = this.defaultRegion;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.defaultRegion = newValue;
            firePropertyChange("defaultRegion", previousValue, newValue);
        }
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    public void setDisplayOrder(int newValue) {
        int previousValue = this.displayOrder;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.displayOrder = newValue;
            firePropertyChange("displayOrder", previousValue, newValue);
        }
    }

    public PriceGuideType getSyncSet() {
        return this.syncSet;
    }

    public void setSyncSet(PriceGuideType newValue) {
        PriceGuideType previousValue = this.syncSet;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.syncSet = newValue;
            firePropertyChange("syncSet", previousValue, newValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PriceGuideSettingDC)) {
            return false;
        }

        PriceGuideSettingDC rhs = (PriceGuideSettingDC) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(priceGuideType, rhs.priceGuideType);
        // The lists are compared with their own equals, element by element and in order, so the
        // same pricing types in a different order make two objects unequal.
        equalsBuilder.append(pricingTypes, rhs.pricingTypes);
        equalsBuilder.append(defaultPricingType, rhs.defaultPricingType);
        equalsBuilder.append(conditions, rhs.conditions);
        equalsBuilder.append(defaultCondition, rhs.defaultCondition);
        equalsBuilder.append(regions, rhs.regions);
        equalsBuilder.append(defaultRegion, rhs.defaultRegion);
        equalsBuilder.append(displayOrder, rhs.displayOrder);
        equalsBuilder.append(syncSet, rhs.syncSet);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // 335 is the starting total and 1101 the multiplier, and both must be odd or
        // HashCodeBuilder throws. Each field in turn multiplies the total by 1101 and adds the
        // field's hash, with null adding nothing, and overflow wraps around.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(335, 1101);
        hashCodeBuilder.append(priceGuideType);
        hashCodeBuilder.append(pricingTypes);
        hashCodeBuilder.append(defaultPricingType);
        hashCodeBuilder.append(conditions);
        hashCodeBuilder.append(defaultCondition);
        hashCodeBuilder.append(regions);
        hashCodeBuilder.append(defaultRegion);
        hashCodeBuilder.append(displayOrder);
        hashCodeBuilder.append(syncSet);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Enums, enum lists and the string list are read through ParcelableHelper with this class's
     * loader, in an order that matches writeToParcel line for line; each setter fires an event
     * only where the value read differs from the null or zero default.
     */
    protected PriceGuideSettingDC(Parcel in) {
        setPriceGuideType(ParcelableHelper.readEnum(in, PriceGuideType.class));
        setPricingTypes(ParcelableHelper.readEnumList(getClass().getClassLoader(), in, PricingType.class));
        setDefaultPricingType(ParcelableHelper.readEnum(in, PricingType.class));
        setConditions(ParcelableHelper.readEnumList(getClass().getClassLoader(), in, PriceGuideCondition.class));
        setDefaultCondition(ParcelableHelper.readEnum(in, PriceGuideCondition.class));
        setRegions(ParcelableHelper.readList(getClass().getClassLoader(), in, String.class));
        // readString pairs with writeString below and returns null when null was written, so an
        // unset default region survives the round trip.
        setDefaultRegion(in.readString());
        // displayOrder travels through writeValue and readValue, so it carries a type tag and
        // comes back as an Integer that is unboxed into the int.
        setDisplayOrder((Integer) in.readValue(getClass().getClassLoader()));
        setSyncSet(ParcelableHelper.readEnum(in, PriceGuideType.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeEnum(dest,getPriceGuideType());
        ParcelableHelper.writeEnumList(dest, getPricingTypes());
        ParcelableHelper.writeEnum(dest,getDefaultPricingType());
        ParcelableHelper.writeEnumList(dest, getConditions());
        ParcelableHelper.writeEnum(dest,getDefaultCondition());
        ParcelableHelper.writeList(dest, getRegions());
        dest.writeString(getDefaultRegion());
        dest.writeValue(getDisplayOrder());
        ParcelableHelper.writeEnum(dest,getSyncSet());
    }
}
