/*
 * Downloads an RSS feed of top stories in the background, keeps its items as FeedObject entries,
 * and drives five image buttons, five image views and a title label from them. setObject must be
 * called first, because it stores the views, shows a placeholder in each image view and starts
 * DownloadRSSTask. When the task finishes on the UI thread, it either shows an alert on failure,
 * or starts a worker thread that fetches and resizes the pictures, wires each button to open
 * NewsDetail for its item, and labels the first item. The task, the worker thread and the click
 * handlers all share the item list.
 */
package com.seltelor.krobkruakao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainTopNews {
	private MainPage mainPage;
	private ProgressDialog dialog = null;
	/**
	 * Set on the first completed download, so hideMenu2 runs once per instance even when setObject
	 * starts further downloads.
	 */
	private boolean isLoad = false;
	/**
	 * Stays null until a feed is fetched and parsed, and onPostExecute treats null as no
	 * connection. Each successful download replaces it.
	 */
	private ArrayList<FeedObject> objects;
	private ImageButton btnTop1, btnTop2, btnTop3, btnTop4, btnTop5;
	private TextView textTopTitle;
	private String link;
	private ImageView img1, img2, img3, img4, img5;
	private Bitmap bitmap;
	/**
	 * Screen size used for every downloaded image and for nothing else here: full screen width by
	 * two-thirds of it.
	 */
	private DisplayMetrics displaymetrics;

	/**
	 * The fields are assigned before the task starts because onPostExecute reads them. The
	 * placeholders shown here stay until a matching image arrives.
	 */
	public void setObject(final MainPage mainPage, final ProgressDialog dialog,
			final ImageButton btn1, final ImageButton btn2,
			final ImageButton btn3, final ImageButton btn4,
			final ImageButton btn5, final TextView text,
			DisplayMetrics displaymetrics, ImageView img1, ImageView img2,
			ImageView img3, ImageView img4, ImageView img5) {
		this.mainPage = mainPage;
		this.dialog = dialog;
		this.btnTop1 = btn1;
		this.btnTop2 = btn2;
		this.btnTop3 = btn3;
		this.btnTop4 = btn4;
		this.btnTop5 = btn5;
		this.textTopTitle = text;
		this.img1 = img1;
		this.img2 = img2;
		this.img3 = img3;
		this.img4 = img4;
		this.img5 = img5;
		this.displaymetrics = displaymetrics;
		addImageResource(img1);
		addImageResource(img2);
		addImageResource(img3);
		addImageResource(img4);
		addImageResource(img5);
		link = "http://www.news.example/rss2/tophightlight.rss";
		DownloadRSSTask task = new DownloadRSSTask();
		task.execute(new String[] { link });
	}

	/**
	 * Re-decodes the title: its characters are turned into ISO-8859-1 bytes, which are then read
	 * as UTF-8, so text that was decoded byte by byte as Latin-1 gets its multi-byte characters
	 * back. A bad position or a null list is caught and printed, and the label stays as it was.
	 */
	public void setLabel(int pos) {
		try {
			textTopTitle.setText(new String(objects.get(pos).getTitle()
					.getBytes("ISO-8859-1"), "UTF-8"));
			textTopTitle.setEllipsize(TextUtils.TruncateAt.END);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches and parses the feed off the UI thread, then binds the result on it. The returned
	 * String is always null and carries nothing.
	 */
	private class DownloadRSSTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			try {
				String xml = XMLfunctions.getXML(urls[0]);
				Document doc = XMLfunctions.XMLfromString(xml);
				NodeList nodes = doc.getElementsByTagName("item");
				// The list is created only after the fetch and parse succeed, so a failure there
				// keeps the previous value, which is null on the first run.
				objects = new ArrayList<FeedObject>();
				// Each item element yields one FeedObject, and getValue is called once per tag
				// name.
				for (int i = 0; i < nodes.getLength(); i++) {
					Element e = (Element) nodes.item(i);
					FeedObject temp = new FeedObject();
					temp.setTitle(XMLfunctions.getValue(e, "title"));
					temp.setDate(XMLfunctions.getValue(e, "pubDate"));
					temp.setImg450(XMLfunctions.getValue(e, "image450x300"));
					temp.setThumbnail(XMLfunctions.getValue(e, "thumbnail"));
					temp.setContent(XMLfunctions.getValue(e, "content"));
					temp.setLink2(XMLfunctions.getValue(e, "link2"));
					temp.setVideoUrl(XMLfunctions.getValue(e, "video_url"));
					temp.setLink_image(XMLfunctions.getValue(e, "link_image"));
					temp.setDesc(XMLfunctions.getValue(e, "description"));
					temp.setNewsID(XMLfunctions.getValue(e, "newsid"));
					objects.add(temp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// hideMenu2 runs on the first completion whether or not the download worked.
				if (!isLoad) {
					mainPage.hideMenu2();
					isLoad = true;
				}
				// Null means no list was built, so the alert is shown and no button is wired.
				if (objects == null) {
					new AlertDialog.Builder(mainPage).setMessage("No internet connection").setNeutralButton("OK", null).show();
					return;
				}
				// Images are fetched on a plain thread because network access is not allowed on
				// the UI thread, and addImage posts each result back.
				new Thread(new Runnable() {
					public void run() {
						try {
							// The catches sit outside this loop, so an IOException on one image
							// ends the thread and every later image keeps its placeholder.
							for (int i = 0; i < objects.size(); i++) {
								String image450 = objects.get(i)
										.getImg450();
								// Takes the text after the last dot, so "a/b/pic.jpg" gives "jpg".
								// With no dot, lastIndexOf returns -1 and the whole URL is tested.
								String fileName = image450.substring(
										image450.lastIndexOf(".") + 1,
										image450.length());
								if (fileName.endsWith("jpg")) {
									URL url = new URL(objects.get(i).getImg450());
									HttpURLConnection conn = (HttpURLConnection) url
											.openConnection();
									conn.setDoInput(true);
									conn.connect();
									InputStream is = conn.getInputStream();
									Bitmap bitmap = BitmapFactory.decodeStream(is);
									is.close();
									// The argument order is height, then width. With widthPixels
									// 1080 the image becomes 1080 wide and 720 high (1080/3 = 360,
									// times 2). The integer division happens first, so 1000 gives
									// 666, not 667.
									bitmap = getResizedBitmap(bitmap, displaymetrics.widthPixels/3*2, displaymetrics.widthPixels);
									conn.disconnect();
									// Only indices 0 to 4 have an image view, so later items match
									// no case.
									switch(i) {
									case 0:
										addImage(bitmap, img1);
										break;
									case 1:
										addImage(bitmap, img2);
										break;
									case 2:
										addImage(bitmap, img3);
										break;
									case 3:
										addImage(bitmap, img4);
										break;
									case 4:
										addImage(bitmap, img5);
										break;
									}
								}
							}
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}).start();

				// Each button opens the item at its own index, and a missing item is caught inside
				// changePage.
				btnTop1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						changePage(v, 0);
					}
				});

				btnTop2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						changePage(v, 1);
					}
				});

				btnTop3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						changePage(v, 2);
					}
				});

				btnTop4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						changePage(v, 3);
					}
				});

				btnTop5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						changePage(v, 4);
					}
				});
				// The dialog is dismissed only on this path, because the null-list branch returns
				// before it.
				if (dialog != null)
					dialog.dismiss();
				// An empty list makes get(0) throw, which setLabel catches.
				setLabel(0);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Scales bm to exactly newWidth by newHeight, changing its aspect ratio when needed; for
	 * example, 450x300 to 1080x720 gives a scale of 2.4 on both axes. A null bm or any error
	 * returns null, which addImage then skips.
	 */
	private Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		Bitmap resizedBitmap = null;
		try {
			int width = bm.getWidth();
			int height = bm.getHeight();
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			// CREATE A MATRIX FOR THE MANIPULATION
			Matrix matrix = new Matrix();
			// RESIZE THE BIT MAP
			matrix.postScale(scaleWidth, scaleHeight);

			// "RECREATE" THE NEW BITMAP
			resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		} catch (Exception e) {
		}
		return resizedBitmap;
	}

	/**
	 * Builds the NewsDetail intent for item id. Title, description and content get the same
	 * ISO-8859-1 to UTF-8 re-decoding as setLabel, and the other fields pass as stored. Any
	 * failure, such as an index past the end of the list, is printed and no activity starts.
	 */
	private void changePage(View v, int id) {
		try {
			Intent i = new Intent(v.getContext(), NewsDetail.class);
			i.putExtra("cateTitle", "Top Stories");
			i.putExtra("title",
					new String(objects.get(id).getTitle()
							.getBytes("ISO-8859-1"), "UTF-8"));
			i.putExtra("description",
					new String(objects.get(id).getDesc()
							.getBytes("ISO-8859-1"), "UTF-8"));
			i.putExtra("content",
					new String(objects.get(id).getContent()
							.getBytes("ISO-8859-1"), "UTF-8"));
			i.putExtra("image450", objects.get(id).getImg450());
			i.putExtra("thumbnail", objects.get(id).getThumbnail());
			i.putExtra("link2", objects.get(id).getLink2());
			i.putExtra("pubDate", objects.get(id).getDate());
			i.putExtra("video_url", objects.get(id).getVideoUrl());
			i.putExtra("link_image", objects.get(id).getLink_image());
			i.putExtra("newsid", objects.get(id).getNewsID());
			i.putExtra("adUnitID",
					"YOUR_AD_UNIT_ID");
			mainPage.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Image views may only be changed on the UI thread, so the worker posts here. A null bitmap
	 * leaves the placeholder.
	 */
	private void addImage(final Bitmap bitmap2, final ImageView img) {
		mainPage.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (bitmap2 != null) {
						img.setImageBitmap(bitmap2);
						bitmap = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * FIT_XY stretches the placeholder to fill the view. A missing drawable is printed and
	 * ignored.
	 */
	private void addImageResource(final ImageView img) {
		try {
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setImageResource(R.drawable.tempimg3);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
