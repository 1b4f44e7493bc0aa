/* Stand-in for the ad SDK's store interface (com.google.a.a.i): where collected fields are written. Not the vendor's code. */
package com.google.a.a;

public interface i {
	void a(int field, long value);

	void a(int field, String value);
}
