/*
 * Parcelable subclass of GfbPushVehicleResponseDC that adds no fields or behaviour, only the
 * constructors and CREATOR Android uses to recreate instances.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbPushVehicleResponseDC;

public class GfbPushVehicleResponse extends GfbPushVehicleResponseDC
{
  public GfbPushVehicleResponse()
  {
  }

  public GfbPushVehicleResponse(Parcel in)
  {
    // The superclass reads the parcel contents; nothing is read here.
    super(in);
  }

  public static final Parcelable.Creator<GfbPushVehicleResponse> CREATOR = new Parcelable.Creator<GfbPushVehicleResponse>()
  {
    @Override
    public GfbPushVehicleResponse createFromParcel(Parcel source)
    {
      return new GfbPushVehicleResponse(source);
    }

    @Override
    public GfbPushVehicleResponse[] newArray(int size)
    {
      return new GfbPushVehicleResponse[size];
    }
  };
}
