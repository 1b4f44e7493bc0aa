/* Stand-in for the ad SDK's source interface (com.google.a.a.j): names where collection comes from. Not the vendor's code. */
package com.google.a.a;

public interface j {
}
