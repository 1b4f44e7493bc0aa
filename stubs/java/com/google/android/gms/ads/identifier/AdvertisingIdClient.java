/* Stand-in for Google Play services (AdvertisingIdClient): this device has no Play services, so start() always fails. Not the vendor's code. */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {

	private static final int SERVICE_MISSING = 1;

	private final Context context;

	public AdvertisingIdClient(Context context) {
		this.context = context;
	}

	public void start() throws IOException, GooglePlayServicesNotAvailableException,
			GooglePlayServicesRepairableException {
		throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
	}

	public void finish() {
	}

	/**
	 * This always throws, even after start(); the Play services class returns the advertising ID
	 * and the limit-tracking flag once connected.
	 */
	public Info getInfo() throws IOException {
		throw new IOException("not connected");
	}

	public static final class Info {

		private final String id;
		private final boolean limitAdTrackingEnabled;

		public Info(String id, boolean limitAdTrackingEnabled) {
			this.id = id;
			this.limitAdTrackingEnabled = limitAdTrackingEnabled;
		}

		public String getId() {
			return id;
		}

		public boolean isLimitAdTrackingEnabled() {
			return limitAdTrackingEnabled;
		}
	}
}
