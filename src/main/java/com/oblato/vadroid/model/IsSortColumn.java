/*
 * Pairs an enum column with the direction in which to sort it.
 */
package com.oblato.vadroid.model;

public interface IsSortColumn<T extends Enum<T>>
{
    T getColumn();
    SortDirection getSortDirection();
}
