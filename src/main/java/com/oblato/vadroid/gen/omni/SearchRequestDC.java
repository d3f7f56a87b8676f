/*
 * Holds a search request of two lists of search terms and a sort field, with JSON keys for Gson
 * set by the SerializedName annotations. Each setter updates its field and notifies
 * property-change listeners only when the value really changes. Equality and hashing both use the
 * same three fields. Parcel support writes and reads those fields in one fixed order, so
 * writeToParcel and the Parcel constructor must stay in step.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.SearchTerm;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SearchRequestDC extends ObservableBean implements Parcelable {

  @SerializedName("Terms")
  private List<SearchTerm> terms;

  @SerializedName("ProfileFilters")
  private List<SearchTerm> profileFilters;

  @SerializedName("SortField")
  private String sortField;

  public SearchRequestDC() {
  }

  /**
   * Gets the terms value for this SearchRequestDC.
   *
   * @return terms
   */
  public List<SearchTerm> getTerms() {
    return terms;
  }

  /**
   * Sets the terms value for this SearchRequestDC.
   *
   * @param terms
   */
  public void setTerms(List<SearchTerm> terms) {
    final List<SearchTerm> oldValue = this.terms;
    // ObjectUtils.equals treats two nulls as equal and null against a list as different, so
    // setting null twice, or an equal list, fires no event.
    if (!ObjectUtils.equals(oldValue, terms)) {
      this.terms = terms;
      // The field is assigned before the event fires, so a listener that calls the getter sees the
      // new value.
      firePropertyChange("terms", oldValue, terms);
    }
  }

  /**
   * Gets the profileFilters value for this SearchRequestDC.
   *
   * @return profileFilters
   */
  public List<SearchTerm> getProfileFilters() {
    return profileFilters;
  }

  /**
   * Sets the profileFilters value for this SearchRequestDC.
   *
   * @param profileFilters
   */
  public void setProfileFilters(List<SearchTerm> profileFilters) {
    final List<SearchTerm> oldValue = this.profileFilters;
    if (!ObjectUtils.equals(oldValue, profileFilters)) {
      this.profileFilters = profileFilters;
      firePropertyChange("profileFilters", oldValue, profileFilters);
    }
  }

  /**
   * Gets the sortField value for this SearchRequestDC.
   *
   * @return sortField
   */
  public String getSortField() {
    return sortField;
  }

  /**
   * Sets the sortField value for this SearchRequestDC.
   *
   * @param sortField
   */
  public void setSortField(String sortField) {
    final String oldValue = this.sortField;
    if (!ObjectUtils.equals(oldValue, sortField)) {
      this.sortField = sortField;
      firePropertyChange("sortField", oldValue, sortField);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof SearchRequestDC)) {
      return false;
    }

    final SearchRequestDC otherDC = (SearchRequestDC) obj;
    // The lists are compared with their own equals, which for standard lists means the same
    // elements in the same order.
    final EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.terms, otherDC.terms);
    builder.append(this.profileFilters, otherDC.profileFilters);
    builder.append(this.sortField, otherDC.sortField);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder requires both numbers to be odd and non-zero. Hashing the same fields that
    // equals compares keeps equal objects at equal hash codes.
    final HashCodeBuilder builder = new HashCodeBuilder(1099, 527);
    builder.append(this.terms);
    builder.append(this.profileFilters);
    builder.append(this.sortField);
    return builder.toHashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  protected SearchRequestDC(Parcel source) {
    // Reads in the order writeToParcel writes: terms, then profile filters, then sort field.
    // Swapping either side would put data into the wrong fields.
    this.setTerms(ParcelableHelper.readList(this.getClass().getClassLoader(), source, SearchTerm.class));
    this.setProfileFilters(ParcelableHelper.readList(this.getClass().getClassLoader(), source, SearchTerm.class));
    this.setSortField(source.readString());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Any field added here must also be read at the same position in the Parcel constructor.
    ParcelableHelper.writeList(dest, this.getTerms());
    ParcelableHelper.writeList(dest, this.getProfileFilters());
    dest.writeString(this.getSortField());
  }
}
