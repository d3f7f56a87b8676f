/*
 * Adds resolution helpers to the generated feature data class. Display text prefers a non-empty
 * override over the default text. The selection prefers the user's configured value over the
 * feature default, and getUserValue exposes the raw user choice.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.gen.inventory.InventoryFeatureDC;

public class InventoryFeature extends InventoryFeatureDC {

    public InventoryFeature() {

    }

    public InventoryFeature(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable; both methods delegate to this class's constructor or array type.
     */
    public static final Parcelable.Creator<InventoryFeature> CREATOR = new Parcelable.Creator<InventoryFeature>() {
        @Override
        public InventoryFeature createFromParcel(Parcel in) {
            return new InventoryFeature(in);
        }

        @Override
        public InventoryFeature[] newArray(int size) {
            return new InventoryFeature[size];
        }
    };

    /**
     * A null or empty override falls back to getDefaultText, so clearing an override restores the
     * default wording.
     */
    public String getText()
    {
        String text = this.getOverrideText();

        if (!TextUtils.isEmpty(text))
            return text;
        else
            return this.getDefaultText();
    }

    /**
     * Falls back to getDefaultValue when there is no config or the config's value is null, so a
     * config without a value counts as unset.
     */
    public FeatureSelection getValueOrDefault()
    {
        if (this.getFeatureConfig() != null && this.getFeatureConfig().getValue() != null)
            return this.getFeatureConfig().getValue();
        else
            return this.getDefaultValue();
    }

    /**
     * Unlike getValueOrDefault, this returns null when the user made no choice, which keeps
     * "unset" distinct from an explicit FALSE.
     */
    public FeatureSelection getUserValue()
    {
        if (this.getFeatureConfig() != null)
            return this.getFeatureConfig().getValue();
        else
            return null;
    }
}
