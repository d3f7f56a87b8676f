/*
 * Holds a questionnaire: a link string under Href and a list of GfbQuestion objects under
 * Questions. Changes go through setters that fire a property change only when the value differs by
 * equals. equals compares the list element by element. writeToParcel puts the link first and the
 * list second, using ParcelableHelper for the list, and the Parcel constructor reads them back in
 * that order.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbQuestion;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbQuestionnaireDC extends ObservableBean implements Parcelable {

    @SerializedName("Href")
    private String href;
    @SerializedName("Questions")
    private List<GfbQuestion> questions;

    public GfbQuestionnaireDC() {
    }

    public String getHref() {
        return this.href;
    }

    public void setHref(String href) {
        String oldHref = this.href;
        if (!ObjectUtils.equals(oldHref, href)) {
            this.href = href;
            firePropertyChange("href", oldHref, href);
        }
    }

    public List<GfbQuestion> getQuestions() {
        return this.questions;
    }

    /**
     * The list reference is kept as given. Changing that list afterwards bypasses this check and
     * fires nothing.
     */
    public void setQuestions(List<GfbQuestion> questions) {
        List<GfbQuestion> oldQuestions = this.questions;
        if (!ObjectUtils.equals(oldQuestions, questions)) {
            this.questions = questions;
            firePropertyChange("questions", oldQuestions, questions);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GfbQuestionnaireDC)) {
            return false;
        }

        GfbQuestionnaireDC tmp = (GfbQuestionnaireDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.href, tmp.href);
        builder.append(this.questions, tmp.questions);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. The list adds its own hashCode, so two
        // questionnaires with equal links and equal question lists hash the same.
        int initialValue = 1991;
        int multiplier = 507;
        HashCodeBuilder builder = new HashCodeBuilder(initialValue, multiplier);
        builder.append(this.href);
        builder.append(this.questions);
        return builder.toHashCode();
    }

    protected GfbQuestionnaireDC(Parcel in) {

        setHref(in.readString());

        // Must read the list after the link, and for the same element class that writeToParcel's
        // writeList wrote.
        setQuestions(ParcelableHelper.readList(getClass().getClassLoader(), in, GfbQuestion.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(getHref());

        ParcelableHelper.writeList(dest, getQuestions());
    }
}
