/*
 * Holds the data for an inventory save request as an observable bean that Gson can turn into JSON
 * and Android can pass between components as a Parcelable. Each setter stores a value and fires a
 * property change only when the new value differs from the old one. writeToParcel and the Parcel
 * constructor move the eight fields in one fixed order, and equals and hashCode use the same eight
 * fields, so two requests that compare equal also hash alike.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;
import com.oblato.vadroid.model.competitivesets.GroupingField;
import com.oblato.vadroid.model.inventory.InventoryFeatureSelection;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.VehicleColumn;
import com.oblato.vadroid.model.priceguides.BookValues;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventorySaveRequestDC extends ObservableBean implements Parcelable {

  @SerializedName("Id")
  private String id;
  @SerializedName("I")
  private InventoryRecord inventoryRecord;
  @SerializedName("PC")
  private String priceChangeComment;
  @SerializedName("LF")
  private List<VehicleColumn> lockedFields;
  @SerializedName("C")
  private CompetitiveSetCriteria competitiveSetCriteria;
  @SerializedName("GF")
  private List<GroupingField> groupingFields;
  @SerializedName("B")
  private BookValues bookValues;
  @SerializedName("FS")
  private InventoryFeatureSelection featureSelection;

  @SuppressWarnings("unused")
  public InventorySaveRequestDC() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    String oldId = this.id;
    // ObjectUtils.equals treats two nulls as equal and null against non-null as different: with id
    // "A", setId("A") does nothing, while setId(null) stores null and fires "id" from "A" to null.
    if(!ObjectUtils.equals(oldId, id)) {
      this.id = id;
      firePropertyChange("id", oldId, id);
    }
  }

  public InventoryRecord getInventoryRecord() {
    return inventoryRecord;
  }

  public void setInventoryRecord(InventoryRecord inventoryRecord) {
    InventoryRecord oldInventoryRecord = this.inventoryRecord;
    if(!ObjectUtils.equals(oldInventoryRecord, inventoryRecord)) {
      this.inventoryRecord = inventoryRecord;
      firePropertyChange("inventoryRecord", oldInventoryRecord, inventoryRecord);
    }
  }

  public String getPriceChangeComment() {
    return priceChangeComment;
  }

  public void setPriceChangeComment(String priceChangeComment) {
    String oldPriceChangeComment = this.priceChangeComment;
    if(!ObjectUtils.equals(oldPriceChangeComment, priceChangeComment)) {
      this.priceChangeComment = priceChangeComment;
      firePropertyChange("priceChangeComment", oldPriceChangeComment, priceChangeComment);
    }
  }

  public List<VehicleColumn> getLockedFields() {
    return lockedFields;
  }

  public void setLockedFields(List<VehicleColumn> lockedFields) {
    List<VehicleColumn> oldLockedFields = this.lockedFields;
    // Lists compare by content through List.equals, so passing a new list with the same elements
    // keeps the old list reference and fires nothing, and later changes to the passed list are not
    // seen here.
    if(!ObjectUtils.equals(oldLockedFields, lockedFields)) {
      this.lockedFields = lockedFields;
      firePropertyChange("lockedFields", oldLockedFields, lockedFields);
    }
  }

  public CompetitiveSetCriteria getCompetitiveSetCriteria() {
    return competitiveSetCriteria;
  }

  public void setCompetitiveSetCriteria(CompetitiveSetCriteria competitiveSetCriteria) {
    CompetitiveSetCriteria oldCompetitiveSetCriteria = this.competitiveSetCriteria;
    if(!ObjectUtils.equals(oldCompetitiveSetCriteria, competitiveSetCriteria)) {
      this.competitiveSetCriteria = competitiveSetCriteria;
      firePropertyChange("competitiveSetCriteria", oldCompetitiveSetCriteria, competitiveSetCriteria);
    }
  }

  public List<GroupingField> getGroupingFields() {
    return groupingFields;
  }

  public void setGroupingFields(List<GroupingField> groupingFields) {
    List<GroupingField> oldGroupingFields = this.groupingFields;
    if(!ObjectUtils.equals(oldGroupingFields, groupingFields)) {
      this.groupingFields = groupingFields;
      firePropertyChange("groupingFields", oldGroupingFields, groupingFields);
    }
  }

  public BookValues getBookValues() {
    return bookValues;
  }

  public void setBookValues(BookValues bookValues) {
    BookValues oldBookValues = this.bookValues;
    if(!ObjectUtils.equals(oldBookValues, bookValues)) {
      this.bookValues = bookValues;
      firePropertyChange("bookValues", oldBookValues, bookValues);
    }
  }

  public InventoryFeatureSelection getFeatureSelection() {
    return featureSelection;
  }

  public void setFeatureSelection(InventoryFeatureSelection featureSelection) {
    InventoryFeatureSelection oldFeatureSelection = this.featureSelection;
    if(!ObjectUtils.equals(oldFeatureSelection, featureSelection)) {
      this.featureSelection = featureSelection;
      firePropertyChange("featureSelection", oldFeatureSelection, featureSelection);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The instanceof test also returns false for null, before any field is read.
    if (!(obj instanceof InventorySaveRequestDC)) {
      return false;
    }
    InventorySaveRequestDC rhs = (InventorySaveRequestDC) obj;
    // Each pair is compared with equals, and the match fails as soon as any pair differs; keep
    // this field list in step with hashCode.
    EqualsBuilder equalsBuilder = new EqualsBuilder();
    equalsBuilder.append(this.id, rhs.id);
    equalsBuilder.append(this.inventoryRecord, rhs.inventoryRecord);
    equalsBuilder.append(this.priceChangeComment, rhs.priceChangeComment);
    equalsBuilder.append(this.lockedFields, rhs.lockedFields);
    equalsBuilder.append(this.competitiveSetCriteria, rhs.competitiveSetCriteria);
    equalsBuilder.append(this.groupingFields, rhs.groupingFields);
    equalsBuilder.append(this.bookValues, rhs.bookValues);
    equalsBuilder.append(this.featureSelection, rhs.featureSelection);
    return equalsBuilder.isEquals();
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder requires an odd, nonzero initial value and multiplier, and 227 and 493 are
    // both odd; the appended fields mirror equals.
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(227, 493);
    hashCodeBuilder.append(this.id);
    hashCodeBuilder.append(this.inventoryRecord);
    hashCodeBuilder.append(this.priceChangeComment);
    hashCodeBuilder.append(this.lockedFields);
    hashCodeBuilder.append(this.competitiveSetCriteria);
    hashCodeBuilder.append(this.groupingFields);
    hashCodeBuilder.append(this.bookValues);
    hashCodeBuilder.append(this.featureSelection);
    return hashCodeBuilder.toHashCode();
  }

  @Override
  public int describeContents() {
    // Zero declares no special contents, such as file descriptors, in the flattened data.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The sequence of writes is the parcel format: the Parcel constructor must read the same types
    // in the same order, or each later field reads shifted data.
    out.writeString(getId());
    // writeParcelable records the nested object's class name, so readParcelable can rebuild it
    // with a class loader; a null value is written and read back as null.
    out.writeParcelable(getInventoryRecord(), flags);
    out.writeString(getPriceChangeComment());
    // The enum list and the grouping list go through ParcelableHelper, and the constructor reads
    // them with the matching read methods and element classes.
    ParcelableHelper.writeEnumList(out, getLockedFields());
    out.writeParcelable(getCompetitiveSetCriteria(), flags);
    ParcelableHelper.writeList(out, getGroupingFields());
    out.writeParcelable(getBookValues(), flags);
    out.writeParcelable(getFeatureSelection(), flags);
  }

  /**
   * Fields are restored through the setters, so each non-null value read fires a property change
   * on the new object, while a null value matches the field's initial null and fires nothing.
   */
  protected InventorySaveRequestDC(Parcel in) {
    setId(in.readString());
    // This class's class loader resolves the nested Parcelable classes named in the parcel.
    setInventoryRecord((InventoryRecord) in.readParcelable(getClass().getClassLoader()));
    setPriceChangeComment(in.readString());
    setLockedFields(ParcelableHelper.readEnumList(getClass().getClassLoader(), in, VehicleColumn.class));
    setCompetitiveSetCriteria((CompetitiveSetCriteria) in.readParcelable(getClass().getClassLoader()));
    setGroupingFields(ParcelableHelper.readList(getClass().getClassLoader(), in, GroupingField.class));
    setBookValues((BookValues) in.readParcelable(getClass().getClassLoader()));
    setFeatureSelection((InventoryFeatureSelection) in.readParcelable(getClass().getClassLoader()));
  }

  /**
   * Android finds this static CREATOR field by name when unparcelling, and createFromParcel hands
   * the parcel to the protected constructor.
   */
  public static final Parcelable.Creator<InventorySaveRequestDC> CREATOR =
      new Parcelable.Creator<InventorySaveRequestDC>() {
        @Override
        public InventorySaveRequestDC createFromParcel(Parcel in) {
          return new InventorySaveRequestDC(in);
        }

        @Override
        public InventorySaveRequestDC[] newArray(int size) {
          // The array comes back filled with nulls, sized as requested.
          return new InventorySaveRequestDC[size];
        }
      };
}
