/*
 * Orders objects by a value pulled from each through the PropertyAccessor, then compares the two
 * values with a NullAwareComparator; the accessor runs once per side on every comparison.
 */
package com.oblato.vadroid.util;

import java.util.Comparator;

public class PropertyComparator<T, U extends Comparable<U>> implements Comparator<T> {
    private PropertyAccessor<T, U> accessor;
    private Comparator<U> comparator = new NullAwareComparator<U>();

    public interface PropertyAccessor<T, U> {
        U getValue(T obj);
    }

    public PropertyComparator(PropertyAccessor<T, U> rule) {
        this.accessor = rule;
    }

    @Override
    public int compare(T lhs, T rhs) {
        U lVal = accessor.getValue(lhs);
        U rVal = accessor.getValue(rhs);
        return comparator.compare(lVal, rVal);
    }
}
