/*
 * Covers pushed notices from start to finish, against a notification feed served from local files.
 * A push goes to the receiver the manifest declares for the push action. That receiver stores the
 * message in the "notice" preferences, broadcasts it and posts a notification whose tap opens
 * NoticeDetail. NoticeDetail reads the stored message, loads the feed and shows the item whose
 * title starts with the message's first twelve characters, ignoring case, or finishes when none
 * does. Tests therefore write the feed and the stored message before building NoticeDetail.
 */
package com.seltelor.krobkruakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pushed notices: NoticeReceiver keeps and notifies the message, NoticeDetail shows the notice it names. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends FeedTest {

	/**
	 * Feed NoticeDetail loads; most tests serve it with the road and flood items in that order.
	 */
	private static final String FEED = "http://www.krobkruakao.com/rss2/Notification.rss";
	private static final String FLOOD = "Flood warning for Bangkok's riverside";
	private static final String ROAD = "Road works close Rama IV tonight";

	/**
	 * The application for the current test; preferences, broadcasts, notifications and the library
	 * database are all read through it.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void pushedMessageIsNotifiedAndItsTapShowsTheNotice() throws Exception {
		Screens.put(folder.getRoot(), FEED, Screens.rss(road(), flood()));
		Screens.putJpg(folder.getRoot(), "http://www.krobkruakao.com/img/102.jpg");
		String message = "FLOOD WARNING tonight: keep away from the river";

		push(message);
		// The receiver stores the raw message under "message" in the "notice" preferences, where
		// NoticeDetail looks for it.
		assertEquals(message, app.getSharedPreferences("notice", 0).getString("message", null));
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		// The display broadcast is the last one sent, so it is taken from the end of the list.
		Intent display = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.seltelor.krobkruakao.DISPLAY_MESSAGE", display.getAction());
		assertEquals(message, display.getStringExtra("message"));
		List<Notification> notifications = shadowOf(app.getSystemService(NotificationManager.class))
				.getAllNotifications();
		assertEquals(1, notifications.size());
		Notification notification = notifications.get(0);
		assertEquals("KrobKruaKao", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(message, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The notification's tap target is the PendingIntent's saved intent; building NoticeDetail
		// from it stands in for the user's tap.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NoticeDetail.class.getName(), tap.getComponent().getClassName());

		NoticeDetail detail = Robolectric.buildActivity(NoticeDetail.class, tap).setup().get();
		// The message's first twelve characters, "FLOOD WARNIN", match the start of FLOOD when
		// case is ignored, so the flood item is chosen over the road one.
		assertTrue(showsTitle(detail, FLOOD));
		// pubDate is shown day first, joined by dashes.
		assertEquals("05-03-2015 18:30:00", text(detail, R.id.textDate));
		// The entity-escaped HTML content is unescaped and reduced to text, with the line-break
		// tag turned into a newline and the paragraph tags dropped.
		assertEquals("Water rises fast.\nStay home.", text(detail, R.id.textDetail));
		final ImageView picture = (ImageView) detail.findViewById(R.id.imgTop);
		// The picture loads asynchronously; a BitmapDrawable shows the served JPEG arrived, after
		// which the progress view is hidden.
		assertTrue(Screens.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable));
		assertEquals(View.GONE, detail.findViewById(R.id.progressTop).getVisibility());
	}

	@Test
	public void noticeButtonsShareVideoAndLibrary() throws Exception {
		Screens.put(folder.getRoot(), FEED, Screens.rss(road(), flood()));
		remember("Flood warning tonight");
		// Built with no intent, NoticeDetail finds its notice from the stored message alone.
		NoticeDetail detail = Robolectric.buildActivity(NoticeDetail.class).setup().get();
		assertTrue(showsTitle(detail, FLOOD));

		detail.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(FLOOD, share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The &amp; in the feed's link2 is decoded to & before sharing.
		assertEquals("http://www.krobkruakao.com/news/102?a=1&b=2", share.getStringExtra(Intent.EXTRA_TEXT));

		detail.findViewById(R.id.btnVdoPlayer).performClick();
		Intent video = shadowOf(detail).getNextStartedActivity();
		assertEquals(IMA.class.getName(), video.getComponent().getClassName());
		assertEquals("http://video.krobkruakao.com/102.mp4?quality=hd&start=0", video.getStringExtra("url"));
		// The video button passes an ad tag for a video ad; the play button below starts the same
		// URL without one.
		assertTrue(video.getStringExtra("adTag").contains("Mobile_kkk_Android_ShowVideo_VideoAd"));
		View play = detail.findViewById(R.id.btnPlay);
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		Intent plain = shadowOf(detail).getNextStartedActivity();
		assertEquals(IMA.class.getName(), plain.getComponent().getClassName());
		assertEquals("http://video.krobkruakao.com/102.mp4?quality=hd&start=0", plain.getStringExtra("url"));
		assertNull(plain.getStringExtra("adTag"));

		assertEquals("Added to Library", addToLibrary(detail));
		// countNewsID counts library rows for newsid 102, which is one after the first add and
		// still one after the refused second add.
		assertEquals(1, new DatabaseHandler(app).countNewsID(102));
		assertEquals("Data already exists in Library.", addToLibrary(detail));
		assertEquals(1, new DatabaseHandler(app).countNewsID(102));

		// a notice with no video ("#") and no link2 offers neither
		remember(ROAD);
		NoticeDetail plainNotice = Robolectric.buildActivity(NoticeDetail.class).setup().get();
		assertTrue(showsTitle(plainNotice, ROAD));
		// Without link2 the share button is hidden, and the "#" video marker hides both video
		// buttons.
		assertEquals(View.GONE, plainNotice.findViewById(R.id.btnShare).getVisibility());
		assertEquals(View.GONE, plainNotice.findViewById(R.id.btnVdoPlayer).getVisibility());
		assertEquals(View.GONE, plainNotice.findViewById(R.id.btnPlay).getVisibility());
	}

	@Test
	public void matchesByTheFirstTwelveCharactersPastShortTitles() throws Exception {
		Screens.put(folder.getRoot(), FEED, Screens.rss(
				Screens.item("title", "Alert", "newsid", "100", "video_url", "#"), road(), flood()));
		// a title shorter than the message is no match, and does not stop the search
		remember("flood warning tonight");
		assertTrue(showsTitle(Robolectric.buildActivity(NoticeDetail.class).setup().get(), FLOOD));
		// a message shorter than 12 characters is matched as a whole
		remember("road");
		assertTrue(showsTitle(Robolectric.buildActivity(NoticeDetail.class).setup().get(), ROAD));
	}

	@Test
	public void closesWhenNoNoticeMatchesAndSaysWhenTheFeedFails() throws Exception {
		remember("Flood warming tonight");
		// With the feed not yet served, NoticeDetail shows a parsing error, stays open and hides
		// its progress view.
		NoticeDetail failed = Robolectric.buildActivity(NoticeDetail.class).setup().get();
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("Parsing error.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(failed.isFinishing());
		assertEquals(View.GONE, failed.findViewById(R.id.progressTop).getVisibility());

		Screens.put(folder.getRoot(), FEED, Screens.rss(road(), flood()));
		// Now the feed loads, but "Flood warmin" differs from FLOOD's first twelve characters,
		// "Flood warnin", so nothing matches and the activity finishes with an empty title.
		final NoticeDetail detail = Robolectric.buildActivity(NoticeDetail.class).setup().get();
		assertTrue(Screens.waitFor(() -> detail.isFinishing()));
		assertEquals("", text(detail, R.id.textTitle));
	}

	private static String road() {
		// A notice with no link2 and the "#" video marker, so it offers neither sharing nor video.
		return Screens.item("title", ROAD, "pubDate", "2015-03-05 09:00:00", "newsid", "101",
				"image450x300", "http://www.krobkruakao.com/img/101.png", "content", "Use Sathorn.",
				"video_url", "#", "categoryid", "3");
	}

	private static String flood() {
		// The content and both URLs carry escaped HTML and &amp;, which the detail screen must
		// decode before it shows or shares them.
		return Screens.item("title", FLOOD, "pubDate", "2015-03-05 18:30:00", "newsid", "102",
				"image450x300", "http://www.krobkruakao.com/img/102.jpg",
				"content", "&lt;p&gt;Water rises fast.&lt;br&gt;Stay home.&lt;/p&gt;",
				"link2", "http://www.krobkruakao.com/news/102?a=1&amp;b=2",
				"video_url", "http://video.krobkruakao.com/102.mp4?quality=hd&amp;start=0", "description", "Flood", "categoryid", "3");
	}

	/** Delivers a GCM push as the system would: to the receiver the manifest registers for it, guarded by GCM's permission. */
	private void push(String message) throws Exception {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.addCategory("com.seltelor.krobkruakao");
		push.putExtra("message", message);
		// Resolving through the package manager checks the manifest itself: exactly one receiver
		// must match this action with the app's package as category.
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
		assertEquals(1, receivers.size());
		ActivityInfo receiver = receivers.get(0).activityInfo;
		assertEquals("com.google.android.c2dm.permission.SEND", receiver.permission);
		// The receiver is created from the class name the manifest gives, through its no-argument
		// constructor, and is called directly with the application as context.
		BroadcastReceiver instance = (BroadcastReceiver) Class.forName(receiver.name).getDeclaredConstructor()
				.newInstance();
		instance.onReceive(app, push);
		// Drains work the receiver queued on the main thread before the test inspects its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void remember(String message) {
		// commit() writes synchronously, so the message is stored before NoticeDetail is built.
		app.getSharedPreferences("notice", 0).edit().putString("message", message).commit();
	}

	private static boolean showsTitle(final NoticeDetail detail, final String title) throws Exception {
		return Screens.waitFor(() -> title.equals(text(detail, R.id.textTitle)));
	}

	/** Taps add to library and OK; returns what the library answers. */
	private static String addToLibrary(NoticeDetail detail) {
		detail.findViewById(R.id.btnLib).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add to Library?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Drains the looper so the library's answer dialog is the latest one when it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
