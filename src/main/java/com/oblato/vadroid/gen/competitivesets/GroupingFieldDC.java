/*
 * Holds one grouping field, with its id, value, title, selection flag and list of values, and maps
 * each field to a capitalised JSON key through Gson annotations. Each setter stores a value and
 * calls firePropertyChange only when the new value differs from the old one. equals and hashCode
 * use the same five fields. For Android parcels, the fields are written in a fixed order and read
 * back in that order through the setters.
 */
package com.oblato.vadroid.gen.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.competitivesets.GroupingFieldValue;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GroupingFieldDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;
    @SerializedName("Value")
    private String value;
    @SerializedName("Title")
    private String title;
    @SerializedName("IsSelected")
    private boolean isSelected;
    @SerializedName("Values")
    private List<GroupingFieldValue> values;

    /**
     * Leaves the strings and list null and the flag false until setters or Gson fill them.
     */
    public GroupingFieldDC() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // ObjectUtils.equals treats two nulls as equal and null versus non-null as different, so
        // setting null on a null id fires nothing.
        if (!ObjectUtils.equals(this.id, id)) {
            String old = this.id;
            this.id = id;
            firePropertyChange("id", old, id);
        }

    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (!ObjectUtils.equals(this.title, title)) {
            String old = this.title;
            this.title = title;
            firePropertyChange("title", old, title);
        }
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        // Both booleans are autoboxed and compared by value, so passing the current flag again
        // fires no event.
        if (!ObjectUtils.equals(this.isSelected, isSelected)) {
            boolean old = this.isSelected;
            this.isSelected = isSelected;
            firePropertyChange("isSelected", old, isSelected);
        }
    }

    public List<GroupingFieldValue> getValues() {
        return values;
    }

    public void setValues(List<GroupingFieldValue> values) {
        // Lists are compared by List.equals, element by element, so a new list with equal elements
        // counts as no change and the old reference is kept.
        if (!ObjectUtils.equals(this.values, values)) {
            List<GroupingFieldValue> old = this.values;
            this.values = values;
            firePropertyChange("values", old, values);
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof GroupingFieldDC)) return false;
        GroupingFieldDC that = (GroupingFieldDC) other;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.id, that.id);
        builder.append(this.value, that.value);
        builder.append(this.title, that.title);
        builder.append(this.isSelected, that.isSelected);
        builder.append(this.values, that.values);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Fields are appended in the same order as in equals, so equal objects produce equal hash
        // codes; the list contributes its own hashCode.
        HashCodeBuilder builder = new HashCodeBuilder(1149, 1683);
        builder.append(id);
        builder.append(value);
        builder.append(title);
        builder.append(isSelected);
        builder.append(values);
        return builder.toHashCode();
    }

    public static final Parcelable.Creator<GroupingFieldDC> CREATOR = new Parcelable.Creator<GroupingFieldDC>() {
        @Override
        public GroupingFieldDC createFromParcel(Parcel in) {
            return new GroupingFieldDC(in);
        }

        @Override
        public GroupingFieldDC[] newArray(int size) {
            return new GroupingFieldDC[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int v) {
        // This order must match the reads in the Parcel constructor; swapping two writes would
        // make each field read the other's data.
        dest.writeString(getId());
        dest.writeString(getValue());
        dest.writeString(getTitle());
        ParcelableHelper.writeBoolean(dest, getIsSelected());
        ParcelableHelper.writeList(dest, getValues());
    }

    /**
     * Reads go through the setters, so any value that differs from the defaults calls
     * firePropertyChange during construction.
     */
    protected GroupingFieldDC(Parcel in) {
        setId(in.readString());
        setValue(in.readString());
        setTitle(in.readString());
        setIsSelected(ParcelableHelper.readBoolean(in));
        // This class's loader is passed so the helper can rebuild the GroupingFieldValue elements.
        setValues(ParcelableHelper.<GroupingFieldValue>readList(getClass().getClassLoader(), in, GroupingFieldValue.class));
    }
}
