/*
 * Adds no state to GfbQuestionnaireDC; instances are created empty or restored from a Parcel
 * through CREATOR and the matching constructor.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbQuestionnaireDC;

public class GfbQuestionnaire extends GfbQuestionnaireDC
{
  public GfbQuestionnaire()
  {
  }

  public GfbQuestionnaire(Parcel in)
  {
    // The superclass performs all reading from the parcel.
    super(in);
  }

  public static final Parcelable.Creator<GfbQuestionnaire> CREATOR = new Parcelable.Creator<GfbQuestionnaire>()
  {
    @Override
    public GfbQuestionnaire createFromParcel(Parcel source)
    {
      return new GfbQuestionnaire(source);
    }

    @Override
    public GfbQuestionnaire[] newArray(int size)
    {
      return new GfbQuestionnaire[size];
    }
  };
}
