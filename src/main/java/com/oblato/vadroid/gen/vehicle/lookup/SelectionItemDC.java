/*
 * Holds a value string and a display string, which Gson maps from the JSON keys "V" and "D" and
 * which Android passes between components as a Parcelable. A setter changes its field and fires a
 * property change only when the new string differs by ObjectUtils.equals. The Parcel constructor
 * reads both strings back in the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.vehicle.lookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SelectionItemDC extends ObservableBean implements Parcelable {
    @SerializedName("V")
    private String value;
    
    @SerializedName("D")
    private String display;
    
    
    /**
     * constructor
     */
    public SelectionItemDC() {
    }
    
    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }
    
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        String oldValue = this.value;
        
        // The comparison is null-safe. Setting null over null fires nothing, while moving from
        // null to "x" fires an event whose old value is null.
        if (!ObjectUtils.equals(oldValue, value)) {
            this.value = value;
            firePropertyChange("value", oldValue, value);
        }
        
    }
    
    /**
     * @return the display
     */
    public String getDisplay() {
        return display;
    }
    
    /**
     * @param display the display to set
     */
    public void setDisplay(String display) {
        String oldDisplay = this.display;
        
        // Setting an equal string keeps the existing String instance and sends no notification.
        if (!ObjectUtils.equals(oldDisplay, display)) {
            this.display = display;
            firePropertyChange("display", oldDisplay, display);
        }
        
    }
    
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof SelectionItemDC)) {
            return false;
        }
        
        final SelectionItemDC other = (SelectionItemDC)obj;
        
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        
        equalsBuilder.append(value, other.value);
        equalsBuilder.append(display, other.display);
        
        return equalsBuilder.isEquals();
    }
    
    @Override
    public int hashCode() {
        // The seeds 125 and 1627 are odd, as HashCodeBuilder requires. The result is (125 * 1627 +
        // hash(value)) * 1627 + hash(display), and a null string adds 0.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(125, 1627);
        
        hashCodeBuilder.append(value);
        hashCodeBuilder.append(display);
        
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
    protected SelectionItemDC(Parcel in) {
        // Parcel.readString returns null for a null written by writeString, so null fields survive
        // the round trip. value must be read before display to match the write order.
        this.setValue(in.readString());
        this.setDisplay(in.readString());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getValue());
        dest.writeString(this.getDisplay());
    }
}
