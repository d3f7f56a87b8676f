/*
 * Parcelable subclass of GfbVehicleDescriptionDC with no fields of its own; CREATOR rebuilds
 * instances by passing each Parcel to the Parcel constructor.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbVehicleDescriptionDC;

public class GfbVehicleDescription extends GfbVehicleDescriptionDC
{
  public GfbVehicleDescription()
  {
  }

  public GfbVehicleDescription(Parcel in)
  {
    // Every field is read by the superclass, so the read order lives there.
    super(in);
  }

  public static final Parcelable.Creator<GfbVehicleDescription> CREATOR = new Parcelable.Creator<GfbVehicleDescription>()
  {
    @Override
    public GfbVehicleDescription createFromParcel(Parcel source)
    {
      return new GfbVehicleDescription(source);
    }

    @Override
    public GfbVehicleDescription[] newArray(int size)
    {
      return new GfbVehicleDescription[size];
    }
  };
}
