/* Stand-in for the IMA SDK (AdsRequest): keeps what an ad request names. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {

	private String adTagUrl;
	private AdDisplayContainer adDisplayContainer;
	private ContentProgressProvider contentProgressProvider;

	AdsRequest() {
	}

	public void setAdTagUrl(String adTagUrl) {
		this.adTagUrl = adTagUrl;
	}

	public void setAdDisplayContainer(AdDisplayContainer adDisplayContainer) {
		this.adDisplayContainer = adDisplayContainer;
	}

	public void setContentProgressProvider(ContentProgressProvider contentProgressProvider) {
		this.contentProgressProvider = contentProgressProvider;
	}
}
