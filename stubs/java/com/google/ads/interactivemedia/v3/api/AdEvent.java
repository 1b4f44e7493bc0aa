/* Stand-in for the IMA SDK (AdEvent): the ad events; none is sent, since no ad is served. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
	AdEventType getType();

	public enum AdEventType {
		LOADED,
		CONTENT_PAUSE_REQUESTED,
		CONTENT_RESUME_REQUESTED,
		PAUSED,
		RESUMED,
		ALL_ADS_COMPLETED
	}

	public interface AdEventListener {
		void onAdEvent(AdEvent event);
	}
}
