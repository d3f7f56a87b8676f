/*
 * Holds four lists of SelectionItem entries for engine-related choices, which Gson maps from JSON
 * through short SerializedName keys and which Android passes between components as a Parcelable. A
 * setter fires a property change, with the field name and the old and new lists, only when
 * ObjectUtils.equals finds the value changed. writeToParcel writes the lists in a fixed order, and
 * the Parcel constructor reads them back through the setters in that same order. equals and
 * hashCode use all four fields.
 */
package com.oblato.vadroid.gen.vehicle.lookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EngineLookupResponseDC extends ObservableBean implements Parcelable {
    /**
     * Gson reads this list from the JSON key "a". Like the other three lists, it stays null when
     * its key is missing.
     */
    @SerializedName("a")
    private List<SelectionItem> aspirations;
    
    @SerializedName("c")
    private List<SelectionItem> camshafts;
    
    @SerializedName("fI")
    private List<SelectionItem> fuelIntakes;
    
    @SerializedName("fT")
    private List<SelectionItem> fuelTypes;
    
    
    /**
     * constructor
     */
    public EngineLookupResponseDC() {
    }
    
    /**
     * @return the aspirations
     */
    public List<SelectionItem> getAspirations() {
        // This returns the stored reference and not a copy, so edits made through it skip the
        // property change.
        return aspirations;
    }
    
    /**
     * @param aspirations the aspirations to set
     */
    public void setAspirations(List<SelectionItem> aspirations) {
        List<SelectionItem> oldAspirations = this.aspirations;
        
        // The assignment and the event are both skipped when old and new are equal by List.equals
        // or are both null, so the earlier instance stays in place.
        if (!ObjectUtils.equals(oldAspirations, aspirations)) {
            this.aspirations = aspirations;
            firePropertyChange("aspirations", oldAspirations, aspirations);
        }
        
    }
    
    /**
     * @return the camshafts
     */
    public List<SelectionItem> getCamshafts() {
        return camshafts;
    }
    
    /**
     * @param camshafts the camshafts to set
     */
    public void setCamshafts(List<SelectionItem> camshafts) {
        List<SelectionItem> oldCamshafts = this.camshafts;
        
        if (!ObjectUtils.equals(oldCamshafts, camshafts)) {
            this.camshafts = camshafts;
            firePropertyChange("camshafts", oldCamshafts, camshafts);
        }
        
    }
    
    /**
     * @return the fuelIntakes
     */
    public List<SelectionItem> getFuelIntakes() {
        return fuelIntakes;
    }
    
    /**
     * @param fuelIntakes the fuelIntakes to set
     */
    public void setFuelIntakes(List<SelectionItem> fuelIntakes) {
        List<SelectionItem> oldFuelIntakes = this.fuelIntakes;
        
        if (!ObjectUtils.equals(oldFuelIntakes, fuelIntakes)) {
            this.fuelIntakes = fuelIntakes;
            firePropertyChange("fuelIntakes", oldFuelIntakes, fuelIntakes);
        }
        
    }
    
    /**
     * @return the fuelTypes
     */
    public List<SelectionItem> getFuelTypes() {
        return fuelTypes;
    }
    
    /**
     * @param fuelTypes the fuelTypes to set
     */
    public void setFuelTypes(List<SelectionItem> fuelTypes) {
        List<SelectionItem> oldFuelTypes = this.fuelTypes;
        
        if (!ObjectUtils.equals(oldFuelTypes, fuelTypes)) {
            this.fuelTypes = fuelTypes;
            firePropertyChange("fuelTypes", oldFuelTypes, fuelTypes);
        }
        
    }
    
    
    /**
     * The four lists are compared field by field, and element order within each list matters.
     * Because the check uses instanceof, a subclass instance can also be equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof EngineLookupResponseDC)) {
            return false;
        }
        
        final EngineLookupResponseDC other = (EngineLookupResponseDC)obj;
        
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        
        equalsBuilder.append(aspirations, other.aspirations);
        equalsBuilder.append(camshafts, other.camshafts);
        equalsBuilder.append(fuelIntakes, other.fuelIntakes);
        equalsBuilder.append(fuelTypes, other.fuelTypes);
        
        return equalsBuilder.isEquals();
    }
    
    @Override
    public int hashCode() {
        // HashCodeBuilder needs odd seeds, and 1427 and 1767 both are. Each field step computes
        // total * 1767 + field hash, and a null field adds 0.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1427, 1767);
        
        hashCodeBuilder.append(aspirations);
        hashCodeBuilder.append(camshafts);
        hashCodeBuilder.append(fuelIntakes);
        hashCodeBuilder.append(fuelTypes);
        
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
    protected EngineLookupResponseDC(Parcel in) {
        // These reads mirror writeToParcel one for one. A new field has to go into the same
        // position in both methods, or every later list is read from the wrong place.
        this.setAspirations(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
        this.setCamshafts(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
        this.setFuelIntakes(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
        this.setFuelTypes(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeList call appends one list. The sequence here is the layout the Parcel
        // constructor expects.
        ParcelableHelper.writeList(dest, this.getAspirations());
        ParcelableHelper.writeList(dest, this.getCamshafts());
        ParcelableHelper.writeList(dest, this.getFuelIntakes());
        ParcelableHelper.writeList(dest, this.getFuelTypes());
    }
}
