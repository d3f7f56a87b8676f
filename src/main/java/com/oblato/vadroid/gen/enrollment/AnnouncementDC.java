/*
 * Carries one announcement: an id, subject, type, body and creation time, each mapped from a
 * capitalised JSON key by Gson. Every setter compares the new value with the old one null-safely
 * and fires a property change only on a difference. equals and hashCode cover all five fields.
 * Parceling writes the four strings and then the date, and the Parcel constructor reads them back
 * in that same order.
 */
package com.oblato.vadroid.gen.enrollment;

public class AnnouncementDC
    extends com.oblato.vadroid.data.ObservableBean
    implements android.os.Parcelable
{

    public AnnouncementDC() {
    }

    @com.google.gson.annotations.SerializedName("Id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        Object oldValue = this.id;
        // A null id replacing null is treated as no change and fires no event.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.id = value;
            firePropertyChange("id", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Subject")
    private String subject;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        Object oldValue = this.subject;
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.subject = value;
            firePropertyChange("subject", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        Object oldValue = this.type;
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.type = value;
            firePropertyChange("type", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Body")
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String value) {
        Object oldValue = this.body;
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.body = value;
            firePropertyChange("body", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Created")
    private java.util.Date created;

    public java.util.Date getCreated() {
        return created;
    }

    public void setCreated(java.util.Date value) {
        Object oldValue = this.created;
        // ObjectUtils.equals falls through to Date.equals, which compares millisecond values, so a
        // different Date instance holding the same instant fires nothing.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.created = value;
            firePropertyChange("created", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if ((rhs instanceof com.oblato.vadroid.gen.enrollment.AnnouncementDC) == false) {
            return false;
        }
        com.oblato.vadroid.gen.enrollment.AnnouncementDC rhsInstance = ((com.oblato.vadroid.gen.enrollment.AnnouncementDC) rhs);
        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();
        // A field that is null on one side and set on the other makes the instances unequal, and
        // two nulls compare as equal.
        builder.append(id, rhsInstance.id);
        builder.append(subject, rhsInstance.subject);
        builder.append(type, rhsInstance.type);
        builder.append(body, rhsInstance.body);
        builder.append(created, rhsInstance.created);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // The fields are appended in the same order equals compares them, so instances that are
        // equal always produce the same hash.
        org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder(1521, 223);
        builder.append(id);
        builder.append(subject);
        builder.append(type);
        builder.append(body);
        builder.append(created);
        return builder.toHashCode();
    }

    protected AnnouncementDC(android.os.Parcel in) {
        // Parcel.readString returns null when null was written, so absent strings survive the
        // round trip.
        setId(in.readString());
        setSubject(in.readString());
        setType(in.readString());
        setBody(in.readString());
        // The date is written as the last value, so it must stay the last value read.
        setCreated(com.oblato.vadroid.util.ParcelableHelper.readDate(in));
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getSubject());
        dest.writeString(getType());
        dest.writeString(getBody());
        // Only the helper's own format links this call to readDate; both calls must change
        // together.
        com.oblato.vadroid.util.ParcelableHelper.writeDate(dest, getCreated());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
