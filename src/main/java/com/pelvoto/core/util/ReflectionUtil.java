package com.pelvoto.core.util;

import java.lang.reflect.Field;

/**
 * Reads and writes a field by name, searching the object's class and its superclasses; a field
 * that isn't there reads as null and is not written.
 */
public class ReflectionUtil {
	public static Object getValue(Object obj, String name) {
		try {
			Field field = findField(obj, name);
			return field != null ? field.get(obj) : null;
		} catch (Exception e) {
			return null;
		}
	}

	public static void setValue(Object obj, String name, Object value) {
		try {
			Field field = findField(obj, name);
			if (field != null) {
				field.set(obj, value);
			}
		} catch (Exception e) {
		}
	}

	private static Field findField(Object obj, String name) {
		for (Class<?> cls = obj != null ? obj.getClass() : null; cls != null; cls = cls.getSuperclass()) {
			try {
				Field field = cls.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
			}
		}
		return null;
	}
}
