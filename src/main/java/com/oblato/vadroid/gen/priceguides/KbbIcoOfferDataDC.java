/*
 * Carries offer match results as an observable bean that Gson maps from JSON and that moves
 * through an Android Parcel: a perfect-match flag, the matched offers and an optional existing
 * link. Setters change a field and fire a property change only when the new value differs by
 * ObjectUtils.equals, which treats two nulls as equal. The Parcel constructor passes each value
 * back through its setter. It must read the flag, the offer list and the link in exactly the order
 * writeToParcel writes them.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.KbbIcoOffer;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * KBB ICO offer data.
 */
public class KbbIcoOfferDataDC extends ObservableBean implements Parcelable {
	/**
	 * Mapped from the JSON key PerfectMatch. As a primitive it stays false when the key is absent.
	 */
	@SerializedName("PerfectMatch")
	private boolean perfectMatch;

	/** Matched offers. */
	@SerializedName("MatchedOffers")
	private List<KbbIcoOffer> matchedOffers;

	/** A link to existing pricing if it's available. */
	@SerializedName("ExistingUrl")
	private String existingUrl;

	/** Default Constructor */
	public KbbIcoOfferDataDC() {
	}

	/** Whether there is a perfect match. */
	public boolean getPerfectMatch() {
		return this.perfectMatch;
	}

	public void setPerfectMatch(boolean perfectMatch) {
		boolean oldValue = this.perfectMatch;
		if (ObjectUtils.equals(oldValue, perfectMatch) == false) {
			this.perfectMatch = perfectMatch;
			firePropertyChange("perfectMatch", oldValue, perfectMatch);
		}
	}

	/** Matched offers. */
	public List<KbbIcoOffer> getMatchedOffers() {
		return this.matchedOffers;
	}

	public void setMatchedOffers(List<KbbIcoOffer> matchedOffers) {
		List<KbbIcoOffer> oldValue = this.matchedOffers;
		// Lists compare with their own equals, so a new list holding the same offers in the same
		// order is ignored and the current instance is kept.
		if (ObjectUtils.equals(oldValue, matchedOffers) == false) {
			this.matchedOffers = matchedOffers;
			firePropertyChange("matchedOffers", oldValue, matchedOffers);
		}
	}

	/** A link to existing pricing if it's available. */
	public String getExistingUrl() {
		return this.existingUrl;
	}

	public void setExistingUrl(String existingUrl) {
		String oldValue = this.existingUrl;
		if (ObjectUtils.equals(oldValue, existingUrl) == false) {
			this.existingUrl = existingUrl;
			firePropertyChange("existingUrl", oldValue, existingUrl);
		}
	}

	@Override
	public boolean equals(Object that) {
		if (this == that)
			return true;
		if (!(that instanceof KbbIcoOfferDataDC))
			return false;
		KbbIcoOfferDataDC castThat = (KbbIcoOfferDataDC) that;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append(this.perfectMatch, castThat.perfectMatch);
		// Offer lists match only when they hold equal elements in the same order.
		eb.append(this.matchedOffers, castThat.matchedOffers);
		eb.append(this.existingUrl, castThat.existingUrl);
		return eb.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder needs both seeds odd and nonzero. Hashing covers the same three fields
		// as equals, so equal objects hash alike.
		HashCodeBuilder hb = new HashCodeBuilder(765, 1625);
		hb.append(this.perfectMatch);
		hb.append(this.matchedOffers);
		hb.append(this.existingUrl);
		return hb.toHashCode();
	}

	protected KbbIcoOfferDataDC(Parcel in) {
		setPerfectMatch(ParcelableHelper.readBoolean(in));
		setMatchedOffers(ParcelableHelper.readList(getClass().getClassLoader(), in, KbbIcoOffer.class));
		setExistingUrl(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelableHelper.writeBoolean(dest, getPerfectMatch());
		ParcelableHelper.writeList(dest, getMatchedOffers());
		dest.writeString(getExistingUrl());
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
