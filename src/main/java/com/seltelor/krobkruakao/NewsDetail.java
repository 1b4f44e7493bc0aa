/*
 * Shows one news item passed in as intent extras, such as those MainTopNews.changePage sends.
 * onCreate records an analytics screen view, reads the extras into string fields, adds a 320x50
 * banner ad, fills the category, date, title and HTML body, and wires the back, share, video,
 * library and photo actions before setImage loads the top picture. The click handlers read these
 * same fields later. The lifecycle overrides pair analytics start and stop, and pass pause, resume
 * and destroy on to the ad view.
 */
package com.seltelor.krobkruakao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class NewsDetail extends Activity {
	private ImageButton btnShare, btnVideo, btnLib;
	private Button btnPlay;
	private DisplayMetrics displaymetrics;
	private ImageLoader imageLoader;
	private ImageView imgTop;
	private ProgressBar progress;

	/**
	 * These default to empty strings, but getString returns null for a missing key and overwrites
	 * them; MainTopNews sends no cateID, so it becomes null when opened from there. If the extras
	 * themselves are null, every field keeps its empty default.
	 */
	private String cateTitle = "", pubDate = "", title = "", content = "",
			image450 = "", thumbnail = "", link2 = "", video_url = "",
			link_image = "", description = "", newsid = "", cateID = "",
			adUnitID = "";

	/* DFP Banner */
	private PublisherAdView adView;
	private LinearLayout adLayout;
	private PublisherAdRequest adRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsdetail);

		// Get tracker.
		Tracker t = ((GoogleAnalyticsApp) getApplication())
				.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName("News Detail");

		// Send a screen view.
		t.enableAdvertisingIdCollection(true);
		t.send(new HitBuilders.AppViewBuilder().build());

		displaymetrics = new DisplayMetrics();
		// The screen width read here sizes the top image in setImage.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		imageLoader = new ImageLoader(getApplicationContext());
		imgTop = (ImageView) findViewById(R.id.imgTop);

		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnVideo = (ImageButton) findViewById(R.id.btnVdoPlayer);
		btnLib = (ImageButton) findViewById(R.id.btnLib);
		btnPlay = (Button) findViewById(R.id.btnPlay);
		// The extras are read in order, so an exception partway stops the reading and leaves the
		// remaining fields at their defaults.
		try {
			cateTitle = getIntent().getExtras().getString("cateTitle");
			pubDate = getIntent().getExtras().getString("pubDate");
			title = getIntent().getExtras().getString("title");
			content = getIntent().getExtras().getString("content");
			image450 = getIntent().getExtras().getString("image450");
			thumbnail = getIntent().getExtras().getString("thumbnail");
			link2 = getIntent().getExtras().getString("link2");
			video_url = getIntent().getExtras().getString("video_url");
			link_image = getIntent().getExtras().getString("link_image");
			description = getIntent().getExtras().getString("description");
			newsid = getIntent().getExtras().getString("newsid");
			cateID = getIntent().getExtras().getString("cateID");
			adUnitID = getIntent().getExtras().getString("adUnitID");
		} catch (Exception e) {
			e.printStackTrace();
		}

		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adView = new PublisherAdView(this);
		// adUnitID comes from the extras, and the view is attached to adLayout before the first
		// request.
		adView.setAdUnitId(adUnitID);
		AdSize adSize = new AdSize(320, 50);
		adView.setAdSizes(adSize);
		adLayout.addView(adView);
		adRequest = new PublisherAdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e("dfp", "onAdLoaded");
			}

			@Override
			public void onAdOpened() {
				Log.e("dfp", "onAdOpened");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e("dfp", "onAdFailedToLoad");
				// A failed load hides the whole ad strip so that it takes no space.
				adLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAdLeftApplication() {
				Log.e("dfp", "onAdFailedToLoad");
			}
		});

		TextView textCate = (TextView) findViewById(R.id.textCate);
		textCate.setText(cateTitle);

		TextView textDate = (TextView) findViewById(R.id.textDate);
		// Reorders "yyyy-MM-dd HH:mm:ss" into "dd-MM-yyyy HH:mm:ss". A string that fails to parse
		// is shown exactly as received.
		SimpleDateFormat fromUser = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat myFormat = new SimpleDateFormat(
				"dd-MM-yyyy HH:mm:ss");
		try {
			String reformattedStr = myFormat.format(fromUser.parse(pubDate));
			textDate.setText(reformattedStr);
		} catch (ParseException e) {
			textDate.setText(pubDate);
		}

		TextView textTitle = (TextView) findViewById(R.id.textTitle);
		textTitle.setText(title);
		textTitle.setEllipsize(TextUtils.TruncateAt.END);

		TextView textDetail = (TextView) findViewById(R.id.textDetail);
		// The content is treated as HTML, so its tags become styling rather than visible text.
		textDetail.setText(Html.fromHtml(content));

		progress = (ProgressBar) findViewById(R.id.progressTop);

		Button back = (Button) findViewById(R.id.btnBack);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					// An empty intent with RESULT_OK goes back to the caller before the activity
					// closes.
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// With no link there is nothing to share, so the button is hidden instead of wired.
		if (link2 == null) {
			try {
				btnShare.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			btnShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Sends the title as the subject and the link as the text through the
						// system chooser.
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("text/plain");
						share.putExtra(Intent.EXTRA_SUBJECT, title);
						share.putExtra(Intent.EXTRA_TEXT, link2);
						startActivity(Intent.createChooser(share, "Share"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		// "#" marks an item with no video, so both play controls are hidden. Otherwise both
		// buttons open IMA with the same URL.
		if (video_url.equals("#")) {
			btnVideo.setVisibility(View.GONE);
			btnPlay.setVisibility(View.GONE);
		} else {
			btnVideo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent i = new Intent(v.getContext(), IMA.class);
						i.putExtra("url", video_url);
						startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			btnPlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent i = new Intent(v.getContext(), IMA.class);
						i.putExtra("url", video_url);
						startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		btnLib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Asks for confirmation before saving, and Cancel only closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						v.getContext());
				builder.setMessage("Add to Library?")
						.setCancelable(true)
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								})
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										try {
											DatabaseHandler db = new DatabaseHandler(
													v.getContext());
											FeedObject news = new FeedObject();
											news.setNewsID(newsid);
											news.setTitle(title);
											news.setDesc(description);
											news.setContent(content);
											news.setThumbnail(thumbnail);
											news.setImg450(image450);
											news.setLink2(link2);
											news.setDate(pubDate);
											news.setCateID(cateID);
											news.setVideoUrl(video_url);
											news.setLink_image(link_image);
											// newsid must be numeric, because parseInt throws
											// NumberFormatException otherwise; the catch prints it
											// and nothing is saved. A count of zero adds the item,
											// and any other count shows the duplicate notice.
											if(db.countNewsID(Integer.parseInt(news.getNewsID())) == 0) {
												db.addNews(news, v.getContext());
											} else {
												AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
												builder.setMessage("Data already exists in Library.")
													.setCancelable(true)
													.setNegativeButton("OK",
														new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog,
																int id) {
																dialog.cancel();
															}
														});
												AlertDialog alert = builder .create();
												alert.show();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Tapping the picture opens Photo with both image links and the title.
		imgTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(v.getContext(), Photo.class);
					i.putExtra("link_image", link_image);
					i.putExtra("image450", image450);
					i.putExtra("title", title);
					startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Called last, so every view and field it reads is already set.
		setImage();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics sees the period this activity is
		// visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner resumes after super here, while onPause pauses it before super.
		adView.resume();
	}

	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
		System.gc();
	}

	@Override
	public void onDestroy() {
		// The ad view is destroyed before the activity's own teardown.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Loads image450 only when the text after its last dot ends in "jpg", asking the loader for
	 * screen width by two-thirds of it (for example, 1080 by 720); other URLs get the stretched
	 * placeholder. The spinner is hidden, and the play button is shown for items with a video. An
	 * exception, such as a null image450, skips both steps and leaves the spinner visible.
	 */
	private void setImage() {
		try {
			String fileName = image450.substring(
					image450.lastIndexOf(".") + 1,
					image450.length());
			if (fileName.endsWith("jpg")) {
				imageLoader.DisplayImage(image450, imgTop,
						displaymetrics.widthPixels,
						displaymetrics.widthPixels / 3 * 2);
			} else {
				imgTop.setScaleType(ImageView.ScaleType.FIT_XY);
				imgTop.setImageResource(R.drawable.tempimg3);
			}
			progress.setVisibility(View.GONE);
			if (!video_url.equals("#")) {
				btnPlay.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
