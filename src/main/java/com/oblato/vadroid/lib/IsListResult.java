/*
 * Page of items plus the total row count across all pages.
 */
package com.oblato.vadroid.lib;

import java.util.List;

public interface IsListResult<T> {

    List<T> getItems();

    int getTotalRowCount();
}
