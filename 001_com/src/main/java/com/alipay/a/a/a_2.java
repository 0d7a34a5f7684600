/*
 * Converts Java arrays, object or primitive, to and from list form. a(Class) claims any array
 * class. a(Object) reads each element reflectively, passes it through f.b and collects the results
 * in a new ArrayList. a(Object, Type) builds a new array of the target class's component type from
 * an org.json.alipay.b input, converting each element with e.a. Input of any other class returns
 * null.
 */
package com.alipay.a.a;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class a_2 implements i, j {
    public final boolean a(Class<?> clazz) {
        return clazz.isArray();
    }

    /**
     * Accepts object arrays and primitive arrays such as int[]; elements are read reflectively.
     */
    public final Object a(Object value) {
        ArrayList list = new ArrayList();
        int length = Array.getLength(value);
        for (int index = 0; index < length; index++)
            list.add(f.b(Array.get(value, index)));
        return list;
    }

    public final Object a(Object value, Type type) {
        Object result = null;
        Class componentType;
        if (value.getClass().equals(org.json.alipay.b.class)) {
            org.json.alipay.b jsonArray = (org.json.alipay.b) value;
            // Generic array types are rejected because the next line casts the type to Class to
            // read its component type.
            if ((type instanceof GenericArrayType))
                throw new IllegalArgumentException("Does not support generic array!");
            componentType = ((Class) type).getComponentType();
            int length = jsonArray.a();
            // Array.newInstance also creates primitive arrays, and Array.set unboxes each
            // converted element into them.
            result = Array.newInstance(componentType, length);
            for (int index = 0; index < length; index++) {
                Object element = e.a(jsonArray.a(index), componentType);
                Array.set(result, index, element);
            }
        }
        return result;
    }
}
