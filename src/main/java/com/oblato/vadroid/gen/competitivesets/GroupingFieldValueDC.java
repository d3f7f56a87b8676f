package com.oblato.vadroid.gen.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GroupingFieldValueDC extends ObservableBean implements Parcelable {

    @SerializedName("Value")
    private String value;
    @SerializedName("Text")
    private String text;
    /**
     * Boxed so the count can be null, unlike isSelected, which defaults to false.
     */
    @SerializedName("Count")
    private Integer count;
    @SerializedName("IsSelected")
    private boolean isSelected;

    public GroupingFieldValueDC() {}

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        if (!ObjectUtils.equals(this.value, value)) {
            String old = this.value;
            this.value = value;
            firePropertyChange("value", old, value);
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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        // Going from null to null is no change. Going from null to 3 fires "count" with old null
        // and new 3.
        if (!ObjectUtils.equals(this.count, count)) {
            Integer old = this.count;
            this.count = count;
            firePropertyChange("count", old, count);
        }
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        if (!ObjectUtils.equals(this.isSelected, isSelected)) {
            boolean old = this.isSelected;
            this.isSelected = isSelected;
            firePropertyChange("isSelected", old, isSelected);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GroupingFieldValueDC)) return false;
        GroupingFieldValueDC that = (GroupingFieldValueDC) other;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.value, that.value);
        builder.append(this.text, that.text);
        builder.append(this.count, that.count);
        builder.append(this.isSelected, that.isSelected);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // The odd seeds 73 and 1255 satisfy HashCodeBuilder, which throws on an even one. The
        // appended fields mirror those in equals.
        HashCodeBuilder builder = new HashCodeBuilder(73, 1255);
        builder.append(value);
        builder.append(text);
        builder.append(count);
        builder.append(isSelected);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int v) {
        dest.writeString(getValue());
        dest.writeString(getText());
        // writeValue keeps a null count as null rather than failing. So readValue in the Parcel
        // constructor can return null, and the cast passes it through to setCount.
        dest.writeValue(getCount());
        ParcelableHelper.writeBoolean(dest, getIsSelected());
    }

    /**
     * Reads in the order written: value, text, count, then the flag.
     */
    protected GroupingFieldValueDC(Parcel in) {
        setValue(in.readString());
        setText(in.readString());
        setCount((Integer)in.readValue(getClass().getClassLoader()));
        setIsSelected(ParcelableHelper.readBoolean(in));
    }
}
