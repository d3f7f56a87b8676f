/*
 * Holds one pricing option as Gson maps it from the JSON keys named in @SerializedName, and
 * carries it between Android components as a Parcelable. Each setter stores its value and calls
 * the inherited firePropertyChange only when the new value differs from the old one by
 * ObjectUtils.equals, so a listener sees only real changes. equals and hashCode cover the same
 * eighteen fields, so equal objects hash alike. writeToParcel and the Parcel constructor form a
 * pair: the constructor must read the values in exactly the order they were written, and it goes
 * through the setters.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.PricingValue;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Pricing option data contract.
 */
public class PricingOptionDC extends ObservableBean implements Parcelable {

  /** Option Id. */
  @SerializedName("Id")
  private String id;

  /** Translated description. */
  @SerializedName("TranslatedDescription")
  private String translatedDescription;

  /** Calculation description. */
  @SerializedName("CalculationDescription")
  private String calculationDescription;

  /** Pricing values. */
  @SerializedName("Pricing")
  private List<PricingValue> pricing;

  /** Selected. */
  @SerializedName("Selected")
  private boolean selected;

  /**
   * Gson reads and writes this field under the key "Inverse". Like every field here, it takes part
   * in equals, hashCode and the parcel layout, so a new field must be added to all three, as well
   * as to a getter and setter.
   */
  @SerializedName("Inverse")
  private boolean inverse;

  /** Selected by proxy. */
  @SerializedName("SelectedByProxy")
  private boolean selectedByProxy;

  /** Default value. */
  @SerializedName("IsDefaultValue")
  private boolean isDefaultValue;

  /** Field Id. */
  @SerializedName("FieldId")
  private String fieldId;

  /** Option requirements. */
  @SerializedName("Requires")
  private Set<String> requires;

  /**
   * Held as a Set, so duplicate ids in the JSON array collapse to one entry. Two sets compare
   * equal when they have the same members, in any order.
   */
  @SerializedName("RequireOneOf")
  private Set<String> requireOneOf;

  /** Included options. */
  @SerializedName("PackageIncludes")
  private Set<String> packageIncludes;

  /** Included options. */
  @SerializedName("Includes")
  private Set<String> includes;

  /** Excluded options. */
  @SerializedName("Excludes")
  private Set<String> excludes;

  /** Read-only. */
  @SerializedName("ReadOnly")
  private boolean readOnly;

  /** Tooltip. */
  @SerializedName("Tooltip")
  private String tooltip;

  /** Count. */
  @SerializedName("Count")
  private Integer count;

  /** Ignored. */
  @SerializedName("IsIgnored")
  private boolean isIgnored;

  /**
   * Empty constructor.
   */
  public PricingOptionDC() {
  }

  /**
   * Gets the option id.
   *
   * @return id
   */
  public String getId() {
    return this.id;
  }

  /**
   * @param id
   *          the id to set
   */
  public void setId(String id) {
    String oldValue = this.id;
    // ObjectUtils.equals treats two nulls as equal and null versus non-null as different. Setting
    // the current value again, even null over null, changes nothing and fires nothing. The field
    // is assigned before the event, so a listener that reads the bean sees the new value.
    if (ObjectUtils.equals(oldValue, id) == false) {
      this.id = id;
      firePropertyChange("id", oldValue, id);
    }
  }

  /**
   * @return the translatedDescription
   */
  public String getTranslatedDescription() {
    return this.translatedDescription;
  }

  /**
   * @param translatedDescription
   *          the translatedDescription to set
   */
  public void setTranslatedDescription(String translatedDescription) {
    String oldValue = this.translatedDescription;
    if (ObjectUtils.equals(oldValue, translatedDescription) == false) {
      this.translatedDescription = translatedDescription;
      firePropertyChange("translatedDescription", oldValue, translatedDescription);
    }
  }

  /**
   * @return the calculationDescription
   */
  public String getCalculationDescription() {
    return this.calculationDescription;
  }

  /**
   * @param calculationDescription
   *          the calculationDescription to set
   */
  public void setCalculationDescription(String calculationDescription) {
    String oldValue = this.calculationDescription;
    if (ObjectUtils.equals(oldValue, calculationDescription) == false) {
      this.calculationDescription = calculationDescription;
      firePropertyChange("calculationDescription", oldValue, calculationDescription);
    }
  }

