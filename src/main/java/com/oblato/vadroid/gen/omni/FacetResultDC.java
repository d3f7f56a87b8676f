/*
 * Carries a search-result summary: a nullable total count, a list of Facet entries and a list of
 * ProjectedProfitRange histogram entries, filled by Gson or from a Parcel. Setters fire a property
 * change only when the new value differs from the current one by ObjectUtils.equals. equals and
 * hashCode cover all three fields, and the Parcel constructor reads them in the order
 * writeToParcel writes them.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.Facet;
import com.oblato.vadroid.model.omni.ProjectedProfitRange;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FacetResultDC extends ObservableBean implements Parcelable{
/**
 * Boxed Integer, so a count absent from the JSON stays null instead of 0.
 */
@SerializedName("TotalCount")
private Integer totalCount;
@SerializedName("Facets")
private List<Facet> facets;
@SerializedName("ProjectedProfitHistogram")
private List<ProjectedProfitRange> projectedProfitHistogram;
public FacetResultDC() {
}
public Integer getTotalCount() {
return totalCount;
}
public void setTotalCount(Integer newValue) {
Integer oldValue = this.totalCount;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.totalCount = newValue;
firePropertyChange("totalCount", oldValue, newValue);
}
}
public List<Facet> getFacets() {
return facets;
}
public void setFacets(List<Facet> newValue) {
List<Facet> oldValue = this.facets;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.facets = newValue;
firePropertyChange("facets", oldValue, newValue);
}
}
public List<ProjectedProfitRange> getProjectedProfitHistogram() {
return projectedProfitHistogram;
}
public void setProjectedProfitHistogram(List<ProjectedProfitRange> newValue) {
List<ProjectedProfitRange> oldValue = this.projectedProfitHistogram;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.projectedProfitHistogram = newValue;
firePropertyChange("projectedProfitHistogram", oldValue, newValue);
}
}
@Override
public boolean equals(Object rhs) {
if (this == rhs) {
return true;
}
if (!(rhs instanceof FacetResultDC)) {
return false;
}
FacetResultDC rhsFacetResultDC = (FacetResultDC)rhs;
EqualsBuilder bldr = new EqualsBuilder();
bldr.append(this.totalCount, rhsFacetResultDC.totalCount);
bldr.append(this.facets, rhsFacetResultDC.facets);
bldr.append(this.projectedProfitHistogram, rhsFacetResultDC.projectedProfitHistogram);
return bldr.isEquals();
}
@Override
public int hashCode() {
// With all three fields null, each append only multiplies by 159, so the hash is 327 * 159^3 =
// 1,314,435,033, which still fits in an int.
HashCodeBuilder bldr = new HashCodeBuilder(327, 159);
bldr.append(this.totalCount);
bldr.append(this.facets);
bldr.append(this.projectedProfitHistogram);
return bldr.toHashCode();
}
@Override
public int describeContents() {
return 0;
}
@Override
public void writeToParcel(Parcel dest, int flags) {
// writeValue is used rather than writeInt so that a null count survives the round trip; the
// constructor reads it back with readValue and casts it to Integer.
dest.writeValue(getTotalCount());
ParcelableHelper.writeList(dest, getFacets());
ParcelableHelper.writeList(dest, getProjectedProfitHistogram());
}
protected FacetResultDC(Parcel in) {
setTotalCount((Integer)in.readValue(getClass().getClassLoader()));
// The lists are read after the count, facets first, matching the order writeToParcel uses.
setFacets(ParcelableHelper.readList(getClass().getClassLoader(), in, Facet.class));
setProjectedProfitHistogram(ParcelableHelper.readList(getClass().getClassLoader(), in, ProjectedProfitRange.class));
}
}
