/*
 * Holds one vehicle condition entry that Gson fills from JSON and that can be written to and
 * rebuilt from an Android Parcel. Each setter stores a new value only when it differs from the
 * current one, then passes the old and new values to the inherited firePropertyChange, so repeated
 * identical sets raise no event. Equality and hashing cover all four fields. The Parcel
 * constructor reads the fields back in the same order that writeToParcel writes them.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.AuctionConditionCategory;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionVehicleConditionDC extends ObservableBean implements Parcelable {

    public AuctionVehicleConditionDC() {}

    /**
     * Gson matches the JSON keys Id, N, C and S to these fields, so renaming a Java field leaves
     * parsing unchanged, while changing a key string does not.
     */
    @SerializedName("Id")
    private int id;
    
    @SerializedName("N")
    private String displayName;
    
    @SerializedName("C")
    private AuctionConditionCategory category;
    
    /**
     * This field is boxed, so a severity absent from the JSON stays null instead of becoming 0.
     */
    @SerializedName("S")
    private Integer severity;
    


    /**
     * The Id
     */
    public int getId() {
        return id;
    }

    /**
     * The Id
     */
    public void setId(int id) {
        final int oldId = this.id;
        // Both ints are boxed for ObjectUtils.equals, so setting the same id twice, such as 7 then
        // 7, fires only one event.
        if(!ObjectUtils.equals(oldId, id)) {
            this.id = id;
            firePropertyChange("id", oldId, id);
        }
    }




    /**
     * The Display Name
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * The Display Name
     */
    public void setDisplayName(String displayName) {
        final String oldDisplayName = this.displayName;
        if(!ObjectUtils.equals(oldDisplayName, displayName)) {
            this.displayName = displayName;
            firePropertyChange("displayName", oldDisplayName, displayName);
        }
    }




    /**
     * The Category
     */
    public AuctionConditionCategory getCategory() {
        return category;
    }

    /**
     * The Category
     */
    public void setCategory(AuctionConditionCategory category) {
        final AuctionConditionCategory oldCategory = this.category;
        if(!ObjectUtils.equals(oldCategory, category)) {
            this.category = category;
            firePropertyChange("category", oldCategory, category);
        }
    }




    /**
     * The Severity
     */
    public Integer getSeverity() {
        return severity;
    }

    /**
     * The Severity
     */
    public void setSeverity(Integer severity) {
        final Integer oldSeverity = this.severity;
        if(!ObjectUtils.equals(oldSeverity, severity)) {
            this.severity = severity;
            firePropertyChange("severity", oldSeverity, severity);
        }
    }




    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AuctionVehicleConditionDC)) {
            return false;
        }
        final AuctionVehicleConditionDC that = (AuctionVehicleConditionDC) obj;
        // EqualsBuilder treats two null values as equal, so instances with matching values compare
        // equal even when displayName or severity is null.
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.id, that.id);
        eb.append(this.displayName, that.displayName);
        eb.append(this.category, that.category);
        eb.append(this.severity, that.severity);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires an odd, nonzero seed and multiplier, and the appended fields
        // must stay the same ones that equals compares so that equal objects hash alike.
        HashCodeBuilder hb = new HashCodeBuilder(1589, 1541);
        hb.append(this.id);
        hb.append(this.displayName);
        hb.append(this.category);
        hb.append(this.severity);
        return hb.toHashCode();
    }




    // Parcelable Support START

    protected AuctionVehicleConditionDC(Parcel in) {                    
        // The fields are read in exactly the order writeToParcel writes them, and reordering
        // either side alone shifts every later value. Because the setters compare against defaults
        // of 0 or null, only non-default values raise change events here.
        this.setId((Integer) in.readValue(getClass().getClassLoader()));        
        this.setDisplayName(in.readString());        
        // ParcelableHelper.readEnum mirrors the ParcelableHelper.writeEnum call in writeToParcel,
        // so those two calls must change together.
        this.setCategory(ParcelableHelper.<AuctionConditionCategory>readEnum(in, AuctionConditionCategory.class));        
        this.setSeverity((Integer) in.readValue(getClass().getClassLoader()));    
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {                    
        // writeValue boxes the id, which matches the readValue call and Integer cast in the Parcel
        // constructor.
        dest.writeValue(this.getId());        
        dest.writeString(this.getDisplayName());        
        ParcelableHelper.writeEnum(dest, this.getCategory());        
        // writeValue also records a null severity, and readValue then gives back null.
        dest.writeValue(this.getSeverity());    
    }

    // Parcelable Support END
}
