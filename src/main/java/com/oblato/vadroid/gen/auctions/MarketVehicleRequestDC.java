/*
 * Holds two request values, a recommendation id and an OnlyLikeMine flag, both of which can be
 * null. Gson maps them to the capitalized JSON keys. The setters fire a property change only when
 * a value really changes, and equals and hashCode cover both fields. Parceling writes the id first
 * and then the flag, and reading uses the same order.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class MarketVehicleRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("RecommendationId")
    private String recommendationId;
    /**
     * A boxed Boolean, so three states are possible: true, false, or null when the key is absent.
     * null and false are distinct for equals and for the setter.
     */
    @SerializedName("OnlyLikeMine")
    private Boolean onlyLikeMine;

    public MarketVehicleRequestDC() {
    }

    public String getRecommendationId() {
        return recommendationId;
    }

    public void setRecommendationId(String recommendationId) {
        String oldValue = this.recommendationId;
        if(!ObjectUtils.equals(oldValue, recommendationId)) {
            this.recommendationId = recommendationId;
            firePropertyChange("recommendationId", oldValue, recommendationId);
        }
    }

    public Boolean getOnlyLikeMine() {
        return onlyLikeMine;
    }

    /**
     * Under ObjectUtils.equals, moving from null to false counts as a change and fires
     * ("onlyLikeMine", null, false). Setting false again fires nothing.
     */
    public void setOnlyLikeMine(Boolean onlyLikeMine) {
        Boolean oldValue = this.onlyLikeMine;
        if(!ObjectUtils.equals(oldValue, onlyLikeMine)) {
            this.onlyLikeMine = onlyLikeMine;
            firePropertyChange("onlyLikeMine", oldValue, onlyLikeMine);
        }
    }

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(!(o instanceof  MarketVehicleRequestDC)) {
            return false;
        }

        MarketVehicleRequestDC rhs = (MarketVehicleRequestDC) o;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(recommendationId, rhs.recommendationId);
        builder.append(onlyLikeMine, rhs.onlyLikeMine);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(185, 695);
        builder.append(recommendationId);
        builder.append(onlyLikeMine);
        return builder.toHashCode();
    }

    /**
     * The id is read with readString and the flag through ParcelableHelper.readBoolean, matching
     * writeToParcel field for field and in the same order.
     */
    protected MarketVehicleRequestDC(Parcel in) {
        setRecommendationId((String) in.readString());
        setOnlyLikeMine(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getRecommendationId());
        // This must stay paired with ParcelableHelper.readBoolean in the Parcel constructor so
        // that both sides agree on how the Boolean is laid out.
        ParcelableHelper.writeBoolean(dest, getOnlyLikeMine());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
