package com.oblato.vadroid.util;

import java.util.Comparator;

/**
 * This is a Java Comparator that implements a 'natural order' algorithm, which orders a list of strings
 * according to the number embedded in the string. For example, given this
 * list:<BR>
 * <code>
 * <pre>
 * myList.add("AAAAAA1.ZZZZZ");
 * myList.add("AAAAAA15.ZZZZZ");
 * myList.add("AAAAAA100.ZZZZZ");
 * myList.add("AAAAAA1.ZZZZZ");
 * myList.add("AAAAAA7.ZZZZZ");
 * myList.add("AAAAAA7.ZZZZZ");
 * myList.add("AAAAAA10.ZZZZZ");
 * </pre>
 * </code>
 * Your list would be ordered as follows....<BR>
 * <code>
 * <pre>
 * myList.add("AAAAAA1.ZZZZZ");
 * myList.add("AAAAAA1.ZZZZZ");
 * myList.add("AAAAAA7.ZZZZZ");
 * myList.add("AAAAAA7.ZZZZZ");
 * myList.add("AAAAAA10.ZZZZZ");
 * myList.add("AAAAAA15.ZZZZZ");
 * myList.add("AAAAAA100.ZZZZZ");
 * </pre>
 * </code>
 * To use this comparator, simply do the following:
 * (1). Instantiate the comparator.
 * (2). Call Collections.sort, passing in your list and the comparator, like the following...<BR>
 * <code>
 * <pre>
 * List<String> yourList = new ArrayList<String>();
 * Comparator stringNumericOrderComparator =
 * new NaturalOrderComparator();
 * yourList.add("AAAAAA1.ZZZZZ");
 * yourList.add("AAAAAA15.ZZZZZ");
 * yourList.add("AAAAAA100.ZZZZZ");
 * yourList.add("AAAAAA1.ZZZZZ");
 * yourList.add("AAAAAA7.ZZZZZ");
 * yourList.add("AAAAAA7.ZZZZZ");
 * yourList.add("AAAAAA10.ZZZZZ");
 * Collections.sort(yourList, stringNumericOrderComparator);
 * </pre>
 * </code>
 *
 */
public class NaturalOrderComparator
        implements Comparator
{
  /**
   * Compares two digit runs from index 0 as numbers without parsing them. The longer run is
   * larger. For equal lengths, the first differing digit decides, and bias holds that result.
   * Example: "123" vs "45" sets bias to -1 at 1<4, but "45" runs out first, so the result is 1.
   */
  static int compareRight(String first, String second)
  {
    int posFirst = 0;
    int posSecond = 0;
    int bias = 0;
    int charSecond;
    for(;;)
    {
      int charFirst = charAt(first, posFirst);
      charSecond = charAt(second, posSecond);
      if((!Character.isDigit((char) charFirst)) && (!Character.isDigit((char) charSecond))) {
        return bias;
      }
      if (!Character.isDigit((char) charFirst)) {
        return -1;
      }
      if (!Character.isDigit((char) charSecond)) {
        return 1;
      }
      if (charFirst < charSecond)
      {
        if (bias == 0) {
          bias = -1;
        }
      }
      else if (charFirst > charSecond)
      {
        if (bias == 0) {
          bias = 1;
        }
      }
      else if ((charFirst == 0) && (charSecond == 0)) {
        return bias;
      }
      posFirst++;
      posSecond++;
    }
  }

  /**
   * Takes Object because the class implements the raw Comparator type.
   */
  public int compare(Object first, Object second)
  {
    return quickCompare(first, second);
  }

  public static int quickCompare(Object first, Object second)
  {
    // Null sorts before non-null. Other objects are compared by their toString().
    if ((first == null) && (second != null)) {
      return -1;
    }
    if ((first != null) && (second == null)) {
      return 1;
    }
    if ((first == null) && (second == null)) {
      return 0;
    }
    String str1 = first.toString();
    String str2 = second.toString();
    int pos1 = 0;
    int pos2 = 0;
    for (;;)
    {
      int char1 = charAt(str1, pos1);
      int char2 = charAt(str2, pos2);
      int zeros1 = 0;
      // Skip leading spaces and zeros, counting consecutive zeros
      while ((Character.isSpaceChar((char) char1)) || (char1 == 48))
      {
        if (char1 == 48) {
          zeros1++;
        } else {
          zeros1 = 0;
        }
        pos1++;
        char1 = charAt(str1, pos1);
      }
      int zeros2 = 0;
      while ((Character.isSpaceChar((char) char2)) || (char2 == 48))
      {
        if (char2 == 48) {
          zeros2++;
        } else {
          zeros2 = 0;
        }
        pos2++;
        char2 = charAt(str2, pos2);
      }
      if ((Character.isDigit((char) char1)) && (Character.isDigit((char) char2)))
      {
        // compareRight gets the rest of each string and stops at the first non-digit.
        int result = compareRight(str1.substring(pos1), str2.substring(pos2));
        if (result != 0) {
          return result;
        }
      }
      if ((char1 == 0) && (char2 == 0)) {
        // Only zeros skipped just before both strings end count here. For example, "x0" sorts
        // after "x".
        return zeros1 - zeros2;
      }
      if (char1 < char2) {
        return -1;
      }
      if (char1 > char2) {
        return 1;
      }
      pos1++;
      pos2++;
    }
  }

  /**
   * Returns '\0' past the end. It is neither a digit nor a space character, so it ends every scan.
   */
  static char charAt(String value, int index)
  {
    if (index >= value.length()) {
      return '\000';
    }
    return value.charAt(index);
  }
}
