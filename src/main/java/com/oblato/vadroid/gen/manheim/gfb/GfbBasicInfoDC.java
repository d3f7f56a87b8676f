/*
 * Carries five yes/no flags from the JSON keys in JsonKeys, each a boxed Boolean so a key absent
 * from the JSON stays null rather than false. Every setter fires a property change under its
 * PropertyIds name only when the new value differs, with null and false treated as different
 * values. equals and hashCode cover all five flags, and the Parcel constructor reads them through
 * ParcelableHelper in exactly the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class GfbBasicInfoDC extends ObservableBean implements Parcelable {

    /**
     * Null means unset, so unboxing a getter's result without a null check throws
     * NullPointerException.
     */
    @SerializedName(JsonKeys.ASIS)
    private Boolean asIs;

    @SerializedName(JsonKeys.PRIORPAINT)
    private Boolean priorPaint;

    @SerializedName(JsonKeys.FRAMEDAMAGE)
    private Boolean frameDamage;

    @SerializedName(JsonKeys.SALVAGE)
    private Boolean salvage;

    @SerializedName(JsonKeys.PREVIOUSCANADIAN)
    private Boolean previousCanadian;

    public GfbBasicInfoDC() {
    }

    public Boolean getAsIs() {
        return asIs;
    }

    public void setAsIs(Boolean p) {
        Boolean oldValue = asIs;
        // Changing from null to false fires an event, because ObjectUtils.equals(null, FALSE) is
        // false; setting TRUE twice fires only once.
        if (!ObjectUtils.equals(oldValue, p)) {
            asIs = p;
            firePropertyChange(PropertyIds.ASIS, oldValue, p);
        }
    }

    public Boolean getPriorPaint() {
        return priorPaint;
    }

    public void setPriorPaint(Boolean p) {
        Boolean oldValue = priorPaint;
        if (!ObjectUtils.equals(oldValue, p)) {
            priorPaint = p;
            firePropertyChange(PropertyIds.PRIORPAINT, oldValue, p);
        }
    }

    public Boolean getFrameDamage() {
        return frameDamage;
    }

    public void setFrameDamage(Boolean p) {
        Boolean oldValue = frameDamage;
        if (!ObjectUtils.equals(oldValue, p)) {
            frameDamage = p;
            firePropertyChange(PropertyIds.FRAMEDAMAGE, oldValue, p);
        }
    }

    public Boolean getSalvage() {
        return salvage;
    }

    public void setSalvage(Boolean p) {
        Boolean oldValue = salvage;
        if (!ObjectUtils.equals(oldValue, p)) {
            salvage = p;
            firePropertyChange(PropertyIds.SALVAGE, oldValue, p);
        }
    }

    public Boolean getPreviousCanadian() {
        return previousCanadian;
    }

    public void setPreviousCanadian(Boolean p) {
        Boolean oldValue = previousCanadian;
        if (!ObjectUtils.equals(oldValue, p)) {
            previousCanadian = p;
            firePropertyChange(PropertyIds.PREVIOUSCANADIAN, oldValue, p);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GfbBasicInfoDC)) {
            return false;
        }

        @SuppressWarnings("unused")
        GfbBasicInfoDC o = (GfbBasicInfoDC) obj;
        EqualsBuilder b = new EqualsBuilder();
        // EqualsBuilder compares the Booleans with equals, so an unset flag matches only another
        // unset flag, never false.
        b.append(this.asIs, o.asIs);
        b.append(this.priorPaint, o.priorPaint);
        b.append(this.frameDamage, o.frameDamage);
        b.append(this.salvage, o.salvage);
        b.append(this.previousCanadian, o.previousCanadian);
        return b.isEquals();
    }

    @Override
    public int hashCode() {
        // Each flag is folded in as total * 237 + its hash; Boolean.TRUE hashes to 1231, FALSE to
        // 1237, and null adds nothing, so the order of these appends changes the result.
        HashCodeBuilder b = new HashCodeBuilder(1945, 237);
        b.append(asIs);
        b.append(priorPaint);
        b.append(frameDamage);
        b.append(salvage);
        b.append(previousCanadian);
        return b.toHashCode();
    }

    public static class JsonKeys {
        public static final String ASIS = "AsIs";
        public static final String PRIORPAINT = "PriorPaint";
        public static final String FRAMEDAMAGE = "FrameDamage";
        public static final String SALVAGE = "Salvage";
        public static final String PREVIOUSCANADIAN = "PreviousCanadian";
    }

    public static class PropertyIds {
        public static final String ASIS = "asIs";
        public static final String PRIORPAINT = "priorPaint";
        public static final String FRAMEDAMAGE = "frameDamage";
        public static final String SALVAGE = "salvage";
        public static final String PREVIOUSCANADIAN = "previousCanadian";
    }

    protected GfbBasicInfoDC(Parcel in) {
        // Field order here is the wire format: swapping any two reads would hand each value to the
        // wrong flag without any error, since all five are the same type.
        setAsIs(ParcelableHelper.readBoolean(in));
        setPriorPaint(ParcelableHelper.readBoolean(in));
        setFrameDamage(ParcelableHelper.readBoolean(in));
        setSalvage(ParcelableHelper.readBoolean(in));
        setPreviousCanadian(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in field declaration order; this list and the constructor's reads must change
        // together when a flag is added.
        ParcelableHelper.writeBoolean(dest, getAsIs());
        ParcelableHelper.writeBoolean(dest, getPriorPaint());
        ParcelableHelper.writeBoolean(dest, getFrameDamage());
        ParcelableHelper.writeBoolean(dest, getSalvage());
        ParcelableHelper.writeBoolean(dest, getPreviousCanadian());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
