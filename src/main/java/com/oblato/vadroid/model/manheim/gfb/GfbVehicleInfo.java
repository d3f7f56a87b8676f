/*
 * Adds two optional key counts to the generated vehicle data, carries them through a Parcel after
 * the base fields, and lists the allowed counts as strings.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbVehicleInfoDC;

import java.util.ArrayList;
import java.util.List;

public class GfbVehicleInfo extends GfbVehicleInfoDC
{
  private static final int MIN_KEY_NUMBER = 0;
  private static final int MAX_KEY_NUMBER = 5;

  /**
   * Null means not set. Both counts are written to the Parcel after the fields of the base class.
   */
  public Integer smartKeyCount = null;
  public Integer otherKeyCount = null;

  public GfbVehicleInfo()
  {
  }

  public GfbVehicleInfo(Parcel in)
  {
    super(in);
    // Reads must follow the write order in writeToParcel, smart keys then other keys; readValue
    // gives back null when a count was never set.
    smartKeyCount = (Integer) in.readValue(getClass().getClassLoader());
    otherKeyCount = (Integer) in.readValue(getClass().getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    super.writeToParcel(dest, flags);
    dest.writeValue(smartKeyCount);
    dest.writeValue(otherKeyCount);
  }

  /**
   * Android looks up this public static CREATOR field to rebuild instances, counts included, from
   * a Parcel.
   */
  public static final Parcelable.Creator<GfbVehicleInfo> CREATOR = new Parcelable.Creator<GfbVehicleInfo>()
  {
    @Override
    public GfbVehicleInfo createFromParcel(Parcel source)
    {
      return new GfbVehicleInfo(source);
    }

    @Override
    public GfbVehicleInfo[] newArray(int size)
    {
      return new GfbVehicleInfo[size];
    }
  };


  public static List<String> getListOfNumbersAsStrings()
  {
    List<String> list = new ArrayList<String>();
    // Both bounds are inclusive, so the list holds six entries, "0" through "5".
    for ( int i = MIN_KEY_NUMBER; i <= MAX_KEY_NUMBER; i++ )
    {
      list.add(String.valueOf(i));
    }
    return list;
  }
}
