/* Stand-in for the ad SDK's signal collector base (com.google.a.a.e): writes collected fields into its store. Not the vendor's code. */
package com.google.a.a;

import android.content.Context;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;

public class e {

	private final Context context;
	private final i store;
	private final j source;

	protected e(Context context, i store, j source) {
		this.context = context;
		this.store = store;
		this.source = source;
	}

	protected static void a(String versionId, Context context, i store) {
		store.a(1, versionId);
	}

	protected void b(Context context) {
	}

	protected void a(int field, long value) {
		store.a(field, value);
	}

	protected void a(int field, String value) throws a_2 {
		if (value == null) {
			throw new a_2("no value for field " + field);
		}
		store.a(field, value);
	}

	protected String d(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	protected String a(String id) {
		if (id == null) {
			return null;
		}
		byte[] bytes;
		try {
			bytes = id.getBytes("UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
		StringBuilder hex = new StringBuilder();
		for (int n = 0; n < bytes.length; n++) {
			hex.append(String.format("%02x", Integer.valueOf(bytes[n] & 0xff)));
		}
		return hex.toString();
	}

	public static class a_2 extends Exception {

		private static final long serialVersionUID = 1L;

		public a_2(String message) {
			super(message);
		}
	}
}
