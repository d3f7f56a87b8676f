/*
 * Holds five lists of SelectionItem entries for body-related choices, which Gson reads from JSON
 * under short SerializedName keys and which Android passes between components as a Parcelable. A
 * setter replaces its list only when the new list differs by ObjectUtils.equals, then fires a
 * property change that names the field and gives the old and new lists. The Parcel constructor
 * restores the five lists through the setters in exactly the order writeToParcel writes them, so
 * the two methods must change together. equals and hashCode cover the same five fields.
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

public class BodyLookupResponseDC extends ObservableBean implements Parcelable {
    /**
     * Gson fills this list from the JSON key "bT". If that key is absent, the field keeps its
     * default of null, and so does each of the other lists.
     */
    @SerializedName("bT")
    private List<SelectionItem> bodyTypes;
    
    @SerializedName("bS")
    private List<SelectionItem> bedStyles;
    
    @SerializedName("cS")
    private List<SelectionItem> cabStyles;
    
    @SerializedName("rS")
    private List<SelectionItem> roofStyles;
    
    @SerializedName("sS")
    private List<SelectionItem> sideStyles;
    
    
    /**
     * constructor
     */
    public BodyLookupResponseDC() {
    }
    
    /**
     * @return the bodyTypes
     */
    public List<SelectionItem> getBodyTypes() {
        // The caller gets the live list. Changing its contents changes this bean without the event
        // that setBodyTypes would fire.
        return bodyTypes;
    }
    
    /**
     * @param bodyTypes the bodyTypes to set
     */
    public void setBodyTypes(List<SelectionItem> bodyTypes) {
        List<SelectionItem> oldBodyTypes = this.bodyTypes;
        
        // Replacing null with null, or a list with another list whose elements are equal in the
        // same order, is a no-op. The field keeps its old instance and no event fires.
        if (!ObjectUtils.equals(oldBodyTypes, bodyTypes)) {
            this.bodyTypes = bodyTypes;
            firePropertyChange("bodyTypes", oldBodyTypes, bodyTypes);
        }
        
    }
    
    /**
     * @return the bedStyles
     */
    public List<SelectionItem> getBedStyles() {
        return bedStyles;
    }
    
    /**
     * @param bedStyles the bedStyles to set
     */
    public void setBedStyles(List<SelectionItem> bedStyles) {
        List<SelectionItem> oldBedStyles = this.bedStyles;
        
        if (!ObjectUtils.equals(oldBedStyles, bedStyles)) {
            this.bedStyles = bedStyles;
            firePropertyChange("bedStyles", oldBedStyles, bedStyles);
        }
        
    }
    
    /**
     * @return the cabStyles
     */
    public List<SelectionItem> getCabStyles() {
        return cabStyles;
    }
    
    /**
     * @param cabStyles the cabStyles to set
     */
    public void setCabStyles(List<SelectionItem> cabStyles) {
        List<SelectionItem> oldCabStyles = this.cabStyles;
        
        if (!ObjectUtils.equals(oldCabStyles, cabStyles)) {
            this.cabStyles = cabStyles;
            firePropertyChange("cabStyles", oldCabStyles, cabStyles);
        }
        
    }
    
    /**
     * @return the roofStyles
     */
    public List<SelectionItem> getRoofStyles() {
        return roofStyles;
    }
    
    /**
     * @param roofStyles the roofStyles to set
     */
    public void setRoofStyles(List<SelectionItem> roofStyles) {
        List<SelectionItem> oldRoofStyles = this.roofStyles;
        
        if (!ObjectUtils.equals(oldRoofStyles, roofStyles)) {
            this.roofStyles = roofStyles;
            firePropertyChange("roofStyles", oldRoofStyles, roofStyles);
        }
        
    }
    
    /**
     * @return the sideStyles
     */
    public List<SelectionItem> getSideStyles() {
        return sideStyles;
    }
    
    /**
     * @param sideStyles the sideStyles to set
     */
    public void setSideStyles(List<SelectionItem> sideStyles) {
        List<SelectionItem> oldSideStyles = this.sideStyles;
        
        if (!ObjectUtils.equals(oldSideStyles, sideStyles)) {
            this.sideStyles = sideStyles;
            firePropertyChange("sideStyles", oldSideStyles, sideStyles);
        }
        
    }
    
    
    /**
     * instanceof lets a subclass instance compare equal. Each pair of lists is compared with
     * List.equals, so element order matters, and two null lists count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof BodyLookupResponseDC)) {
            return false;
        }
        
        final BodyLookupResponseDC other = (BodyLookupResponseDC)obj;
        
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        
        equalsBuilder.append(bodyTypes, other.bodyTypes);
        equalsBuilder.append(bedStyles, other.bedStyles);
        equalsBuilder.append(cabStyles, other.cabStyles);
        equalsBuilder.append(roofStyles, other.roofStyles);
        equalsBuilder.append(sideStyles, other.sideStyles);
        
        return equalsBuilder.isEquals();
    }
    
    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. A null list adds nothing, so each step
        // is just total * 231 and an all-null bean hashes to 631 * 231^5, wrapped by int overflow.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(631, 231);
        
        hashCodeBuilder.append(bodyTypes);
        hashCodeBuilder.append(bedStyles);
        hashCodeBuilder.append(cabStyles);
        hashCodeBuilder.append(roofStyles);
        hashCodeBuilder.append(sideStyles);
        
        return hashCodeBuilder.toHashCode();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // Zero tells Android that the flattened data holds no file descriptors.
        return 0;
    }
    
    /**
     * Restores the values in the order written by writeToParcel.
     */
    protected BodyLookupResponseDC(Parcel in) {
        // Each readList call consumes the next list in the parcel. These five reads must stay in
        // the same order as the five writeList calls in writeToParcel.
        this.setBodyTypes(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
        this.setBedStyles(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
        this.setCabStyles(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
        this.setRoofStyles(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
        this.setSideStyles(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectionItem.class));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout that the Parcel constructor reads
        // back.
        ParcelableHelper.writeList(dest, this.getBodyTypes());
        ParcelableHelper.writeList(dest, this.getBedStyles());
        ParcelableHelper.writeList(dest, this.getCabStyles());
        ParcelableHelper.writeList(dest, this.getRoofStyles());
        ParcelableHelper.writeList(dest, this.getSideStyles());
    }
}
