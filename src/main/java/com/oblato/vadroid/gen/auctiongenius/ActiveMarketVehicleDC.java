/*
 * Holds one vehicle listing with its specification, price, seller and image data, filled from JSON
 * by Gson through the keys in each @SerializedName. Each setter stores a value only when it
 * differs from the current one, then passes the old and new value to firePropertyChange from
 * ObservableBean. equals and hashCode both cover all 34 fields. The Parcelable support writes the
 * 34 fields in one fixed order in writeToParcel and reads them back in that same order in the
 * protected constructor that CREATOR calls. Adding a field means touching all four lists: the
 * fields, equals, hashCode and both parcel methods.
 */
package com.oblato.vadroid.gen.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctiongenius.SellerType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Extending ObservableBean supplies firePropertyChange, which every setter calls. Implementing
 * Parcelable lets an instance be flattened into an android.os.Parcel and rebuilt through CREATOR.
 */
public class ActiveMarketVehicleDC extends ObservableBean implements Parcelable {

    /**
     * Gson matches the JSON key "Vin" exactly, case included, to this field. A key absent from the
     * JSON leaves the field null. Gson assigns fields by reflection, so the setters and their
     * change notifications do not run while parsing.
     */
    @SerializedName("Vin")
    private String vin;

    /**
     * Numbers use wrapper types so a missing or JSON null value stays null instead of becoming 0.
     * A caller that unboxes, for example int y = getModelYear(), throws NullPointerException when
     * the value is null, so it must check first.
     */
    @SerializedName("ModelYear")
    private Integer modelYear;

    @SerializedName("Make")
    private String make;

    @SerializedName("Model")
    private String model;

    @SerializedName("Series")
    private String series;

    @SerializedName("Odometer")
    private Integer odometer;

    /**
     * listPrice is a Double while averageListPrice is an Integer. Comparing them takes a
     * conversion: a list price of 18999.5 against an average of 19000 must be compared as 18999.5
     * and 19000.0.
     */
    @SerializedName("ListPrice")
    private Double listPrice;

    @SerializedName("Certification")
    private String certification;

    @SerializedName("BodyDescription")
    private String bodyDescription;

    @SerializedName("BodyType")
    private String bodyType;

    @SerializedName("BodyDoorCount")
    private Integer bodyDoorCount;

    @SerializedName("BodyCabStyle")
    private String bodyCabStyle;

    @SerializedName("BodyBedStyle")
    private String bodyBedStyle;

    @SerializedName("BodySideStyle")
    private String bodySideStyle;

    @SerializedName("BodyRoofStyle")
    private String bodyRoofStyle;

    @SerializedName("EngineDescription")
    private String engineDescription;

    @SerializedName("EngineCylinderCount")
    private Integer engineCylinderCount;

    @SerializedName("EngineDisplacement")
    private Double engineDisplacement;

    @SerializedName("EngineFuelType")
    private String engineFuelType;

    @SerializedName("TransmissionDescription")
    private String transmissionDescription;

    @SerializedName("TransmissionType")
    private String transmissionType;

    @SerializedName("DriveTrainDescription")
    private String driveTrainDescription;

    @SerializedName("ExteriorColor")
    private String exteriorColor;

    @SerializedName("InteriorDescription")
    private String interiorDescription;

    @SerializedName("InteriorMaterial")
    private String interiorMaterial;

    @SerializedName("DetailUri")
    private String detailUri;

    @SerializedName("SellerName")
    private String sellerName;

    @SerializedName("SellerAddress")
    private String sellerAddress;

    @SerializedName("SellerCity")
    private String sellerCity;

    @SerializedName("SellerRegion")
    private String sellerRegion;

    @SerializedName("SellerType")
    private SellerType sellerType;

    @SerializedName("ImageUrl")
    private String imageUrl;

    @SerializedName("Distance")
    private Integer distance;

    @SerializedName("AverageListPrice")
    private Integer averageListPrice;

    /**
     * Getters return the stored reference unchanged. The String, Integer and Double values are
     * immutable, so a caller cannot alter this bean through what a getter returns.
     */
    public String getVin() {
        return this.vin;
    }

