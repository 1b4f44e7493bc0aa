/*
 * Follows a news item from a category list to its detail screen and on to its photo gallery,
 * against feeds served from local files. setUp serves a two-item Politics feed whose items differ
 * in each field the detail screen branches on: a date field present or empty, a video URL or the
 * "#" marker, a link2 or none. Each test builds CateList from an intent, waits for its grid, taps
 * a cell and builds NewsDetail from the intent that tap started. Gallery checks go on to Photo and
 * AllPhoto and pass AllPhoto's result back into Photo by hand.
 */
package com.seltelor.krobkruakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A category's list, the news detail it opens, and the detail's photo gallery. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest extends FeedTest {
	/**
	 * Title of the first Politics item, used to find its cell and to check the detail and gallery
	 * titles.
	 */
	private static final String FIRST = "\u0e01\u0e32\u0e23\u0e40\u0e21\u0e37\u0e2d\u0e07\u0e27\u0e31\u0e19\u0e19\u0e35\u0e49";
	/**
	 * Gallery feed of the first item; setUp does not serve it, so only a test that puts it sees
	 * photos.
	 */
	private static final String GALLERY = "http://www.news-feeds.example/gallery/55.rss";

	@Before
	public void setUp() throws Exception {
		// The first item has both a date and a pubDate, HTML in its content and a real video URL;
		// the second has an empty date, a pubDate with a zone offset, no link2 and the "#" video
		// marker.
		Screens.put(folder.getRoot(), "http://www.news-feeds.example/rss2/PoliticsNews.rss", Screens.rss(
				Screens.item("title", FIRST, "date", "2017-03-05 14:07:09", "pubDate", "Sat, 04 Mar 2017 09:00:00",
						"content", "<b>Vote</b> today", "image450x300", "http://img.example/55.jpg",
						"link2", "http://www.news.example/news/55", "video_url", "http://video.example/55.mp4",
						"link_image", GALLERY, "newsid", "55"),
				Screens.item("title", "Second", "date", "", "pubDate", "Sun, 05 Mar 2017 14:07:09 +0700",
						"content", "More", "image450x300", "http://img.example/56.jpg", "link2", "",
						"video_url", "#", "link_image", "http://www.news-feeds.example/gallery/56.rss",
						"newsid", "56")));
		// Only the second item's picture is served; the single-photo check at the end of the
		// gallery test relies on it.
		Screens.putJpg(folder.getRoot(), "http://img.example/56.jpg");
	}

	/** The Politics list as the Home menu starts it (rssIndex 2), once its grid shows. */
	private static CateList politics(Intent intent) throws Exception {
		final CateList list = Robolectric.buildActivity(CateList.class, intent).setup().get();
		// Waiting for "Second", the later of the two items, means the whole feed has been drawn.
		assertTrue(Screens.waitFor(() -> Screens.withText(list.findViewById(R.id.layoutNews), "Second") != null));
		return list;
	}

	/** Taps the list's cell titled title and starts the NewsDetail it asks for. */
	private static NewsDetail open(CateList list, String title) {
		tap(list.findViewById(R.id.layoutNews), title);
		// NewsDetail is built from exactly the intent the tap started, so every extra the list
		// passes is exercised.
		return Robolectric.buildActivity(NewsDetail.class, started()).setup().get();
	}

	private static String message() {
		// Drains the looper so a dialog raised by a click is the latest one.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The gallery's "n of m" once the pager has told it of the last switch. */
	private static String index(Photo photo) {
		shadowOf(Looper.getMainLooper()).idle();
		return text(photo, R.id.textIndex);
	}

	@Test
	public void categoryOpensNewsWithEitherDateForm() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity home = main.getCurrentActivity();
		// Opening the category menu and then choosing Politics is the path from Home to the list.
		home.findViewById(R.id.btnCat).performClick();
		home.findViewById(R.id.btnPolitic).performClick();
		Intent intent = started();
		assertEquals(CateList.class.getName(), intent.getComponent().getClassName());
		CateList list = politics(intent);
		assertEquals("Politics", text(list, R.id.textTitle));

		NewsDetail detail = open(list, FIRST);
		assertEquals("Politics", text(detail, R.id.textCate));
		// A non-empty date field is preferred over pubDate and is shown day first, joined by
		// dashes.
		assertEquals("05-03-2017 14:07:09", text(detail, R.id.textDate));
		assertEquals(FIRST, text(detail, R.id.textTitle));
		// Content HTML is reduced to its text: the bold tags go and their words stay.
		assertEquals("Vote today", text(detail, R.id.textDetail));
		detail.findViewById(R.id.btnVdoPlayer).performClick();
		intent = started();
		// The video button hands the item's video_url to IMA as "url".
		assertEquals(IMA.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://video.example/55.mp4", intent.getStringExtra("url"));

		detail = open(list, "Second");
		// With the date field empty, pubDate is shown exactly as the feed gives it, offset
		// included.
		assertEquals("Sun, 05 Mar 2017 14:07:09 +0700", text(detail, R.id.textDate));
		// A video_url of "#" hides both the video button and the play button.
		assertEquals(View.GONE, detail.findViewById(R.id.btnVdoPlayer).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btnPlay).getVisibility());
	}

	@Test
	public void newsDetailSharesAndAddsToLibraryOnce() throws Exception {
		// An intent with rssIndex 2 opens the same Politics list the Home menu opens.
		NewsDetail detail = open(politics(new Intent().putExtra("rssIndex", 2)), FIRST);
		detail.findViewById(R.id.btnShare).performClick();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The actual share intent is wrapped inside the chooser's EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(FIRST, share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://www.news.example/news/55", share.getStringExtra(Intent.EXTRA_TEXT));

		detail.findViewById(R.id.btnLib).performClick();
		// Adding asks first, and the positive button confirms.
		assertEquals("Add to Library?", message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Added to Library", message());
		detail.findViewById(R.id.btnLib).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A second add of the same item gets the already-exists answer instead of being added.
		assertEquals("Data already exists in Library.", message());
	}

	@Test
	public void failedListsSaySo() throws Exception {
		// rssIndex 3 names a list whose feed is not served, so loading fails.
		Robolectric.buildActivity(CateList.class, new Intent().putExtra("rssIndex", 3)).setup();
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("No internet connection", message());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// AllPhoto pointed at the unserved GALLERY feed fails in the same way.
		Robolectric.buildActivity(AllPhoto.class, new Intent().putExtra("link_image", GALLERY)
				.putExtra("textIndex", "1 of 1")).setup();
		// Both failures give the same message, so the second is told apart by being a different
		// dialog object.
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != shown));
		assertEquals("No internet connection", message());
	}

	@Test
	public void pictureOpensTheGallery() throws Exception {
		String[] photos = new String[4];
		for (int i = 0; i < 4; i++) {
			// Each photo has a title and a thumbnail, and each thumbnail is served so the gallery
			// can draw it.
			photos[i] = Screens.item("title", "Photo " + i, "thumbnail", "http://img.example/g" + i + ".jpg");
			Screens.putJpg(folder.getRoot(), "http://img.example/g" + i + ".jpg");
		}
		Screens.put(folder.getRoot(), GALLERY, Screens.rss(photos));
		CateList list = politics(new Intent().putExtra("rssIndex", 2));
		// Tapping the detail's top picture opens Photo on the item's gallery.
		open(list, FIRST).findViewById(R.id.imgTop).performClick();
		Intent intent = started();
		assertEquals(Photo.class.getName(), intent.getComponent().getClassName());
		final Photo photo = Robolectric.buildActivity(Photo.class, intent).setup().get();
		assertTrue(Screens.waitFor(() -> text(photo, R.id.textIndex).equals("1 of 4")));
		// The gallery title is the news item's title, not a photo's own "Photo i".
		assertEquals(FIRST, text(photo, R.id.textTitle));
		photo.findViewById(R.id.btnRight).performClick();
		assertEquals("2 of 4", index(photo));

		photo.findViewById(R.id.btnSeeAll).performClick();
		final Intent seeAll = shadowOf(photo).getNextStartedActivity();
		// current_index counts from zero while the label counts from one: "2 of 4" is index 1.
		assertEquals(1, seeAll.getIntExtra("current_index", -1));
		final AllPhoto all = Robolectric.buildActivity(AllPhoto.class, seeAll).setup().get();
		assertEquals("2 of 4", text(all, R.id.textIndex));
		// Thumbnails get ids equal to their position, so the view with id 2 is the third photo.
		assertTrue(Screens.waitFor(() -> all.findViewById(R.id.layoutNews).findViewById(2) != null));
		all.findViewById(R.id.layoutNews).findViewById(2).performClick();
		assertTrue(all.isFinishing());
		// The two activities were built separately, so AllPhoto's result is handed to Photo
		// through receiveResult.
		shadowOf(photo).receiveResult(seeAll, Activity.RESULT_OK, shadowOf(all).getResultIntent());
		assertEquals("3 of 4", index(photo));
		photo.findViewById(R.id.btnRight).performClick();
		photo.findViewById(R.id.btnRight).performClick();
		assertEquals("4 of 4", index(photo));
		// right on the last photo stays there, so a left at once goes back one
		photo.findViewById(R.id.btnRight).performClick();
		photo.findViewById(R.id.btnLeft).performClick();
		assertEquals("3 of 4", index(photo));

		// A second AllPhoto closed with its back button returns a result that makes Photo finish
		// as well.
		AllPhoto back = Robolectric.buildActivity(AllPhoto.class, seeAll).setup().get();
		back.findViewById(R.id.btnBack).performClick();
		shadowOf(photo).receiveResult(seeAll, Activity.RESULT_OK, shadowOf(back).getResultIntent());
		assertTrue(photo.isFinishing());

		// The second item's gallery feed is not served, yet its Photo ends with one page holding
		// the item's own served picture, labelled 1 of 1.
		open(list, "Second").findViewById(R.id.imgTop).performClick();
		final Photo single = Robolectric.buildActivity(Photo.class, started()).setup().get();
		final ViewGroup pager = (ViewGroup) single.findViewById(R.id.horizontal_pager);
		assertTrue(Screens.waitFor(() -> pager.getChildCount() == 1
				&& ((ImageView) pager.getChildAt(0)).getDrawable() != null));
		assertEquals("1 of 1", text(single, R.id.textIndex));
	}
}
