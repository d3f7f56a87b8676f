/*
 * Reflection and array utilities: one walks a "$"-separated chain of zero-argument getters from a
 * root object, the other maps an object array to strings.
 */
package com.oblato.vadroid.util;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class ObjectHelper {

    /**
     * Each segment names a public no-argument method, so "getVehicle$getMake" returns
     * root.getVehicle().getMake(). The first segment is invoked, and the remaining segments are
     * joined and handled by recursion. A blank chain returns the current object, and a null
     * intermediate, a missing method or a thrown exception ends the chain with null.
     */
    public static Object callAccessorChain(Object rootObject, String accessorChain) {
        if (accessorChain == null || "".equals(accessorChain.trim())) {
            return rootObject;
        }

        if (rootObject == null) {
            return null;
        }

        String[] accessorChainArray = StringUtils.split(accessorChain, "$");
        String nextAccessor = accessorChainArray.length > 0 ? accessorChainArray[0] : null;
        String[] remainingAccessors = accessorChainArray.length > 0 ?
                ArrayUtils.subarray(accessorChainArray, 1, accessorChainArray.length) : null;
        try {
            return callAccessorChain(rootObject.getClass().getMethod(nextAccessor).invoke(rootObject), StringUtils.join(remainingAccessors, "$"));
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            return null;
        }
    }

    public static String[] toStrings(Object[] objects) {
        String[] strings = new String[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // ObjectUtils.toString turns a null element into the empty string.
            strings[i] = ObjectUtils.toString(objects[i]);
        }
        return strings;
    }
}
