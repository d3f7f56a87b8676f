/*
 * Holds one vehicle record as a mutable bean that Gson fills from the JSON keys named on its
 * fields, and that Android can pass between components as a Parcel. Each setter compares the old
 * and new values with a null-safe equality check and calls the inherited firePropertyChange only
 * when they differ. writeToParcel and the Parcel constructor move the same 24 fields in the same
 * order, because Parcel values carry no names and are matched by position alone. equals, hashCode
 * and toString each cover all 24 fields, so two beans that are equal also hash alike.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Vehicle
 **/
public class VehicleDc extends ObservableBean implements Parcelable {

    /**
     * Gson reads and writes each field under the key given in its SerializedName annotation rather
     * than the Java field name, so renaming a field here does not change the JSON contract but
     * editing the annotation does. Every field is a boxed type starting at null, so a key missing
     * from the JSON simply stays null.
     */
    @SerializedName("id")
    private UUID id = null;

    @SerializedName("vin")
    private String vin = null;

    @SerializedName("modelYear")
    private Integer modelYear = null;

    @SerializedName("make")
    private String make = null;

    @SerializedName("model")
    private String model = null;

    @SerializedName("series")
    private String series = null;

    @SerializedName("seriesDetail")
    private String seriesDetail = null;

    /**
     * A nullable timestamp: null here is a distinct state from any date, and equals treats two
     * nulls as equal.
     */
    @SerializedName("deleted")
    private Date deleted = null;

    @SerializedName("correlationId")
    private String correlationId = null;

    /**
     * Gets or Sets correlationType
     */
    public enum CorrelationTypeEnum {

        /**
         * The only constant, so correlationType is either this value or null. Gson matches the
         * JSON string to the constant name, and with its default enum handling an unrecognised
         * string becomes null rather than an error.
         */
        AuctionVehicle,

    }

    @SerializedName("correlationType")
    private CorrelationTypeEnum correlationType = null;

    @SerializedName("odometer")
    private Integer odometer = null;

    @SerializedName("buyNowPrice")
    private Integer buyNowPrice = null;

    /**
     * Kept as a boxed Double, so equality goes through Double.equals, which treats two NaN values
     * as equal and 0.0 and -0.0 as different.
     */
    @SerializedName("ecrGrade")
    private Double ecrGrade = null;

    @SerializedName("auctionDate")
    private Date auctionDate = null;

    @SerializedName("lastCompared")
    private Date lastCompared = null;

    @SerializedName("providerId")
    private Integer providerId = null;

    @SerializedName("engineCylinderCount")
    private Integer engineCylinderCount = null;

    @SerializedName("engineFuelType")
    private String engineFuelType = null;

    @SerializedName("transmissionType")
    private String transmissionType = null;

    @SerializedName("drivetrainType")
    private String drivetrainType = null;

    @SerializedName("exteriorColor")
    private String exteriorColor = null;

    @SerializedName("interiorMaterial")
    private String interiorMaterial = null;

    @SerializedName("created")
    private Date created = null;

    @SerializedName("lastModified")
    private Date lastModified = null;

    /**
     * Leaves every field null. Gson can use this constructor to build an instance before it
     * assigns the fields it finds.
     */
    public VehicleDc() {}

