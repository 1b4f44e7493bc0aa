/* Stand-in for LazyList's ImageLoader (fedorvlasov): fetches pictures off the UI thread, scales them and shows them. Not the vendor's code. */
package com.fedorvlasov.lazylist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageLoader {

	private static final int THREADS = 3;

	// The latest url asked for each view, so a recycled view never shows an older picture.
	private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(THREADS, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ImageLoader");
			t.setDaemon(true);
			return t;
		}
	});

	/**
	 * This stub ignores the context and keeps no memory or file cache, so each call fetches the
	 * picture again; LazyList's ImageLoader caches pictures in memory and in files.
	 */
	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView, final int width, final int height) {
		wanted.put(imageView, url);
		if (url == null || url.length() == 0) {
			return;
		}
		executor.submit(new Runnable() {
			public void run() {
				if (!isWanted(url, imageView)) {
					return;
				}
				final Bitmap bitmap = load(url, width, height);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						if (isWanted(url, imageView)) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private boolean isWanted(String url, ImageView imageView) {
		return url.equals(wanted.get(imageView));
	}

	private Bitmap load(String url, int width, int height) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			return decode(out.toByteArray(), width, height);
		} catch (Exception ex) {
			return null;
		}
	}

	private Bitmap decode(byte[] data, int width, int height) {
		if (width <= 0 || height <= 0) {
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
