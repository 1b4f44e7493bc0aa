/* Stand-in for the IMA SDK (AdsManager): never handed out, since no ad is served. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {
	void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

	void addAdEventListener(AdEvent.AdEventListener listener);

	void init();

	void start();

	void pause();

	void resume();

	void destroy();
}
