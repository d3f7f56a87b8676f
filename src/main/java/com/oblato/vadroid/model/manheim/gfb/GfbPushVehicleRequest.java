/*
 * Makes GfbPushVehicleRequestDC concrete and ready for Parcelable use: an empty constructor for
 * building a fresh request, and a Parcel constructor, invoked by CREATOR, for restoring one.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbPushVehicleRequestDC;

public class GfbPushVehicleRequest extends GfbPushVehicleRequestDC
{
  public GfbPushVehicleRequest()
  {
  }

  public GfbPushVehicleRequest(Parcel in)
  {
    super(in);
  }

  public static final Parcelable.Creator<GfbPushVehicleRequest> CREATOR = new Parcelable.Creator<GfbPushVehicleRequest>()
  {
    @Override
    public GfbPushVehicleRequest createFromParcel(Parcel source)
    {
      return new GfbPushVehicleRequest(source);
    }

    @Override
    public GfbPushVehicleRequest[] newArray(int size)
    {
      // Creates an all-null array of the given size for the framework to populate.
      return new GfbPushVehicleRequest[size];
    }
  };
}
