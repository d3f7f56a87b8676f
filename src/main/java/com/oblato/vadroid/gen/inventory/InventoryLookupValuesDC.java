/*
 * Bundles eleven lists, four of strings and seven of vehicle and certification model types, as an
 * observable bean. Gson maps it from one- or two-letter JSON keys, and it can be written to an
 * Android Parcel. Every setter follows the same rule: it stores the new list and fires a property
 * change only when the new list is not equal to the current one. writeToParcel and the Parcel
 * constructor handle the eleven lists in one fixed order, and equals and hashCode cover the same
 * eleven fields.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.CertificationProgram;
import com.oblato.vadroid.model.vehicle.Body;
import com.oblato.vadroid.model.vehicle.DriveTrain;
import com.oblato.vadroid.model.vehicle.Engine;
import com.oblato.vadroid.model.vehicle.Exterior;
import com.oblato.vadroid.model.vehicle.Interior;
import com.oblato.vadroid.model.vehicle.Transmission;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryLookupValuesDC extends ObservableBean implements Parcelable {

    /**
     * When the JSON has no "M" key, the list is left null rather than empty, and equals treats
     * null and an empty list as different.
     */
    @SerializedName("M")
    private List<String> makes;

    public List<String> getMakes() {
        return this.makes;
    }

    /**
     * Equality is by list content. Replacing ["A","B"] with a new list ["A","B"] keeps the old
     * reference and fires nothing, while ["B","A"] differs in order and fires a change.
     */
    public void setMakes(List<String> makes) {
        List<String> oldValue = this.makes;
        if (!ObjectUtils.equals(oldValue, makes)) {
            this.makes = makes;
            firePropertyChange("makes", oldValue, makes);
        }
    }

    @SerializedName("L")
    private List<String> models;

    public List<String> getModels() {
        return this.models;
    }

    public void setModels(List<String> models) {
        List<String> oldValue = this.models;
        if (!ObjectUtils.equals(oldValue, models)) {
            this.models = models;
            firePropertyChange("models", oldValue, models);
        }
    }

    @SerializedName("S")
    private List<String> series;

    public List<String> getSeries() {
        return this.series;
    }

    public void setSeries(List<String> series) {
        List<String> oldValue = this.series;
        if (!ObjectUtils.equals(oldValue, series)) {
            this.series = series;
            firePropertyChange("series", oldValue, series);
        }
    }

    @SerializedName("D")
    private List<String> seriesDetails;

    public List<String> getSeriesDetails() {
        return this.seriesDetails;
    }

    public void setSeriesDetails(List<String> seriesDetails) {
        List<String> oldValue = this.seriesDetails;
        if (!ObjectUtils.equals(oldValue, seriesDetails)) {
            this.seriesDetails = seriesDetails;
            firePropertyChange("seriesDetails", oldValue, seriesDetails);
        }
    }

    /**
     * The element types are model classes, so whether two of these lists are equal depends on
     * their elements' own equals.
     */
    @SerializedName("B")
    private List<Body> bodies;

    public List<Body> getBodies() {
        return this.bodies;
    }

    public void setBodies(List<Body> bodies) {
        List<Body> oldValue = this.bodies;
        if (!ObjectUtils.equals(oldValue, bodies)) {
            this.bodies = bodies;
            firePropertyChange("bodies", oldValue, bodies);
        }
    }

    @SerializedName("E")
    private List<Engine> engines;

    public List<Engine> getEngines() {
        return this.engines;
    }

    public void setEngines(List<Engine> engines) {
        List<Engine> oldValue = this.engines;
        if (!ObjectUtils.equals(oldValue, engines)) {
            this.engines = engines;
            firePropertyChange("engines", oldValue, engines);
        }
    }

    /**
     * "DT" does not collide with "D" or "T", because Gson matches whole keys case-sensitively.
     * Each key must stay unique within this class, since Gson rejects a class that declares the
     * same key twice.
     */
    @SerializedName("DT")
    private List<DriveTrain> driveTrains;

    public List<DriveTrain> getDriveTrains() {
        return this.driveTrains;
    }

    public void setDriveTrains(List<DriveTrain> driveTrains) {
        List<DriveTrain> oldValue = this.driveTrains;
        if (!ObjectUtils.equals(oldValue, driveTrains)) {
            this.driveTrains = driveTrains;
            firePropertyChange("driveTrains", oldValue, driveTrains);
        }
    }

    @SerializedName("T")
    private List<Transmission> transmissions;

    public List<Transmission> getTransmissions() {
        return this.transmissions;
    }

    public void setTransmissions(List<Transmission> transmissions) {
        List<Transmission> oldValue = this.transmissions;
        if (!ObjectUtils.equals(oldValue, transmissions)) {
            this.transmissions = transmissions;
            firePropertyChange("transmissions", oldValue, transmissions);
        }
    }

    @SerializedName("C")
    private List<CertificationProgram> certifications;

    public List<CertificationProgram> getCertifications() {
        return this.certifications;
    }

    public void setCertifications(List<CertificationProgram> certifications) {
        List<CertificationProgram> oldValue = this.certifications;
        if (!ObjectUtils.equals(oldValue, certifications)) {
            this.certifications = certifications;
            firePropertyChange("certifications", oldValue, certifications);
        }
    }

    @SerializedName("I")
    private List<Interior> interiors;

    public List<Interior> getInteriors() {
        return this.interiors;
    }

    /**
     * As in every setter here, the field is assigned before the event fires, so a listener calling
     * getInteriors() already sees the new list.
     */
    public void setInteriors(List<Interior> interiors) {
        List<Interior> oldValue = this.interiors;
        if (!ObjectUtils.equals(oldValue, interiors)) {
            this.interiors = interiors;
            firePropertyChange("interiors", oldValue, interiors);
        }
    }

    @SerializedName("X")
    private List<Exterior> exteriors;

    public List<Exterior> getExteriors() {
        return this.exteriors;
    }

    public void setExteriors(List<Exterior> exteriors) {
        List<Exterior> oldValue = this.exteriors;
        if (!ObjectUtils.equals(oldValue, exteriors)) {
            this.exteriors = exteriors;
            firePropertyChange("exteriors", oldValue, exteriors);
        }
    }

    public InventoryLookupValuesDC() {
    }

    /**
     * Compares all eleven lists in declaration order. EqualsBuilder skips the remaining
     * comparisons once a pair differs, so the order affects only speed, not the result.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InventoryLookupValuesDC)) return false;
        InventoryLookupValuesDC that = (InventoryLookupValuesDC) other;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.makes, that.makes);
        equalsBuilder.append(this.models, that.models);
        equalsBuilder.append(this.series, that.series);
        equalsBuilder.append(this.seriesDetails, that.seriesDetails);
        equalsBuilder.append(this.bodies, that.bodies);
        equalsBuilder.append(this.engines, that.engines);
        equalsBuilder.append(this.driveTrains, that.driveTrains);
        equalsBuilder.append(this.transmissions, that.transmissions);
        equalsBuilder.append(this.certifications, that.certifications);
        equalsBuilder.append(this.interiors, that.interiors);
        equalsBuilder.append(this.exteriors, that.exteriors);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. The eleven fields appended match those
        // in equals, and a null list adds a fixed contribution rather than failing.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(789, 437);
        hashCodeBuilder.append(this.makes);
        hashCodeBuilder.append(this.models);
        hashCodeBuilder.append(this.series);
        hashCodeBuilder.append(this.seriesDetails);
        hashCodeBuilder.append(this.bodies);
        hashCodeBuilder.append(this.engines);
        hashCodeBuilder.append(this.driveTrains);
        hashCodeBuilder.append(this.transmissions);
        hashCodeBuilder.append(this.certifications);
        hashCodeBuilder.append(this.interiors);
        hashCodeBuilder.append(this.exteriors);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Reads the eleven lists in the same order writeToParcel writes them. Each call names the
     * element class expected at that position. Swapping two of the four string reads would not be
     * caught by the types and would exchange their contents, for example makes with models.
     */
    protected InventoryLookupValuesDC(Parcel in) {
        // getClass() returns the runtime class, so a subclass instance passes its own class loader
        // here.
        setMakes(ParcelableHelper.readList(getClass().getClassLoader(), in, String.class));
        setModels(ParcelableHelper.readList(getClass().getClassLoader(), in, String.class));
        setSeries(ParcelableHelper.readList(getClass().getClassLoader(), in, String.class));
        setSeriesDetails(ParcelableHelper.readList(getClass().getClassLoader(), in, String.class));
        setBodies(ParcelableHelper.readList(getClass().getClassLoader(), in, Body.class));
        setEngines(ParcelableHelper.readList(getClass().getClassLoader(), in, Engine.class));
        setDriveTrains(ParcelableHelper.readList(getClass().getClassLoader(), in, DriveTrain.class));
        setTransmissions(ParcelableHelper.readList(getClass().getClassLoader(), in, Transmission.class));
        setCertifications(ParcelableHelper.readList(getClass().getClassLoader(), in, CertificationProgram.class));
        setInteriors(ParcelableHelper.readList(getClass().getClassLoader(), in, Interior.class));
        setExteriors(ParcelableHelper.readList(getClass().getClassLoader(), in, Exterior.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: the four string lists first,
        // then bodies through exteriors.
        ParcelableHelper.writeList(dest, getMakes());
        ParcelableHelper.writeList(dest, getModels());
        ParcelableHelper.writeList(dest, getSeries());
        ParcelableHelper.writeList(dest, getSeriesDetails());
        ParcelableHelper.writeList(dest, getBodies());
        ParcelableHelper.writeList(dest, getEngines());
        ParcelableHelper.writeList(dest, getDriveTrains());
        ParcelableHelper.writeList(dest, getTransmissions());
        ParcelableHelper.writeList(dest, getCertifications());
        ParcelableHelper.writeList(dest, getInteriors());
        ParcelableHelper.writeList(dest, getExteriors());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

}
