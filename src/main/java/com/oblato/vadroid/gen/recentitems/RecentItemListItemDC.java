/*
 * Holds one recent-item entry: its type and status enums, a pinned flag, several identifiers and
 * vehicle fields, a list price and an age. Gson binds each field from the JSON key in its
 * SerializedName, and each setter fires a property change under the field's name only when the
 * value differs from the current one. equals and hashCode take in all nineteen fields.
 * writeToParcel and the Parcel constructor handle the same nineteen values in the same sequence.
 * Adding a field means updating equals, hashCode, writeToParcel and the Parcel constructor
 * together, at matching positions in both Parcel methods.
 */
package com.oblato.vadroid.gen.recentitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.recentitems.RecentItemStatus;
import com.oblato.vadroid.model.recentitems.RecentItemType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Model class representing an object from the Recent Items API.
 * <p/>
 * This class is generated.
 */
public class RecentItemListItemDC extends ObservableBean implements Parcelable {

    /**
     * An enum, so comparisons in the setter and in equals come down to identity. It is parceled
     * through ParcelableHelper rather than as a string.
     */
    @SerializedName("Type")
    private RecentItemType type;
    /**
     * Primitive, so it starts as false and stays false when the JSON omits the key.
     */
    @SerializedName("IsPinned")
    private boolean isPinned;
    @SerializedName("Id")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("ItemDescription")
    private String itemDescription;
    @SerializedName("ItemId")
    private String itemId;
    @SerializedName("EntityName")
    private String entityName;
    @SerializedName("Vin")
    private String vin;
    @SerializedName("StockNumber")
    private String stockNumber;
    /**
     * Boxed, so unlike age it can hold null when the year is absent. The Parcel code carries it
     * with writeValue and readValue so that a null survives.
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
    /**
     * The change event for this field uses the name "ymmssd", not the capitalisation of getYMMSSD,
     * so listeners that match on the property name must use the lowercase form.
     */
    @SerializedName("YMMSSD")
    private String ymmssd;
    /**
     * Nullable Double. Equality goes through Double.equals, which treats NaN as equal to NaN but
     * 0.0 and -0.0 as different.
     */
    @SerializedName("ListPrice")
    private Double listPrice;
    @SerializedName("Status")
    private RecentItemStatus status;
    /**
     * Primitive int that defaults to 0. It is parceled as a boxed value even though it can't be
     * null.
     */
    @SerializedName("Age")
    private int age;
    @SerializedName("EntityId")
    private String entityId;

    /**
     * No-arg constructor for Gson and for callers building an entry by hand. Every reference field
     * starts null, isPinned false and age 0.
     */
    public RecentItemListItemDC() {
    }

    // Type
    public RecentItemType getType() {
        return type;
    }

    public void setType(RecentItemType type) {
        RecentItemType oldValue = this.type;
        if (!ObjectUtils.equals(oldValue, type)) {
            this.type = type;
            firePropertyChange("type", oldValue, type);
        }
    }


    // IsPinned
    public boolean getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(boolean isPinned) {
        boolean oldValue = this.isPinned;
        // Both booleans are boxed for the comparison, so on a fresh instance setIsPinned(false)
        // fires nothing and setIsPinned(true) fires once.
        if (!ObjectUtils.equals(oldValue, isPinned)) {
            this.isPinned = isPinned;
            firePropertyChange("isPinned", oldValue, isPinned);
        }
    }


    // Id
    public String getId() {
        return id;
    }

