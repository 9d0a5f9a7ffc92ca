// Part of the in-process Firestore replacement: turns beans into field maps (public getX()/isX() getters) and back
// (no-arg constructor and setX() setters). Whole numbers are kept as Long and others as Double, as Firestore does.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class BeanMapper {
    private BeanMapper() { }

    static Map<String, Object> toMap(Object bean) {
        Map<String, Object> fields = new HashMap<>();
        if (bean instanceof Map) {
            // Any key is turned into a string here, whereas Firestore rejects maps whose keys are
            // not strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) bean).entrySet()) fields.put(String.valueOf(e.getKey()), encode(e.getValue()));
            return fields;
        }
        for (Method getter : bean.getClass().getMethods()) {
            String property = getterProperty(getter);
            if (property == null) continue;
            try {
                fields.put(property, encode(getter.invoke(bean)));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not serialize " + bean.getClass().getName() + "." + property, e);
            }
        }
        return fields;
    }

    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) list.add(encode(item));
            return list;
        }
        // Anything else, arrays included, is read as a bean; Firestore rejects arrays and asks for
        // Lists.
        return toMap(value);
    }

    /** Firestore equality: numbers compare by value, whether whole or not. */
    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number && !(a instanceof Long && b instanceof Long)) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    static <T> T toObject(Map<String, Object> fields, Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Method setter : clazz.getMethods()) {
                String name = setter.getName();
                if (Modifier.isStatic(setter.getModifiers()) || setter.getParameterCount() != 1
                        || !name.startsWith("set") || name.length() == 3) continue;
                String property = decapitalize(name.substring(3));
                // Fields with no matching setter are skipped silently, whereas Firestore logs a
                // warning for them.
                if (!fields.containsKey(property)) continue;
                Object value = fields.get(property);
                Class<?> type = setter.getParameterTypes()[0];
                if (value == null && type.isPrimitive()) continue;
                setter.invoke(object, decode(value, type));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + clazz.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object decode(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
        }
        if (value instanceof String && type.isEnum()) return Enum.valueOf((Class<Enum>) type, (String) value);
        if (value instanceof Map && !type.isAssignableFrom(Map.class)) return toObject((Map<String, Object>) value, type);
        return value;
    }

    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = m.getName();
        Class<?> type = m.getReturnType();
        if (name.startsWith("get") && name.length() > 3 && type != void.class) return decapitalize(name.substring(3));
        if (name.startsWith("is") && name.length() > 2 && (type == boolean.class || type == Boolean.class)) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }
}
