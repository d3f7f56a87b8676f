/*
 * Parcelable color model that also holds a fixed color list. Lookups match text against each
 * constant's long name, and the exterior and interior list helpers both start from a fresh list
 * built in declaration order.
 */
package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.gen.manheim.gfb.GfbColorDC;

import java.util.ArrayList;
import java.util.List;

public class GfbColor extends GfbColorDC
{
  public GfbColor()
  {
  }

  public GfbColor(Parcel in)
  {
    super(in);
  }

  public static final Parcelable.Creator<GfbColor> CREATOR = new Parcelable.Creator<GfbColor>()
  {
    @Override
    public GfbColor createFromParcel(Parcel source)
    {
      return new GfbColor(source);
    }

    @Override
    public GfbColor[] newArray(int size)
    {
      return new GfbColor[size];
    }
  };

  /**
   * Each constant carries a display string; all use their own name except Offwhite, which supplies
   * a different one.
   */
  public enum Color
    {
      Beige,
      Black,
      Blue,
      Brown,
      Burgundy,
      Camouflage,
      Charcoal,
      Gold,
      Gray,
      Green,
      Lime,
      Offwhite("Off-white"),
      Orange,
      Pink,
      Purple,
      Red,
      Silver,
      Tan,
      Turquoise,
      White,
      Yellow;

    public final String longName;

    Color(final String longName)
    {
      this.longName = longName;
    }

    /**
     * Without an argument the long name equals the constant name, e.g. Tan gives "Tan".
     */
    Color()
    {
      this.longName = this.name();
    }

    public String getLongName()
    {
      return this.longName;
    }
  }


  /**
   * Case-sensitive match against the long name rather than the constant name: "Off-white" returns
   * Offwhite, "Offwhite" returns null; null, empty or unmatched input also returns null.
   */
  public static Color getManexColorByName(final String shortName)
  {
    if ( !TextUtils.isEmpty(shortName) )
    {
      for ( Color manexColor : Color.values() )
      {
        if ( manexColor.getLongName().equals(shortName) )
        {
          return manexColor;
        }
      }
    }
    return null;
  }


  public static List<String> getExteriorColorsAsStrings()
  {
    // The exterior colors list is the same as the interior color list. So just remove the Tan string.
    List<String> colorsList = getColorsAsStrings();
    // Works because getColorsAsStrings builds a new list on each call; 21 colors become 20.
    colorsList.remove(Color.Tan.getLongName());
    return colorsList;
  }

  public static List<String> getInteriorColorsAsStrings()
  {
    return getColorsAsStrings();
  }


  private static List<String> getColorsAsStrings()
  {
    List<String> colorsAsStrings = new ArrayList<String>();

    Color[] colors = Color.values();
    for ( Color color : colors )
    {
      colorsAsStrings.add(color.getLongName());
    }
    return colorsAsStrings;
  }
}
