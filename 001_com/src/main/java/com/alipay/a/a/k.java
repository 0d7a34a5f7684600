/*
 * Converts an org.json.alipay.b input into a new HashSet for any Set target. Each element is
 * converted with e.a against the first type argument, or against Object.class for a raw Set.
 * Converted elements that are equal collapse into one entry, and other inputs return null.
 */
package com.alipay.a.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public final class k implements i {
    public final boolean a(Class<?> clazz) {
        return Set.class.isAssignableFrom(clazz);
    }

    public final Object a(Object value, Type type) {
        Object result = null;
        if (value.getClass().equals(org.json.alipay.b.class)) {
            org.json.alipay.b jsonArray = (org.json.alipay.b) value;
            result = new HashSet();
            Type elementType = Object.class;
            if ((type instanceof ParameterizedType))
                elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            for (int index = 0; index < jsonArray.a(); index++) {
                Object element = e.a(jsonArray.a(index), elementType);
                ((Set) result).add(element);
            }
        }
        return result;
    }
}
