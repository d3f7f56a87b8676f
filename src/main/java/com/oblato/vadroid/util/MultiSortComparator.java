package com.oblato.vadroid.util;

import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.List;

/**
 * Allows multiple comparators to be joined together, sequentially fall back until a non-zero comparison is found
 * @param <T>
 */
public class MultiSortComparator<T> implements Comparator<T>
{
  private List<Comparator<T>> comparators = Lists.newArrayList();

  @SuppressWarnings("unchecked")
  /**
   * Gets a MultiSortComparator by first comparator to second operational, where any failures fallback to the next comparator
   */
  public static <T> MultiSortComparator<T> fromComparators(Comparator<T>... comparators)
  {
    MultiSortComparator<T> multiSortComparator = new MultiSortComparator<>();
    for(Comparator<T> comparator : comparators)
      multiSortComparator.push(comparator);
    return multiSortComparator;
  }

  /**
   * Each added comparator only breaks ties left by the ones before it.
   */
  public void push(Comparator<T> comparator)
  {
    comparators.add(comparator);
  }

  @Override
  public int compare(T o1, T o2)
  {
    // Comparators run in push order and the first nonzero result wins. An empty list treats all
    // items as equal.
    for(Comparator<T> comparator : comparators)
    {
      int result = comparator.compare(o1, o2);
      if(result != 0)
        return result;
    }
    return 0;
  }
}
