/* Stand-in for Google Play services (GooglePlayServicesNotAvailableException): thrown when Play services are missing. Not the vendor's code. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public GooglePlayServicesNotAvailableException(int errorCode) {
		super("Google Play services not available: " + errorCode);
	}
}
