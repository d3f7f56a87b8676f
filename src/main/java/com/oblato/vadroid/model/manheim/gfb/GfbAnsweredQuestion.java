/*
 * Adds no state to GfbAnsweredQuestionDC, and instances can be rebuilt from a Parcel through the
 * static CREATOR below.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbAnsweredQuestionDC;

public class GfbAnsweredQuestion extends GfbAnsweredQuestionDC
{
  public GfbAnsweredQuestion()
  {
  }

  public GfbAnsweredQuestion(Parcel in)
  {
    super(in);
  }

  /**
   * Android finds this public static field by name when unparcelling, so it must keep this name.
   */
  public static final Parcelable.Creator<GfbAnsweredQuestion> CREATOR = new Parcelable.Creator<GfbAnsweredQuestion>()
  {
    @Override
    public GfbAnsweredQuestion createFromParcel(Parcel source)
    {
      return new GfbAnsweredQuestion(source);
    }

    @Override
    public GfbAnsweredQuestion[] newArray(int size)
    {
      return new GfbAnsweredQuestion[size];
    }
  };
}
