/*
 * Carries an identifier, an owning entity identifier and a display name for a cost type, which
 * Gson fills from the Id, EntityId and Name keys. Each setter changes its field and fires a
 * property-change event only on a real change, using null-tolerant equality. equals and hashCode
 * use all three fields, so instances with matching strings act as the same key in sets and maps. A
 * parcel round trip goes through writeToParcel and the CREATOR, which calls the protected
 * constructor to read the strings back in the order they were written.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalCostTypeDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;

    @SerializedName("EntityId")
    private String entityId;

    @SerializedName("Name")
    private String name;

    public AppraisalCostTypeDC() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        String oldId = this.id;
        // For example, calling setId with the same text twice fires one event, and going from null
        // to null fires none.
        if (!ObjectUtils.equals(oldId, id)) {
            this.id = id;
            firePropertyChange("id", oldId, id);
        }
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        String oldEntityId = this.entityId;
        if (!ObjectUtils.equals(oldEntityId, entityId)) {
            this.entityId = entityId;
            firePropertyChange("entityId", oldEntityId, entityId);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        if (!ObjectUtils.equals(oldName, name)) {
            this.name = name;
            firePropertyChange("name", oldName, name);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppraisalCostTypeDC)) return false;

        AppraisalCostTypeDC rhs = (AppraisalCostTypeDC) o;
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(id, rhs.id);
        builder.append(entityId, rhs.entityId);
        builder.append(name, rhs.name);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds must stay odd, since HashCodeBuilder rejects even ones.
        HashCodeBuilder builder = new HashCodeBuilder(1711, 1231);

        builder.append(id);
        builder.append(entityId);
        builder.append(name);

        return builder.toHashCode();
    }

    /**
     * Field order must match writeToParcel exactly (id, entityId, name); changing the order on
     * only one side would load values into the wrong fields.
     */
    protected AppraisalCostTypeDC(Parcel in) {
        setId(in.readString());
        setEntityId(in.readString());
        setName(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getEntityId());
        dest.writeString(getName());
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<AppraisalCostTypeDC> CREATOR = new Parcelable.Creator<AppraisalCostTypeDC>() {
        @Override
        public AppraisalCostTypeDC createFromParcel(Parcel in) {
            return new AppraisalCostTypeDC(in);
        }

        @Override
        public AppraisalCostTypeDC[] newArray(int size) {
            return new AppraisalCostTypeDC[size];
        }
    };

}
