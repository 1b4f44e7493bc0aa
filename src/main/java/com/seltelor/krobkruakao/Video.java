/*
 * Runs a tab screen, hosted by a MainActivity parent, that lists videos in two modes: update and
 * program. The lists themselves are built by VideoUpdate or VideoProgram, which fill layoutNews.
 * This class only clears the layout, shows the progress bar and picks the mode, which it remembers
 * in isUpdate so that refresh reloads the same one. onCreate also sends an analytics screen hit,
 * adds a 320x50 banner that hides itself when no ad loads, and wires a slide-down category menu
 * whose buttons open CateList or switch the parent tab. The first load checks connectivity and
 * offers Retry or leaving the app.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fedorvlasov.lazylist.ImageLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Video extends Activity {
	private LinearLayout layoutNews;
	private FrameLayout frameBanner;
	private FrameLayout frameMenu;
	private DisplayMetrics displaymetrics;
	private PublisherAdView adView;
	private PublisherAdRequest adRequest;
	private ImageButton btnBanner;
	private ProgressBar progress;
	private ImageLoader imageLoader;
	/**
	 * One renderer per mode, reused for every load of that mode.
	 */
	private VideoUpdate videoUpdate = new VideoUpdate();
	private VideoProgram videoProgram = new VideoProgram();
	/**
	 * True selects update mode, false program mode; set by the two mode buttons and read by
	 * GetDataTask.
	 */
	private boolean isUpdate = true;
	/**
	 * Tracks whether the category menu is shown so btnCate can toggle it.
	 */
	private boolean isShowMenu = false;
	/**
	 * Starts false for each new instance, so onCreate always makes the menu invisible once.
	 */
	private boolean isLoad = false;
	private final String adUnitID = "/NETWORK_CODE/AD_UNIT_VIDEO_FOOTER";
    private Button btnUpdate, btnProgram, btnCate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		
		// Sends one screen view named "Video" each time the activity is created.
		Tracker t = ((GoogleAnalyticsApp) this.getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
		t.setScreenName("Video");
		t.enableAdvertisingIdCollection(true);
		t.send(new HitBuilders.AppViewBuilder().build());
		
		frameBanner = (FrameLayout) findViewById(R.id.frameBanner);
	    // A 320x50 banner for the video footer ad unit, added to frameBanner before the first
	    // request.
	    adView = new PublisherAdView(this);
	    adView.setAdUnitId(adUnitID);
	    AdSize adSize = new AdSize(320, 50);
	    adView.setAdSizes(adSize);
	    frameBanner.addView(adView);
		adRequest = new PublisherAdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The banner frame is shown when an ad loads and removed from layout when loading fails.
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
		
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		imageLoader = new ImageLoader(getApplicationContext());
		
		btnCate = (Button) findViewById(R.id.btnCat);
		frameMenu = (FrameLayout) findViewById(R.id.frameMenu);
		layoutNews = (LinearLayout) findViewById(R.id.layoutNews);
		progress = (ProgressBar) findViewById(R.id.progress);
		
		Button btnInfo = (Button) findViewById(R.id.btnInfo);
		btnInfo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), Info.class);
				startActivity(i);
			}
		});
		
		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		btnProgram = (Button) findViewById(R.id.btnProgram);
		
		btnUpdate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Highlights this button and dims the other, then clears the list and shows
				// progress before loading the update list.
				isUpdate = true;
				try {
					btnUpdate.setTextColor(Color.parseColor("#FF6600"));
					btnProgram.setTextColor(Color.parseColor("#9B7A87"));
					layoutNews.removeAllViews();
					progress.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				loadUpdate();
			}
		});
		
		btnProgram.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Mirror of the update button: highlights program, dims update and loads the
				// program list.
				isUpdate = false;
				btnUpdate.setTextColor(Color.parseColor("#9B7A87"));
				try {
					btnProgram.setTextColor(Color.parseColor("#FF6600"));
					layoutNews.removeAllViews();
					progress.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				loadProgram();
			}
		});
		
		btnCate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (isShowMenu) {
					hideMenu();
				} else {
					showMenu();
				}
			}
		});
		
		// Refresh reloads whichever mode isUpdate selects, going through GetDataTask so the reload
		// runs in onPostExecute on the UI thread.
		Button btnRefresh = (Button) findViewById(R.id.btnRefresh);
		btnRefresh.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				layoutNews.removeAllViews();
				progress.setVisibility(View.VISIBLE);
				new GetDataTask().execute();
			}
		});
		
		setMenu();
		
		if (!isLoad) {
			frameMenu.setVisibility(View.INVISIBLE);
			isLoad = true;
		}
		
		// loadData checks the network before the first load.
		loadData();
	}
	
	/**
	 * Loads the update list only when the active network reports connected. Any exception,
	 * including no active network info, lands in the catch and shows a dialog. Cancel sends the
	 * user to the home screen and finishes this activity; Retry calls loadData again, which may
	 * show the dialog again.
	 */
	private void loadData() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			boolean isconnected = cm.getActiveNetworkInfo().isConnected();
			if (isconnected) {
				loadUpdate();
			} else {
				throw new Exception("Not connected");
			}
		} catch (Exception e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("No internet connection")
			.setCancelable(true)
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				}
			})
			.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					loadData();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	/**
	 * Hot news switches the parent tab to 0; each other button opens CateList with a fixed
	 * rssIndex, 1 to 8 and 11.
	 */
	private void setMenu() {
		Button btnHotNews = (Button) findViewById(R.id.btnHotNews);
		btnHotNews.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((MainActivity) getParent()).switchTab(0);
			}
		});
		
		Button btnEco = (Button) findViewById(R.id.btnEco);
		btnEco.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 1);
			}
		});
		
		Button btnPolitic = (Button) findViewById(R.id.btnPolitic);
		btnPolitic.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 2);
			}
		});
		
		Button btnRoyal = (Button) findViewById(R.id.btnRoyal);
		btnRoyal.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 3);
			}
		});
		
		Button btnSocial = (Button) findViewById(R.id.btnSocial);
		btnSocial.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 4);
			}
		});
		
		Button btnInter = (Button) findViewById(R.id.btnInter);
		btnInter.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 5);
			}
		});
		
		Button btnSport = (Button) findViewById(R.id.btnSport);
		btnSport.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 6);
			}
		});
		
		Button btnEntertain = (Button) findViewById(R.id.btnEntertain);
		btnEntertain.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 7);
			}
		});
		
		Button btnLocal = (Button) findViewById(R.id.btnLocal);
		btnLocal.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 8);
			}
		});
		
		Button btnLife = (Button) findViewById(R.id.btnLife);
		btnLife.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToCateList(v, 11);
			}
		});
	}
	
	/**
	 * Slides the menu up by its own height over 500 ms, and fillAfter holds the end position.
	 * Visibility is set to GONE at once, and moveToBack runs after 600 ms, once the slide has
	 * finished.
	 */
	private void hideMenu() {
		try {
			TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -frameMenu.getHeight());
			anim.setDuration(500);
			anim.setFillAfter(true);
			frameMenu.startAnimation(anim);
			frameMenu.setVisibility(View.GONE);
			moveToBack(frameMenu, btnBanner, false);
			isShowMenu = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides the menu without a visible slide: the 100 ms animation starts and ends at the hidden
	 * offset. Unlike hideMenu it asks moveToBack to raise the banner too.
	 */
	public void hideMenu2() {
		try {
			frameMenu.setVisibility(View.VISIBLE);
			TranslateAnimation anim = new TranslateAnimation(0, 0, -frameMenu.getHeight(), -frameMenu.getHeight());
			anim.setDuration(100);
			anim.setFillAfter(true);
			frameMenu.startAnimation(anim);
			frameMenu.setVisibility(View.GONE);
			moveToBack(frameMenu, btnBanner, true);
			isShowMenu = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * After 600 ms, moves currentView to the bottom of its parent's drawing order: each
	 * bringChildToFront on child 0 sends the first child to the top, and doing it index times
	 * leaves currentView first. With children [X, banner, menu], index is 2 and index2 is 1: the
	 * loop gives [banner, menu, X] then [menu, X, banner], and the extra step raises X, ending
	 * with [menu, banner, X].
	 */
	private void moveToBack(final View currentView, final View bannerView, final boolean bringBannerToFront) {
	    Handler handler = new Handler();
	    handler.postDelayed(new Runnable() {
	        public void run() {
	        	try {
		            ViewGroup vg = (ViewGroup) currentView.getParent();
		            int index = vg.indexOfChild(currentView);
		            int index2 = vg.indexOfChild(bannerView);
		            for (int i = 0; i < index; i++)
		                vg.bringChildToFront(vg.getChildAt(0));
		            if (index == 2 && index2 == 1)
		            	vg.bringChildToFront(vg.getChildAt(1));
		            if (bringBannerToFront)
		            	vg.bringChildToFront(bannerView);
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        	}
	        }
	    }, 600);
	}
	
	/**
	 * Made visible before animating so the slide is seen. It moves from minus its height to its
	 * laid-out place over 500 ms, and bringToFront draws it above its siblings.
	 */
	private void showMenu() {
		try {
			frameMenu.setVisibility(View.VISIBLE);
			TranslateAnimation anim = new TranslateAnimation(0, 0, -frameMenu.getHeight(), 0);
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
	 * Request code 1; the result comes back through onActivityResult.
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
	 * Acts only when CateList returns RESULT_OK with selected_tab 3, switching the parent tab to
	 * it; other values, including the default 0, are ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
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
	
	/**
	 * Does no work off the UI thread; it only defers the reload to onPostExecute, which calls
	 * loadUpdate or loadProgram according to isUpdate.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}
		
		@Override
		protected void onPostExecute(String[] result) {
			// the views are touched on the UI thread only; the feeds load in their own tasks
			try {
				if (isUpdate) {
					loadUpdate();
				} else {
					loadProgram();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	/**
	 * The banner is resumed here, paused in onPause and destroyed in onDestroy, following the
	 * activity's lifecycle.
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
		System.gc();
	}
	
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	
	/**
	 * Clears the list, then hands VideoUpdate the views, image loader and screen metrics it fills
	 * the list with; the progress bar goes along with them.
	 */
	private void loadUpdate() {
		try {
			layoutNews.removeAllViews();
			videoUpdate.setObject(this, progress, layoutNews, imageLoader, displaymetrics);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as loadUpdate, but VideoProgram builds the program list.
	 */
	private void loadProgram() {
		try {
			layoutNews.removeAllViews();
			videoProgram.setObject(this, progress, layoutNews, imageLoader, displaymetrics);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
