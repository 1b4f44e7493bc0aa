/* Stand-in for Google Analytics (Tracker): takes screen names and hits and sends them nowhere. Not the vendor's code. */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

	private String screenName;
	private boolean advertisingIdCollection;

	Tracker() {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		this.advertisingIdCollection = enabled;
	}

	public void send(Map<String, String> hit) {
	}
}
