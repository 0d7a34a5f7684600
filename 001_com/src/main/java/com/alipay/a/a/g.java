/*
 * Fallback handler that claims every class. a(Object) walks the object's class and each superclass
 * up to Object and collects non-static field values, after passing them through f.b, into a
 * TreeMap keyed by field name, so the keys come out sorted. a(Object, Type) creates the target
 * class with newInstance and walks the same chain, setting each field for which the
 * org.json.alipay.c input's b(name) is true from e.a(a(name), the field's generic type). Checked
 * reflection exceptions leave both methods unchanged through rethrow.
 */
package com.alipay.a.a;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.TreeMap;

public final class g implements i, j {
    /**
     * Because this returns true for any class, this handler matches whatever it is asked about.
     */
    public final boolean a(Class<?> clazz) {
        return true;
    }

    public final Object a(Object value) {
        try {
            TreeMap map = new TreeMap();
            Class clazz = value.getClass();
            Field[] fields = clazz.getDeclaredFields();
            while (true) {
                if (!clazz.equals(Object.class)) {
                    if ((fields != null) && (fields.length > 0)) {
                        int length = fields.length;
                        for (int index = 0; index < length; index++) {
                            Field field = fields[index];
                            Object fieldValue = null;
                            if ((field != null) && (value != null)) {
                                fieldValue = null;
                                // Skips the reference an inner class keeps to its enclosing
                                // instance, and skips static fields, since those belong to the
                                // class rather than the object.
                                if (!"this$0".equals(field.getName())
                                        && !Modifier.isStatic(field.getModifiers())) {
                                    boolean accessible = field.isAccessible();
                                    field.setAccessible(true);
                                    fieldValue = field.get(value);
                                    if (fieldValue != null) {
                                        field.setAccessible(accessible);
                                        fieldValue = f.b(fieldValue);
                                    }
                                }
                            }
                            // Null values are left out instead of being stored as nulls.
                            // Superclasses are walked after the subclass, so a superclass field
                            // with the same name overwrites the subclass entry.
                            if (fieldValue != null)
                                map.put(field.getName(), fieldValue);
                        }
                    }
                    // The loop ends once the chain reaches Object, whose fields are never read.
                    clazz = clazz.getSuperclass();
                    fields = clazz.getDeclaredFields();
                    continue;
                }
                return map;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final Object a(Object value, Type type) {
        try {
            Object result = null;
            Class clazz;
            // Input of any class other than org.json.alipay.c returns null without creating an
            // instance.
            if (value.getClass().equals(org.json.alipay.c.class)) {
                org.json.alipay.c jsonObject = (org.json.alipay.c) value;
                clazz = (Class) type;
                // Requires a no-argument constructor the code can reach. Its failures propagate
                // through rethrow.
                result = clazz.newInstance();
                for (; !clazz.equals(Object.class); clazz = clazz.getSuperclass()) {
                    Field[] fields = clazz.getDeclaredFields();
                    if ((fields != null) && (fields.length > 0)) {
                        int length = fields.length;
                        for (int index = 0; index < length; index++) {
                            Field field = fields[index];
                            String name = field.getName();
                            Type genericType = field.getGenericType();
                            int modifiers = field.getModifiers();
                            if (jsonObject.b(name)
                                    && !(Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers))) {
                                field.setAccessible(true);
                                Object fieldValue = jsonObject.a(name);
                                field.set(result, e.a(fieldValue, genericType));
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked reflection exceptions on unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return type exists only so that callers can write throw
        // rethrow(...) and satisfy the compiler's flow checks.
        throw (T) thrown;
    }
}
