/*
 * Gathers search criteria for active-market vehicles as a bean whose setters announce changes,
 * with Gson annotations naming the JSON keys. The criteria are paging, sort order, distance and
 * postal code, make, model and a model-year range, free-text and rule-set strings, a web site, and
 * a year-make-model flag. Each setter fires a property change only when the value really differs.
 * equals and hashCode cover the same fifteen fields. The Parcel constructor reads them back in
 * exactly the order writeToParcel writes them, so the two lists must be edited together.
 */
package com.oblato.vadroid.gen.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ActiveMarketVehicleCriteriaDC extends ObservableBean implements Parcelable {

	/**
	 * The Integer criteria are boxed, so an unset value stays null instead of 0. They are
	 * parcelled with writeValue and readValue, which keep that null.
	 */
	@SerializedName("FirstRecord")
	private Integer firstRecord;

	@SerializedName("PageSize")
	private Integer pageSize;

	@SerializedName("SortBy")
	private String sortBy;

	@SerializedName("Distance")
	private Integer distance;

	@SerializedName("Make")
	private String make;

	@SerializedName("MaxModelYear")
	private Integer maxModelYear;

	@SerializedName("MinModelYear")
	private Integer minModelYear;

	@SerializedName("Model")
	private String model;

	@SerializedName("PostalCode")
	private String postalCode;

	@SerializedName("QuickSearch")
	private String quickSearch;

	@SerializedName("RawVehicle")
	private String rawVehicle;

	@SerializedName("RuleSet")
	private String ruleSet;

	@SerializedName("RuleSetData")
	private String ruleSetData;

	@SerializedName("WebSite")
	private String webSite;

	/**
	 * Primitive, unlike the other criteria, so it can never be null; it is false after
	 * construction until set, and under Gson until the JSON supplies it.
	 */
	@SerializedName("YMMSearch")
	private boolean ymmSearch;

	public ActiveMarketVehicleCriteriaDC() {
		super();
	}

	public Integer getFirstRecord() {
		return this.firstRecord;
	}

	/**
	 * Every setter in this class follows the same pattern: compare with ObjectUtils.equals
	 * (null-safe), and only on a difference assign and fire a change named after the field,
	 * passing old and new values. For example, setting 20 when the field holds 20 does nothing,
	 * while null to 20 fires.
	 */
	public void setFirstRecord(Integer firstRecord) {
		Integer oldValue = this.firstRecord;
		if (!ObjectUtils.equals(oldValue, firstRecord)) {
			this.firstRecord = firstRecord;
			firePropertyChange("firstRecord", oldValue, firstRecord);
		}
	}

	public Integer getPageSize() {
		return this.pageSize;
	}

	public void setPageSize(Integer pageSize) {
		Integer oldValue = this.pageSize;
		if (!ObjectUtils.equals(oldValue, pageSize)) {
			this.pageSize = pageSize;
			firePropertyChange("pageSize", oldValue, pageSize);
		}
	}

	public String getSortBy() {
		return this.sortBy;
	}

	public void setSortBy(String sortBy) {
		String oldValue = this.sortBy;
		if (!ObjectUtils.equals(oldValue, sortBy)) {
			this.sortBy = sortBy;
			firePropertyChange("sortBy", oldValue, sortBy);
		}
	}

	public Integer getDistance() {
		return this.distance;
	}

	public void setDistance(Integer distance) {
		Integer oldValue = this.distance;
		if (!ObjectUtils.equals(oldValue, distance)) {
			this.distance = distance;
			firePropertyChange("distance", oldValue, distance);
		}
	}

	public String getMake() {
		return this.make;
	}

	public void setMake(String make) {
		String oldValue = this.make;
		if (!ObjectUtils.equals(oldValue, make)) {
			this.make = make;
			firePropertyChange("make", oldValue, make);
		}
	}

	public Integer getMaxModelYear() {
		return this.maxModelYear;
	}

	public void setMaxModelYear(Integer maxModelYear) {
		Integer oldValue = this.maxModelYear;
		if (!ObjectUtils.equals(oldValue, maxModelYear)) {
			this.maxModelYear = maxModelYear;
			firePropertyChange("maxModelYear", oldValue, maxModelYear);
		}
	}

	public Integer getMinModelYear() {
		return this.minModelYear;
	}

	public void setMinModelYear(Integer minModelYear) {
		Integer oldValue = this.minModelYear;
		if (!ObjectUtils.equals(oldValue, minModelYear)) {
			this.minModelYear = minModelYear;
			firePropertyChange("minModelYear", oldValue, minModelYear);
		}
	}

	public String getModel() {
		return this.model;
	}

	public void setModel(String model) {
		String oldValue = this.model;
		if (!ObjectUtils.equals(oldValue, model)) {
			this.model = model;
			firePropertyChange("model", oldValue, model);
		}
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	public void setPostalCode(String postalCode) {
		String oldValue = this.postalCode;
		if (!ObjectUtils.equals(oldValue, postalCode)) {
			this.postalCode = postalCode;
			firePropertyChange("postalCode", oldValue, postalCode);
		}
	}

	public String getQuickSearch() {
		return this.quickSearch;
	}

	public void setQuickSearch(String quickSearch) {
		String oldValue = this.quickSearch;
		if (!ObjectUtils.equals(oldValue, quickSearch)) {
			this.quickSearch = quickSearch;
			firePropertyChange("quickSearch", oldValue, quickSearch);
		}
	}

	public String getRawVehicle() {
		return this.rawVehicle;
	}

	public void setRawVehicle(String rawVehicle) {
		String oldValue = this.rawVehicle;
		if (!ObjectUtils.equals(oldValue, rawVehicle)) {
			this.rawVehicle = rawVehicle;
			firePropertyChange("rawVehicle", oldValue, rawVehicle);
		}
	}

	public String getRuleSet() {
		return this.ruleSet;
	}

	public void setRuleSet(String ruleSet) {
		String oldValue = this.ruleSet;
		if (!ObjectUtils.equals(oldValue, ruleSet)) {
			this.ruleSet = ruleSet;
			firePropertyChange("ruleSet", oldValue, ruleSet);
		}
	}

	public String getRuleSetData() {
		return this.ruleSetData;
	}

	public void setRuleSetData(String ruleSetData) {
		String oldValue = this.ruleSetData;
		if (!ObjectUtils.equals(oldValue, ruleSetData)) {
			this.ruleSetData = ruleSetData;
			firePropertyChange("ruleSetData", oldValue, ruleSetData);
		}
	}

	public String getWebSite() {
		return this.webSite;
	}

	public void setWebSite(String webSite) {
		String oldValue = this.webSite;
		if (!ObjectUtils.equals(oldValue, webSite)) {
			this.webSite = webSite;
			firePropertyChange("webSite", oldValue, webSite);
		}
	}

	public boolean getYMMSearch() {
		return this.ymmSearch;
	}

	/**
	 * The primitives are autoboxed for ObjectUtils.equals, so only a real flip fires: false to
	 * true fires, and true to true does not.
	 */
	public void setYMMSearch(boolean ymmSearch) {
		boolean oldValue = this.ymmSearch;
		if (!ObjectUtils.equals(oldValue, ymmSearch)) {
			this.ymmSearch = ymmSearch;
			firePropertyChange("ymmSearch", oldValue, ymmSearch);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ActiveMarketVehicleCriteriaDC)) {
			return false;
		}
		ActiveMarketVehicleCriteriaDC castOther = (ActiveMarketVehicleCriteriaDC)other;
		// EqualsBuilder compares the fifteen fields in turn and treats null pairs as equal. Any
		// field added here must also go into hashCode.
		return new EqualsBuilder().append(this.firstRecord, castOther.firstRecord).append(this.pageSize, castOther.pageSize).append(this.sortBy, castOther.sortBy).append(this.distance, castOther.distance).append(this.make, castOther.make).append(this.maxModelYear, castOther.maxModelYear).append(this.minModelYear, castOther.minModelYear).append(this.model, castOther.model).append(this.postalCode, castOther.postalCode).append(this.quickSearch, castOther.quickSearch).append(this.rawVehicle, castOther.rawVehicle).append(this.ruleSet, castOther.ruleSet).append(this.ruleSetData, castOther.ruleSetData).append(this.webSite, castOther.webSite).append(this.ymmSearch, castOther.ymmSearch).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same fifteen fields as equals. HashCodeBuilder rejects even seeds, and 507
		// and 1391 are both odd.
		return new HashCodeBuilder(507, 1391).append(this.firstRecord).append(this.pageSize).append(this.sortBy).append(this.distance).append(this.make).append(this.maxModelYear).append(this.minModelYear).append(this.model).append(this.postalCode).append(this.quickSearch).append(this.rawVehicle).append(this.ruleSet).append(this.ruleSetData).append(this.webSite).append(this.ymmSearch).toHashCode();
	}

	/**
	 * Each Integer is read with readValue and cast back, matching writeValue, so a null that was
	 * written comes back as null. Strings use readString to match writeString. Because the setters
	 * are used, each non-null value read fires a change event on the new instance.
	 */
	protected ActiveMarketVehicleCriteriaDC(Parcel in) {
		setFirstRecord((Integer)in.readValue(getClass().getClassLoader()));
		setPageSize((Integer)in.readValue(getClass().getClassLoader()));
		setSortBy(in.readString());
		setDistance((Integer)in.readValue(getClass().getClassLoader()));
		setMake(in.readString());
		setMaxModelYear((Integer)in.readValue(getClass().getClassLoader()));
		setMinModelYear((Integer)in.readValue(getClass().getClassLoader()));
		setModel(in.readString());
		setPostalCode(in.readString());
		setQuickSearch(in.readString());
		setRawVehicle(in.readString());
		setRuleSet(in.readString());
		setRuleSetData(in.readString());
		setWebSite(in.readString());
		// Read last because ParcelableHelper.writeBoolean is the last write in writeToParcel.
		setYMMSearch(ParcelableHelper.readBoolean(in));
	}

	/**
	 * Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
	 * newArray supplies typed arrays of the requested size.
	 */
	public static final Parcelable.Creator<ActiveMarketVehicleCriteriaDC> CREATOR = new Parcelable.Creator<ActiveMarketVehicleCriteriaDC>() {
		@Override
		public ActiveMarketVehicleCriteriaDC createFromParcel(Parcel in) {
			return new ActiveMarketVehicleCriteriaDC(in);
		}

		@Override
		public ActiveMarketVehicleCriteriaDC[] newArray(int size) {
			return new ActiveMarketVehicleCriteriaDC[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero declares that the parcelled contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue records a type tag with each value, which lets null Integers survive the
		// trip. The sequence below is the layout the Parcel constructor depends on.
		dest.writeValue(getFirstRecord());
		dest.writeValue(getPageSize());
		dest.writeString(getSortBy());
		dest.writeValue(getDistance());
		dest.writeString(getMake());
		dest.writeValue(getMaxModelYear());
		dest.writeValue(getMinModelYear());
		dest.writeString(getModel());
		dest.writeString(getPostalCode());
		dest.writeString(getQuickSearch());
		dest.writeString(getRawVehicle());
		dest.writeString(getRuleSet());
		dest.writeString(getRuleSetData());
		dest.writeString(getWebSite());
		ParcelableHelper.writeBoolean(dest, getYMMSearch());
	}
}
