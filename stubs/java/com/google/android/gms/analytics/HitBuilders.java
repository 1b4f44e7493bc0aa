/* Stand-in for Google Analytics (HitBuilders): builds an empty screen-view hit. Not the vendor's code. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {

		public Map<String, String> build() {
			return new HashMap<String, String>();
		}
	}
}
