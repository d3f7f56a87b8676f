/*
 * Wraps GfbBasicInfoDC with the constructors and CREATOR required for Android Parcelable support,
 * adding no fields or logic.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbBasicInfoDC;

public class GfbBasicInfo extends GfbBasicInfoDC {

  public GfbBasicInfo()
  {
  }

  public GfbBasicInfo(Parcel in)
  {
    super(in);
  }

  public static final Parcelable.Creator<GfbBasicInfo> CREATOR = new Parcelable.Creator<GfbBasicInfo>()
  {
    @Override
    public GfbBasicInfo createFromParcel(Parcel source)
    {
      // Each parcelled instance is rebuilt through the Parcel constructor.
      return new GfbBasicInfo(source);
    }

    @Override
    public GfbBasicInfo[] newArray(int size)
    {
      return new GfbBasicInfo[size];
    }
  };
}
