/* Stand-in for the IMA SDK (VideoAdPlayer): the player an ad would play in; no ad is served, so it has no members. Not the vendor's code. */
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
}
