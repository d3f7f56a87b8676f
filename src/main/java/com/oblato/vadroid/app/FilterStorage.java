/*
 * Stores and reads back a single filter value of type T.
 */
package com.oblato.vadroid.app;

public interface FilterStorage<T> {
    void saveFilters(T filter);
    T readFilter();
}
