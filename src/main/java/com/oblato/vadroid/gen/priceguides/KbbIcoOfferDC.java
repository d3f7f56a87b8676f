/*
 * Holds vehicle, customer and interest data for an offer record as a mutable bean that can be
 * filled from JSON, observed for changes and passed through Android Parcels. Gson maps JSON keys
 * to fields through the SerializedName annotations. Each setter stores its value and, only when
 * the value differs, raises a change event through the inherited firePropertyChange, named after
 * the field. The Parcel constructor and writeToParcel handle the fields in one shared fixed order.
 * equals and hashCode both cover every field declared here, so instances that match field for
 * field compare equal and hash alike.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.KbbIcoOfferOrigin;
import com.oblato.vadroid.model.priceguides.KbbIcoOfferStatus;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Nothing in the class validates or makes fields final. Any object field may be null and the
 * primitives may sit at their defaults (price 0, notified and active false) until something
 * assigns them. Each field has a plain getter and a change-firing setter, and the fields
 * themselves are declared after equals and hashCode.
 */
public class KbbIcoOfferDC extends ObservableBean implements Parcelable
{
    /**
     * Leaves every field at its Java default. If Gson deserializes this class, it assigns the
     * annotated fields directly by reflection rather than through the setters, so no change events
     * fire while JSON is read.
     */
    public KbbIcoOfferDC()
    {
    }

    /**
     * Returns the stored reference as is, null until a setter, Gson or the Parcel constructor
     * assigns it.
     */
    public String getId()
    {
        return id;
    }

    /**
     * ObjectUtils.equals is null-safe: two nulls count as equal, and a null against a value counts
     * as different. Setting the same id twice fires at most one event, and clearing a set id to
     * null fires with the old id and null.
     */
    public void setId(String id)
    {
        // The previous value is captured before assignment because the event must carry both the
        // old and the new id.
        String oldValue = this.id;
        if (!ObjectUtils.equals(oldValue, id))
        {
            // The field is updated before firePropertyChange runs, so the bean is already in its
            // new state when the event is raised.
            this.id = id;
            // The property name passed here is the field name. Listeners that filter by name must
            // match this exact text.
            firePropertyChange("id", oldValue, id);
        }
    }

    public String getParentId()
    {
        return parentId;
    }

    /**
     * Same pattern as setId: a null-safe comparison, then assignment, then an event named
     * parentId.
     */
    public void setParentId(String parentId)
    {
        String oldValue = this.parentId;
        if (!ObjectUtils.equals(oldValue, parentId))
        {
            this.parentId = parentId;
            firePropertyChange("parentId", oldValue, parentId);
        }
    }

    public String getVin()
    {
        return vin;
    }

    /**
     * Stored verbatim. Values that differ only in letter case or surrounding spaces count as
     * different and fire an event.
     */
    public void setVin(String vin)
    {
        String oldValue = this.vin;
        if (!ObjectUtils.equals(oldValue, vin))
        {
            this.vin = vin;
            firePropertyChange("vin", oldValue, vin);
        }
    }

    /**
     * Unlike the other numeric fields, price is a primitive. It reads 0 when never set and cannot
     * express absence the way a null Integer can.
     */
    public int getPrice()
    {
        return price;
    }

    /**
     * Both ints are autoboxed for ObjectUtils.equals, which compares Integers by value. Calling
     * setPrice(25000) twice fires one event, and firePropertyChange also receives boxed values.
     */
    public void setPrice(int price)
    {
        int oldValue = this.price;
        if (!ObjectUtils.equals(oldValue, price))
        {
            this.price = price;
            firePropertyChange("price", oldValue, price);
        }
    }

    public KbbIcoOfferOrigin getOrigin()
    {
        return origin;
    }

    /**
     * Equality is decided by the origin type's own equals through the null-safe comparison, so a
     * null origin is accepted.
     */
    public void setOrigin(KbbIcoOfferOrigin origin)
    {
        KbbIcoOfferOrigin oldValue = this.origin;
        if (!ObjectUtils.equals(oldValue, origin))
        {
            this.origin = origin;
            firePropertyChange("origin", oldValue, origin);
        }
    }

    public KbbIcoOfferStatus getStatus()
    {
        return status;
    }

    /**
     * Same comparison as setOrigin. Changing status does not touch statusText, which is a separate
     * field set on its own.
     */
    public void setStatus(KbbIcoOfferStatus status)
    {
        KbbIcoOfferStatus oldValue = this.status;
        if (!ObjectUtils.equals(oldValue, status))
        {
            this.status = status;
            firePropertyChange("status", oldValue, status);
        }
    }

    /**
     * The getter spells the prefix TIM while the field and the fired event spell it tiM. Code that
     * derives property names from getter names will not match the event name.
     */
    public Date getTIM_DateCreated()
    {
        return tiM_DateCreated;
    }

    /**
     * Date equality compares the millisecond instant, so a new Date object for the same moment
     * fires nothing. The argument reference is stored directly, so if the caller later mutates
     * that Date, this bean changes without any event.
     */
    public void setTIM_DateCreated(Date tiM_DateCreated)
    {
        Date oldValue = this.tiM_DateCreated;
        if (!ObjectUtils.equals(oldValue, tiM_DateCreated))
        {
            this.tiM_DateCreated = tiM_DateCreated;
            // Fires under the field spelling tiM_DateCreated, not under the getter spelling.
            firePropertyChange("tiM_DateCreated", oldValue, tiM_DateCreated);
        }
    }

    public Date getLastModified()
    {
        return lastModified;
    }

    /**
     * Uses the same instant comparison as the other Date setters. Passing null clears the value
     * and fires only if a date was set.
     */
    public void setLastModified(Date lastModified)
    {
        Date oldValue = this.lastModified;
        if (!ObjectUtils.equals(oldValue, lastModified))
        {
            this.lastModified = lastModified;
            firePropertyChange("lastModified", oldValue, lastModified);
        }
    }

    public Date getExpiration()
    {
        return expiration;
    }

    /**
     * Passing null clears the expiration and fires only when one was set before.
     */
    public void setExpiration(Date expiration)
    {
        Date oldValue = this.expiration;
        if (!ObjectUtils.equals(oldValue, expiration))
        {
            this.expiration = expiration;
            firePropertyChange("expiration", oldValue, expiration);
        }
    }

