/*
 * Holds one appraisal's HQ review record as fourteen nullable fields that Gson fills from the JSON
 * keys in the SerializedName annotations. Each setter stores a new value and fires a
 * property-change event only when the value differs from the current one. equals and hashCode
 * cover the same fourteen fields. The object also travels between Android components as a Parcel,
 * written and read field by field in one fixed order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalHQStatus;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Every field is a boxed or reference type, so a JSON key that is absent leaves the field null
 * rather than zero or false.
 */
@SuppressWarnings("unused")
public class AppraisalHQDataDC extends ObservableBean implements Parcelable {

    //region Fields
    @SerializedName("Id")
    private String id;

    /**
     * Status enum; in the parcel it goes through ParcelableHelper's enum methods rather than a
     * plain string.
     */
    @SerializedName("HqState")
    private AppraisalHQStatus hqState;

    /**
     * Boxed Double so that no value stays distinct from 0.0; writeValue and readValue carry a type
     * tag, so null survives a parcel round trip.
     */
    @SerializedName("SuggestedValue")
    private Double suggestedValue;

    /**
     * The id and the display name of the transfer entity are set independently; nothing in this
     * class keeps the pair in step.
     */
    @SerializedName("TransferEntityId")
    private String transferEntityId;

    @SerializedName("TransferEntityName")
    private String transferEntityName;

    /**
     * The reviewer id and name pair, like the acknowledger pair below, has no link between its two
     * fields beyond their names.
     */
    @SerializedName("ReviewedById")
    private String reviewedById;

    @SerializedName("ReviewedByName")
    private String reviewedByName;

    @SerializedName("AcknowledgedById")
    private String acknowledgedById;

    @SerializedName("AcknowledgedByName")
    private String acknowledgedByName;

    @SerializedName("ReviewedNotes")
    private String reviewedNotes;

    @SerializedName("AcknowledgedNotes")
    private String acknowledgedNotes;

    /**
     * Dates are stored by reference. Changing the Date object in place through its own setters
     * skips the setter check, so no change event fires.
     */
    @SerializedName("AcknowledgedDate")
    private Date acknowledgedDate;

    @SerializedName("ReviewedDate")
    private Date reviewedDate;

    /**
     * Boxed Boolean, so null stays apart from false in memory and in equals.
     */
    @SerializedName("Accepted")
    private Boolean accepted;
    //endregion

    //region Property Getters and Setters
    public String getId() {
        return this.id;
    }

