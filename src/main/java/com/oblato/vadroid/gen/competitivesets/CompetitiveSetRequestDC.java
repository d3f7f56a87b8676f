/*
 * Gathers the input for a competitive-set request into a Gson-mapped bean whose setters fire
 * property changes and which can be parcelled: an inventory record, criteria, grouping fields, a
 * list price and a feature selection. Each setter compares old and new null-safely and notifies
 * only on a difference. The parcel constructor rebuilds the object through those setters, so the
 * same rule applies on the read path. writeToParcel emits three nested Parcelables, one
 * helper-written list and one typed value, and the constructor must read them back in that order
 * with the matching readers.
 */
package com.oblato.vadroid.gen.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;
import com.oblato.vadroid.model.competitivesets.GroupingField;
import com.oblato.vadroid.model.inventory.InventoryFeatureSelection;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompetitiveSetRequestDC extends ObservableBean implements Parcelable {


  @SerializedName("InventoryRecord")
  private InventoryRecord inventoryRecord;

  @SerializedName("Criteria")
  private CompetitiveSetCriteria criteria;

  @SerializedName("GroupingFields")
  private List<GroupingField> groupingFields;

  /**
   * Nullable Double, so a missing price stays distinct from 0.0 through Gson and through the
   * writeValue and readValue pair.
   */
  @SerializedName("ListPrice")
  private Double listPrice;

  @SerializedName("FeatureSelection")
  private InventoryFeatureSelection featureSelection;

  public CompetitiveSetRequestDC() {
  }

  public InventoryRecord getInventoryRecord() {
    return inventoryRecord;
  }

  public void setInventoryRecord(InventoryRecord inventoryRecord) {
    Object oldValue = this.inventoryRecord;
    // Setting the same instance again compares the object with itself. A record mutated in place
    // and set again fires nothing.
    if(!ObjectUtils.equals(oldValue, inventoryRecord)) {
      this.inventoryRecord = inventoryRecord;
      firePropertyChange("inventoryRecord", oldValue, this.inventoryRecord);
    }
  }

  public CompetitiveSetCriteria getCriteria() {
    return criteria;
  }

  public void setCriteria(CompetitiveSetCriteria criteria) {
    Object oldValue = this.criteria;
    if(!ObjectUtils.equals(oldValue, criteria)) {
      this.criteria = criteria;
      firePropertyChange("criteria", oldValue, this.criteria);
    }
  }

  public List<GroupingField> getGroupingFields() {
    return groupingFields;
  }

  public void setGroupingFields(List<GroupingField> groupingFields) {
    Object oldValue = this.groupingFields;
    if(!ObjectUtils.equals(oldValue, groupingFields)) {
      this.groupingFields = groupingFields;
      firePropertyChange("groupingFields", oldValue, this.groupingFields);
    }
  }

  public Double getListPrice() {
    return listPrice;
  }

  public void setListPrice(Double listPrice) {
    Object oldValue = this.listPrice;
    if(!ObjectUtils.equals(oldValue, listPrice)) {
      this.listPrice = listPrice;
      firePropertyChange("listPrice", oldValue, this.listPrice);
    }
  }

  public InventoryFeatureSelection getFeatureSelection() {
    return featureSelection;
  }

  public void setFeatureSelection(InventoryFeatureSelection featureSelection) {
    Object oldValue = this.featureSelection;
    if(!ObjectUtils.equals(oldValue, featureSelection)) {
      this.featureSelection = featureSelection;
      firePropertyChange("featureSelection", oldValue, this.featureSelection);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(!(obj instanceof CompetitiveSetRequestDC)) {
      return false;
    }
    CompetitiveSetRequestDC other = (CompetitiveSetRequestDC)obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.inventoryRecord, other.inventoryRecord);
    builder.append(this.criteria, other.criteria);
    builder.append(this.groupingFields, other.groupingFields);
    // Double.equals applies here: list prices of 0.0 and -0.0 are unequal, and two NaN prices are
    // equal.
    builder.append(this.listPrice, other.listPrice);
    builder.append(this.featureSelection, other.featureSelection);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // Each append multiplies the total by 471 and adds that field's hash. With every field null
    // only the multiplications run, so the result depends only on the seed 867 and the number of
    // fields.
    HashCodeBuilder builder = new HashCodeBuilder(867, 471);
    builder.append(this.inventoryRecord);
    builder.append(this.criteria);
    builder.append(this.groupingFields);
    builder.append(this.listPrice);
    builder.append(this.featureSelection);
    return builder.toHashCode();
  }

  protected CompetitiveSetRequestDC(Parcel in) {
    // Each readParcelable or readValue gets this class's loader to find the concrete class that
    // was written. A null written for any nested object comes back as null.
    setInventoryRecord((InventoryRecord)in.readParcelable(this.getClass().getClassLoader()));
    setCriteria((CompetitiveSetCriteria)in.readParcelable(this.getClass().getClassLoader()));
    setGroupingFields(ParcelableHelper.readList(this.getClass().getClassLoader(), in, GroupingField.class));
    setListPrice((Double)in.readValue(this.getClass().getClassLoader()));
    setFeatureSelection((InventoryFeatureSelection)in.readParcelable(this.getClass().getClassLoader()));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Nested objects receive the same flags this object was written with.
    dest.writeParcelable(getInventoryRecord(), flags);
    dest.writeParcelable(getCriteria(), flags);
    ParcelableHelper.writeList(dest, getGroupingFields());
    // writeValue writes a type tag before the number, so readValue in the constructor returns a
    // Double or null rather than a raw double.
    dest.writeValue(getListPrice());
    dest.writeParcelable(getFeatureSelection(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
