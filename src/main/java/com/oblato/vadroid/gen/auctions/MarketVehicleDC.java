/*
 * Holds one vehicle listing with twenty fields: identity (id, VIN, stock number), description,
 * odometer, list price, days in inventory, distance, a detail URI and seller contact fields. Gson
 * maps the capitalized JSON keys onto the private fields. Each setter stores a new value and calls
 * firePropertyChange only when that value differs from the current one under null-safe equality.
 * equals and hashCode both cover every field, so two instances are equal only when all twenty
 * match. For Parcelable, writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order through the setters.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The bean is mutable and observable: changes made through the setters are announced with the
 * camel-case property name, the old value and the new value.
 */
public class MarketVehicleDC extends ObservableBean implements Parcelable {

    /**
     * Gson fills these fields directly by reflection rather than through the setters, so
     * deserializing a response fires no property-change events.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("Vin")
    private String vin;
    @SerializedName("StockNumber")
    private String stockNumber;
    /**
     * The numeric fields are boxed, so a key missing from the JSON leaves them null rather than
     * zero, and callers must check for null before unboxing.
     */
    @SerializedName("ModelYear")
    private Integer modelYear;
    @SerializedName("Make")
    private String make;
    @SerializedName("Model")
    private String model;
    @SerializedName("Series")
    private String series;
    @SerializedName("SeriesDetail")
    private String seriesDetail;
    @SerializedName("Odometer")
    private Integer odometer;
    /**
     * Double keeps a fractional price; like the other boxed fields it stays null when no price was
     * sent.
     */
    @SerializedName("ListPrice")
    private Double listPrice;
    @SerializedName("ExteriorColor")
    private String exteriorColor;
    @SerializedName("DaysInInventory")
    private Integer daysInInventory;
    @SerializedName("Distance")
    private Integer distance;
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
    @SerializedName("SellerPostalCode")
    private String sellerPostalCode;
    @SerializedName("SellerPhone")
    private String sellerPhone;

    /**
     * Gson uses this no-argument constructor to create instances before it sets the fields.
     */
    public MarketVehicleDC() {
    }

    public String getId() {
        return id;
    }

    /**
     * Every setter follows this pattern. ObjectUtils.equals treats two nulls as equal, so when id
     * is null, setId("A") stores "A" and fires ("id", null, "A"). A second setId("A") does
     * nothing. setId(null) then fires ("id", "A", null).
     */
    public void setId(String id) {
        String oldValue = this.id;
        // The guard keeps listeners from seeing events where the old and new values are equal.
        if(!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            firePropertyChange("id", oldValue, id);
        }
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        String oldValue = this.vin;
        if(!ObjectUtils.equals(oldValue, vin)) {
            this.vin = vin;
            firePropertyChange("vin", oldValue, vin);
        }
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        String oldValue = this.stockNumber;
        if(!ObjectUtils.equals(oldValue, stockNumber)) {
            this.stockNumber = stockNumber;
            firePropertyChange("stockNumber", oldValue, stockNumber);
        }
    }

    public Integer getModelYear() {
        return modelYear;
    }

    /**
     * Integer values are compared with equals, not by reference, so passing a different Integer
     * object that holds the same year fires nothing.
     */
    public void setModelYear(Integer modelYear) {
        Integer oldValue = this.modelYear;
        if(!ObjectUtils.equals(oldValue, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldValue, modelYear);
        }
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        String oldValue = this.make;
        if(!ObjectUtils.equals(oldValue, make)) {
            this.make = make;
            firePropertyChange("make", oldValue, make);
        }
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        String oldValue = this.model;
        if(!ObjectUtils.equals(oldValue, model)) {
            this.model = model;
            firePropertyChange("model", oldValue, model);
        }
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        String oldValue = this.series;
        if(!ObjectUtils.equals(oldValue, series)) {
            this.series = series;
            firePropertyChange("series", oldValue, series);
        }
    }

    public String getSeriesDetail() {
        return seriesDetail;
    }

    public void setSeriesDetail(String seriesDetail) {
        String oldValue = this.seriesDetail;
        if(!ObjectUtils.equals(oldValue, seriesDetail)) {
            this.seriesDetail = seriesDetail;
            firePropertyChange("seriesDetail", oldValue, seriesDetail);
        }
    }