    /**
     * Every setter here follows this pattern. ObjectUtils.equals treats two nulls as equal, so
     * setting the current value (null over null included) fires nothing. Otherwise the field is
     * assigned before firePropertyChange runs, so a listener that reads the getter sees the new
     * value. The event name is the Java field name, not the JSON key.
     */
    public void setId(String id) {
        String oldValue = this.id;
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            firePropertyChange("id", oldValue, id);
        }
    }

    public AppraisalHQStatus getHqState() {
        return this.hqState;
    }

    public void setHqState(AppraisalHQStatus hqState) {
        AppraisalHQStatus oldValue = this.hqState;
        if (!ObjectUtils.equals(oldValue, hqState)) {
            this.hqState = hqState;
            firePropertyChange("hqState", oldValue, hqState);
        }
    }

    public Double getSuggestedValue() {
        return this.suggestedValue;
    }

    /**
     * The comparison goes through Double.equals, so replacing 0.0 with -0.0 counts as a change and
     * fires, while NaN over NaN does not fire.
     */
    public void setSuggestedValue(Double suggestedValue) {
        Double oldValue = this.suggestedValue;
        if (!ObjectUtils.equals(oldValue, suggestedValue)) {
            this.suggestedValue = suggestedValue;
            firePropertyChange("suggestedValue", oldValue, suggestedValue);
        }
    }

    public String getTransferEntityId() {
        return this.transferEntityId;
    }

    public void setTransferEntityId(String transferEntityId) {
        String oldValue = this.transferEntityId;
        if (!ObjectUtils.equals(oldValue, transferEntityId)) {
            this.transferEntityId = transferEntityId;
            firePropertyChange("transferEntityId", oldValue, transferEntityId);
        }
    }

    public String getTransferEntityName() {
        return this.transferEntityName;
    }

    public void setTransferEntityName(String transferEntityName) {
        String oldValue = this.transferEntityName;
        if (!ObjectUtils.equals(oldValue, transferEntityName)) {
            this.transferEntityName = transferEntityName;
            firePropertyChange("transferEntityName", oldValue, transferEntityName);
        }
    }

    public String getReviewedById() {
        return this.reviewedById;
    }

    public void setReviewedById(String reviewedById) {
        String oldValue = this.reviewedById;
        if (!ObjectUtils.equals(oldValue, reviewedById)) {
            this.reviewedById = reviewedById;
            firePropertyChange("reviewedById", oldValue, reviewedById);
        }
    }

    public String getReviewedByName() {
        return this.reviewedByName;
    }

    public void setReviewedByName(String reviewedByName) {
        String oldValue = this.reviewedByName;
        if (!ObjectUtils.equals(oldValue, reviewedByName)) {
            this.reviewedByName = reviewedByName;
            firePropertyChange("reviewedByName", oldValue, reviewedByName);
        }
    }

    public String getAcknowledgedById() {
        return this.acknowledgedById;
    }

    public void setAcknowledgedById(String acknowledgedById) {
        String oldValue = this.acknowledgedById;
        if (!ObjectUtils.equals(oldValue, acknowledgedById)) {
            this.acknowledgedById = acknowledgedById;
            firePropertyChange("acknowledgedById", oldValue, acknowledgedById);
        }
    }

    public String getAcknowledgedByName() {
        return this.acknowledgedByName;
    }

    public void setAcknowledgedByName(String acknowledgedByName) {
        String oldValue = this.acknowledgedByName;
        if (!ObjectUtils.equals(oldValue, acknowledgedByName)) {
            this.acknowledgedByName = acknowledgedByName;
            firePropertyChange("acknowledgedByName", oldValue, acknowledgedByName);
        }
    }

    public String getReviewedNotes() {
        return this.reviewedNotes;
    }

    public void setReviewedNotes(String reviewedNotes) {
        String oldValue = this.reviewedNotes;
        if (!ObjectUtils.equals(oldValue, reviewedNotes)) {
            this.reviewedNotes = reviewedNotes;
            firePropertyChange("reviewedNotes", oldValue, reviewedNotes);
        }
    }

    public String getAcknowledgedNotes() {
        return this.acknowledgedNotes;
    }

    public void setAcknowledgedNotes(String acknowledgedNotes) {
        String oldValue = this.acknowledgedNotes;
        if (!ObjectUtils.equals(oldValue, acknowledgedNotes)) {
            this.acknowledgedNotes = acknowledgedNotes;
            firePropertyChange("acknowledgedNotes", oldValue, acknowledgedNotes);
        }
    }

    public Date getAcknowledgedDate() {
        return this.acknowledgedDate;
    }

    /**
     * Date.equals compares milliseconds, so a different Date object holding the same instant is
     * not stored and fires no event.
     */
    public void setAcknowledgedDate(Date acknowledgedDate) {
        Date oldValue = this.acknowledgedDate;
        if (!ObjectUtils.equals(oldValue, acknowledgedDate)) {
            this.acknowledgedDate = acknowledgedDate;
            firePropertyChange("acknowledgedDate", oldValue, acknowledgedDate);
        }
    }

    public Date getReviewedDate() {
        return this.reviewedDate;
    }

    public void setReviewedDate(Date reviewedDate) {
        Date oldValue = this.reviewedDate;
        if (!ObjectUtils.equals(oldValue, reviewedDate)) {
            this.reviewedDate = reviewedDate;
            firePropertyChange("reviewedDate", oldValue, reviewedDate);
        }
    }

    public Boolean getAccepted() {
        return this.accepted;
    }

    public void setAccepted(Boolean accepted) {
        Boolean oldValue = this.accepted;
        if (!ObjectUtils.equals(oldValue, accepted)) {
            this.accepted = accepted;
            firePropertyChange("accepted", oldValue, accepted);
        }
    }
    //endregion

    //region Constructor
    /**
     * Default constructor
     */
    public AppraisalHQDataDC() {
        super();
    }
    //endregion

    //region Equals and HashCode

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is also false for null, so equals(null) returns false without a separate
        // check.
        if (!(o instanceof AppraisalHQDataDC)) return false;
        AppraisalHQDataDC dc = (AppraisalHQDataDC) o;
        // Only the fourteen declared fields take part, each compared with its own equals. Nothing
        // from ObservableBean is compared.
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.id, dc.id);
        equalsBuilder.append(this.hqState, dc.hqState);
        equalsBuilder.append(this.suggestedValue, dc.suggestedValue);
        equalsBuilder.append(this.transferEntityId, dc.transferEntityId);
        equalsBuilder.append(this.transferEntityName, dc.transferEntityName);
        equalsBuilder.append(this.reviewedById, dc.reviewedById);
        equalsBuilder.append(this.reviewedByName, dc.reviewedByName);
        equalsBuilder.append(this.acknowledgedById, dc.acknowledgedById);
        equalsBuilder.append(this.acknowledgedByName, dc.acknowledgedByName);
        equalsBuilder.append(this.reviewedNotes, dc.reviewedNotes);
        equalsBuilder.append(this.acknowledgedNotes, dc.acknowledgedNotes);
        equalsBuilder.append(this.acknowledgedDate, dc.acknowledgedDate);
        equalsBuilder.append(this.reviewedDate, dc.reviewedDate);
        equalsBuilder.append(this.accepted, dc.accepted);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs both seeds to be odd and non-zero and throws
        // IllegalArgumentException otherwise. The appended fields mirror equals so that equal
        // objects hash alike, and a field added to one must be added to the other.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1883,873);
        hashCodeBuilder.append(this.id);
        hashCodeBuilder.append(this.hqState);
        hashCodeBuilder.append(this.suggestedValue);
        hashCodeBuilder.append(this.transferEntityId);
        hashCodeBuilder.append(this.transferEntityName);
        hashCodeBuilder.append(this.reviewedById);
        hashCodeBuilder.append(this.reviewedByName);
        hashCodeBuilder.append(this.acknowledgedById);
        hashCodeBuilder.append(this.acknowledgedByName);
        hashCodeBuilder.append(this.reviewedNotes);
        hashCodeBuilder.append(this.acknowledgedNotes);
        hashCodeBuilder.append(this.acknowledgedDate);
        hashCodeBuilder.append(this.reviewedDate);
        hashCodeBuilder.append(this.accepted);
        return hashCodeBuilder.toHashCode();
    }
    //endregion

    //region Parcelable Implementation
    protected AppraisalHQDataDC(Parcel in) {
        // Reads in exactly the order writeToParcel writes: the id string, the enum, the Double,
        // eight strings, two dates, then the Boolean. Values pass through the setters, so each
        // value read that differs from the initial null fires a change event during construction.
        super();
        this.setId(in.readString());
        this.setHqState(ParcelableHelper.readEnum(in, AppraisalHQStatus.class));
        // The cast matches the Double written by writeValue; a null written there reads back as
        // null.
        this.setSuggestedValue((Double) in.readValue(getClass().getClassLoader()));
        this.setTransferEntityId(in.readString());
        this.setTransferEntityName(in.readString());
        this.setReviewedById(in.readString());
        this.setReviewedByName(in.readString());
        this.setAcknowledgedById(in.readString());
        this.setAcknowledgedByName(in.readString());
        this.setReviewedNotes(in.readString());
        this.setAcknowledgedNotes(in.readString());
        // The acknowledged date comes before the reviewed date both here and in writeToParcel.
        // Swapping the order on one side only would silently exchange the two values, because both
        // have the same type.
        this.setAcknowledgedDate(ParcelableHelper.readDate(in));
        this.setReviewedDate(ParcelableHelper.readDate(in));
        this.setAccepted(ParcelableHelper.readBoolean(in));
    }

    /**
     * Android finds this public static field by name to rebuild instances. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<AppraisalHQDataDC> CREATOR = new Creator<AppraisalHQDataDC>() {
        @Override
        public AppraisalHQDataDC createFromParcel(Parcel in) {
            return new AppraisalHQDataDC(in);
        }

        @Override
        public AppraisalHQDataDC[] newArray(int size) {
            return new AppraisalHQDataDC[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format and must match the Parcel constructor line for
        // line; a field added to the class needs a matching read and write at the same position.
        dest.writeString(this.getId());
        ParcelableHelper.writeEnum(dest, this.getHqState());
        dest.writeValue(this.getSuggestedValue());
        dest.writeString(this.getTransferEntityId());
        dest.writeString(this.getTransferEntityName());
        dest.writeString(this.getReviewedById());
        dest.writeString(this.getReviewedByName());
        dest.writeString(this.getAcknowledgedById());
        dest.writeString(this.getAcknowledgedByName());
        dest.writeString(this.getReviewedNotes());
        dest.writeString(this.getAcknowledgedNotes());
        ParcelableHelper.writeDate(dest, this.getAcknowledgedDate());
        ParcelableHelper.writeDate(dest, this.getReviewedDate());
        ParcelableHelper.writeBoolean(dest, this.getAccepted());
    }
    //endregion

}
