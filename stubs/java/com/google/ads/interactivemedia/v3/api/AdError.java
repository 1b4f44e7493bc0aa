/* Stand-in for the IMA SDK (AdError): why no ad came. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api;

public class AdError {

	private final String message;

	public AdError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
