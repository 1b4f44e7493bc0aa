/* Stand-in for the IMA SDK (AdsLoader): serves no ad; every request ends in an ad error, so the content plays. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {

	private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<AdErrorEvent.AdErrorListener>();
	private final List<AdsLoadedListener> loadedListeners = new ArrayList<AdsLoadedListener>();

	AdsLoader() {
	}

	public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
		errorListeners.add(listener);
	}

	public void addAdsLoadedListener(AdsLoadedListener listener) {
		loadedListeners.add(listener);
	}

	/**
	 * The request is ignored and loaded listeners are never called, unlike the IMA SDK, which
	 * fetches the ad tag; the error arrives later, posted to the main thread.
	 */
	public void requestAds(AdsRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AdErrorEvent event = new AdErrorEvent(new AdError("No ad: this stand-in serves no ads"));
				List<AdErrorEvent.AdErrorListener> listeners = new ArrayList<AdErrorEvent.AdErrorListener>(errorListeners);
				for (AdErrorEvent.AdErrorListener listener : listeners) {
					listener.onAdError(event);
				}
			}
		});
	}

	public void contentComplete() {
	}

	public interface AdsLoadedListener {
		void onAdsManagerLoaded(AdsManagerLoadedEvent event);
	}
}
