/*
 * Wraps Java reflection calls so that each one catches every exception, prints and logs it under
 * TAG, and returns a fallback (false or null) instead of throwing. The String overload of
 * invoke_static_void_method loads the class by name and then delegates to the Class overload.
 * get_constructor pairs with instance_cls, which accepts the null that a failed lookup returns.
 */
package com.valbezo.utils;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectUtils {

	private static final String TAG = "ReflectUtils_xyz";

	/**
	 * getMethod finds only public methods, inherited ones included. A null object throws
	 * NullPointerException inside the try and yields false, and any value the invoked method
	 * returns is discarded.
	 */
	public static boolean InvokeVoidMethod(Object object,String method_name, Class<?>[] parameter_types, Object[] parameters) {
		boolean result = false;
		try {
			final Class<?> cls = object.getClass();
			Method method = cls.getMethod(method_name,parameter_types);
			method.invoke(object,parameters);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "ReflectUtils.InvokeVoidMethod error : method_name ===> " + method_name + "; reason ===> " + e.toString());
		}
		return result;
	}

	public static boolean invoke_static_void_method(Class<?> object, String method_name, Class<?>[] parameter_types, Object[] parameters) {
		boolean result = false;
		try {
			Method method = object.getMethod(method_name,parameter_types);
			// A null receiver is how reflection calls a static method; if the method found is an
			// instance method, invoke throws and the result stays false.
			method.invoke(null,parameters);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "ReflectUtils.invoke_static_void_method error : method_name ===> " + method_name + "; reason ===> " + e.toString());
		}
		return result;
	}

	public static boolean invoke_static_void_method(String class_name, String method_name, Class<?>[] parameter_types, Object[] parameters) {
		boolean result = false;
		try {
			final Class<?> cls = Class.forName(class_name);
			result = invoke_static_void_method(cls,method_name,parameter_types,parameters);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "ReflectUtils.invoke_static_void_method error : method_name ===> " + method_name + "; reason ===> " + e.toString());
		}
		return result;
	}

	public static Constructor<?> get_constructor(String class_name, Class<?>... param) {
		Constructor<?> c = null;
		try {
			// getDeclaredConstructor also finds non-public constructors, but only those declared
			// on this class, not inherited ones; c stays null on any failure.
			c = Class.forName(class_name).getDeclaredConstructor(param);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "ReflectUtils.get_constructor error : method_name ===> " + class_name + "; reason ===> " + e.toString());
		}
		return c;
	}

	public static Object instance_cls(Constructor<?> mConstructor, Object... param) {
		if (mConstructor == null) {
			return null;
		}
		Object obj = null;
		// Needed so that private or package-private constructors returned by get_constructor can
		// be called.
		mConstructor.setAccessible(true);
		try {
			obj = mConstructor.newInstance(param);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "ReflectUtils.instance_cls error : method_name ===> " + "; reason ===> " + e.toString());
		}
		return obj;
	}

	/**
	 * Returns null when the class cannot be loaded, so callers must check before use.
	 */
	public static Class get_class_by_cls_name(String cls_name){
		Class cls = null;
		try {
			cls = Class.forName(cls_name);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "ReflectUtils.get_constructor error : method_name ===> " + cls_name + "; reason ===> " + e.toString());
		}
		return cls;
	}

}