  /**
   * @return the pricing
   */
  public List<PricingValue> getPricing() {
    return this.pricing;
  }

  /**
   * @param pricing
   *          the pricing to set
   */
  public void setPricing(List<PricingValue> pricing) {
    List<PricingValue> oldValue = this.pricing;
    // List.equals is used here. Passing a different list with the same elements in the same order
    // keeps the old list reference and fires nothing, so later edits to the list passed in do not
    // reach this bean.
    if (ObjectUtils.equals(oldValue, pricing) == false) {
      this.pricing = pricing;
      firePropertyChange("pricing", oldValue, pricing);
    }
  }

  /**
   * @return the selected
   */
  public boolean getSelected() {
    return this.selected;
  }

  /**
   * @param selected
   *          the selected to set
   */
  public void setSelected(boolean selected) {
    boolean oldValue = this.selected;
    // The primitive is boxed for ObjectUtils.equals, and a boolean is never null, so this is a
    // plain value check. For example, true over true fires nothing, and true over false fires once
    // with old false and new true.
    if (ObjectUtils.equals(oldValue, selected) == false) {
      this.selected = selected;
      firePropertyChange("selected", oldValue, selected);
    }
  }

  /**
   * @return the inverse
   */
  public boolean getInverse() {
    return this.inverse;
  }

  /**
   * @param inverse
   *          the inverse to set
   */
  public void setInverse(boolean inverse) {
    boolean oldValue = this.inverse;
    if (ObjectUtils.equals(oldValue, inverse) == false) {
      this.inverse = inverse;
      firePropertyChange("inverse", oldValue, inverse);
    }
  }

  /**
   * @return the selectedByProxy
   */
  public boolean getSelectedByProxy() {
    return this.selectedByProxy;
  }

  /**
   * @param selectedByProxy
   *          the selectedByProxy to set
   */
  public void setSelectedByProxy(boolean selectedByProxy) {
    boolean oldValue = this.selectedByProxy;
    if (ObjectUtils.equals(oldValue, selectedByProxy) == false) {
      this.selectedByProxy = selectedByProxy;
      firePropertyChange("selectedByProxy", oldValue, selectedByProxy);
    }
  }

  /**
   * @return the isDefaultValue
   */
  public boolean getIsDefaultValue() {
    return this.isDefaultValue;
  }

  /**
   * @param isDefaultValue
   *          the isDefaultValue to set
   */
  public void setIsDefaultValue(boolean isDefaultValue) {
    boolean oldValue = this.isDefaultValue;
    if (ObjectUtils.equals(oldValue, isDefaultValue) == false) {
      this.isDefaultValue = isDefaultValue;
      firePropertyChange("isDefaultValue", oldValue, isDefaultValue);
    }
  }

  /**
   * @return the fieldId
   */
  public String getFieldId() {
    return this.fieldId;
  }

  /**
   * @param fieldId
   *          the fieldId to set
   */
  public void setFieldId(String fieldId) {
    String oldValue = this.fieldId;
    if (ObjectUtils.equals(oldValue, fieldId) == false) {
      this.fieldId = fieldId;
      firePropertyChange("fieldId", oldValue, fieldId);
    }
  }

  /**
   * @return the requires
   */
  public Set<String> getRequires() {
    return this.requires;
  }

  /**
   * @param requires
   *          the requires to set
   */
  public void setRequires(Set<String> requires) {
    Set<String> oldValue = this.requires;
    // Set equality ignores order, so a new set with the same members keeps the stored reference
    // and fires no event.
    if (ObjectUtils.equals(oldValue, requires) == false) {
      this.requires = requires;
      firePropertyChange("requires", oldValue, requires);
    }
  }

  /**
   * @return the requireOneOf
   */
  public Set<String> getRequireOneOf() {
    return this.requireOneOf;
  }

  /**
   * @param requireOneOf
   *          the requireOneOf to set
   */
  public void setRequireOneOf(Set<String> requireOneOf) {
    Set<String> oldValue = this.requireOneOf;
    if (ObjectUtils.equals(oldValue, requireOneOf) == false) {
      this.requireOneOf = requireOneOf;
      firePropertyChange("requireOneOf", oldValue, requireOneOf);
    }
  }

  /**
   * @return the packageIncludes
   */
  public Set<String> getPackageIncludes() {
    return this.packageIncludes;
  }

