/*
 * Adds only construction support to GfbPhysicalLocationDC: an empty constructor, and a Parcel
 * constructor used by CREATOR to rebuild instances Android has parcelled.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbPhysicalLocationDC;

public class GfbPhysicalLocation extends GfbPhysicalLocationDC
{
  public GfbPhysicalLocation()
  {
  }

  public GfbPhysicalLocation(Parcel in)
  {
    super(in);
  }

  /**
   * Android reads this public static field by name, so renaming it breaks unparcelling.
   */
  public static final Parcelable.Creator<GfbPhysicalLocation> CREATOR = new Parcelable.Creator<GfbPhysicalLocation>()
  {
    @Override
    public GfbPhysicalLocation createFromParcel(Parcel source)
    {
      return new GfbPhysicalLocation(source);
    }

    @Override
    public GfbPhysicalLocation[] newArray(int size)
    {
      return new GfbPhysicalLocation[size];
    }
  };
}
