/*
 * Joins a summary object and a list of per-provider totals into an observable, parcelable bean
 * filled by Gson. Both setters store and fire a change only when ObjectUtils.equals sees a new
 * value. equals and hashCode cover the two fields. The Parcel constructor reads the summary, then
 * the list, in the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.stocking.RecommendationAuctionDataSummary;
import com.oblato.vadroid.model.stocking.RecommendationAuctionProviderTotal;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RecommendationAuctionDataDC extends ObservableBean implements Parcelable {

    @SerializedName("Totals")
    private RecommendationAuctionDataSummary totals;

    /**
     * The list is kept by reference. The getter returns this same list, so changing its elements
     * in place fires no property change.
     */
    @SerializedName("Providers")
    private List<RecommendationAuctionProviderTotal> providers;

    public RecommendationAuctionDataDC() {
        super();
    }

    public RecommendationAuctionDataSummary getTotals() {
        return this.totals;
    }

    public void setTotals(final RecommendationAuctionDataSummary totals) {
        final RecommendationAuctionDataSummary oldValue = this.totals;
        if (!ObjectUtils.equals(oldValue, totals)) {
            this.totals = totals;
            firePropertyChange("totals", oldValue, totals);
        }
    }

    public List<RecommendationAuctionProviderTotal> getProviders() {
        return this.providers;
    }

    public void setProviders(final List<RecommendationAuctionProviderTotal> providers) {
        final List<RecommendationAuctionProviderTotal> oldValue = this.providers;
        // List.equals compares elements in order. A new list holding equal elements in the same
        // order is not stored, and no event fires.
        if (!ObjectUtils.equals(oldValue, providers)) {
            this.providers = providers;
            firePropertyChange("providers", oldValue, providers);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecommendationAuctionDataDC)) {
            return false;
        }
        final RecommendationAuctionDataDC rhs = (RecommendationAuctionDataDC) o;
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        // The providers comparison uses List.equals, so the same totals in a different order make
        // the two objects unequal.
        equalsBuilder.append(this.totals, rhs.totals);
        equalsBuilder.append(this.providers, rhs.providers);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. The list's hash depends on element
        // order, consistent with equals.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1637, 1659);
        hashCodeBuilder.append(this.totals);
        hashCodeBuilder.append(this.providers);
        return hashCodeBuilder.toHashCode();
    }

    protected RecommendationAuctionDataDC(Parcel in) {
        super();
        // readParcelable rebuilds the summary with this class's loader, or returns null when null
        // was written. The list then goes through ParcelableHelper.readList, which must stay
        // paired with writeList below.
        setTotals((RecommendationAuctionDataSummary)in.readParcelable(getClass().getClassLoader()));
        setProviders(ParcelableHelper.readList(
                getClass().getClassLoader(), in, RecommendationAuctionProviderTotal.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The summary is written before the list, matching the read order in the Parcel
        // constructor.
        dest.writeParcelable(getTotals(), flags);
        ParcelableHelper.writeList(dest, getProviders());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