    /**
     * Boxed, so null means no reading was supplied, which is distinct from a reading of 0.
     */
    public Integer getOdometer()
    {
        return odometer;
    }

    public void setOdometer(Integer odometer)
    {
        Integer oldValue = this.odometer;
        if (!ObjectUtils.equals(oldValue, odometer))
        {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, odometer);
        }
    }

    public Integer getModelYear()
    {
        return modelYear;
    }

    /**
     * Going from null to 2019 fires with old value null and new value 2019. A second, separately
     * built Integer 2019 fires nothing, because Integer.equals compares values rather than
     * identity.
     */
    public void setModelYear(Integer modelYear)
    {
        Integer oldValue = this.modelYear;
        if (!ObjectUtils.equals(oldValue, modelYear))
        {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldValue, modelYear);
        }
    }

    public String getMake()
    {
        return make;
    }

    /**
     * Make, model, series and the body, drivetrain and engine descriptors below are independent
     * strings. No setter derives or clears another one.
     */
    public void setMake(String make)
    {
        String oldValue = this.make;
        if (!ObjectUtils.equals(oldValue, make))
        {
            this.make = make;
            firePropertyChange("make", oldValue, make);
        }
    }

    public String getModel()
    {
        return model;
    }

    public void setModel(String model)
    {
        String oldValue = this.model;
        if (!ObjectUtils.equals(oldValue, model))
        {
            this.model = model;
            firePropertyChange("model", oldValue, model);
        }
    }

    public String getSeries()
    {
        return series;
    }

    public void setSeries(String series)
    {
        String oldValue = this.series;
        if (!ObjectUtils.equals(oldValue, series))
        {
            this.series = series;
            firePropertyChange("series", oldValue, series);
        }
    }

    public String getSeriesDetail()
    {
        return seriesDetail;
    }

    public void setSeriesDetail(String seriesDetail)
    {
        String oldValue = this.seriesDetail;
        if (!ObjectUtils.equals(oldValue, seriesDetail))
        {
            this.seriesDetail = seriesDetail;
            firePropertyChange("seriesDetail", oldValue, seriesDetail);
        }
    }

    public String getTransmissionType()
    {
        return transmissionType;
    }

    public void setTransmissionType(String transmissionType)
    {
        String oldValue = this.transmissionType;
        if (!ObjectUtils.equals(oldValue, transmissionType))
        {
            this.transmissionType = transmissionType;
            firePropertyChange("transmissionType", oldValue, transmissionType);
        }
    }

    public String getBodyDescription()
    {
        return bodyDescription;
    }

    public void setBodyDescription(String bodyDescription)
    {
        String oldValue = this.bodyDescription;
        if (!ObjectUtils.equals(oldValue, bodyDescription))
        {
            this.bodyDescription = bodyDescription;
            firePropertyChange("bodyDescription", oldValue, bodyDescription);
        }
    }

    public String getBodyType()
    {
        return bodyType;
    }

    public void setBodyType(String bodyType)
    {
        String oldValue = this.bodyType;
        if (!ObjectUtils.equals(oldValue, bodyType))
        {
            this.bodyType = bodyType;
            firePropertyChange("bodyType", oldValue, bodyType);
        }
    }

    public Integer getBodyDoorCount()
    {
        return bodyDoorCount;
    }

    /**
     * Boxed Integer like the other counts here, so null and 0 are distinct and switching between
     * them fires an event.
     */
    public void setBodyDoorCount(Integer bodyDoorCount)
    {
        Integer oldValue = this.bodyDoorCount;
        if (!ObjectUtils.equals(oldValue, bodyDoorCount))
        {
            this.bodyDoorCount = bodyDoorCount;
            firePropertyChange("bodyDoorCount", oldValue, bodyDoorCount);
        }
    }

    public String getBodyBedStyle()
    {
        return bodyBedStyle;
    }

    public void setBodyBedStyle(String bodyBedStyle)
    {
        String oldValue = this.bodyBedStyle;
        if (!ObjectUtils.equals(oldValue, bodyBedStyle))
        {
            this.bodyBedStyle = bodyBedStyle;
            firePropertyChange("bodyBedStyle", oldValue, bodyBedStyle);
        }
    }

    public String getBodyRoofStyle()
    {
        return bodyRoofStyle;
    }

    public void setBodyRoofStyle(String bodyRoofStyle)
    {
        String oldValue = this.bodyRoofStyle;
        if (!ObjectUtils.equals(oldValue, bodyRoofStyle))
        {
            this.bodyRoofStyle = bodyRoofStyle;
            firePropertyChange("bodyRoofStyle", oldValue, bodyRoofStyle);
        }
    }

    public String getBodySideStyle()
    {
        return bodySideStyle;
    }

    public void setBodySideStyle(String bodySideStyle)
    {
        String oldValue = this.bodySideStyle;
        if (!ObjectUtils.equals(oldValue, bodySideStyle))
        {
            this.bodySideStyle = bodySideStyle;
            firePropertyChange("bodySideStyle", oldValue, bodySideStyle);
        }
    }

    public String getBodyCabStyle()
    {
        return bodyCabStyle;
    }

    public void setBodyCabStyle(String bodyCabStyle)
    {
        String oldValue = this.bodyCabStyle;
        if (!ObjectUtils.equals(oldValue, bodyCabStyle))
        {
            this.bodyCabStyle = bodyCabStyle;
            firePropertyChange("bodyCabStyle", oldValue, bodyCabStyle);
        }
    }

    public String getDriveTrainDescription()
    {
        return driveTrainDescription;
    }

    public void setDriveTrainDescription(String driveTrainDescription)
    {
        String oldValue = this.driveTrainDescription;
        if (!ObjectUtils.equals(oldValue, driveTrainDescription))
        {
            this.driveTrainDescription = driveTrainDescription;
            firePropertyChange("driveTrainDescription", oldValue, driveTrainDescription);
        }
    }

    public String getDriveTrainType()
    {
        return driveTrainType;
    }

    public void setDriveTrainType(String driveTrainType)
    {
        String oldValue = this.driveTrainType;
        if (!ObjectUtils.equals(oldValue, driveTrainType))
        {
            this.driveTrainType = driveTrainType;
            firePropertyChange("driveTrainType", oldValue, driveTrainType);
        }
    }

    public Integer getDriveTrainWheelCount()
    {
        return driveTrainWheelCount;
    }

    /**
     * Same boxed-Integer comparison as setBodyDoorCount.
     */
    public void setDriveTrainWheelCount(Integer driveTrainWheelCount)
    {
        Integer oldValue = this.driveTrainWheelCount;
        if (!ObjectUtils.equals(oldValue, driveTrainWheelCount))
        {
            this.driveTrainWheelCount = driveTrainWheelCount;
            firePropertyChange("driveTrainWheelCount", oldValue, driveTrainWheelCount);
        }
    }

    public String getEngineDescription()
    {
        return engineDescription;
    }

    public void setEngineDescription(String engineDescription)
    {
        String oldValue = this.engineDescription;
        if (!ObjectUtils.equals(oldValue, engineDescription))
        {
            this.engineDescription = engineDescription;
            firePropertyChange("engineDescription", oldValue, engineDescription);
        }
    }

    public String getEngineAspiration()
    {
        return engineAspiration;
    }

    public void setEngineAspiration(String engineAspiration)
    {
        String oldValue = this.engineAspiration;
        if (!ObjectUtils.equals(oldValue, engineAspiration))
        {
            this.engineAspiration = engineAspiration;
            firePropertyChange("engineAspiration", oldValue, engineAspiration);
        }
    }

    public String getEngineFuelType()
    {
        return engineFuelType;
    }

    public void setEngineFuelType(String engineFuelType)
    {
        String oldValue = this.engineFuelType;
        if (!ObjectUtils.equals(oldValue, engineFuelType))
        {
            this.engineFuelType = engineFuelType;
            firePropertyChange("engineFuelType", oldValue, engineFuelType);
        }
    }

    public Double getEngineDisplacement()
    {
        return engineDisplacement;
    }

    /**
     * Double.equals compares bit patterns. Setting 2.0 over 2.0 fires nothing, and NaN over NaN
     * also fires nothing. Setting 0.0 over -0.0 counts as a change and fires.
     */
    public void setEngineDisplacement(Double engineDisplacement)
    {
        Double oldValue = this.engineDisplacement;
        if (!ObjectUtils.equals(oldValue, engineDisplacement))
        {
            this.engineDisplacement = engineDisplacement;
            firePropertyChange("engineDisplacement", oldValue, engineDisplacement);
        }
    }

    public Integer getEngineCylinderCount()
    {
        return engineCylinderCount;
    }

    /**
     * Boxed Integer, so null stays distinct from 0 and switching between them fires.
     */
    public void setEngineCylinderCount(Integer engineCylinderCount)
    {
        Integer oldValue = this.engineCylinderCount;
        if (!ObjectUtils.equals(oldValue, engineCylinderCount))
        {
            this.engineCylinderCount = engineCylinderCount;
            firePropertyChange("engineCylinderCount", oldValue, engineCylinderCount);
        }
    }

    public String getInteriorColor()
    {
        return interiorColor;
    }

    public void setInteriorColor(String interiorColor)
    {
        String oldValue = this.interiorColor;
        if (!ObjectUtils.equals(oldValue, interiorColor))
        {
            this.interiorColor = interiorColor;
            firePropertyChange("interiorColor", oldValue, interiorColor);
        }
    }

    public String getExteriorColor()
    {
        return exteriorColor;
    }

    /**
     * exteriorColor and exteriorBaseColor are stored separately. Setting one leaves the other
     * unchanged.
     */
    public void setExteriorColor(String exteriorColor)
    {
        String oldValue = this.exteriorColor;
        if (!ObjectUtils.equals(oldValue, exteriorColor))
        {
            this.exteriorColor = exteriorColor;
            firePropertyChange("exteriorColor", oldValue, exteriorColor);
        }
    }

    public String getExteriorBaseColor()
    {
        return exteriorBaseColor;
    }

    public void setExteriorBaseColor(String exteriorBaseColor)
    {
        String oldValue = this.exteriorBaseColor;
        if (!ObjectUtils.equals(oldValue, exteriorBaseColor))
        {
            this.exteriorBaseColor = exteriorBaseColor;
            firePropertyChange("exteriorBaseColor", oldValue, exteriorBaseColor);
        }
    }

    public String getCustomerFirst()
    {
        return customerFirst;
    }

    /**
     * The customer fields are independent strings with no validation or normalising in this class.
     */
    public void setCustomerFirst(String customerFirst)
    {
        String oldValue = this.customerFirst;
        if (!ObjectUtils.equals(oldValue, customerFirst))
        {
            this.customerFirst = customerFirst;
            firePropertyChange("customerFirst", oldValue, customerFirst);
        }
    }

    public String getCustomerLast()
    {
        return customerLast;
    }

    public void setCustomerLast(String customerLast)
    {
        String oldValue = this.customerLast;
        if (!ObjectUtils.equals(oldValue, customerLast))
        {
            this.customerLast = customerLast;
            firePropertyChange("customerLast", oldValue, customerLast);
        }
    }

    public String getCustomerEmail()
    {
        return customerEmail;
    }

    /**
     * Stored exactly as given, with no trimming, case folding or format check. Two values that
     * differ only in letter case count as different and fire.
     */
    public void setCustomerEmail(String customerEmail)
    {
        String oldValue = this.customerEmail;
        if (!ObjectUtils.equals(oldValue, customerEmail))
        {
            this.customerEmail = customerEmail;
            firePropertyChange("customerEmail", oldValue, customerEmail);
        }
    }

    public String getCustomerPhone()
    {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone)
    {
        String oldValue = this.customerPhone;
        if (!ObjectUtils.equals(oldValue, customerPhone))
        {
            this.customerPhone = customerPhone;
            firePropertyChange("customerPhone", oldValue, customerPhone);
        }
    }

    public String getCustomerCity()
    {
        return customerCity;
    }

    public void setCustomerCity(String customerCity)
    {
        String oldValue = this.customerCity;
        if (!ObjectUtils.equals(oldValue, customerCity))
        {
            this.customerCity = customerCity;
            firePropertyChange("customerCity", oldValue, customerCity);
        }
    }

    public String getCustomerRegion()
    {
        return customerRegion;
    }

    public void setCustomerRegion(String customerRegion)
    {
        String oldValue = this.customerRegion;
        if (!ObjectUtils.equals(oldValue, customerRegion))
        {
            this.customerRegion = customerRegion;
            firePropertyChange("customerRegion", oldValue, customerRegion);
        }
    }

    public String getCustomerPostalCode()
    {
        return customerPostalCode;
    }

    /**
     * Held as a String rather than a number, so leading zeros and letters are kept as given.
     */
    public void setCustomerPostalCode(String customerPostalCode)
    {
        String oldValue = this.customerPostalCode;
        if (!ObjectUtils.equals(oldValue, customerPostalCode))
        {
            this.customerPostalCode = customerPostalCode;
            firePropertyChange("customerPostalCode", oldValue, customerPostalCode);
        }
    }

    /**
     * The From and To bounds are separate fields set one at a time, and no ordering check between
     * them happens here. A caller updating a whole range sees two separate events.
     */
    public Integer getInterestVehicle_ModelYearFrom()
    {
        return interestVehicle_ModelYearFrom;
    }

    public void setInterestVehicle_ModelYearFrom(Integer interestVehicle_ModelYearFrom)
    {
        Integer oldValue = this.interestVehicle_ModelYearFrom;
        if (!ObjectUtils.equals(oldValue, interestVehicle_ModelYearFrom))
        {
            this.interestVehicle_ModelYearFrom = interestVehicle_ModelYearFrom;
            firePropertyChange("interestVehicle_ModelYearFrom", oldValue, interestVehicle_ModelYearFrom);
        }
    }

    public Integer getInterestVehicle_ModelYearTo()
    {
        return interestVehicle_ModelYearTo;
    }

    /**
     * Null-safe Integer comparison. Setting To never touches From.
     */
    public void setInterestVehicle_ModelYearTo(Integer interestVehicle_ModelYearTo)
    {
        Integer oldValue = this.interestVehicle_ModelYearTo;
        if (!ObjectUtils.equals(oldValue, interestVehicle_ModelYearTo))
        {
            this.interestVehicle_ModelYearTo = interestVehicle_ModelYearTo;
            firePropertyChange("interestVehicle_ModelYearTo", oldValue, interestVehicle_ModelYearTo);
        }
    }

    public String getInterestVehicle_LookingFor()
    {
        return interestVehicle_LookingFor;
    }

    public void setInterestVehicle_LookingFor(String interestVehicle_LookingFor)
    {
        String oldValue = this.interestVehicle_LookingFor;
        if (!ObjectUtils.equals(oldValue, interestVehicle_LookingFor))
        {
            this.interestVehicle_LookingFor = interestVehicle_LookingFor;
            firePropertyChange("interestVehicle_LookingFor", oldValue, interestVehicle_LookingFor);
        }
    }

    public String getInterestVehicle_BodyStyle()
    {
        return interestVehicle_BodyStyle;
    }

    public void setInterestVehicle_BodyStyle(String interestVehicle_BodyStyle)
    {
        String oldValue = this.interestVehicle_BodyStyle;
        if (!ObjectUtils.equals(oldValue, interestVehicle_BodyStyle))
        {
            this.interestVehicle_BodyStyle = interestVehicle_BodyStyle;
            firePropertyChange("interestVehicle_BodyStyle", oldValue, interestVehicle_BodyStyle);
        }
    }

    public String getInterestVehicle_Make1()
    {
        return interestVehicle_Make1;
    }

    /**
     * The three numbered make and model pairs are separate fields, not a list. Each setter fires
     * under its own numbered name, such as interestVehicle_Make1.
     */
    public void setInterestVehicle_Make1(String interestVehicle_Make1)
    {
        String oldValue = this.interestVehicle_Make1;
        if (!ObjectUtils.equals(oldValue, interestVehicle_Make1))
        {
            this.interestVehicle_Make1 = interestVehicle_Make1;
            firePropertyChange("interestVehicle_Make1", oldValue, interestVehicle_Make1);
        }
    }

    public String getInterestVehicle_Model1()
    {
        return interestVehicle_Model1;
    }

    public void setInterestVehicle_Model1(String interestVehicle_Model1)
    {
        String oldValue = this.interestVehicle_Model1;
        if (!ObjectUtils.equals(oldValue, interestVehicle_Model1))
        {
            this.interestVehicle_Model1 = interestVehicle_Model1;
            firePropertyChange("interestVehicle_Model1", oldValue, interestVehicle_Model1);
        }
    }

    public String getInterestVehicle_Make2()
    {
        return interestVehicle_Make2;
    }

    public void setInterestVehicle_Make2(String interestVehicle_Make2)
    {
        String oldValue = this.interestVehicle_Make2;
        if (!ObjectUtils.equals(oldValue, interestVehicle_Make2))
        {
            this.interestVehicle_Make2 = interestVehicle_Make2;
            firePropertyChange("interestVehicle_Make2", oldValue, interestVehicle_Make2);
        }
    }

    public String getInterestVehicle_Model2()
    {
        return interestVehicle_Model2;
    }

    public void setInterestVehicle_Model2(String interestVehicle_Model2)
    {
        String oldValue = this.interestVehicle_Model2;
        if (!ObjectUtils.equals(oldValue, interestVehicle_Model2))
        {
            this.interestVehicle_Model2 = interestVehicle_Model2;
            firePropertyChange("interestVehicle_Model2", oldValue, interestVehicle_Model2);
        }
    }

    public String getInterestVehicle_Make3()
    {
        return interestVehicle_Make3;
    }

    public void setInterestVehicle_Make3(String interestVehicle_Make3)
    {
        String oldValue = this.interestVehicle_Make3;
        if (!ObjectUtils.equals(oldValue, interestVehicle_Make3))
        {
            this.interestVehicle_Make3 = interestVehicle_Make3;
            firePropertyChange("interestVehicle_Make3", oldValue, interestVehicle_Make3);
        }
    }

    public String getInterestVehicle_Model3()
    {
        return interestVehicle_Model3;
    }

    public void setInterestVehicle_Model3(String interestVehicle_Model3)
    {
        String oldValue = this.interestVehicle_Model3;
        if (!ObjectUtils.equals(oldValue, interestVehicle_Model3))
        {
            this.interestVehicle_Model3 = interestVehicle_Model3;
            firePropertyChange("interestVehicle_Model3", oldValue, interestVehicle_Model3);
        }
    }

    /**
     * A boxed Integer, unlike the primitive price field, so an unset bound stays null.
     */
    public Integer getInterestVehicle_PriceFrom()
    {
        return interestVehicle_PriceFrom;
    }

    public void setInterestVehicle_PriceFrom(Integer interestVehicle_PriceFrom)
    {
        Integer oldValue = this.interestVehicle_PriceFrom;
        if (!ObjectUtils.equals(oldValue, interestVehicle_PriceFrom))
        {
            this.interestVehicle_PriceFrom = interestVehicle_PriceFrom;
            firePropertyChange("interestVehicle_PriceFrom", oldValue, interestVehicle_PriceFrom);
        }
    }

    public Integer getInterestVehicle_PriceTo()
    {
        return interestVehicle_PriceTo;
    }

    /**
     * Same boxed comparison as PriceFrom, with no check against PriceFrom.
     */
    public void setInterestVehicle_PriceTo(Integer interestVehicle_PriceTo)
    {
        Integer oldValue = this.interestVehicle_PriceTo;
        if (!ObjectUtils.equals(oldValue, interestVehicle_PriceTo))
        {
            this.interestVehicle_PriceTo = interestVehicle_PriceTo;
            firePropertyChange("interestVehicle_PriceTo", oldValue, interestVehicle_PriceTo);
        }
    }

    public String getTIM_OfferId()
    {
        return tiM_OfferId;
    }

    /**
     * Like tiM_DateCreated, the event name uses the field spelling tiM_OfferId.
     */
    public void setTIM_OfferId(String tiM_OfferId)
    {
        String oldValue = this.tiM_OfferId;
        if (!ObjectUtils.equals(oldValue, tiM_OfferId))
        {
            this.tiM_OfferId = tiM_OfferId;
            firePropertyChange("tiM_OfferId", oldValue, tiM_OfferId);
        }
    }

    /**
     * Primitive boolean, false until set. The getter uses the get prefix rather than is.
     */
    public boolean getNotified()
    {
        return notified;
    }

    /**
     * The booleans are autoboxed for the comparison. Setting true twice on a fresh bean fires
     * once, with old value false and new value true.
     */
    public void setNotified(boolean notified)
    {
        boolean oldValue = this.notified;
        if (!ObjectUtils.equals(oldValue, notified))
        {
            this.notified = notified;
            firePropertyChange("notified", oldValue, notified);
        }
    }

    public boolean getActive()
    {
        return active;
    }

    /**
     * active and dateInactive are independent. Setting active to false does not stamp
     * dateInactive, and setting a date does not clear active.
     */
    public void setActive(boolean active)
    {
        boolean oldValue = this.active;
        if (!ObjectUtils.equals(oldValue, active))
        {
            this.active = active;
            firePropertyChange("active", oldValue, active);
        }
    }

    public Date getDateInactive()
    {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive)
    {
        Date oldValue = this.dateInactive;
        if (!ObjectUtils.equals(oldValue, dateInactive))
        {
            this.dateInactive = dateInactive;
            firePropertyChange("dateInactive", oldValue, dateInactive);
        }
    }

    /**
     * A free-form string kept apart from status. Nothing here derives one from the other.
     */
    public String getStatusText()
    {
        return statusText;
    }

    public void setStatusText(String statusText)
    {
        String oldValue = this.statusText;
        if (!ObjectUtils.equals(oldValue, statusText))
        {
            this.statusText = statusText;
            firePropertyChange("statusText", oldValue, statusText);
        }
    }

    public String getVehicleTitle()
    {
        return vehicleTitle;
    }

    public void setVehicleTitle(String vehicleTitle)
    {
        String oldValue = this.vehicleTitle;
        if (!ObjectUtils.equals(oldValue, vehicleTitle))
        {
            this.vehicleTitle = vehicleTitle;
            firePropertyChange("vehicleTitle", oldValue, vehicleTitle);
        }
    }

    /**
     * Compares every field declared in this class. State held in ObservableBean plays no part, so
     * two beans with different observers but equal fields are equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        // The identity check returns early and skips the field walk for the same instance.
        if (this == obj)
        {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(obj instanceof KbbIcoOfferDC))
        {
            return false;
        }

        final KbbIcoOfferDC that = (KbbIcoOfferDC) obj;
        // Once any append finds a mismatch, EqualsBuilder skips every later comparison. The result
        // is the AND of all the field checks.
        final EqualsBuilder eq = new EqualsBuilder();
        // Object fields use append(Object, Object). Two nulls match, a single null does not, and
        // otherwise the left value's equals decides.
        eq.append(this.id, that.id);
        eq.append(this.parentId, that.parentId);
        eq.append(this.vin, that.vin);
        // price, notified and active use the primitive overloads, which compare with ==.
        eq.append(this.price, that.price);
        eq.append(this.origin, that.origin);
        eq.append(this.status, that.status);
        eq.append(this.tiM_DateCreated, that.tiM_DateCreated);
        eq.append(this.lastModified, that.lastModified);
        eq.append(this.expiration, that.expiration);
        eq.append(this.odometer, that.odometer);
        eq.append(this.modelYear, that.modelYear);
        eq.append(this.make, that.make);
        eq.append(this.model, that.model);
        eq.append(this.series, that.series);
        eq.append(this.seriesDetail, that.seriesDetail);
        eq.append(this.transmissionType, that.transmissionType);
        eq.append(this.bodyDescription, that.bodyDescription);
        eq.append(this.bodyType, that.bodyType);
        eq.append(this.bodyDoorCount, that.bodyDoorCount);
        eq.append(this.bodyBedStyle, that.bodyBedStyle);
        eq.append(this.bodyRoofStyle, that.bodyRoofStyle);
        eq.append(this.bodySideStyle, that.bodySideStyle);
        eq.append(this.bodyCabStyle, that.bodyCabStyle);
        eq.append(this.driveTrainDescription, that.driveTrainDescription);
        eq.append(this.driveTrainType, that.driveTrainType);
        eq.append(this.driveTrainWheelCount, that.driveTrainWheelCount);
        eq.append(this.engineDescription, that.engineDescription);
        eq.append(this.engineAspiration, that.engineAspiration);
        eq.append(this.engineFuelType, that.engineFuelType);
        // The Double goes through Double.equals here too. NaN matches NaN, but 0.0 does not match
        // -0.0, which agrees with setEngineDisplacement.
        eq.append(this.engineDisplacement, that.engineDisplacement);
        eq.append(this.engineCylinderCount, that.engineCylinderCount);
        eq.append(this.interiorColor, that.interiorColor);
        eq.append(this.exteriorColor, that.exteriorColor);
        eq.append(this.exteriorBaseColor, that.exteriorBaseColor);
        eq.append(this.customerFirst, that.customerFirst);
        eq.append(this.customerLast, that.customerLast);
        eq.append(this.customerEmail, that.customerEmail);
        eq.append(this.customerPhone, that.customerPhone);
        eq.append(this.customerCity, that.customerCity);
        eq.append(this.customerRegion, that.customerRegion);
        eq.append(this.customerPostalCode, that.customerPostalCode);
        eq.append(this.interestVehicle_ModelYearFrom, that.interestVehicle_ModelYearFrom);
        eq.append(this.interestVehicle_ModelYearTo, that.interestVehicle_ModelYearTo);
        eq.append(this.interestVehicle_LookingFor, that.interestVehicle_LookingFor);
        eq.append(this.interestVehicle_BodyStyle, that.interestVehicle_BodyStyle);
        eq.append(this.interestVehicle_Make1, that.interestVehicle_Make1);
        eq.append(this.interestVehicle_Model1, that.interestVehicle_Model1);
        eq.append(this.interestVehicle_Make2, that.interestVehicle_Make2);
        eq.append(this.interestVehicle_Model2, that.interestVehicle_Model2);
        eq.append(this.interestVehicle_Make3, that.interestVehicle_Make3);
        eq.append(this.interestVehicle_Model3, that.interestVehicle_Model3);
        eq.append(this.interestVehicle_PriceFrom, that.interestVehicle_PriceFrom);
        eq.append(this.interestVehicle_PriceTo, that.interestVehicle_PriceTo);
        eq.append(this.tiM_OfferId, that.tiM_OfferId);
        eq.append(this.notified, that.notified);
        eq.append(this.active, that.active);
        eq.append(this.dateInactive, that.dateInactive);
        eq.append(this.statusText, that.statusText);
        eq.append(this.vehicleTitle, that.vehicleTitle);

        // True only if no append found a mismatch.
        return eq.isEquals();
    }

    /**
     * Feeds the same fields as equals, so equal instances hash alike. Every setter can change the
     * result, so a bean that changes while it is a key in a hash-based collection hashes to a new
     * value and may no longer be found.
     */
    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires an odd initial value and an odd multiplier and throws
        // IllegalArgumentException otherwise. Each append computes total = total * 1737 +
        // fieldHash, starting from 1877.
        final HashCodeBuilder hc = new HashCodeBuilder(1877, 1737);
        // A null object adds 0. With a null id, the total after this step is 1877 * 1737 = 3260349
        // before parentId is added.
        hc.append(this.id);
        hc.append(this.parentId);
        hc.append(this.vin);
        // The int is added directly. With a price of 100 this step is total * 1737 + 100, and int
        // arithmetic wraps silently on overflow.
        hc.append(this.price);
        hc.append(this.origin);
        hc.append(this.status);
        hc.append(this.tiM_DateCreated);
        hc.append(this.lastModified);
        hc.append(this.expiration);
        hc.append(this.odometer);
        hc.append(this.modelYear);
        hc.append(this.make);
        hc.append(this.model);
        hc.append(this.series);
        hc.append(this.seriesDetail);
        hc.append(this.transmissionType);
        hc.append(this.bodyDescription);
        hc.append(this.bodyType);
        hc.append(this.bodyDoorCount);
        hc.append(this.bodyBedStyle);
        hc.append(this.bodyRoofStyle);
        hc.append(this.bodySideStyle);
        hc.append(this.bodyCabStyle);
        hc.append(this.driveTrainDescription);
        hc.append(this.driveTrainType);
        hc.append(this.driveTrainWheelCount);
        hc.append(this.engineDescription);
        hc.append(this.engineAspiration);
        hc.append(this.engineFuelType);
        hc.append(this.engineDisplacement);
        hc.append(this.engineCylinderCount);
        hc.append(this.interiorColor);
        hc.append(this.exteriorColor);
        hc.append(this.exteriorBaseColor);
        hc.append(this.customerFirst);
        hc.append(this.customerLast);
        hc.append(this.customerEmail);
        hc.append(this.customerPhone);
        hc.append(this.customerCity);
        hc.append(this.customerRegion);
        hc.append(this.customerPostalCode);
        hc.append(this.interestVehicle_ModelYearFrom);
        hc.append(this.interestVehicle_ModelYearTo);
        hc.append(this.interestVehicle_LookingFor);
        hc.append(this.interestVehicle_BodyStyle);
        hc.append(this.interestVehicle_Make1);
        hc.append(this.interestVehicle_Model1);
        hc.append(this.interestVehicle_Make2);
        hc.append(this.interestVehicle_Model2);
        hc.append(this.interestVehicle_Make3);
        hc.append(this.interestVehicle_Model3);
        hc.append(this.interestVehicle_PriceFrom);
        hc.append(this.interestVehicle_PriceTo);
        hc.append(this.tiM_OfferId);
        // HashCodeBuilder adds 0 for true and 1 for false. With notified true and active false,
        // the two steps add 0 and then 1.
        hc.append(this.notified);
        hc.append(this.active);
        hc.append(this.dateInactive);
        hc.append(this.statusText);
        hc.append(this.vehicleTitle);

        // Returns the running total built by the appends above.
        return hc.toHashCode();
    }

	/**
	 * Each SerializedName gives the JSON key Gson reads and writes for the field. The keys are
	 * capitalized, while the Java field, getter and event names follow their own spelling.
	 * Renaming a Java field therefore leaves the JSON key unchanged.
	 */
	@SerializedName("Id")
	private String id;
	@SerializedName("ParentId")
	private String parentId;
	@SerializedName("Vin")
	private String vin;
	/**
	 * Primitive int, so JSON that omits Price leaves it at 0.
	 */
	@SerializedName("Price")
	private int price;
	@SerializedName("Origin")
	private KbbIcoOfferOrigin origin;
	@SerializedName("Status")
	private KbbIcoOfferStatus status;
	/**
	 * The three Date fields are parsed with whatever Date handling the Gson instance is configured
	 * with. No format is fixed in this class.
	 */
	@SerializedName("TIM_DateCreated")
	private Date tiM_DateCreated;
	@SerializedName("LastModified")
	private Date lastModified;
	@SerializedName("Expiration")
	private Date expiration;
	/**
	 * Boxed numeric fields stay null when the JSON lacks the key, so callers must check for null
	 * before unboxing.
	 */
	@SerializedName("Odometer")
	private Integer odometer;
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
	@SerializedName("TransmissionType")
	private String transmissionType;
	@SerializedName("BodyDescription")
	private String bodyDescription;
	@SerializedName("BodyType")
	private String bodyType;
	@SerializedName("BodyDoorCount")
	private Integer bodyDoorCount;
	@SerializedName("BodyBedStyle")
	private String bodyBedStyle;
	@SerializedName("BodyRoofStyle")
	private String bodyRoofStyle;
	@SerializedName("BodySideStyle")
	private String bodySideStyle;
	@SerializedName("BodyCabStyle")
	private String bodyCabStyle;
	@SerializedName("DriveTrainDescription")
	private String driveTrainDescription;
	@SerializedName("DriveTrainType")
	private String driveTrainType;
	@SerializedName("DriveTrainWheelCount")
	private Integer driveTrainWheelCount;
	@SerializedName("EngineDescription")
	private String engineDescription;
	@SerializedName("EngineAspiration")
	private String engineAspiration;
	@SerializedName("EngineFuelType")
	private String engineFuelType;
	/**
	 * Boxed Double, so a missing displacement is null rather than 0.0.
	 */
	@SerializedName("EngineDisplacement")
	private Double engineDisplacement;
	@SerializedName("EngineCylinderCount")
	private Integer engineCylinderCount;
	@SerializedName("InteriorColor")
	private String interiorColor;
	@SerializedName("ExteriorColor")
	private String exteriorColor;
	@SerializedName("ExteriorBaseColor")
	private String exteriorBaseColor;
	@SerializedName("CustomerFirst")
	private String customerFirst;
	@SerializedName("CustomerLast")
	private String customerLast;
	@SerializedName("CustomerEmail")
	private String customerEmail;
	@SerializedName("CustomerPhone")
	private String customerPhone;
	@SerializedName("CustomerCity")
	private String customerCity;
	@SerializedName("CustomerRegion")
	private String customerRegion;
	@SerializedName("CustomerPostalCode")
	private String customerPostalCode;
	@SerializedName("InterestVehicle_ModelYearFrom")
	private Integer interestVehicle_ModelYearFrom;
	@SerializedName("InterestVehicle_ModelYearTo")
	private Integer interestVehicle_ModelYearTo;
	@SerializedName("InterestVehicle_LookingFor")
	private String interestVehicle_LookingFor;
	@SerializedName("InterestVehicle_BodyStyle")
	private String interestVehicle_BodyStyle;
	@SerializedName("InterestVehicle_Make1")
	private String interestVehicle_Make1;
	@SerializedName("InterestVehicle_Model1")
	private String interestVehicle_Model1;
	@SerializedName("InterestVehicle_Make2")
	private String interestVehicle_Make2;
	@SerializedName("InterestVehicle_Model2")
	private String interestVehicle_Model2;
	@SerializedName("InterestVehicle_Make3")
	private String interestVehicle_Make3;
	@SerializedName("InterestVehicle_Model3")
	private String interestVehicle_Model3;
	@SerializedName("InterestVehicle_PriceFrom")
	private Integer interestVehicle_PriceFrom;
	@SerializedName("InterestVehicle_PriceTo")
	private Integer interestVehicle_PriceTo;
	@SerializedName("TIM_OfferId")
	private String tiM_OfferId;
	/**
	 * notified and active default to false when their keys are absent from the JSON.
	 */
	@SerializedName("Notified")
	private boolean notified;
	@SerializedName("Active")
	private boolean active;
	@SerializedName("DateInactive")
	private Date dateInactive;
	@SerializedName("StatusText")
	private String statusText;
	@SerializedName("VehicleTitle")
	private String vehicleTitle;

    /**
     * Rebuilds an instance by reading the fields in exactly the order writeToParcel writes them. A
     * Parcel carries no field names, so inserting, removing or reordering a field on only one side
     * shifts every later read onto the wrong data. Values are assigned through the setters, so
     * each value that differs from its Java default fires a change event during construction.
     */
    protected KbbIcoOfferDC(Parcel in)
    {
        // readString returns null for a string that was written as null, so null strings survive
        // the round trip.
        setId(in.readString());
        setParentId(in.readString());
        setVin(in.readString());
        // price was written with writeValue as a boxed Integer. It is cast back to Integer and
        // unboxed into the int setter, and since the written value came from a primitive it is
        // never null.
        setPrice((Integer) in.readValue(getClass().getClassLoader()));
        // readParcelable resolves the origin type with this class's class loader. writeParcelable
        // records a null origin as null, so null round-trips here.
        setOrigin((KbbIcoOfferOrigin) in.readParcelable(getClass().getClassLoader()));
        setStatus((KbbIcoOfferStatus) in.readParcelable(getClass().getClassLoader()));
        // ParcelableHelper.readDate must consume exactly what ParcelableHelper.writeDate produced
        // for the same field on the writing side.
        setTIM_DateCreated(ParcelableHelper.readDate(in));
        setLastModified(ParcelableHelper.readDate(in));
        setExpiration(ParcelableHelper.readDate(in));
        // writeValue tags each value with its type, including a null marker, so a null odometer
        // reads back as null rather than 0.
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        setModelYear((Integer) in.readValue(getClass().getClassLoader()));
        setMake(in.readString());
        setModel(in.readString());
        setSeries(in.readString());
        setSeriesDetail(in.readString());
        setTransmissionType(in.readString());
        setBodyDescription(in.readString());
        setBodyType(in.readString());
        setBodyDoorCount((Integer) in.readValue(getClass().getClassLoader()));
        setBodyBedStyle(in.readString());
        setBodyRoofStyle(in.readString());
        setBodySideStyle(in.readString());
        setBodyCabStyle(in.readString());
        setDriveTrainDescription(in.readString());
        setDriveTrainType(in.readString());
        setDriveTrainWheelCount((Integer) in.readValue(getClass().getClassLoader()));
        setEngineDescription(in.readString());
        setEngineAspiration(in.readString());
        setEngineFuelType(in.readString());
        // Cast to Double to match the boxed Double written for engineDisplacement.
        setEngineDisplacement((Double) in.readValue(getClass().getClassLoader()));
        setEngineCylinderCount((Integer) in.readValue(getClass().getClassLoader()));
        setInteriorColor(in.readString());
        setExteriorColor(in.readString());
        setExteriorBaseColor(in.readString());
        setCustomerFirst(in.readString());
        setCustomerLast(in.readString());
        setCustomerEmail(in.readString());
        setCustomerPhone(in.readString());
        setCustomerCity(in.readString());
        setCustomerRegion(in.readString());
        setCustomerPostalCode(in.readString());
        setInterestVehicle_ModelYearFrom((Integer) in.readValue(getClass().getClassLoader()));
        setInterestVehicle_ModelYearTo((Integer) in.readValue(getClass().getClassLoader()));
        setInterestVehicle_LookingFor(in.readString());
        setInterestVehicle_BodyStyle(in.readString());
        setInterestVehicle_Make1(in.readString());
        setInterestVehicle_Model1(in.readString());
        setInterestVehicle_Make2(in.readString());
        setInterestVehicle_Model2(in.readString());
        setInterestVehicle_Make3(in.readString());
        setInterestVehicle_Model3(in.readString());
        setInterestVehicle_PriceFrom((Integer) in.readValue(getClass().getClassLoader()));
        setInterestVehicle_PriceTo((Integer) in.readValue(getClass().getClassLoader()));
        setTIM_OfferId(in.readString());
        // notified and active are read with ParcelableHelper.readBoolean, matching
        // ParcelableHelper.writeBoolean on the writing side.
        setNotified(ParcelableHelper.readBoolean(in));
        setActive(ParcelableHelper.readBoolean(in));
        // Read after the two booleans, mirroring where writeToParcel places dateInactive.
        setDateInactive(ParcelableHelper.readDate(in));
        setStatusText(in.readString());
        setVehicleTitle(in.readString());
    }

    /**
     * Writes every field, through its getter, in the order the Parcel constructor reads them. The
     * two sequences must be kept in step line for line. flags are only passed on to the nested
     * writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(getId());
        dest.writeString(getParentId());
        dest.writeString(getVin());
        // getPrice returns an int, which is autoboxed so that writeValue records an Integer tag.
        // The constructor's readValue and its Integer cast depend on that tag.
        dest.writeValue(getPrice());
        // Writes the origin through its own Parcelable implementation and passes the same flags
        // along.
        dest.writeParcelable(getOrigin(), flags);
        dest.writeParcelable(getStatus(), flags);
        // Three Dates written in a row. Their order must match the three readDate calls in the
        // constructor.
        ParcelableHelper.writeDate(dest, getTIM_DateCreated());
        ParcelableHelper.writeDate(dest, getLastModified());
        ParcelableHelper.writeDate(dest, getExpiration());
        // Boxed fields go through writeValue, which handles null, so an absent odometer stays
        // absent after the round trip.
        dest.writeValue(getOdometer());
        dest.writeValue(getModelYear());
        dest.writeString(getMake());
        dest.writeString(getModel());
        dest.writeString(getSeries());
        dest.writeString(getSeriesDetail());
        dest.writeString(getTransmissionType());
        dest.writeString(getBodyDescription());
        dest.writeString(getBodyType());
        dest.writeValue(getBodyDoorCount());
        dest.writeString(getBodyBedStyle());
        dest.writeString(getBodyRoofStyle());
        dest.writeString(getBodySideStyle());
        dest.writeString(getBodyCabStyle());
        dest.writeString(getDriveTrainDescription());
        dest.writeString(getDriveTrainType());
        dest.writeValue(getDriveTrainWheelCount());
        dest.writeString(getEngineDescription());
        dest.writeString(getEngineAspiration());
        dest.writeString(getEngineFuelType());
        dest.writeValue(getEngineDisplacement());
        dest.writeValue(getEngineCylinderCount());
        dest.writeString(getInteriorColor());
        dest.writeString(getExteriorColor());
        dest.writeString(getExteriorBaseColor());
        dest.writeString(getCustomerFirst());
        dest.writeString(getCustomerLast());
        dest.writeString(getCustomerEmail());
        dest.writeString(getCustomerPhone());
        dest.writeString(getCustomerCity());
        dest.writeString(getCustomerRegion());
        dest.writeString(getCustomerPostalCode());
        dest.writeValue(getInterestVehicle_ModelYearFrom());
        dest.writeValue(getInterestVehicle_ModelYearTo());
        dest.writeString(getInterestVehicle_LookingFor());
        dest.writeString(getInterestVehicle_BodyStyle());
        dest.writeString(getInterestVehicle_Make1());
        dest.writeString(getInterestVehicle_Model1());
        dest.writeString(getInterestVehicle_Make2());
        dest.writeString(getInterestVehicle_Model2());
        dest.writeString(getInterestVehicle_Make3());
        dest.writeString(getInterestVehicle_Model3());
        dest.writeValue(getInterestVehicle_PriceFrom());
        dest.writeValue(getInterestVehicle_PriceTo());
        dest.writeString(getTIM_OfferId());
        // Written with ParcelableHelper.writeBoolean so the constructor's readBoolean calls can
        // read them back.
        ParcelableHelper.writeBoolean(dest, getNotified());
        ParcelableHelper.writeBoolean(dest, getActive());
        ParcelableHelper.writeDate(dest, getDateInactive());
        dest.writeString(getStatusText());
        dest.writeString(getVehicleTitle());
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }
}
