/*
 * Exposes an ordered list of columns and directions to sort by.
 */
package com.oblato.vadroid.model;

import java.util.List;

public interface IsSortable {
    
    List<? extends IsSortColumn> getSortBy();
    
}
