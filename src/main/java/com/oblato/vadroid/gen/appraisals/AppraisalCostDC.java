/*
 * Represents one appraisal cost, made of its type, a name, an amount and a list of line items. It
 * is an observable, Gson-mapped bean that can be moved through an Android Parcel. Each setter
 * stores a value and calls firePropertyChange only when the new value differs from the old one.
 * writeToParcel sends the enum and the list through ParcelableHelper and the other fields through
 * plain Parcel calls. The Parcel constructor must read them back with the matching helpers in the
 * same order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.CostLineItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalCostDC extends ObservableBean implements Parcelable {

    @SerializedName("CostType")
    private AppraisalCostType costType;

    @SerializedName("Name")
    private String name;

    @SerializedName("Cost")
    private Double cost;

    /**
     * The getter hands out this same list reference, so changing its contents changes this bean
     * without going through the setter.
     */
    @SerializedName("LineItems")
    private List<CostLineItem> lineItems;

    public AppraisalCostDC() {
    }

    public AppraisalCostType getCostType() {
        return costType;
    }

    public void setCostType(AppraisalCostType costType) {
        AppraisalCostType oldCostType = this.costType;
        if (!ObjectUtils.equals(oldCostType, costType)) {
            this.costType = costType;
            firePropertyChange("costType", oldCostType, costType);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        if (!ObjectUtils.equals(oldName, name)) {
            this.name = name;
            firePropertyChange("name", oldName, name);
        }
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        Double oldCost = this.cost;
        if (!ObjectUtils.equals(oldCost, cost)) {
            this.cost = cost;
            firePropertyChange("cost", oldCost, cost);
        }
    }

    public List<CostLineItem> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<CostLineItem> lineItems) {
        List<CostLineItem> oldLineItems = this.lineItems;
        // Passing back the same list instance, even after editing its elements, compares equal to
        // itself, so no change is fired.
        if (!ObjectUtils.equals(oldLineItems, lineItems)) {
            this.lineItems = lineItems;
            firePropertyChange("lineItems", oldLineItems, lineItems);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppraisalCostDC)) return false;

        AppraisalCostDC rhs = (AppraisalCostDC) o;
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(costType, rhs.costType);
        builder.append(name, rhs.name);
        builder.append(cost, rhs.cost);
        // Lists compare element by element in order, so the same line items in another order make
        // two costs unequal.
        builder.append(lineItems, rhs.lineItems);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Seeds 767 and 79 are both odd, as the builder requires; with every field null the hash
        // is 767 * 79^4.
        HashCodeBuilder builder = new HashCodeBuilder(767, 79);

        builder.append(costType);
        builder.append(name);
        builder.append(cost);
        builder.append(lineItems);

        return builder.toHashCode();
    }

    protected AppraisalCostDC(Parcel in) {
        // The enum is read first because writeToParcel writes it first; ParcelableHelper must be
        // used on both sides so that the two formats agree.
        setCostType(ParcelableHelper.readEnum(in, AppraisalCostType.class));
        setName(in.readString());
        setCost((Double) in.readValue(getClass().getClassLoader()));

        // The class loader and element class are passed so that the helper can rebuild
        // CostLineItem elements from the Parcel.
        setLineItems(ParcelableHelper.readList(getClass().getClassLoader(),
                in, CostLineItem.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeEnum(dest, getCostType());
        dest.writeString(getName());
        dest.writeValue(getCost());
        // The list is written last, matching the final read in the Parcel constructor.
        ParcelableHelper.writeList(dest, getLineItems());
    }

}
