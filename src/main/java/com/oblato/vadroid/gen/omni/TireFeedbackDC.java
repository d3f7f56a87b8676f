/*
 * Records three nullable yes/no answers about a vehicle's tires: brand, tread depth and whether it
 * has no spare. Boxed Booleans let each answer be unset (null) as well as true or false, which is
 * how Gson leaves a missing JSON key. Setters fire a property change only when the value really
 * changes, and equals and hashCode read the same three fields. Parcel reads and writes use
 * ParcelableHelper in one fixed order that both sides must keep.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TireFeedbackDC extends ObservableBean implements Parcelable {

    @SerializedName("TireBrand")
    private Boolean tireBrand;
    @SerializedName("TireTreadDepth")
    private Boolean tireTreadDepth;
    @SerializedName("NoSpare")
    private Boolean noSpare;

    public TireFeedbackDC() {}

    public Boolean getTireBrand() {
        return tireBrand;
    }

    public void setTireBrand(Boolean tireBrand) {
        Boolean oldValue = this.tireBrand;
        // Null and false are different under ObjectUtils.equals, so a change from null to false
        // fires an event.
        if (!ObjectUtils.equals(oldValue, tireBrand)) {
            this.tireBrand = tireBrand;
            firePropertyChange("tireBrand", oldValue, tireBrand);
        }
    }

    public Boolean getTireTreadDepth() {
        return tireTreadDepth;
    }

    public void setTireTreadDepth(Boolean tireTreadDepth) {
        Boolean oldValue = this.tireTreadDepth;
        if (!ObjectUtils.equals(oldValue, tireTreadDepth)) {
            this.tireTreadDepth = tireTreadDepth;
            firePropertyChange("tireTreadDepth", oldValue, tireTreadDepth);
        }
    }

    public Boolean getNoSpare() {
        return noSpare;
    }

    public void setNoSpare(Boolean noSpare) {
        Boolean oldValue = this.noSpare;
        if (!ObjectUtils.equals(oldValue, noSpare)) {
            this.noSpare = noSpare;
            firePropertyChange("noSpare", oldValue, noSpare);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TireFeedbackDC))
            return false;

        TireFeedbackDC other = (TireFeedbackDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        // Boolean.equals is used after a null check, so null matches only null.
        builder.append(this.tireBrand, other.tireBrand);
        builder.append(this.tireTreadDepth, other.tireTreadDepth);
        builder.append(this.noSpare, other.noSpare);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Each Boolean adds its own hashCode, or 0 when null, after the total is multiplied by 89.
        // With all three null the result is 1671 × 89 × 89 × 89 = 1,178,003,199.
        final HashCodeBuilder builder = new HashCodeBuilder(1671, 89);
        builder.append(this.tireBrand);
        builder.append(this.tireTreadDepth);
        builder.append(this.noSpare);
        return builder.toHashCode();
    }

    protected TireFeedbackDC(Parcel in) {
        // The three reads run in the same order as the writes below; reordering one side would
        // assign each flag another flag's value.
        this.setTireBrand(ParcelableHelper.readBoolean(in));
        this.setTireTreadDepth(ParcelableHelper.readBoolean(in));
        this.setNoSpare(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boxed Boolean is passed straight to the helper, so how a null is encoded depends on
        // ParcelableHelper.
        ParcelableHelper.writeBoolean(dest, this.getTireBrand());
        ParcelableHelper.writeBoolean(dest, this.getTireTreadDepth());
        ParcelableHelper.writeBoolean(dest, this.getNoSpare());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
