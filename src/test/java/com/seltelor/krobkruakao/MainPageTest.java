/*
 * Exercises the Home tab against feeds served from local files. The top-stories feed fills a
 * five-item pager, and the latest-news feed fills a grid that shows a first page and adds the rest
 * on demand. startHome writes both feeds under folder.getRoot() before it builds MainActivity, so
 * the feeds exist before the activity's first loads run. Views fill asynchronously, so checks go
 * through Screens.waitFor, and pager labels are read only after the main looper is idled. Other
 * tests cover Info, failed feeds and a missing network that offers a retry.
 */
package com.seltelor.krobkruakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Home tab: top stories pager, latest-news grid and its second page, no network, Info. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest extends FeedTest {
	/**
	 * The two feed URLs Home reads; Screens.put serves content for each from a file named after
	 * the URL without its scheme.
	 */
	private static final String TOP = "http://www.news.example/rss2/tophightlight.rss";
	private static final String NEWS = "http://news.example/rss2/topnews.rss";

	/**
	 * A fixed prefix plus the index, so each story can be found by its text and its feed position
	 * recovered.
	 */
	private static String top(int i) {
		return "\u0e02\u0e48\u0e32\u0e27\u0e40\u0e14\u0e48\u0e19 " + i;
	}

	/**
	 * Same scheme for the latest-news grid; the prefix differs from top(), so titles from the two
	 * lists never coincide.
	 */
	private static String news(int i) {
		return "\u0e02\u0e48\u0e32\u0e27 " + i;
	}

	/** Serves five top stories and count latest news, then starts the app; returns the Home tab. */
	private MainPage startHome(int count) throws Exception {
		String[] items = new String[5];
		for (int i = 0; i < 5; i++) {
			// Top story i gets its own link2 and newsid i; a video_url of "#" is the feed's
			// no-video marker.
			items[i] = Screens.item("title", top(i), "pubDate", "2017-03-0" + (i + 1) + " 10:00:00",
					"content", "Story " + i, "link2", "http://www.news.example/news/" + i,
					"video_url", "#", "newsid", "" + i);
		}
		Screens.put(folder.getRoot(), TOP, Screens.rss(items));
		items = new String[count];
		for (int i = 0; i < count; i++) {
			// Latest item i gets newsid 100 + i, so a tapped cell can be traced back: news(4)
			// carries "104".
			items[i] = Screens.item("title", news(i), "pubDate", "2017-03-05 08:00:00",
					"content", "Body " + i, "newsid", "" + (100 + i), "categoryid", "2");
		}
		Screens.put(folder.getRoot(), NEWS, Screens.rss(items));
		// The feeds are written before MainActivity is built so its first load finds them; its
		// current activity is the Home tab's MainPage.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (MainPage) main.getCurrentActivity();
	}

	/** The top story's label once the pager has told Home of the last switch. */
	private static String label(MainPage home) {
		// Pager switch callbacks reach the label through the main looper, so the looper is drained
		// before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) home.findViewById(R.id.textTopTitle)).getText().toString();
	}

	private static boolean shows(MainPage home, String title) {
		return label(home).equals(title);
	}

	private static boolean inGrid(MainPage home, String title) {
		// A null result means no view under layoutNews carries the title.
		return Screens.withText(home.findViewById(R.id.layoutNews), title) != null;
	}

	@Test
	public void homeShowsTopStoryAndNewsAndOpensThem() throws Exception {
		final MainPage home = startHome(12);
		// waitFor polls until both hold, and its result is asserted so a timeout fails the test
		// rather than passing silently.
		assertTrue(Screens.waitFor(() -> shows(home, top(0)) && inGrid(home, news(5))));
		assertEquals(View.GONE, home.findViewById(R.id.frameBanner).getVisibility());

		tap(home.findViewById(R.id.layoutNews), news(4));
		Intent intent = started();
		assertEquals(NewsDetail.class.getName(), intent.getComponent().getClassName());
		assertEquals(news(4), intent.getStringExtra("title"));
		assertEquals("104", intent.getStringExtra("newsid"));
		// Grid items carry the latest-news section title, not a title from their own categoryid 2.
		assertEquals("Last Updated", intent.getStringExtra("cateTitle"));

		// btnTop3 opens the third top story, index 2: these buttons count from one while items
		// count from zero.
		home.findViewById(R.id.btnTop3).performClick();
		intent = started();
		assertEquals(NewsDetail.class.getName(), intent.getComponent().getClassName());
		assertEquals(top(2), intent.getStringExtra("title"));
		assertEquals("http://www.news.example/news/2", intent.getStringExtra("link2"));
		assertEquals("Top Stories", intent.getStringExtra("cateTitle"));

		// The Info feed is served only now, just before Info is opened.
		Screens.put(folder.getRoot(), "http://www.newsfeed.example/rss2/info.rss",
				Screens.rss(Screens.item("detail", "\u0e40\u0e01\u0e35\u0e48\u0e22\u0e27\u0e01\u0e31\u0e1a\u0e40\u0e23\u0e32 KrobKruaKao")));
		home.findViewById(R.id.btnInfo).performClick();
		intent = started();
		assertEquals(Info.class.getName(), intent.getComponent().getClassName());
		final Info info = Robolectric.buildActivity(Info.class, intent).setup().get();
		final TextView detail = (TextView) info.findViewById(R.id.textDetail);
		assertTrue(Screens.waitFor(() -> detail.getText().length() > 0));
		// The shown text is the feed's detail value followed by three newlines.
		assertEquals("\u0e40\u0e01\u0e35\u0e48\u0e22\u0e27\u0e01\u0e31\u0e1a\u0e40\u0e23\u0e32 KrobKruaKao\n\n\n", detail.getText().toString());
	}

	@Test
	public void pagerLabelsTheStorySwitchedTo() throws Exception {
		final MainPage home = startHome(3);
		assertTrue(Screens.waitFor(() -> shows(home, top(0))));
		// Radio buttons count from zero, unlike btnTop3: radio_btn_2 selects top(2).
		home.findViewById(R.id.radio_btn_2).performClick();
		assertEquals(top(2), label(home));
		// Right and left step one story from the current one: 2 goes to 3, then two lefts go to 1.
		home.findViewById(R.id.btnRight).performClick();
		assertEquals(top(3), label(home));
		home.findViewById(R.id.btnLeft).performClick();
		home.findViewById(R.id.btnLeft).performClick();
		assertEquals(top(1), label(home));
	}

	@Test
	public void loadMoreAddsTheSecondHalf() throws Exception {
		// Sixty items give a first page of thirty: news(29) shows and news(30) does not.
		final MainPage home = startHome(60);
		assertTrue(Screens.waitFor(() -> inGrid(home, news(29))));
		assertNull(Screens.withText(home.findViewById(R.id.layoutNews), news(30)));
		LinearLayout grid = (LinearLayout) home.findViewById(R.id.layoutNews);
		// Eleven children for thirty items, and twenty for sixty once the load-more cell is gone,
		// fit rows of three plus one load-more row.
		assertEquals(11, grid.getChildCount());

		// The load-more cell removes itself once it has added the rest.
		Screens.withText(grid, "Tap to load more...").performClick();
		assertNull(Screens.withText(grid, "Tap to load more..."));
		assertEquals(20, grid.getChildCount());
		assertNotNull(Screens.withText(grid, news(30)));
		assertNotNull(Screens.withText(grid, news(59)));
		// Items on the second page open like the first: news(45) carries newsid 145.
		tap(home.findViewById(R.id.layoutNews), news(45));
		Intent intent = started();
		assertEquals(news(45), intent.getStringExtra("title"));
		assertEquals("145", intent.getStringExtra("newsid"));
	}

	@Test
	public void shortFeedShowsEveryItemOverBothPages() throws Exception {
		// With seven items the first page stops after news(5), and news(6) appears only after
		// load-more is tapped, so no item is dropped.
		final MainPage home = startHome(7);
		assertTrue(Screens.waitFor(() -> inGrid(home, news(5))));
		LinearLayout grid = (LinearLayout) home.findViewById(R.id.layoutNews);
		assertNull(Screens.withText(grid, news(6)));
		Screens.withText(grid, "Tap to load more...").performClick();
		assertNotNull(Screens.withText(grid, news(6)));
	}

	/** Whether the latest dialog is shown and says there is no internet connection. */
	private static boolean saysNoConnection() {
		// Only a dialog that is still showing counts, so one dismissed in an earlier step is not
		// taken for a new one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return false;
		}
		// The message can come from a progress dialog or an alert, so the shadow is chosen by the
		// dialog's type.
		CharSequence message = dialog instanceof ProgressDialog ? shadowOf((ProgressDialog) dialog).getMessage()
				: shadowOf((AlertDialog) dialog).getMessage();
		// Lower-casing and a prefix test let either dialog's capitalisation and any trailing text
		// pass.
		return message.toString().toLowerCase().startsWith("no internet connection");
	}

	@Test
	public void failedFeedsSayNoConnection() throws Exception {
		// A top feed that is not RSS must not stop the news grid from filling; the grid and the
		// dialog are both awaited.
		Screens.put(folder.getRoot(), TOP, "Service Unavailable");
		String[] items = new String[6];
		for (int i = 0; i < 6; i++) {
			items[i] = Screens.item("title", news(i));
		}
		Screens.put(folder.getRoot(), NEWS, Screens.rss(items));
		final MainPage home = (MainPage) Robolectric.buildActivity(MainActivity.class).setup().get().getCurrentActivity();
		assertTrue(Screens.waitFor(() -> inGrid(home, news(0)) && saysNoConnection()));

		ShadowDialog.getLatestDialog().dismiss();
		Screens.put(folder.getRoot(), TOP, Screens.rss(Screens.item("title", top(0))));
		// Deleting the file named by the URL without its scheme stops the news feed being served,
		// so the refresh fails the other way round.
		new File(folder.getRoot(), NEWS.substring("http://".length())).delete();
		home.findViewById(R.id.btnRefresh).performClick();
		assertTrue(Screens.waitFor(() -> shows(home, top(0)) && saysNoConnection()));

		ShadowDialog.getLatestDialog().dismiss();
		// Info is built with no intent and its feed is not served in this test, so it too reports
		// no connection.
		Robolectric.buildActivity(Info.class).setup();
		assertTrue(Screens.waitFor(() -> saysNoConnection()));
	}

	@Test
	public void noNetworkOffersRetry() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The real network info is kept so it can be restored before the retry.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no network the dialog is already up when startHome returns, so no waiting is
		// needed.
		final MainPage home = startHome(6);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet connection", shadowOf(dialog).getMessage().toString());

		shadowOf(cm).setActiveNetworkInfo(network);
		// The positive button retries; the looper is drained so the retry's work runs before the
		// views are awaited.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Screens.waitFor(() -> shows(home, top(0)) && inGrid(home, news(2))));
	}
}