    public Integer getOdometer() {
        return odometer;
    }

    public void setOdometer(Integer odometer) {
        Integer oldValue = this.odometer;
        if(!ObjectUtils.equals(oldValue, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, odometer);
        }
    }

    public Double getListPrice() {
        return listPrice;
    }

    /**
     * Double.equals compares bit patterns, so changing 0.0 to -0.0 counts as a change and fires an
     * event, while NaN replaced by NaN does not.
     */
    public void setListPrice(Double listPrice) {
        Double oldValue = this.listPrice;
        if(!ObjectUtils.equals(oldValue, listPrice)) {
            this.listPrice = listPrice;
            firePropertyChange("listPrice", oldValue, listPrice);
        }
    }

    public String getExteriorColor() {
        return exteriorColor;
    }

    public void setExteriorColor(String exteriorColor) {
        String oldValue = this.exteriorColor;
        if(!ObjectUtils.equals(oldValue, exteriorColor)) {
            this.exteriorColor = exteriorColor;
            firePropertyChange("exteriorColor", oldValue, exteriorColor);
        }
    }

    public Integer getDaysInInventory() {
        return daysInInventory;
    }

    public void setDaysInInventory(Integer daysInInventory) {
        Integer oldValue = this.daysInInventory;
        if(!ObjectUtils.equals(oldValue, daysInInventory)) {
            this.daysInInventory = daysInInventory;
            firePropertyChange("daysInInventory", oldValue, daysInInventory);
        }
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        Integer oldValue = this.distance;
        if(!ObjectUtils.equals(oldValue, distance)) {
            this.distance = distance;
            firePropertyChange("distance", oldValue, distance);
        }
    }

    public String getDetailUri() {
        return detailUri;
    }

    public void setDetailUri(String detailUri) {
        String oldValue = this.detailUri;
        if(!ObjectUtils.equals(oldValue, detailUri)) {
            this.detailUri = detailUri;
            firePropertyChange("detailUri", oldValue, detailUri);
        }
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        String oldValue = this.sellerName;
        if(!ObjectUtils.equals(oldValue, sellerName)) {
            this.sellerName = sellerName;
            firePropertyChange("sellerName", oldValue, sellerName);
        }
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        String oldValue = this.sellerAddress;
        if(!ObjectUtils.equals(oldValue, sellerAddress)) {
            this.sellerAddress = sellerAddress;
            firePropertyChange("sellerAddress", oldValue, sellerAddress);
        }
    }

    public String getSellerCity() {
        return sellerCity;
    }

    public void setSellerCity(String sellerCity) {
        String oldValue = this.sellerCity;
        if(!ObjectUtils.equals(oldValue, sellerCity)) {
            this.sellerCity = sellerCity;
            firePropertyChange("sellerCity", oldValue, sellerCity);
        }
    }

    public String getSellerRegion() {
        return sellerRegion;
    }

    public void setSellerRegion(String sellerRegion) {
        String oldValue = this.sellerRegion;
        if(!ObjectUtils.equals(oldValue, sellerRegion)) {
            this.sellerRegion = sellerRegion;
            firePropertyChange("sellerRegion", oldValue, sellerRegion);
        }
    }

    public String getSellerPostalCode() {
        return sellerPostalCode;
    }

    public void setSellerPostalCode(String sellerPostalCode) {
        String oldValue = this.sellerPostalCode;
        if(!ObjectUtils.equals(oldValue, sellerPostalCode)) {
            this.sellerPostalCode = sellerPostalCode;
            firePropertyChange("sellerPostalCode", oldValue, sellerPostalCode);
        }
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        String oldValue = this.sellerPhone;
        if(!ObjectUtils.equals(oldValue, sellerPhone)) {
            this.sellerPhone = sellerPhone;
            firePropertyChange("sellerPhone", oldValue, sellerPhone);
        }
    }

