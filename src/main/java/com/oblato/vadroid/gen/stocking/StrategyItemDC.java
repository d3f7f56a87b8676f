/*
 * Holds one strategy item as a Gson-mapped bean that can also be written to and rebuilt from an
 * Android Parcel. Each setter stores a new value only when it differs from the current one, then
 * reports the old and new value through the inherited firePropertyChange. equals and hashCode
 * cover the same six fields, so equal items hash alike. writeToParcel and the Parcel constructor
 * must handle the fields in the same order with matching read and write calls, because a Parcel
 * carries no field names.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.stocking.NullPrice;
import com.oblato.vadroid.model.stocking.StrategyBucket;
import com.oblato.vadroid.model.stocking.StrategyItemType;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Bean for the StrategyItem data-contract class
 */
public class StrategyItemDC extends ObservableBean implements Parcelable {

    /**
     * Gson fills this and the other annotated fields from the JSON key given and sets the field
     * directly, so deserialization raises no property-change events.
     */
    @SerializedName("Id")
    private String id;

    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("NullPrice")
    private NullPrice nullPrice;

    @SerializedName("Buckets")
    private List<StrategyBucket> buckets;

    /**
     * A primitive, so it starts false, and JSON without an "Include" key leaves it false.
     */
    @SerializedName("Include")
    private boolean include;

    @SerializedName("Type")
    private StrategyItemType type;

    public StrategyItemDC() {
        // The default constructor
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        final String temp = this.id;
        // ObjectUtils.equals is null-safe: null to null counts as no change, while null to a
        // value, or a value back to null, counts as one and is announced.
        if (! ObjectUtils.equals(temp, value)) {
            this.id = value;
            this.firePropertyChange("id", temp, value);
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        final String temp = this.displayName;
        if (! ObjectUtils.equals(temp, value)) {
            this.displayName = value;
            this.firePropertyChange("displayName", temp, value);
        }
    }

    public NullPrice getNullPrice() {
        return nullPrice;
    }

    public void setNullPrice(NullPrice value) {
        final NullPrice temp = this.nullPrice;
        if (! ObjectUtils.equals(temp, value)) {
            this.nullPrice = value;
            this.firePropertyChange("nullPrice", temp, value);
        }
    }

    public List<StrategyBucket> getBuckets() {
        return buckets;
    }

    /**
     * The list is stored as given and compared with List.equals, element by element. Changing its
     * elements later through getBuckets fires nothing. Passing the same mutated list back also
     * fires nothing, because it equals itself.
     */
    public void setBuckets(List<StrategyBucket> value) {
        final List<StrategyBucket> temp = this.buckets;
        if (! ObjectUtils.equals(temp, value)) {
            this.buckets = value;
            this.firePropertyChange("buckets", temp, value);
        }
    }

    public boolean getInclude() {
        return include;
    }

    public void setInclude(boolean value) {
        final boolean temp = this.include;
        if (! ObjectUtils.equals(temp, value)) {
            this.include = value;
            this.firePropertyChange("include", temp, value);
        }
    }

    public StrategyItemType getType() {
        return type;
    }

    public void setType(StrategyItemType value) {
        final StrategyItemType temp = this.type;
        if (! ObjectUtils.equals(temp, value)) {
            this.type = value;
            this.firePropertyChange("type", temp, value);
        }
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StrategyItemDC)) {
            return false;
        }
        StrategyItemDC rhs = (StrategyItemDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.id, rhs.id);
        builder.append(this.displayName, rhs.displayName);
        builder.append(this.nullPrice, rhs.nullPrice);
        builder.append(this.buckets, rhs.buckets);
        builder.append(this.include, rhs.include);
        builder.append(this.type, rhs.type);

        return builder.isEquals();
    }

    public int hashCode() {
        // HashCodeBuilder needs both seeds to be odd. It starts at 699, and for each field it
        // multiplies the running total by 1851 and adds that field's hash. A null adds 0, and the
        // boolean adds 0 for true and 1 for false.
        HashCodeBuilder builder = new HashCodeBuilder(699, 1851);
        builder.append(id);
        builder.append(displayName);
        builder.append(nullPrice);
        builder.append(buckets);
        builder.append(include);
        builder.append(type);

        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. Because each value goes
     * through its setter, any value other than the starting null or false also fires a change
     * event while the object is being built.
     */
    protected StrategyItemDC(Parcel in) {
        setId(in.readString());
        setDisplayName(in.readString());
        // The loader of this object's runtime class is used to resolve the concrete Parcelable
        // class stored for the NullPrice.
        setNullPrice((NullPrice) in.readParcelable(getClass().getClassLoader()));
        setBuckets(ParcelableHelper.readList(getClass().getClassLoader(), in, StrategyBucket.class));
        setInclude(ParcelableHelper.readBoolean(in));
        setType(ParcelableHelper.readEnum(in, StrategyItemType.class));
    }

    /**
     * This order is the wire format. Adding, removing or reordering a field here must be mirrored
     * in the Parcel constructor, or every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getDisplayName());
        dest.writeParcelable(getNullPrice(), flags);
        ParcelableHelper.writeList(dest, getBuckets());
        ParcelableHelper.writeBoolean(dest, getInclude());
        ParcelableHelper.writeEnum(dest, getType());
    }
}
