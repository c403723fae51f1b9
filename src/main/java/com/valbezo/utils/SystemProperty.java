/*
 * Reads and writes Android system properties through the hidden android.os.SystemProperties class,
 * which is reached by name with reflection because it is not in the public SDK. Every call looks
 * up the class and method again. Any failure is swallowed: get(key) returns null, the overloads
 * that take a default return that default, and set does nothing.
 */
package com.valbezo.utils;

import java.lang.reflect.Method;

public class SystemProperty {

	public static String get(String key) {
		String ret = null;
		try {
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
			// Parameters Types
			@SuppressWarnings("rawtypes")
			Class[] paramTypes = { String.class };
			Method get = SystemProperties.getMethod("get", paramTypes);
			// The receiver is ignored when a static method is invoked; the class object simply
			// fills that argument.
			ret = (String) get.invoke(SystemProperties, key);
		} catch (Exception e) {
		}
		return ret;
	}

	public static String get(String key, String defValue) {
		try {
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
			@SuppressWarnings("rawtypes")
			Class[] paramTypes = { String.class, String.class };
			Method get = SystemProperties.getMethod("get", paramTypes);
			Object[] params = { key, defValue };
			// defValue is overwritten with the lookup result, so the caller's default comes back
			// unchanged only if a reflection step throws.
			defValue = (String) get.invoke(SystemProperties, params);
		} catch (Exception e) {
		}

		return defValue;
	}

	public static int getInt(String key, int defValue) {
		try {
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
			@SuppressWarnings("rawtypes")
			Class[] paramTypes = { String.class, int.class };
			Method getInt = SystemProperties.getMethod("getInt", paramTypes);
			// defValue is autoboxed to Integer to fit the Object array, and the cast below unboxes
			// the result.
			Object[] params = { key, defValue };
			defValue = (Integer) getInt.invoke(SystemProperties, params);
		} catch (Exception e) {
		}

		return defValue;
	}

	public static long getLong(String key, long defValue) {
		try {
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
			@SuppressWarnings("rawtypes")
			Class[] paramTypes = { String.class, long.class };
			Method getLong = SystemProperties.getMethod("getLong", paramTypes);
			Object[] params = { key, defValue };
			defValue = (Long) getLong.invoke(SystemProperties, params);
		} catch (Exception e) {
		}

		return defValue;
	}

	public static boolean getBoolean(String key, boolean defValue) {
		try {
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");

			@SuppressWarnings("rawtypes")
			Class[] paramTypes = { String.class, boolean.class };
			Method getBoolean = SystemProperties.getMethod("getBoolean", paramTypes);
			Object[] params = { key, defValue };
			defValue = (Boolean) getBoolean.invoke(SystemProperties, params);

		} catch (Exception e) {
		}
		return defValue;
	}

	/**
	 * Any exception thrown by the write is swallowed, so callers cannot tell whether the property
	 * changed.
	 */
	public static void set(String key, String val) {
		try {
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");

			@SuppressWarnings("rawtypes")
			Class[] paramTypes = { String.class, String.class };
			Method set = SystemProperties.getMethod("set", paramTypes);
			Object[] params = { key, val };
			set.invoke(SystemProperties, params);
		} catch (Exception e) {
		}
	}

}