    /**
     * Get id
     * @return id
     **/
    public UUID getId() {
        return id;
    }
    /**
     * Same pattern as every setter below: read the old value, compare, then assign and notify.
     */
    public void setId(UUID id) {
        UUID oldValue = this.id;
        // ObjectUtils.equals is true for two nulls and false for null against a value, so setting
        // null over null, or an equal UUID over the current one, fires nothing. Setting a value
        // over null does fire.
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            // The field is assigned before the event fires, so a listener that calls getId from
            // inside the callback already sees the new value.
            firePropertyChange("id", oldValue, id);
        }
    }

    /**
     * Get vin
     * @return vin
     **/
    public String getVin() {
        return vin;
    }
    public void setVin(String vin) {
        String oldValue = this.vin;
        if (!ObjectUtils.equals(oldValue, vin)) {
            this.vin = vin;
            firePropertyChange("vin", oldValue, vin);
        }
    }

    /**
     * Get modelYear
     * @return modelYear
     **/
    public Integer getModelYear() {
        return modelYear;
    }
    public void setModelYear(Integer modelYear) {
        Integer oldValue = this.modelYear;
        if (!ObjectUtils.equals(oldValue, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldValue, modelYear);
        }
    }

    /**
     * Get make
     * @return make
     **/
    public String getMake() {
        return make;
    }
    public void setMake(String make) {
        String oldValue = this.make;
        if (!ObjectUtils.equals(oldValue, make)) {
            this.make = make;
            firePropertyChange("make", oldValue, make);
        }
    }

    /**
     * Get model
     * @return model
     **/
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        String oldValue = this.model;
        if (!ObjectUtils.equals(oldValue, model)) {
            this.model = model;
            firePropertyChange("model", oldValue, model);
        }
    }

    /**
     * Get series
     * @return series
     **/
    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        String oldValue = this.series;
        if (!ObjectUtils.equals(oldValue, series)) {
            this.series = series;
            firePropertyChange("series", oldValue, series);
        }
    }

    /**
     * Get seriesDetail
     * @return seriesDetail
     **/
    public String getSeriesDetail() {
        return seriesDetail;
    }

    public void setSeriesDetail(String seriesDetail) {
        String oldValue = this.seriesDetail;
        if (!ObjectUtils.equals(oldValue, seriesDetail)) {
            this.seriesDetail = seriesDetail;
            firePropertyChange("seriesDetail", oldValue, seriesDetail);
        }
    }

    /**
     * Get deleted
     * @return deleted
     **/
    public Date getDeleted() {
        return deleted;
    }

    /**
     * Stores the given Date object itself, not a copy. If the caller later mutates that Date, this
     * field changes too, and no event fires.
     */
    public void setDeleted(Date deleted) {
        Date oldValue = this.deleted;
        if (!ObjectUtils.equals(oldValue, deleted)) {
            this.deleted = deleted;
            firePropertyChange("deleted", oldValue, deleted);
        }
    }

    /**
     * Get correlationId
     * @return correlationId
     **/
    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        String oldValue = this.correlationId;
        if (!ObjectUtils.equals(oldValue, correlationId)) {
            this.correlationId = correlationId;
            firePropertyChange("correlationId", oldValue, correlationId);
        }
    }

    /**
     * Get correlationType
     * @return correlationType
     **/
    public CorrelationTypeEnum getCorrelationType() {
        return correlationType;
    }

    /**
     * Comparing enum constants by equals is the same as identity, so the event fires only when the
     * constant or its null-ness changes.
     */
    public void setCorrelationType(CorrelationTypeEnum correlationType) {
        CorrelationTypeEnum oldValue = this.correlationType;
        if (!ObjectUtils.equals(oldValue, correlationType)) {
            this.correlationType = correlationType;
            firePropertyChange("correlationType", oldValue, correlationType);
        }
    }

    /**
     * Get odometer
     * @return odometer
     **/
    public Integer getOdometer() {
        return odometer;
    }

    public void setOdometer(Integer odometer) {
        Integer oldValue = this.odometer;
        if (!ObjectUtils.equals(oldValue, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, odometer);
        }
    }

    /**
     * Get buyNowPrice
     * @return buyNowPrice
     **/
    public Integer getBuyNowPrice() {
        return buyNowPrice;
    }

    public void setBuyNowPrice(Integer buyNowPrice) {
        Integer oldValue = this.buyNowPrice;
        if (!ObjectUtils.equals(oldValue, buyNowPrice)) {
            this.buyNowPrice = buyNowPrice;
            firePropertyChange("buyNowPrice", oldValue, buyNowPrice);
        }
    }

    /**
     * Get ecrGrade
     * @return ecrGrade
     **/
    public Double getEcrGrade() {
        return ecrGrade;
    }

    /**
     * Because the check uses Double.equals, replacing NaN with NaN fires nothing, while replacing
     * 0.0 with -0.0 counts as a change and fires an event.
     */
    public void setEcrGrade(Double ecrGrade) {
        Double oldValue = this.ecrGrade;
        if (!ObjectUtils.equals(oldValue, ecrGrade)) {
            this.ecrGrade = ecrGrade;
            firePropertyChange("ecrGrade", oldValue, ecrGrade);
        }
    }

    /**
     * Get auctionDate
     * @return auctionDate
     **/
    public Date getAuctionDate() {
        return auctionDate;
    }

    public void setAuctionDate(Date auctionDate) {
        Date oldValue = this.auctionDate;
        if (!ObjectUtils.equals(oldValue, auctionDate)) {
            this.auctionDate = auctionDate;
            firePropertyChange("auctionDate", oldValue, auctionDate);
        }
    }

    /**
     * Get lastCompared
     * @return lastCompared
     **/
    public Date getLastCompared() {
        return lastCompared;
    }

    public void setLastCompared(Date lastCompared) {
        Date oldValue = this.lastCompared;
        if (!ObjectUtils.equals(oldValue, lastCompared)) {
            this.lastCompared = lastCompared;
            firePropertyChange("lastCompared", oldValue, lastCompared);
        }
    }

    /**
     * Get providerId
     * @return providerId
     **/
    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        Integer oldValue = this.providerId;
        if (!ObjectUtils.equals(oldValue, providerId)) {
            this.providerId = providerId;
            firePropertyChange("providerId", oldValue, providerId);
        }
    }

    /**
     * Get engineCylinderCount
     * @return engineCylinderCount
     **/
    public Integer getEngineCylinderCount() {
        return engineCylinderCount;
    }

    public void setEngineCylinderCount(Integer engineCylinderCount) {
        Integer oldValue = this.engineCylinderCount;
        if (!ObjectUtils.equals(oldValue, engineCylinderCount)) {
            this.engineCylinderCount = engineCylinderCount;
            firePropertyChange("engineCylinderCount", oldValue, engineCylinderCount);
        }
    }

    /**
     * Get engineFuelType
     * @return engineFuelType
     **/
    public String getEngineFuelType() {
        return engineFuelType;
    }

    public void setEngineFuelType(String engineFuelType) {
        String oldValue = this.engineFuelType;
        if (!ObjectUtils.equals(oldValue, engineFuelType)) {
            this.engineFuelType = engineFuelType;
            firePropertyChange("engineFuelType", oldValue, engineFuelType);
        }
    }

    /**
     * Get transmissionType
     * @return transmissionType
     **/
    public String getTransmissionType() {
        return transmissionType;
    }

    public void setTransmissionType(String transmissionType) {
        String oldValue = this.transmissionType;
        if (!ObjectUtils.equals(oldValue, transmissionType)) {
            this.transmissionType = transmissionType;
            firePropertyChange("transmissionType", oldValue, transmissionType);
        }
    }

    /**
     * Get drivetrainType
     * @return drivetrainType
     **/
    public String getDrivetrainType() {
        return drivetrainType;
    }

    public void setDrivetrainType(String drivetrainType) {
        String oldValue = this.drivetrainType;
        if (!ObjectUtils.equals(oldValue, drivetrainType)) {
            this.drivetrainType = drivetrainType;
            firePropertyChange("drivetrainType", oldValue, drivetrainType);
        }
    }

    /**
     * Get exteriorColor
     * @return exteriorColor
     **/
    public String getExteriorColor() {
        return exteriorColor;
    }

    public void setExteriorColor(String exteriorColor) {
        String oldValue = this.exteriorColor;
        if (!ObjectUtils.equals(oldValue, exteriorColor)) {
            this.exteriorColor = exteriorColor;
            firePropertyChange("exteriorColor", oldValue, exteriorColor);
        }
    }

    /**
     * Get interiorMaterial
     * @return interiorMaterial
     **/
    public String getInteriorMaterial() {
        return interiorMaterial;
    }

    public void setInteriorMaterial(String interiorMaterial) {
        String oldValue = this.interiorMaterial;
        if (!ObjectUtils.equals(oldValue, interiorMaterial)) {
            this.interiorMaterial = interiorMaterial;
            firePropertyChange("interiorMaterial", oldValue, interiorMaterial);
        }
    }

    /**
     * Get created
     * @return created
     **/
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        Date oldValue = this.created;
        if (!ObjectUtils.equals(oldValue, created)) {
            this.created = created;
            firePropertyChange("created", oldValue, created);
        }
    }

    /**
     * Get lastModified
     * @return lastModified
     **/
    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        Date oldValue = this.lastModified;
        if (!ObjectUtils.equals(oldValue, lastModified)) {
            this.lastModified = lastModified;
            firePropertyChange("lastModified", oldValue, lastModified);
        }
    }


    /**
     * A quick identity check comes first, then any VehicleDc or subclass instance is compared
     * field by field. A null or foreign argument fails the instanceof test and returns false.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o)
            return true;
        if (!(o instanceof VehicleDc)) {
            return false;
        }
        VehicleDc o1 = (VehicleDc) o;

        // EqualsBuilder stops updating its result after the first unequal pair, and for each pair
        // it uses the objects' own equals with null-safe handling. A field added to the class has
        // to be appended here and in hashCode alike, or equal objects could hash differently.
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.id, o1.id);
        eb.append(this.vin, o1.vin);
        eb.append(this.modelYear, o1.modelYear);
        eb.append(this.make, o1.make);
        eb.append(this.model, o1.model);
        eb.append(this.series, o1.series);
        eb.append(this.seriesDetail, o1.seriesDetail);
        eb.append(this.deleted, o1.deleted);
        eb.append(this.correlationId, o1.correlationId);
        eb.append(this.correlationType, o1.correlationType);
        eb.append(this.odometer, o1.odometer);
        eb.append(this.buyNowPrice, o1.buyNowPrice);
        eb.append(this.ecrGrade, o1.ecrGrade);
        eb.append(this.auctionDate, o1.auctionDate);
        eb.append(this.lastCompared, o1.lastCompared);
        eb.append(this.providerId, o1.providerId);
        eb.append(this.engineCylinderCount, o1.engineCylinderCount);
        eb.append(this.engineFuelType, o1.engineFuelType);
        eb.append(this.transmissionType, o1.transmissionType);
        eb.append(this.drivetrainType, o1.drivetrainType);
        eb.append(this.exteriorColor, o1.exteriorColor);
        eb.append(this.interiorMaterial, o1.interiorMaterial);
        eb.append(this.created, o1.created);
        eb.append(this.lastModified, o1.lastModified);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both numbers to be odd, and it throws IllegalArgumentException
        // otherwise; 129 and 205 both pass. Each append multiplies the running total by 205 and
        // adds the value's hashCode, with null adding zero, so starting at 129 a single null field
        // gives 129 × 205 = 26445.
        HashCodeBuilder hb = new HashCodeBuilder(129, 205);
        // The fields are appended in the same order as in equals. Overflow during the running
        // product just wraps in int arithmetic and is harmless for hashing.
        hb.append(this.id);
        hb.append(this.vin);
        hb.append(this.modelYear);
        hb.append(this.make);
        hb.append(this.model);
        hb.append(this.series);
        hb.append(this.seriesDetail);
        hb.append(this.deleted);
        hb.append(this.correlationId);
        hb.append(this.correlationType);
        hb.append(this.odometer);
        hb.append(this.buyNowPrice);
        hb.append(this.ecrGrade);
        hb.append(this.auctionDate);
        hb.append(this.lastCompared);
        hb.append(this.providerId);
        hb.append(this.engineCylinderCount);
        hb.append(this.engineFuelType);
        hb.append(this.transmissionType);
        hb.append(this.drivetrainType);
        hb.append(this.exteriorColor);
        hb.append(this.interiorMaterial);
        hb.append(this.created);
        hb.append(this.lastModified);
        return hb.toHashCode();
    }


    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        // Builds a multi-line dump with one "name: value" line per field. String concatenation
        // prints null fields as the text null, and Date fields appear in Date's default toString
        // form.
        sb.append("class VehicleDc {\n");

        sb.append("  id: ").append(id).append("\n");
        sb.append("  vin: ").append(vin).append("\n");
        sb.append("  modelYear: ").append(modelYear).append("\n");
        sb.append("  make: ").append(make).append("\n");
        sb.append("  model: ").append(model).append("\n");
        sb.append("  series: ").append(series).append("\n");
        sb.append("  seriesDetail: ").append(seriesDetail).append("\n");
        sb.append("  deleted: ").append(deleted).append("\n");
        sb.append("  correlationId: ").append(correlationId).append("\n");
        sb.append("  correlationType: ").append(correlationType).append("\n");
        sb.append("  odometer: ").append(odometer).append("\n");
        sb.append("  buyNowPrice: ").append(buyNowPrice).append("\n");
        sb.append("  ecrGrade: ").append(ecrGrade).append("\n");
        sb.append("  auctionDate: ").append(auctionDate).append("\n");
        sb.append("  lastCompared: ").append(lastCompared).append("\n");
        sb.append("  providerId: ").append(providerId).append("\n");
        sb.append("  engineCylinderCount: ").append(engineCylinderCount).append("\n");
        sb.append("  engineFuelType: ").append(engineFuelType).append("\n");
        sb.append("  transmissionType: ").append(transmissionType).append("\n");
        sb.append("  drivetrainType: ").append(drivetrainType).append("\n");
        sb.append("  exteriorColor: ").append(exteriorColor).append("\n");
        sb.append("  interiorMaterial: ").append(interiorMaterial).append("\n");
        sb.append("  created: ").append(created).append("\n");
        sb.append("  lastModified: ").append(lastModified).append("\n");

        sb.append("}...\n");
        return sb.toString();
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeValue tags each value with its type and handles null. UUID, Date and the enum
     * are not among Parcel's directly supported types, so they travel through its Serializable
     * path. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Going through the getters rather than the fields gives the same values here. The
        // sequence from this line down must match the read order in the Parcel constructor
        // exactly.
        dest.writeValue(getId());
        dest.writeValue(getVin());
        dest.writeValue(getModelYear());
        dest.writeValue(getMake());
        dest.writeValue(getModel());
        dest.writeValue(getSeries());
        dest.writeValue(getSeriesDetail());
        dest.writeValue(getDeleted());
        dest.writeValue(getCorrelationId());
        dest.writeValue(getCorrelationType());
        dest.writeValue(getOdometer());
        dest.writeValue(getBuyNowPrice());
        dest.writeValue(getEcrGrade());
        dest.writeValue(getAuctionDate());
        dest.writeValue(getLastCompared());
        dest.writeValue(getProviderId());
        dest.writeValue(getEngineCylinderCount());
        dest.writeValue(getEngineFuelType());
        dest.writeValue(getTransmissionType());
        dest.writeValue(getDrivetrainType());
        dest.writeValue(getExteriorColor());
        dest.writeValue(getInteriorMaterial());
        dest.writeValue(getCreated());
        dest.writeValue(getLastModified());
    }

    /**
     * Rebuilds the bean by reading values back in the order writeToParcel wrote them. Each cast
     * assumes the value at that position has the expected type, so any reordering shows up as a
     * ClassCastException or a silently swapped field.
     */
    protected VehicleDc(Parcel in) {
        // The class loader is handed to readValue so that classes stored in the parcel can be
        // resolved when they are read back.
        setId((UUID) in.readValue(getClass().getClassLoader()));
        // The values go through the setters, not straight into the fields. Since every field
        // starts null, each non-null value read here fires a property change event during
        // construction, while null values fire none.
        setVin((String) in.readValue(getClass().getClassLoader()));
        setModelYear((Integer) in.readValue(getClass().getClassLoader()));
        setMake((String) in.readValue(getClass().getClassLoader()));
        setModel((String) in.readValue(getClass().getClassLoader()));
        setSeries((String) in.readValue(getClass().getClassLoader()));
        setSeriesDetail((String) in.readValue(getClass().getClassLoader()));
        setDeleted((Date) in.readValue(getClass().getClassLoader()));
        setCorrelationId((String) in.readValue(getClass().getClassLoader()));
        // The enum comes back through deserialization as the same constant that was written, so
        // identity and equals comparisons still hold afterwards.
        setCorrelationType((CorrelationTypeEnum) in.readValue(getClass().getClassLoader()));
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        setBuyNowPrice((Integer) in.readValue(getClass().getClassLoader()));
        setEcrGrade((Double) in.readValue(getClass().getClassLoader()));
        setAuctionDate((Date) in.readValue(getClass().getClassLoader()));
        setLastCompared((Date) in.readValue(getClass().getClassLoader()));
        setProviderId((Integer) in.readValue(getClass().getClassLoader()));
        setEngineCylinderCount((Integer) in.readValue(getClass().getClassLoader()));
        setEngineFuelType((String) in.readValue(getClass().getClassLoader()));
        setTransmissionType((String) in.readValue(getClass().getClassLoader()));
        setDrivetrainType((String) in.readValue(getClass().getClassLoader()));
        setExteriorColor((String) in.readValue(getClass().getClassLoader()));
        setInteriorMaterial((String) in.readValue(getClass().getClassLoader()));
        setCreated((Date) in.readValue(getClass().getClassLoader()));
        // This is the last of the 24 reads. Any bytes left in the parcel after it belong to
        // whatever the caller wrote next.
        setLastModified((Date) in.readValue(getClass().getClassLoader()));
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when it unparcels a
     * VehicleDc, so renaming it or making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator<VehicleDc> CREATOR = new Parcelable.Creator<VehicleDc>() {
        @Override
        public VehicleDc createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads every field in order.
            return new VehicleDc(in);
        }

        @Override
        public VehicleDc[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which Android fills in
            // when it unparcels an array of these beans.
            return new VehicleDc[size];
        }
    };
}
