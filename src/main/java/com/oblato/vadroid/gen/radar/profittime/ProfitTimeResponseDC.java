/*
 * Holds a scoring result: a numeric score, a badge string and a list of score factors. These are
 * mapped from JSON through @SerializedName and copied across Android parcels. Setters store a
 * value only when null-safe comparison finds a change, then fire a property change with the old
 * and new value. The parcel constructor reads score, badge and factor list in the same order that
 * writeToParcel writes them.
 */
package com.oblato.vadroid.gen.radar.profittime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeScoreFactor;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ProfitTimeResponseDC extends ObservableBean implements Parcelable {
    @SerializedName("Score")
    private Integer score;
    @SerializedName("ScoreBadge")
    private String scoreBadge;
    @SerializedName("ScoreFactors")
    private List<ProfitTimeScoreFactor> scoreFactors;

    public ProfitTimeResponseDC() {
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer value) {
        Integer oldValue = this.score;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.score = value;
            this.firePropertyChange("score", oldValue, value);
        }
    }

    public String getScoreBadge() {
        return scoreBadge;
    }

    public void setScoreBadge(String value) {
        String oldValue = this.scoreBadge;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.scoreBadge = value;
            this.firePropertyChange("scoreBadge", oldValue, value);
        }
    }

    public List<ProfitTimeScoreFactor> getScoreFactors() {
        return scoreFactors;
    }

    public void setScoreFactors(List<ProfitTimeScoreFactor> value) {
        List<ProfitTimeScoreFactor> oldValue = this.scoreFactors;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.scoreFactors = value;
            this.firePropertyChange("scoreFactors", oldValue, value);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfitTimeResponseDC)) {
            return false;
        }
        final ProfitTimeResponseDC rhs = (ProfitTimeResponseDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.score, rhs.score);
        builder.append(this.scoreBadge, rhs.scoreBadge);
        // The factor list is compared with List.equals, so the same factors in a different order
        // make two responses unequal.
        builder.append(this.scoreFactors, rhs.scoreFactors);
        return builder.isEquals();
    }

    public int hashCode() {
        // With every field null, the seed 255 is multiplied by 287 once per field, three times in
        // wrapping int arithmetic, and nothing is added.
        final HashCodeBuilder builder = new HashCodeBuilder(255, 287);
        builder.append(this.score);
        builder.append(this.scoreBadge);
        builder.append(this.scoreFactors);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ProfitTimeResponseDC(Parcel in) {
        // The score goes through readValue, so a null score written by writeValue comes back as
        // null rather than as a number.
        this.setScore((Integer) in.readValue(this.getClass().getClassLoader()));

        this.setScoreBadge(in.readString());

        // Must stay paired with ParcelableHelper.writeList in writeToParcel; the list elements are
        // read as ProfitTimeScoreFactor using this class's class loader.
        this.setScoreFactors(ParcelableHelper.readList(this.getClass().getClassLoader(), in, ProfitTimeScoreFactor.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getScore());

        dest.writeString(getScoreBadge());

        ParcelableHelper.writeList(dest, getScoreFactors());
    }
}
