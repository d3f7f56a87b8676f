/*
 * Gives GfbResponseDC the constructors and CREATOR needed for Android to rebuild it from a Parcel,
 * adding no fields or logic.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbResponseDC;

public class GfbResponse extends GfbResponseDC
{
  public GfbResponse()
  {
  }

  public GfbResponse(Parcel in)
  {
    // Parcel reading is left to the superclass.
    super(in);
  }

  public static final Parcelable.Creator<GfbResponse> CREATOR = new Parcelable.Creator<GfbResponse>()
  {
    @Override
    public GfbResponse createFromParcel(Parcel source)
    {
      return new GfbResponse(source);
    }

    @Override
    public GfbResponse[] newArray(int size)
    {
      return new GfbResponse[size];
    }
  };
}
