/*
 * Holds one vehicle series as a mutable bean that Gson fills from JSON and Android can pass
 * between components as a Parcelable. Each setter stores a new value and calls ObservableBean's
 * firePropertyChange with the old and new values, but only when the value actually changes. The
 * Parcel constructor reads the fields back through those same setters, in the order writeToParcel
 * writes them. equals and hashCode both use all eight fields.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.EngineDisplacement;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SeriesDC extends ObservableBean implements Parcelable {

    @SerializedName("Name")
    private String name;
    @SerializedName("SeriesDetails")
    private List<String> seriesDetails;
    @SerializedName("BodyTypes")
    private List<String> bodyTypes;
    @SerializedName("TransmissionTypes")
    private List<String> transmissionTypes;
    @SerializedName("DriveTrainTypes")
    private List<String> driveTrainTypes;
    @SerializedName("BodyCabStyles")
    private List<String> bodyCabStyles;
    @SerializedName("EngineDisplacements")
    private List<EngineDisplacement> engineDisplacements;
    @SerializedName("EngineCylinderCounts")
    private List<Integer> engineCylinderCounts;

    public String getName() {
        return this.name;
    }

    /**
     * ObjectUtils.equals treats two nulls as equal, so setName(null) on a new instance fires
     * nothing, while setting "A" twice fires only the first time.
     */
    public void setName(String arg) {
        String oldValue = this.name;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.name = arg;
            firePropertyChange("name", oldValue, arg);
        }
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object without
     * calling the setter and without any property change being fired.
     */
    public List<String> getSeriesDetails() {
        return this.seriesDetails;
    }

    /**
     * List.equals compares contents in order, so a different list holding the same strings counts
     * as unchanged: the old reference is kept and no event fires.
     */
    public void setSeriesDetails(List<String> arg) {
        List<String> oldValue = this.seriesDetails;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.seriesDetails = arg;
            firePropertyChange("seriesDetails", oldValue, arg);
        }
    }

    public List<String> getBodyTypes() {
        return this.bodyTypes;
    }

    public void setBodyTypes(List<String> arg) {
        List<String> oldValue = this.bodyTypes;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.bodyTypes = arg;
            firePropertyChange("bodyTypes", oldValue, arg);
        }
    }

    public List<String> getTransmissionTypes() {
        return this.transmissionTypes;
    }

    public void setTransmissionTypes(List<String> arg) {
        List<String> oldValue = this.transmissionTypes;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.transmissionTypes = arg;
            firePropertyChange("transmissionTypes", oldValue, arg);
        }
    }

    public List<String> getDriveTrainTypes() {
        return this.driveTrainTypes;
    }

    public void setDriveTrainTypes(List<String> arg) {
        List<String> oldValue = this.driveTrainTypes;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.driveTrainTypes = arg;
            firePropertyChange("driveTrainTypes", oldValue, arg);
        }
    }

    public List<String> getBodyCabStyles() {
        return this.bodyCabStyles;
    }

    public void setBodyCabStyles(List<String> arg) {
        List<String> oldValue = this.bodyCabStyles;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.bodyCabStyles = arg;
            firePropertyChange("bodyCabStyles", oldValue, arg);
        }
    }

    public List<EngineDisplacement> getEngineDisplacements() {
        return this.engineDisplacements;
    }

    public void setEngineDisplacements(List<EngineDisplacement> arg) {
        List<EngineDisplacement> oldValue = this.engineDisplacements;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.engineDisplacements = arg;
            firePropertyChange("engineDisplacements", oldValue, arg);
        }
    }

    public List<Integer> getEngineCylinderCounts() {
        return this.engineCylinderCounts;
    }

    public void setEngineCylinderCounts(List<Integer> arg) {
        List<Integer> oldValue = this.engineCylinderCounts;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.engineCylinderCounts = arg;
            firePropertyChange("engineCylinderCounts", oldValue, arg);
        }
    }

    /**
     * A null or non-SeriesDC argument fails the instanceof test. Any field compared here must also
     * be appended in hashCode, or equal objects could get different hashes.
     */
    @SuppressWarnings({ "SimplifiableIfStatement" })
    @Override
    public boolean equals(Object that) {
        if(this == that) {
            return true;
        }
        if(!(that instanceof SeriesDC)) {
            return false;
        }
        SeriesDC thatObj = (SeriesDC)that;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.name, thatObj.name);
        eb.append(this.seriesDetails, thatObj.seriesDetails);
        eb.append(this.bodyTypes, thatObj.bodyTypes);
        eb.append(this.transmissionTypes, thatObj.transmissionTypes);
        eb.append(this.driveTrainTypes, thatObj.driveTrainTypes);
        eb.append(this.bodyCabStyles, thatObj.bodyCabStyles);
        eb.append(this.engineDisplacements, thatObj.engineDisplacements);
        eb.append(this.engineCylinderCounts, thatObj.engineCylinderCounts);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // The builder starts at 595 and, for each appended field, multiplies the running total by
        // 779 and adds that field's hash, with null adding 0. Because every field takes part, any
        // setter that changes a value also changes the hash.
        HashCodeBuilder hb = new HashCodeBuilder(595, 779);
        hb.append(this.name);
        hb.append(this.seriesDetails);
        hb.append(this.bodyTypes);
        hb.append(this.transmissionTypes);
        hb.append(this.driveTrainTypes);
        hb.append(this.bodyCabStyles);
        hb.append(this.engineDisplacements);
        hb.append(this.engineCylinderCounts);
        return hb.toHashCode();
    }

    /**
     * A Parcel carries no field names, so each read here must sit at the same position as its
     * write in writeToParcel; one swapped pair would misread that value and every value after it.
     */
    protected SeriesDC(Parcel in) {
        setName(in.readString());
        setSeriesDetails(ParcelableHelper.readList(getClass().getClassLoader(),in, String.class));
        setBodyTypes(ParcelableHelper.readList(getClass().getClassLoader(),in, String.class));
        setTransmissionTypes(ParcelableHelper.readList(getClass().getClassLoader(),in, String.class));
        setDriveTrainTypes(ParcelableHelper.readList(getClass().getClassLoader(),in, String.class));
        setBodyCabStyles(ParcelableHelper.readList(getClass().getClassLoader(),in, String.class));
        setEngineDisplacements(ParcelableHelper.readList(getClass().getClassLoader(),in, EngineDisplacement.class));
        setEngineCylinderCounts(ParcelableHelper.readList(getClass().getClassLoader(),in, Integer.class));
    }

    /**
     * Android finds this public static field by the name CREATOR when unmarshalling; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SeriesDC> CREATOR = new Parcelable.Creator<SeriesDC>() {
        @Override
        public SeriesDC createFromParcel(Parcel in) {
            return new SeriesDC(in);
        }

        @Override
        public SeriesDC[] newArray(int size) {
            return new SeriesDC[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the name and then the seven lists in declaration order. A new field needs a write
     * here and a read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        ParcelableHelper.writeList(dest, getSeriesDetails());
        ParcelableHelper.writeList(dest, getBodyTypes());
        ParcelableHelper.writeList(dest, getTransmissionTypes());
        ParcelableHelper.writeList(dest, getDriveTrainTypes());
        ParcelableHelper.writeList(dest, getBodyCabStyles());
        ParcelableHelper.writeList(dest, getEngineDisplacements());
        ParcelableHelper.writeList(dest, getEngineCylinderCounts());
    }

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public SeriesDC() {

    }
}
