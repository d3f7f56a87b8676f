/*
 * Carries a recommendation id with its notes text as a Gson-mapped request body that is
 * observable, compared by value and Parcelable. Setters fire a change only when the value differs.
 * The Parcel constructor reads the two strings in the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RecommendationNotesRequestDC extends ObservableBean implements Parcelable {
    @SerializedName("Notes")
    private String notes;
    
    @SerializedName("RecommendationId")
    private String recommendationId;
    
    public RecommendationNotesRequestDC() {
    }
    
    public String getRecommendationId() {
        return recommendationId;
    }
    
    /**
     * The comparison is null-safe: setting the same id again, or null over null, changes nothing
     * and fires no event.
     */
    public void setRecommendationId(final String recommendationId) {
        final String oldRecommendationId = this.recommendationId;
        if (!ObjectUtils.equals(oldRecommendationId, recommendationId)) {
            this.recommendationId = recommendationId;
            firePropertyChange("recommendationId", oldRecommendationId, recommendationId);
        }
    }
    
    public String getNotes() {
        return notes;
    }
    
    public void setNotes(final String notes) {
        final String oldNotes = this.notes;
        if (!ObjectUtils.equals(oldNotes, notes)) {
            this.notes = notes;
            firePropertyChange("notes", oldNotes, notes);
        }
    }
    
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof RecommendationNotesRequestDC)) {
            return false;
        }
        
        final RecommendationNotesRequestDC dc = (RecommendationNotesRequestDC)obj;
        
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(recommendationId, dc.recommendationId);
        builder.append(notes, dc.notes);
        return builder.isEquals();
    }
    
    public int hashCode() {
        // Both seeds must be odd for HashCodeBuilder. With both fields null the result is 787 *
        // 779 * 779 = 477,583,867, since each null contributes 0.
        final HashCodeBuilder builder = new HashCodeBuilder(787, 779);
        builder.append(recommendationId);
        builder.append(notes);
        return builder.toHashCode();
    }
    
    /**
     * Reads recommendationId first and notes second, matching writeToParcel. readString gives back
     * null where writeString wrote null.
     */
    protected RecommendationNotesRequestDC(final Parcel in) {
        this.setRecommendationId(in.readString());
        this.setNotes(in.readString());
    }
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(final Parcel dest, final int flags) {
        // Swapping these two writes without swapping the reads would put the notes text into
        // recommendationId.
        dest.writeString(this.getRecommendationId());
        dest.writeString(this.getNotes());
    }
}
