/*
 * Models a named set of pricing target rules, tagged with a type, an entity id and its own id,
 * loaded from JSON and passed through Parcels. The setters call firePropertyChange only when the
 * new value differs by equals. equals and hashCode use all five fields. writeToParcel and the
 * Parcel constructor must keep the same field order: type, entityId, id, name, rules.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.PricingTargetRule;
import com.oblato.vadroid.model.inventory.PricingTargetType;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PricingTargetRuleSetDC extends ObservableBean
implements Parcelable {

    @SerializedName("Type") private PricingTargetType type;
    @SerializedName("EntityId") private String entityId;
    @SerializedName("Id") private String id;
    @SerializedName("Name") private String name;
    /**
     * The elements are the model-package PricingTargetRule type, not PricingTargetRuleDC, and the
     * list is kept by reference as passed in.
     */
    @SerializedName("Rules") private List<PricingTargetRule> rules;

    public PricingTargetRuleSetDC() {
        super();
    }

    public PricingTargetType getType() {
        return type;
    }

    public void setType(PricingTargetType type) {
        PricingTargetType oldValue = this.type;
        if (!ObjectUtils.equals(oldValue, type)) {
            this.type = type;
            firePropertyChange("type", oldValue, type);
        }
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        String oldValue = this.entityId;
        if (!ObjectUtils.equals(oldValue, entityId)) {
            this.entityId = entityId;
            firePropertyChange("entityId", oldValue, entityId);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        String oldValue = this.id;
        if (!ObjectUtils.equals(oldValue, id)) {
            this.id = id;
            firePropertyChange("id", oldValue, id);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        if (!ObjectUtils.equals(oldValue, name)) {
            this.name = name;
            firePropertyChange("name", oldValue, name);
        }
    }

    public List<PricingTargetRule> getRules() {
        return rules;
    }

    /**
     * Because List.equals compares elements in order, a new list with equal rules in the same
     * order fires nothing, while reordering the same rules fires a change.
     */
    public void setRules(List<PricingTargetRule> rules) {
        List<PricingTargetRule> oldValue = this.rules;
        if (!ObjectUtils.equals(oldValue, rules)) {
            this.rules = rules;
            firePropertyChange("rules", oldValue, rules);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PricingTargetRuleSetDC)) {
            return false;
        }
        PricingTargetRuleSetDC rhs = ((PricingTargetRuleSetDC) o);
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(type, rhs.type);
        eb.append(entityId, rhs.entityId);
        eb.append(id, rhs.id);
        eb.append(name, rhs.name);
        eb.append(rules, rhs.rules);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // The seeds differ from those of the other classes here but are also odd, as
        // HashCodeBuilder requires.
        HashCodeBuilder hcb = new HashCodeBuilder(1727, 1471);
        hcb.append(type);
        hcb.append(entityId);
        hcb.append(id);
        hcb.append(name);
        hcb.append(rules);
        return hcb.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order must mirror writeToParcel. readString returns null for a string written as
     * null, so missing ids and names keep their null state.
     */
    protected PricingTargetRuleSetDC(Parcel in) {
        setType(ParcelableHelper.readEnum(in, PricingTargetType.class));
        setEntityId(in.readString());
        setId(in.readString());
        setName(in.readString());
        // The class loader and the element class are passed so the helper can rebuild each rule;
        // this call must stay paired with ParcelableHelper.writeList.
        setRules(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingTargetRule.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeEnum must stay first, matching readEnum as the first read in the Parcel
        // constructor.
        ParcelableHelper.writeEnum(dest, this.getType());
        dest.writeString(this.getEntityId());
        dest.writeString(this.getId());
        dest.writeString(this.getName());
        ParcelableHelper.writeList(dest, this.getRules());
    }

}
