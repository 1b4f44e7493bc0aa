/*
 * Shows a live TV screen hosted inside a tab activity. On creation it sends an analytics screen
 * view, loads a 320x50 banner into a frame, and wires an info button, a category button that
 * slides a drop-down menu in and out, and menu buttons that open a category list with a numeric
 * index. With no connection it only shows a dialog whose Cancel goes to the home screen. Otherwise
 * it tries to launch a separate app by package name and loads a fixed page into the WebView. The
 * from3Live flag, set whenever that app is launched, tells onResume whether to switch the parent
 * back to tab 0 or to launch the app again.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Live extends Activity {
	private ProgressDialog dialog = null;
	private PublisherAdRequest adRequest;
	private PublisherAdView adView;
	private Button btnCate;
	private FrameLayout frameBanner;
	private FrameLayout frameMenu;
	/**
	 * Set to true each time the external app is launched from here; onResume reads it and clears
	 * it to tell a return from that app apart from a fresh visit.
	 */
	private boolean from3Live = false;
	private DisplayMetrics displaymetrics;
	private ProgressBar progressBar;
	/**
	 * Current menu state, which the category button uses to choose between hideMenu and showMenu.
	 */
	private boolean isShowMenu = false;
	private WebView webView;
	/**
	 * Starts false in every new instance, so the first-time check in onCreate passes on each
	 * creation.
	 */
	private boolean isLoad = false;

	private final String adUnitID = "/AD_NETWORK_PLACEHOLDER/AD_UNIT_PLACEHOLDER";
	private final String webUrl = "http://www.broadcaster.example/app/download_3live_android.html";

	private ConnectionDetector cd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live);

		// Get tracker.
		Tracker t = ((GoogleAnalyticsApp) getApplication())
				.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName("Live TV");

		t.enableAdvertisingIdCollection(true);

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

		frameBanner = (FrameLayout) findViewById(R.id.frameBanner);

		this.adView = new PublisherAdView(this);
		this.adView.setAdUnitId(adUnitID);

		// Fixed banner size; the frame keeps its layout visibility until the ad listener below
		// shows or hides it.
		AdSize adSize = new AdSize(320, 50);
		this.adView.setAdSizes(adSize);
		this.frameBanner.addView(adView);
		this.adRequest = new PublisherAdRequest.Builder().build();
		this.adView.loadAd(adRequest);

		// Makes the banner frame VISIBLE only after an ad loads and GONE on failure, so a failed
		// ad leaves no empty space in the layout.
		this.adView.setAdListener(new AdListener() {
			public void onAdLoaded() {
				frameBanner.setVisibility(View.VISIBLE);
				Log.e("dfp", "onAdFailedToLoad");
			}

			public void onAdOpened() {
				Log.e("dfp", "onAdFailedToLoad");
			}

			public void onAdFailedToLoad(int errorCode) {
				frameBanner.setVisibility(View.GONE);
				Log.e("dfp", "onAdFailedToLoad");
			}

			public void onAdLeftApplication() {
				Log.e("dfp", "onAdFailedToLoad");
			}
		});

		btnCate = (Button) findViewById(R.id.btnCat);
		frameMenu = (FrameLayout) findViewById(R.id.frameMenu);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		Button btnInfo = (Button) findViewById(R.id.btnInfo);
		btnInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Intent i = new Intent(v.getContext(), Info.class);
					startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		btnCate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isShowMenu) {
					hideMenu();
				} else {
					showMenu();
				}
			}
		});

		webView = (WebView) findViewById(R.id.webViewTV);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("market", Uri.parse(url).getScheme()); // http, https,
																// market

				boolean overrideUrl = false;

				// Every URL the page navigates to is handed to the system as a browsable VIEW
				// intent; when an activity accepts it, true tells the WebView not to load it
				// itself.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(Uri.parse(url));
					Activity host = (Activity) view.getContext();
					host.startActivity(intent);

					overrideUrl = true;
				} catch (ActivityNotFoundException e) {
					// If intent can not be resolved, this exception will
					// be thrown; fall back to the Play Store web page.
					Uri uri = Uri.parse(url);
					view.loadUrl("https://play.google.com/store/apps/"
							+ uri.getHost() + "?" + uri.getQuery());

				}

				return overrideUrl;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs for every finished page, so it also reveals the WebView that was hidden
				// when the external app was launched in onCreate.
				try {
					progressBar.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// The single dialog instance that onCreateDialog configures and returns for both ids.
		dialog = new ProgressDialog(this);

		setMenu();
		// Because isLoad is a fresh field, this runs on every onCreate; the menu starts hidden,
		// which matches isShowMenu being false.
		if (!isLoad) {
			frameMenu.setVisibility(View.INVISIBLE);
			isLoad = true;
		}

		cd = new ConnectionDetector(getApplicationContext());
		// check for Internet status
		if (!cd.isConnectingToInternet()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("No internet connection")
					.setCancelable(true)
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									Intent intent = new Intent(
											Intent.ACTION_MAIN);
									intent.addCategory(Intent.CATEGORY_HOME);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
									finish();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// first start
			Intent launchIntent = getPackageManager()
					.getLaunchIntentForPackage("com.BECi.live3");
			// getLaunchIntentForPackage gives null when the package is not installed; in that case
			// only the web page is shown.
			if (launchIntent != null) {
				startActivity(launchIntent); // null pointer check in case
												// package name was not found
				from3Live = true;
				progressBar.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
			}
			// Loaded in both branches, so the page is ready when the user comes back from the
			// external app.
			webView.loadUrl(webUrl);
		}
	}

	/**
	 * Attaches the drop-down menu handlers: the first button switches the parent tab host to tab
	 * 0, and the others open the category list with indexes 1 through 8 and then 11.
	 */
	private void setMenu() {
		Button btnHotNews = (Button) findViewById(R.id.btnHotNews);
		btnHotNews.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// getParent is the hosting tab activity; a failed cast or a missing parent is
					// caught and only logged.
					MainActivity parentActivity = (MainActivity) getParent();
					parentActivity.switchTab(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		Button btnEco = (Button) findViewById(R.id.btnEco);
		btnEco.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 1);
			}

		});

		Button btnPolitic = (Button) findViewById(R.id.btnPolitic);
		btnPolitic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 2);
			}

		});

		Button btnRoyal = (Button) findViewById(R.id.btnRoyal);
		btnRoyal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 3);
			}

		});

		Button btnSocial = (Button) findViewById(R.id.btnSocial);
		btnSocial.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 4);
			}

		});

		Button btnInter = (Button) findViewById(R.id.btnInter);
		btnInter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 5);
			}

		});

		Button btnSport = (Button) findViewById(R.id.btnSport);
		btnSport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 6);
			}

		});

		Button btnEntertain = (Button) findViewById(R.id.btnEntertain);
		btnEntertain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 7);
			}

		});

		Button btnLocal = (Button) findViewById(R.id.btnLocal);
		btnLocal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 8);
			}

		});

		Button btnLife = (Button) findViewById(R.id.btnLife);
		btnLife.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 11);
			}

		});
	}

	/**
	 * Slides the menu up by its own height over 500 ms; fillAfter keeps the final offset, and the
	 * view is set GONE right after the animation starts.
	 */
	private void hideMenu() {
		try {
			TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
					-frameMenu.getHeight());
			anim.setDuration(500);
			anim.setFillAfter(true);
			frameMenu.startAnimation(anim);
			frameMenu.setVisibility(View.GONE);
			isShowMenu = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The frame is made visible before it slides down from one frame-height above its place;
	 * bringToFront draws it above its sibling views.
	 */
	private void showMenu() {
		try {
			frameMenu.setVisibility(View.VISIBLE);
			TranslateAnimation anim = new TranslateAnimation(0, 0,
					-frameMenu.getHeight(), 0);
			anim.setDuration(500);
			anim.setFillAfter(true);
			frameMenu.startAnimation(anim);
			frameMenu.bringToFront();
			isShowMenu = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the index as the "rssIndex" extra with request code 1; any launch failure is caught
	 * and logged.
	 */
	private void goToCateList(View v, int rssIndex) {
		try {
			Intent i = new Intent(v.getContext(), CateList.class);
			i.putExtra("rssIndex", rssIndex);
			startActivityForResult(i, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Google Analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Google Analytics
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * When the app is installed, visits alternate. If from3Live is set, the flag is cleared and
	 * the tab host switches to tab 0 after 500 ms. Otherwise the app is launched again and the
	 * flag is set.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();

		// force 3Live
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(
				"com.BECi.live3");
		if (launchIntent != null && from3Live) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					from3Live = false;
					MainActivity parentActivity = (MainActivity) getParent();
					parentActivity.switchTab(0);
				}
			}, 500);
		} else if (launchIntent != null) {
			from3Live = true;
			startActivity(launchIntent);
		}
	}

	@Override
	protected void onPause() {
		// The ad view is paused before the superclass call and destroyed before super.onDestroy.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Id 1 gives a non-cancelable "Loading..." dialog and id 2 a cancelable no-connection dialog;
	 * both reconfigure and return the same ProgressDialog, and any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			this.dialog.setMessage("Loading...");
			this.dialog.setIndeterminate(true);
			this.dialog.setCancelable(false);
			dialog = this.dialog;
			break;
		case 2:
			this.dialog.setMessage("No Internet Connection...");
			this.dialog.setIndeterminate(true);
			this.dialog.setCancelable(true);
			dialog = this.dialog;
			break;
		}
		return dialog;
	}
}
