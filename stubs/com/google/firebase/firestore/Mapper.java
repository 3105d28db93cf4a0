/*
 * Converts objects to maps through public getters and back through public setters; unlike
 * Firestore's mapping, public fields, @Exclude and @PropertyName are not honoured.
 */
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/** Part of the Firestore stand-in: objects to maps through their getters, and back through setters. */
final class Mapper {
    private Mapper() {
    }

    static Object toValue(Object o) {
        if (o == null || o instanceof String || o instanceof Number || o instanceof Boolean) return o;
        if (o instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) o) list.add(toValue(item));
            return list;
        }
        Map<String, Object> map = new TreeMap<>();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) map.put(e.getKey().toString(), toValue(e.getValue()));
            return map;
        }
        try {
            for (Method getter : o.getClass().getMethods()) {
                String property = property(getter, "get", 0);
                if (property == null || property.equals("class") || documentId(o.getClass(), property) != null) continue;
                map.put(property, toValue(getter.invoke(o)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return map;
    }

    static <T> T toObject(Map<String, Object> data, String id, Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                String property = property(setter, "set", 1);
                if (property == null || !data.containsKey(property)) continue;
                Object value = data.get(property);
                Class<?> to = setter.getParameterTypes()[0];
                // Narrows without a range check, where Firestore's mapper fails on overflow.
                if (value instanceof Number && (to == int.class || to == Integer.class)) value = ((Number) value).intValue();
                if (value instanceof Number && (to == long.class || to == Long.class)) value = ((Number) value).longValue();
                if (value instanceof Number && (to == double.class || to == Double.class)) value = ((Number) value).doubleValue();
                setter.invoke(object, value);
            }
            for (Field field : type.getDeclaredFields()) {
                // @DocumentId is honoured on fields only, though the annotation also targets
                // methods as in Firestore.
                if (field.isAnnotationPresent(DocumentId.class)) {
                    field.setAccessible(true);
                    field.set(object, id);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + type, e);
        }
    }

    private static String property(Method m, String prefix, int parameters) {
        String name = m.getName();
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != parameters
                || !name.startsWith(prefix) || name.length() == prefix.length()) return null;
        return Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1);
    }

    private static Field documentId(Class<?> type, String property) {
        for (Field field : type.getDeclaredFields()) {
            if (field.getName().equals(property) && field.isAnnotationPresent(DocumentId.class)) return field;
        }
        return null;
    }
}
