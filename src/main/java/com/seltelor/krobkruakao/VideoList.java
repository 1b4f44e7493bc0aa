/*
 * Shows a video feed as a three-column grid. An AsyncTask downloads the intent's RSS link and
 * parses each item's title, thumb and video_url into FeedObjects. setPage then builds rows of
 * framed cells on the UI thread. Tapping a cell opens IMA with that item's video URL, found
 * through the Button id, which holds the item's index. The objects list is the shared state: the
 * background task writes it, and setPage and the click listeners read it. It stays null when the
 * fetch or the parse fails.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VideoList extends Activity {

	private LinearLayout layoutNews;
	private ProgressBar progress;
	private DisplayMetrics displaymetrics;
	private ImageLoader imageLoader;
	private ArrayList<FeedObject> objects;
	/**
	 * width and height are the cell size in pixels, set in onCreate. fontSize is the title size in
	 * sp.
	 */
	private int width = 0, height = 0, fontSize = 12;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videolist);

		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		imageLoader = new ImageLoader(getApplicationContext());

		Button back = (Button) findViewById(R.id.btnBack);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		TextView textTitle = (TextView) findViewById(R.id.textTitle);
		textTitle.setText(getIntent().getStringExtra("title"));

		progress = (ProgressBar) findViewById(R.id.progress);
		layoutNews = (LinearLayout) findViewById(R.id.layoutNews);

		// Screens wider than 480 pixels get 14 instead of the default 12.
		if (displaymetrics.widthPixels > 480)
			fontSize = 14;

		// Each of the three cells has 5-pixel margins on both sides, 30 pixels in all. Example:
		// 720 wide gives (720 - 30) / 3 = 230 wide, and round(230 / 0.72) = 319 high.
		width = (displaymetrics.widthPixels - 30) / 3;
		height = (int) Math.round(width / 0.72);

		// Started only after width and height are set, because setPage reads them once the
		// download ends.
		DownloadRSSTask task = new DownloadRSSTask();
		task.execute(getIntent().getStringExtra("link"));
	}

	/**
	 * Builds the grid from objects: ceil(size / 3) rows of three frames each. Transparent empty
	 * frames pad the last row so the columns keep their width. Each filled frame first gets a
	 * full-size transparent Button, then the image-and-title column on top of it. The column is
	 * not clickable, so taps reach the Button.
	 */
	private void setPage() {
		LinearLayout.LayoutParams paramRow = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramRow.setMargins(0, 0, 0, 5);

		// One LayoutParams object is shared by every view of its kind. Changing it changes all
		// cells.
		LinearLayout.LayoutParams paramFrame = new LinearLayout.LayoutParams(width, height);
		paramFrame.setMargins(5, 0, 5, 0);

		LinearLayout.LayoutParams paramCell = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramCell.setMargins(0, 0, 0, 0);

		LinearLayout.LayoutParams paramText = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramText.setMargins(10, 3, 10, 0);

		LinearLayout.LayoutParams paramImg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramImg.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
		paramImg.setMargins(10, 10, 10, 5);

		LinearLayout.LayoutParams paramButton = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		paramButton.setMargins(0, 0, 0, 0);

		try {
			int index = 0;
			FrameLayout frameNews;
			// Example: 7 items give ceil(7 / 3.0) = 3 rows, and the third row holds one item and
			// two blank frames. A null objects throws here, the catch skips the grid, and the
			// progress bar is still hidden.
			double row = Math.ceil(objects.size() / 3.0);

			for (int j = 0; j < row; j++) {
				LinearLayout linearRow = new LinearLayout(this);
				linearRow.setLayoutParams(paramRow);
				linearRow.setOrientation(LinearLayout.HORIZONTAL);

				// index runs on across rows, so cell i of row j shows item 3 * j + i.
				for (int i = 0; i < 3; i++) {
					if (index < objects.size()) {
						frameNews = new FrameLayout(this);
						frameNews.setBackgroundColor(Color.parseColor("#EEEEEC"));
						frameNews.setLayoutParams(paramFrame);

						Button itemButton = new Button(this);
						itemButton.setLayoutParams(paramButton);
						itemButton.setGravity(Gravity.CENTER_HORIZONTAL);
						// The item's index doubles as the view id, and the click listener reads it
						// back to find its item in objects.
						itemButton.setId(index);
						itemButton.setBackgroundColor(Color.TRANSPARENT);
						itemButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Intent i = new Intent(v.getContext(), IMA.class);
									i.putExtra("url", objects.get(v.getId()).getVideoUrl());
									startActivity(i);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});

						LinearLayout layoutCell = new LinearLayout(this);
						layoutCell.setLayoutParams(paramCell);
						layoutCell.setBackgroundColor(Color.TRANSPARENT);
						layoutCell.setOrientation(LinearLayout.VERTICAL);

						ImageView img = new ImageView(this);
						// Only thumbs ending in "jpg" are loaded, at width - 20 by height / 2 - 17
						// pixels, which is 210 by 142 for a 230 by 319 cell. Any other thumb shows
						// tempimg4.
						if (objects.get(index).getThumb().endsWith("jpg"))
							imageLoader.DisplayImage(objects.get(index).getThumb(), img, width - 20, height / 2 - 17);
						else
							img.setImageResource(R.drawable.tempimg4);
						img.setLayoutParams(paramImg);

						TextView textView = new TextView(this);
						// The title takes a third of the cell height and a width 10 pixels less
						// than the cell.
						textView.setHeight(height / 3);
						textView.setWidth(width - 10);
						textView.setTextColor(Color.parseColor("#667867"));

						try {
							// getXML decoded the body as ISO-8859-1, one char per byte. Turning
							// the text back into those bytes and decoding them as UTF-8 recovers
							// the feed's UTF-8 title. Both charsets are standard on every Java
							// platform, so the empty catch is not expected to run.
							textView.setText(new String(objects.get(index).getTitle().getBytes("ISO-8859-1"), "UTF-8"));
						} catch (UnsupportedEncodingException ignored) {}

						textView.setTextSize(fontSize);
						textView.setTypeface(null, Typeface.BOLD);
						// Shows four lines at most and ends the last one with an ellipsis when the
						// title is longer.
						textView.setLines(4);
						textView.setGravity(Gravity.LEFT);
						textView.setEllipsize(TruncateAt.END);
						textView.setLayoutParams(paramText);

						layoutCell.addView(img);
						layoutCell.addView(textView);

						frameNews.addView(itemButton);
						frameNews.addView(layoutCell);
					} else {
						frameNews = new FrameLayout(this);
						frameNews.setBackgroundColor(Color.TRANSPARENT);
						frameNews.setLayoutParams(paramFrame);
					}

					linearRow.addView(frameNews);
					index++;
				}

				layoutNews.addView(linearRow);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when building the grid threw, so the spinner never stays up after the task
		// ends.
		progress.setVisibility(View.GONE);
	}

	private class DownloadRSSTask extends AsyncTask<String, Void, String> {
		/**
		 * Runs off the UI thread. objects is assigned only after the XML has parsed. A failure
		 * before that leaves it null, and a failure partway through the loop leaves a partial
		 * list.
		 */
		@Override
		protected String doInBackground(String... urls) {
			try {
				String xml = XMLfunctions.getXML(urls[0]);
				NodeList nodes = XMLfunctions.XMLfromString(xml).getElementsByTagName("item");

				objects = new ArrayList<FeedObject>();

				for (int i = 0; i < nodes.getLength(); i++) {
					// getValue turns any missing tag into "", so later calls such as endsWith on
					// the thumb do not meet null.
					Element e = (Element) nodes.item(i);

					FeedObject temp = new FeedObject();
					temp.setTitle(XMLfunctions.getValue(e, "title"));
					temp.setThumb(XMLfunctions.getValue(e, "thumb"));
					temp.setVideoUrl(XMLfunctions.getValue(e, "video_url"));
					objects.add(temp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The returned string is unused. The parsed list reaches the UI thread through the
			// objects field.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null list means the fetch or the parse failed. The alert is shown, and setPage is
			// still called so the spinner is hidden.
			if (objects == null) {
				new AlertDialog.Builder(VideoList.this).setMessage("No internet connection").setNeutralButton("OK", null).show();
			}
			setPage();
		}
	}
}