    public void setId(String id) {
        String oldValue = this.id;
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            firePropertyChange("id", oldValue, id);
        }
    }


    // Title
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        String oldValue = this.title;
        if (!ObjectUtils.equals(oldValue, title)) {
            this.title = title;
            firePropertyChange("title", oldValue, title);
        }
    }


    // ItemDescription
    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        String oldValue = this.itemDescription;
        if (!ObjectUtils.equals(oldValue, itemDescription)) {
            this.itemDescription = itemDescription;
            firePropertyChange("itemDescription", oldValue, itemDescription);
        }
    }


    // ItemId
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        String oldValue = this.itemId;
        if (!ObjectUtils.equals(oldValue, itemId)) {
            this.itemId = itemId;
            firePropertyChange("itemId", oldValue, itemId);
        }
    }


    // EntityName
    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        String oldValue = this.entityName;
        if (!ObjectUtils.equals(oldValue, entityName)) {
            this.entityName = entityName;
            firePropertyChange("entityName", oldValue, entityName);
        }
    }


    // Vin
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


    // StockNumber
    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        String oldValue = this.stockNumber;
        if (!ObjectUtils.equals(oldValue, stockNumber)) {
            this.stockNumber = stockNumber;
            firePropertyChange("stockNumber", oldValue, stockNumber);
        }
    }


    // ModelYear
    public Integer getModelYear() {
        return modelYear;
    }

    public void setModelYear(Integer modelYear) {
        Integer oldValue = this.modelYear;
        // Integer.equals compares values, so replacing 2015 with another boxed 2015 fires no
        // event, and null to 2015 fires once.
        if (!ObjectUtils.equals(oldValue, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldValue, modelYear);
        }
    }


    // Make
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


    // Model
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


    // Series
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


    // SeriesDetail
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


    // YMMSSD
    public String getYMMSSD() {
        return ymmssd;
    }

    public void setYMMSSD(String ymmssd) {
        String oldValue = this.ymmssd;
        if (!ObjectUtils.equals(oldValue, ymmssd)) {
            this.ymmssd = ymmssd;
            firePropertyChange("ymmssd", oldValue, ymmssd);
        }
    }


    // ListPrice
    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        Double oldValue = this.listPrice;
        // Because Double.equals is used, changing 0.0 to -0.0 fires an event, while setting NaN
        // over NaN does not.
        if (!ObjectUtils.equals(oldValue, listPrice)) {
            this.listPrice = listPrice;
            firePropertyChange("listPrice", oldValue, listPrice);
        }
    }


    // Status
    public RecentItemStatus getStatus() {
        return status;
    }

    public void setStatus(RecentItemStatus status) {
        RecentItemStatus oldValue = this.status;
        if (!ObjectUtils.equals(oldValue, status)) {
            this.status = status;
            firePropertyChange("status", oldValue, status);
        }
    }


    // Age
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        int oldValue = this.age;
        // On a fresh instance setAge(0) fires nothing because the field already holds 0.
        if (!ObjectUtils.equals(oldValue, age)) {
            this.age = age;
            firePropertyChange("age", oldValue, age);
        }
    }


    // EntityId
    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        String oldValue = this.entityId;
        if (!ObjectUtils.equals(oldValue, entityId)) {
            this.entityId = entityId;
            firePropertyChange("entityId", oldValue, entityId);
        }
    }


    // Equals and Hash Code

    @Override
    public boolean equals(Object o) {
        if (this == o) {

            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without reaching the
        // field comparisons.
        if (!(o instanceof RecentItemListItemDC)) {

            return false;
        }

        RecentItemListItemDC other = ((RecentItemListItemDC) o);
        // EqualsBuilder stops comparing once a pair differs, so later fields are skipped after the
        // first mismatch. Enums and strings go through their own equals, and the boxed number
        // fields through Integer.equals and Double.equals.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.type, other.type);
        builder.append(this.isPinned, other.isPinned);
        builder.append(this.id, other.id);
        builder.append(this.title, other.title);
        builder.append(this.itemDescription, other.itemDescription);
        builder.append(this.itemId, other.itemId);
        builder.append(this.entityName, other.entityName);
        builder.append(this.vin, other.vin);
        builder.append(this.stockNumber, other.stockNumber);
        builder.append(this.modelYear, other.modelYear);
        builder.append(this.make, other.make);
        builder.append(this.model, other.model);
        builder.append(this.series, other.series);
        builder.append(this.seriesDetail, other.seriesDetail);
        builder.append(this.ymmssd, other.ymmssd);
        builder.append(this.listPrice, other.listPrice);
        builder.append(this.status, other.status);
        builder.append(this.age, other.age);
        builder.append(this.entityId, other.entityId);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Each append multiplies the total by 547 and adds the field's hash, with null adding 0,
        // true adding 0 and false adding 1. With type null and isPinned true, the total after two
        // appends is 625 × 547 × 547 = 187005625. Later appends overflow and wrap as int
        // arithmetic.
        HashCodeBuilder builder = new HashCodeBuilder(625, 547);
        builder.append(this.type);
        builder.append(this.isPinned);
        builder.append(this.id);
        builder.append(this.title);
        builder.append(this.itemDescription);
        builder.append(this.itemId);
        builder.append(this.entityName);
        builder.append(this.vin);
        builder.append(this.stockNumber);
        builder.append(this.modelYear);
        builder.append(this.make);
        builder.append(this.model);
        builder.append(this.series);
        builder.append(this.seriesDetail);
        builder.append(this.ymmssd);
        builder.append(this.listPrice);
        builder.append(this.status);
        builder.append(this.age);
        builder.append(this.entityId);

        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents bitmask is 0.
        return 0;
    }

    protected RecentItemListItemDC(Parcel $parcel) {
        // Must read values in exactly the order writeToParcel writes them, enum, boolean, seven
        // strings, modelYear, five strings, listPrice, enum, age and entityId. Parcel has no field
        // names, so one step out of order shifts every later value.
        setType( ParcelableHelper.readEnum($parcel, RecentItemType.class) );
        setIsPinned( ParcelableHelper.readBoolean($parcel) );
        setId($parcel.readString());
        setTitle($parcel.readString());
        setItemDescription($parcel.readString());
        setItemId($parcel.readString());
        setEntityName($parcel.readString());
        setVin($parcel.readString());
        setStockNumber($parcel.readString());
        // writeValue stores a type tag with the value, so readValue returns an Integer or null and
        // the cast matches what was written.
        setModelYear((Integer) $parcel.readValue(getClass().getClassLoader()));
        setMake($parcel.readString());
        setModel($parcel.readString());
        setSeries($parcel.readString());
        setSeriesDetail($parcel.readString());
        setYMMSSD($parcel.readString());
        setListPrice((Double) $parcel.readValue(getClass().getClassLoader()));
        setStatus( ParcelableHelper.readEnum($parcel, RecentItemStatus.class) );
        // getAge returns a primitive int, so writeValue never wrote null here, and unboxing the
        // read Integer into setAge gets a number when the order matches.
        setAge((Integer) $parcel.readValue(getClass().getClassLoader()));
        setEntityId($parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel $parcel, int flags) {
        // The sequence here defines the layout the Parcel constructor reads back. Any change to it
        // must be made in both places.
        ParcelableHelper.writeEnum($parcel, getType());
        ParcelableHelper.writeBoolean($parcel, getIsPinned());
        $parcel.writeString(getId());
        $parcel.writeString(getTitle());
        $parcel.writeString(getItemDescription());
        $parcel.writeString(getItemId());
        $parcel.writeString(getEntityName());
        $parcel.writeString(getVin());
        $parcel.writeString(getStockNumber());
        $parcel.writeValue(getModelYear());
        $parcel.writeString(getMake());
        $parcel.writeString(getModel());
        $parcel.writeString(getSeries());
        $parcel.writeString(getSeriesDetail());
        $parcel.writeString(getYMMSSD());
        $parcel.writeValue(getListPrice());
        ParcelableHelper.writeEnum($parcel, getStatus());
        $parcel.writeValue(getAge());
        $parcel.writeString(getEntityId());
    }

}
