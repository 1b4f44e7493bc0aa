/*
 * Drives the Video tab through Robolectric. Each test writes RSS files with the Screens helpers,
 * starts MainActivity, switches to tab 1 and waits with Screens.waitFor until the news layout
 * shows an expected title. Taps go through the inherited tap helper, and the intent they start
 * comes back from started(). assertPlays launches that intent as the IMA player. Lists are
 * compared as the ordered, visible texts from Screens.texts, so both order and visibility count.
 */
package com.seltelor.krobkruakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

/** The Video tab: latest videos and programs, a program's episodes, and the player they open. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends FeedTest {
	/**
	 * UPDATE feeds the latest videos, which the tab shows first; PROGRAM feeds the program list
	 * shown after btnProgram.
	 */
	private static final String UPDATE = "http://www.tvnews.example/rss2/video_lastcreate.rss";
	private static final String PROGRAM = "http://www.tvnews.example/rss2/video.rss";

	private static String video(int n) {
		return Screens.item("title", "Video " + n, "thumb", "http://img.tvnews.example/v" + n + ".jpg",
				"date_onair", "2014-10-0" + n, "link", "http://www.tvnews.example/video/" + n,
				"video_url", "http://vdo.tvnews.example/v" + n + ".mp4");
	}

	/** The Video tab of a started app, once its grid shows title. */
	private Video videoTab(final String title) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tab's activity is read back from getCurrentActivity, so the cast below holds only
		// while tab 1 hosts Video.
		main.switchTab(1);
		final Video video = (Video) main.getCurrentActivity();
		assertTrue(Screens.waitFor(() -> Screens.withText(news(video), title) != null));
		return video;
	}

	private static LinearLayout news(Activity screen) {
		return (LinearLayout) screen.findViewById(R.id.layoutNews);
	}

	/** Starts the player as intent names it and checks that it plays url, with no stream selector even when touched. */
	private static void assertPlays(Intent intent, String url) {
		assertEquals(IMA.class.getName(), intent.getComponent().getClassName());
		IMA ima = Robolectric.buildActivity(IMA.class, intent).setup().get();
		// Idling runs the work posted during the player's setup before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowVideoView player = shadowOf((VideoView) ima.findViewById(R.id.videoPlayer));
		assertEquals(url, player.getVideoPath());
		// START records that start() was called on the player.
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		assertEquals(View.GONE, ima.findViewById(R.id.progressVdo).getVisibility());
		// The down event uses the current uptime as both its down time and its event time; a touch
		// at (10, 10) on the ad-playback frame must still leave frameStream hidden.
		long now = SystemClock.uptimeMillis();
		ima.findViewById(R.id.videoPlayerWithAdPlayback).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertNotEquals(View.VISIBLE, ima.findViewById(R.id.frameStream).getVisibility());
	}

	@Test
	public void updateShowsFourVideosAndTheFourthPlays() throws Exception {
		Screens.put(folder.getRoot(), UPDATE, Screens.rss(video(1), video(2), video(3), video(4)));
		Video video = videoTab("Video 1");
		// Four videos lay out as two children of news, the second holding three, with all four
		// titles still in feed order.
		assertTrue(Screens.waitFor(() -> news(video).getChildCount() == 2));
		assertEquals(Arrays.asList("Video 1", "Video 2", "Video 3", "Video 4"), Screens.texts(news(video)));
		assertEquals(3, ((ViewGroup) news(video).getChildAt(1)).getChildCount());
		assertEquals(View.GONE, video.findViewById(R.id.progress).getVisibility());

		tap(news(video), "Video 4");
		assertPlays(started(), "http://vdo.tvnews.example/v4.mp4");
	}

	@Test
	public void programGroupsChannelsAndOpensEpisodes() throws Exception {
		Screens.put(folder.getRoot(), UPDATE, Screens.rss(video(1)));
		// The programs are written out of channel order, with mixed-case channel names; the list
		// expected below groups them under headers in the order TV3, SD, Family, each header
		// before its show, and the radio item is not shown.
		Screens.put(folder.getRoot(), PROGRAM, Screens.rss(
				Screens.item("title", "Family Show", "thumbnail", "http://img.tvnews.example/p3.jpg",
						"link", "http://www.tvnews.example/rss2/program3.rss", "channel_video", "Family"),
				Screens.item("title", "ข่าวเช้า", "thumbnail", "http://img.tvnews.example/p1.jpg",
						"link", "http://www.tvnews.example/rss2/program1.rss", "channel_video", "TV3"),
				Screens.item("title", "Radio Hour", "thumbnail", "http://img.tvnews.example/p4.jpg",
						"link", "http://www.tvnews.example/rss2/program4.rss", "channel_video", "radio"),
				Screens.item("title", "SD Drama", "thumbnail", "http://img.tvnews.example/p2.jpg",
						"link", "http://www.tvnews.example/rss2/program2.rss", "channel_video", "sd")));
		// Only program1 gets an episode feed, because ข่าวเช้า is the only program opened.
		Screens.put(folder.getRoot(), "http://www.tvnews.example/rss2/program1.rss", Screens.rss(
				Screens.item("title", "Morning 1", "thumb", "http://img.tvnews.example/e1.jpg",
						"video_url", "http://vdo.tvnews.example/e1.mp4"),
				Screens.item("title", "Morning 2", "thumb", "http://img.tvnews.example/e2.png",
						"video_url", "http://vdo.tvnews.example/e2.mp4")));
		final Video video = videoTab("Video 1");

		video.findViewById(R.id.btnProgram).performClick();
		// The wait is on SD Drama because a full list is only compared once that show is present.
		assertTrue(Screens.waitFor(() -> Screens.withText(news(video), "SD Drama") != null));
		assertEquals(Arrays.asList("THAI TV3", "ข่าวเช้า", "TV3 SD (ช่อง 28)", "SD Drama",
				"TV3 FAMILY (ช่อง 13)", "Family Show"), Screens.texts(news(video)));

		tap(news(video), "ข่าวเช้า");
		Intent intent = started();
		// A program opens VideoList, not the player, and carries its title as an extra; the list
		// is built from that same intent, and its textTitle repeats the title.
		assertEquals(VideoList.class.getName(), intent.getComponent().getClassName());
		assertEquals("ข่าวเช้า", intent.getStringExtra("title"));
		final VideoList list = Robolectric.buildActivity(VideoList.class, intent).setup().get();
		assertTrue(Screens.waitFor(() -> Screens.withText(news(list), "Morning 2") != null));
		assertEquals("ข่าวเช้า", ((TextView) list.findViewById(R.id.textTitle)).getText().toString());
		assertEquals(Arrays.asList("Morning 1", "Morning 2"), Screens.texts(news(list)));

		tap(news(list), "Morning 2");
		assertPlays(started(), "http://vdo.tvnews.example/e2.mp4");
	}

	@Test
	public void refreshReloadsTheShownPart() throws Exception {
		Screens.put(folder.getRoot(), UPDATE, Screens.rss(video(1)));
		final Video video = videoTab("Video 1");
		// Refresh must reread the part now shown: the latest videos are replaced outright, so
		// Video 1 drops out.
		Screens.put(folder.getRoot(), UPDATE, Screens.rss(video(2), video(3)));
		video.findViewById(R.id.btnRefresh).performClick();
		assertTrue(Screens.waitFor(() -> Screens.withText(news(video), "Video 3") != null));
		assertEquals(Arrays.asList("Video 2", "Video 3"), Screens.texts(news(video)));

		Screens.put(folder.getRoot(), PROGRAM, Screens.rss(Screens.item("title", "Old Show",
				"thumbnail", "http://img.tvnews.example/p1.jpg", "link", "http://www.tvnews.example/p1",
				"channel_video", "tv3")));
		// After switching to programs, refresh rereads PROGRAM rather than UPDATE, and the old
		// show is gone.
		video.findViewById(R.id.btnProgram).performClick();
		assertTrue(Screens.waitFor(() -> Screens.withText(news(video), "Old Show") != null));
		Screens.put(folder.getRoot(), PROGRAM, Screens.rss(Screens.item("title", "New Show",
				"thumbnail", "http://img.tvnews.example/p1.jpg", "link", "http://www.tvnews.example/p1",
				"channel_video", "tv3")));
		video.findViewById(R.id.btnRefresh).performClick();
		assertTrue(Screens.waitFor(() -> Screens.withText(news(video), "New Show") != null));
		assertEquals(null, Screens.withText(news(video), "Old Show"));
	}

	/** The alert shown after last, once there is one; it says there is no internet connection. */
	private static AlertDialog alertAfter(final AlertDialog last) throws Exception {
		// getLatestAlertDialog changes only when a new dialog is shown, so passing the previous
		// alert waits for the next one; null waits for the first.
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != last));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet connection", shadowOf(alert).getMessage().toString());
		return alert;
	}

	@Test
	public void notConnectedOffersRetryAndFailedFeedsSaySo() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is kept here so it can be restored after the disconnected start.
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The network is marked disconnected before the app starts, so the tab's first load raises
		// the alert.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.switchTab(1);
		final Video video = (Video) main.getCurrentActivity();
		AlertDialog alert = alertAfter(null);
		assertEquals("Retry", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		// The network is restored and the feed written before Retry is clicked, so the reload
		// succeeds.
		shadowOf(cm).setActiveNetworkInfo(network);
		Screens.put(folder.getRoot(), UPDATE, Screens.rss(video(1)));
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(() -> Screens.withText(news(video), "Video 1") != null));

		// Removing the feed file makes the next fetch fail; refresh then raises a new alert and
		// clears the shown videos.
		new File(folder.getRoot(), UPDATE.substring("http://".length())).delete();
		video.findViewById(R.id.btnRefresh).performClick();
		alert = alertAfter(alert);
		assertEquals(null, Screens.withText(news(video), "Video 1"));
		// PROGRAM was never written in this test, so loading programs also alerts.
		video.findViewById(R.id.btnProgram).performClick();
		alert = alertAfter(alert);
		// A VideoList whose link names an unwritten feed raises the same alert.
		Robolectric.buildActivity(VideoList.class, new Intent().putExtra("title", "Gone")
				.putExtra("link", "http://www.tvnews.example/rss2/gone.rss")).setup();
		alertAfter(alert);
	}

	@Test
	public void menuOpensCategoriesAndHome() throws Exception {
		Screens.put(folder.getRoot(), UPDATE, Screens.rss(video(1)));
		Video video = videoTab("Video 1");
		// getParent gives the real MainActivity through the HostActivity shadow.
		MainActivity main = (MainActivity) video.getParent();
		View menu = video.findViewById(R.id.frameMenu);
		assertNotEquals(View.VISIBLE, menu.getVisibility());
		video.findViewById(R.id.btnCat).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());

		// btnSport starts CateList with rssIndex 6; the default of 0 passed here would make a
		// missing extra fail the check.
		video.findViewById(R.id.btnSport).performClick();
		Intent intent = started();
		assertEquals(CateList.class.getName(), intent.getComponent().getClassName());
		assertEquals(6, intent.getIntExtra("rssIndex", 0));

		// btnHotNews switches the host back to tab 0 rather than starting an activity.
		video.findViewById(R.id.btnHotNews).performClick();
		assertEquals(0, main.getTabHost().getCurrentTab());
	}
}
