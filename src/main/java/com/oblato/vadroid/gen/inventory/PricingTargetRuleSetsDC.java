/*
 * Holds two rule-set ids and a list of PricingTargetRuleSet objects, keyed to JSON names for Gson,
 * and makes them observable and Parcelable. Each setter stores a value only when it differs by
 * equals from the current one, then calls firePropertyChange with the property name, old value and
 * new value. equals and hashCode use the same three fields, and the Parcel constructor reads the
 * fields in the exact order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSet;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PricingTargetRuleSetsDC extends ObservableBean implements Parcelable {
	/**
	 * Gson fills these fields directly from the JSON keys named here, so deserializing does not go
	 * through the setters and calls no firePropertyChange.
	 */
	@SerializedName("DefaultRuleSetId")
	private String defaultRuleSetId;
	@SerializedName("DefaultAuctionRuleSetId")
	private String defaultAuctionRuleSetId;
	@SerializedName("RuleSets")
	private List<PricingTargetRuleSet> ruleSets;
	
	public PricingTargetRuleSetsDC() {
		super();
	}
	
	public String getDefaultRuleSetId() {
		return defaultRuleSetId;
	}

	public void setDefaultRuleSetId(String defaultRuleSetId) {
		String oldDefaultRuleSetId = this.defaultRuleSetId;
		if (!ObjectUtils.equals(oldDefaultRuleSetId, defaultRuleSetId)) {
			this.defaultRuleSetId = defaultRuleSetId;
			firePropertyChange("defaultRuleSetId", oldDefaultRuleSetId, defaultRuleSetId);
		}
	}

	public String getDefaultAuctionRuleSetId() {
		return defaultAuctionRuleSetId;
	}

	public void setDefaultAuctionRuleSetId(String defaultAuctionRuleSetId) {
		String oldDefaultAuctionRuleSetId = this.defaultAuctionRuleSetId;
		if (!ObjectUtils.equals(oldDefaultAuctionRuleSetId, defaultAuctionRuleSetId)) {
			this.defaultAuctionRuleSetId = defaultAuctionRuleSetId;
			firePropertyChange("defaultAuctionRuleSetId", oldDefaultAuctionRuleSetId, defaultAuctionRuleSetId);
		}
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this bean without
	 * any property-change call.
	 */
	public List<PricingTargetRuleSet> getRuleSets() {
		return ruleSets;
	}

	public void setRuleSets(List<PricingTargetRuleSet> ruleSets) {
		List<PricingTargetRuleSet> oldRuleSets = this.ruleSets;
		// The check uses List.equals, so passing a different list with equal elements in the same
		// order stores nothing and fires nothing, and the old list instance stays in place.
		if (!ObjectUtils.equals(oldRuleSets, ruleSets)) {
			this.ruleSets = ruleSets;
			firePropertyChange("ruleSets", oldRuleSets, ruleSets);
		}
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof PricingTargetRuleSetsDC)) return false;
		
		PricingTargetRuleSetsDC castOther = (PricingTargetRuleSetsDC) other;
		
		EqualsBuilder result = new EqualsBuilder();
		result.append(this.defaultRuleSetId, castOther.defaultRuleSetId);
		result.append(this.defaultAuctionRuleSetId, castOther.defaultAuctionRuleSetId);
		result.append(this.ruleSets, castOther.ruleSets);
		return result.isEquals();
	}
	
	@Override
	public int hashCode() {
		HashCodeBuilder result = new HashCodeBuilder(89, 945);
		result.append(this.defaultRuleSetId);
		result.append(this.defaultAuctionRuleSetId);
		result.append(this.ruleSets);
		return result.toHashCode();
	}

	/**
	 * Fields start null, so each setter stores the value it reads unless that value is also null;
	 * the reads must stay in step with writeToParcel.
	 */
	protected PricingTargetRuleSetsDC(Parcel in) {
		setDefaultRuleSetId(in.readString());
		setDefaultAuctionRuleSetId(in.readString());
		setRuleSets(ParcelableHelper.readList(this.getClass().getClassLoader(), in, PricingTargetRuleSet.class));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getDefaultRuleSetId());
		dest.writeString(getDefaultAuctionRuleSetId());
		ParcelableHelper.writeList(dest, getRuleSets());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
