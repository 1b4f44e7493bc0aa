/* Stand-in for the IMA SDK (AdErrorEvent): carries the error that ends every ad request here. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {

	private final AdError error;

	public AdErrorEvent(AdError error) {
		this.error = error;
	}

	public AdError getError() {
		return error;
	}

	public interface AdErrorListener {
		void onAdError(AdErrorEvent event);
	}
}
