/*
 * Lists the articles of one feed category as a three-column grid of thumbnail-and-title tiles and
 * opens NewsDetail for the one tapped. onCreate picks the feed URL, title and ad unit from RssUrl
 * by the rssIndex extra, adds a 320x50 ad to adLayout, reports the screen to analytics, sizes the
 * tiles from the screen width and starts DownloadRSSTask. The task parses each item element into a
 * FeedObject on a background thread, and onPostExecute calls setPage to build the grid on the UI
 * thread. The ad view follows the activity's resume, pause and destroy calls, and analytics gets
 * start and stop reports.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CateList extends Activity {

	private LinearLayout layoutNews, linearRow;
	private ProgressBar progress;
	private DisplayMetrics displaymetrics;
	private ArrayList<FeedObject> objects;
	private RssUrl rssUrl;
	/**
	 * Tile size and title text size are set in onCreate before the download starts; index is the
	 * running cell position that setPage uses as each tile button's id.
	 */
	private int index, width = 0, height = 0, fontSize = 12;
	private ImageLoader imageLoader;
	/**
	 * link is the feed URL that DownloadRSSTask fetches; cateTitle, uID and adUnitID are passed on
	 * to NewsDetail with each tapped item.
	 */
	private String link, cateTitle="", uID = "#", adUnitID="";

	private PublisherAdView adView;
	private PublisherAdRequest adRequest;
	private LinearLayout adLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catelist);

		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		imageLoader = new ImageLoader(getApplicationContext());
		
		rssUrl = new RssUrl();
		// The ad unit comes from RssUrl's ad unit list at the rssIndex position, the same index
		// later used for the feed URL and title.
		adUnitID = rssUrl.getListAdUnit().get(getIntent().getExtras().getInt("rssIndex"));
		
		// Create the ad view and add it to the ad layout.
		adLayout = (LinearLayout)this.findViewById(R.id.adLayout);
		adView = new PublisherAdView(this);
		adView.setAdUnitId(adUnitID);
		// Fixed 320 by 50 banner size for the ad slot.
		AdSize adSize = new AdSize(320,50);
		adView.setAdSizes(adSize);
		adLayout.addView(adView);
		
		// request ad
		adRequest = new PublisherAdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener(){
			public void onAdLoaded(){
				Log.e("dfp", "onAdLoaded");
			}
			
			public void onAdOpened(){
				//Code to be executed when an ad opens an overlay that covers the screen.
				Log.e("dfp", "onAdOpened");
			}
			
			public void onAdFailedToLoad(int errorCode){
				//Code to be executed when an ad request fails.
				Log.e("dfp", "onAdFailedToLoad");
				// Hides the slot when no ad loads, so no empty gap is left in the layout.
				adLayout.setVisibility(View.GONE);
			}
			
			public void onAdLeftApplication(){
				Log.e("dfp", "onAdFailedToLoad");
			}
		});		
		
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
		try {
			uID = getIntent().getExtras().getString("uID");
			int rssIndex=getIntent().getExtras().getInt("rssIndex");

			rssUrl = new RssUrl();			
			// For rssIndex 10 the uID extra is appended to the feed URL; setPage also uses
			// thumbnail200 for this index.
			if(rssIndex==10){
				link = rssUrl.getListURL().get(rssIndex)+uID;
			}else{				
				link = rssUrl.getListURL().get(rssIndex);
			}
			cateTitle = rssUrl.getListTitle().get(rssIndex);
			textTitle.setText(cateTitle);
			
		} catch (Exception e) {
			rssUrl = new RssUrl();
			link = rssUrl.getListURL().get(0);
			cateTitle = rssUrl.getListTitle().get(0);
			textTitle.setText(cateTitle);

			e.printStackTrace();
		}

		// Sends a screen view named after the category title, so cateTitle has to be set first.
		Tracker t = ((GoogleAnalyticsApp) getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
		t.setScreenName(cateTitle);
		t.enableAdvertisingIdCollection(true);
		t.send(new HitBuilders.AppViewBuilder().build());

		progress = (ProgressBar) findViewById(R.id.progress);
		layoutNews = (LinearLayout) findViewById(R.id.layoutNews);

		// Screens up to 480 px wide get 12 sp title text, wider ones get 14.
		if (displaymetrics.widthPixels <= 480) {
			fontSize = 12;
		} else {
			fontSize = 14;
		}

		// Three columns share the width left after 30 px of margins, 5 px on each side of every
		// tile; for 720 px that gives (720-30)/3 = 230 wide and round(230/0.72) = 319 tall.
		width = (displaymetrics.widthPixels - 30) / 3;
		height = (int) Math.round(width / 0.72);
		
		DownloadRSSTask task = new DownloadRSSTask();
		task.execute(new String[] { link });
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics sees the span while the activity
		// is visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Keeps the ad view in step with the activity: it resumes here, pauses in onPause before
	 * super, and is destroyed in onDestroy before super.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Appends rows of three tiles to layoutNews without clearing earlier views, so a second call
	 * would add a second set of rows.
	 */
	private void setPage() {
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					LinearLayout.LayoutParams paramRow = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					paramRow.setMargins(0, 0, 0, 5);

					LinearLayout.LayoutParams paramFrame = new LinearLayout.LayoutParams(
							width, height);
					paramFrame.setMargins(5, 0, 5, 0);

					LinearLayout.LayoutParams paramCell = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					paramCell.setMargins(0, 0, 0, 0);

					LinearLayout.LayoutParams paramText = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					paramText.setMargins(10, 0, 10, 0);
					
					LinearLayout.LayoutParams paramImg = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					paramImg.gravity = Gravity.CENTER;
					paramImg.setMargins(10, 10, 10, 5);

					LinearLayout.LayoutParams paramButton = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT);
					paramButton.setMargins(0, 0, 0, 0);

					FrameLayout frameNews;
					Button itemButton;
					LinearLayout layoutCell;
					TextView textView;
					ImageView img;

					try {
						index = 0;
						String uri;
						Resources resources = getApplicationContext().getResources();
						// ceil(size/3) rows are built: 10 items give 4 rows, the last holding one
						// tile and two padding frames. A null objects list makes this throw, and
						// the catch below leaves the list empty.
						double row = Math.ceil( (double)objects.size()/3 );
						
						for (int j = 0; j < row; j++) {
							linearRow = new LinearLayout(
									getApplicationContext());
							linearRow.setLayoutParams(paramRow);
							linearRow.setOrientation(LinearLayout.HORIZONTAL);

							for (int f = 0; f < 3; f++) {
								if (index < objects.size()) {
									frameNews = new FrameLayout(
											getApplicationContext());
									frameNews.setBackgroundColor(Color.parseColor("#EEEEEC"));
									frameNews.setLayoutParams(paramFrame);

									itemButton = new Button(
											getApplicationContext());
									itemButton.setLayoutParams(paramButton);
									itemButton.setGravity(Gravity.CENTER_HORIZONTAL);
									// The id is the item's position, which the click handler reads
									// back to pick the FeedObject.
									itemButton.setId(index);
									itemButton.setBackgroundColor(Color.TRANSPARENT);
									itemButton
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													try {

														// Local that shadows the field; v.getId() is the
														// position of the tapped tile.
														int index = v.getId();
														Intent i = new Intent(
																v.getContext(),
																NewsDetail.class);

														i.putExtra("cateTitle",cateTitle);
														
														// Title, description and content are decoded again:
														// the string's characters are taken as ISO-8859-1
														// bytes and decoded as UTF-8, which restores UTF-8
														// text that was read as Latin-1. A null field
														// throws, the catch below handles it, and NewsDetail
														// is not opened.
														i.putExtra(
																"title",
																new String(
																		objects.get(index).getTitle()
																		.getBytes("ISO-8859-1"), "UTF-8"));
														
														i.putExtra(
																"description",
																new String(
																		objects.get(index).getDesc()
																		.getBytes("ISO-8859-1"), "UTF-8"));

														i.putExtra(
																"content",
																new String(
																		objects.get(index).getContent()
																		.getBytes("ISO-8859-1"), "UTF-8"));
														
														i.putExtra("image450",objects.get(index).getImg450());
														i.putExtra("thumbnail",objects.get(index).getThumbnail());
														i.putExtra("link2", objects.get(index).getLink2());

														i.putExtra("preroll", objects.get(index).getPreroll());
														i.putExtra("duration", objects.get(index).getDuration());

														i.putExtra("pubDate",objects.get(index).getDate());
														i.putExtra("video_url",objects.get(index).getVideoUrl());
														i.putExtra("link_image",objects.get(index).getLink_image());
														i.putExtra( "newsid",objects.get(index).getNewsID());
														
														i.putExtra( "url",objects.get(index).getUrl());
														i.putExtra( "name",objects.get(index).getName());
														i.putExtra( "cateID",objects.get(index).getCateID());
														// This list always opens NewsDetail with isGallery
														// set to false.
														i.putExtra("isGallery", false);

														// uID and adUnitID are passed on from this
														// activity's own state, not from the item.
														i.putExtra("uID", uID);	
														
														i.putExtra("adUnitID", adUnitID);
														startActivity(i);
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											});

									layoutCell = new LinearLayout(getApplicationContext());	
									layoutCell.setLayoutParams(paramCell);
									layoutCell.setBackgroundColor(Color.TRANSPARENT);
									layoutCell.setOrientation(LinearLayout.VERTICAL);
									
									// Same rssIndex 10 case as for the feed URL: those items use
									// thumbnail200 instead of thumbnail.
									if(getIntent().getExtras().getInt("rssIndex")==10){
										uri = objects.get(index).getThumbnail200();										
									}else{
										uri = objects.get(index).getThumbnail();
									}

									// Text after the last dot, for example "jpg" for ".../a.jpg";
									// with no dot, lastIndexOf gives -1 and the whole URI is kept.
									String imgExt = uri.substring(uri.lastIndexOf(".")+1);
									
									img = new ImageView(getApplicationContext());		
									// Only URIs ending in jpg are loaded, at width-20 by
									// height/2-17 (210 by 159-17 = 142 on a 720 px screen); any
									// other URI shows the bundled tempimg4 drawable.
									if(imgExt.endsWith("jpg")){										
										imageLoader.DisplayImage(uri, img, width-20, height/2-17);
									}else{
										img.setImageDrawable(resources.getDrawable(R.drawable.tempimg4));
									}
									img.setLayoutParams(paramImg);

									textView = new TextView(getApplicationContext());							
									// A third of the tile height holds up to four bold lines, cut
									// off with an ellipsis at the end.
									textView.setHeight(height/3);
									textView.setWidth(width - 10);
									textView.setTextColor(Color.parseColor("#667867"));
									
									// Uses the same ISO-8859-1 to UTF-8 decoding as the extras; an
									// UnsupportedEncodingException leaves the title blank.
									try {
										textView.setText(new String(objects.get(index).getTitle().getBytes("ISO-8859-1"), "UTF-8"));
									} catch (UnsupportedEncodingException e) {
									}

									textView.setTextSize(fontSize);
									textView.setEllipsize(TextUtils.TruncateAt.END);
									textView.setLines(4);
									textView.setTypeface(null, Typeface.BOLD);
									textView.setGravity(Gravity.LEFT);
									textView.setLayoutParams(paramText);

									layoutCell.addView(img);
									layoutCell.addView(textView);
									
									frameNews.addView(itemButton);
									frameNews.addView(layoutCell);

								} else {
									// A transparent padding frame at tile size keeps the columns
									// of the last row aligned.
									frameNews = new FrameLayout(
											getApplicationContext());
									frameNews.setBackgroundColor(Color.TRANSPARENT);
									frameNews.setLayoutParams(paramFrame);
								}

								linearRow.addView(frameNews);
								index++;
							} // end for

							layoutNews.addView(linearRow);
						} // end for
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// Runs after the grid is built, because setPage is called on the UI thread and
			// runOnUiThread runs the block at once there.
			progress.setVisibility(View.GONE);
		} catch (Exception e) {

		}

	}

	private class DownloadRSSTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {

			try {
				String xml = XMLfunctions.getXML(urls[0]);
				Document doc = XMLfunctions.XMLfromString(xml);

				NodeList nodes = doc.getElementsByTagName("item");
				// Assigned only after the fetch and parse succeed; a failure before this point
				// leaves objects null for onPostExecute to report.
				objects = new ArrayList<FeedObject>();

				for (int i = 0; i < nodes.getLength(); i++) {
					Element e = (Element) nodes.item(i);
					
					FeedObject temp = new FeedObject();					
					
					temp.setTitle(XMLfunctions.getValue(e, "title"));
					
					// Falls back to pubDate when the value of the date element is empty.
					if(XMLfunctions.getValue(e, "date").equals("")){
						temp.setDate(XMLfunctions.getValue(e, "pubDate"));
					}else{
						temp.setDate(XMLfunctions.getValue(e, "date"));
					}					
					
					temp.setImg450(XMLfunctions.getValue(e, "image450x300"));
					temp.setThumbnail(XMLfunctions.getValue(e, "thumbnail"));
					temp.setContent(XMLfunctions.getValue(e, "content"));
					temp.setLink2(XMLfunctions.getValue(e, "link2"));
					temp.setVideoUrl(XMLfunctions.getValue(e, "video_url"));
					temp.setLink_image(XMLfunctions.getValue(e, "link_image"));	
					temp.setDesc(XMLfunctions.getValue(e, "description"));
					temp.setNewsID(XMLfunctions.getValue(e, "newsid"));
					temp.setCateID(XMLfunctions.getValue(e, "categoryid"));
					temp.setUrl(XMLfunctions.getValue(e, "url"));
					temp.setName(XMLfunctions.getValue(e, "name"));	
					temp.setThumbnail200(XMLfunctions.getValue(e, "thumbnail200"));	
					temp.setuID(XMLfunctions.getValue(e, "uid"));		
					objects.add(temp);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The result string is unused; items reach setPage through the shared objects field.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (objects == null) {
				// Reports the failure; setPage still runs but adds no tiles.
				new AlertDialog.Builder(CateList.this).setMessage("No internet connection").setNeutralButton("OK", null).show();
			}
			setPage();
		}
	}

}
