/*
 * Concrete Parcelable form of GfbAnsweredQuestionnaireDC: the no-argument constructor builds an
 * empty instance, and the Parcel constructor plus CREATOR restore one from parcelled data.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbAnsweredQuestionnaireDC;

public class GfbAnsweredQuestionnaire extends GfbAnsweredQuestionnaireDC
{
  public GfbAnsweredQuestionnaire()
  {
  }

  public GfbAnsweredQuestionnaire(Parcel in)
  {
    super(in);
  }

  public static final Parcelable.Creator<GfbAnsweredQuestionnaire> CREATOR = new Parcelable.Creator<GfbAnsweredQuestionnaire>()
  {
    @Override
    public GfbAnsweredQuestionnaire createFromParcel(Parcel source)
    {
      return new GfbAnsweredQuestionnaire(source);
    }

    @Override
    public GfbAnsweredQuestionnaire[] newArray(int size)
    {
      // Returns an array of the requested size with every slot null, for the framework to fill.
      return new GfbAnsweredQuestionnaire[size];
    }
  };
}
