/*
 * Reports whether the native library returns the expected version, treating an unlinked native
 * method as false.
 */
package com.talratia.tas;

public class JNIVersion {

	private static native long nativeVersion();

	public static boolean checkJNIVersion() {
		boolean valid = false;
		try {
			if (nativeVersion() == 29620L) {
				valid = true;
			}
		} catch (UnsatisfiedLinkError e) {
		}
		return valid;
	}
}
