/*
 * Describes the distance choices for a competitive set: a list of integer values plus two boolean
 * flags, held in a Gson-mapped bean that fires property changes and can be parcelled. Setters skip
 * notification when the new value equals the old one, and the parcel constructor goes through
 * them. The parcel order is values, hasUnlimited, hasAuto, which differs from the field
 * declaration order. writeToParcel and the constructor must keep that same sequence.
 */
package com.oblato.vadroid.gen.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompetitiveSetDistancesDC extends ObservableBean implements Parcelable {


  @SerializedName("HasAuto")
  private boolean hasAuto;

  @SerializedName("HasUnlimited")
  private boolean hasUnlimited;

  @SerializedName("Values")
  private List<Integer> values;

  public CompetitiveSetDistancesDC() {
  }

  public List<Integer> getValues() {
    return values;
  }

  public void setValues(List<Integer> values) {
    Object oldValue = this.values;
    // Equal lists count as no change. Replacing [5, 10] with a new list [5, 10] keeps the old
    // instance and fires nothing.
    if(!ObjectUtils.equals(oldValue, values)) {
      this.values = values;
      firePropertyChange("values", oldValue, this.values);
    }
  }

  public boolean getHasUnlimited() {
    return hasUnlimited;
  }

  public void setHasUnlimited(boolean hasUnlimited) {
    boolean oldValue = this.hasUnlimited;
    if(!ObjectUtils.equals(oldValue, hasUnlimited)) {
      this.hasUnlimited = hasUnlimited;
      firePropertyChange("hasUnlimited", oldValue, this.hasUnlimited);
    }
  }

  public boolean getHasAuto() {
    return hasAuto;
  }

  public void setHasAuto(boolean hasAuto) {
    boolean oldValue = this.hasAuto;
    if(!ObjectUtils.equals(oldValue, hasAuto)) {
      this.hasAuto = hasAuto;
      firePropertyChange("hasAuto", oldValue, this.hasAuto);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(!(obj instanceof CompetitiveSetDistancesDC)) {
      return false;
    }
    CompetitiveSetDistancesDC other = (CompetitiveSetDistancesDC)obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(this.values, other.values);
    builder.append(this.hasUnlimited, other.hasUnlimited);
    builder.append(this.hasAuto, other.hasAuto);
    return builder.isEquals();
  }

  @Override
  public int hashCode() {
    // A null values list contributes only the multiplication, giving 853*687 = 586011 after the
    // first append. Each flag then multiplies the total by 687 again and adds its boolean hash.
    HashCodeBuilder builder = new HashCodeBuilder(853, 687);
    builder.append(this.values);
    builder.append(this.hasUnlimited);
    builder.append(this.hasAuto);
    return builder.toHashCode();
  }

  protected CompetitiveSetDistancesDC(Parcel in) {
    // The list comes first, then hasUnlimited, then hasAuto, matching the write sequence. Swapping
    // the two boolean reads would silently swap the flags.
    setValues(ParcelableHelper.readList(this.getClass().getClassLoader(), in, Integer.class));
    setHasUnlimited(ParcelableHelper.readBoolean(in));
    setHasAuto(ParcelableHelper.readBoolean(in));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    ParcelableHelper.writeList(dest, getValues());
    ParcelableHelper.writeBoolean(dest, getHasUnlimited());
    ParcelableHelper.writeBoolean(dest, getHasAuto());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
