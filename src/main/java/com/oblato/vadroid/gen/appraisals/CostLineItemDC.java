/*
 * Holds one appraisal cost line item as a bean whose setters report changes through the inherited
 * firePropertyChange, and which Gson maps to and from JSON by the SerializedName keys. Each setter
 * stores the new value and fires an event only when it differs from the old one, so setting the
 * same value again stays silent. The same six fields drive equals, hashCode and the Parcel round
 * trip, where writeToParcel and the Parcel constructor must keep one field order so each value
 * lands in the right field.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Defines a trade-in appraisal cost line item
 */

public class CostLineItemDC extends ObservableBean implements Parcelable {

    /**
     * JSON keys are the capitalized names given in these annotations, so renaming a Java field
     * does not change the wire format.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;
    /**
     * Boxed so a missing amount stays null rather than 0.0; writeValue and readValue carry that
     * null across a Parcel.
     */
    @SerializedName("Value")
    private Double value;
    @SerializedName("Comment")
    private String comment;
    @SerializedName("IsSelected")
    private boolean isSelected;    
    @SerializedName("IsDefault")
    private boolean isDefault;    

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        String oldValue = this.id;
        // ObjectUtils.equals is null-safe, so null over null fires nothing, while "x" over null
        // fires with null as the old value.
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            firePropertyChange("id", oldValue, this.id);
        }
    }   
  
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        if (!ObjectUtils.equals(oldValue, name)) {
            this.name = name;
            firePropertyChange("name", oldValue, this.name);
        }
    }   
  
    public Double getValue() {
        return this.value;
    }

    public void setValue(Double value) {
        Double oldValue = this.value;
        // The comparison goes through Double.equals, so setting 250.0 over 250.0 fires nothing,
        // but 0.0 over -0.0 counts as a change.
        if (!ObjectUtils.equals(oldValue, value)) {
            this.value = value;
            firePropertyChange("value", oldValue, this.value);
        }
    }   
  
    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        String oldValue = this.comment;
        if (!ObjectUtils.equals(oldValue, comment)) {
            this.comment = comment;
            firePropertyChange("comment", oldValue, this.comment);
        }
    }   
  
    /**
     * @return whether the line item has been checked
     */
    public boolean getIsSelected() {
        return this.isSelected;
    }

    /**
     * Sets whether the line item has been checked
     */
    public void setIsSelected(boolean isSelected) {
        boolean oldValue = this.isSelected;
        // The primitives are boxed for ObjectUtils.equals, so the event fires only on a real flip
        // between true and false.
        if (!ObjectUtils.equals(oldValue, isSelected)) {
            this.isSelected = isSelected;
            firePropertyChange("isSelected", oldValue, this.isSelected);
        }
    }   
  
    /**
     * @return whether the line item should be checked by default
     */
    public boolean getIsDefault() {
        return this.isDefault;
    }

    /**
     * Sets whether the line item should be checked by default
     */
    public void setIsDefault(boolean isDefault) {
        boolean oldValue = this.isDefault;
        if (!ObjectUtils.equals(oldValue, isDefault)) {
            this.isDefault = isDefault;
            firePropertyChange("isDefault", oldValue, this.isDefault);
        }
    }   
  
    /**
     * Compares the same six fields that hashCode uses, so equal items always hash alike; a field
     * added to one method must also go in the other.
     */
    public boolean equals(Object obj) {
        if (obj == this) { return true; }
        if (!(obj instanceof CostLineItemDC)) { return false; }
        CostLineItemDC other = (CostLineItemDC) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(id, other.id);
        equalsBuilder.append(name, other.name);
        equalsBuilder.append(value, other.value);
        equalsBuilder.append(comment, other.comment);
        equalsBuilder.append(isSelected, other.isSelected);
        equalsBuilder.append(isDefault, other.isDefault);
        return equalsBuilder.isEquals();
    }

    public int hashCode() {
        // HashCodeBuilder takes two odd non-zero numbers as its start value and multiplier;
        // changing them changes every hash but not equality.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(801, 1077);
        hashCodeBuilder.append(id);
        hashCodeBuilder.append(name);
        hashCodeBuilder.append(value);
        hashCodeBuilder.append(comment);
        hashCodeBuilder.append(isSelected);
        hashCodeBuilder.append(isDefault);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Going through the setters means a property
     * change fires for each value that differs from the field's default of null or false.
     */
    protected CostLineItemDC(Parcel in) {
        setId(in.readString());
        setName(in.readString());
        // readValue pairs with writeValue, which tags the type, so a null value comes back as null
        // and the cast still succeeds.
        setValue((Double) in.readValue(getClass().getClassLoader()));
        setComment(in.readString());
        // The boolean encoding belongs to ParcelableHelper, so readBoolean here must stay paired
        // with writeBoolean in writeToParcel.
        setIsSelected(ParcelableHelper.readBoolean(in));
        setIsDefault(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getId());
        out.writeString(getName());
        out.writeValue(getValue());
        out.writeString(getComment());
        ParcelableHelper.writeBoolean(out, getIsSelected());
        ParcelableHelper.writeBoolean(out, getIsDefault());
    }

    /**
     * Leaves every field at null or false until a setter or Gson fills it.
     */
    public CostLineItemDC() {
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR, which hands the Parcel
     * to the protected constructor.
     */
    public static final Parcelable.Creator<CostLineItemDC> CREATOR = new Parcelable.Creator<CostLineItemDC>() {
        @Override
        public CostLineItemDC createFromParcel(Parcel in) {
            return new CostLineItemDC(in);
        }

        @Override
        public CostLineItemDC[] newArray(int size) {
            return new CostLineItemDC[size];
        }
    };

}
