/*
 * Collects the inputs of a request: appraisal id, vehicle, a list of add/deduct adjustments,
 * competitive-set criteria, a list price and two optional flags. Gson maps these through the
 * SerializedName keys, and Android passes the object as a Parcelable. Setters change a field and
 * call firePropertyChange only when ObjectUtils.equals finds the new value different. Nested
 * vehicle and criteria objects are parceled as their own Parcelables, and the list and flags go
 * through ParcelableHelper. Field order must match between writeToParcel and the Parcel
 * constructor, and equals and hashCode must list the same seven fields.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;
import com.oblato.vadroid.model.priceguides.AddDeduct;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Request for radar
 *
 */
public class RadarRequestDC extends ObservableBean implements Parcelable{

	/**
	 * appraisal id
	 */
	@SerializedName("AppraisalId")
	private String appraisalId;

	/**
	 * vehicle
	 */
	@SerializedName("Vehicle")
	private Vehicle vehicle;

	/**
	 * Price adjustments
	 */
	@SerializedName("AddDeducts")
	private List<AddDeduct> addDeducts;

	/**
	 * Search criteria
	 */
	@SerializedName("Criteria")
	private CompetitiveSetCriteria criteria;

	/**
	 * List price
	 */
	@SerializedName("ListPrice")
	private Double listPrice;

	/**
	 * Whether or not Stockwave
	 */
	@SerializedName("IsStockwave")
	private Boolean isStockwave;

	/**
	 * Aggregates Only
	 */
	@SerializedName("AggregatesOnly")
	private Boolean aggregatesOnly;


	public RadarRequestDC() {
    }

	public String getAppraisalId() {
		return appraisalId;
	}

	public void setAppraisalId(final String inAppraisalId) {
		final String oldValue = this.appraisalId;
		if (!ObjectUtils.equals(oldValue, inAppraisalId)) {
			this.appraisalId = inAppraisalId;
			firePropertyChange("appraisalId", oldValue, inAppraisalId);
		}
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public void setVehicle(final Vehicle inVehicle) {
		final Vehicle oldValue = this.vehicle;
		if (!ObjectUtils.equals(oldValue, inVehicle)) {
			this.vehicle = inVehicle;
			firePropertyChange("vehicle", oldValue, inVehicle);
		}
	}

	/**
	 * Returns the stored list itself, so adding or removing elements through it changes this
	 * object without any property-change event.
	 */
	public List<AddDeduct> getAddDeducts() {
		return addDeducts;
	}

	/**
	 * List.equals compares elements in order, so passing a new list with the same elements keeps
	 * the old reference and fires nothing.
	 */
	public void setAddDeducts(final List<AddDeduct> inAddDeducts) {
		final List<AddDeduct> oldValue = this.addDeducts;
		if (!ObjectUtils.equals(oldValue, inAddDeducts)) {
			this.addDeducts = inAddDeducts;
			firePropertyChange("addDeducts", oldValue, inAddDeducts);
		}
	}

	public CompetitiveSetCriteria getCriteria() {
		return criteria;
	}

	public void setCriteria(final CompetitiveSetCriteria inCriteria) {
		final CompetitiveSetCriteria oldValue = this.criteria;
		if (!ObjectUtils.equals(oldValue, inCriteria)) {
			this.criteria = inCriteria;
			firePropertyChange("criteria", oldValue, inCriteria);
		}
	}

	public Double getListPrice() {
		return listPrice;
	}

	public void setListPrice(final Double inListPrice) {
		final Double oldValue = this.listPrice;
		if (!ObjectUtils.equals(oldValue, inListPrice)) {
			this.listPrice = inListPrice;
			firePropertyChange("listPrice", oldValue, inListPrice);
		}
	}

	public Boolean getIsStockwave() {
		return isStockwave;
	}

	/**
	 * The Boolean field has three states, null, true and false; setting null over null raises no
	 * event.
	 */
	public void setIsStockwave(final Boolean inIsStockwave) {
		final Boolean oldValue = this.isStockwave;
		if (!ObjectUtils.equals(oldValue, inIsStockwave)) {
			this.isStockwave = inIsStockwave;
			firePropertyChange("isStockwave", oldValue, inIsStockwave);
		}
	}

	public Boolean getAggregatesOnly() {
		return aggregatesOnly;
	}

	public void setAggregatesOnly(final Boolean inAggregatesOnly) {
		final Boolean oldValue = this.aggregatesOnly;
		if (!ObjectUtils.equals(oldValue, inAggregatesOnly)) {
			this.aggregatesOnly = inAggregatesOnly;
			firePropertyChange("aggregatesOnly", oldValue, inAggregatesOnly);
		}
	}

	@Override
	public boolean equals(final Object inObj) {
		if (this == inObj) {
			return true;
		}
		if (!(inObj instanceof RadarRequestDC)) {
			return false;
		}
		final RadarRequestDC that = (RadarRequestDC) inObj;

		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(appraisalId, that.appraisalId);
		builder.append(vehicle, that.vehicle);
		builder.append(addDeducts, that.addDeducts);
		builder.append(criteria, that.criteria);
		builder.append(listPrice, that.listPrice);
		builder.append(isStockwave, that.isStockwave);
		builder.append(aggregatesOnly, that.aggregatesOnly);

		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// Both seeds must stay odd for HashCodeBuilder; each append computes total = total * 919 +
		// field hash, starting from 793, and a null field adds 0.
		final HashCodeBuilder builder = new HashCodeBuilder(793, 919);
		builder.append(appraisalId);
		builder.append(vehicle);
		builder.append(addDeducts);
		builder.append(criteria);
		builder.append(listPrice);
		builder.append(isStockwave);
		builder.append(aggregatesOnly);

		return builder.toHashCode();
	}

	/**
	 * Reads in the exact order writeToParcel writes; a read out of step would pass one field's
	 * bytes to another field's reader.
	 */
	protected RadarRequestDC(Parcel in) {
		this.setAppraisalId(in.readString());
		this.setVehicle(in.<Vehicle>readParcelable(this.getClass().getClassLoader()));
		// The class loader and the AddDeduct class tell ParcelableHelper how to rebuild list
		// elements; this must pair with the writeList call in writeToParcel.
		this.setAddDeducts(ParcelableHelper.<AddDeduct>readList(this.getClass().getClassLoader(), in, AddDeduct.class));
		this.setCriteria(in.<CompetitiveSetCriteria>readParcelable(this.getClass().getClassLoader()));
		// readValue gives back null when writeValue stored a null list price.
		this.setListPrice((Double) in.readValue(this.getClass().getClassLoader()));
		this.setIsStockwave(ParcelableHelper.readBoolean(in));
		this.setAggregatesOnly(ParcelableHelper.readBoolean(in));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getAppraisalId());
		dest.writeParcelable(this.getVehicle(), flags);
		// The list is written between the vehicle and the criteria, the same place the constructor
		// reads it.
		ParcelableHelper.writeList(dest, this.getAddDeducts());
		dest.writeParcelable(this.getCriteria(), flags);
		dest.writeValue(this.getListPrice());
		// The two flags are written last and in the same order they are read; since both are
		// booleans, swapping them would exchange their values with no error.
		ParcelableHelper.writeBoolean(dest, this.getIsStockwave());
		ParcelableHelper.writeBoolean(dest, this.getAggregatesOnly());
	}
}
