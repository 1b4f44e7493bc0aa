/* Stand-in for Google Play services ads (PublisherAdView): serves no ad; every load fails with "no fill". Not the vendor's code. */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends View {

	/**
	 * The real view requests an ad; this one always reports this no-fill code.
	 */
	private static final int ERROR_CODE_NO_FILL = 3;

	private String adUnitId;
	private AdSize[] adSizes;
	private AdListener adListener;

	public PublisherAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSizes(AdSize... adSizes) {
		this.adSizes = adSizes;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(PublisherAdRequest request) {
		// The listener is read when the answer comes: the screens set it after loadAd.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AdListener listener = adListener;
				if (listener != null) {
					listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	// No ad is shown, so there is nothing to stop while the screen is paused or to start again after.
	public void pause() {
	}

	public void resume() {
	}

	// A destroyed view hears of no load still under way, and lets its listener (and the screen it holds) go.
	public void destroy() {
		adListener = null;
	}
}
