/*
 * Holds one vehicle's data as a bean with twenty fields that Gson can fill from JSON through the
 * @SerializedName keys. The bean is changed through setters and flattened into an Android Parcel
 * and rebuilt from one. Each setter compares the old and new value null-safely and calls the
 * inherited firePropertyChange only when they differ. writeToParcel and the Parcel constructor
 * walk the same twenty fields in the same order, and CREATOR ties that constructor to Android's
 * unmarshalling. equals and hashCode cover the same twenty fields, so two instances with equal
 * content compare equal and hash alike.
 */
package com.oblato.vadroid.gen.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleUpdate extends ObservableBean implements Parcelable  {
  /**
   * Gson matches the JSON string to a constant by its name, so the JSON value must read exactly
   * AuctionVehicle; any other string leaves correlationType null instead of raising an error.
   */
  public enum CorrelationTypeEnum {
    AuctionVehicle,
  };
  
  @SerializedName("vin")
  private String vin = null;
  @SerializedName("providerId")
  private Integer providerId = null;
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
  @SerializedName("correlationId")
  private String correlationId = null;
  @SerializedName("correlationType")
  private CorrelationTypeEnum correlationType = null;
  @SerializedName("odometer")
  private Integer odometer = null;
  @SerializedName("buyNowPrice")
  private Integer buyNowPrice = null;
  @SerializedName("ecrGrade")
  private Double ecrGrade = null;
  @SerializedName("auctionDate")
  private Date auctionDate = null;
  @SerializedName("conditionFlags")
  private List<Integer> conditionFlags = null;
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

  /**
   * Gets or Sets vin
   **/
  public String getVin() {
    return vin;
  }
  /**
   * ObjectUtils.equals treats two nulls as equal and null against non-null as unequal. For
   * example, setVin("X") on a fresh object fires with old null and new "X"; a second setVin("X")
   * stores nothing and fires nothing; setVin(null) then fires again with old "X". The field is
   * assigned before firePropertyChange is called, so anything that reads the getter during that
   * call gets the new value. Every other setter in the class follows this same pattern.
   */
  public void setVin(String vin) {
    final String oldValue = this.vin;
    if (!ObjectUtils.equals(oldValue, vin)) {
      this.vin = vin;
      this.firePropertyChange("vin", oldValue, vin);
    }
  }


  /**
   * Gets or Sets providerId
   **/
  public Integer getProviderId() {
    return providerId;
  }
  public void setProviderId(Integer providerId) {
    final Integer oldValue = this.providerId;
    if (!ObjectUtils.equals(oldValue, providerId)) {
      this.providerId = providerId;
      this.firePropertyChange("providerId", oldValue, providerId);
    }
  }


  /**
   * Gets or Sets modelYear
   **/
  public Integer getModelYear() {
    return modelYear;
  }
  public void setModelYear(Integer modelYear) {
    final Integer oldValue = this.modelYear;
    if (!ObjectUtils.equals(oldValue, modelYear)) {
      this.modelYear = modelYear;
      this.firePropertyChange("modelYear", oldValue, modelYear);
    }
  }


  /**
   * Gets or Sets make
   **/
  public String getMake() {
    return make;
  }
  public void setMake(String make) {
    final String oldValue = this.make;
    if (!ObjectUtils.equals(oldValue, make)) {
      this.make = make;
      this.firePropertyChange("make", oldValue, make);
    }
  }


  /**
   * Gets or Sets model
   **/
  public String getModel() {
    return model;
  }
  public void setModel(String model) {
    final String oldValue = this.model;
    if (!ObjectUtils.equals(oldValue, model)) {
      this.model = model;
      this.firePropertyChange("model", oldValue, model);
    }
  }


  /**
   * Gets or Sets series
   **/
  public String getSeries() {
    return series;
  }
  public void setSeries(String series) {
    final String oldValue = this.series;
    if (!ObjectUtils.equals(oldValue, series)) {
      this.series = series;
      this.firePropertyChange("series", oldValue, series);
    }
  }


  /**
   * Gets or Sets seriesDetail
   **/
  public String getSeriesDetail() {
    return seriesDetail;
  }
  public void setSeriesDetail(String seriesDetail) {
    final String oldValue = this.seriesDetail;
    if (!ObjectUtils.equals(oldValue, seriesDetail)) {
      this.seriesDetail = seriesDetail;
      this.firePropertyChange("seriesDetail", oldValue, seriesDetail);
    }
  }


  /**
   * Gets or Sets correlationId
   **/
  public String getCorrelationId() {
    return correlationId;
  }
  public void setCorrelationId(String correlationId) {
    final String oldValue = this.correlationId;
    if (!ObjectUtils.equals(oldValue, correlationId)) {
      this.correlationId = correlationId;
      this.firePropertyChange("correlationId", oldValue, correlationId);
    }
  }


  /**
   * Gets or Sets correlationType
   **/
  public CorrelationTypeEnum getCorrelationType() {
    return correlationType;
  }
  public void setCorrelationType(CorrelationTypeEnum correlationType) {
    final CorrelationTypeEnum oldValue = this.correlationType;
    if (!ObjectUtils.equals(oldValue, correlationType)) {
      this.correlationType = correlationType;
      this.firePropertyChange("correlationType", oldValue, correlationType);
    }
  }


  /**
   * Gets or Sets odometer
   **/
  public Integer getOdometer() {
    return odometer;
  }
  public void setOdometer(Integer odometer) {
    final Integer oldValue = this.odometer;
    if (!ObjectUtils.equals(oldValue, odometer)) {
      this.odometer = odometer;
      this.firePropertyChange("odometer", oldValue, odometer);
    }
  }


  /**
   * Gets or Sets buyNowPrice
   **/
  public Integer getBuyNowPrice() {
    return buyNowPrice;
  }
  public void setBuyNowPrice(Integer buyNowPrice) {
    final Integer oldValue = this.buyNowPrice;
    if (!ObjectUtils.equals(oldValue, buyNowPrice)) {
      this.buyNowPrice = buyNowPrice;
      this.firePropertyChange("buyNowPrice", oldValue, buyNowPrice);
    }
  }


  /**
   * Gets or Sets ecrGrade
   **/
  public Double getEcrGrade() {
    return ecrGrade;
  }
  /**
   * Double.equals compares bit patterns. So replacing 0.0 with -0.0 counts as a change and fires
   * an event, while replacing NaN with NaN counts as equal and fires nothing.
   */
  public void setEcrGrade(Double ecrGrade) {
    final Double oldValue = this.ecrGrade;
    if (!ObjectUtils.equals(oldValue, ecrGrade)) {
      this.ecrGrade = ecrGrade;
      this.firePropertyChange("ecrGrade", oldValue, ecrGrade);
    }
  }


  /**
   * Gets or Sets auctionDate
   **/
  public Date getAuctionDate() {
    return auctionDate;
  }
  /**
   * Date.equals compares the millisecond time, so passing a different Date object for the same
   * instant stores nothing and fires nothing. When a change is stored, the caller's Date instance
   * is kept by reference.
   */
  public void setAuctionDate(Date auctionDate) {
    final Date oldValue = this.auctionDate;
    if (!ObjectUtils.equals(oldValue, auctionDate)) {
      this.auctionDate = auctionDate;
      this.firePropertyChange("auctionDate", oldValue, auctionDate);
    }
  }


  /**
   * Gets or Sets conditionFlags
   **/
  public List<Integer> getConditionFlags() {
    return conditionFlags;
  }
  /**
   * List.equals compares elements in order, so replacing [1, 2] with a new list [1, 2] keeps the
   * old list instance and fires nothing. getConditionFlags returns the stored list itself, so
   * adding to it in place changes the bean without any event. Passing that same list back
   * afterwards compares it with itself and fires nothing either.
   */
  public void setConditionFlags(List<Integer> conditionFlags) {
    final List<Integer> oldValue = this.conditionFlags;
    if (!ObjectUtils.equals(oldValue, conditionFlags)) {
      this.conditionFlags = conditionFlags;
      this.firePropertyChange("conditionFlags", oldValue, conditionFlags);
    }
  }


  public Integer getEngineCylinderCount() {
    return engineCylinderCount;
  }
  public void setEngineCylinderCount(Integer engineCylinderCount) {
    final Integer oldValue = this.engineCylinderCount;
    if (!ObjectUtils.equals(oldValue, engineCylinderCount)) {
      this.engineCylinderCount = engineCylinderCount;
      this.firePropertyChange("engineCylinderCount", oldValue, engineCylinderCount);
    }
  }


  public String getEngineFuelType() {
    return engineFuelType;
  }
  public void setEngineFuelType(String engineFuelType) {
    final String oldValue = this.engineFuelType;
    if (!ObjectUtils.equals(oldValue, engineFuelType)) {
      this.engineFuelType = engineFuelType;
      this.firePropertyChange("engineFuelType", oldValue, engineFuelType);
    }
  }


  public String getTransmissionType() {
    return transmissionType;
  }
  public void setTransmissionType(String transmissionType) {
    final String oldValue = this.transmissionType;
    if (!ObjectUtils.equals(oldValue, transmissionType)) {
      this.transmissionType = transmissionType;
      this.firePropertyChange("transmissionType", oldValue, transmissionType);
    }
  }


  public String getDrivetrainType() {
    return drivetrainType;
  }
  public void setDrivetrainType(String drivetrainType) {
    final String oldValue = this.drivetrainType;
    if (!ObjectUtils.equals(oldValue, drivetrainType)) {
      this.drivetrainType = drivetrainType;
      this.firePropertyChange("drivetrainType", oldValue, drivetrainType);
    }
  }


  /**
   * Gets or Sets exteriorColor
   **/
  public String getExteriorColor() {
    return exteriorColor;
  }
  public void setExteriorColor(String exteriorColor) {
    final String oldValue = this.exteriorColor;
    if (!ObjectUtils.equals(oldValue, exteriorColor)) {
      this.exteriorColor = exteriorColor;
      this.firePropertyChange("exteriorColor", oldValue, exteriorColor);
    }
  }


  public String getInteriorMaterial() {
    return interiorMaterial;
  }
  public void setInteriorMaterial(String interiorMaterial) {
    final String oldValue = this.interiorMaterial;
    if (!ObjectUtils.equals(oldValue, interiorMaterial)) {
      this.interiorMaterial = interiorMaterial;
      this.firePropertyChange("interiorMaterial", oldValue, interiorMaterial);
    }
  }


  /**
   * Because of the instanceof check, a subclass instance can compare equal to a VehicleUpdate
   * holding the same twenty values. EqualsBuilder compares each pair null-safely with equals and
   * skips the remaining checks after the first mismatch; the list and date compare by content. A
   * field added to the class must be appended here and in hashCode together, or equal objects
   * could hash differently.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof VehicleUpdate)) {
      return false;
    }
    VehicleUpdate rhs = (VehicleUpdate) o;
    EqualsBuilder b = new EqualsBuilder();
    b.append(this.vin, rhs.vin);
    b.append(this.providerId, rhs.providerId);
    b.append(this.modelYear, rhs.modelYear);
    b.append(this.make, rhs.make);
    b.append(this.model, rhs.model);
    b.append(this.series, rhs.series);
    b.append(this.seriesDetail, rhs.seriesDetail);
    b.append(this.correlationId, rhs.correlationId);
    b.append(this.correlationType, rhs.correlationType);
    b.append(this.odometer, rhs.odometer);
    b.append(this.buyNowPrice, rhs.buyNowPrice);
    b.append(this.ecrGrade, rhs.ecrGrade);
    b.append(this.auctionDate, rhs.auctionDate);
    b.append(this.conditionFlags, rhs.conditionFlags);
    b.append(this.engineCylinderCount, rhs.engineCylinderCount);
    b.append(this.engineFuelType, rhs.engineFuelType);
    b.append(this.transmissionType, rhs.transmissionType);
    b.append(this.drivetrainType, rhs.drivetrainType);
    b.append(this.exteriorColor, rhs.exteriorColor);
    b.append(this.interiorMaterial, rhs.interiorMaterial);
    return b.isEquals();
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder requires both constructor numbers to be odd and throws
    // IllegalArgumentException otherwise, so they cannot be replaced with arbitrary values. A null
    // field still contributes to the hash and does not fail.
    HashCodeBuilder b = new HashCodeBuilder(129, 205);
    b.append(this.vin);
    b.append(this.providerId);
    b.append(this.modelYear);
    b.append(this.make);
    b.append(this.model);
    b.append(this.series);
    b.append(this.seriesDetail);
    b.append(this.correlationId);
    b.append(this.correlationType);
    b.append(this.odometer);
    b.append(this.buyNowPrice);
    b.append(this.ecrGrade);
    b.append(this.auctionDate);
    b.append(this.conditionFlags);
    b.append(this.engineCylinderCount);
    b.append(this.engineFuelType);
    b.append(this.transmissionType);
    b.append(this.drivetrainType);
    b.append(this.exteriorColor);
    b.append(this.interiorMaterial);
    return b.toHashCode();
  }

  @Override
  public String toString()  {
    // StringBuilder.append writes a null field as the text null, so a freshly built bean lists
    // every field as null. The list and the date print through their own toString.
    StringBuilder sb = new StringBuilder();
    sb.append("class VehicleUpdate {\n");
    
    sb.append("  vin: ").append(vin).append("\n");
    sb.append("  providerId: ").append(providerId).append("\n");
    sb.append("  modelYear: ").append(modelYear).append("\n");
    sb.append("  make: ").append(make).append("\n");
    sb.append("  model: ").append(model).append("\n");
    sb.append("  series: ").append(series).append("\n");
    sb.append("  seriesDetail: ").append(seriesDetail).append("\n");
    sb.append("  correlationId: ").append(correlationId).append("\n");
    sb.append("  correlationType: ").append(correlationType).append("\n");
    sb.append("  odometer: ").append(odometer).append("\n");
    sb.append("  buyNowPrice: ").append(buyNowPrice).append("\n");
    sb.append("  ecrGrade: ").append(ecrGrade).append("\n");
    sb.append("  auctionDate: ").append(auctionDate).append("\n");
    sb.append("  conditionFlags: ").append(conditionFlags).append("\n");
    sb.append("  engineCylinderCount: ").append(engineCylinderCount).append("\n");
    sb.append("  engineFuelType: ").append(engineFuelType).append("\n");
    sb.append("  transmissionType: ").append(transmissionType).append("\n");
    sb.append("  drivetrainType: ").append(drivetrainType).append("\n");
    sb.append("  exteriorColor: ").append(exteriorColor).append("\n");
    sb.append("  interiorMaterial: ").append(interiorMaterial).append("\n");
    sb.append("}...\n");
    return sb.toString();
  }
  
  /**
   * Leaves every field null. Gson can create instances through this constructor and then assigns
   * fields reflectively, bypassing the setters, so deserializing JSON fires no change events.
   */
  public VehicleUpdate() {}

  /**
   * Reads the values back in exactly the order writeToParcel wrote them. Reordering or adding a
   * field on only one side shifts every later value and typically fails a cast. Values go through
   * the setters, so while the object is being built each non-null value fires a change event with
   * old value null, and nulls fire nothing. The class loader from getClass() is passed so
   * readValue can resolve the classes of the stored objects.
   */
  protected VehicleUpdate(Parcel in) {
    this.setVin((String)in.readValue(getClass().getClassLoader()));
    this.setProviderId((Integer) in.readValue(getClass().getClassLoader()));
    this.setModelYear((Integer) in.readValue(getClass().getClassLoader()));
    this.setMake((String)in.readValue(getClass().getClassLoader()));
    this.setModel((String)in.readValue(getClass().getClassLoader()));
    this.setSeries((String)in.readValue(getClass().getClassLoader()));
    this.setSeriesDetail((String)in.readValue(getClass().getClassLoader()));
    this.setCorrelationId((String)in.readValue(getClass().getClassLoader()));
    // writeValue stores the enum as a Serializable, so it is read back as the same constant.
    this.setCorrelationType((CorrelationTypeEnum)in.readValue(getClass().getClassLoader()));
    this.setOdometer((Integer) in.readValue(getClass().getClassLoader()));
    this.setBuyNowPrice((Integer) in.readValue(getClass().getClassLoader()));
    this.setEcrGrade((Double) in.readValue(getClass().getClassLoader()));
    this.setAuctionDate((java.util.Date) in.readValue(getClass().getClassLoader()));
    // readValue rebuilds the written elements as a new list. The cast is unchecked, so the element
    // types are not verified here.
    this.setConditionFlags((List<Integer>) in.readValue(getClass().getClassLoader()));
    this.setEngineCylinderCount((Integer) in.readValue(getClass().getClassLoader()));
    this.setEngineFuelType((String)in.readValue(getClass().getClassLoader()));
    this.setTransmissionType((String)in.readValue(getClass().getClassLoader()));
    this.setDrivetrainType((String)in.readValue(getClass().getClassLoader()));
    this.setExteriorColor((String)in.readValue(getClass().getClassLoader()));
    this.setInteriorMaterial((String)in.readValue(getClass().getClassLoader()));
  }

  /**
   * Must write the same twenty fields in the same order that the Parcel constructor reads them.
   * writeValue tags each value with its type, which lets nulls and the boxed numbers round-trip as
   * null instead of zero. The flags argument is not used.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.getVin());
    dest.writeValue(this.getProviderId());
    dest.writeValue(this.getModelYear());
    dest.writeValue(this.getMake());
    dest.writeValue(this.getModel());
    dest.writeValue(this.getSeries());
    dest.writeValue(this.getSeriesDetail());
    dest.writeValue(this.getCorrelationId());
    dest.writeValue(this.getCorrelationType());
    dest.writeValue(this.getOdometer());
    dest.writeValue(this.getBuyNowPrice());
    dest.writeValue(this.getEcrGrade());
    dest.writeValue(this.getAuctionDate());
    dest.writeValue(this.getConditionFlags());
    dest.writeValue(this.getEngineCylinderCount());
    dest.writeValue(this.getEngineFuelType());
    dest.writeValue(this.getTransmissionType());
    dest.writeValue(this.getDrivetrainType());
    dest.writeValue(this.getExteriorColor());
    dest.writeValue(this.getInteriorMaterial());
  }

  /**
   * Returning 0 declares that the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android looks up a static field named CREATOR to rebuild Parcelable objects, so this name must
   * not change. createFromParcel delegates to the protected Parcel constructor, and newArray only
   * allocates an array filled with nulls.
   */
  public static final Parcelable.Creator<VehicleUpdate> CREATOR = new Parcelable.Creator<VehicleUpdate>() {
    @Override
    public VehicleUpdate createFromParcel(Parcel source) {
      return new VehicleUpdate(source);
    }

    @Override
    public VehicleUpdate[] newArray(int size) {
      return new VehicleUpdate[size];
    }
  };
}
