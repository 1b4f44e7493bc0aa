/* Stand-in for the IMA SDK (AdDisplayContainer): keeps the player and view an ad would use. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class AdDisplayContainer {

	private VideoAdPlayer player;
	private ViewGroup adContainer;

	AdDisplayContainer() {
	}

	public void setPlayer(VideoAdPlayer player) {
		this.player = player;
	}

	public void setAdContainer(ViewGroup adContainer) {
		this.adContainer = adContainer;
	}
}
