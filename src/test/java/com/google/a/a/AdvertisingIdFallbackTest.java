/*
 * Robolectric test that sets a fixed ANDROID_ID, builds f with a recording i and an l, and calls b
 * repeatedly until field 24 has been written. It then checks that field 24 holds the ANDROID_ID
 * that was set and that fields 26 and 28 were never written.
 */
package com.google.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad SDK's f on a device without Play services. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdFallbackTest {

	@Test
	public void withoutPlayServicesTheDeviceIdIsWrittenInstead() {
		Context context = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		f.a("1", context);
		// A concurrent map, so entries put from another thread are visible to the test thread.
		final Map<Integer, Object> written = new ConcurrentHashMap<Integer, Object>();
		// Both overloads of a record the field number with its value, with longs boxed, so the
		// assertions can read back whatever was written.
		i store = new i() {
			public void a(int field, long value) {
				written.put(field, value);
			}

			public void a(int field, String value) {
				written.put(field, value);
			}
		};
		f signals = new f(context, store, new l(239), true);
		// f's loader thread marks Play services missing; until it has, b writes nothing
		for (int n = 0; n < 10 && !written.containsKey(24); n++) {
			signals.b(context);
		}
		assertEquals("9774d56d682e549c", written.get(24));
		assertFalse(written.containsKey(26));
		assertFalse(written.containsKey(28));
	}
}
