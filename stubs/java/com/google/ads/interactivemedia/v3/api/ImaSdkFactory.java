/* Stand-in for the IMA SDK (ImaSdkFactory): makes loaders that serve no ad. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

public class ImaSdkFactory {

	private static ImaSdkFactory instance;

	private ImaSdkFactory() {
	}

	public static synchronized ImaSdkFactory getInstance() {
		if (instance == null) {
			instance = new ImaSdkFactory();
		}
		return instance;
	}

	public AdsLoader createAdsLoader(Context context) {
		return new AdsLoader();
	}

	public AdDisplayContainer createAdDisplayContainer() {
		return new AdDisplayContainer();
	}

	public AdsRequest createAdsRequest() {
		return new AdsRequest();
	}
}
