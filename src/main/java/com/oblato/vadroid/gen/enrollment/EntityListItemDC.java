/*
 * Holds one entity list entry of six fields, which Gson fills from the capitalized JSON keys in
 * the annotations, and sends it across process boundaries as a Parcel. Each setter fires a change
 * event through the base class, but only when the value really changes. The Parcel constructor
 * reads the values back in the same order that writeToParcel writes them. equals and hashCode both
 * cover all six fields, so a new field has to be added in all four places.
 */
package com.oblato.vadroid.gen.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.enrollment.EntityType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EntityListItemDC extends ObservableBean implements Parcelable
{
    @SerializedName("Id")
    private String id;
    public String getId()
    {
        return id;
    }

    /**
     * Uses a null-safe comparison, so only a real change stores the value and fires an event. For
     * example, setting "A" twice fires once, and setting null over null fires nothing.
     */
    public void setId(String value)
    {
        String old = this.id;
        if (!ObjectUtils.equals(old, value))
        {
            this.id = value;
            firePropertyChange("id", old, value);
        }
    }

    @SerializedName("Name")
    private String name;
    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        String old = this.name;
        if (!ObjectUtils.equals(old, value))
        {
            this.name = value;
            firePropertyChange("name", old, value);
        }
    }

    /**
     * Goes through ParcelableHelper instead of writeString, so the writer and the reader must both
     * name the same enum class.
     */
    @SerializedName("Type")
    private EntityType type;
    public EntityType getType()
    {
        return type;
    }

    public void setType(EntityType value)
    {
        EntityType old = this.type;
        if (!ObjectUtils.equals(old, value))
        {
            this.type = value;
            firePropertyChange("type", old, value);
        }
    }

    @SerializedName("City")
    private String city;
    public String getCity()
    {
        return city;
    }

    public void setCity(String value)
    {
        String old = this.city;
        if (!ObjectUtils.equals(old, value))
        {
            this.city = value;
            firePropertyChange("city", old, value);
        }
    }

    @SerializedName("Region")
    private String region;
    public String getRegion()
    {
        return region;
    }

    public void setRegion(String value)
    {
        String old = this.region;
        if (!ObjectUtils.equals(old, value))
        {
            this.region = value;
            firePropertyChange("region", old, value);
        }
    }

    @SerializedName("ParentName")
    private String parentName;
    public String getParentName()
    {
        return parentName;
    }

    public void setParentName(String value)
    {
        String old = this.parentName;
        if (!ObjectUtils.equals(old, value))
        {
            this.parentName = value;
            firePropertyChange("parentName", old, value);
        }
    }



    /**
     * Uses an instanceof check, so a subclass instance whose six fields match also counts as
     * equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof EntityListItemDC))
        {
            return false;
        }

        EntityListItemDC that = (EntityListItemDC) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.id, that.id);
        builder.append(this.name, that.name);
        builder.append(this.type, that.type);
        builder.append(this.city, that.city);
        builder.append(this.region, that.region);
        builder.append(this.parentName, that.parentName);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder rejects even or zero seeds, so both numbers must stay odd. Every field
        // is mutable, so changing one while the object is a key in a hash map or set leaves it in
        // the wrong bucket.
        HashCodeBuilder builder = new HashCodeBuilder(753, 1631);
        builder.append(this.id);
        builder.append(this.name);
        builder.append(this.type);
        builder.append(this.city);
        builder.append(this.region);
        builder.append(this.parentName);
        return builder.toHashCode();
    }

    public EntityListItemDC()
    {

    }

    /**
     * Calls the setters, so any value read that differs from the field's initial null fires a
     * change event. The six reads must follow the write order below, or values land in the wrong
     * fields.
     */
    protected EntityListItemDC(Parcel in)
    {
        this.setId(in.readString());
        this.setName(in.readString());
        this.setType(ParcelableHelper.readEnum(in, EntityType.class));
        this.setCity(in.readString());
        this.setRegion(in.readString());
        this.setParentName(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.getId());
        dest.writeString(this.getName());
        ParcelableHelper.writeEnum(dest, this.getType());
        dest.writeString(this.getCity());
        dest.writeString(this.getRegion());
        dest.writeString(this.getParentName());
    }

    @Override
    public int describeContents()
    {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

}
