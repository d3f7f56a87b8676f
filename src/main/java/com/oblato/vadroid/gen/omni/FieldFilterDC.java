/*
 * Describes a filter on one field: a name, a field key, a list of chosen string values and a
 * string-to-string map, loadable from JSON through Gson or from a Parcel. Setters store a value
 * and fire a property change only when ObjectUtils.equals finds that it changed. equals and
 * hashCode use all four fields. The Parcel methods must handle the fields in the same order.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FieldFilterDC extends ObservableBean implements Parcelable{
@SerializedName("Name")
private String name;
@SerializedName("Values")
private List<String> values;
@SerializedName("Field")
private String field;
@SerializedName("ValueMap")
private Map<String, String> valueMap;
public FieldFilterDC() {
}
public String getName() {
return name;
}
public void setName(String newValue) {
String oldValue = this.name;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.name = newValue;
firePropertyChange("name", oldValue, newValue);
}
}
public List<String> getValues() {
return values;
}
public void setValues(List<String> newValue) {
List<String> oldValue = this.values;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.values = newValue;
firePropertyChange("values", oldValue, newValue);
}
}
public String getField() {
return field;
}
public void setField(String newValue) {
String oldValue = this.field;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.field = newValue;
firePropertyChange("field", oldValue, newValue);
}
}
public Map<String, String> getValueMap() {
return valueMap;
}
public void setValueMap(Map<String, String> newValue) {
Map<String, String> oldValue = this.valueMap;
// Map.equals ignores entry order, so a new map holding the same key-value pairs keeps the old map
// instance and fires no event.
if (!ObjectUtils.equals(oldValue, newValue)) {
this.valueMap = newValue;
firePropertyChange("valueMap", oldValue, newValue);
}
}
@Override
public boolean equals(Object rhs) {
if (this == rhs) {
return true;
}
if (!(rhs instanceof FieldFilterDC)) {
return false;
}
FieldFilterDC rhsFieldFilterDC = (FieldFilterDC)rhs;
EqualsBuilder bldr = new EqualsBuilder();
bldr.append(this.name, rhsFieldFilterDC.name);
// values compare as a List, so the same strings in another order make two filters unequal;
// valueMap entries, by contrast, compare regardless of order.
bldr.append(this.values, rhsFieldFilterDC.values);
bldr.append(this.field, rhsFieldFilterDC.field);
bldr.append(this.valueMap, rhsFieldFilterDC.valueMap);
return bldr.isEquals();
}
@Override
public int hashCode() {
// Both seeds are odd, as lang3 requires; the hash uses the same four fields as equals, so equal
// filters hash alike.
HashCodeBuilder bldr = new HashCodeBuilder(863, 1285);
bldr.append(this.name);
bldr.append(this.values);
bldr.append(this.field);
bldr.append(this.valueMap);
return bldr.toHashCode();
}
@Override
public int describeContents() {
return 0;
}
@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeString(getName());
ParcelableHelper.writeList(dest, getValues());
dest.writeString(getField());
// The map goes through writeValue, so a null map round-trips as null; it is written last to match
// the constructor's final read.
dest.writeValue(getValueMap());
}
protected FieldFilterDC(Parcel in) {
setName(in.readString());
setValues(ParcelableHelper.readList(getClass().getClassLoader(), in, String.class));
setField(in.readString());
// readValue returns Object, so the cast to Map<String, String> is unchecked, and the key and value
// types are not verified at runtime.
setValueMap((Map<String, String>)in.readValue(getClass().getClassLoader()));
}
}
