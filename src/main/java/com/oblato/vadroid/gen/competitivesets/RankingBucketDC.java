package com.oblato.vadroid.gen.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RankingBucketDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Text")
    private String text;
    /**
     * Double rather than double, so either bound can be absent. A null survives both the setters
     * and the Parcel round trip.
     */
    @SerializedName("LowerBound")
    private Double lowerBound;
    @SerializedName("EffectiveLowerBound")
    private Double effectiveLowerBound;

    public RankingBucketDC() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        // The int is boxed for ObjectUtils.equals. A new instance holds 0, so setId(0) fires
        // nothing.
        if (!ObjectUtils.equals(this.id, id)) {
            int old = this.id;
            this.id = id;
            firePropertyChange("id", old, id);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (!ObjectUtils.equals(this.name, name)) {
            String old = this.name;
            this.name = name;
            firePropertyChange("name", old, name);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        if (!ObjectUtils.equals(this.text, text)) {
            String old = this.text;
            this.text = text;
            firePropertyChange("text", old, text);
        }
    }

    public Double getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(Double lowerBound) {
        // Double.equals compares bit patterns. So 0.0 and -0.0 count as different and fire an
        // event, while two NaN values count as equal and fire none.
        if (!ObjectUtils.equals(this.lowerBound, lowerBound)) {
            Double old = this.lowerBound;
            this.lowerBound = lowerBound;
            firePropertyChange("lowerBound", old, lowerBound);
        }
    }

    public Double getEffectiveLowerBound() {
        return effectiveLowerBound;
    }

    public void setEffectiveLowerBound(Double effectiveLowerBound) {
        if (!ObjectUtils.equals(this.effectiveLowerBound, effectiveLowerBound)) {
            Double old = this.effectiveLowerBound;
            this.effectiveLowerBound = effectiveLowerBound;
            firePropertyChange("effectiveLowerBound", old, effectiveLowerBound);
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RankingBucketDC)) return false;
        RankingBucketDC that = (RankingBucketDC) other;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.id, that.id);
        builder.append(this.name, that.name);
        builder.append(this.text, that.text);
        builder.append(this.lowerBound, that.lowerBound);
        builder.append(this.effectiveLowerBound, that.effectiveLowerBound);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, which HashCodeBuilder requires; an even seed makes its constructor
        // throw IllegalArgumentException.
        HashCodeBuilder builder = new HashCodeBuilder(1659, 1633);
        builder.append(id);
        builder.append(name);
        builder.append(text);
        builder.append(lowerBound);
        builder.append(effectiveLowerBound);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int v) {
        // id goes through writeValue as a boxed Integer. The Parcel constructor must therefore
        // read it with readValue and a cast, not with readInt.
        dest.writeValue(getId());
        dest.writeString(getName());
        dest.writeString(getText());
        dest.writeValue(getLowerBound());
        dest.writeValue(getEffectiveLowerBound());
    }

    protected RankingBucketDC(Parcel in) {
        setId((Integer)in.readValue(getClass().getClassLoader()));
        setName(in.readString());
        setText(in.readString());
        // readValue returns null for a bound written as null, and the cast to Double accepts that.
        setLowerBound((Double)in.readValue(getClass().getClassLoader()));
        setEffectiveLowerBound((Double)in.readValue(getClass().getClassLoader()));
    }
}
