package com.talnora.fpl.ita.secu.bw.client;

import android.util.Log;

/**
 * Abstraction of Android's built-in Log mechanism.
 */
public class BWLogger {
	
	/**
	 * Tag for every Log call: the canonical class name or the given tag.
	 */
	private String BWLogger;
	
	/**
	 * Constructor to show the Class name in the logs
	 * @param c the class to be added in the logs
	 */
	private BWLogger(Class c){
		// getCanonicalName is null for anonymous and local classes, so the tag would be null for
		// those.
		BWLogger = c.getCanonicalName();
	}
	
	/**
	 * Constructor to show the tag name in the logs
	 * @param tag the tag name to be added in the logs
	 */
	private BWLogger(String tag){
		BWLogger = tag;
	}
	
	/**
	 * Each call builds a new logger; none are cached.
	 */
	public static BWLogger getLogger(Class c){
		return new BWLogger(c);
	}
	
	public static BWLogger getLogger(String tag){
		return new BWLogger(tag);
	}
	
	public void debug(String msg){
		Log.d(BWLogger, msg);
	}
	
	public void info(String msg) {
		Log.i(BWLogger, msg);
	}
	
	public void warn(String msg) {
		Log.w(BWLogger, msg);
	}
	
	public void error(String msg) {
		Log.e(BWLogger, msg);
	}
	
	public void error(String msg, Exception e){
		Log.e(BWLogger, msg, e);
	}

}
