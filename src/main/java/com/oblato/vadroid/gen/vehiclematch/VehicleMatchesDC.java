/*
 * Groups the two kinds of match found for one vehicle: a list of appraisal matches and a list of
 * inventory vehicle matches. Gson fills both lists from JSON keys, and the setters fire change
 * events for bound listeners. The bean is Parcelable. Both lists are written and read through
 * ParcelableHelper, appraisals first, and that order must hold on both sides.
 */
package com.oblato.vadroid.gen.vehiclematch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.vehiclematch.AppraisalMatch;
import com.oblato.vadroid.model.vehiclematch.InventoryMatch;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleMatchesDC extends ObservableBean
    implements Parcelable {

    /**
     * The list holds the model type AppraisalMatch, and the parcel code passes that class by name
     * when it reads the list back.
     */
    @SerializedName("Appraisals")
    private List<AppraisalMatch> appraisals;
    @SerializedName("InventoryVehicles")
    private List<InventoryMatch> inventoryVehicles;

    public VehicleMatchesDC() {
        super();
    }

    @SuppressWarnings("nls")
	public List<AppraisalMatch> getAppraisals() {
        return appraisals;
    }

    public void setAppraisals(List<AppraisalMatch> appraisals) {
        // ObjectUtils.equals here falls back to List.equals, which compares element by element.
        // Setting a new list with the same items in the same order therefore fires no change
        // event.
        if (!ObjectUtils.equals(this.appraisals, appraisals)) {
            List<AppraisalMatch> oldValue = this.appraisals;
            this.appraisals = appraisals;
            this.firePropertyChange("appraisals", oldValue, appraisals); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("nls")
	public List<InventoryMatch> getInventoryVehicles() {
        return inventoryVehicles;
    }

    public void setInventoryVehicles(List<InventoryMatch> inventoryVehicles) {
        if (!ObjectUtils.equals(this.inventoryVehicles, inventoryVehicles)) {
            List<InventoryMatch> oldValue = this.inventoryVehicles;
            this.inventoryVehicles = inventoryVehicles;
            this.firePropertyChange("inventoryVehicles", oldValue, inventoryVehicles); //$NON-NLS-1$
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof VehicleMatchesDC)) {
            return false;
        }

        VehicleMatchesDC rhs = (VehicleMatchesDC)object;
        // Lists are compared by contents and order, so two beans holding equal items in a
        // different order are not equal.
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.appraisals, rhs.appraisals);
        equalsBuilder.append(this.inventoryVehicles, rhs.inventoryVehicles);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // 1671 and 275 are odd, as HashCodeBuilder requires. Each list adds its own hashCode,
        // which depends on element order.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1671, 275);
        hashCodeBuilder.append(this.appraisals);
        hashCodeBuilder.append(this.inventoryVehicles);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * The class loader and element class let ParcelableHelper rebuild each list with the right
     * type. Appraisals come first because writeToParcel writes them first.
     */
    protected VehicleMatchesDC(Parcel in) {
        setAppraisals(ParcelableHelper.readList(getClass().getClassLoader(), in, AppraisalMatch.class));
        setInventoryVehicles(ParcelableHelper.readList(getClass().getClassLoader(), in, InventoryMatch.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both lists go through the same helper that the Parcel constructor reads from, so the
        // pair stays in step.
        ParcelableHelper.writeList(dest, getAppraisals());
        ParcelableHelper.writeList(dest, getInventoryVehicles());
    }

}
