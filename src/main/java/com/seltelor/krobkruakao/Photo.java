/*
 * Shows a swipeable gallery of images taken from an RSS feed whose URL arrives as the "link_image"
 * extra. onCreate wires the buttons and starts DownloadRSSTask, which parses each item into a
 * FeedObject off the UI thread. Its onPostExecute then calls setPage, which adds one
 * GestureImageView per item to the HorizontalPager. The fields index and count are shared by the
 * arrow buttons, the pager's switch listener and the result from AllPhoto, which all move or track
 * the current page and its "n of count" label.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ysamlan.horizontalpager.HorizontalPager;
import com.github.ysamlan.horizontalpager.HorizontalPager.OnScreenSwitchListener;
import com.polites.android.GestureImageView;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Photo extends Activity {
	private DisplayMetrics displaymetrics;
	private TextView textIndex;
	private TextView textTitle;
	private ImageButton btnLeft;
	private ImageButton btnRight;
	private Button btnSeeAll;
	private HorizontalPager mPager;
	/**
	 * Filled by DownloadRSSTask on the background thread and read by setPage only after that task
	 * finishes.
	 */
	private ArrayList<FeedObject> objects;
	/**
	 * image450 is the single image shown when the feed yields no items; link_image is also handed
	 * on to AllPhoto.
	 */
	private String link_image = "", image450 = "", title = "";
	/**
	 * index is the zero-based current page and count the number of pages; count stays 0 until
	 * setPage runs, so before then both arrow checks fail and the buttons do nothing.
	 */
	private int count = 0, index = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo);
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		btnLeft = (ImageButton) findViewById(R.id.btnLeft);
		btnRight = (ImageButton) findViewById(R.id.btnRight);
		mPager = (HorizontalPager) findViewById(R.id.horizontal_pager);
		mPager.setOnScreenSwitchListener(onScreenSwitchListener);
		textIndex = (TextView) findViewById(R.id.textIndex);
		textTitle = (TextView) findViewById(R.id.textTitle);
		
		Button back = (Button) findViewById(R.id.btnBack);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		btnSeeAll = (Button) findViewById(R.id.btnSeeAll);
		btnSeeAll.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					Intent i = new Intent(v.getContext(), AllPhoto.class);
					i.putExtra("link_image", link_image);
					i.putExtra("textIndex", textIndex.getText());
					i.putExtra("current_index", index);
					startActivityForResult(i, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		try {
			// If the intent has no extras this throws, the catch logs it, and all three fields
			// keep their empty defaults.
			link_image = getIntent().getExtras().getString("link_image");
			image450 = getIntent().getExtras().getString("image450");
			title = getIntent().getExtras().getString("title");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		textTitle.setText(title);
		textTitle.setEllipsize(TextUtils.TruncateAt.END);
		
		btnLeft.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Steps back only from a page after the first, e.g. index 2 with count 5 becomes
				// 1; on page 0 nothing happens.
				if (index > 0 && index < count) {
					index = index - 1;
					goToPage(index);
				}
			}
		});
		
		btnRight.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Steps forward only while a later page exists: with count 5, index 3 becomes 4,
				// and at 4 the test 4 < 4 fails.
				if (index >= 0 && index < count - 1) {
					index = index + 1;
					goToPage(index);
				}
			}
		});
		
		// Started last so that setPage, run from onPostExecute, finds every view and listener
		// already set up.
		DownloadRSSTask task = new DownloadRSSTask();
		task.execute(link_image);
	}
	
	/**
	 * AllPhoto reports a chosen page as current_index; -1 closes this screen too, passing
	 * RESULT_OK to its own caller. A missing extra reads as 0, the first page.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			try {
				int current_index = data.getIntExtra("current_index", 0);
				if (current_index == -1) {
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				} else {
					goToPage(current_index);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void goToPage(int page) {
		try {
			// index is updated here as well as in the switch listener, so arrow clicks and results
			// from AllPhoto keep it in step with the pager.
			mPager.setCurrentScreen(page, true);
			index = page;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the pages once the feed is parsed. Any exception is swallowed without logging, which
	 * leaves the progress bar visible.
	 */
	private void setPage() {
		try {
			if (objects.size() > 0) {
				// The label always starts at page 1; the See All button appears only when the feed
				// gave items.
				textIndex.setText("1 of " + objects.size());
				btnSeeAll.setVisibility(View.VISIBLE);
			} else {
				textIndex.setText("1 of 1");
			}
			
			GestureImageView img;
			// One params object is shared by every page; weight 1 lets each image fill its pager
			// screen.
			LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			paramsImg.weight = 1f;
			paramsImg.gravity = Gravity.CENTER;
			
			if (objects.size() > 0) {
				count = objects.size();
				for (int i = 0; i < objects.size(); i++) {
					img = new GestureImageView(getApplicationContext());
					img.setLayoutParams(paramsImg);
					mPager.addView(img);
					DownloadImage download = new DownloadImage();
					download.loadImage(objects.get(i).getThumbnail(), img);
				}
			} else {
				// With an empty feed the pager holds one page showing image450, so count is 1 and
				// both arrow checks fail.
				count = 1;
				img = new GestureImageView(getApplicationContext());
				img.setLayoutParams(paramsImg);
				mPager.addView(img);
				DownloadImage download = new DownloadImage();
				download.loadImage(image450, img);
			}
			
			ProgressBar progressBarImage = (ProgressBar) findViewById(R.id.progressBarImage);
			progressBarImage.setVisibility(View.GONE);
		} catch (Exception e) {

		}
	}
	
	/**
	 * Parses each item element into a FeedObject holding its title and thumbnail. On any failure
	 * the list is replaced with an empty one, so setPage falls back to image450. The String result
	 * is always null and unused.
	 */
	private class DownloadRSSTask extends AsyncTask<String, Void, String> {
		
		@Override
		protected String doInBackground(String... urls) {
			try {
				String xml = XMLfunctions.getXML(urls[0]);
				Document doc = XMLfunctions.XMLfromString(xml);
				NodeList nodes = doc.getElementsByTagName("item");
				objects = new ArrayList<FeedObject>();
				Element e;
				FeedObject temp;
				for (int i = 0; i < nodes.getLength(); i++) {
					e = (Element) nodes.item(i);
					temp = new FeedObject();
					temp.setTitle(XMLfunctions.getValue(e, "title"));
					temp.setThumbnail(XMLfunctions.getValue(e, "thumbnail"));
					objects.add(temp);
				}
			} catch (Exception e) {
				e.printStackTrace();
				objects = new ArrayList<FeedObject>();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			setPage();
		}
	}
	
	/**
	 * screen is zero-based, so screen 0 shows "1 of count"; the listener also stores it in index
	 * after a swipe.
	 */
	private final OnScreenSwitchListener onScreenSwitchListener = new OnScreenSwitchListener() {
		public void onScreenSwitched(int screen) {
			try {
				textIndex.setText((screen + 1) + " of " + count);
				index = screen;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