  /**
   * @param packageIncludes
   *          the packageIncludes to set
   */
  public void setPackageIncludes(Set<String> packageIncludes) {
    Set<String> oldValue = this.packageIncludes;
    if (ObjectUtils.equals(oldValue, packageIncludes) == false) {
      this.packageIncludes = packageIncludes;
      firePropertyChange("packageIncludes", oldValue, packageIncludes);
    }
  }

  /**
   * @return the includes
   */
  public Set<String> getIncludes() {
    return this.includes;
  }

  /**
   * @param includes
   *          the includes to set
   */
  public void setIncludes(Set<String> includes) {
    Set<String> oldValue = this.includes;
    if (ObjectUtils.equals(oldValue, includes) == false) {
      this.includes = includes;
      firePropertyChange("includes", oldValue, includes);
    }
  }

  /**
   * @return the excludes
   */
  public Set<String> getExcludes() {
    return this.excludes;
  }

  /**
   * @param excludes
   *          the excludes to set
   */
  public void setExcludes(Set<String> excludes) {
    Set<String> oldValue = this.excludes;
    if (ObjectUtils.equals(oldValue, excludes) == false) {
      this.excludes = excludes;
      firePropertyChange("excludes", oldValue, excludes);
    }
  }

  /**
   * @return the readOnly
   */
  public boolean getReadOnly() {
    return this.readOnly;
  }

  /**
   * @param readOnly
   *          the readOnly to set
   */
  public void setReadOnly(boolean readOnly) {
    boolean oldValue = this.readOnly;
    if (ObjectUtils.equals(oldValue, readOnly) == false) {
      this.readOnly = readOnly;
      firePropertyChange("readOnly", oldValue, readOnly);
    }
  }

  /**
   * @return the tooltip
   */
  public String getTooltip() {
    return this.tooltip;
  }

  /**
   * @param tooltip
   *          the tooltip to set
   */
  public void setTooltip(String tooltip) {
    String oldValue = this.tooltip;
    if (ObjectUtils.equals(oldValue, tooltip) == false) {
      this.tooltip = tooltip;
      firePropertyChange("tooltip", oldValue, tooltip);
    }
  }

  /**
   * @return the count
   */
  public Integer getCount() {
    return this.count;
  }

  /**
   * @param count
   *          Integer to set
   */
  public void setCount(Integer count) {
    Integer oldValue = this.count;
    // count is an Integer, so it can hold null. Null over null fires nothing, but null over 0
    // fires, because ObjectUtils.equals(null, 0) is false.
    if (ObjectUtils.equals(oldValue, count) == false) {
      this.count = count;
      firePropertyChange("count", oldValue, count);
    }
  }

  /**
   * @return the isIgnored
   */
  public boolean getIsIgnored() {
    return this.isIgnored;
  }

