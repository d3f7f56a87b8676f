/*
 * Parcelable value holding a region's id, name and vehicle count, whose parcel constructor and
 * writeToParcel must keep the same field order. Equality goes by id when the other region has one,
 * and by name only when both ids are null and both names are present. hashCode follows the same
 * rule by hashing the id first, then the name.
 */
package com.oblato.vadroid.auction.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.model.HasVehicleCount;

public class AuctionRegion
  implements HasVehicleCount, Parcelable
{
  public static final Parcelable.Creator<AuctionRegion> CREATOR = new Parcelable.Creator<AuctionRegion>() {
      public AuctionRegion createFromParcel(Parcel parcel) {
        return new AuctionRegion(parcel);
      }

      public AuctionRegion[] newArray(int size) {
        return new AuctionRegion[size];
      }
    };

  private String id;
  private String name;
  private int vehicleCount;

  public AuctionRegion(String id, String name, int vehicleCount)
  {
    this.id = id;
    this.name = name;
    this.vehicleCount = vehicleCount;
  }

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getVehicleCount() {
    return this.vehicleCount;
  }

  public void setVehicleCount(int vehicleCount) {
    this.vehicleCount = vehicleCount;
  }

  /**
   * Reads id, name, then vehicleCount, in the order writeToParcel writes them; if one order
   * changes without the other, the fields are restored into the wrong slots.
   */
  private AuctionRegion(Parcel parcel) {
    this.id = parcel.readString();
    this.name = parcel.readString();
    this.vehicleCount = parcel.readInt();
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.id);
    parcel.writeString(this.name);
    parcel.writeInt(this.vehicleCount);
  }

  public boolean equals(Object object)
  {
    if (object == null) {
      return false;
    }

    AuctionRegion region;

    if ((object instanceof AuctionRegion))
      region = (AuctionRegion)object;
    else
      return false;

    String otherId = region.id;

    // Regions without ids are compared by name.
    if (otherId == null) {
      if (this.id != null) {
        return false;
      }

      if ((this.name != null) && (region.name != null)) {
        return this.name.equals(region.name);
      }
    }

    // With otherId null, this point is reached only when both ids are null and a name is missing,
    // so the result is false.
    boolean equal = false;

    if (otherId != null) {
      // For example, ids "7" and "7" are equal even when the names differ, and a null this.id
      // never equals a non-null otherId.
      equal = otherId.equals(this.id);
    }

    return equal;
  }

  public int hashCode()
  {
    if (this.id != null) {
      return this.id.hashCode();
    }

    // A region without an id hashes by name, which matches the name comparison in equals, and gets
    // 0 when the name is also null.
    return (this.name != null) ? this.name.hashCode() : 0;
  }
}
