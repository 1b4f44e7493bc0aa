/*
 * Drives the Live tab and the live player through Robolectric. Each test builds MainActivity
 * afresh, switches to tab 2 and checks what that tab's activity does. It may load a download page
 * into its WebView, launch an app that is already installed and fall back to the Home tab, or show
 * a no-connection dialog. The last test builds LiveIMA straight from an intent that carries three
 * stream URLs and a bit rate, then checks which stream plays and how a touch swaps it.
 */
package com.seltelor.krobkruakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

/** The Live tab (3Live's download page or the 3Live app) and the live player. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends FeedTest {
	/**
	 * The page the Live tab's WebView must load when the network is up and no launchable app is
	 * registered.
	 */
	private static final String PAGE = "http://www.broadcaster.example/app/download_3live_android.html";

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Advances the main looper's clock by millis and runs every task that falls due, so delayed
	 * work such as the switch back to Home fires; idle(0) runs only what is due now.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void liveLoadsTheDownloadPageWhoseLinksOpenTheStore() throws Exception {
		main.switchTab(2);
		Live live = (Live) main.getCurrentActivity();
		WebView web = (WebView) live.findViewById(R.id.webViewTV);
		ShadowWebView page = shadowOf(web);
		assertEquals(PAGE, page.getLastLoadedUrl());
		assertEquals(null, started());

		String link = "market://details?id=com.BECi.live3";
		// Returning true tells the WebView the app handled the link itself, and a VIEW intent
		// carrying the link unchanged is started instead.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, link));
		Intent store = started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(link, store.getDataString());

		// no store app on this phone: the store's web page instead
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		page.getWebViewClient().shouldOverrideUrlLoading(web, link);
		// The fallback is read from the WebView itself: the link's package id reappears as the id
		// parameter of the store's web page.
		assertEquals("https://play.google.com/store/apps/details?id=com.BECi.live3", page.getLastLoadedUrl());
	}

	@Test
	public void liveOpens3LiveWhenInstalledAndReturnsHome() throws Exception {
		ComponentName live3 = new ComponentName("com.BECi.live3", "com.BECi.live3.Main");
		// Adding the component together with a MAIN/LAUNCHER filter makes the package look
		// installed and launchable to the package manager.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(live3);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(live3, launcher);

		main.switchTab(2);
		assertEquals(live3, started().getComponent());
		// The WebView is hidden, not loaded, while the other app takes over.
		assertEquals(View.GONE, main.getCurrentActivity().findViewById(R.id.webViewTV).getVisibility());
		// 600 ms covers the delay after which the host flips back to tab 0, so the Live tab is not
		// left selected.
		idle(600);
		assertEquals(0, main.getTabHost().getCurrentTab());

		// the Live tab again opens 3Live again
		main.switchTab(2);
		// Because the host has already left tab 2, switching to it again is a new selection and
		// launches the app a second time.
		assertEquals(live3, started().getComponent());
	}

	@Test
	public void liveWithoutConnectionOffersOnlyToLeave() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the connection check reads as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.switchTab(2);
		Live live = (Live) main.getCurrentActivity();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet connection", shadowOf(dialog).getMessage().toString());
		// Nothing is loaded into the WebView while offline.
		assertEquals(null, shadowOf((WebView) live.findViewById(R.id.webViewTV)).getLastLoadedUrl());

		// The negative button leaves: it starts the launcher's home screen and finishes the Live
		// activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs what the click queued before the started intent is read.
		idle(0);
		assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(live.isFinishing());
	}

	@Test
	public void liveImaPlaysTheBitRateStreamAndSwitchesStreams() throws Exception {
		// The bitRate extra picks which of url128, url256 and url512 is played; "256" here selects
		// url256.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveIMA.class);
		intent.putExtra("ch", "3");
		intent.putExtra("bitRate", "256");
		intent.putExtra("url128", "http://live.tvnews.example/ch3_128.m3u8");
		intent.putExtra("url256", "http://live.tvnews.example/ch3_256.m3u8");
		intent.putExtra("url512", "http://live.tvnews.example/ch3_512.m3u8");
		intent.putExtra("adTag", "http://ads.example/vast.xml");
		LiveIMA ima = Robolectric.buildActivity(LiveIMA.class, intent).setup().get();
		// Drains anything queued during setup before the player is inspected.
		idle(0);
		ShadowVideoView player = shadowOf((VideoView) ima.findViewById(R.id.videoPlayer));
		assertEquals("http://live.tvnews.example/ch3_256.m3u8", player.getVideoPath());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

		// a touch on channel 3's video shows the stream selector for five seconds
		View streams = ima.findViewById(R.id.frameStream);
		long now = SystemClock.uptimeMillis();
		// The touch goes to the wrapper around the player, not to the VideoView; a down event
		// alone is enough to show the selector.
		ima.findViewById(R.id.videoPlayerWithAdPlayback).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, streams.getVisibility());
		// Choosing 512 sets the new path, starts it again and hides the selector at once, without
		// waiting for its timeout.
		ima.findViewById(R.id.btn512).performClick();
		assertEquals("http://live.tvnews.example/ch3_512.m3u8", player.getVideoPath());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		assertNotEquals(View.VISIBLE, streams.getVisibility());
	}
}