    /**
     * Every setter below follows this pattern: read the old value, compare, assign, then notify.
     * Example: when vin is already "ABC", setVin("ABC") changes nothing and fires no event.
     * setVin("XYZ") assigns the field and calls firePropertyChange("vin", "ABC", "XYZ").
     */
    public void setVin(String vin) {
        String old = this.vin;
        // ObjectUtils.equals treats two nulls as equal and null against a value as different. So
        // setVin(null) on a null field is a no-op, while setVin(null) on "ABC" fires an event with
        // old value "ABC" and new value null.
        if (ObjectUtils.equals(old, vin) == false) {
            this.vin = vin;
            // The field is assigned before firePropertyChange is called, so the bean already holds
            // the new value at notification time. The property name is a plain string, so renaming
            // the field does not rename the event that observers of "vin" receive.
            firePropertyChange("vin", old, vin);
        }
    }

    public Integer getModelYear() {
        return this.modelYear;
    }

    public void setModelYear(Integer modelYear) {
        Integer old = this.modelYear;
        if (ObjectUtils.equals(old, modelYear) == false) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", old, modelYear);
        }
    }

    public String getMake() {
        return this.make;
    }

    public void setMake(String make) {
        String old = this.make;
        if (ObjectUtils.equals(old, make) == false) {
            this.make = make;
            firePropertyChange("make", old, make);
        }
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        String old = this.model;
        if (ObjectUtils.equals(old, model) == false) {
            this.model = model;
            firePropertyChange("model", old, model);
        }
    }

    public String getSeries() {
        return this.series;
    }

    public void setSeries(String series) {
        String old = this.series;
        if (ObjectUtils.equals(old, series) == false) {
            this.series = series;
            firePropertyChange("series", old, series);
        }
    }

    public Integer getOdometer() {
        return this.odometer;
    }

    public void setOdometer(Integer odometer) {
        Integer old = this.odometer;
        if (ObjectUtils.equals(old, odometer) == false) {
            this.odometer = odometer;
            firePropertyChange("odometer", old, odometer);
        }
    }

    public Double getListPrice() {
        return this.listPrice;
    }

    /**
     * Doubles compare with Double.equals, not ==. Setting -0.0 over 0.0 therefore counts as a
     * change and fires an event. Setting NaN over NaN counts as equal and fires nothing.
     */
    public void setListPrice(Double listPrice) {
        Double old = this.listPrice;
        if (ObjectUtils.equals(old, listPrice) == false) {
            this.listPrice = listPrice;
            firePropertyChange("listPrice", old, listPrice);
        }
    }

    public String getCertification() {
        return this.certification;
    }

    public void setCertification(String certification) {
        String old = this.certification;
        if (ObjectUtils.equals(old, certification) == false) {
            this.certification = certification;
            firePropertyChange("certification", old, certification);
        }
    }

    public String getBodyDescription() {
        return this.bodyDescription;
    }

    public void setBodyDescription(String bodyDescription) {
        String old = this.bodyDescription;
        if (ObjectUtils.equals(old, bodyDescription) == false) {
            this.bodyDescription = bodyDescription;
            firePropertyChange("bodyDescription", old, bodyDescription);
        }
    }

    public String getBodyType() {
        return this.bodyType;
    }

    public void setBodyType(String bodyType) {
        String old = this.bodyType;
        if (ObjectUtils.equals(old, bodyType) == false) {
            this.bodyType = bodyType;
            firePropertyChange("bodyType", old, bodyType);
        }
    }

    public Integer getBodyDoorCount() {
        return this.bodyDoorCount;
    }

    /**
     * Null stays a legal value here as in every setter. No range check is made, so a door count of
     * 0 or a negative number is stored as given.
     */
    public void setBodyDoorCount(Integer bodyDoorCount) {
        Integer old = this.bodyDoorCount;
        if (ObjectUtils.equals(old, bodyDoorCount) == false) {
            this.bodyDoorCount = bodyDoorCount;
            firePropertyChange("bodyDoorCount", old, bodyDoorCount);
        }
    }

    public String getBodyCabStyle() {
        return this.bodyCabStyle;
    }

    public void setBodyCabStyle(String bodyCabStyle) {
        String old = this.bodyCabStyle;
        if (ObjectUtils.equals(old, bodyCabStyle) == false) {
            this.bodyCabStyle = bodyCabStyle;
            firePropertyChange("bodyCabStyle", old, bodyCabStyle);
        }
    }

    public String getBodyBedStyle() {
        return this.bodyBedStyle;
    }

    public void setBodyBedStyle(String bodyBedStyle) {
        String old = this.bodyBedStyle;
        if (ObjectUtils.equals(old, bodyBedStyle) == false) {
            this.bodyBedStyle = bodyBedStyle;
            firePropertyChange("bodyBedStyle", old, bodyBedStyle);
        }
    }

    public String getBodySideStyle() {
        return this.bodySideStyle;
    }

    public void setBodySideStyle(String bodySideStyle) {
        String old = this.bodySideStyle;
        if (ObjectUtils.equals(old, bodySideStyle) == false) {
            this.bodySideStyle = bodySideStyle;
            firePropertyChange("bodySideStyle", old, bodySideStyle);
        }
    }

    public String getBodyRoofStyle() {
        return this.bodyRoofStyle;
    }

    public void setBodyRoofStyle(String bodyRoofStyle) {
        String old = this.bodyRoofStyle;
        if (ObjectUtils.equals(old, bodyRoofStyle) == false) {
            this.bodyRoofStyle = bodyRoofStyle;
            firePropertyChange("bodyRoofStyle", old, bodyRoofStyle);
        }
    }

    public String getEngineDescription() {
        return this.engineDescription;
    }

    public void setEngineDescription(String engineDescription) {
        String old = this.engineDescription;
        if (ObjectUtils.equals(old, engineDescription) == false) {
            this.engineDescription = engineDescription;
            firePropertyChange("engineDescription", old, engineDescription);
        }
    }

    public Integer getEngineCylinderCount() {
        return this.engineCylinderCount;
    }

    public void setEngineCylinderCount(Integer engineCylinderCount) {
        Integer old = this.engineCylinderCount;
        if (ObjectUtils.equals(old, engineCylinderCount) == false) {
            this.engineCylinderCount = engineCylinderCount;
            firePropertyChange("engineCylinderCount", old, engineCylinderCount);
        }
    }

    public Double getEngineDisplacement() {
        return this.engineDisplacement;
    }

    public void setEngineDisplacement(Double engineDisplacement) {
        Double old = this.engineDisplacement;
        if (ObjectUtils.equals(old, engineDisplacement) == false) {
            this.engineDisplacement = engineDisplacement;
            firePropertyChange("engineDisplacement", old, engineDisplacement);
        }
    }

    public String getEngineFuelType() {
        return this.engineFuelType;
    }

    public void setEngineFuelType(String engineFuelType) {
        String old = this.engineFuelType;
        if (ObjectUtils.equals(old, engineFuelType) == false) {
            this.engineFuelType = engineFuelType;
            firePropertyChange("engineFuelType", old, engineFuelType);
        }
    }

    public String getTransmissionDescription() {
        return this.transmissionDescription;
    }

    public void setTransmissionDescription(String transmissionDescription) {
        String old = this.transmissionDescription;
        if (ObjectUtils.equals(old, transmissionDescription) == false) {
            this.transmissionDescription = transmissionDescription;
            firePropertyChange("transmissionDescription", old, transmissionDescription);
        }
    }

    public String getTransmissionType() {
        return this.transmissionType;
    }

    public void setTransmissionType(String transmissionType) {
        String old = this.transmissionType;
        if (ObjectUtils.equals(old, transmissionType) == false) {
            this.transmissionType = transmissionType;
            firePropertyChange("transmissionType", old, transmissionType);
        }
    }

    public String getDriveTrainDescription() {
        return this.driveTrainDescription;
    }

    public void setDriveTrainDescription(String driveTrainDescription) {
        String old = this.driveTrainDescription;
        if (ObjectUtils.equals(old, driveTrainDescription) == false) {
            this.driveTrainDescription = driveTrainDescription;
            firePropertyChange("driveTrainDescription", old, driveTrainDescription);
        }
    }

    public String getExteriorColor() {
        return this.exteriorColor;
    }

    public void setExteriorColor(String exteriorColor) {
        String old = this.exteriorColor;
        if (ObjectUtils.equals(old, exteriorColor) == false) {
            this.exteriorColor = exteriorColor;
            firePropertyChange("exteriorColor", old, exteriorColor);
        }
    }

    public String getInteriorDescription() {
        return this.interiorDescription;
    }

    public void setInteriorDescription(String interiorDescription) {
        String old = this.interiorDescription;
        if (ObjectUtils.equals(old, interiorDescription) == false) {
            this.interiorDescription = interiorDescription;
            firePropertyChange("interiorDescription", old, interiorDescription);
        }
    }

    public String getInteriorMaterial() {
        return this.interiorMaterial;
    }

    public void setInteriorMaterial(String interiorMaterial) {
        String old = this.interiorMaterial;
        if (ObjectUtils.equals(old, interiorMaterial) == false) {
            this.interiorMaterial = interiorMaterial;
            firePropertyChange("interiorMaterial", old, interiorMaterial);
        }
    }

    public String getDetailUri() {
        return this.detailUri;
    }

    public void setDetailUri(String detailUri) {
        String old = this.detailUri;
        if (ObjectUtils.equals(old, detailUri) == false) {
            this.detailUri = detailUri;
            firePropertyChange("detailUri", old, detailUri);
        }
    }

    public String getSellerName() {
        return this.sellerName;
    }

    public void setSellerName(String sellerName) {
        String old = this.sellerName;
        if (ObjectUtils.equals(old, sellerName) == false) {
            this.sellerName = sellerName;
            firePropertyChange("sellerName", old, sellerName);
        }
    }

    public String getSellerAddress() {
        return this.sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        String old = this.sellerAddress;
        if (ObjectUtils.equals(old, sellerAddress) == false) {
            this.sellerAddress = sellerAddress;
            firePropertyChange("sellerAddress", old, sellerAddress);
        }
    }

    public String getSellerCity() {
        return this.sellerCity;
    }

    public void setSellerCity(String sellerCity) {
        String old = this.sellerCity;
        if (ObjectUtils.equals(old, sellerCity) == false) {
            this.sellerCity = sellerCity;
            firePropertyChange("sellerCity", old, sellerCity);
        }
    }

    public String getSellerRegion() {
        return this.sellerRegion;
    }

    public void setSellerRegion(String sellerRegion) {
        String old = this.sellerRegion;
        if (ObjectUtils.equals(old, sellerRegion) == false) {
            this.sellerRegion = sellerRegion;
            firePropertyChange("sellerRegion", old, sellerRegion);
        }
    }

    public SellerType getSellerType() {
        return this.sellerType;
    }

    /**
     * Enum constants are singletons, so this equals check amounts to an identity comparison.
     * Passing null clears the seller type and fires an event only when a type was set.
     */
    public void setSellerType(SellerType sellerType) {
        SellerType old = this.sellerType;
        if (ObjectUtils.equals(old, sellerType) == false) {
            this.sellerType = sellerType;
            firePropertyChange("sellerType", old, sellerType);
        }
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        String old = this.imageUrl;
        if (ObjectUtils.equals(old, imageUrl) == false) {
            this.imageUrl = imageUrl;
            firePropertyChange("imageUrl", old, imageUrl);
        }
    }

    public Integer getDistance() {
        return this.distance;
    }

    /**
     * No unit is defined for distance in this class. The value is stored and compared as given.
     */
    public void setDistance(Integer distance) {
        Integer old = this.distance;
        if (ObjectUtils.equals(old, distance) == false) {
            this.distance = distance;
            firePropertyChange("distance", old, distance);
        }
    }

    public Integer getAverageListPrice() {
        return this.averageListPrice;
    }

    public void setAverageListPrice(Integer averageListPrice) {
        Integer old = this.averageListPrice;
        if (ObjectUtils.equals(old, averageListPrice) == false) {
            this.averageListPrice = averageListPrice;
            firePropertyChange("averageListPrice", old, averageListPrice);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // This shortcut returns true without walking all 34 comparisons when both references point
        // at one instance.
        if (this == obj)
            return true;
        // instanceof is false for null, so equals(null) returns false here. It is true for
        // subclass instances, so a subclass is compared field by field like this class.
        if (!(obj instanceof ActiveMarketVehicleDC))
            return false;
        ActiveMarketVehicleDC rhs = (ActiveMarketVehicleDC) obj;
        // EqualsBuilder accumulates one result across the appends. Once one pair differs, the
        // appends that follow stop comparing and isEquals() stays false.
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.vin, rhs.vin);
        builder.append(this.modelYear, rhs.modelYear);
        builder.append(this.make, rhs.make);
        builder.append(this.model, rhs.model);
        builder.append(this.series, rhs.series);
        builder.append(this.odometer, rhs.odometer);
        // For the Double fields, EqualsBuilder uses Double.equals, which matches the setters'
        // rule: 0.0 and -0.0 differ, and NaN equals NaN.
        builder.append(this.listPrice, rhs.listPrice);
        builder.append(this.certification, rhs.certification);
        builder.append(this.bodyDescription, rhs.bodyDescription);
        builder.append(this.bodyType, rhs.bodyType);
        builder.append(this.bodyDoorCount, rhs.bodyDoorCount);
        builder.append(this.bodyCabStyle, rhs.bodyCabStyle);
        builder.append(this.bodyBedStyle, rhs.bodyBedStyle);
        builder.append(this.bodySideStyle, rhs.bodySideStyle);
        builder.append(this.bodyRoofStyle, rhs.bodyRoofStyle);
        builder.append(this.engineDescription, rhs.engineDescription);
        builder.append(this.engineCylinderCount, rhs.engineCylinderCount);
        builder.append(this.engineDisplacement, rhs.engineDisplacement);
        builder.append(this.engineFuelType, rhs.engineFuelType);
        builder.append(this.transmissionDescription, rhs.transmissionDescription);
        builder.append(this.transmissionType, rhs.transmissionType);
        builder.append(this.driveTrainDescription, rhs.driveTrainDescription);
        builder.append(this.exteriorColor, rhs.exteriorColor);
        builder.append(this.interiorDescription, rhs.interiorDescription);
        builder.append(this.interiorMaterial, rhs.interiorMaterial);
        builder.append(this.detailUri, rhs.detailUri);
        builder.append(this.sellerName, rhs.sellerName);
        builder.append(this.sellerAddress, rhs.sellerAddress);
        builder.append(this.sellerCity, rhs.sellerCity);
        builder.append(this.sellerRegion, rhs.sellerRegion);
        builder.append(this.sellerType, rhs.sellerType);
        builder.append(this.imageUrl, rhs.imageUrl);
        builder.append(this.distance, rhs.distance);
        builder.append(this.averageListPrice, rhs.averageListPrice);
        // Two beans are equal only when all 34 fields match, with null matching null. Two listings
        // with the same vin but different prices are therefore unequal.
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder takes a starting value and a multiplier, both odd as it requires. Each
        // append computes total = total * 1783 + fieldHash, using 0 for null. With vin null, the
        // first step gives 535 * 1783 + 0 = 953905. Int overflow in later steps wraps silently.
        final HashCodeBuilder builder = new HashCodeBuilder(535, 1783);
        builder.append(this.vin);
        builder.append(this.modelYear);
        builder.append(this.make);
        builder.append(this.model);
        builder.append(this.series);
        builder.append(this.odometer);
        builder.append(this.listPrice);
        builder.append(this.certification);
        builder.append(this.bodyDescription);
        builder.append(this.bodyType);
        builder.append(this.bodyDoorCount);
        builder.append(this.bodyCabStyle);
        builder.append(this.bodyBedStyle);
        builder.append(this.bodySideStyle);
        builder.append(this.bodyRoofStyle);
        builder.append(this.engineDescription);
        builder.append(this.engineCylinderCount);
        builder.append(this.engineDisplacement);
        builder.append(this.engineFuelType);
        builder.append(this.transmissionDescription);
        builder.append(this.transmissionType);
        builder.append(this.driveTrainDescription);
        builder.append(this.exteriorColor);
        builder.append(this.interiorDescription);
        builder.append(this.interiorMaterial);
        builder.append(this.detailUri);
        builder.append(this.sellerName);
        builder.append(this.sellerAddress);
        builder.append(this.sellerCity);
        builder.append(this.sellerRegion);
        builder.append(this.sellerType);
        builder.append(this.imageUrl);
        builder.append(this.distance);
        builder.append(this.averageListPrice);
        // The hash covers the same fields as equals, keeping the two consistent. Every field feeds
        // the hash, so calling any setter changes it. A bean held in a HashSet or as a HashMap key
        // must not be modified while stored there.
        return builder.toHashCode();
    }

    /**
     * Gson uses this no-argument constructor to create instances before filling fields. Every
     * field starts null.
     */
    public ActiveMarketVehicleDC() {}

    /**
     * The read order must mirror writeToParcel exactly, because a Parcel carries no field names.
     * Reading one value out of place shifts every later field. Values go through the setters, so
     * each non-null value fires an event from null to that value. A null read equals the initial
     * null and fires nothing.
     */
    protected ActiveMarketVehicleDC(Parcel source) {
        this.setVin(source.readString());
        // readValue relies on the type tag that writeValue stored, so it returns null or a boxed
        // Integer. The cast throws ClassCastException if the read and write orders drift apart and
        // another type arrives here.
        this.setModelYear((java.lang.Integer) source.readValue(this.getClass().getClassLoader()));
        this.setMake(source.readString());
        this.setModel(source.readString());
        this.setSeries(source.readString());
        this.setOdometer((java.lang.Integer) source.readValue(this.getClass().getClassLoader()));
        this.setListPrice((java.lang.Double) source.readValue(this.getClass().getClassLoader()));
        this.setCertification(source.readString());
        this.setBodyDescription(source.readString());
        this.setBodyType(source.readString());
        this.setBodyDoorCount((java.lang.Integer) source.readValue(this.getClass().getClassLoader()));
        this.setBodyCabStyle(source.readString());
        this.setBodyBedStyle(source.readString());
        this.setBodySideStyle(source.readString());
        this.setBodyRoofStyle(source.readString());
        this.setEngineDescription(source.readString());
        this.setEngineCylinderCount((java.lang.Integer) source.readValue(this.getClass().getClassLoader()));
        this.setEngineDisplacement((java.lang.Double) source.readValue(this.getClass().getClassLoader()));
        this.setEngineFuelType(source.readString());
        this.setTransmissionDescription(source.readString());
        this.setTransmissionType(source.readString());
        this.setDriveTrainDescription(source.readString());
        this.setExteriorColor(source.readString());
        this.setInteriorDescription(source.readString());
        this.setInteriorMaterial(source.readString());
        this.setDetailUri(source.readString());
        this.setSellerName(source.readString());
        this.setSellerAddress(source.readString());
        this.setSellerCity(source.readString());
        this.setSellerRegion(source.readString());
        // The sellerType value travels through the ParcelableHelper readEnum and writeEnum pair.
        // Both calls must stay at the same position in their sequences.
        this.setSellerType(ParcelableHelper.readEnum(source, SellerType.class));
        this.setImageUrl(source.readString());
        this.setDistance((java.lang.Integer) source.readValue(this.getClass().getClassLoader()));
        this.setAverageListPrice((java.lang.Integer) source.readValue(this.getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the Parcelable contract that the flattened form contains no file
        // descriptors.
        return 0;
    }

    /**
     * Android looks up a public static final field named exactly CREATOR to rebuild instances.
     * Renaming it or making it non-static breaks unparceling at runtime.
     */
    public static final Parcelable.Creator<ActiveMarketVehicleDC> CREATOR = new Parcelable.Creator<ActiveMarketVehicleDC>() {
        @Override
        public ActiveMarketVehicleDC createFromParcel(Parcel source) {
            return new ActiveMarketVehicleDC(source);
        }

        @Override
        public ActiveMarketVehicleDC[] newArray(int size) {
            // The array holds size null slots. The framework fills them by calling
            // createFromParcel for each element.
            return new ActiveMarketVehicleDC[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns null for it, so empty String fields
        // survive a round trip.
        dest.writeString(this.getVin());
        // writeValue writes a type tag before the value, or a null tag alone. That tag lets
        // readValue restore either null or the right wrapper type.
        dest.writeValue(this.getModelYear());
        dest.writeString(this.getMake());
        dest.writeString(this.getModel());
        dest.writeString(this.getSeries());
        dest.writeValue(this.getOdometer());
        dest.writeValue(this.getListPrice());
        dest.writeString(this.getCertification());
        dest.writeString(this.getBodyDescription());
        dest.writeString(this.getBodyType());
        dest.writeValue(this.getBodyDoorCount());
        dest.writeString(this.getBodyCabStyle());
        dest.writeString(this.getBodyBedStyle());
        dest.writeString(this.getBodySideStyle());
        dest.writeString(this.getBodyRoofStyle());
        dest.writeString(this.getEngineDescription());
        dest.writeValue(this.getEngineCylinderCount());
        dest.writeValue(this.getEngineDisplacement());
        dest.writeString(this.getEngineFuelType());
        dest.writeString(this.getTransmissionDescription());
        dest.writeString(this.getTransmissionType());
        dest.writeString(this.getDriveTrainDescription());
        dest.writeString(this.getExteriorColor());
        dest.writeString(this.getInteriorDescription());
        dest.writeString(this.getInteriorMaterial());
        dest.writeString(this.getDetailUri());
        dest.writeString(this.getSellerName());
        dest.writeString(this.getSellerAddress());
        dest.writeString(this.getSellerCity());
        dest.writeString(this.getSellerRegion());
        ParcelableHelper.writeEnum(dest, this.getSellerType());
        dest.writeString(this.getImageUrl());
        dest.writeValue(this.getDistance());
        // This is the last of the 34 writes. The constructor likewise ends by reading
        // averageListPrice, so any new field must be appended at the same place in both methods.
        dest.writeValue(this.getAverageListPrice());
    }
}
