/*
 * Holds the fields of one appraisal comment in a bean whose JSON keys come from the Gson
 * @SerializedName annotations, and which Android can flatten into a Parcel. Each setter compares
 * the old and new value null-safely. Only when they differ does it store the new value and pass
 * both values to the inherited firePropertyChange, so listeners hear only of real changes. equals
 * and hashCode cover the same ten fields, which keeps them consistent. The Parcel constructor and
 * writeToParcel handle the same fields in the same order, and that order is the format shared
 * between them.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This data contract defines a comment that was made to accompany a vehicle 
 * appraisal, typically by the appraising authority or an intermediary.
 */

public class CommentDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;
    @SerializedName("UserId")
    private String userId;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("Created")
    private Date created;
    @SerializedName("LastModified")
    private Date lastModified;
    @SerializedName("RowVersion")
    private Date rowVersion;
    /**
     * The boxed Double and Integer fields can hold null, unlike isPublic, which is false on a
     * fresh instance.
     */
    @SerializedName("SuggestedValue")
    private Double suggestedValue;
    @SerializedName("Odometer")
    private Integer odometer;
    @SerializedName("Text")
    private String text;
    @SerializedName("IsPublic")
    private boolean isPublic;    

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        String oldValue = this.id;
        // ObjectUtils.equals treats two nulls as equal and a null against a value as unequal. So
        // setId(null) on a fresh comment fires nothing, while setId("a") followed by setId(null)
        // fires twice.
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            firePropertyChange("id", oldValue, this.id);
        }
    }   
  
    /**
     * Subscriber ID of the intermediary who is making appraisal comment.
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * Subscriber ID of the intermediary who is making appraisal comment.
     */
    public void setUserId(String userId) {
        String oldValue = this.userId;
        if (!ObjectUtils.equals(oldValue, userId)) {
            this.userId = userId;
            firePropertyChange("userId", oldValue, this.userId);
        }
    }   
  
    /**
     * Name of the intermediary who is making appraisal comment.
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * Name of the intermediary who is making appraisal comment.
     */
    public void setUserName(String userName) {
        String oldValue = this.userName;
        if (!ObjectUtils.equals(oldValue, userName)) {
            this.userName = userName;
            firePropertyChange("userName", oldValue, this.userName);
        }
    }   
  
    public Date getCreated() {
        return this.created;
    }

    public void setCreated(Date created) {
        Date oldValue = this.created;
        // Date.equals compares the millisecond time, so a different Date object holding the same
        // instant neither fires nor replaces the stored reference.
        if (!ObjectUtils.equals(oldValue, created)) {
            this.created = created;
            firePropertyChange("created", oldValue, this.created);
        }
    }   
  
    public Date getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(Date lastModified) {
        Date oldValue = this.lastModified;
        if (!ObjectUtils.equals(oldValue, lastModified)) {
            this.lastModified = lastModified;
            firePropertyChange("lastModified", oldValue, this.lastModified);
        }
    }   
  
    public Date getRowVersion() {
        return this.rowVersion;
    }

    public void setRowVersion(Date rowVersion) {
        Date oldValue = this.rowVersion;
        if (!ObjectUtils.equals(oldValue, rowVersion)) {
            this.rowVersion = rowVersion;
            firePropertyChange("rowVersion", oldValue, this.rowVersion);
        }
    }   
  
    public Double getSuggestedValue() {
        return this.suggestedValue;
    }

    public void setSuggestedValue(Double suggestedValue) {
        Double oldValue = this.suggestedValue;
        // Double.equals compares bit patterns, so replacing 0.0 with -0.0 counts as a change and
        // fires, while NaN replacing NaN does not.
        if (!ObjectUtils.equals(oldValue, suggestedValue)) {
            this.suggestedValue = suggestedValue;
            firePropertyChange("suggestedValue", oldValue, this.suggestedValue);
        }
    }   
  
    public Integer getOdometer() {
        return this.odometer;
    }

    public void setOdometer(Integer odometer) {
        Integer oldValue = this.odometer;
        // Integers compare by value, so a new Integer of 1000 set over a stored 1000 fires
        // nothing.
        if (!ObjectUtils.equals(oldValue, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, this.odometer);
        }
    }   
  
    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        String oldValue = this.text;
        if (!ObjectUtils.equals(oldValue, text)) {
            this.text = text;
            firePropertyChange("text", oldValue, this.text);
        }
    }   
  
    /**
     * @return whether this comment is public or not
     */
    public boolean getIsPublic() {
        return this.isPublic;
    }

    /**
     * Sets whether this comment is public or not
     */
    public void setIsPublic(boolean isPublic) {
        boolean oldValue = this.isPublic;
        // The primitives are boxed for ObjectUtils.equals, so calling setIsPublic(true) twice
        // fires only one event.
        if (!ObjectUtils.equals(oldValue, isPublic)) {
            this.isPublic = isPublic;
            firePropertyChange("isPublic", oldValue, this.isPublic);
        }
    }   
  
    /**
     * The instanceof test rejects null and other types; after that every field must match, with
     * null matching null.
     */
    public boolean equals(Object obj) {
        if (obj == this) { return true; }
        if (!(obj instanceof CommentDC)) { return false; }
        CommentDC other = (CommentDC) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(id, other.id);
        equalsBuilder.append(userId, other.userId);
        equalsBuilder.append(userName, other.userName);
        equalsBuilder.append(created, other.created);
        equalsBuilder.append(lastModified, other.lastModified);
        equalsBuilder.append(rowVersion, other.rowVersion);
        equalsBuilder.append(suggestedValue, other.suggestedValue);
        equalsBuilder.append(odometer, other.odometer);
        equalsBuilder.append(text, other.text);
        equalsBuilder.append(isPublic, other.isPublic);
        return equalsBuilder.isEquals();
    }

    public int hashCode() {
        // HashCodeBuilder requires both numbers to be odd, as 985 and 491 are, and throws on an
        // even one. The appended fields are the ones equals compares, so equal comments hash
        // alike.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(985, 491);
        hashCodeBuilder.append(id);
        hashCodeBuilder.append(userId);
        hashCodeBuilder.append(userName);
        hashCodeBuilder.append(created);
        hashCodeBuilder.append(lastModified);
        hashCodeBuilder.append(rowVersion);
        hashCodeBuilder.append(suggestedValue);
        hashCodeBuilder.append(odometer);
        hashCodeBuilder.append(text);
        hashCodeBuilder.append(isPublic);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * Each value is read in exactly the order writeToParcel writes it; swapping two reads would
     * load one field's data into another. Because the reads go through the setters, each value
     * that differs from the field's default is passed to firePropertyChange during construction.
     */
    protected CommentDC(Parcel in) {
        setId(in.readString());
        setUserId(in.readString());
        setUserName(in.readString());
        setCreated(ParcelableHelper.readDate(in));
        setLastModified(ParcelableHelper.readDate(in));
        setRowVersion(ParcelableHelper.readDate(in));
        // readValue returns what writeValue stored, including null, and the casts expect the
        // Double and then the Integer written at these positions.
        setSuggestedValue((Double) in.readValue(getClass().getClassLoader()));
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        setText(in.readString());
        setIsPublic(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getId());
        out.writeString(getUserId());
        out.writeString(getUserName());
        ParcelableHelper.writeDate(out, getCreated());
        ParcelableHelper.writeDate(out, getLastModified());
        ParcelableHelper.writeDate(out, getRowVersion());
        // writeValue stores a type tag with the value, so a null Double or Integer survives the
        // round trip; writeString also accepts null.
        out.writeValue(getSuggestedValue());
        out.writeValue(getOdometer());
        out.writeString(getText());
        ParcelableHelper.writeBoolean(out, getIsPublic());
    }

    /**
     * Leaves every field at its Java default: null, or false for isPublic.
     */
    public CommentDC() {
    }

}
