/*
 * Carries the parameters of an active-market vehicle search as an observable bean that Gson maps
 * to and from JSON keys and that Android can move through a Parcel. Setters store and announce a
 * value through firePropertyChange only when it differs by ObjectUtils.equals, which treats two
 * nulls as equal. The Parcel constructor rebuilds the object by calling those same setters in
 * exactly the order writeToParcel wrote the values. Adding or moving a field means changing both
 * methods together.
 */
package com.oblato.vadroid.gen.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleSortColumn;
import com.oblato.vadroid.model.auctiongenius.WebSite;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("all")
public class ActiveMarketVehicleRequestDC extends ObservableBean implements Parcelable {

	/**
	 * Gson fills this and the other annotated fields by reflection on the fields themselves, so
	 * objects built from JSON fire no change events. The quoted names are the JSON keys, not the
	 * Java names.
	 */
	@SerializedName("SortBy")
	private java.util.List<com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleSortColumn> sortBy;
	@SerializedName("WebSite")
	private com.oblato.vadroid.model.auctiongenius.WebSite webSite;
	@SerializedName("Vehicle")
	private com.oblato.vadroid.model.vehicle.Vehicle vehicle;
	/**
	 * The only primitive among these fields, so it is never null and reads as 0 until set. The
	 * model years and the trims flag are boxed and may stay null.
	 */
	@SerializedName("Distance")
	private int distance;
	@SerializedName("PostalCode")
	private String postalCode;
	@SerializedName("MinModelYear")
	private Integer minModelYear;
	@SerializedName("MaxModelYear")
	private Integer maxModelYear;
	@SerializedName("QuickSearch")
	private String quickSearch;
	@SerializedName("ShowAllTrims")
	private Boolean showAllTrims;

	public ActiveMarketVehicleRequestDC() {
	}

	public List<ActiveMarketVehicleSortColumn> getSortBy() {
		return sortBy;
	}

	public void setSortBy(final List<ActiveMarketVehicleSortColumn> sortBy) {
		final List<ActiveMarketVehicleSortColumn> old = this.sortBy;
		if (!ObjectUtils.equals(old, sortBy)) {
			this.sortBy = sortBy;
			firePropertyChange("sortBy", old, sortBy);
		}
	}

	public WebSite getWebSite() {
		return webSite;
	}

