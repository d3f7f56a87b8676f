/*
 * Bundles a request out of five nested parts: an adjusted MMR, basic information, vehicle history,
 * vehicle information and an answered questionnaire, keyed for Gson as AdjustedMMR,
 * BasicInformation, VehicleHistory, VehicleInformation and Questionnaire. Each part must itself be
 * Parcelable, since it is written with writeParcelable and rebuilt with readParcelable. A setter
 * fires a property change only when the new part is unequal to the old one by that part's own
 * equals, so those classes decide what counts as a change. equals and hashCode delegate to the
 * five parts in turn, and the Parcel constructor reads them in write order.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbAdjustedMmr;
import com.oblato.vadroid.model.manheim.gfb.GfbAnsweredQuestionnaire;
import com.oblato.vadroid.model.manheim.gfb.GfbBasicInfo;
import com.oblato.vadroid.model.manheim.gfb.GfbVehicleHistory;
import com.oblato.vadroid.model.manheim.gfb.GfbVehicleInfo;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbRequestDC extends ObservableBean implements Parcelable {

    /**
     * Any of the five parts may be null. Gson leaves a missing key as null, and writeParcelable
     * and readParcelable carry null through.
     */
    @SerializedName("AdjustedMMR")
    private GfbAdjustedMmr adjustedMMR;
    @SerializedName("BasicInformation")
    private GfbBasicInfo basicInformation;
    @SerializedName("VehicleHistory")
    private GfbVehicleHistory vehicleHistory;
    @SerializedName("VehicleInformation")
    private GfbVehicleInfo vehicleInformation;
    @SerializedName("Questionnaire")
    private GfbAnsweredQuestionnaire questionnaire;

    public GfbRequestDC() {
    }

    public GfbAdjustedMmr getAdjustedMMR() {
        return this.adjustedMMR;
    }

    /**
     * This check calls GfbAdjustedMmr.equals, so a new object with the same content fires no event
     * and the old reference stays in the field. The other four setters behave the same way.
     */
    public void setAdjustedMMR(GfbAdjustedMmr adjustedMMR) {
        GfbAdjustedMmr oldAdjustedMMR = this.adjustedMMR;
        if (!ObjectUtils.equals(oldAdjustedMMR, adjustedMMR)) {
            this.adjustedMMR = adjustedMMR;
            firePropertyChange("adjustedMMR", oldAdjustedMMR, adjustedMMR);
        }
    }

    public GfbBasicInfo getBasicInformation() {
        return this.basicInformation;
    }

    public void setBasicInformation(GfbBasicInfo basicInformation) {
        GfbBasicInfo oldBasicInformation = this.basicInformation;
        if (!ObjectUtils.equals(oldBasicInformation, basicInformation)) {
            this.basicInformation = basicInformation;
            firePropertyChange("basicInformation", oldBasicInformation, basicInformation);
        }
    }

    public GfbVehicleHistory getVehicleHistory() {
        return this.vehicleHistory;
    }

    public void setVehicleHistory(GfbVehicleHistory vehicleHistory) {
        GfbVehicleHistory oldVehicleHistory = this.vehicleHistory;
        if (!ObjectUtils.equals(oldVehicleHistory, vehicleHistory)) {
            this.vehicleHistory = vehicleHistory;
            firePropertyChange("vehicleHistory", oldVehicleHistory, vehicleHistory);
        }
    }

    public GfbVehicleInfo getVehicleInformation() {
        return this.vehicleInformation;
    }

    public void setVehicleInformation(GfbVehicleInfo vehicleInformation) {
        GfbVehicleInfo oldVehicleInformation = this.vehicleInformation;
        if (!ObjectUtils.equals(oldVehicleInformation, vehicleInformation)) {
            this.vehicleInformation = vehicleInformation;
            firePropertyChange("vehicleInformation", oldVehicleInformation, vehicleInformation);
        }
    }

    public GfbAnsweredQuestionnaire getQuestionnaire() {
        return this.questionnaire;
    }

    public void setQuestionnaire(GfbAnsweredQuestionnaire questionnaire) {
        GfbAnsweredQuestionnaire oldQuestionnaire = this.questionnaire;
        if (!ObjectUtils.equals(oldQuestionnaire, questionnaire)) {
            this.questionnaire = questionnaire;
            firePropertyChange("questionnaire", oldQuestionnaire, questionnaire);
        }
    }

    /**
     * Uses instanceof and then compares the five parts with their own equals, in the same order
     * that hashCode folds them.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GfbRequestDC)) {
            return false;
        }

        GfbRequestDC tmp = (GfbRequestDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.adjustedMMR, tmp.adjustedMMR);
        builder.append(this.basicInformation, tmp.basicInformation);
        builder.append(this.vehicleHistory, tmp.vehicleHistory);
        builder.append(this.vehicleInformation, tmp.vehicleInformation);
        builder.append(this.questionnaire, tmp.questionnaire);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. Each part's own hashCode is folded in,
        // so changing a nested object after this request was put in a hash set also changes this
        // hash.
        int initialValue = 631;
        int multiplier = 17;
        HashCodeBuilder builder = new HashCodeBuilder(initialValue, multiplier);
        builder.append(this.adjustedMMR);
        builder.append(this.basicInformation);
        builder.append(this.vehicleHistory);
        builder.append(this.vehicleInformation);
        builder.append(this.questionnaire);
        return builder.toHashCode();
    }

    protected GfbRequestDC(Parcel in) {

        // readParcelable reads the class written by writeParcelable and builds it with this
        // class's loader. The cast must match the type that writeToParcel wrote at the same
        // position.
        setAdjustedMMR((GfbAdjustedMmr) in.readParcelable(getClass().getClassLoader()));

        setBasicInformation((GfbBasicInfo) in.readParcelable(getClass().getClassLoader()));

        setVehicleHistory((GfbVehicleHistory) in.readParcelable(getClass().getClassLoader()));

        setVehicleInformation((GfbVehicleInfo) in.readParcelable(getClass().getClassLoader()));

        setQuestionnaire((GfbAnsweredQuestionnaire) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // flags is passed on, so each nested part is written with the same flags. These five calls
        // must stay in the order the Parcel constructor reads them.
        dest.writeParcelable(getAdjustedMMR(), flags);

        dest.writeParcelable(getBasicInformation(), flags);

        dest.writeParcelable(getVehicleHistory(), flags);

        dest.writeParcelable(getVehicleInformation(), flags);

        dest.writeParcelable(getQuestionnaire(), flags);
    }
}
