/*
 * Describes one exit strategy on an appraisal: an id, three boxed profit figures, a strategy type
 * and a list of costs. It is a Gson-mapped bean whose setters store a value and call
 * firePropertyChange only when the value differs from the current one. writeToParcel and the
 * protected Parcel constructor carry all six fields through an Android Parcel. They must agree on
 * both order and method: the string uses readString and writeString, the doubles use readValue and
 * writeValue, and the enum and the list go through ParcelableHelper. Equals and hashCode use all
 * six fields, including the full cost list.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalCost;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalExitStrategyDC extends ObservableBean implements Parcelable {

    @SerializedName("Id")
    private String id;

    /**
     * A boxed Double, so a value that is absent from the JSON stays null and can be told apart
     * from 0.
     */
    @SerializedName("ProfitObjective")
    private Double profitObjective;

    /**
     * Kept as a separate field from profitObjective, so the two can hold different values and each
     * fires its own change event.
     */
    @SerializedName("DefaultProfitObjective")
    private Double defaultProfitObjective;

    @SerializedName("ProfitThreshold")
    private Double profitThreshold;

    @SerializedName("ExitStrategyType")
    private ExitStrategyType exitStrategyType;

    /**
     * The getter returns this reference itself, so edits made to the list elsewhere bypass the
     * setter and fire nothing.
     */
    @SerializedName("Costs")
    private List<AppraisalCost> costs;

    public AppraisalExitStrategyDC() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        String oldId = this.id;
        if (!ObjectUtils.equals(oldId, id)) {
            this.id = id;
            firePropertyChange("id", oldId, id);
        }
    }

    public Double getProfitObjective() {
        return profitObjective;
    }

    public void setProfitObjective(Double profitObjective) {
        Double oldProfitObjective = this.profitObjective;
        // ObjectUtils.equals falls back to Double.equals, so 0.15 replacing 0.15 is ignored, while
        // null replacing 0.15 fires with the old value 0.15.
        if (!ObjectUtils.equals(oldProfitObjective, profitObjective)) {
            this.profitObjective = profitObjective;
            firePropertyChange("profitObjective", oldProfitObjective, profitObjective);
        }
    }

    public Double getDefaultProfitObjective() {
        return defaultProfitObjective;
    }

    public void setDefaultProfitObjective(Double defaultProfitObjective) {
        Double oldDefaultProfitObjective = this.defaultProfitObjective;
        if (!ObjectUtils.equals(oldDefaultProfitObjective, defaultProfitObjective)) {
            this.defaultProfitObjective = defaultProfitObjective;
            firePropertyChange("defaultProfitObjective", oldDefaultProfitObjective, defaultProfitObjective);
        }
    }

    public Double getProfitThreshold() {
        return profitThreshold;
    }

    public void setProfitThreshold(Double profitThreshold) {
        Double oldProfitThreshold = this.profitThreshold;
        if (!ObjectUtils.equals(oldProfitThreshold, profitThreshold)) {
            this.profitThreshold = profitThreshold;
            firePropertyChange("profitThreshold", oldProfitThreshold, profitThreshold);
        }
    }

    public ExitStrategyType getExitStrategyType() {
        return exitStrategyType;
    }

    public void setExitStrategyType(ExitStrategyType exitStrategyType) {
        ExitStrategyType oldExitStrategyType = this.exitStrategyType;
        if (!ObjectUtils.equals(oldExitStrategyType, exitStrategyType)) {
            this.exitStrategyType = exitStrategyType;
            firePropertyChange("exitStrategyType", oldExitStrategyType, exitStrategyType);
        }
    }

    public List<AppraisalCost> getCosts() {
        return costs;
    }

    public void setCosts(List<AppraisalCost> costs) {
        List<AppraisalCost> oldCosts = this.costs;
        // A call that passes in the same list instance is seen as equal and skipped, even if its
        // contents were changed in place.
        if (!ObjectUtils.equals(oldCosts, costs)) {
            this.costs = costs;
            firePropertyChange("costs", oldCosts, costs);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppraisalExitStrategyDC)) return false;

        AppraisalExitStrategyDC rhs = (AppraisalExitStrategyDC) o;
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(id, rhs.id);
        builder.append(profitObjective, rhs.profitObjective);
        builder.append(defaultProfitObjective, rhs.defaultProfitObjective);
        builder.append(profitThreshold, rhs.profitThreshold);
        builder.append(exitStrategyType, rhs.exitStrategyType);
        // The cost lists compare with List.equals, element by element in order, which relies on
        // each AppraisalCost element's own equals.
        builder.append(costs, rhs.costs);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Seeds 1395 and 1999 are odd, as the builder requires. Each append multiplies the running
        // total by 1999 and then adds the field's hash, or adds nothing when the field is null.
        HashCodeBuilder builder = new HashCodeBuilder(1395, 1999);

        builder.append(id);
        builder.append(profitObjective);
        builder.append(defaultProfitObjective);
        builder.append(profitThreshold);
        builder.append(exitStrategyType);
        builder.append(costs);

        return builder.toHashCode();
    }

    protected AppraisalExitStrategyDC(Parcel in) {
        setId(in.readString());
        // The three doubles are read in the order objective, default, threshold, the same order
        // writeToParcel uses. Swapping two of the lines would swap their values without any error.
        setProfitObjective((Double) in.readValue(getClass().getClassLoader()));
        setDefaultProfitObjective((Double) in.readValue(getClass().getClassLoader()));
        setProfitThreshold((Double) in.readValue(getClass().getClassLoader()));
        // The enum and the cost list must go through ParcelableHelper, because writeToParcel wrote
        // them with the matching helper calls.
        setExitStrategyType(ParcelableHelper.readEnum(in, ExitStrategyType.class));

        // The class loader and AppraisalCost.class let the helper rebuild each list element.
        setCosts(ParcelableHelper.readList(getClass().getClassLoader(),
                in, AppraisalCost.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, the three doubles, the type, then the costs, and it must match
        // the reads in the Parcel constructor.
        dest.writeString(getId());
        dest.writeValue(getProfitObjective());
        dest.writeValue(getDefaultProfitObjective());
        dest.writeValue(getProfitThreshold());
        ParcelableHelper.writeEnum(dest, getExitStrategyType());
        ParcelableHelper.writeList(dest, getCosts());
    }

}
