/*
 * Static natives behind NativeObject and behind calls keyed by Property or Record. NativeObject's
 * no-argument constructor takes its handle from f(), and release frees it with f(long). getSize
 * uses f(long, NativeObject) and getObject uses t(long, NativeObject). setFlag and setObject use
 * the f(long, NativeObject, int) and f(long, NativeObject, long) forms, and setObject sends 0 when
 * given null. The remaining overloads pair a long handle with a Property or Record key and either
 * return a String or int, or take a String or int value.
 */
package com.talratia.tas;

public class z {

	public static final native String d(long object, Property key);

	public static final native int f(long handle, long other);

	public static final native int f(long handle, Property key, long type_user, Record record_id, int domain, int flags);

	public static final native int f(long handle, Property user_data, long input, Record prop,
			int index, long out_len, int flags);

	public static final native int f(long handle, Property user_data, long name, Record record, int type_domain, 
			NativeObject[] user_name, int count, int flags);

	public static final native int f(long handle, NativeObject id);

	public static final native long f();

	public static final native String f(long table, Record record);

	public static final native String f(long table, Property name);

	public static final native void f(long handle);

	public static final native void f(long table, Record record, String value);

	public static final native void f(long table, Property property, int value);

	public static final native void f(long table, Property property, String value);

	public static final native void f(long handle, NativeObject id, int user_id);

	public static final native void f(long handle, NativeObject id, long name);

	public static final native int i(long object, Property key);

	public static final native void i(long object, Property tag, String name);

	public static final native long t();

	public static final native long t(long handle, NativeObject id);

	public static final native String t(long registry, Property key);

	public static final native void t(long object);

	public static final native void t(long registry, Property key, String value);

	public static final native long x();

	public static final native String x(long config_impl, Property key);

	public static final native void x(long object);

	public static final native void x(long config_impl, Property key, String value);
}