	public void setWebSite(final WebSite webSite) {
		final WebSite old = this.webSite;
		if (!ObjectUtils.equals(old, webSite)) {
			this.webSite = webSite;
			firePropertyChange("webSite", old, webSite);
		}
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public void setVehicle(final Vehicle vehicle) {
		final Vehicle old = this.vehicle;
		if (!ObjectUtils.equals(old, vehicle)) {
			this.vehicle = vehicle;
			firePropertyChange("vehicle", old, vehicle);
		}
	}

	public int getDistance() {
		return distance;
	}

	/**
	 * The int argument is boxed for ObjectUtils.equals. Setting 25 over a stored 25 compares equal
	 * and fires nothing, while 25 over the default 0 stores 25 and fires one event with old 0.
	 */
	public void setDistance(final int distance) {
		final int old = this.distance;
		if (!ObjectUtils.equals(old, distance)) {
			this.distance = distance;
			firePropertyChange("distance", old, distance);
		}
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(final String postalCode) {
		final String old = this.postalCode;
		if (!ObjectUtils.equals(old, postalCode)) {
			this.postalCode = postalCode;
			firePropertyChange("postalCode", old, postalCode);
		}
	}

	public Integer getMinModelYear() {
		return minModelYear;
	}

	public void setMinModelYear(final Integer minModelYear) {
		final Integer old = this.minModelYear;
		if (!ObjectUtils.equals(old, minModelYear)) {
			this.minModelYear = minModelYear;
			firePropertyChange("minModelYear", old, minModelYear);
		}
	}

	public Integer getMaxModelYear() {
		return maxModelYear;
	}

	public void setMaxModelYear(final Integer maxModelYear) {
		final Integer old = this.maxModelYear;
		if (!ObjectUtils.equals(old, maxModelYear)) {
			this.maxModelYear = maxModelYear;
			firePropertyChange("maxModelYear", old, maxModelYear);
		}
	}

	public String getQuickSearch() {
		return quickSearch;
	}

	public void setQuickSearch(final String quickSearch) {
		final String old = this.quickSearch;
		if (!ObjectUtils.equals(old, quickSearch)) {
			this.quickSearch = quickSearch;
			firePropertyChange("quickSearch", old, quickSearch);
		}
	}

	public Boolean getShowAllTrims() {
		return showAllTrims;
	}

	public void setShowAllTrims(final Boolean showAllTrims) {
		final Boolean old = this.showAllTrims;
		if (!ObjectUtils.equals(old, showAllTrims)) {
			this.showAllTrims = showAllTrims;
			firePropertyChange("showAllTrims", old, showAllTrims);
		}
	}

	/**
	 * Compares every field, including the sort list element by element through its own equals.
	 * Because the check is instanceof, a subclass instance can compare equal to this class.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ActiveMarketVehicleRequestDC))
			return false;
		ActiveMarketVehicleRequestDC other = (ActiveMarketVehicleRequestDC) obj;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.sortBy, other.sortBy);
		builder.append(this.webSite, other.webSite);
		builder.append(this.vehicle, other.vehicle);
		builder.append(this.distance, other.distance);
		builder.append(this.postalCode, other.postalCode);
		builder.append(this.minModelYear, other.minModelYear);
		builder.append(this.maxModelYear, other.maxModelYear);
		builder.append(this.quickSearch, other.quickSearch);
		builder.append(this.showAllTrims, other.showAllTrims);
		return builder.isEquals();
	}

	public int hashCode() {
		// HashCodeBuilder needs both seeds odd or it throws IllegalArgumentException. The same
		// nine fields as equals are appended, so equal objects get equal hashes.
		final HashCodeBuilder builder = new HashCodeBuilder(1511, 1853);
		builder.append(this.sortBy);
		builder.append(this.webSite);
		builder.append(this.vehicle);
		builder.append(this.distance);
		builder.append(this.postalCode);
		builder.append(this.minModelYear);
		builder.append(this.maxModelYear);
		builder.append(this.quickSearch);
		builder.append(this.showAllTrims);
		return builder.toHashCode();
	}

	


	protected ActiveMarketVehicleRequestDC(Parcel in) {
		setSortBy(ParcelableHelper.readList(getClass().getClassLoader(), in, ActiveMarketVehicleSortColumn.class));
		setWebSite((WebSite) ParcelableHelper.readEnum(in, WebSite.class));
		setVehicle((Vehicle) in.readParcelable(getClass().getClassLoader()));
		// Distance goes through writeValue as a boxed int and comes back as a non-null Integer.
		// The two model years use the same calls but may round-trip as null, which writeValue and
		// readValue both carry.
		setDistance((Integer) in.readValue(getClass().getClassLoader()));
		setPostalCode(in.readString());
		setMinModelYear((Integer) in.readValue(getClass().getClassLoader()));
		setMaxModelYear((Integer) in.readValue(getClass().getClassLoader()));
		setQuickSearch(in.readString());
		setShowAllTrims(ParcelableHelper.readBoolean(in));
	}


	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		ParcelableHelper.writeList(dest, getSortBy());
		ParcelableHelper.writeEnum(dest, getWebSite());
		dest.writeParcelable(getVehicle(), flags);
		dest.writeValue(getDistance());
		dest.writeString(getPostalCode());
		dest.writeValue(getMinModelYear());
		dest.writeValue(getMaxModelYear());
		dest.writeString(getQuickSearch());
		ParcelableHelper.writeBoolean(dest, getShowAllTrims());
	}
}
