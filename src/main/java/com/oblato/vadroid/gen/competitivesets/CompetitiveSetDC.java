/*
 * Bundles the result of a competitive-set query into a Gson-mapped bean that notifies on change
 * and can be parcelled: criteria, data, grouping fields and selectable years. Setters store a
 * value and fire a property change only when the null-safe comparison sees a difference, and the
 * parcel constructor reuses them. Criteria and data travel through writeParcelable, so those model
 * types implement Parcelable, while the two lists go through ParcelableHelper. The constructor's
 * four reads must follow writeToParcel's four writes in the same order.
 */
package com.oblato.vadroid.gen.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;
import com.oblato.vadroid.model.competitivesets.GroupingField;
import com.oblato.vadroid.model.priceguides.CompetitiveSetData;
import com.oblato.vadroid.model.priceguides.SelectableYear;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompetitiveSetDC extends ObservableBean implements Parcelable {


  @SerializedName("Criteria")
  private CompetitiveSetCriteria criteria;

  @SerializedName("Data")
  private CompetitiveSetData data;

  @SerializedName("GroupingFields")
  private List<GroupingField> groupingFields;

  @SerializedName("SelectableYears")
  private List<SelectableYear> selectableYears;

  public CompetitiveSetDC() {
  }

  public CompetitiveSetCriteria getCriteria() {
    return criteria;
  }

  public void setCriteria(CompetitiveSetCriteria criteria) {
    Object oldValue = this.criteria;
    // Passing back the same instance after mutating it compares the object with itself, so no
    // event fires.
    if(!ObjectUtils.equals(oldValue, criteria)) {
      this.criteria = criteria;
      firePropertyChange("criteria", oldValue, this.criteria);
    }
  }

  public CompetitiveSetData getData() {
    return data;
  }

  public void setData(CompetitiveSetData data) {
    Object oldValue = this.data;
    if(!ObjectUtils.equals(oldValue, data)) {
      this.data = data;
      firePropertyChange("data", oldValue, this.data);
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

  public List<SelectableYear> getSelectableYears() {
    return selectableYears;
  }

  public void setSelectableYears(List<SelectableYear> selectableYears) {
    Object oldValue = this.selectableYears;
    if(!ObjectUtils.equals(oldValue, selectableYears)) {
      this.selectableYears = selectableYears;
      firePropertyChange("selectableYears", oldValue, this.selectableYears);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(!(obj instanceof CompetitiveSetDC)) {
      return false;
    }
    CompetitiveSetDC other = (CompetitiveSetDC)obj;
    EqualsBuilder builder = new EqualsBuilder();
    // Nested objects and lists are compared through their own equals. Lists compare element by
    // element, in order.
    builder.append(this.criteria, other.criteria);
    builder.append(this.data, other.data);
    builder.append(this.groupingFields, other.groupingFields);
    builder.append(this.selectableYears, other.selectableYears);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // Starting from 741, the total is multiplied by 1295 before each field hash is added. With
    // every field null only the multiplications run, and the int result wraps on overflow.
    HashCodeBuilder builder = new HashCodeBuilder(741, 1295);
    builder.append(this.criteria);
    builder.append(this.data);
    builder.append(this.groupingFields);
    builder.append(this.selectableYears);
    return builder.toHashCode();
  }

  protected CompetitiveSetDC(Parcel in) {
    // readParcelable returns null when null was written, so an absent criteria or data object
    // survives the round trip. The class loader lets it locate the concrete Parcelable class.
    setCriteria((CompetitiveSetCriteria)in.readParcelable(this.getClass().getClassLoader()));
    setData((CompetitiveSetData)in.readParcelable(this.getClass().getClassLoader()));
    setGroupingFields(ParcelableHelper.readList(this.getClass().getClassLoader(), in, GroupingField.class));
    setSelectableYears(ParcelableHelper.readList(this.getClass().getClassLoader(), in, SelectableYear.class));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // flags is passed on unchanged, so nested objects are written with the same flags as this one.
    dest.writeParcelable(getCriteria(), flags);
    dest.writeParcelable(getData(), flags);
    ParcelableHelper.writeList(dest, getGroupingFields());
    ParcelableHelper.writeList(dest, getSelectableYears());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
