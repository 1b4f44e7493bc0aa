/* Stand-in for the IMA SDK (ContentProgressProvider): tells ads the content's progress; no ad is served, so it has no members. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
}
