/*
 * Gives GfbFormDC an empty constructor plus the Parcel constructor and CREATOR that Android's
 * Parcelable mechanism needs.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbFormDC;

public class GfbForm extends GfbFormDC
{
  public GfbForm()
  {
  }

  public GfbForm(Parcel in)
  {
    super(in);
  }

  public static final Parcelable.Creator<GfbForm> CREATOR = new Parcelable.Creator<GfbForm>()
  {
    @Override
    public GfbForm createFromParcel(Parcel source)
    {
      return new GfbForm(source);
    }

    @Override
    public GfbForm[] newArray(int size)
    {
      // Slots start null and are filled by the framework.
      return new GfbForm[size];
    }
  };
}
