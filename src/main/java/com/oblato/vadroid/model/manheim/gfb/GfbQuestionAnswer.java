/*
 * Concrete Parcelable form of GfbQuestionAnswerDC; beyond an empty constructor it only provides
 * the Parcel constructor and CREATOR used during unparcelling.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbQuestionAnswerDC;

public class GfbQuestionAnswer extends GfbQuestionAnswerDC
{
  public GfbQuestionAnswer()
  {
  }

  public GfbQuestionAnswer(Parcel in)
  {
    super(in);
  }

  /**
   * Must remain public, static and named CREATOR for Android to locate it.
   */
  public static final Parcelable.Creator<GfbQuestionAnswer> CREATOR = new Parcelable.Creator<GfbQuestionAnswer>()
  {
    @Override
    public GfbQuestionAnswer createFromParcel(Parcel source)
    {
      return new GfbQuestionAnswer(source);
    }

    @Override
    public GfbQuestionAnswer[] newArray(int size)
    {
      return new GfbQuestionAnswer[size];
    }
  };
}
