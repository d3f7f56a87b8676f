/*
 * Holds six statistics about a competitive set that Gson fills from backend JSON: three Integer
 * counts and three Double measures. Each setter stores a new value only when ObjectUtils.equals
 * says it differs from the current one, and then passes the property name with the old and new
 * values to the inherited firePropertyChange. equals and hashCode both cover all six fields, so
 * any field added here must go into both. A Parcel round trip depends on the constructor reading
 * the six values in the same order and with the same casts that writeToParcel uses to write them.
 */
package com.oblato.vadroid.gen.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * DataContracts represent the backend services JSON data and should not be modified after generation.
 */
public class ProfitTimeRankingDataDC extends ObservableBean implements Parcelable {
	/**
	 * Gson maps this JSON key onto the field; boxed types keep a missing key as null rather than 0
	 * or 0.0.
	 */
	@SerializedName("CompetitiveSetSize")
	private Integer competitiveSetSize;
	@SerializedName("SampleDays")
	private Integer sampleDays;
	@SerializedName("ExactDaySupply")
	private Integer exactDaySupply;
	@SerializedName("EffectiveStandardDeviation")
	private Double effectiveStandardDeviation;
	@SerializedName("AverageEffectivePrice")
	private Double averageEffectivePrice;
	@SerializedName("OdometerAdjustment")
	private Double odometerAdjustment;

	public ProfitTimeRankingDataDC() {
	}

	public Integer getCompetitiveSetSize() {
		return competitiveSetSize;
	}

	public void setCompetitiveSetSize(Integer competitiveSetSize) {
		Integer oldCompetitiveSetSize = this.competitiveSetSize;

		// Null-safe comparison: setting 40 over null fires a change from null to 40, setting 40
		// again fires nothing, and setting null over 40 fires a change from 40 to null.
		if(!ObjectUtils.equals(oldCompetitiveSetSize, competitiveSetSize)) {
			this.competitiveSetSize = competitiveSetSize;

			firePropertyChange("competitiveSetSize", oldCompetitiveSetSize, competitiveSetSize);
		}
	}

	public Integer getSampleDays() {
		return sampleDays;
	}

	public void setSampleDays(Integer sampleDays) {
		Integer oldSampleDays = this.sampleDays;

		if(!ObjectUtils.equals(oldSampleDays, sampleDays)) {
			this.sampleDays = sampleDays;

			firePropertyChange("sampleDays", oldSampleDays, sampleDays);
		}
	}

	public Integer getExactDaySupply() {
		return exactDaySupply;
	}

	public void setExactDaySupply(Integer exactDaySupply) {
		Integer oldExactDaySupply = this.exactDaySupply;

		if(!ObjectUtils.equals(oldExactDaySupply, exactDaySupply)) {
			this.exactDaySupply = exactDaySupply;

			firePropertyChange("exactDaySupply", oldExactDaySupply, exactDaySupply);
		}
	}

	public Double getEffectiveStandardDeviation() {
		return effectiveStandardDeviation;
	}

	public void setEffectiveStandardDeviation(Double effectiveStandardDeviation) {
		Double oldEffectiveStandardDeviation = this.effectiveStandardDeviation;

		// Double.equals decides the change, so 0.0 replaced by -0.0 fires a change, while NaN
		// replaced by NaN does not.
		if(!ObjectUtils.equals(oldEffectiveStandardDeviation, effectiveStandardDeviation)) {
			this.effectiveStandardDeviation = effectiveStandardDeviation;

			firePropertyChange("effectiveStandardDeviation", oldEffectiveStandardDeviation, effectiveStandardDeviation);
		}
	}

	public Double getAverageEffectivePrice() {
		return averageEffectivePrice;
	}

	public void setAverageEffectivePrice(Double averageEffectivePrice) {
		Double oldAverageEffectivePrice = this.averageEffectivePrice;

		if(!ObjectUtils.equals(oldAverageEffectivePrice, averageEffectivePrice)) {
			this.averageEffectivePrice = averageEffectivePrice;

			firePropertyChange("averageEffectivePrice", oldAverageEffectivePrice, averageEffectivePrice);
		}
	}

	public Double getOdometerAdjustment() {
		return odometerAdjustment;
	}

	public void setOdometerAdjustment(Double odometerAdjustment) {
		Double oldOdometerAdjustment = this.odometerAdjustment;

		if(!ObjectUtils.equals(oldOdometerAdjustment, odometerAdjustment)) {
			this.odometerAdjustment = odometerAdjustment;

			firePropertyChange("odometerAdjustment", oldOdometerAdjustment, odometerAdjustment);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
            return true;
        }

        // Because the check uses instanceof, an instance of a subclass can compare equal to this
        // class when the six fields match.
        if(!(obj instanceof ProfitTimeRankingDataDC)) {
        	return false;
        }

        ProfitTimeRankingDataDC rhs = (ProfitTimeRankingDataDC) obj;
        
        EqualsBuilder equalsBuilder = new EqualsBuilder();

        // EqualsBuilder treats two nulls as equal and compares non-null values with equals, so the
        // same Double rules as in the setters apply here.
        equalsBuilder.append(this.competitiveSetSize, rhs.competitiveSetSize);
		equalsBuilder.append(this.sampleDays, rhs.sampleDays);
		equalsBuilder.append(this.exactDaySupply, rhs.exactDaySupply);
		equalsBuilder.append(this.effectiveStandardDeviation, rhs.effectiveStandardDeviation);
		equalsBuilder.append(this.averageEffectivePrice, rhs.averageEffectivePrice);
		equalsBuilder.append(this.odometerAdjustment, rhs.odometerAdjustment);

        return equalsBuilder.isEquals();
	}

	@Override
    public int hashCode() {
        // Seed and multiplier of the builder; changing them changes every hash value but not
        // equality, and the appended fields must match those compared in equals.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1211, 1613);
		hashCodeBuilder.append(this.competitiveSetSize);
        hashCodeBuilder.append(this.sampleDays);
        hashCodeBuilder.append(this.exactDaySupply);
        hashCodeBuilder.append(this.effectiveStandardDeviation);
        hashCodeBuilder.append(this.averageEffectivePrice);
        hashCodeBuilder.append(this.odometerAdjustment);

        return hashCodeBuilder.toHashCode();
    }
    
	/**
	 * Reads values in the order writeToParcel writes them; swapping two lines would put a value in
	 * the wrong field, or make the cast between Integer and Double fail at run time.
	 */
	protected ProfitTimeRankingDataDC(Parcel in) {
		setCompetitiveSetSize((Integer) in.readValue(getClass().getClassLoader()));
		setSampleDays((Integer) in.readValue(getClass().getClassLoader()));
		setExactDaySupply((Integer) in.readValue(getClass().getClassLoader()));
		setEffectiveStandardDeviation((Double) in.readValue(getClass().getClassLoader()));
		setAverageEffectivePrice((Double) in.readValue(getClass().getClassLoader()));
		setOdometerAdjustment((Double) in.readValue(getClass().getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue records each value's type along with it, so null fields survive the round
		// trip as null.
		dest.writeValue(getCompetitiveSetSize());
		dest.writeValue(getSampleDays());
		dest.writeValue(getExactDaySupply());
		dest.writeValue(getEffectiveStandardDeviation());
		dest.writeValue(getAverageEffectivePrice());
		dest.writeValue(getOdometerAdjustment());
	}

	@Override
	public int describeContents() {
		// Zero reports that the parcel content has no file descriptors.
		return 0;
	}

}
