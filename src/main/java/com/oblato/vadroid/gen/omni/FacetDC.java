/*
 * Describes one search facet: a display name, a field name, three true/false options, a parent
 * field name and a list of Bucket values, loadable from JSON through Gson or from a Parcel.
 * Setters store a value and announce it through firePropertyChange only when ObjectUtils.equals
 * says it differs from the current one. equals and hashCode cover all seven fields. The Parcel
 * write and read methods must keep the same field order.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.Bucket;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FacetDC extends ObservableBean implements Parcelable{
@SerializedName("DisplayName")
private String displayName;
@SerializedName("FieldName")
private String fieldName;
/**
 * Primitive booleans, so an absent JSON key leaves false and there is no null state, unlike the
 * string and list fields.
 */
@SerializedName("SingleValue")
private boolean singleValue;
@SerializedName("SortByValue")
private boolean sortByValue;
@SerializedName("Visible")
private boolean visible;
@SerializedName("ParentField")
private String parentField;
@SerializedName("Values")
private List<Bucket> values;
public FacetDC() {
}
public String getDisplayName() {
return displayName;
}
public void setDisplayName(String newValue) {
String oldValue = this.displayName;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.displayName = newValue;
firePropertyChange("displayName", oldValue, newValue);
}
}
public String getFieldName() {
return fieldName;
}
public void setFieldName(String newValue) {
String oldValue = this.fieldName;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.fieldName = newValue;
firePropertyChange("fieldName", oldValue, newValue);
}
}
public boolean getSingleValue() {
return singleValue;
}
public void setSingleValue(boolean newValue) {
boolean oldValue = this.singleValue;
// The primitives are autoboxed for ObjectUtils.equals; setting true over true returns early
// without an event.
if (!ObjectUtils.equals(oldValue, newValue)) {
this.singleValue = newValue;
firePropertyChange("singleValue", oldValue, newValue);
}
}
public boolean getSortByValue() {
return sortByValue;
}
public void setSortByValue(boolean newValue) {
boolean oldValue = this.sortByValue;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.sortByValue = newValue;
firePropertyChange("sortByValue", oldValue, newValue);
}
}
public boolean getVisible() {
return visible;
}
public void setVisible(boolean newValue) {
boolean oldValue = this.visible;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.visible = newValue;
firePropertyChange("visible", oldValue, newValue);
}
}
public String getParentField() {
return parentField;
}
public void setParentField(String newValue) {
String oldValue = this.parentField;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.parentField = newValue;
firePropertyChange("parentField", oldValue, newValue);
}
}
/**
 * Returns the stored list itself, so changing its contents in place bypasses setValues and fires
 * no change event.
 */
public List<Bucket> getValues() {
return values;
}
public void setValues(List<Bucket> newValue) {
List<Bucket> oldValue = this.values;
// List.equals compares elements pairwise in order, so passing a new list holding equal Buckets in
// the same order keeps the old list instance and fires nothing.
if (!ObjectUtils.equals(oldValue, newValue)) {
this.values = newValue;
firePropertyChange("values", oldValue, newValue);
}
}
@Override
public boolean equals(Object rhs) {
if (this == rhs) {
return true;
}
if (!(rhs instanceof FacetDC)) {
return false;
}
FacetDC rhsFacetDC = (FacetDC)rhs;
EqualsBuilder bldr = new EqualsBuilder();
bldr.append(this.displayName, rhsFacetDC.displayName);
bldr.append(this.fieldName, rhsFacetDC.fieldName);
bldr.append(this.singleValue, rhsFacetDC.singleValue);
bldr.append(this.sortByValue, rhsFacetDC.sortByValue);
bldr.append(this.visible, rhsFacetDC.visible);
bldr.append(this.parentField, rhsFacetDC.parentField);
bldr.append(this.values, rhsFacetDC.values);
return bldr.isEquals();
}
@Override
public int hashCode() {
// Odd seeds, as lang3 requires. For the three primitive flags, append(boolean) adds 0 for true and
// 1 for false, not Boolean.hashCode, so each flag shifts the total by at most one before the next
// multiplication.
HashCodeBuilder bldr = new HashCodeBuilder(489, 479);
bldr.append(this.displayName);
bldr.append(this.fieldName);
bldr.append(this.singleValue);
bldr.append(this.sortByValue);
bldr.append(this.visible);
bldr.append(this.parentField);
bldr.append(this.values);
return bldr.toHashCode();
}
@Override
public int describeContents() {
return 0;
}
@Override
public void writeToParcel(Parcel dest, int flags) {
// Three strings and three flags go first, and the Bucket list goes last; the constructor below
// reads them in this same order.
dest.writeString(getDisplayName());
dest.writeString(getFieldName());
ParcelableHelper.writeBoolean(dest, getSingleValue());
ParcelableHelper.writeBoolean(dest, getSortByValue());
ParcelableHelper.writeBoolean(dest, getVisible());
dest.writeString(getParentField());
ParcelableHelper.writeList(dest, getValues());
}
protected FacetDC(Parcel in) {
setDisplayName(in.readString());
setFieldName(in.readString());
setSingleValue(ParcelableHelper.readBoolean(in));
setSortByValue(ParcelableHelper.readBoolean(in));
setVisible(ParcelableHelper.readBoolean(in));
setParentField(in.readString());
setValues(ParcelableHelper.readList(getClass().getClassLoader(), in, Bucket.class));
}
}
