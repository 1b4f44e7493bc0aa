/* Stand-in for the ad SDK's numbered source (com.google.a.a.l): a source that keeps its number. Not the vendor's code. */
package com.google.a.a;

public class l implements j {

	private final int number;

	public l(int number) {
		this.number = number;
	}
}
