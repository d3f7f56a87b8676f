/*
 * Pairs prior-paint details with a prior-paint condition, mapped by Gson from the PaintPrior and
 * Condition keys, and carries both through an Android Parcel. Each setter fires a property change
 * only when it receives a different value. The details travel as a nested Parcelable, and the
 * condition goes through the ParcelableHelper enum helpers.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.PriorPaintCondition;
import com.oblato.vadroid.model.manheim.PriorPaintDetails;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PriorPaintDC extends ObservableBean implements Parcelable {

    @SerializedName("PaintPrior")
    private PriorPaintDetails paintPrior;

    @SerializedName("Condition")
    private PriorPaintCondition condition;

    public PriorPaintDC() {}

    public PriorPaintDetails getPaintPrior() {
        return this.paintPrior;
    }

    public void setPaintPrior(PriorPaintDetails paintPrior) {
        PriorPaintDetails old = this.paintPrior;
        if (!ObjectUtils.equals(old, paintPrior)) {
            this.paintPrior = paintPrior;
            this.firePropertyChange("paintPrior", old, paintPrior);
        }
    }

    public PriorPaintCondition getCondition() {
        return this.condition;
    }

    public void setCondition(PriorPaintCondition condition) {
        PriorPaintCondition old = this.condition;
        if (!ObjectUtils.equals(old, condition)) {
            this.condition = condition;
            this.firePropertyChange("condition", old, condition);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PriorPaintDC)) {
            return false;
        }
        PriorPaintDC rhs = ((PriorPaintDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        // EqualsBuilder treats two nulls as equal and otherwise defers to each field's equals;
        // these are the same fields hashed below, so equal objects hash alike.
        builder.append(this.paintPrior, rhs.paintPrior);
        builder.append(this.condition, rhs.condition);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 1147*345 = 395715, then 395715*345 = 136521675. A
        // non-null condition adds its enum hashCode, which is identity-based and can differ
        // between processes.
        HashCodeBuilder builder = new HashCodeBuilder(1147, 345);
        builder.append(this.paintPrior);
        builder.append(this.condition);
        return builder.toHashCode();
    }

    protected PriorPaintDC(Parcel in) {
        // readParcelable returns null when writeParcelable was given null; reading must follow the
        // write order, details first and then condition.
        setPaintPrior((PriorPaintDetails) in.readParcelable(getClass().getClassLoader()));
        setCondition(ParcelableHelper.readEnum(in, PriorPaintCondition.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getPaintPrior(), flags);
        ParcelableHelper.writeEnum(dest, getCondition());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
