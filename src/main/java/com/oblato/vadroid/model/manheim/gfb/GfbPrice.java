/*
 * Parcelable subclass of GfbPriceDC with no state of its own; CREATOR and the Parcel constructor
 * restore it from parcelled data.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbPriceDC;

public class GfbPrice extends GfbPriceDC
{
  public GfbPrice()
  {
  }

  public GfbPrice(Parcel in)
  {
    // Reading of every field is delegated upward.
    super(in);
  }

  public static final Parcelable.Creator<GfbPrice> CREATOR = new Parcelable.Creator<GfbPrice>()
  {
    @Override
    public GfbPrice createFromParcel(Parcel source)
    {
      return new GfbPrice(source);
    }

    @Override
    public GfbPrice[] newArray(int size)
    {
      return new GfbPrice[size];
    }
  };
}
