/*
 * Wraps one note with its created and last-modified dates and a platform string, mapped from the
 * one-letter JSON keys below. Gson fills it through the no-argument constructor, and each setter
 * fires a property change only when the value differs from the stored one. The Parcel constructor
 * reads two dates through ParcelableHelper, then a string, then the nested note, in the same order
 * that writeToParcel writes them. The nested note travels as its own Parcelable.
 */
package com.oblato.vadroid.gen.auctiongeniusnotes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctiongeniusnotes.AuctionGeniusNote;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("all")
public class AuctionGeniusNoteResponseDC extends ObservableBean implements Parcelable {

    @SerializedName("C")
    private Date created;

    @SerializedName("M")
    private Date lastModified;

    @SerializedName("P")
    private String platform;

    @SerializedName("N")
    private AuctionGeniusNote note;

    /**
     * This function is used by the Gson parser. It expects there to be no arg constructor for the objects.
     */
    public AuctionGeniusNoteResponseDC() {
    }

    public Date getCreated() {
        return this.created;
    }

    public void setCreated(Date created) {
        Date oldValue = this.created;

        // Date.equals compares millisecond times, so a different Date instance with the same time
        // is not stored and fires nothing.
        if (!ObjectUtils.equals(oldValue, created)) {
            this.created = created;
            firePropertyChange("created", oldValue, created);
        }
    }

    public Date getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(Date lastModified) {
        Date oldValue = this.lastModified;

        // Follows the same rule as setCreated: a new timestamp fires one change with the old and
        // new dates, and an equal one does nothing.
        if (!ObjectUtils.equals(oldValue, lastModified)) {
            this.lastModified = lastModified;
            firePropertyChange("lastModified", oldValue, lastModified);
        }
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        String oldValue = this.platform;

        if (!ObjectUtils.equals(oldValue, platform)) {
            this.platform = platform;
            firePropertyChange("platform", oldValue, platform);
        }
    }

    public AuctionGeniusNote getNote() {
        return this.note;
    }

    public void setNote(AuctionGeniusNote note) {
        AuctionGeniusNote oldValue = this.note;

        if (!ObjectUtils.equals(oldValue, note)) {
            this.note = note;
            firePropertyChange("note", oldValue, note);
        }
    }



    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject) {
            return true;
        }
        if (!(anotherObject instanceof AuctionGeniusNoteResponseDC)) {
            return false;
        }

        AuctionGeniusNoteResponseDC obj = (AuctionGeniusNoteResponseDC) anotherObject;
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(created, obj.created);
        builder.append(lastModified, obj.lastModified);
        builder.append(platform, obj.platform);
        builder.append(note, obj.note);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // The start value and multiplier are odd, as HashCodeBuilder requires. The appends match
        // the order in equals.
        HashCodeBuilder builder = new HashCodeBuilder(623, 1159);

        builder.append(created);
        builder.append(lastModified);
        builder.append(platform);
        builder.append(note);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected AuctionGeniusNoteResponseDC(Parcel in) {
        // readDate calls must pair with the writeDate calls in writeToParcel and come in the same
        // order, created first, so each date lands in its own field.
        setCreated(ParcelableHelper.readDate(in));
        setLastModified(ParcelableHelper.readDate(in));
        setPlatform(in.readString());
        // The note's class is read from the Parcel and loaded with this class's class loader
        // before the note is rebuilt.
        setNote((AuctionGeniusNote)in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeDate(dest, getCreated());
        ParcelableHelper.writeDate(dest, getLastModified());
        dest.writeString(getPlatform());
        // The flags are passed on to the note's own writeToParcel, so both objects share one write
        // context.
        dest.writeParcelable(getNote(), flags);
    }
}
