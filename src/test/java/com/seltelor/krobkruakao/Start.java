/*
 * Runs the app once in Robolectric on a phone-sized screen, with the feed server serving the
 * stubs/feeds folder. It waits until the Home tab has a top title and more than one child in its
 * news layout, then idles about two more seconds. It prints every shown text under the main window
 * and draws the window into target/start.png. The finally block stops the server even when a step
 * throws.
 */
package com.seltelor.krobkruakao;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import feedserver.FeedServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README), not a test: runs the app as a phone would, with the feed stand-in serving
 * stubs/feeds, prints what the Home tab shows and writes it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		FeedServer server = Screens.serve(new File("stubs/feeds"));
		try {
			final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			final View home = main.getCurrentActivity().getWindow().getDecorView();
			boolean shown = Screens.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					TextView title = (TextView) home.findViewById(R.id.textTopTitle);
					LinearLayout news = (LinearLayout) home.findViewById(R.id.layoutNews);
					return title.getText().length() > 0 && news.getChildCount() > 1;
				}
			});
			// let the pictures arrive
			for (int i = 0; i < 20; i++) {
				// Each round gives the main looper 100 ms of clock and the loader threads 100 ms
				// of real time, so pictures decoded off the main thread can be posted back and
				// shown.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(100);
			}
			// Output still goes ahead when the wait timed out; only the heading says so.
			System.out.println(shown ? "Home tab:" : "Home tab (still loading):");
			for (String text : Screens.texts(main.getWindow().getDecorView())) {
				System.out.println("  " + text);
			}

			View root = main.getWindow().getDecorView();
			int width = main.getResources().getDisplayMetrics().widthPixels;
			int height = main.getResources().getDisplayMetrics().heightPixels;
			// The qualifiers give 360 by 640 dp at xhdpi, so 720 by 1280 pixels here; measuring
			// and laying out at exactly that size makes the drawn bitmap match the screen.
			root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, width, height);
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/start.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screen written to target/start.png");
		} finally {
			server.stop();
		}
	}
}
