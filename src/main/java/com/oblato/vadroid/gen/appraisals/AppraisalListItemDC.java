/*
 * Holds one row of an appraisal list as a bindable bean with twenty-one fields, which Gson fills
 * from short JSON keys such as "D", "LM" and "iB". Each setter stores a new value and calls
 * firePropertyChange only when ObjectUtils.equals finds it different. equals and hashCode cover
 * all twenty-one fields. writeToParcel and the Parcel constructor are a matched pair that move
 * every field in one fixed order. The method used depends on the type: plain Parcel calls for
 * strings, writeValue for boxed numbers, writeParcelable for nested objects, and ParcelableHelper
 * for dates, enums and booleans.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.appraisals.AppraisalHQData;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalListItemDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;

    @SerializedName("D")
    private String dealerName;

    @SerializedName("Vin")
    private String vin;

    /**
     * Boxed numbers such as this one, odometer, the two market defaults and likeMineDaySupply can
     * be null when the JSON omits them. The int and boolean fields cannot; they stay 0 or false.
     */
    @SerializedName("Val")
    private Double appraisedValue;

    @SerializedName("LM")
    private Date lastModifiedTime;

    @SerializedName("O")
    private Integer odometer;

    /**
     * An enum, so it is parcelled with ParcelableHelper.writeEnum and read back with readEnum
     * given MileageUnit.class; status and provisionGrade are handled the same way.
     */
    @SerializedName("OU")
    private MileageUnit odometerUom;

    @SerializedName("CtM")
    private Double defaultCostToMarket;

    @SerializedName("PoM")
    private Double defaultPercentOfMarket;

    @SerializedName("DS")
    private Integer likeMineDaySupply;

    /**
     * A primitive, so a JSON object without the "iB" key leaves it false. Its accessors are
     * getIsBumped and setIsBumped, and the change event uses the name "isBumped".
     */
    @SerializedName("iB")
    private boolean isBumped;

    @SerializedName("iT")
    private boolean isTakenIn;

    @SerializedName("S")
    private AppraisalStatus status;

    /**
     * A nested object written with writeParcelable, so AppraisalHQData has to be Parcelable
     * itself; the same applies to image.
     */
    @SerializedName("HQD")
    private AppraisalHQData hqAppraisalData;

    @SerializedName("T")
    private String vehicleTitle;

    @SerializedName("SP")
    private String salespersonName;

    @SerializedName("I")
    private Image image;

    @SerializedName("PG")
    private ProvisionGrade provisionGrade;

    /**
     * A primitive int, yet it is parcelled with writeValue, so it is boxed when written and
     * unboxed when read.
     */
    @SerializedName("TagC")
    private int tagCount;

    @SerializedName("Recall")
    private boolean recall;

    @SerializedName("HasKbbIcoOffer")
    private boolean hasKbbIcoOffer;

    public String getId() {
        return id;
    }

    /**
     * Null-safe comparison, so assigning an equal id, or null over null, fires nothing.
     */
    public void setId(String value) {
        String oldValue = id;
        if (!ObjectUtils.equals(oldValue, value)) {
            id = value;
            firePropertyChange("id", oldValue, value);
        }
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String value) {
        String oldValue = dealerName;
        if (!ObjectUtils.equals(oldValue, value)) {
            dealerName = value;
            firePropertyChange("dealerName", oldValue, value);
        }
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String value) {
        String oldValue = vin;
        if (!ObjectUtils.equals(oldValue, value)) {
            vin = value;
            firePropertyChange("vin", oldValue, value);
        }
    }

    public Double getAppraisedValue() {
        return appraisedValue;
    }

    public void setAppraisedValue(Double value) {
        Double oldValue = appraisedValue;
        if (!ObjectUtils.equals(oldValue, value)) {
            appraisedValue = value;
            firePropertyChange("appraisedValue", oldValue, value);
        }
    }

    public Date getLastModifiedTime() {
        return lastModifiedTime;
    }

    /**
     * Date.equals compares millisecond times, so a different Date instance for the same instant
     * fires nothing and the old instance is kept.
     */
    public void setLastModifiedTime(Date value) {
        Date oldValue = lastModifiedTime;
        if (!ObjectUtils.equals(oldValue, value)) {
            lastModifiedTime = value;
            firePropertyChange("lastModifiedTime", oldValue, value);
        }
    }

    public Integer getOdometer() {
        return odometer;
    }

    public void setOdometer(Integer value) {
        Integer oldValue = odometer;
        if (!ObjectUtils.equals(oldValue, value)) {
            odometer = value;
            firePropertyChange("odometer", oldValue, value);
        }
    }

    public MileageUnit getOdometerUom() {
        return odometerUom;
    }

    public void setOdometerUom(MileageUnit value) {
        MileageUnit oldValue = odometerUom;
        if (!ObjectUtils.equals(oldValue, value)) {
            odometerUom = value;
            firePropertyChange("odometerUom", oldValue, value);
        }
    }

    public Double getDefaultCostToMarket() {
        return defaultCostToMarket;
    }

    public void setDefaultCostToMarket(Double value) {
        Double oldValue = defaultCostToMarket;
        if (!ObjectUtils.equals(oldValue, value)) {
            defaultCostToMarket = value;
            firePropertyChange("defaultCostToMarket", oldValue, value);
        }
    }

    public Double getDefaultPercentOfMarket() {
        return defaultPercentOfMarket;
    }

    public void setDefaultPercentOfMarket(Double value) {
        Double oldValue = defaultPercentOfMarket;
        if (!ObjectUtils.equals(oldValue, value)) {
            defaultPercentOfMarket = value;
            firePropertyChange("defaultPercentOfMarket", oldValue, value);
        }
    }

    public Integer getLikeMineDaySupply() {
        return likeMineDaySupply;
    }

    public void setLikeMineDaySupply(Integer value) {
        Integer oldValue = likeMineDaySupply;
        if (!ObjectUtils.equals(oldValue, value)) {
            likeMineDaySupply = value;
            firePropertyChange("likeMineDaySupply", oldValue, value);
        }
    }

    public boolean getIsBumped() {
        return isBumped;
    }

    /**
     * The primitive values are autoboxed to Boolean before the comparison, so only a flip between
     * true and false fires.
     */
    public void setIsBumped(boolean value) {
        boolean oldValue = isBumped;
        if (!ObjectUtils.equals(oldValue, value)) {
            isBumped = value;
            firePropertyChange("isBumped", oldValue, value);
        }
    }

    public boolean getIsTakenIn() {
        return isTakenIn;
    }

    public void setIsTakenIn(boolean value) {
        boolean oldValue = isTakenIn;
        if (!ObjectUtils.equals(oldValue, value)) {
            isTakenIn = value;
            firePropertyChange("isTakenIn", oldValue, value);
        }
    }

    public AppraisalStatus getStatus() {
        return status;
    }

    public void setStatus(AppraisalStatus value) {
        AppraisalStatus oldValue = status;
        if (!ObjectUtils.equals(oldValue, value)) {
            status = value;
            firePropertyChange("status", oldValue, value);
        }
    }

    public AppraisalHQData getHqAppraisalData() {
        return hqAppraisalData;
    }

    /**
     * Whether a new AppraisalHQData counts as a change is decided by that class's own equals
     * method.
     */
    public void setHqAppraisalData(AppraisalHQData value) {
        AppraisalHQData oldValue = hqAppraisalData;
        if (!ObjectUtils.equals(oldValue, value)) {
            hqAppraisalData = value;
            firePropertyChange("hqAppraisalData", oldValue, value);
        }
    }

    public String getVehicleTitle() {
        return vehicleTitle;
    }

    public void setVehicleTitle(String value) {
        String oldValue = vehicleTitle;
        if (!ObjectUtils.equals(oldValue, value)) {
            vehicleTitle = value;
            firePropertyChange("vehicleTitle", oldValue, value);
        }
    }

    public String getSalespersonName() {
        return salespersonName;
    }

    public void setSalespersonName(String value) {
        String oldValue = salespersonName;
        if (!ObjectUtils.equals(oldValue, value)) {
            salespersonName = value;
            firePropertyChange("salespersonName", oldValue, value);
        }
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image value) {
        Image oldValue = image;
        if (!ObjectUtils.equals(oldValue, value)) {
            image = value;
            firePropertyChange("image", oldValue, value);
        }
    }

    public ProvisionGrade getProvisionGrade() {
        return provisionGrade;
    }

    public void setProvisionGrade(ProvisionGrade value) {
        ProvisionGrade oldValue = provisionGrade;
        if (!ObjectUtils.equals(oldValue, value)) {
            provisionGrade = value;
            firePropertyChange("provisionGrade", oldValue, value);
        }
    }

    public int getTagCount() {
        return tagCount;
    }

    /**
     * The ints are compared after boxing, so writing the same count again fires nothing.
     */
    public void setTagCount(int value) {
        int oldValue = tagCount;
        if (!ObjectUtils.equals(oldValue, value)) {
            tagCount = value;
            firePropertyChange("tagCount", oldValue, value);
        }
    }

    public boolean getRecall() {
        return recall;
    }

    public void setRecall(boolean value) {
        boolean oldValue = recall;
        if (!ObjectUtils.equals(oldValue, value)) {
            recall = value;
            firePropertyChange("recall", oldValue, value);
        }
    }

    public boolean getHasKbbIcoOffer() {
        return hasKbbIcoOffer;
    }

    public void setHasKbbIcoOffer(boolean value) {
        boolean oldValue = hasKbbIcoOffer;
        if (!ObjectUtils.equals(oldValue, value)) {
            hasKbbIcoOffer = value;
            firePropertyChange("hasKbbIcoOffer", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Returns early on identity. The instanceof test then rejects null and admits instances of
        // subclasses.
        if (obj == this) return true;
        if (!(obj instanceof AppraisalListItemDC)) return false;

        AppraisalListItemDC rhs = (AppraisalListItemDC) obj;
        // Every field appended here is also appended in hashCode, so equal rows always hash alike.
        // A new field has to be added to both lists and to both Parcel methods to keep that true.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(id, rhs.id);
        builder.append(dealerName, rhs.dealerName);
        builder.append(vin, rhs.vin);
        builder.append(appraisedValue, rhs.appraisedValue);
        builder.append(lastModifiedTime, rhs.lastModifiedTime);
        builder.append(odometer, rhs.odometer);
        builder.append(odometerUom, rhs.odometerUom);
        builder.append(defaultCostToMarket, rhs.defaultCostToMarket);
        builder.append(defaultPercentOfMarket, rhs.defaultPercentOfMarket);
        builder.append(likeMineDaySupply, rhs.likeMineDaySupply);
        builder.append(isBumped, rhs.isBumped);
        builder.append(isTakenIn, rhs.isTakenIn);
        builder.append(status, rhs.status);
        builder.append(hqAppraisalData, rhs.hqAppraisalData);
        builder.append(vehicleTitle, rhs.vehicleTitle);
        builder.append(salespersonName, rhs.salespersonName);
        builder.append(image, rhs.image);
        builder.append(provisionGrade, rhs.provisionGrade);
        builder.append(tagCount, rhs.tagCount);
        builder.append(recall, rhs.recall);
        builder.append(hasKbbIcoOffer, rhs.hasKbbIcoOffer);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd and non-zero, as HashCodeBuilder requires. Each append multiplies the
        // running total by 1033 and adds the field's hash, and a null adds nothing after the
        // multiply. With a null id, for example, the total after the first append is 1813 × 1033 =
        // 1872829.
        final int hashSeed1 = 1813;
        final int hashSeed2 = 1033;
        HashCodeBuilder builder = new HashCodeBuilder(hashSeed1, hashSeed2);
        builder.append(id);
        builder.append(dealerName);
        builder.append(vin);
        builder.append(appraisedValue);
        builder.append(lastModifiedTime);
        builder.append(odometer);
        builder.append(odometerUom);
        builder.append(defaultCostToMarket);
        builder.append(defaultPercentOfMarket);
        builder.append(likeMineDaySupply);
        builder.append(isBumped);
        builder.append(isTakenIn);
        builder.append(status);
        builder.append(hqAppraisalData);
        builder.append(vehicleTitle);
        builder.append(salespersonName);
        builder.append(image);
        builder.append(provisionGrade);
        builder.append(tagCount);
        builder.append(recall);
        builder.append(hasKbbIcoOffer);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order: the Parcel constructor reads these twenty-one values back in exactly this
        // sequence with the matching reader. Inserting or reordering a value here without the same
        // change there shifts every later field.
        dest.writeString(getId());
        dest.writeString(getDealerName());
        dest.writeString(getVin());
        // writeValue tags each boxed number with its type, so a null survives the round trip and
        // the reader's Double or Integer cast matches.
        dest.writeValue(getAppraisedValue());
        ParcelableHelper.writeDate(dest, getLastModifiedTime());
        dest.writeValue(getOdometer());
        ParcelableHelper.writeEnum(dest, getOdometerUom());
        dest.writeValue(getDefaultCostToMarket());
        dest.writeValue(getDefaultPercentOfMarket());
        dest.writeValue(getLikeMineDaySupply());
        // Booleans go through ParcelableHelper.writeBoolean and are read back with readBoolean at
        // the same position.
        ParcelableHelper.writeBoolean(dest, getIsBumped());
        ParcelableHelper.writeBoolean(dest, getIsTakenIn());
        ParcelableHelper.writeEnum(dest, getStatus());
        // flags are passed on to the nested Parcelable. A null object is accepted by
        // writeParcelable and comes back as null from readParcelable.
        dest.writeParcelable(getHqAppraisalData(), flags);
        dest.writeString(getVehicleTitle());
        dest.writeString(getSalespersonName());
        dest.writeParcelable(getImage(), flags);
        ParcelableHelper.writeEnum(dest, getProvisionGrade());
        // tagCount is boxed to Integer here, which is why the constructor casts to Integer and
        // then unboxes it.
        dest.writeValue(getTagCount());
        ParcelableHelper.writeBoolean(dest, getRecall());
        ParcelableHelper.writeBoolean(dest, getHasKbbIcoOffer());
    }

    /**
     * Because the values arrive through the setters, each one that differs from the field's
     * default fires a change event during construction.
     */
    protected AppraisalListItemDC(Parcel source) {
        setId(source.readString());
        setDealerName(source.readString());
        setVin(source.readString());
        setAppraisedValue((Double) source.readValue(getClass().getClassLoader()));
        setLastModifiedTime(ParcelableHelper.readDate(source));
        setOdometer((Integer) source.readValue(getClass().getClassLoader()));
        setOdometerUom(ParcelableHelper.readEnum(source, MileageUnit.class));
        setDefaultCostToMarket((Double) source.readValue(getClass().getClassLoader()));
        setDefaultPercentOfMarket((Double) source.readValue(getClass().getClassLoader()));
        setLikeMineDaySupply((Integer) source.readValue(getClass().getClassLoader()));
        setIsBumped(ParcelableHelper.readBoolean(source));
        setIsTakenIn(ParcelableHelper.readBoolean(source));
        setStatus(ParcelableHelper.readEnum(source, AppraisalStatus.class));
        // No cast is needed here, because the setter's parameter type lets the generic
        // readParcelable infer AppraisalHQData; the Image line below casts explicitly instead.
        setHqAppraisalData(source.readParcelable(getClass().getClassLoader()));
        setVehicleTitle(source.readString());
        setSalespersonName(source.readString());
        setImage((Image) source.readParcelable(getClass().getClassLoader()));
        setProvisionGrade(ParcelableHelper.readEnum(source, ProvisionGrade.class));
        // Unboxing into the int setter would throw NullPointerException on a null value, but
        // writeToParcel always writes a boxed non-null int at this position.
        setTagCount((Integer) source.readValue(getClass().getClassLoader()));
        setRecall(ParcelableHelper.readBoolean(source));
        setHasKbbIcoOffer(ParcelableHelper.readBoolean(source));
    }

    /**
     * Used when building an empty row: the boolean flags start false, tagCount starts 0 and every
     * object field starts null.
     */
    public AppraisalListItemDC() {
    }
}
