/*
 * Holds one vehicle's inventory response as a bean that Gson can fill, that reports property
 * changes, and that Android can pass between components as a Parcel. Gson maps the short JSON keys
 * on each field directly onto the fields. Each setter stores a value only when it differs by
 * equals from the current one, and then passes the old and new value to the inherited
 * firePropertyChange. equals and hashCode cover the same sixteen fields. The Parcel constructor
 * rebuilds an instance by calling the setters in the exact order writeToParcel writes the fields,
 * and CREATOR is the hook Android uses to reach that constructor.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.gen.manheim.concierge.InventoryManheimConciergeDetails;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.model.inventory.InventoryLookupValues;
import com.oblato.vadroid.model.inventory.InventoryRanking;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.VehicleColumn;
import com.oblato.vadroid.model.settings.EntityVehicleDigitalReadinessSettings;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Extending ObservableBean supplies firePropertyChange to the setters, and implementing Parcelable
 * ties the field list to the read and write order further down, so any field change touches both.
 */
public class InventoryVehicleResponseDC extends ObservableBean
implements Parcelable {

    /**
     * Keys are short and case-sensitive, so "cS" and "cSb" or "C" and "cB" name different JSON
     * properties; renaming a Java field is harmless, but changing a key stops it matching JSON
     * that uses the old key.
     */
    @SerializedName("V") private InventoryRecord inventoryRecord;
    @SerializedName("I") private ImageSet marketingImages;
    @SerializedName("LF") private List<VehicleColumn> lockedFields;
    @SerializedName("C") private SessionContext newSessionContext;
    @SerializedName("R") private InventoryRanking ranking;
    /**
     * A primitive, so a payload without "D" leaves it at 0 and it can never be null; the seven
     * boolean flags below default to false in the same way.
     */
    @SerializedName("D") private int daysInInventory;
    @SerializedName("cS") private boolean canSaveInventoryRecord;
    @SerializedName("cD") private boolean canDelete;
    @SerializedName("cU") private boolean canUndelete;
    @SerializedName("cL") private boolean canSell;
    @SerializedName("hB") private boolean hasBooks;
    @SerializedName("cB") private boolean canViewBookValues;
    @SerializedName("cSb") private boolean canSaveBooks;
    @SerializedName("L") private InventoryLookupValues lookupValues;
    @SerializedName("MIS") private EntityVehicleDigitalReadinessSettings missingItemsSettings;

    /**
     * Unlike the other object fields, this one is parcelled with writeValue and readValue rather
     * than writeParcelable and readParcelable, so both sides must keep using that same pair.
     */
    @SerializedName("MEC") private InventoryManheimConciergeDetails vehicleConciergeDetails;

    /**
     * Gson sets fields reflectively instead of calling the setters, so parsing JSON into an
     * instance fires no property-change events.
     */
    public InventoryVehicleResponseDC() {
        super();
    }

    public InventoryRecord getInventoryRecord() {
        return inventoryRecord;
    }

    public void setInventoryRecord(InventoryRecord inventoryRecord) {
        InventoryRecord oldValue = this.inventoryRecord;
        // ObjectUtils.equals treats two nulls as equal and otherwise delegates to equals, so
        // setting an equal record again, or null when the field is already null, neither assigns
        // nor fires an event.
        if (!ObjectUtils.equals(oldValue, inventoryRecord)) {
            this.inventoryRecord = inventoryRecord;
            firePropertyChange("inventoryRecord", oldValue, inventoryRecord);
        }
    }

    public ImageSet getMarketingImages() {
        return marketingImages;
    }

    public void setMarketingImages(ImageSet marketingImages) {
        ImageSet oldValue = this.marketingImages;
        if (!ObjectUtils.equals(oldValue, marketingImages)) {
            this.marketingImages = marketingImages;
            firePropertyChange("marketingImages", oldValue, marketingImages);
        }
    }

    public List<VehicleColumn> getLockedFields() {
        // Returns the stored list itself; editing its elements in place bypasses setLockedFields
        // and so fires no property change.
        return lockedFields;
    }

    public void setLockedFields(List<VehicleColumn> lockedFields) {
        List<VehicleColumn> oldValue = this.lockedFields;
        // List.equals compares contents, so passing a different list with the same elements in the
        // same order keeps the old reference and fires nothing.
        if (!ObjectUtils.equals(oldValue, lockedFields)) {
            this.lockedFields = lockedFields;
            firePropertyChange("lockedFields", oldValue, lockedFields);
        }
    }

    public SessionContext getNewSessionContext() {
        return newSessionContext;
    }

    public void setNewSessionContext(SessionContext newSessionContext) {
        SessionContext oldValue = this.newSessionContext;
        if (!ObjectUtils.equals(oldValue, newSessionContext)) {
            this.newSessionContext = newSessionContext;
            firePropertyChange("newSessionContext", oldValue, newSessionContext);
        }
    }

    public InventoryRanking getRanking() {
        return ranking;
    }

    public void setRanking(InventoryRanking ranking) {
        InventoryRanking oldValue = this.ranking;
        if (!ObjectUtils.equals(oldValue, ranking)) {
            this.ranking = ranking;
            firePropertyChange("ranking", oldValue, ranking);
        }
    }

    public int getDaysInInventory() {
        return daysInInventory;
    }

    public void setDaysInInventory(int daysInInventory) {
        int oldValue = this.daysInInventory;
        // Both ints are autoboxed to Integer for the comparison and for firePropertyChange; for
        // example, 12 to 12 does nothing, while 12 to 13 stores 13 and reports old 12 and new 13.
        if (!ObjectUtils.equals(oldValue, daysInInventory)) {
            this.daysInInventory = daysInInventory;
            firePropertyChange("daysInInventory", oldValue, daysInInventory);
        }
    }

    public boolean getCanSaveInventoryRecord() {
        return canSaveInventoryRecord;
    }

    public void setCanSaveInventoryRecord(boolean canSaveInventoryRecord) {
        boolean oldValue = this.canSaveInventoryRecord;
        // The booleans are boxed the same way, so this and the other flag setters fire only when
        // the flag actually flips.
        if (!ObjectUtils.equals(oldValue, canSaveInventoryRecord)) {
            this.canSaveInventoryRecord = canSaveInventoryRecord;
            firePropertyChange("canSaveInventoryRecord", oldValue, canSaveInventoryRecord);
        }
    }

    public boolean getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        boolean oldValue = this.canDelete;
        if (!ObjectUtils.equals(oldValue, canDelete)) {
            this.canDelete = canDelete;
            firePropertyChange("canDelete", oldValue, canDelete);
        }
    }

    public boolean getCanUndelete() {
        return canUndelete;
    }

    public void setCanUndelete(boolean canUndelete) {
        boolean oldValue = this.canUndelete;
        if (!ObjectUtils.equals(oldValue, canUndelete)) {
            this.canUndelete = canUndelete;
            firePropertyChange("canUndelete", oldValue, canUndelete);
        }
    }

    public boolean getCanSell() {
        return canSell;
    }

    public void setCanSell(boolean canSell) {
        boolean oldValue = this.canSell;
        if (!ObjectUtils.equals(oldValue, canSell)) {
            this.canSell = canSell;
            firePropertyChange("canSell", oldValue, canSell);
        }
    }

    public boolean getHasBooks() {
        return hasBooks;
    }

    public void setHasBooks(boolean hasBooks) {
        boolean oldValue = this.hasBooks;
        if (!ObjectUtils.equals(oldValue, hasBooks)) {
            this.hasBooks = hasBooks;
            firePropertyChange("hasBooks", oldValue, hasBooks);
        }
    }

    public boolean getCanViewBookValues() {
        return canViewBookValues;
    }

    public void setCanViewBookValues(boolean canViewBookValues) {
        boolean oldValue = this.canViewBookValues;
        if (!ObjectUtils.equals(oldValue, canViewBookValues)) {
            this.canViewBookValues = canViewBookValues;
            firePropertyChange("canViewBookValues", oldValue, canViewBookValues);
        }
    }

    public boolean getCanSaveBooks() {
        return canSaveBooks;
    }

    public void setCanSaveBooks(boolean canSaveBooks) {
        boolean oldValue = this.canSaveBooks;
        if (!ObjectUtils.equals(oldValue, canSaveBooks)) {
            this.canSaveBooks = canSaveBooks;
            firePropertyChange("canSaveBooks", oldValue, canSaveBooks);
        }
    }

    public InventoryLookupValues getLookupValues() {
        return lookupValues;
    }

    public void setLookupValues(InventoryLookupValues lookupValues) {
        InventoryLookupValues oldValue = this.lookupValues;
        if (!ObjectUtils.equals(oldValue, lookupValues)) {
            this.lookupValues = lookupValues;
            firePropertyChange("lookupValues", oldValue, lookupValues);
        }
    }

    public EntityVehicleDigitalReadinessSettings getMissingItemsSettings() {
        return missingItemsSettings;
    }

    public void setMissingItemsSettings(EntityVehicleDigitalReadinessSettings missingItemsSettings) {
        EntityVehicleDigitalReadinessSettings oldValue = this.missingItemsSettings;
        if (!ObjectUtils.equals(oldValue, missingItemsSettings)) {
            this.missingItemsSettings = missingItemsSettings;
            firePropertyChange("missingItemsSettings", oldValue, missingItemsSettings);
        }
    }

    public InventoryManheimConciergeDetails getVehicleConciergeDetails() {
        return vehicleConciergeDetails;
    }

    public void setVehicleConciergeDetails(InventoryManheimConciergeDetails vehicleConciergeDetails) {
        InventoryManheimConciergeDetails oldValue = this.vehicleConciergeDetails;
        if (!ObjectUtils.equals(oldValue, vehicleConciergeDetails)) {
            this.vehicleConciergeDetails = vehicleConciergeDetails;
            firePropertyChange("vehicleConciergeDetails", oldValue, vehicleConciergeDetails);
        }
    }

    /**
     * Compares every declared field in the same order hashCode appends them; a field added to the
     * class must go into both methods so that equal objects keep equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than comparing getClass, so a subclass instance can equal this
        // one when all sixteen fields match; a null argument also ends here and returns false.
        if (!(o instanceof InventoryVehicleResponseDC)) {
            return false;
        }
        InventoryVehicleResponseDC rhs = ((InventoryVehicleResponseDC) o);
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(inventoryRecord, rhs.inventoryRecord);
        eb.append(marketingImages, rhs.marketingImages);
        eb.append(lockedFields, rhs.lockedFields);
        eb.append(newSessionContext, rhs.newSessionContext);
        eb.append(ranking, rhs.ranking);
        eb.append(daysInInventory, rhs.daysInInventory);
        eb.append(canSaveInventoryRecord, rhs.canSaveInventoryRecord);
        eb.append(canDelete, rhs.canDelete);
        eb.append(canUndelete, rhs.canUndelete);
        eb.append(canSell, rhs.canSell);
        eb.append(hasBooks, rhs.hasBooks);
        eb.append(canViewBookValues, rhs.canViewBookValues);
        eb.append(canSaveBooks, rhs.canSaveBooks);
        eb.append(lookupValues, rhs.lookupValues);
        eb.append(missingItemsSettings, rhs.missingItemsSettings);
        eb.append(vehicleConciergeDetails, rhs.vehicleConciergeDetails);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs both constants odd and non-zero. Each append computes total =
        // total * 877 + fieldHash, with null adding 0, so a null inventoryRecord first gives 43 *
        // 877 + 0 = 37711 before the next field is mixed in.
        HashCodeBuilder hcb = new HashCodeBuilder(43, 877);
        hcb.append(inventoryRecord);
        hcb.append(marketingImages);
        hcb.append(lockedFields);
        hcb.append(newSessionContext);
        hcb.append(ranking);
        hcb.append(daysInInventory);
        // For the boolean flags HashCodeBuilder adds 0 when true and 1 when false, so flipping any
        // single flag changes the result.
        hcb.append(canSaveInventoryRecord);
        hcb.append(canDelete);
        hcb.append(canUndelete);
        hcb.append(canSell);
        hcb.append(hasBooks);
        hcb.append(canViewBookValues);
        hcb.append(canSaveBooks);
        hcb.append(lookupValues);
        hcb.append(missingItemsSettings);
        hcb.append(vehicleConciergeDetails);
        return hcb.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data carries no field names, so adding, removing or reordering a read without the
     * matching write shifts every later read onto the wrong bytes. Values pass through the
     * setters, so each one that differs from its default (null, 0 or false) fires a property
     * change while the object is still being built.
     */
    protected InventoryVehicleResponseDC(Parcel in) {
        // Passes this class's loader so the nested Parcelable types can be resolved; for a
        // subclass, getClass returns the subclass, whose loader is used instead.
        setInventoryRecord((InventoryRecord) in.readParcelable(getClass().getClassLoader()));
        setMarketingImages((ImageSet) in.readParcelable(getClass().getClassLoader()));
        // Must stay paired with ParcelableHelper.writeEnumList in writeToParcel, which writes this
        // list at the same position.
        setLockedFields(ParcelableHelper.readEnumList(getClass().getClassLoader(), in, VehicleColumn.class));
        setNewSessionContext((SessionContext) in.readParcelable(getClass().getClassLoader()));
        setRanking((InventoryRanking) in.readParcelable(getClass().getClassLoader()));
        // writeValue stored the int boxed as an Integer, so readValue returns an Integer that is
        // cast and then unboxed when passed to setDaysInInventory.
        setDaysInInventory((Integer) in.readValue(getClass().getClassLoader()));
        // The seven flags are read through ParcelableHelper.readBoolean in the same order as the
        // writeBoolean calls in writeToParcel.
        setCanSaveInventoryRecord(ParcelableHelper.readBoolean(in));
        setCanDelete(ParcelableHelper.readBoolean(in));
        setCanUndelete(ParcelableHelper.readBoolean(in));
        setCanSell(ParcelableHelper.readBoolean(in));
        setHasBooks(ParcelableHelper.readBoolean(in));
        setCanViewBookValues(ParcelableHelper.readBoolean(in));
        setCanSaveBooks(ParcelableHelper.readBoolean(in));
        setLookupValues((InventoryLookupValues) in.readParcelable(getClass().getClassLoader()));
        setMissingItemsSettings((EntityVehicleDigitalReadinessSettings) in.readParcelable(getClass().getClassLoader()));
        // Read with readValue because the writer used writeValue; readParcelable at this position
        // would misread the stream.
        setVehicleConciergeDetails((InventoryManheimConciergeDetails) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name ahead of the object's own data, which
        // lets readParcelable rebuild it, and it also accepts null.
        dest.writeParcelable(this.getInventoryRecord(), flags);
        dest.writeParcelable(this.getMarketingImages(), flags);
        ParcelableHelper.writeEnumList(dest, this.getLockedFields());
        dest.writeParcelable(this.getNewSessionContext(), flags);
        dest.writeParcelable(this.getRanking(), flags);
        // Passing the int boxes it, so writeValue tags it as an Integer, which matches the cast on
        // the read side.
        dest.writeValue(this.getDaysInInventory());
        ParcelableHelper.writeBoolean(dest, this.getCanSaveInventoryRecord());
        ParcelableHelper.writeBoolean(dest, this.getCanDelete());
        ParcelableHelper.writeBoolean(dest, this.getCanUndelete());
        ParcelableHelper.writeBoolean(dest, this.getCanSell());
        ParcelableHelper.writeBoolean(dest, this.getHasBooks());
        ParcelableHelper.writeBoolean(dest, this.getCanViewBookValues());
        ParcelableHelper.writeBoolean(dest, this.getCanSaveBooks());
        dest.writeParcelable(this.getLookupValues(), flags);
        dest.writeParcelable(this.getMissingItemsSettings(), flags);
        dest.writeValue(this.getVehicleConciergeDetails());
    }

    /**
     * Android requires every Parcelable to have a public static field named exactly CREATOR;
     * createFromParcel hands the Parcel to the protected constructor, which reads the fields back.
     */
    public static final Parcelable.Creator<InventoryVehicleResponseDC> CREATOR = new Parcelable.Creator<InventoryVehicleResponseDC>() {
        @Override
        public InventoryVehicleResponseDC createFromParcel(Parcel source) {
            return new InventoryVehicleResponseDC(source);
        }

        @Override
        public InventoryVehicleResponseDC[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null, as used when
            // Android unparcels arrays of this type.
            return new InventoryVehicleResponseDC[size];
        }
    };

}
