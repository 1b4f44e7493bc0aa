package com.seltelor.krobkruakao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import feedserver.FeedServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** Test and start support: feeds served through the feed stand-in, bounded waits, what a screen shows. */
public final class Screens {
	private Screens() {
	}

	/** Serves folder/host/path for every http:// URL the app names. */
	public static FeedServer serve(File folder) throws IOException {
		FeedServer server = new FeedServer(folder);
		server.useAsProxy();
		return server;
	}

	/** Writes body as the file answering url (http://host/path). */
	public static void put(File folder, String url, String body) throws IOException {
		File file = new File(folder, url.substring("http://".length()));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
	}

	/** Writes a small JPEG picture answering url. */
	public static void putJpg(File folder, String url) throws IOException {
		File file = new File(folder, url.substring("http://".length()));
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 60; x++) {
			for (int y = 0; y < 40; y++) {
				// Each channel stays within 0..255 and never spills into the next. At x=59, y=39
				// red is 236 and green is 234, while blue stays at 0x80.
				image.setRGB(x, y, (x * 4) << 16 | (y * 6) << 8 | 0x80);
			}
		}
		ImageIO.write(image, "jpg", file);
	}

	/** An RSS document with the given items. */
	public static String rss(String... items) {
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss><channel>\n");
		for (String item : items) {
			s.append(item).append('\n');
		}
		return s.append("</channel></rss>\n").toString();
	}

	/** An item from tag, value pairs. */
	public static String item(String... tagsAndValues) {
		StringBuilder s = new StringBuilder("<item>");
		// Arguments go in pairs, and an odd count throws ArrayIndexOutOfBoundsException. Values
		// are written as they are, unescaped, so markup in a value stays markup.
		for (int i = 0; i < tagsAndValues.length; i += 2) {
			s.append('<').append(tagsAndValues[i]).append('>').append(tagsAndValues[i + 1])
					.append("</").append(tagsAndValues[i]).append('>');
		}
		return s.append("</item>").toString();
	}

	/** Runs the main looper (its clock moving on) until done says so, for at most 20 seconds. */
	public static boolean waitFor(Callable<Boolean> done) throws Exception {
		// The limit is wall time, not looper time. Each pass moves the looper clock 100 ms, then
		// sleeps 50 ms so other threads can post their results. Timing out gives false rather than
		// throwing.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.call()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** The texts of the shown TextViews (buttons included) under root, in order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view hides its whole subtree, even children marked visible. Empty texts are
		// left out, and the order is depth first.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** The shown TextView under root whose text is text, or null. */
	public static TextView withText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match, and the first match depth first wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
