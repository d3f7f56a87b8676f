/*
 * Wraps a list of per-guide price settings so it can be loaded from JSON under the key
 * PriceGuideSettings, watched through a change event when the list is replaced, and passed as a
 * parcel. The list is the only state, and equals, hashCode and the parcel round trip all act on it
 * alone.
 */
package com.oblato.vadroid.gen.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.settings.PriceGuideSetting;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PriceGuidesSettingsDC extends ObservableBean implements Parcelable {

    @SerializedName("PriceGuideSettings")
    private List<PriceGuideSetting> priceGuideSettings;

    public PriceGuidesSettingsDC() {
    }

    // Editable Property Declarations

    public List<PriceGuideSetting> getPriceGuideSettings() {
        return this.priceGuideSettings;
    }

    public void setPriceGuideSettings(List<PriceGuideSetting> newValue) {
        List<PriceGuideSetting> previousValue = this.priceGuideSettings;
        // An equal list, compared element by element, leaves the stored reference in place and
        // fires nothing.
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.priceGuideSettings = newValue;
            firePropertyChange("priceGuideSettings", previousValue, newValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PriceGuidesSettingsDC)) {
            return false;
        }

        PriceGuidesSettingsDC rhs = (PriceGuidesSettingsDC) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(priceGuideSettings, rhs.priceGuideSettings);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // With a null list, append multiplies the starting value by the multiplier and adds
        // nothing, giving 941 × 1769 = 1664629; a non-null list adds its own hash to that product
        // instead, so an empty list, whose hash is 1, gives 1664630.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(941, 1769);
        hashCodeBuilder.append(priceGuideSettings);
        return hashCodeBuilder.toHashCode();
    }

    protected PriceGuidesSettingsDC(Parcel in) {
        // Passes this class's loader and the element type to ParcelableHelper; this read must stay
        // paired with the single writeList call in writeToParcel.
        setPriceGuideSettings(ParcelableHelper.readList(getClass().getClassLoader(), in, PriceGuideSetting.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeList(dest, getPriceGuideSettings());
    }
}
