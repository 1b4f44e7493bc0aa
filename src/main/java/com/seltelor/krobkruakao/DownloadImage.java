/*
 * Downloads one image over HTTP on a background AsyncTask and decodes it to a Bitmap. On the UI
 * thread it then sets the Bitmap on the given GestureImageView. Any failure is printed, and the
 * view keeps whatever it showed before.
 */
package com.seltelor.krobkruakao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.polites.android.GestureImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImage {

	public void loadImage(String url, final GestureImageView img) {
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... urls) {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(urls[0]).openConnection();
					InputStream is = conn.getInputStream();
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					return bitmap;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				} finally {
					if (conn != null) {
						// Runs on success and on failure, so the connection is released either
						// way.
						conn.disconnect();
					}
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A failed fetch, or a stream BitmapFactory cannot decode, arrives here as null
				// and is ignored.
				if (bitmap != null) {
					img.setImageBitmap(bitmap);
				}
			}
		}.execute(url);
	}
}
