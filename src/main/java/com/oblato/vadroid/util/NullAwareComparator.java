package com.oblato.vadroid.util;

import java.util.Comparator;

/**
 * A comparator that orders null values first or last, depending on nullsFirst
 * @param <T>
 */
public class NullAwareComparator<T extends Comparable<T>> implements Comparator<T>
{
  private final boolean nullsFirst;

  public NullAwareComparator(boolean nullsFirst)
  {
    this.nullsFirst = nullsFirst;
  }

  public NullAwareComparator()
  {
    this(false);
  }

  @Override
  public int compare(T object1, T object2)
  {
    // The identity check covers two nulls and the same instance. Past the null checks, compareTo
    // always gets non-null operands.
    if (object1 == object2)
    {
      return 0;
    }
    else if (object1 == null)
    {
      return this.nullsFirst ? -1 : 1;
    }
    else if (object2 == null)
    {
      return this.nullsFirst ? 1 : -1;
    }
    return object1.compareTo(object2);
  }
}
