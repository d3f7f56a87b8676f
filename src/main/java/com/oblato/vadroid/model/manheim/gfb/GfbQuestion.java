/*
 * Wraps GfbQuestionDC so Android can unparcel it: CREATOR hands each Parcel to the Parcel
 * constructor, which defers to the superclass.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbQuestionDC;

public class GfbQuestion extends GfbQuestionDC
{
  public GfbQuestion()
  {
  }

  public GfbQuestion(Parcel in)
  {
    super(in);
  }

  public static final Parcelable.Creator<GfbQuestion> CREATOR = new Parcelable.Creator<GfbQuestion>()
  {
    @Override
    public GfbQuestion createFromParcel(Parcel source)
    {
      return new GfbQuestion(source);
    }

    @Override
    public GfbQuestion[] newArray(int size)
    {
      // Returned slots are null until filled.
      return new GfbQuestion[size];
    }
  };
}
