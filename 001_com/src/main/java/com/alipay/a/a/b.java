/*
 * Converts Collection classes in both directions. a(Object) copies any Iterable into a new
 * ArrayList, passing each element through f.b. a(Object, Type) resolves the target class, creates
 * a matching empty collection through the private a(Class, Type), then adds each element of an
 * org.json.alipay.b input after converting it with e.a against the first type argument. Input of
 * any other class returns null.
 */
package com.alipay.a.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class b implements i, j {
    public final boolean a(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz);
    }

    public final Object a(Object value) {
        ArrayList list = new ArrayList();
        Iterator iterator = ((Iterable) value).iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            list.add(f.b(element));
        }
        return list;
    }

    public final Object a(Object value, Type type) {
        Object result = null;
        Class clazz;
        if (value.getClass().equals(org.json.alipay.b.class)) {
            clazz = com.alipay.a.b.a_2.a(type);
            org.json.alipay.b jsonArray = (org.json.alipay.b) value;
            Collection collection = a(clazz, type);
            // Only parameterized targets such as List<String> are accepted. A raw type throws even
            // though the empty collection has already been created.
            if ((type instanceof ParameterizedType)) {
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                for (int index = 0; index < jsonArray.a(); index++)
                    collection.add(e.a(jsonArray.a(index), elementType));
            } else {
                throw new IllegalArgumentException("Does not support the implement for generics.");
            }
            result = collection;
        }
        return result;
    }

    /**
     * The checks run in order, and the first concrete type the requested class can hold wins. Set
     * and Collection both match HashSet first. SortedSet fails the HashSet and LinkedHashSet
     * checks and reaches TreeSet. List fails all three set checks and reaches ArrayList.
     */
    private static Collection<Object> a(Class<?> clazz, Type type) {
        // This is checked first because AbstractCollection would otherwise match HashSet in the
        // next test.
        if (clazz == AbstractCollection.class)
            return new ArrayList();
        if (clazz.isAssignableFrom(HashSet.class))
            return new HashSet();
        if (clazz.isAssignableFrom(LinkedHashSet.class))
            return new LinkedHashSet();
        if (clazz.isAssignableFrom(TreeSet.class))
            return new TreeSet();
        if (clazz.isAssignableFrom(ArrayList.class))
            return new ArrayList();
        // EnumSet needs its element class, which is taken from the first type argument.
        if (clazz.isAssignableFrom(EnumSet.class)) {
            Type elementType = Object.class;
            if ((type instanceof ParameterizedType))
                elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            return EnumSet.noneOf((Class) elementType);
        }
        // Any other class needs a reachable no-argument constructor. Any failure here is swallowed
        // and replaced by an IllegalArgumentException that names the class.
        try {
            Collection collection = (Collection) clazz.newInstance();
            return collection;
        } catch (Exception exception) {
        }
        throw new IllegalArgumentException("create instane error, class " + clazz.getName());
    }
}