    /**
     * The identity check returns early. The instanceof test rejects null and any object that is
     * not a MarketVehicleDC. EqualsBuilder then compares every field null-safely, so a null on
     * both sides counts as a match.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(!(o instanceof  MarketVehicleDC)) {
            return false;
        }

        MarketVehicleDC rhs = (MarketVehicleDC) o;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(id, rhs.id);
        builder.append(vin, rhs.vin);
        builder.append(stockNumber, rhs.stockNumber);
        builder.append(modelYear, rhs.modelYear);
        builder.append(make, rhs.make);
        builder.append(model, rhs.model);
        builder.append(series, rhs.series);
        builder.append(seriesDetail, rhs.seriesDetail);
        builder.append(odometer, rhs.odometer);
        builder.append(listPrice, rhs.listPrice);
        builder.append(exteriorColor, rhs.exteriorColor);
        builder.append(daysInInventory, rhs.daysInInventory);
        builder.append(distance, rhs.distance);
        builder.append(detailUri, rhs.detailUri);
        builder.append(sellerName, rhs.sellerName);
        builder.append(sellerAddress, rhs.sellerAddress);
        builder.append(sellerCity, rhs.sellerCity);
        builder.append(sellerRegion, rhs.sellerRegion);
        builder.append(sellerPostalCode, rhs.sellerPostalCode);
        builder.append(sellerPhone, rhs.sellerPhone);
        return builder.isEquals();
    }

    /**
     * hashCode covers the same fields as equals, which keeps equal objects at equal hashes.
     * Because the hash follows the current field values, an instance must not be changed through
     * its setters while it is a key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(277, 693);
        builder.append(id);
        builder.append(vin);
        builder.append(stockNumber);
        builder.append(modelYear);
        builder.append(make);
        builder.append(model);
        builder.append(series);
        builder.append(seriesDetail);
        builder.append(odometer);
        builder.append(listPrice);
        builder.append(exteriorColor);
        builder.append(daysInInventory);
        builder.append(distance);
        builder.append(detailUri);
        builder.append(sellerName);
        builder.append(sellerAddress);
        builder.append(sellerCity);
        builder.append(sellerRegion);
        builder.append(sellerPostalCode);
        builder.append(sellerPhone);
        return builder.toHashCode();
    }

    /**
     * The reads must follow writeToParcel exactly, one read per field in the same order;
     * reordering either side shifts every later field. The setters run on fresh null fields, so
     * each non-null value read here also fires a property-change event.
     */
    protected MarketVehicleDC(Parcel in) {
        setId((String) in.readString());
        setVin((String) in.readString());
        setStockNumber((String) in.readString());
        // Boxed fields go through readValue, which pairs with writeValue: a type tag is stored
        // with the value, so a null written on one side comes back as null. The class loader is
        // used to resolve that tag.
        setModelYear((Integer) in.readValue(getClass().getClassLoader()));
        setMake((String) in.readString());
        setModel((String) in.readString());
        setSeries((String) in.readString());
        setSeriesDetail((String) in.readString());
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        setListPrice((Double) in.readValue(getClass().getClassLoader()));
        setExteriorColor((String) in.readString());
        setDaysInInventory((Integer) in.readValue(getClass().getClassLoader()));
        setDistance((Integer) in.readValue(getClass().getClassLoader()));
        setDetailUri((String) in.readString());
        setSellerName((String) in.readString());
        setSellerAddress((String) in.readString());
        setSellerCity((String) in.readString());
        setSellerRegion((String) in.readString());
        setSellerPostalCode((String) in.readString());
        setSellerPhone((String) in.readString());
    }

    /**
     * Strings go through writeString and boxed numbers through writeValue, so nulls survive the
     * round trip. flags is not consulted. The order here defines the layout that the Parcel
     * constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getVin());
        dest.writeString(getStockNumber());
        dest.writeValue(getModelYear());
        dest.writeString(getMake());
        dest.writeString(getModel());
        dest.writeString(getSeries());
        dest.writeString(getSeriesDetail());
        dest.writeValue(getOdometer());
        dest.writeValue(getListPrice());
        dest.writeString(getExteriorColor());
        dest.writeValue(getDaysInInventory());
        dest.writeValue(getDistance());
        dest.writeString(getDetailUri());
        dest.writeString(getSellerName());
        dest.writeString(getSellerAddress());
        dest.writeString(getSellerCity());
        dest.writeString(getSellerRegion());
        dest.writeString(getSellerPostalCode());
        dest.writeString(getSellerPhone());
    }

    /**
     * Returning 0 declares that none of the flattened contents are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
