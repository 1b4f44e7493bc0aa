/*
 * Builds the home screen of a news reader: a five-page swipeable pager of top stories, a list of
 * main news below it, a slide-down category menu and a banner ad. onCreate wires the views and
 * listeners, then loadData checks connectivity and hands the views to MainTopNews and MainNews,
 * which fill them. The field index, the pager and the radio tabs are kept in step: each of
 * goToPage, the pager switch listener and the radio listener writes index. The menu is shown and
 * hidden with animations, followed by a delayed reorder of sibling views so the hidden menu ends
 * up behind them.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;
import com.github.ysamlan.horizontalpager.HorizontalPager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MainPage extends Activity {
	private Button btnCate;
	private ProgressDialog dialog = null;
	/**
	 * Set only during loadData and cleared again at its end.
	 */
	private MainTopNews topNews;
	private MainNews mainNews;
	/**
	 * Keeps the latest MainTopNews after topNews is nulled, so the pager listener can still update
	 * its label.
	 */
	private MainTopNews tmpTopNews;
	/**
	 * Current pager page, kept within 0 to 4 by the arrow buttons and listeners.
	 */
	private int index = 0;

	private FrameLayout frameMenu;
	private boolean isShowMenu = false;
	/**
	 * False until the first connected loadData, which makes the menu invisible once.
	 */
	private boolean isLoad = false;

	private Button btnLeft;
	private Button btnRight;
	private TextView textTopTitle;
	private ImageButton btnTop1;
	private ImageButton btnTop2;
	private ImageButton btnTop3;
	private ImageButton btnTop4;
	private ImageButton btnTop5;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private ImageView img5;
	private LinearLayout layoutNews;
	private ProgressBar progress;

	private DisplayMetrics displaymetrics;
	private HorizontalPager mPager;
	private RadioGroup mRadioGroup;

	private ImageLoader imageLoader;

	private FrameLayout frameBanner;


	private PublisherAdRequest adRequest;
	private PublisherAdView adView;
	private final String adUnitID = "/00000000/YOUR_AD_UNIT_ID";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainpage);

		// Sends one app-view hit for the screen name "Home" on every creation of the activity.
		Tracker t = ((GoogleAnalyticsApp) this.getApplication())
				.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
		t.setScreenName("Home");

		t.enableAdvertisingIdCollection(true);
		t.send(new HitBuilders.AppViewBuilder().build());


		frameBanner = (FrameLayout) findViewById(R.id.frameBanner);
		adView = new PublisherAdView(this);
		adView.setAdUnitId(adUnitID);
		AdSize adSize = new AdSize(320, 50);
		adView.setAdSizes(adSize);
		frameBanner.addView(adView);
		adRequest = new PublisherAdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The banner frame becomes visible only after an ad loads and is removed from layout when
		// loading fails.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				frameBanner.setVisibility(View.VISIBLE);
				Log.e("dfp", "onAdFailedToLoad");
			}

			@Override
			public void onAdOpened() {
				Log.e("dfp", "onAdFailedToLoad");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				frameBanner.setVisibility(View.GONE);
				Log.e("dfp", "onAdFailedToLoad");
			}

			@Override
			public void onAdLeftApplication() {
				Log.e("dfp", "onAdFailedToLoad");
			}
		});


		imageLoader = new ImageLoader(getApplicationContext());

		btnCate = (Button) findViewById(R.id.btnCat);
		frameMenu = (FrameLayout) findViewById(R.id.frameMenu);
		btnLeft = (Button) findViewById(R.id.btnLeft);
		btnRight = (Button) findViewById(R.id.btnRight);
		textTopTitle = (TextView) findViewById(R.id.textTopTitle);
		btnTop1 = (ImageButton) findViewById(R.id.btnTop1);
		btnTop2 = (ImageButton) findViewById(R.id.btnTop2);
		btnTop3 = (ImageButton) findViewById(R.id.btnTop3);
		btnTop4 = (ImageButton) findViewById(R.id.btnTop4);
		btnTop5 = (ImageButton) findViewById(R.id.btnTop5);

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		layoutNews = (LinearLayout) findViewById(R.id.layoutNews);
		progress = (ProgressBar) findViewById(R.id.progress);
		displaymetrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		mPager = (HorizontalPager) findViewById(R.id.horizontal_pager);
		mPager.setOnScreenSwitchListener(onScreenSwitchListener);
		mRadioGroup = (RadioGroup) findViewById(R.id.radiotabs);
		mRadioGroup.setOnCheckedChangeListener(onCheckedChangedListener);

		// The division is integer, so truncation happens before Math.round: a width of 1000 gives
		// 333 * 2 = 666 pixels, about a 3:2 pager.
		int height = Math.round(displaymetrics.widthPixels / 3 * 2);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				displaymetrics.widthPixels, height);
		param.setMargins(0, 0, 0, 0);
		mPager.setLayoutParams(param);

		dialog = new ProgressDialog(MainPage.this);

		Button btnInfo = (Button) findViewById(R.id.btnInfo);
		btnInfo.setOnClickListener(new View.OnClickListener() {

			@Override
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

			@Override
			public void onClick(View v) {
				if (isShowMenu) {
					hideMenu();
				} else {
					showMenu();
				}
			}
		});

		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stepping back is allowed only from pages 1 to 4, so index never drops below 0.
				if ((index > 0) && index < 5) {
					index--;
					goToPage(index);
				}
			}
		});

		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stepping forward is allowed only from pages 0 to 3, so the last reachable page
				// is 4.
				if ((index >= 0) && index < 4) {
					index++;
					goToPage(index);
				}
			}
		});

		Button btnRefresh = (Button) findViewById(R.id.btnRefresh);
		btnRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the title, the five images and the news list, and shows the spinner
				// before reloading the ad and the data.
				try {
					textTopTitle.setText("");
					img1.setImageBitmap(null);
					img2.setImageBitmap(null);
					img3.setImageBitmap(null);
					img4.setImageBitmap(null);
					img5.setImageBitmap(null);
					layoutNews.removeAllViews();
					progress.setVisibility(View.VISIBLE);
					
					adView.loadAd(adRequest);
					loadData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		setMenu();

		loadData();
	}

	/**
	 * Hot news only closes the menu, since this screen already shows it; every other button opens
	 * CateList with its own feed number (1 to 8, then 11).
	 */
	private void setMenu() {

		Button btnHotNews = (Button) findViewById(R.id.btnHotNews);
		btnHotNews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideMenu();
			}
		});

		Button btnEco = (Button) findViewById(R.id.btnEco);
		btnEco.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCateList(v, 1);
			}
		});

		Button btnPolitic = (Button) findViewById(R.id.btnPolitic);
		btnPolitic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCateList(v, 2);
			}
		});

		Button btnRoyal = (Button) findViewById(R.id.btnRoyal);
		btnRoyal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCateList(v, 3);
			}
		});

		Button btnSocial = (Button) findViewById(R.id.btnSocial);
		btnSocial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCateList(v, 4);
			}
		});

		Button btnInter = (Button) findViewById(R.id.btnInter);
		btnInter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCateList(v, 5);
			}
		});

		Button btnSport = (Button) findViewById(R.id.btnSport);
		btnSport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCateList(v, 6);
			}
		});

		Button btnEntertain = (Button) findViewById(R.id.btnEntertain);
		btnEntertain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCateList(v, 7);
			}
		});

		Button btnLocal = (Button) findViewById(R.id.btnLocal);
		btnLocal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCateList(v, 8);
			}
		});

		Button btnLife = (Button) findViewById(R.id.btnLife);
		btnLife.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCateList(v, 11);
			}
		});

	}

	/**
	 * Slides the menu up by its own height over 500 ms; setFillAfter keeps it at the end position.
	 * The reorder in moveToBack is delayed past the animation.
	 */
	private void hideMenu() {
		try {
			TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
					-frameMenu.getHeight());

			anim.setDuration(500);
			anim.setFillAfter(true);
			frameMenu.startAnimation(anim);
			frameMenu.setVisibility(View.GONE);
			moveToBack(frameMenu, null, false);
			isShowMenu = false;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Moves the menu straight to its hidden offset with a short animation and sets the menu state
	 * to closed.
	 */
	public void hideMenu2() {
		try {
			frameMenu.setVisibility(View.VISIBLE);
			TranslateAnimation anim = new TranslateAnimation(0, 0,
					-frameMenu.getHeight(), -frameMenu.getHeight());

			anim.setDuration(100);
			anim.setFillAfter(true);
			frameMenu.startAnimation(anim);
			frameMenu.setVisibility(View.GONE);
			moveToBack(frameMenu, null, true);
			isShowMenu = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After 600 ms, which is longer than the 500 ms slide, puts currentView behind its siblings.
	 * The Handler binds to the calling thread's looper, so this must be called from the UI thread.
	 */
	private void moveToBack(final View currentView, final View bannerView,
			final boolean bringBannerToFront) {
		try {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					final ViewGroup vg = (ViewGroup) currentView.getParent();
					final int index = vg.indexOfChild(currentView);
					int index2 = vg.indexOfChild(bannerView);

					// Moves the child at position 0 to the front once for each child before
					// currentView. For children [A, B, M] with M at 2: [B, M, A], then [M, A, B],
					// so M ends at the back while A and B keep their order.
					for (int i = 0; i < index; i++) {
						vg.bringChildToFront(vg.getChildAt(0));
					}

					// The extra reordering runs only when the menu was third and the banner
					// second.
					if ((index == 2) && (index2 == 1)) {
						vg.bringChildToFront(vg.getChildAt(1));
						if (index2 > 0) {
							vg.bringChildToFront(bannerView);
						}
					}

					if (bringBannerToFront) {
						vg.bringChildToFront(bannerView);
					}
				}
			}, 600);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes the menu visible, slides it down from one height above to its place over 500 ms and
	 * raises it above its siblings.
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
	 * Request code 1 is not checked by onActivityResult, which reacts to any OK result.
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

	/**
	 * Animates the pager to the page and records it in index.
	 */
	private void goToPage(int page) {
		try {
			mPager.setCurrentScreen(page, true);
			index = page;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadData() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network this call yields null, and the NullPointerException lands in
			// the catch below, which shows the retry alert.
			boolean isconnected = cm.getActiveNetworkInfo().isConnected();
			if (isconnected) {
				if (!isLoad) {
					frameMenu.setVisibility(View.INVISIBLE);
					isLoad = true;
				}
				// Each load starts again at the first top-news page.
				goToPage(0);
				topNews = new MainTopNews();
				tmpTopNews = topNews;
				mainNews = new MainNews();
				// MainNews and MainTopNews fill the passed views themselves; only the tmpTopNews
				// reference survives the nulling below.
				mainNews.setObject(MainPage.this, progress, layoutNews,
						imageLoader, displaymetrics);
				topNews.setObject(MainPage.this, dialog, btnTop1, btnTop2,
						btnTop3, btnTop4, btnTop5, textTopTitle, displaymetrics, img1,
						img2, img3, img4, img5);
				mainNews = null;
				topNews = null;
			} else {
				// Shows the shared ProgressDialog in its cancelable "No Internet Connection" form
				// from onCreateDialog.
				showDialog(2);
			}
		} catch (Exception e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Cancel sends the user to the home screen and finishes this activity. Retry calls
			// loadData again, which can raise this alert once more.
			builder.setMessage("No internet connection").setCancelable(true)
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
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
							})
					.setPositiveButton("Retry",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									loadData();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics start and stop reports are paired with onStart and onStop.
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
		// Resumes the ad view after super, and onPause pauses it before super, so ad work only
		// runs while the activity is in the foreground.
		adView.resume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result is handled. A missing extra reads as 0, and only tab 3 makes the
		// parent, which must be a MainActivity, switch tabs; any exception is printed and ignored.
		if (resultCode == Activity.RESULT_OK) {
			try {
				int selectedTab = data.getIntExtra("selected_tab", 0);

				if (selectedTab == 3) {
					MainActivity tabs = (MainActivity) getParent();
					tabs.switchTab(selectedTab);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
		System.gc();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Both ids configure the same ProgressDialog instance: id 1 as a non-cancelable loading
		// spinner, id 2 as a cancelable no-connection notice. Other ids give no dialog.
		switch (id) {
		case 1:
			dialog.setMessage("Loading...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			return dialog;
		case 2:
			dialog.setMessage("No Internet Connection...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			return dialog;
		default:
			return null;
		}
	}

	/**
	 * Mirrors a pager switch onto the radio tabs, the top-news label and index. Checking a radio
	 * can fire onCheckedChangedListener, which requests the same screen again. Screens outside 0
	 * to 4 are ignored.
	 */
	private final HorizontalPager.OnScreenSwitchListener onScreenSwitchListener = new HorizontalPager.OnScreenSwitchListener() {

		@Override
		public void onScreenSwitched(int screen) {
			switch (screen) {
			case 0:
				try {
					mRadioGroup.check(R.id.radio_btn_0);
					// tmpTopNews is null until loadData has created top news; the
					// NullPointerException is caught here, which skips the index update.
					tmpTopNews.setLabel(screen);
					index = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					mRadioGroup.check(R.id.radio_btn_1);
					tmpTopNews.setLabel(screen);
					index = 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					mRadioGroup.check(R.id.radio_btn_2);
					tmpTopNews.setLabel(screen);
					index = 2;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					mRadioGroup.check(R.id.radio_btn_3);
					tmpTopNews.setLabel(screen);
					index = 3;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:
				try {
					mRadioGroup.check(R.id.radio_btn_4);
					tmpTopNews.setLabel(screen);
					index = 4;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	/**
	 * Maps each radio tab to its pager page and records it in index. Ids that match no tab change
	 * nothing.
	 */
	private final RadioGroup.OnCheckedChangeListener onCheckedChangedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.radio_btn_0:
				try {
					mPager.setCurrentScreen(0, true);
					index = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.radio_btn_1:
				try {
					mPager.setCurrentScreen(1, true);
					index = 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.radio_btn_2:
				try {
					mPager.setCurrentScreen(2, true);
					index = 2;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.radio_btn_3:
				try {
					mPager.setCurrentScreen(3, true);
					index = 3;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.radio_btn_4:
				try {
					mPager.setCurrentScreen(4, true);
					index = 4;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
}
