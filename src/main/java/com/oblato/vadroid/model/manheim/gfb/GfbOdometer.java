/*
 * Parcelable subclass of GfbOdometerDC adding nothing beyond construction; CREATOR routes
 * unparcelling through the Parcel constructor.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbOdometerDC;

public class GfbOdometer extends GfbOdometerDC
{
  public GfbOdometer()
  {
  }

  public GfbOdometer(Parcel in)
  {
    // The superclass consumes the parcel data, so this class has no read order of its own to keep.
    super(in);
  }

  public static final Parcelable.Creator<GfbOdometer> CREATOR = new Parcelable.Creator<GfbOdometer>()
  {
    @Override
    public GfbOdometer createFromParcel(Parcel source)
    {
      return new GfbOdometer(source);
    }

    @Override
    public GfbOdometer[] newArray(int size)
    {
      return new GfbOdometer[size];
    }
  };
}
