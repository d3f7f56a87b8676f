/*
 * Pairs a price guide type with a list of pricing types, mapped from JSON keys and carried in a
 * Parcel. Both setters fire a change only when the new value differs. Both Parcel methods delegate
 * to ParcelableHelper for the enum and the enum list, writing and reading them in the same order.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SimplePricingDataDC extends ObservableBean implements Parcelable {

    @SerializedName("PriceGuideType")
    private PriceGuideType priceGuideType;

    @SerializedName("PricingTypes")
    private List<PricingType> pricingTypes;

    public PriceGuideType getPriceGuideType() {
        return priceGuideType;
    }

    public void setPriceGuideType(PriceGuideType priceGuideType) {
        if (!ObjectUtils.equals(this.priceGuideType, priceGuideType)) {
            PriceGuideType oldPriceGuideType = this.priceGuideType;
            this.priceGuideType = priceGuideType;
            firePropertyChange("priceGuideType", oldPriceGuideType, priceGuideType);
        }
    }

    public List<PricingType> getPricingTypes() {
        return pricingTypes;
    }

    /**
     * List.equals compares elements in order, so a new list with the same types in the same order
     * fires nothing, while the same types reordered do fire. The list is stored by reference, so
     * edits made through getPricingTypes skip this check.
     */
    public void setPricingTypes(List<PricingType> pricingTypes) {
        if (!ObjectUtils.equals(this.pricingTypes, pricingTypes)) {
            List<PricingType> oldPricingTypes = this.pricingTypes;
            this.pricingTypes = pricingTypes;
            firePropertyChange("pricingTypes", oldPricingTypes, pricingTypes);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof SimplePricingDataDC) {
            SimplePricingDataDC rhs = (SimplePricingDataDC) other;
            // Two instances are equal here only when they have the same guide type and lists
            // holding the same pricing types in the same order.
            return new EqualsBuilder()
                    .append(priceGuideType, rhs.priceGuideType)
                    .append(pricingTypes, rhs.pricingTypes)
                         .isEquals();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires.
        return new HashCodeBuilder(633, 725)
                .append(priceGuideType)
                .append(pricingTypes)
                .toHashCode();
    }

    public SimplePricingDataDC() {
        super();
    }

    // Parcelable implementation

    protected SimplePricingDataDC(Parcel in) {
        setPriceGuideType(ParcelableHelper.readEnum(in, PriceGuideType.class));
        // The class loader is passed to the helper for reading the list. This read must stay
        // second because writeToParcel writes the list after the guide type.
        setPricingTypes(ParcelableHelper.readEnumList(getClass().getClassLoader(), in, PricingType.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelableHelper.writeEnum(parcel, getPriceGuideType());
        ParcelableHelper.writeEnumList(parcel, getPricingTypes());
    }

}
