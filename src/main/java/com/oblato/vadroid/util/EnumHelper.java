package com.oblato.vadroid.util;

public class EnumHelper
{
  /**
   * Attempts to parse a string into an enumeration
   * @param enumType          The enum type to try parsing into (cannot be null)
   * @param value             The string value of an enum (can be null)
   * @param <T>               The enum type to try parsing into
   * @return                  The enum parsed from the string; null if the string is not a valid enum of enumType or the string is null
   */
  public static <T extends Enum<T>> T tryParseEnum(Class<T> enumType, String value)
  {
    if(value == null)
      return null;

    // Matches against toString(), not name(), so an enum that overrides toString is parsed by that
    // text. The match is case-sensitive.
    for(T e : enumType.getEnumConstants())
      if(e.toString().equals(value))
        return e;

    return null;
  }
}
