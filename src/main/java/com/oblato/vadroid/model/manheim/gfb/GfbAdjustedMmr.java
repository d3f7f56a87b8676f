/*
 * Parcelable subclass of GfbAdjustedMmrDC that only supplies the constructors and the CREATOR
 * Android needs to recreate it from a Parcel.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbAdjustedMmrDC;

public class GfbAdjustedMmr extends GfbAdjustedMmrDC
{
  public GfbAdjustedMmr()
  {
  }

  public GfbAdjustedMmr(Parcel in)
  {
    // Field reading is left entirely to the superclass.
    super(in);
  }

  public static final Parcelable.Creator<GfbAdjustedMmr> CREATOR = new Parcelable.Creator<GfbAdjustedMmr>()
  {
    @Override
    public GfbAdjustedMmr createFromParcel(Parcel source)
    {
      return new GfbAdjustedMmr(source);
    }

    @Override
    public GfbAdjustedMmr[] newArray(int size)
    {
      return new GfbAdjustedMmr[size];
    }
  };
}
