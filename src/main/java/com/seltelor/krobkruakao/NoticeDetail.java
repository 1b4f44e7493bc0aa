/*
 * Shows one item from a notification RSS feed, picked by matching the message saved under "notice"
 * in shared preferences, with a footer banner ad. Each onResume shows the progress bar and starts
 * DownloadWebPageTask, which fetches the feed off the main thread; onPostExecute passes the text
 * through convertXML, which rebuilds only the item elements with text cleaned up, and then
 * setPage, which parses them with setXML. setPage copies the first matching item into the string
 * fields and fills the views, and if nothing matches it finishes the activity. The share, video,
 * play and library buttons read those fields when clicked, so they reflect the last successful
 * load.
 */
package com.seltelor.krobkruakao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

/**
 * Suppresses the lint warning for the SimpleDateFormat instances in setPage, which are built
 * without an explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public class NoticeDetail extends Activity {

	/**
	 * Values of the selected feed item, written by setPage and read later by setImage and the
	 * button handlers.
	 */
	private String message = "", pubDate = "", title = "", content = "",
			image450 = "", thumbnail = "", link2 = "", video_url = "",
			link_image = "", description = "", newsid = "", cateID = "";
	private ProgressBar progress = null;
	private ImageLoader imageLoader;
	/**
	 * setXML fills objects and returns it, so after a successful parse feedObject and objects
	 * refer to the same list.
	 */
	private ArrayList<FeedObject> feedObject, objects;
	private DisplayMetrics displaymetrics;
	private ImageView imgTop;
	private ImageButton btnShare, btnVideo, btnLib;
	private Button btnPlay;
	private final String adUnitID = "/11682287/Mobile_kkk_Android_Notification_footer";
	private PublisherAdView adView;
	private PublisherAdRequest adRequest;
	private LinearLayout adLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticedetail);

		// Get tracker.
		Tracker t = ((GoogleAnalyticsApp) this.getApplication())
				.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
		// [START screen_view_hit]
		t.setScreenName("Notice Detail");
		t.enableAdvertisingIdCollection(true);
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
		// [END screen_view_hit]

		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		// A 320x50 banner is built in code, added to adLayout and then loaded.
		adView = new PublisherAdView(this);
		adView.setAdUnitId(adUnitID);
		AdSize adSize = new AdSize(320, 50);
		adView.setAdSizes(adSize);
		adLayout.addView(adView);
		adRequest = new PublisherAdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}

			// A failed load hides the whole ad layout so it leaves no empty space in the page.
			public void onAdFailedToLoad(int errorCode) {
				adLayout.setVisibility(View.GONE);
			}

			public void onAdOpened() {
			}

			public void onAdLeftApplication() {
			}
		});

		// The bar is made visible on each resume and hidden by setImage, or by setPage when
		// loading fails.
		progress = (ProgressBar) findViewById(R.id.progressTop);
		// ====================================================================
		displaymetrics = new DisplayMetrics();
		// The screen width captured here sets the image size in setImage.
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		imageLoader = new ImageLoader(getApplicationContext());
		imgTop = (ImageView) findViewById(R.id.imgTop);

		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnVideo = (ImageButton) findViewById(R.id.btnVdoPlayer);
		btnLib = (ImageButton) findViewById(R.id.btnLib);
		btnPlay = (Button) findViewById(R.id.btnPlay);
		
		Button back = (Button) findViewById(R.id.btnBack);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Back returns RESULT_OK with an empty intent to the caller.
					Intent i = new Intent();
					setResult(RESULT_OK, i);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Asks for confirmation before saving the displayed item to the local library database.
		btnLib.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {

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
											// The record is copied from the fields setPage filled,
											// so it holds whatever item was last shown.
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

											// newsid must parse as an int; a non-numeric value
											// throws, the catch below swallows it, and nothing is
											// saved. A count above zero means the id is already
											// stored, so a notice is shown instead of adding a
											// duplicate.
											if (db.countNewsID(Integer
													.parseInt(news.getNewsID())) == 0) {
												db.addNews(news, v.getContext());
											} else {
												AlertDialog.Builder builder = new AlertDialog.Builder(
														v.getContext());
												builder.setMessage(
														"Data already exists in Library.")
														.setCancelable(true)
														.setNegativeButton(
																"OK",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int id) {
																		dialog.cancel();
																	}
																});
												AlertDialog alert = builder
														.create();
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
		// ====================================================================
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports the activity's start and stop to analytics so the screen time is measured.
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
		// Shows the loading indicator before the fetch starts.
		if (progress != null) {
			if (!progress.isShown()) {
				progress.setVisibility(View.VISIBLE);
			}
		}
		// An AsyncTask instance can run only once, so a new one is created on every resume, which
		// means coming back to this screen fetches and renders the feed again.
		DownloadWebPageTask task = new DownloadWebPageTask();
		task.execute(new String[] { "http://www.krobkruakao.com/rss2/Notification.rss" });
		// The banner is resumed here and paused in onPause, matching the activity's own lifecycle.
		adView.resume();
	}

	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
		System.gc();
	}

	private void setPage(String xml) {
		boolean flag_data = false;
		try {
			// setXML returns null when parsing fails, so the size call below throws and the outer
			// catch hides the progress bar.
			feedObject = setXML(xml);
			// Mode 0 is private mode.
			SharedPreferences p = getSharedPreferences("notice", 0);
			message = p.getString("message", "");

			// Match the stored notification message against item titles by their first 12 characters
			int strLength = 12;
			// At most the first 12 characters are compared, ignoring case; a 20-character message
			// compares 12, a 4-character one compares 4, and a title shorter than that length
			// never matches.
			if (message.length() < 12) {
				strLength = message.length();
			}

			// Only the first matching item is used; the break stops the scan there.
			for (int i = 0; i < feedObject.size(); i++) {
				if (feedObject.get(i).getTitle()
						.regionMatches(true, 0, message, 0, strLength)) {
					flag_data = true;

					try {
						pubDate = feedObject.get(i).getDate();
						title = feedObject.get(i).getTitle();
						content = feedObject.get(i).getContent();
						image450 = feedObject.get(i).getImg450();
						thumbnail = feedObject.get(i).getThumbnail();
						link2 = feedObject.get(i).getLink2();
						video_url = feedObject.get(i).getVideoUrl();
						link_image = feedObject.get(i).getLink_image();
						description = feedObject.get(i).getDesc();
						newsid = feedObject.get(i).getNewsID();
						cateID = feedObject.get(i).getCateID();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}

			if (flag_data) {
				// setPage is called from onPostExecute on the main thread, so this runnable runs
				// right away rather than being queued.
				this.runOnUiThread(new Runnable() {
					public void run() {
						TextView textDate = (TextView) findViewById(R.id.textDate);
						// Reorders a year-month-day hour:minute:second date into day-month-year
						// with the same time; a value that doesn't parse is shown as it came.
						SimpleDateFormat fromUser = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						SimpleDateFormat myFormat = new SimpleDateFormat(
								"dd-MM-yyyy HH:mm:ss");
						try {
							String reformattedStr = myFormat
									.format(fromUser.parse(pubDate));
							textDate.setText(reformattedStr);
						} catch (ParseException e1) {
							textDate.setText(pubDate);
						}

						TextView textTitle = (TextView) findViewById(R.id.textTitle);
						textTitle.setText(title);
						textTitle.setEllipsize(TextUtils.TruncateAt.END);
						TextView textDetail = (TextView) findViewById(R.id.textDetail);
						textDetail.setText(content);

						// With no link2 the share button is hidden; otherwise it sends the title
						// as the subject and the link as the text.
						if (link2 == null) {
							try {
								btnShare.setVisibility(View.GONE);
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {

							btnShare.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									try {
										Intent share = new Intent(
												Intent.ACTION_SEND);
										share.setType("text/plain");
										share.putExtra(
												Intent.EXTRA_SUBJECT, title);
										share.putExtra(
												Intent.EXTRA_TEXT, link2);
										startActivity(Intent
												.createChooser(share,
														"Share"));
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});

						}

						// A video_url of "#" means the item has no video, so both video buttons
						// are hidden.
						if (video_url.equals("#")) {
							btnVideo.setVisibility(View.GONE);
							btnPlay.setVisibility(View.GONE);
						} else {
							// This button opens the player with a video ad tag; btnPlay below
							// opens the same url without one.
							btnVideo.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									try {
										Intent i = new Intent(v.getContext(),
												IMA.class);
										i.putExtra("url", video_url);
										i.putExtra("adTag",
												"http://pubads.g.doubleclick.net/gampad/ads?sz=640x360&iu=/11682287/Mobile_kkk_Android_ShowVideo_VideoAd&ciu_szs&impl=s&gdfp_req=1&env=vp&output=xml_vast2&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]");
										startActivity(i);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});

							btnPlay.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									try {
										Intent i = new Intent(v.getContext(),
												IMA.class);
										i.putExtra("url", video_url);
										startActivity(i);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});

						}

						// Runs last, after the fields are set, because it reads image450 and
						// video_url.
						setImage();
					}
				});
			} else {
				// When no item matches the stored message, the screen closes with RESULT_OK
				// instead of showing empty views.
				Intent i = new Intent();
				setResult(RESULT_OK, i);
				finish();
			}

		} catch (Exception e) {
			e.printStackTrace();
			progress.setVisibility(View.GONE);
		}
	}

	/**
	 * Walks the pull-parser events: an item start creates a FeedObject, each known child element
	 * fills one of its fields from nextText, and an item end appends it to the list. convertXML
	 * keeps only elements inside items, so temp is already set by the time a child tag appears.
	 */
	private ArrayList<FeedObject> setXML(String src) {
		objects = new ArrayList<FeedObject>();
		FeedObject temp = null;
		try {
			KXmlParser parser = new KXmlParser();
			InputStreamReader isr = new InputStreamReader
					(new ByteArrayInputStream(src.getBytes("UTF-8")));
			parser.setInput(isr);
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equals("item")) {
						temp = new FeedObject();
					} else if (name.equals("title")) {
						temp.setTitle(parser.nextText());
					} else if (name.equals("pubDate")) {
						temp.setDate(parser.nextText());
					} else if (name.equals("image450x300")) {
						temp.setImg450(parser.nextText());
					} else if (name.equals("thumbnail")) {
						temp.setThumbnail(parser.nextText());
					} else if (name.equals("content")) {
						temp.setContent(parser.nextText());
					} else if (name.equals("link2")) {
						temp.setLink2(parser.nextText());
					} else if (name.equals("video_url")) {
						temp.setVideoUrl(parser.nextText());
					} else if (name.equals("link_image")) {
						temp.setLink_image(parser.nextText());
					} else if (name.equals("description")) {
						temp.setDesc(parser.nextText());
					} else if (name.equals("newsid")) {
						temp.setNewsID(parser.nextText());
					} else if (name.equals("categoryid")) {
						temp.setCateID(parser.nextText());
					}
				}
				// After nextText the parser sits on the child's end tag, so this check in the same
				// pass sees that child's name, and only an item end tag adds the object.
				if (parser.getEventType() == XmlPullParser.END_TAG) {
					String name = parser.getName();
					if (name.equals("item")) {
						objects.add(temp);
					}
				}

			}
			return objects;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any parse error is printed and null is returned.
		return null;
	}

	// ----------------------------------------------------------------------
	// Rebuilds the feed's items as cleaned-up XML (escaped ampersands, stripped markup)
	private String convertXML(String src) {
		// flag is true only between an item's start and end tags, so channel-level elements such
		// as the feed's own title are dropped.
		boolean flag = false;
		String result = "";
		try {
			KXmlParser parser = new KXmlParser();
			InputStreamReader isr = new InputStreamReader
					(new ByteArrayInputStream(src.getBytes("UTF-8")));
			parser.setInput(isr);

			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					String name = parser.getName();

					if (name.equals("item")) {
						result = result + "<item>";
						flag = true;
					} else if (name.equals("title") && flag) {
						String temp = parser.nextText();
						// nextText has already decoded entities, so a bare ampersand is escaped
						// again to keep the rebuilt text parseable by setXML.
						temp = temp.replaceAll("&", "&amp;");
						result = result + "<title>" + temp;
					} else if (name.equals("pubDate") && flag) {
						result = result + "<pubDate>" + parser.nextText();
					} else if (name.equals("image450x300") && flag) {
						result = result + "<image450x300>" + parser.nextText().replaceAll("&", "&amp;");
					} else if (name.equals("thumbnail") && flag) {
						result = result + "<thumbnail>" + parser.nextText().replaceAll("&", "&amp;");
					} else if (name.equals("content") && flag) {
						String temp = parser.nextText();
						// Line breaks become newlines first, then any remaining tag or entity-like
						// run is removed, then remaining ampersands are escaped. For example, the
						// text Hi<br>there<b>!</b> becomes Hi, a newline, and there!.
						temp = temp.replaceAll("<br>", "\n");
						temp = temp.replaceAll("\\<.*?\\>|\\&.*?\\;", "");
						temp = temp.replaceAll("&", "&amp;");
						result = result + "<content>" + temp;
					} else if (name.equals("link2") && flag) {
						String temp = parser.nextText();
						temp = temp.replaceAll("&", "&amp;");
						result = result + "<link2>" + temp;
					} else if (name.equals("video_url") && flag) {
						result = result + "<video_url>" + parser.nextText().replaceAll("&", "&amp;");
					} else if (name.equals("link_image") && flag) {
						result = result + "<link_image>" + parser.nextText().replaceAll("&", "&amp;");
					} else if (name.equals("description") && flag) {
						String temp = parser.nextText();
						temp = temp.replaceAll("\\<.*?\\>|\\&.*?\\;", "");
						temp = temp.replaceAll("&", "&amp;");
						result = result + "<description>" + temp;
					} else if (name.equals("newsid") && flag) {
						result = result + "<newsid>" + parser.nextText();
					} else if (name.equals("duration") && flag) {
						// duration and video_preroll are copied into the output, though setXML
						// does not read them.
						result = result + "<duration>" + parser.nextText();
					} else if (name.equals("video_preroll") && flag) {
						result = result + "<video_preroll>"
								+ parser.nextText();
					} else if (name.equals("categoryid") && flag) {
						result = result + "<categoryid>" + parser.nextText();
					}
				}
				if (parser.getEventType() == XmlPullParser.END_TAG) {
					String name = parser.getName();

					if (name.equals("item")) {
						result = result + "</item>";
						flag = false;
					} else if (name.equals("title") && flag) {
						result = result + "</title>";
					} else if (name.equals("pubDate") && flag) {
						result = result + "</pubDate>";
					} else if (name.equals("image450x300") && flag) {
						result = result + "</image450x300>";
					} else if (name.equals("thumbnail") && flag) {
						result = result + "</thumbnail>";
					} else if (name.equals("content") && flag) {
						result = result + "</content>";
					} else if (name.equals("link2") && flag) {
						result = result + "</link2>";
					} else if (name.equals("video_url") && flag) {
						result = result + "</video_url>";
					} else if (name.equals("link_image") && flag) {
						result = result + "</link_image>";
					} else if (name.equals("description") && flag) {
						result = result + "</description>";
					} else if (name.equals("newsid") && flag) {
						result = result + "</newsid>";
					} else if (name.equals("duration") && flag) {
						result = result + "</duration>";
					} else if (name.equals("video_preroll") && flag) {
						result = result + "</video_preroll>";
					} else if (name.equals("categoryid") && flag) {
						result = result + "</categoryid>";
					}
				}
			}
			return result;
		} catch (Exception e) {
			// On failure a dialog reports the error and null is returned; setXML then fails on the
			// null input and setPage hides the progress bar.
			AlertDialog.Builder alertbox = new AlertDialog.Builder(
					NoticeDetail.this);
			alertbox.setMessage("Parsing error.");
			alertbox.setNeutralButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			alertbox.show();

			return null;
		}
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	// ----------------------------------------------------------------------
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			URL url;
			URLConnection conn = null;
			ByteArrayOutputStream baos;
			HttpURLConnection httpConn;
			InputStream in = null;
			try {
				// The result is the body only for an HTTP 200 response; a non-HTTP connection, any
				// other status or any exception gives null.
				url = new URL(urls[0]);
				conn = url.openConnection();
				if (conn instanceof HttpURLConnection) {
					// Turns off connection reuse for the whole process, not just this request.
					System.setProperty("http.keepAlive", "false");
					httpConn = (HttpURLConnection) conn;
					httpConn.setAllowUserInteraction(false);
					// Only the connect step is limited, to 3 seconds.
					httpConn.setConnectTimeout(3000);
					httpConn.setInstanceFollowRedirects(true);
					httpConn.setRequestMethod("GET");
					httpConn.connect();
					if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						in = httpConn.getInputStream();
						baos = new ByteArrayOutputStream();

						int c = 0;
						// Reads one byte at a time into memory until end of stream.
						while ((c = in.read()) > -1) {
							baos.write(c);
						}

						byte[] data = baos.toByteArray();
						baos.close();
						in.close();

						// Bytes are decoded with the platform default charset.
						String s = new String(data);
						httpConn.disconnect();
						return s;
					} else {
						httpConn.disconnect();
					}

				}
			} catch (Exception e) {
				// Any failure yields null
			} finally {
				// A return in finally overrides the earlier one, so a failure while closing the
				// stream yields null even after a successful read.
				try {
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					return null;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread; a null result flows through convertXML and setPage, whose
			// catches hide the progress bar.
			setPage(convertXML(result));
		}
	}

	// ----------------------------------------------------------------------
	private void setImage() {
		try {
			// The extension is the text after the last dot, or the whole string when there is no
			// dot.
			String extension = image450.substring(image450.lastIndexOf(".") + 1);

			// The check is case-sensitive, so a name ending in JPG gets the placeholder. A jpg
			// image is shown at the screen width and two thirds of it in height, using integer
			// division: a width of 1080 gives 1080 / 3 * 2 = 720.
			if (extension.endsWith("jpg")) {
				imageLoader.DisplayImage(image450, imgTop,
						displaymetrics.widthPixels,
						displaymetrics.widthPixels / 3 * 2);
			} else {
				imgTop.setScaleType(ImageView.ScaleType.FIT_XY);
				imgTop.setImageResource(R.drawable.tempimg3);
			}
			progress.setVisibility(View.GONE);
			// btnPlay is made visible only here, after the image step, and only when the item has
			// a video.
			if (!video_url.equals("#")) {
				btnPlay.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
