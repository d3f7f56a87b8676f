/*
 * Holds a recommendation id and notes, mapped from JSON by Gson and passable through a Parcel.
 * Setters call firePropertyChange only when the value really changes, equals and hashCode use both
 * fields, and the parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalRecommendationRequestDC extends ObservableBean implements Parcelable {

	@SerializedName("ReccomendationId")
	private String reccomendationId;

	public String getReccomendationId(){ return reccomendationId; }
	public void setReccomendationId(String reccomendationId){
		String reccomendationIdOld = this.reccomendationId;
	    // ObjectUtils.equals treats two nulls as equal, so setting the same string again, or null
	    // over null, returns before any change event.
	    if (ObjectUtils.equals(reccomendationIdOld, reccomendationId))
			return;
		this.reccomendationId = reccomendationId;
	    firePropertyChange("reccomendationId", reccomendationIdOld, reccomendationId);
	}

	@SerializedName("Notes")
	private String notes;

	public String getNotes(){ return notes; }
	public void setNotes(String notes){
		String notesOld = this.notes;
	    if (ObjectUtils.equals(notesOld, notes))
			return;
		this.notes = notes;
	    firePropertyChange("notes", notesOld, notes);
	}

	public AppraisalRecommendationRequestDC() {
	}

    @Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AppraisalRecommendationRequestDC))
			return false;
		AppraisalRecommendationRequestDC otherRecord = (AppraisalRecommendationRequestDC) o;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(reccomendationId, otherRecord.reccomendationId);
		equalsBuilder.append(notes, otherRecord.notes);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder needs odd seeds; with both fields null each append only multiplies,
		// giving 671 times 1831 times 1831 wrapped to an int.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(671, 1831);
		hashCodeBuilder.append(reccomendationId);
		hashCodeBuilder.append(notes);
		return hashCodeBuilder.toHashCode();
	}

	/**
	 * A Parcel is read in sequence, so id then notes must match writeToParcel; because the values
	 * go through the setters, each non-null one fires a change event from null.
	 */
	protected AppraisalRecommendationRequestDC(Parcel in) {
		setReccomendationId(in.readString());
		setNotes(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getReccomendationId());
		dest.writeString(getNotes());
	}

	@Override	
	public int describeContents() {
		return 0;
	}
}
