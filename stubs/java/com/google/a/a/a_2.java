/* Stand-in for the ad SDK's map store (com.google.a.a.a_2): keeps the collected fields in a map. Not the vendor's code. */
package com.google.a.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 implements i {

	private final Map<Integer, Object> values = new HashMap<Integer, Object>();

	public a_2() {
	}

	public synchronized void a(int field, long value) {
		values.put(Integer.valueOf(field), Long.valueOf(value));
	}

	public synchronized void a(int field, String value) {
		values.put(Integer.valueOf(field), value);
	}
}
