/* Stand-in for Google Play services ads (AdSize): a banner size. Not the vendor's code. */
package com.google.android.gms.ads;

public final class AdSize {

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
