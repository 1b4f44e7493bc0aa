/*
 * Robolectric end-to-end tests of the saved-news library. Items are saved through NewsDetail's
 * library button, listed and opened from MainActivity's Library tab, then shared, played and
 * removed in LibraryDetail. DatabaseHandler's count, order and delete rules are also checked
 * directly. FeedTest serves the feed URLs from the test's temporary folder, and images load
 * asynchronously, so picture checks poll with Screens.waitFor. The helpers assert that each tap
 * starts exactly one activity and read cell titles back from the grid's view tree.
 */
package com.seltelor.krobkruakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The saved-news library (Library, LibraryDetail) and the DatabaseHandler rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends FeedTest {
	/**
	 * Ends in jpg, so LibraryDetail downloads it rather than showing the bundled fallback.
	 */
	private static final String PICTURE = "http://img.news.example/lib/big1.jpg";
	private static final String CLIP = "http://video.news.example/clip1.mp4";

	@Before
	public void setUp() throws Exception {
		// Puts a JPEG for PICTURE into the served folder, so the detail screen's download finds
		// it.
		Screens.putJpg(folder.getRoot(), PICTURE);
	}

	@Test
	public void savedNewsIsListedOpenedAndRemoved() throws Exception {
		// Item 101 has a jpg picture, a video and a share link. Item 102 has a gif picture and "#"
		// for video, so it takes both fallbacks.
		save("101", "Rice prices rise", "2024-03-05 10:20:30", PICTURE, CLIP, "http://news.example/n/101");
		save("102", "Rain in the north", "2024-03-06 08:00:00", "http://img.news.example/none.gif", "#",
				"http://news.example/n/102");

		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Index 3 is Library, the fourth tab MainActivity adds.
		main.switchTab(3);
		final Activity library = main.getCurrentActivity();
		assertTrue(library instanceof Library);
		assertTrue(Screens.waitFor(() -> titles(library).size() == 2));
		// "Rain in the north" (102) is listed before "Rice prices rise" (101), highest newsid
		// first, as the database test below expects.
		assertEquals(List.of("Rain in the north", "Rice prices rise"), titles(library));

		// the first saved item, opened from its cell
		LibraryDetail detail = open(library, "Rice prices rise");
		View screen = detail.getWindow().getDecorView();
		// The saved pubDate "2024-03-05 10:20:30" is shown day first, with the time unchanged.
		assertEquals("05-03-2024 10:20:30", text(detail, R.id.textDate));
		assertEquals("Rice prices rise", text(detail, R.id.textTitle));
		// Html.fromHtml adds paragraph line breaks around the body, so the text is trimmed before
		// comparing.
		assertEquals("Body of 101", text(detail, R.id.textDetail).trim());
		final ImageView picture = (ImageView) detail.findViewById(R.id.imgTop);
		// The picture arrives asynchronously, so the test polls until the ImageView has a
		// drawable.
		assertTrue(Screens.waitFor(() -> picture.getDrawable() != null));
		detail.findViewById(R.id.btnShare).performClick();
		// The chooser intent carries the send intent under EXTRA_INTENT.
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://news.example/n/101", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Rice prices rise", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// Both buttons share one listener and must each start IMA with CLIP. btnPlay is visible
		// because setImage showed it for a video other than "#".
		for (int id : new int[] { R.id.btnPlay, R.id.btnVdoPlayer }) {
			assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
			screen.findViewById(id).performClick();
			Intent play = shadowOf(detail).getNextStartedActivity();
			assertEquals(IMA.class.getName(), play.getComponent().getClassName());
			assertEquals(CLIP, play.getStringExtra("url"));
		}

		// removed from the library: the detail closes, the library no longer lists it
		detail.findViewById(R.id.btnLib).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove from Library?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the pending main-looper work so the delete and finish from the OK click have
		// happened before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.isFinishing());
		// Switches to Home and back to Library, then polls the grid until only the remaining item
		// is listed.
		main.switchTab(0);
		main.switchTab(3);
		assertTrue(Screens.waitFor(() -> titles(library).equals(List.of("Rain in the north"))));

		// the other one has no video and no picture of its own; back closes it
		detail = open(library, "Rain in the north");
		assertEquals(View.GONE, detail.findViewById(R.id.btnPlay).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btnVdoPlayer).getVisibility());
		// image450 ends in .gif, so setImage shows the bundled tempimg3 and downloads nothing.
		assertEquals(R.drawable.tempimg3,
				shadowOf(((ImageView) detail.findViewById(R.id.imgTop)).getDrawable()).getCreatedFromResId());
		detail.findViewById(R.id.btnBack).performClick();
		assertTrue(detail.isFinishing());
		// Back only finishes the screen, and the remaining saved item stays in the database.
		assertEquals(1, new DatabaseHandler(main).getAllNews().size());
	}

	@Test
	public void menuGoesHomeAndToCategories() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.switchTab(3);
		Activity library = main.getCurrentActivity();
		// The menu leads on to other screens. A category button starts CateList, while btnHotNews
		// switches MainActivity's tab instead of starting an activity.
		library.findViewById(R.id.btnCat).performClick();
		assertEquals(View.VISIBLE, library.findViewById(R.id.frameMenu).getVisibility());
		library.findViewById(R.id.btnEco).performClick();
		Intent cate = nextStarted();
		assertEquals(CateList.class.getName(), cate.getComponent().getClassName());
		// The default of 0 differs from the expected 1, so a missing rssIndex extra fails this
		// check.
		assertEquals(1, cate.getIntExtra("rssIndex", 0));

		library.findViewById(R.id.btnHotNews).performClick();
		assertEquals(0, main.getTabHost().getCurrentTab());
	}

	@Test
	public void databaseCountsEachSavedNewsOnceAndListsHighestFirst() throws Exception {
		Activity context = Robolectric.buildActivity(Activity.class).setup().get();
		DatabaseHandler db = new DatabaseHandler(context);
		// A fresh Robolectric database starts with no saved news.
		assertEquals(0, db.getAllNews().size());
		for (String id : new String[] { "205", "310", "120" }) {
			FeedObject news = new FeedObject();
			news.setNewsID(id);
			news.setTitle("News " + id);
			news.setThumbnail("http://img.news.example/" + id + ".jpg");
			// addNews also shows the "Added to Library" dialog through the given context, which is
			// checked after the loop.
			db.addNews(news, context);
		}
		assertEquals("Added to Library", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// countNewsID takes an int while deleteNewsID takes a String. 311 was never added.
		assertEquals(1, db.countNewsID(310));
		assertEquals(0, db.countNewsID(311));

		List<String> order = new ArrayList<String>();
		for (FeedObject news : db.getAllNews()) {
			order.add(news.getNewsID() + " " + news.getTitle() + " " + news.getThumbnail());
		}
		// Added as 205, 310, 120 and listed as 310, 205, 120, highest newsid first.
		assertEquals(List.of("310 News 310 http://img.news.example/310.jpg", "205 News 205 http://img.news.example/205.jpg",
				"120 News 120 http://img.news.example/120.jpg"), order);

		// Deleting 310 leaves 205 and 120, hence the counts of 0 and 1 and the list size of 2.
		db.deleteNewsID("310");
		assertEquals(0, db.countNewsID(310));
		assertEquals(1, db.countNewsID(205));
		assertEquals(2, db.getAllNews().size());
	}

	/** Saves one news item the way NewsDetail does: its screen, its library button, OK. */
	private void save(String newsid, String title, String pubDate, String image450, String videoUrl, String link2) {
		// Builds the NewsDetail screen from these extras, presses its library button and confirms
		// with OK, as a user would.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetail.class);
		intent.putExtra("cateTitle", "Last Updated");
		intent.putExtra("title", title);
		intent.putExtra("description", "About " + newsid);
		// The body is wrapped in <p> because LibraryDetail later renders it through Html.fromHtml.
		// The thumbnail is a gif.
		intent.putExtra("content", "<p>Body of " + newsid + "</p>");
		intent.putExtra("image450", image450);
		intent.putExtra("thumbnail", "http://img.news.example/thumb" + newsid + ".gif");
		intent.putExtra("link2", link2);
		intent.putExtra("pubDate", pubDate);
		intent.putExtra("video_url", videoUrl);
		intent.putExtra("link_image", "#");
		intent.putExtra("newsid", newsid);
		intent.putExtra("cateID", "1");
		NewsDetail detail = Robolectric.buildActivity(NewsDetail.class, intent).setup().get();
		detail.findViewById(R.id.btnLib).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add to Library?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After idling the looper, the confirmation from addNews is the latest dialog.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Added to Library", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Taps the library cell titled title and starts the LibraryDetail it asks for. */
	private LibraryDetail open(Activity library, String title) {
		// Asserts that the tap started a LibraryDetail, then builds it from that same intent,
		// because Robolectric records started activities without creating them.
		tap(library.findViewById(R.id.layoutNews), title);
		Intent intent = nextStarted();
		assertEquals(LibraryDetail.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LibraryDetail.class, intent).setup().get();
	}

	private static Intent nextStarted() {
		// Fails if no activity was started or if another is still queued, so each tap must start
		// exactly one activity.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(intent);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		return intent;
	}

	/** The titles of the library's cells, row by row. */
	private static List<String> titles(Activity library) {
		// Walks the rows, then the cells. A cell with two children is a filled one, and its title
		// is the second child of its second child. Blank padding frames have no children and are
		// skipped.
		ViewGroup rows = (ViewGroup) library.findViewById(R.id.layoutNews);
		List<String> titles = new ArrayList<String>();
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				ViewGroup cell = (ViewGroup) row.getChildAt(c);
				if (cell.getChildCount() == 2) {
					titles.add(((TextView) ((ViewGroup) cell.getChildAt(1)).getChildAt(1)).getText().toString());
				}
			}
		}
		return titles;
	}

}
