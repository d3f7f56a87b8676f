/*
 * Holds a vehicle history summary: an accident count and three scores, kept as boxed numbers so
 * values absent from the JSON stay null. Setters fire a change event only when the value differs,
 * and parceling writes each number with writeValue and reads it back with readValue in the same
 * order.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbVehicleHistoryDC extends ObservableBean implements Parcelable {

	@SerializedName("Accidents")
	private Integer accidents;
	/**
	 * No relation between score, lowScore and highScore is checked here; any combination,
	 * including nulls, is accepted.
	 */
	@SerializedName("Score")
	private Double score;
	@SerializedName("LowScore")
	private Double lowScore;
	@SerializedName("HighScore")
	private Double highScore;

	public GfbVehicleHistoryDC() {
	}

	public Integer getAccidents() {
		return accidents;
	}

	public void setAccidents(Integer accidents) {
		final Integer oldAccidents = this.accidents;
		if (ObjectUtils.equals(oldAccidents, accidents)) {
			return;
		}
		this.accidents = accidents;
		firePropertyChange("accidents", oldAccidents, accidents);
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		final Double oldScore = this.score;
		// Comparison goes through Double.equals, so NaN over NaN counts as unchanged and fires
		// nothing, while 0.0 over -0.0 counts as a change and fires an event.
		if (ObjectUtils.equals(oldScore, score)) {
			return;
		}
		this.score = score;
		firePropertyChange("score", oldScore, score);
	}

	public Double getLowScore() {
		return lowScore;
	}

	public void setLowScore(Double lowScore) {
		final Double oldLowScore = this.lowScore;
		if (ObjectUtils.equals(oldLowScore, lowScore)) {
			return;
		}
		this.lowScore = lowScore;
		firePropertyChange("lowScore", oldLowScore, lowScore);
	}

	public Double getHighScore() {
		return highScore;
	}

	public void setHighScore(Double highScore) {
		final Double oldHighScore = this.highScore;
		if (ObjectUtils.equals(oldHighScore, highScore)) {
			return;
		}
		this.highScore = highScore;
		firePropertyChange("highScore", oldHighScore, highScore);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj instanceof GfbVehicleHistoryDC == false)) {
			return false;
		}
		final GfbVehicleHistoryDC rhs = ((GfbVehicleHistoryDC) obj);
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.accidents, rhs.accidents);
		// The Double fields use the same equality as the setters: NaN equals NaN and 0.0 differs
		// from -0.0.
		equalsBuilder.append(this.score, rhs.score);
		equalsBuilder.append(this.lowScore, rhs.lowScore);
		equalsBuilder.append(this.highScore, rhs.highScore);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder requires an odd, nonzero seed and multiplier.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(349, 1571);
		hashCodeBuilder.append(this.accidents);
		hashCodeBuilder.append(this.score);
		hashCodeBuilder.append(this.lowScore);
		hashCodeBuilder.append(this.highScore);
		return hashCodeBuilder.toHashCode();
	}

	protected GfbVehicleHistoryDC(Parcel parcel) {
		// Each readValue yields a boxed value or null according to the tag written by writeValue,
		// so an unknown score round-trips as null rather than 0. The casts assume the order
		// accidents, score, low score, high score matches writeToParcel exactly.
		setAccidents((Integer) parcel.readValue(getClass().getClassLoader()));
		setScore((Double) parcel.readValue(getClass().getClassLoader()));
		setLowScore((Double) parcel.readValue(getClass().getClassLoader()));
		setHighScore((Double) parcel.readValue(getClass().getClassLoader()));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(getAccidents());
		dest.writeValue(getScore());
		dest.writeValue(getLowScore());
		dest.writeValue(getHighScore());
	}
}
