/*
 * Returns a copy one slot longer with the item last, keeping the array's runtime element type.
 */
package com.oblato.vadroid.util;

import java.lang.reflect.Array;

public class ArrayHelper {
    public static <T> T[] append(final T[] array, final T item) {
        final T[] newArray = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        System.arraycopy(array, 0, newArray, 0, array.length);
        newArray[array.length] = item;
        return newArray;
    }
}
