package com.seltelor.krobkruakao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/** A test whose http:// URLs are answered from its own folder by the feed stand-in. */
public abstract class FeedTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private FeedServer server;

	@Before
	public void startServing() throws Exception {
		server = Screens.serve(folder.getRoot());
	}

	@After
	public void stopServing() {
		server.stop();
		// The proxy properties are cleared too, so no proxy setting outlives this test.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** The intent of the next activity the app started. */
	protected static Intent started() {
		// Each call consumes one started intent and returns null once none are left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The text of a screen's TextView. */
	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the grid cell titled title under root: the item Button of the cell's FrameLayout. */
	protected static void tap(View root, String title) {
		// From the title TextView up through the cell's vertical LinearLayout to its FrameLayout,
		// whose first child is the item Button.
		View text = Screens.withText(root, title);
		((ViewGroup) text.getParent().getParent()).getChildAt(0).performClick();
	}
}
