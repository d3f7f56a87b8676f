/*
 * Holds six lookup values: an EngineLookupResponse, a BodyLookupResponse and four lists of
 * SelectionItem or DriveTrainType entries. Gson maps them from JSON under short SerializedName
 * keys, and Android carries them between components as a Parcelable. A setter stores a new value
 * only when it differs by ObjectUtils.equals, then fires a property change with the old and new
 * values. writeToParcel uses writeParcelable for the two nested response objects and
 * ParcelableHelper.writeList for the lists, so the Parcel constructor must read each entry back in
 * the same order with the matching call.
 */
package com.oblato.vadroid.gen.vehicle.lookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.vehicle.DriveTrainType;
import com.oblato.vadroid.model.vehicle.lookup.BodyLookupResponse;
import com.oblato.vadroid.model.vehicle.lookup.EngineLookupResponse;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SimpleEditorLookupResponseDC extends ObservableBean implements Parcelable {
    /**
     * This is a nested object rather than a list. It is parcelled with writeParcelable, so
     * EngineLookupResponse must itself implement Parcelable.
     */
    @SerializedName("EL")
    private EngineLookupResponse engineLookups;
    
    @SerializedName("TT")
    private List<SelectionItem> transmissionTypes;
    
    /**
     * Unlike the other lists, this one holds DriveTrainType entries, so the Parcel constructor
     * passes DriveTrainType.class when reading it back.
     */
    @SerializedName("DT")
    private List<DriveTrainType> drivetrainTypes;
    
    @SerializedName("B")
    private BodyLookupResponse bodyLookups;
    
    @SerializedName("EC")
    private List<SelectionItem> exteriorColors;
    
    @SerializedName("IM")
    private List<SelectionItem> interiorMaterials;
    
    
    /**
     * constructor
     */
    public SimpleEditorLookupResponseDC() {
    }
    
    /**
     * @return the engineLookups
     */
    public EngineLookupResponse getEngineLookups() {
        return engineLookups;
    }
    
    /**
     * @param engineLookups the engineLookups to set
     */
    public void setEngineLookups(EngineLookupResponse engineLookups) {
        EngineLookupResponse oldEngineLookups = this.engineLookups;
        
        // The comparison goes through the nested object's equals, so a distinct but equal response
        // object is not stored and fires no event.
        if (!ObjectUtils.equals(oldEngineLookups, engineLookups)) {
            this.engineLookups = engineLookups;
            firePropertyChange("engineLookups", oldEngineLookups, engineLookups);
        }
        
    }
    
    /**
     * @return the transmissionTypes
     */
    public List<SelectionItem> getTransmissionTypes() {
        // Getters hand out the live stored values, so editing them changes this bean without a
        // property change.
        return transmissionTypes;
    }
    
    /**
     * @param transmissionTypes the transmissionTypes to set
     */
    public void setTransmissionTypes(List<SelectionItem> transmissionTypes) {
        List<SelectionItem> oldTransmissionTypes = this.transmissionTypes;
        
        if (!ObjectUtils.equals(oldTransmissionTypes, transmissionTypes)) {
            this.transmissionTypes = transmissionTypes;
            firePropertyChange("transmissionTypes", oldTransmissionTypes, transmissionTypes);
        }
        
    }
    
    /**
     * @return the drivetrainTypes
     */
    public List<DriveTrainType> getDrivetrainTypes() {
        return drivetrainTypes;
    }
    
    /**
     * @param drivetrainTypes the drivetrainTypes to set
     */
    public void setDrivetrainTypes(List<DriveTrainType> drivetrainTypes) {
        List<DriveTrainType> oldDrivetrainTypes = this.drivetrainTypes;
        
        // Two lists with the same elements in the same order count as unchanged, so the earlier
        // instance is kept.
        if (!ObjectUtils.equals(oldDrivetrainTypes, drivetrainTypes)) {
            this.drivetrainTypes = drivetrainTypes;
            firePropertyChange("drivetrainTypes", oldDrivetrainTypes, drivetrainTypes);
        }
        
    }
    
    /**
     * @return the bodyLookups
     */
    public BodyLookupResponse getBodyLookups() {
        return bodyLookups;
    }
    
    /**
     * @param bodyLookups the bodyLookups to set
     */
    public void setBodyLookups(BodyLookupResponse bodyLookups) {
        BodyLookupResponse oldBodyLookups = this.bodyLookups;
        
        // Passing null clears the nested body lookups and fires an event whose new value is null,
        // unless the field was already null.
        if (!ObjectUtils.equals(oldBodyLookups, bodyLookups)) {
            this.bodyLookups = bodyLookups;
            firePropertyChange("bodyLookups", oldBodyLookups, bodyLookups);
        }
        
    }
    
    /**
     * @return the exteriorColors
     */
    public List<SelectionItem> getExteriorColors() {
        return exteriorColors;
    }
    
    /**
     * @param exteriorColors the exteriorColors to set
     */
    public void setExteriorColors(List<SelectionItem> exteriorColors) {
        List<SelectionItem> oldExteriorColors = this.exteriorColors;
        
        if (!ObjectUtils.equals(oldExteriorColors, exteriorColors)) {
            this.exteriorColors = exteriorColors;
            firePropertyChange("exteriorColors", oldExteriorColors, exteriorColors);
        }
        
    }
    
    /**
     * @return the interiorMaterials
     */
    public List<SelectionItem> getInteriorMaterials() {
        return interiorMaterials;
    }
    
    /**
     * @param interiorMaterials the interiorMaterials to set
     */
    public void setInteriorMaterials(List<SelectionItem> interiorMaterials) {
        List<SelectionItem> oldInteriorMaterials = this.interiorMaterials;
        
        if (!ObjectUtils.equals(oldInteriorMaterials, interiorMaterials)) {
            this.interiorMaterials = interiorMaterials;
            firePropertyChange("interiorMaterials", oldInteriorMaterials, interiorMaterials);
        }
        
    }
    
    
    /**
     * Nested responses are compared through their own equals, and lists element by element in
     * order. Fields that are null on both sides count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof SimpleEditorLookupResponseDC)) {
            return false;
        }
        
        final SimpleEditorLookupResponseDC other = (SimpleEditorLookupResponseDC)obj;
        
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        
        equalsBuilder.append(engineLookups, other.engineLookups);
        equalsBuilder.append(transmissionTypes, other.transmissionTypes);
        equalsBuilder.append(drivetrainTypes, other.drivetrainTypes);
        equalsBuilder.append(bodyLookups, other.bodyLookups);
        equalsBuilder.append(exteriorColors, other.exteriorColors);
        equalsBuilder.append(interiorMaterials, other.interiorMaterials);
        
        return equalsBuilder.isEquals();
    }
    
    @Override
    public int hashCode() {
        // 1029 and 643 are odd, as HashCodeBuilder requires. The nested responses add their own
        // hashCode, so this object stays consistent only while their equals and hashCode agree.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1029, 643);
        
        hashCodeBuilder.append(engineLookups);
        hashCodeBuilder.append(transmissionTypes);
        hashCodeBuilder.append(drivetrainTypes);
        hashCodeBuilder.append(bodyLookups);
        hashCodeBuilder.append(exteriorColors);
        hashCodeBuilder.append(interiorMaterials);
        
        return hashCodeBuilder.toHashCode();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Restores the values in the order written by writeToParcel.
     */
    protected SimpleEditorLookupResponseDC(Parcel in) {
        // readParcelable uses the class loader of this object's class to load the class recorded
        // in the parcel. A null written by writeParcelable comes back as null.
        this.setEngineLookups(in.<EngineLookupResponse>readParcelable(getClass().getClassLoader()));
        this.setTransmissionTypes(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
        // The element class passed here must match what was written for this slot: DriveTrainType
        // here and SelectionItem for the other lists.
        this.setDrivetrainTypes(ParcelableHelper.readList(getClass().getClassLoader(), in, DriveTrainType.class));
        this.setBodyLookups(in.<BodyLookupResponse>readParcelable(getClass().getClassLoader()));
        this.setExteriorColors(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
        this.setInteriorMaterials(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on to the nested objects so they see the same write context. The order
        // of these six writes is the layout the Parcel constructor depends on.
        dest.writeParcelable(this.getEngineLookups(), flags);
        ParcelableHelper.writeList(dest, this.getTransmissionTypes());
        ParcelableHelper.writeList(dest, this.getDrivetrainTypes());
        dest.writeParcelable(this.getBodyLookups(), flags);
        ParcelableHelper.writeList(dest, this.getExteriorColors());
        ParcelableHelper.writeList(dest, this.getInteriorMaterials());
    }
}
