/*
 * Holds one report record whose JSON keys Gson maps onto fields through the @SerializedName
 * annotations. Each field has a getter and a setter, and a setter notifies ObservableBean
 * listeners only when the value really changes. equals and hashCode cover all 22 fields, so two
 * records with the same content are interchangeable in sets and maps. writeToParcel and the Parcel
 * constructor move the same 22 fields in one fixed order, so the two methods must be kept in step
 * whenever a field is added, removed or moved.
 */
package com.oblato.vadroid.gen.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.carfax.CarfaxReportType;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CarfaxReportDC extends ObservableBean implements Parcelable {

    /**
     * Enum field that the parcel code stores through ParcelableHelper.writeEnum and readEnum
     * rather than as a raw string, so it is the first value in the parcel stream.
     */
    @SerializedName("Type")
    private CarfaxReportType type;

    @SerializedName("Vin")
    private String vin;

    @SerializedName("HasReport")
    private boolean hasReport;

    @SerializedName("HasProblems")
    private boolean hasProblems;

    @SerializedName("HasTotalLoss")
    private boolean hasTotalLoss;

    @SerializedName("HasAirbagDeployment")
    private boolean hasAirbagDeployment;

    @SerializedName("HasOdometerRollback")
    private boolean hasOdometerRollback;

    @SerializedName("HasManufacturerRecall")
    private boolean hasManufacturerRecall;

    /**
     * Nullable timestamp that is compared with Date.equals in the setter and in equals, so two
     * dates differing by one millisecond count as different and fire a change event.
     */
    @SerializedName("Expiration")
    private Date expiration;

    @SerializedName("HasOneOwner")
    private boolean hasOneOwner;

    @SerializedName("HasCleanTitle")
    private boolean hasCleanTitle;

    /**
     * Boxed rather than primitive, so a missing count stays null instead of looking like zero;
     * writeValue and readValue carry that null across a parcel.
     */
    @SerializedName("NumOwners")
    private Integer numOwners;

    @SerializedName("HasWindowSticker")
    private boolean hasWindowSticker;

    @SerializedName("HasBuyerBuybackGuarantee")
    private boolean hasBuyerBuybackGuarantee;

    @SerializedName("HasFrameDamage")
    private boolean hasFrameDamage;

    @SerializedName("ServiceRecordCount")
    private Integer serviceRecordCount;

    @SerializedName("HasAccidentIndicators")
    private boolean hasAccidentIndicators;

    @SerializedName("AccidentCount")
    private Integer accidentCount;

    @SerializedName("HasDamage")
    private boolean hasDamage;

    @SerializedName("HasMajorProblems")
    private boolean hasMajorProblems;

    @SerializedName("Disclaimer")
    private String disclaimer;

    @SerializedName("Url")
    private String url;

    /**
     * No-argument constructor that Gson can use to create an instance before filling its fields,
     * so primitive flags not present in the JSON keep Java's default of false.
     */
    public CarfaxReportDC() {
    }

    public CarfaxReportType getType() {
        return type;
    }

    /**
     * Every setter follows this pattern: remember the old value, compare it null-safely with
     * ObjectUtils.equals, and only then assign and call firePropertyChange with the old and new
     * values. For example, calling setType with the value already held, or null when the field is
     * already null, changes nothing and fires no event.
     */
    public void setType(CarfaxReportType type) {
        CarfaxReportType oldType = this.type;
        if (!ObjectUtils.equals(oldType, type)) {
            this.type = type;
            firePropertyChange("type", oldType, type);
        }
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        String oldVin = this.vin;
        if (!ObjectUtils.equals(oldVin, vin)) {
            this.vin = vin;
            firePropertyChange("vin", oldVin, vin);
        }
    }

    public boolean getHasReport() {
        return hasReport;
    }

    /**
     * Boolean setters autobox both values to Boolean for ObjectUtils.equals, so setHasReport(true)
     * on a record already true is a no-op, while true to false fires "hasReport" with old true and
     * new false.
     */
    public void setHasReport(boolean hasReport) {
        boolean oldHasReport = this.hasReport;
        if (!ObjectUtils.equals(oldHasReport, hasReport)) {
            this.hasReport = hasReport;
            firePropertyChange("hasReport", oldHasReport, hasReport);
        }
    }

    public boolean getHasProblems() {
        return hasProblems;
    }

    public void setHasProblems(boolean hasProblems) {
        boolean oldHasProblems = this.hasProblems;
        if (!ObjectUtils.equals(oldHasProblems, hasProblems)) {
            this.hasProblems = hasProblems;
            firePropertyChange("hasProblems", oldHasProblems, hasProblems);
        }
    }

    public boolean getHasTotalLoss() {
        return hasTotalLoss;
    }

    public void setHasTotalLoss(boolean hasTotalLoss) {
        boolean oldHasTotalLoss = this.hasTotalLoss;
        if (!ObjectUtils.equals(oldHasTotalLoss, hasTotalLoss)) {
            this.hasTotalLoss = hasTotalLoss;
            firePropertyChange("hasTotalLoss", oldHasTotalLoss, hasTotalLoss);
        }
    }

    public boolean getHasAirbagDeployment() {
        return hasAirbagDeployment;
    }

    public void setHasAirbagDeployment(boolean hasAirbagDeployment) {
        boolean oldHasAirbagDeployment = this.hasAirbagDeployment;
        if (!ObjectUtils.equals(oldHasAirbagDeployment, hasAirbagDeployment)) {
            this.hasAirbagDeployment = hasAirbagDeployment;
            firePropertyChange("hasAirbagDeployment", oldHasAirbagDeployment, hasAirbagDeployment);
        }
    }

    public boolean getHasOdometerRollback() {
        return hasOdometerRollback;
    }

    public void setHasOdometerRollback(boolean hasOdometerRollback) {
        boolean oldHasOdometerRollback = this.hasOdometerRollback;
        if (!ObjectUtils.equals(oldHasOdometerRollback, hasOdometerRollback)) {
            this.hasOdometerRollback = hasOdometerRollback;
            firePropertyChange("hasOdometerRollback", oldHasOdometerRollback, hasOdometerRollback);
        }
    }

    public boolean getHasManufacturerRecall() {
        return hasManufacturerRecall;
    }

    public void setHasManufacturerRecall(boolean hasManufacturerRecall) {
        boolean oldHasManufacturerRecall = this.hasManufacturerRecall;
        if (!ObjectUtils.equals(oldHasManufacturerRecall, hasManufacturerRecall)) {
            this.hasManufacturerRecall = hasManufacturerRecall;
            firePropertyChange("hasManufacturerRecall", oldHasManufacturerRecall, hasManufacturerRecall);
        }
    }

    public Date getExpiration() {
        return expiration;
    }

    /**
     * The new Date reference is stored as given, so a caller that later mutates that Date object
     * changes this record without any change event.
     */
    public void setExpiration(Date expiration) {
        Date oldExpiration = this.expiration;
        if (!ObjectUtils.equals(oldExpiration, expiration)) {
            this.expiration = expiration;
            firePropertyChange("expiration", oldExpiration, expiration);
        }
    }

    public boolean getHasOneOwner() {
        return hasOneOwner;
    }

    public void setHasOneOwner(boolean hasOneOwner) {
        boolean oldHasOneOwner = this.hasOneOwner;
        if (!ObjectUtils.equals(oldHasOneOwner, hasOneOwner)) {
            this.hasOneOwner = hasOneOwner;
            firePropertyChange("hasOneOwner", oldHasOneOwner, hasOneOwner);
        }
    }

    public boolean getHasCleanTitle() {
        return hasCleanTitle;
    }

    public void setHasCleanTitle(boolean hasCleanTitle) {
        boolean oldHasCleanTitle = this.hasCleanTitle;
        if (!ObjectUtils.equals(oldHasCleanTitle, hasCleanTitle)) {
            this.hasCleanTitle = hasCleanTitle;
            firePropertyChange("hasCleanTitle", oldHasCleanTitle, hasCleanTitle);
        }
    }

    public Integer getNumOwners() {
        return numOwners;
    }

    /**
     * Integer.equals compares by value, so setting 2 on a record already holding a different
     * Integer object of 2 fires no event, while changing from null to 0 does fire one.
     */
    public void setNumOwners(Integer numOwners) {
        Integer oldNumOwners = this.numOwners;
        if (!ObjectUtils.equals(oldNumOwners, numOwners)) {
            this.numOwners = numOwners;
            firePropertyChange("numOwners", oldNumOwners, numOwners);
        }
    }

    public boolean getHasWindowSticker() {
        return hasWindowSticker;
    }

    public void setHasWindowSticker(boolean hasWindowSticker) {
        boolean oldHasWindowSticker = this.hasWindowSticker;
        if (!ObjectUtils.equals(oldHasWindowSticker, hasWindowSticker)) {
            this.hasWindowSticker = hasWindowSticker;
            firePropertyChange("hasWindowSticker", oldHasWindowSticker, hasWindowSticker);
        }
    }

    public boolean getHasBuyerBuybackGuarantee() {
        return hasBuyerBuybackGuarantee;
    }

    public void setHasBuyerBuybackGuarantee(boolean hasBuyerBuybackGuarantee) {
        boolean oldHasBuyerBuybackGuarantee = this.hasBuyerBuybackGuarantee;
        if (!ObjectUtils.equals(oldHasBuyerBuybackGuarantee, hasBuyerBuybackGuarantee)) {
            this.hasBuyerBuybackGuarantee = hasBuyerBuybackGuarantee;
            firePropertyChange("hasBuyerBuybackGuarantee", oldHasBuyerBuybackGuarantee, hasBuyerBuybackGuarantee);
        }
    }

    public boolean getHasFrameDamage() {
        return hasFrameDamage;
    }

    public void setHasFrameDamage(boolean hasFrameDamage) {
        boolean oldHasFrameDamage = this.hasFrameDamage;
        if (!ObjectUtils.equals(oldHasFrameDamage, hasFrameDamage)) {
            this.hasFrameDamage = hasFrameDamage;
            firePropertyChange("hasFrameDamage", oldHasFrameDamage, hasFrameDamage);
        }
    }

    public Integer getServiceRecordCount() {
        return serviceRecordCount;
    }

    public void setServiceRecordCount(Integer serviceRecordCount) {
        Integer oldServiceRecordCount = this.serviceRecordCount;
        if (!ObjectUtils.equals(oldServiceRecordCount, serviceRecordCount)) {
            this.serviceRecordCount = serviceRecordCount;
            firePropertyChange("serviceRecordCount", oldServiceRecordCount, serviceRecordCount);
        }
    }

    public boolean getHasAccidentIndicators() {
        return hasAccidentIndicators;
    }

    public void setHasAccidentIndicators(boolean hasAccidentIndicators) {
        boolean oldHasAccidentIndicators = this.hasAccidentIndicators;
        if (!ObjectUtils.equals(oldHasAccidentIndicators, hasAccidentIndicators)) {
            this.hasAccidentIndicators = hasAccidentIndicators;
            firePropertyChange("hasAccidentIndicators", oldHasAccidentIndicators, hasAccidentIndicators);
        }
    }

    public Integer getAccidentCount() {
        return accidentCount;
    }

    /**
     * Same pattern as the other count setters; null and zero are distinct, so moving between them
     * is reported as a change to listeners.
     */
    public void setAccidentCount(Integer accidentCount) {
        Integer oldAccidentCount = this.accidentCount;
        if (!ObjectUtils.equals(oldAccidentCount, accidentCount)) {
            this.accidentCount = accidentCount;
            firePropertyChange("accidentCount", oldAccidentCount, accidentCount);
        }
    }

    public boolean getHasDamage() {
        return hasDamage;
    }

    public void setHasDamage(boolean hasDamage) {
        boolean oldHasDamage = this.hasDamage;
        if (!ObjectUtils.equals(oldHasDamage, hasDamage)) {
            this.hasDamage = hasDamage;
            firePropertyChange("hasDamage", oldHasDamage, hasDamage);
        }
    }

    public boolean getHasMajorProblems() {
        return hasMajorProblems;
    }

    public void setHasMajorProblems(boolean hasMajorProblems) {
        boolean oldHasMajorProblems = this.hasMajorProblems;
        if (!ObjectUtils.equals(oldHasMajorProblems, hasMajorProblems)) {
            this.hasMajorProblems = hasMajorProblems;
            firePropertyChange("hasMajorProblems", oldHasMajorProblems, hasMajorProblems);
        }
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        String oldDisclaimer = this.disclaimer;
        if (!ObjectUtils.equals(oldDisclaimer, disclaimer)) {
            this.disclaimer = disclaimer;
            firePropertyChange("disclaimer", oldDisclaimer, disclaimer);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        String oldUrl = this.url;
        if (!ObjectUtils.equals(oldUrl, url)) {
            this.url = url;
            firePropertyChange("url", oldUrl, url);
        }
    }

    /**
     * Compares every one of the 22 fields; any single difference, such as one flag true on one
     * side and false on the other, makes the whole result false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null, so equals(null) returns false
        // without any cast.
        if (!(obj instanceof CarfaxReportDC)) {
            return false;
        }
        // EqualsBuilder handles null on either side for the object fields, treating two nulls as
        // equal and null against a value as unequal.
        CarfaxReportDC rhs = (CarfaxReportDC) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(type, rhs.type);
        equalsBuilder.append(vin, rhs.vin);
        equalsBuilder.append(hasReport, rhs.hasReport);
        equalsBuilder.append(hasProblems, rhs.hasProblems);
        equalsBuilder.append(hasTotalLoss, rhs.hasTotalLoss);
        equalsBuilder.append(hasAirbagDeployment, rhs.hasAirbagDeployment);
        equalsBuilder.append(hasOdometerRollback, rhs.hasOdometerRollback);
        equalsBuilder.append(hasManufacturerRecall, rhs.hasManufacturerRecall);
        equalsBuilder.append(expiration, rhs.expiration);
        equalsBuilder.append(hasOneOwner, rhs.hasOneOwner);
        equalsBuilder.append(hasCleanTitle, rhs.hasCleanTitle);
        equalsBuilder.append(numOwners, rhs.numOwners);
        equalsBuilder.append(hasWindowSticker, rhs.hasWindowSticker);
        equalsBuilder.append(hasBuyerBuybackGuarantee, rhs.hasBuyerBuybackGuarantee);
        equalsBuilder.append(hasFrameDamage, rhs.hasFrameDamage);
        equalsBuilder.append(serviceRecordCount, rhs.serviceRecordCount);
        equalsBuilder.append(hasAccidentIndicators, rhs.hasAccidentIndicators);
        equalsBuilder.append(accidentCount, rhs.accidentCount);
        equalsBuilder.append(hasDamage, rhs.hasDamage);
        equalsBuilder.append(hasMajorProblems, rhs.hasMajorProblems);
        equalsBuilder.append(disclaimer, rhs.disclaimer);
        equalsBuilder.append(url, rhs.url);
        return equalsBuilder.isEquals();
    }

    /**
     * Appends exactly the fields equals compares, in the same order, so equal records always
     * produce equal hash codes; because all fields are mutable, changing a record after putting it
     * in a hash-based set or map changes its bucket.
     */
    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd, which 1713 and 1499 are; changing either
        // changes every hash this class produces.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1713, 1499);
        hashCodeBuilder.append(type);
        hashCodeBuilder.append(vin);
        hashCodeBuilder.append(hasReport);
        hashCodeBuilder.append(hasProblems);
        hashCodeBuilder.append(hasTotalLoss);
        hashCodeBuilder.append(hasAirbagDeployment);
        hashCodeBuilder.append(hasOdometerRollback);
        hashCodeBuilder.append(hasManufacturerRecall);
        hashCodeBuilder.append(expiration);
        hashCodeBuilder.append(hasOneOwner);
        hashCodeBuilder.append(hasCleanTitle);
        hashCodeBuilder.append(numOwners);
        hashCodeBuilder.append(hasWindowSticker);
        hashCodeBuilder.append(hasBuyerBuybackGuarantee);
        hashCodeBuilder.append(hasFrameDamage);
        hashCodeBuilder.append(serviceRecordCount);
        hashCodeBuilder.append(hasAccidentIndicators);
        hashCodeBuilder.append(accidentCount);
        hashCodeBuilder.append(hasDamage);
        hashCodeBuilder.append(hasMajorProblems);
        hashCodeBuilder.append(disclaimer);
        hashCodeBuilder.append(url);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Returns 0 because the record holds only plain values and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a record by reading values in exactly the order writeToParcel wrote them; a Parcel
     * keeps no field names, so a mismatch silently shifts values into the wrong fields or fails on
     * a cast. Each value passes through its setter, so the same equality check applies as for any
     * other update.
     */
    protected CarfaxReportDC(Parcel in) {
        // The enum is read first because writeToParcel writes it first; everything that follows
        // depends on this position.
        setType(ParcelableHelper.readEnum(in, CarfaxReportType.class));
        setVin(in.readString());
        setHasReport(ParcelableHelper.readBoolean(in));
        setHasProblems(ParcelableHelper.readBoolean(in));
        setHasTotalLoss(ParcelableHelper.readBoolean(in));
        setHasAirbagDeployment(ParcelableHelper.readBoolean(in));
        setHasOdometerRollback(ParcelableHelper.readBoolean(in));
        setHasManufacturerRecall(ParcelableHelper.readBoolean(in));
        setExpiration(ParcelableHelper.readDate(in));
        setHasOneOwner(ParcelableHelper.readBoolean(in));
        setHasCleanTitle(ParcelableHelper.readBoolean(in));
        // readValue returns the Integer stored by writeValue, or null if null was written; the
        // class loader argument is only needed for types Parcel cannot resolve itself.
        setNumOwners((Integer) in.readValue(getClass().getClassLoader()));
        setHasWindowSticker(ParcelableHelper.readBoolean(in));
        setHasBuyerBuybackGuarantee(ParcelableHelper.readBoolean(in));
        setHasFrameDamage(ParcelableHelper.readBoolean(in));
        // Sits between hasFrameDamage and hasAccidentIndicators in the stream, mirroring the write
        // side; moving it on one side only would misread every later value.
        setServiceRecordCount((Integer) in.readValue(getClass().getClassLoader()));
        setHasAccidentIndicators(ParcelableHelper.readBoolean(in));
        setAccidentCount((Integer) in.readValue(getClass().getClassLoader()));
        setHasDamage(ParcelableHelper.readBoolean(in));
        setHasMajorProblems(ParcelableHelper.readBoolean(in));
        // The last two strings are read after all flags and counts; readString returns null when
        // null was written, so an absent text or link survives the round trip.
        setDisclaimer(in.readString());
        setUrl(in.readString());
    }

    /**
     * Android looks up this static field by name to rebuild records from a Parcel, for example
     * when a record is passed in an Intent or Bundle.
     */
    public static final Parcelable.Creator<CarfaxReportDC> CREATOR = new Parcelable.Creator<CarfaxReportDC>() {
        @Override
        public CarfaxReportDC createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which is the only path that reads the
            // parcel layout.
            return new CarfaxReportDC(in);
        }

        @Override
        public CarfaxReportDC[] newArray(int size) {
            return new CarfaxReportDC[size];
        }
    };

    /**
     * Writes the 22 fields in declaration order: enum, string, six flags, date, two flags, count,
     * three flags, count, flag, count, two flags, two strings. The flags argument is not used
     * because no field needs special handling when written as a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Goes through the getters rather than the fields, so a subclass that overrides a getter
        // changes what gets parceled.
        ParcelableHelper.writeEnum(dest, getType());
        dest.writeString(getVin());
        ParcelableHelper.writeBoolean(dest, getHasReport());
        ParcelableHelper.writeBoolean(dest, getHasProblems());
        ParcelableHelper.writeBoolean(dest, getHasTotalLoss());
        ParcelableHelper.writeBoolean(dest, getHasAirbagDeployment());
        ParcelableHelper.writeBoolean(dest, getHasOdometerRollback());
        ParcelableHelper.writeBoolean(dest, getHasManufacturerRecall());
        ParcelableHelper.writeDate(dest, getExpiration());
        ParcelableHelper.writeBoolean(dest, getHasOneOwner());
        ParcelableHelper.writeBoolean(dest, getHasCleanTitle());
        // writeValue records a type tag before the value, so null and real counts can both be
        // stored and told apart when read back.
        dest.writeValue(getNumOwners());
        ParcelableHelper.writeBoolean(dest, getHasWindowSticker());
        ParcelableHelper.writeBoolean(dest, getHasBuyerBuybackGuarantee());
        ParcelableHelper.writeBoolean(dest, getHasFrameDamage());
        dest.writeValue(getServiceRecordCount());
        ParcelableHelper.writeBoolean(dest, getHasAccidentIndicators());
        dest.writeValue(getAccidentCount());
        ParcelableHelper.writeBoolean(dest, getHasDamage());
        ParcelableHelper.writeBoolean(dest, getHasMajorProblems());
        // The two trailing strings end the stream; any new field must be added at the same
        // position here and in the Parcel constructor.
        dest.writeString(getDisclaimer());
        dest.writeString(getUrl());
    }

}
