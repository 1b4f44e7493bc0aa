/* Stand-in for the IMA SDK (AdsManagerLoadedEvent): never sent, since no ad is served. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
	AdsManager getAdsManager();
}
