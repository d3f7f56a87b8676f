/*
 * Parcelable subclass of GfbRequestDC providing only an empty constructor, a Parcel constructor,
 * and the CREATOR that calls it.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbRequestDC;

public class GfbRequest extends GfbRequestDC
{
  public GfbRequest()
  {
  }

  public GfbRequest(Parcel in)
  {
    super(in);
  }

  public static final Parcelable.Creator<GfbRequest> CREATOR = new Parcelable.Creator<GfbRequest>()
  {
    @Override
    public GfbRequest createFromParcel(Parcel source)
    {
      return new GfbRequest(source);
    }

    @Override
    public GfbRequest[] newArray(int size)
    {
      // Returns a null-filled array of the requested length.
      return new GfbRequest[size];
    }
  };
}
