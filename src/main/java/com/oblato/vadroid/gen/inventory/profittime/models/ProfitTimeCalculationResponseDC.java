/*
 * Holds a calculation result made of an integer score, a badge string and a list of score factors,
 * mapped by Gson from "Score", "ScoreBadge" and "ScoreFactors" and passed between Android
 * components as a Parcel. Setters store a value and report it through firePropertyChange only when
 * it differs from the current one. The Parcel constructor reads the three fields back through
 * those setters in the order writeToParcel writes them. The factor list goes through
 * ParcelableHelper, with ProfitTimeScoreFactor named as the element type.
 */
package com.oblato.vadroid.gen.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeScoreFactor;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ProfitTimeCalculationResponseDC extends ObservableBean implements Parcelable {

    @SerializedName("Score")
    private Integer score;
    public Integer getScore() { return score; }
    public void setScore(Integer score) {
        Integer oldScore = this.score;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldScore, score)) {
            this.score = score;
            firePropertyChange("score", oldScore, score);
        }
    }

    @SerializedName("ScoreBadge")
    private String scoreBadge;
    public String getScoreBadge() { return scoreBadge; }
    public void setScoreBadge(String scoreBadge) {
        String oldScoreBadge = this.scoreBadge;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldScoreBadge, scoreBadge)) {
            this.scoreBadge = scoreBadge;
            firePropertyChange("scoreBadge", oldScoreBadge, scoreBadge);
        }
    }

    @SerializedName("ScoreFactors")
    private List<ProfitTimeScoreFactor> scoreFactors;
    public List<ProfitTimeScoreFactor> getScoreFactors() { return scoreFactors; }
    public void setScoreFactors(List<ProfitTimeScoreFactor> scoreFactors) {
        List<ProfitTimeScoreFactor> oldScoreFactors = this.scoreFactors;
        // Lists compare element by element, so a new list equal to the current one leaves the old
        // list reference in place and fires nothing. Changing the held list in place also fires
        // nothing, since the setter is not involved.
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldScoreFactors, scoreFactors)) {
            this.scoreFactors = scoreFactors;
            firePropertyChange("scoreFactors", oldScoreFactors, scoreFactors);
        }
    }

    public ProfitTimeCalculationResponseDC() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfitTimeCalculationResponseDC)) return false;
        ProfitTimeCalculationResponseDC rhs = ((ProfitTimeCalculationResponseDC) o);
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.score, rhs.score);
        equalsBuilder.append(this.scoreBadge, rhs.scoreBadge);
        // The factor lists compare with List.equals, so order matters and elements compare by
        // their own equals.
        equalsBuilder.append(this.scoreFactors, rhs.scoreFactors);
return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1375, 421);
        hashCodeBuilder.append(this.score);
        hashCodeBuilder.append(this.scoreBadge);
        hashCodeBuilder.append(this.scoreFactors);
return hashCodeBuilder.toHashCode();
    }

    // Parcelable...
    protected ProfitTimeCalculationResponseDC(Parcel in) {
        setScore((Integer) in.readValue(getClass().getClassLoader()));
        setScoreBadge(in.readString());
        // The class literal tells ParcelableHelper the element type to rebuild, and this read must
        // come after the score and the badge to match writeToParcel.
        setScoreFactors(ParcelableHelper.readList(getClass().getClassLoader(), in, ProfitTimeScoreFactor.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getScore());
        dest.writeString(getScoreBadge());
        ParcelableHelper.writeList(dest, getScoreFactors());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