  /**
   * @param isIgnored
   *          boolean to set
   */
  public void setIsIgnored(boolean isIgnored) {
    boolean oldValue = this.isIgnored;
    if (ObjectUtils.equals(oldValue, isIgnored) == false) {
      this.isIgnored = isIgnored;
      firePropertyChange("isIgnored", oldValue, isIgnored);
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object obj) {

    // The same reference returns true before any field is compared.
    if (this == obj) {
      return true;
    }

    // instanceof is false for null, so equals(null) returns false. It also accepts subclasses,
    // which are then compared only on these fields.
    if (obj instanceof PricingOptionDC == false) {
      return false;
    }

    PricingOptionDC castObj = (PricingOptionDC) obj;

    // EqualsBuilder skips the remaining pairs once one pair differs. The list compares element by
    // element in order, while the sets compare by members only. Nothing inherited from
    // ObservableBean is compared.
    EqualsBuilder builder = new EqualsBuilder();

    builder.append(this.id, castObj.id);
    builder.append(this.translatedDescription, castObj.translatedDescription);
    builder.append(this.calculationDescription, castObj.calculationDescription);
    builder.append(this.pricing, castObj.pricing);
    builder.append(this.selected, castObj.selected);
    builder.append(this.inverse, castObj.inverse);
    builder.append(this.selectedByProxy, castObj.selectedByProxy);
    builder.append(this.isDefaultValue, castObj.isDefaultValue);
    builder.append(this.fieldId, castObj.fieldId);
    builder.append(this.requires, castObj.requires);
    builder.append(this.requireOneOf, castObj.requireOneOf);
    builder.append(this.packageIncludes, castObj.packageIncludes);
    builder.append(this.includes, castObj.includes);
    builder.append(this.excludes, castObj.excludes);
    builder.append(this.readOnly, castObj.readOnly);
    builder.append(this.tooltip, castObj.tooltip);
    builder.append(this.count, castObj.count);
    builder.append(this.isIgnored, castObj.isIgnored);

    return builder.isEquals();
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {

    // HashCodeBuilder requires both seeds to be odd, and 471 and 1275 are. The fields appended
    // below match those in equals, which keeps equal objects at equal hash codes. Every field has
    // a setter, so changing one while the object is a key in a HashMap or HashSet changes its hash
    // code.
    HashCodeBuilder builder = new HashCodeBuilder(471, 1275);

    builder.append(this.id);
    builder.append(this.translatedDescription);
    builder.append(this.calculationDescription);
    builder.append(this.pricing);
    builder.append(this.selected);
    builder.append(this.inverse);
    builder.append(this.selectedByProxy);
    builder.append(this.isDefaultValue);
    builder.append(this.fieldId);
    builder.append(this.requires);
    builder.append(this.requireOneOf);
    builder.append(this.packageIncludes);
    builder.append(this.includes);
    builder.append(this.excludes);
    builder.append(this.readOnly);
    builder.append(this.tooltip);
    builder.append(this.count);
    builder.append(this.isIgnored);

    return builder.toHashCode();
  }

  /**
   * Rebuilds the object from a Parcel in the exact order writeToParcel writes it. Any reordering,
   * insertion or removal on one side must be mirrored on the other, or every later read lands on
   * the wrong value.
   */
  @SuppressWarnings("unchecked")
  protected PricingOptionDC(Parcel in) {
    // Every value passes through its setter, so each restored value that differs from the field's
    // Java default also fires firePropertyChange during construction.
    setId(in.readString());
    setTranslatedDescription(in.readString());
    setCalculationDescription(in.readString());
    // This class's class loader is passed to the helper along with the element type of each
    // collection, for PricingValue here and String for the sets below.
    setPricing(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingValue.class));
    setSelected(ParcelableHelper.readBoolean(in));
    setInverse(ParcelableHelper.readBoolean(in));
    setSelectedByProxy(ParcelableHelper.readBoolean(in));
    setIsDefaultValue(ParcelableHelper.readBoolean(in));
    setFieldId(in.readString());
    setRequires(ParcelableHelper.readSet(getClass().getClassLoader(), in, String.class));
    setRequireOneOf(ParcelableHelper.readSet(getClass().getClassLoader(), in, String.class));
    setPackageIncludes(ParcelableHelper.readSet(getClass().getClassLoader(), in, String.class));
    setIncludes(ParcelableHelper.readSet(getClass().getClassLoader(), in, String.class));
    setExcludes(ParcelableHelper.readSet(getClass().getClassLoader(), in, String.class));
    setReadOnly(ParcelableHelper.readBoolean(in));
    setTooltip(in.readString());
    // readValue returns whatever writeValue stored, including null, and the cast relies on an
    // Integer or null having been written at this position.
    setCount((Integer) in.readValue(getClass().getClassLoader()));
    setIsIgnored(ParcelableHelper.readBoolean(in));
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getId());
    dest.writeString(getTranslatedDescription());
    dest.writeString(getCalculationDescription());
    ParcelableHelper.writeList(dest, getPricing());
    ParcelableHelper.writeBoolean(dest, getSelected());
    ParcelableHelper.writeBoolean(dest, getInverse());
    ParcelableHelper.writeBoolean(dest, getSelectedByProxy());
    ParcelableHelper.writeBoolean(dest, getIsDefaultValue());
    dest.writeString(getFieldId());
    ParcelableHelper.writeSet(dest, getRequires());
    ParcelableHelper.writeSet(dest, getRequireOneOf());
    ParcelableHelper.writeSet(dest, getPackageIncludes());
    ParcelableHelper.writeSet(dest, getIncludes());
    ParcelableHelper.writeSet(dest, getExcludes());
    ParcelableHelper.writeBoolean(dest, getReadOnly());
    dest.writeString(getTooltip());
    // writeValue is used rather than writeInt so that a null count survives the round trip.
    dest.writeValue(getCount());
    ParcelableHelper.writeBoolean(dest, getIsIgnored());
  }

}
