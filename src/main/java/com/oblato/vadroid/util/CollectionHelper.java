package com.oblato.vadroid.util;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class CollectionHelper {
	
	/**
	 * Uses null-safe equality, so a null value finds the first null element. Returns -1 if there
	 * is no match. The array itself must not be null.
	 */
	public static <T> int indexOf(T[] array, T value) {
		for(int i = 0; i < array.length; i++) {
			if(ObjectUtils.equals(array[i], value)) {
				return i;
			}
		}
		return -1;
	}

    /**
     * Takes a single-use iterator and creates an iterable object.
     * Once the iterator is returned from the iterable, the iterator's hasNext() starts at the point
     * it was when the iterator was handed to this method, so care must be taken in the use of this
     * utility method.
     */
    public static <T> Iterable<T> it(final Iterator<T> iterator) {
        // Every iterator() call returns the same instance, so only the first loop sees all
        // elements.
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return iterator;
            }
        };
    }

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * Filters in place: the given collection is cleared, refilled and returned, so it must be
     * mutable.
     */
    public static <T> Collection<T> removeNulls(final Collection<T> items) {
        List<T> newList = Lists.newArrayList();
        for (T item : items) {
            if (item != null) {
                newList.add(item);
            }
        }
        items.clear();
        items.addAll(newList);
        return items;
    }

    /**
     * Returns a parameterized list that contains elements that are null or are of type T.
     *
     * @param list the list to convert into a parameterized list
     * @param clazz the class of the type
     */
    public static <T> List<T> getParameterizedList(List list, Class<T> clazz){
        List<T> parameterizedList = null;
        if (list != null) {
            parameterizedList = new ArrayList<T>();
        } else {
            // A null input returns null, not an empty list.
            return list;
        }

        for (Object obj : list) {
            // Subclass instances are kept; elements of other types are silently dropped.
            if (obj == null || clazz.isAssignableFrom(obj.getClass())){
                parameterizedList.add((T) obj);
            }
        }

        return parameterizedList;
    }

    /**
     * Returns if collections contain the same items regardless of order
     *
     * @param a1 one collection
     * @param a2 second collection
     * @return true if the two collections contain the same items.
     */
    public static <T> boolean equalsWithoutOrder(Collection<T> a1, Collection<T> a2) {
        if (a1 == a2){
            return true;
        }

        if(a1 == null || a2 == null) {
            return false;
        }

        // Equal size plus matching each item off a copy of a2 also compares duplicate counts:
        // [a,a,b] and [a,b,b] compare unequal.
        if (a1.size() != a2.size()){
            return false;
        }

        List<T> remaining = new ArrayList<T>(a2);
        for (T a1Item : a1){
            if (!remaining.remove(a1Item)) {
                return false;
            }
        }

        return true;
    }
}
