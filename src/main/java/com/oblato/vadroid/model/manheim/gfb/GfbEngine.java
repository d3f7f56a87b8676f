/*
 * Parcelable wrapper over GfbEngineDC with no added fields; its Parcel constructor and CREATOR let
 * Android restore an instance.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbEngineDC;

public class GfbEngine extends GfbEngineDC
{
  public GfbEngine()
  {
  }

  public GfbEngine(Parcel in)
  {
    // All field reading happens in the superclass constructor.
    super(in);
  }

  public static final Parcelable.Creator<GfbEngine> CREATOR = new Parcelable.Creator<GfbEngine>()
  {
    @Override
    public GfbEngine createFromParcel(Parcel source)
    {
      return new GfbEngine(source);
    }

    @Override
    public GfbEngine[] newArray(int size)
    {
      return new GfbEngine[size];
    }
  };
}
