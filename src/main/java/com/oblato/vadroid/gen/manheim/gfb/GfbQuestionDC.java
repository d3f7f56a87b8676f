/*
 * Describes one question: its text, a section name, a list of possible answers and a numeric id,
 * which Gson maps from Text, Section, Answers and Id. The answer list holds GfbQuestionAnswer
 * objects, and ParcelableHelper flattens it with writeList and rebuilds it with readList for that
 * class. Setters fire a property change only on a real change. For the list that means
 * List.equals, so replacing it with an equal list fires nothing. The Parcel constructor must read
 * text, section, answers and id in the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbQuestionAnswer;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbQuestionDC extends ObservableBean implements Parcelable {

    @SerializedName("Text")
    private String text;
    @SerializedName("Section")
    private String section;
    @SerializedName("Answers")
    private List<GfbQuestionAnswer> answers;
    /**
     * A primitive, so if the JSON has no Id, Gson leaves the field at 0.
     */
    @SerializedName("Id")
    private int id;

    public GfbQuestionDC() {
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        String oldText = this.text;
        if (!ObjectUtils.equals(oldText, text)) {
            this.text = text;
            firePropertyChange("text", oldText, text);
        }
    }

    public String getSection() {
        return this.section;
    }

    public void setSection(String section) {
        String oldSection = this.section;
        if (!ObjectUtils.equals(oldSection, section)) {
            this.section = section;
            firePropertyChange("section", oldSection, section);
        }
    }

    public List<GfbQuestionAnswer> getAnswers() {
        return this.answers;
    }

    /**
     * The list is stored as passed, not copied. Later edits to it by the caller change this bean
     * without any event.
     */
    public void setAnswers(List<GfbQuestionAnswer> answers) {
        List<GfbQuestionAnswer> oldAnswers = this.answers;
        if (!ObjectUtils.equals(oldAnswers, answers)) {
            this.answers = answers;
            firePropertyChange("answers", oldAnswers, answers);
        }
    }

    public int getId() {
        return this.id;
    }

    /**
     * Both ints are autoboxed for ObjectUtils.equals, which then compares the Integer values.
     */
    public void setId(int id) {
        int oldId = this.id;
        if (!ObjectUtils.equals(oldId, id)) {
            this.id = id;
            firePropertyChange("id", oldId, id);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GfbQuestionDC)) {
            return false;
        }

        GfbQuestionDC tmp = (GfbQuestionDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.text, tmp.text);
        builder.append(this.section, tmp.section);
        // EqualsBuilder compares the lists with List.equals, element by element in order, so the
        // same answers in a different order make two questions unequal.
        builder.append(this.answers, tmp.answers);
        builder.append(this.id, tmp.id);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        int initialValue = 1107;
        int multiplier = 1559;
        HashCodeBuilder builder = new HashCodeBuilder(initialValue, multiplier);
        builder.append(this.text);
        builder.append(this.section);
        builder.append(this.answers);
        builder.append(this.id);
        return builder.toHashCode();
    }

    protected GfbQuestionDC(Parcel in) {

        setText(in.readString());

        setSection(in.readString());

        // Passes this class's loader along with GfbQuestionAnswer.class so the answer elements can
        // be rebuilt. This call must mirror the writeList call in writeToParcel.
        setAnswers(ParcelableHelper.readList(getClass().getClassLoader(), in, GfbQuestionAnswer.class));

        // getId returns an int, so writeValue always stores a boxed Integer, and this cast and
        // unboxing read that Integer back.
        setId((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(getText());

        dest.writeString(getSection());

        ParcelableHelper.writeList(dest, getAnswers());

        dest.writeValue(getId());
    }
}
