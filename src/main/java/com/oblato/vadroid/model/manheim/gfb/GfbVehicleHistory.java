/*
 * Adds only construction to GfbVehicleHistoryDC: an empty constructor, and a Parcel constructor
 * that CREATOR uses when Android unparcels an instance.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbVehicleHistoryDC;

public class GfbVehicleHistory extends GfbVehicleHistoryDC
{
  public GfbVehicleHistory()
  {
  }

  public GfbVehicleHistory(Parcel in)
  {
    super(in);
  }

  /**
   * Android locates this field by its exact public static name.
   */
  public static final Parcelable.Creator<GfbVehicleHistory> CREATOR = new Parcelable.Creator<GfbVehicleHistory>()
  {
    @Override
    public GfbVehicleHistory createFromParcel(Parcel source)
    {
      return new GfbVehicleHistory(source);
    }

    @Override
    public GfbVehicleHistory[] newArray(int size)
    {
      return new GfbVehicleHistory[size];
    }
  };
}
