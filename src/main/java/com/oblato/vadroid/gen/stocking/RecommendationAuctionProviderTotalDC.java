/*
 * Carries one provider's name, numeric id and two optional counts (YMMCount and ExactCount),
 * mapped by Gson from JSON. It gives change notification through the inherited firePropertyChange
 * and Parcelable support for passing between Android components. Setters skip equal values, and
 * equals and hashCode use all four fields. The Parcel constructor must read values in the same
 * order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RecommendationAuctionProviderTotalDC extends ObservableBean implements Parcelable {

    @SerializedName("Name")
    private String name;
    /**
     * providerId is a primitive, so it is 0 rather than null when the JSON omits it. The two
     * counts are boxed and can be null.
     */
    @SerializedName("ProviderId")
    private int providerId;
    @SerializedName("YMMCount")
    private Integer ymmCount;
    @SerializedName("ExactCount")
    private Integer exactCount;

    public RecommendationAuctionProviderTotalDC() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        String tempVar = this.name;
        if (!ObjectUtils.equals(tempVar, name)) {
            this.name = name;

            firePropertyChange("name", tempVar, name);
        }
    }

    public int getProviderId() {
        return this.providerId;
    }

    public void setProviderId(int providerId) {
        int tempVar = this.providerId;
        // Both ints are boxed for ObjectUtils.equals, which then compares by value, so setting the
        // same id again fires nothing.
        if (!ObjectUtils.equals(tempVar, providerId)) {
            this.providerId = providerId;

            firePropertyChange("providerId", tempVar, providerId);
        }
    }

    public Integer getYMMCount() {
        return this.ymmCount;
    }

    public void setYMMCount(Integer ymmCount) {
        Integer tempVar = this.ymmCount;
        if (!ObjectUtils.equals(tempVar, ymmCount)) {
            this.ymmCount = ymmCount;

            firePropertyChange("ymmCount", tempVar, ymmCount);
        }
    }

    public Integer getExactCount() {
        return this.exactCount;
    }

    public void setExactCount(Integer exactCount) {
        Integer tempVar = this.exactCount;
        if (!ObjectUtils.equals(tempVar, exactCount)) {
            this.exactCount = exactCount;

            firePropertyChange("exactCount", tempVar, exactCount);
        }
    }

    @Override
    public boolean equals(Object obj) {
        RecommendationAuctionProviderTotalDC rhs;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendationAuctionProviderTotalDC)) {
            return false;
        }
        rhs = (RecommendationAuctionProviderTotalDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(name, rhs.name);
        eb.append(providerId, rhs.providerId);
        eb.append(ymmCount, rhs.ymmCount);
        eb.append(exactCount, rhs.exactCount);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both constants are odd, as HashCodeBuilder requires. Take name null, providerId 3 and
        // both counts null: the total runs 1919 × 825 = 1583175 for the null name, then 1583175 ×
        // 825 + 3 = 1306119378, then two more multiplications by 825 in wrapping int arithmetic.
        int initialNonZeroOddNumber = 1919;
        int multiplierNonZeroOddNumber = 825;
        HashCodeBuilder hc = new HashCodeBuilder(initialNonZeroOddNumber, multiplierNonZeroOddNumber);

        hc.append(name);
        hc.append(providerId);
        hc.append(ymmCount);
        hc.append(exactCount);
        return hc.toHashCode();
    }

    protected RecommendationAuctionProviderTotalDC(Parcel in) {
        super();
        setName(in.readString());
        // providerId was written with writeValue as a boxed Integer, so it reads back non-null and
        // unboxes without failure into the int setter.
        setProviderId((Integer) in.readValue(getClass().getClassLoader()));
        setYMMCount((Integer) in.readValue(getClass().getClassLoader()));
        setExactCount((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getName());
        // This order is the read order of the Parcel constructor: name, id, YMM count, exact
        // count. writeValue keeps null counts as null.
        dest.writeValue(this.getProviderId());
        dest.writeValue(this.getYMMCount());
        dest.writeValue(this.getExactCount());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
