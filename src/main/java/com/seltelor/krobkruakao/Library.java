/*
 * Shows a library screen that lays out stored news items as a grid of three thumbnail cards per
 * row, with a banner ad above and a sliding category menu. onCreate wires the buttons, starts the
 * ad, and derives the card size from the screen width. Each onResume starts a background task
 * whose setPage reads all items from the database, then rebuilds the grid on the UI thread.
 * Tapping a card opens LibraryDetail with that item's fields, and category buttons open CateList
 * for a result that may switch the parent tab.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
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

import java.util.List;

public class Library extends Activity{
	
	/**
	 * A single ProgressDialog created in onCreate and reconfigured by onCreateDialog for both of
	 * its dialog ids.
	 */
	private ProgressDialog dialog = null;
	/**
	 * Tracks whether the category menu is showing, so btnCate can toggle between showMenu and
	 * hideMenu.
	 */
	private boolean isShowMenu = false;
	/**
	 * Starts false, so the first onCreate hides the menu and then sets this to true.
	 */
	private boolean isLoad = false;
	private ProgressBar progress;
	private LinearLayout linearRow;
	private ImageLoader imageLoader;
	/**
	 * Running position in the news list while setPage builds the grid; it also becomes the id of
	 * each card button.
	 */
	private int index;
	private LinearLayout layoutNews;
//Banner
	private Button btnCate;
	private FrameLayout frameBanner, frameMenu;
	private PublisherAdView adView;
	private DisplayMetrics displaymetrics; // for device
	/**
	 * width and height are the card size in pixels, set once in onCreate and read by setPage;
	 * fontSize is the card title size.
	 */
	private int width = 0, height = 0, fontSize = 12;
	private PublisherAdRequest adRequest;
	private final String adUnitID = "/0000000/YOUR_AD_UNIT_ID";
	
	/**
	 * Order matters here: the card size must be set before onResume starts setPage, which reads
	 * width and height.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.lib);	
		
        Tracker t = ((GoogleAnalyticsApp) getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);        
        t.setScreenName("Library");
		t.enableAdvertisingIdCollection(true);
        t.send(new HitBuilders.AppViewBuilder().build());
        
		// Shared by both cases in onCreateDialog.
		dialog = new ProgressDialog(this);
		imageLoader = new ImageLoader(getApplicationContext());	
		
		Button btnInfo = (Button)findViewById(R.id.btnInfo);
		btnInfo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				Intent i = new Intent(v.getContext(), Info.class);
				startActivity(i);
			}		    
		});
				
		frameBanner = (FrameLayout) findViewById(R.id.frameBanner);	
		adView = new PublisherAdView(this);
		adView.setAdUnitId(adUnitID);
		// A fixed 320 by 50 banner size.
		AdSize adSize = new AdSize(320, 50);
		adView.setAdSizes(adSize);
		frameBanner.addView(adView);
        adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Shows the banner frame once an ad loads and removes it from the layout when loading
        // fails.
        adView.setAdListener(new AdListener(){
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
//Banner
        btnCate = (Button)findViewById(R.id.btnCat);
		frameMenu = (FrameLayout) findViewById(R.id.frameMenu);
		// The display metrics feed the font size and card size computed below.
		displaymetrics = new DisplayMetrics(); // for device
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics); // for device
		btnCate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				if(isShowMenu)hideMenu();
				else showMenu();
			}		    
		});
		
		progress = (ProgressBar) findViewById(R.id.progress);
		layoutNews = (LinearLayout)findViewById(R.id.layoutNews);
		
        // Screens wider than 480 pixels get 14-point card titles; others keep the default of 12.
        if(displaymetrics.widthPixels > 480) fontSize = 14;
        // Three cards share the width after 30 pixels of margins, since each card has 5 on each
        // side; on a 720-pixel screen this gives (720 - 30) / 3 = 230.
        width = (displaymetrics.widthPixels - 30) / 3; 
        // Height keeps a 0.72 width-to-height ratio, for example 230 / 0.72 = 319.44, rounded to
        // 319.
        height = (int) Math.round(width / 0.72);

		this.setMenu();
		
		// INVISIBLE, unlike GONE, keeps the menu in the layout so it is measured and getHeight can
		// give the slide distance.
		if(!isLoad) {
			frameMenu.setVisibility(View.INVISIBLE);
			isLoad = true;
		}
	}
	
	/**
	 * Binds each category button to a fixed index passed to CateList, and the hot news button to
	 * tab 0 of the parent.
	 */
	private void setMenu() {
		Button btnHotNews = (Button)findViewById(R.id.btnHotNews);
		btnHotNews.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			    // Assumes this activity is hosted inside MainActivity, so getParent returns that
			    // host.
			    MainActivity tabs = (MainActivity)getParent();
			    tabs.switchTab(0);
			}		    
		});
		
		Button btnEco = (Button)findViewById(R.id.btnEco);
		btnEco.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				goToCateList(v, 1);
			}		    
		});
		
		Button btnPolitic = (Button)findViewById(R.id.btnPolitic);
		btnPolitic.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				goToCateList(v, 2);
			}		    
		});
		
		Button btnRoyal = (Button)findViewById(R.id.btnRoyal);
		btnRoyal.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				goToCateList(v, 3);
			}		    
		});
		
		Button btnSocial = (Button)findViewById(R.id.btnSocial);
		btnSocial.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				goToCateList(v, 4);
			}		    
		});
		
		Button btnInter = (Button)findViewById(R.id.btnInter);
		btnInter.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				goToCateList(v, 5);
			}		    
		});
		
		Button btnSport = (Button)findViewById(R.id.btnSport);
		btnSport.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				goToCateList(v, 6);			
			}		    
		});
		
		Button btnEntertain = (Button)findViewById(R.id.btnEntertain);
		btnEntertain.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				goToCateList(v, 7);
			}		    
		});
		
		Button btnLocal = (Button)findViewById(R.id.btnLocal);
		btnLocal.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				goToCateList(v, 8);
			}		    
		});
		
		Button btnLife = (Button)findViewById(R.id.btnLife);
		btnLife.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				// This button passes 11, not 9, as its index.
				goToCateList(v, 11);
			}		    
		});
	}
	
	/**
	 * Slides the menu up by its own height over 500 ms, then marks it hidden.
	 */
	private void hideMenu() {
		try {
			// The offset is the menu's current height, so the slide covers it exactly; a height of
			// 0 would produce no movement.
			TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -frameMenu.getHeight());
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
	 * Snaps the menu to its hidden position with a short 100 ms animation from -height to -height,
	 * then marks it hidden.
	 */
	public void hideMenu2() {
		try {
			frameMenu.setVisibility(View.VISIBLE);
			TranslateAnimation anim = new TranslateAnimation(0, 0, -frameMenu.getHeight(), -frameMenu.getHeight());
			anim.setDuration(100);
			anim.setFillAfter(true);
			
			frameMenu.startAnimation(anim);
			frameMenu.setVisibility(View.GONE);
			isShowMenu = false;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void moveToBack(final View currentView, final View bannerView, final boolean bringBannerToFront) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
					try {
						ViewGroup vg = (ViewGroup) currentView.getParent();
						int index1 = vg.indexOfChild(currentView);
						int index2 = vg.indexOfChild(bannerView);
						
						for(int i = 0; i < index1; i++) {
							vg.bringChildToFront(vg.getChildAt(0));
						}
						
						if(index1 == 2 && index2 == 1) {
							vg.bringChildToFront(vg.getChildAt(1));
						}
						if(bringBannerToFront) vg.bringChildToFront(bannerView);
					} catch (Exception e) {						
						e.printStackTrace();
					}
				}
		}, 600);		
	}
	
	/**
	 * Makes the menu visible and slides it down from above into place over 500 ms.
	 */
	private void showMenu() {
		try {
			frameMenu.setVisibility(View.VISIBLE);
			TranslateAnimation anim = new TranslateAnimation(0, 0, -frameMenu.getHeight(), 0);
			anim.setDuration(500);
			// fillAfter keeps the menu at the animation's end position once it finishes.
			anim.setFillAfter(true);
			frameMenu.startAnimation(anim);
			frameMenu.bringToFront();
			isShowMenu = true;
		} catch (Exception e) {						
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens CateList for the given category index with request code 1; the answer arrives in
	 * onActivityResult.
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
	 * Acts only on RESULT_OK, and only when the returned selected_tab is 3; a missing extra reads
	 * as 0 and is ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if (resultCode == RESULT_OK) { 
	    	try {	    		
	    		int selectedTab = data.getIntExtra("selected_tab", 0);
	    		// For example, a result carrying 3 switches the parent to tab 3, while 0 or 2
	    		// changes nothing.
	    		if(selectedTab == 3) {
	    			MainActivity tabs = (MainActivity)getParent();
				    tabs.switchTab(selectedTab);
	    		}
	    	} catch (Exception e) {						
				e.printStackTrace();
			}
	    }
	}
    @Override
    protected void onStart() {
        super.onStart();
        // Reports the start and stop of this screen to Google Analytics alongside the screen view
        // sent in onCreate.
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
		// Each resume rebuilds the grid from the database; the empty string argument is not read
		// by the task.
		DownloadWebPageTask task = new DownloadWebPageTask();
		task.execute(new String[] { "" });
		adView.resume();
	}
	
	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Releases the ad view when the activity is destroyed, matching the pause and resume
		// calls.
		adView.destroy();
		super.onDestroy();
	}	
	
	/**
	 * Runs setPage off the UI thread and hides the progress bar when it finishes.
	 */
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			setPage();
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			progress.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Reads every stored item on the calling thread, then posts the view building to the UI
	 * thread, because views may only be changed there.
	 */
	private void setPage(){
		DatabaseHandler db = new DatabaseHandler(this);
    	// The list is captured by the runnable and by each card's click listener, which look items
    	// up by position.
    	List<FeedObject> news = db.getAllNews();
		
		try {
			runOnUiThread(new Runnable() {
				  public void run() {
					  
						// Clears the previous grid so that repeated resumes do not stack copies.
						layoutNews.removeAllViews();
						LinearLayout.LayoutParams paramRow =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						paramRow.setMargins(0, 0, 0, 5);
						LinearLayout.LayoutParams paramFrame =  new LinearLayout.LayoutParams(width, height);
						paramFrame.setMargins(5, 0, 5, 0);
						LinearLayout.LayoutParams paramCell =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						paramCell.setMargins(0, 0, 0, 0);
						LinearLayout.LayoutParams paramText =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						paramText.setMargins(10, 0, 10, 0);
						LinearLayout.LayoutParams paramImg =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						paramImg.gravity = Gravity.CENTER;						
						paramImg.setMargins(10, 10, 10, 5);
						LinearLayout.LayoutParams paramButton =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
						paramButton.setMargins(0, 0, 0, 0);

				        try {    				        
				    		// Reset so that numbering starts at the first item on every rebuild.
				    		index = 0;
				    		Resources resources = getResources();
				    		// three cells per row
				    		double row = Math.ceil(news.size() / (double) 3);
                            // Derived sizes for a 230 by 319 card: image 210 wide and 319 / 2 - 17
                            // = 142 high, text 220 wide and 319 / 3 = 106 high.
                            int imgWidth = width - 20;
                            int imgHeight = (height / 2) - 17;
                            int textWidth = width - 10;
                            int textHeight = height / 3;
				        	for(int j = 0; j < row; j++) {
									linearRow = new LinearLayout(getApplicationContext());
									linearRow.setLayoutParams(paramRow);
									linearRow.setOrientation(LinearLayout.HORIZONTAL);
				        		for(int k = 0; k < 3; k++){
									FrameLayout frameNews;
				        			// Cells past the end of the list become empty transparent
				        			// frames of the same size, so 7 items leave 2 blank cells in
				        			// the third row.
				        			if(index < news.size()){		
										frameNews = new FrameLayout(getApplicationContext());
									    frameNews.setBackgroundColor(Color.parseColor("#EEEEEC"));
									    frameNews.setLayoutParams(paramFrame);

										Button itemButton = new Button(getApplicationContext());
			        					itemButton.setLayoutParams(paramButton);
			        					itemButton.setGravity(Gravity.CENTER_HORIZONTAL);
			        					// The id stores this card's list position, because index
			        					// keeps changing and cannot be read when the card is
			        					// clicked.
			        					itemButton.setId(index);	
			        					itemButton.setBackgroundColor(Color.TRANSPARENT);
			        					itemButton.setOnClickListener(new View.OnClickListener() {
										      public void onClick(View v) {
												// Reads the position back from the clicked button
												// and copies that item's fields into the
												// LibraryDetail intent.
												int id = v.getId();
													Intent i = new Intent(v.getContext(), LibraryDetail.class);
													i.putExtra("title", news.get(id).getTitle());
													i.putExtra("description", news.get(id).getDesc());
													i.putExtra("content", news.get(id).getContent());
													i.putExtra("image450", news.get(id).getImg450());
													i.putExtra("thumbnail", news.get(id).getThumbnail());
													i.putExtra("link2", news.get(id).getLink2());
													i.putExtra("pubDate", news.get(id).getDate());
													i.putExtra("video_url", news.get(id).getVideoUrl());
													i.putExtra("link_image", news.get(id).getLink_image()); 	    		
													i.putExtra("newsid", news.get(id).getNewsID());
													i.putExtra("url", news.get(id).getUrl()); 	    		
													i.putExtra("cateID", news.get(id).getCateID()); 	    		
													startActivity(i);
											}
			        				    });
		        					
			        					LinearLayout layoutCell = new LinearLayout(getApplicationContext());
			        					layoutCell.setLayoutParams(paramCell);
			        					layoutCell.setBackgroundColor(Color.TRANSPARENT);
			        					layoutCell.setOrientation(LinearLayout.VERTICAL);
			        					
			        					// Takes the text after the last dot; with no dot,
			        					// lastIndexOf gives -1 and the whole string is kept.
			        					String fileName = news.get(index).getThumbnail();
			        					fileName = fileName.substring(fileName.lastIndexOf(".") + 1);		
			        					

										ImageView img = new ImageView(getApplicationContext());
			        					// Only thumbnails ending in jpg are loaded through
			        					// ImageLoader at the image size; any other ending shows
			        					// the local placeholder drawable.
			        					if(fileName.endsWith("jpg")) {
			        						imageLoader.DisplayImage(news.get(index).getThumbnail(), img, imgWidth, imgHeight);
			        					} else img.setImageDrawable(resources.getDrawable(R.drawable.tempimg4));

										img.setLayoutParams(paramImg);
			        					
										TextView textView = new TextView(getApplicationContext());			        					
			        					textView.setHeight(textHeight);
			        					textView.setWidth(textWidth);
			        					textView.setTextColor(Color.parseColor("#667867"));
			        					textView.setText(news.get(index).title);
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
				        			}
				        			else {
										frameNews = new FrameLayout(getApplicationContext());
									    frameNews.setBackgroundColor(Color.TRANSPARENT);
									    frameNews.setLayoutParams(paramFrame);
				        			}
									linearRow.addView(frameNews);
				        			// Advances for every cell, filled or blank, so it stays equal
				        			// to row times 3 plus column.
				        			index++;//last
				        		}
				        		layoutNews.addView(linearRow);
				        	}
				        } catch (Exception e) {
				        	e.printStackTrace();
				        }
					 
				  }
			});
		} catch (Exception e) {
			}			
	}
	
	/**
	 * Ids 1 and 2 return the same dialog with different text and cancelability; any other id gets
	 * null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Loading cannot be cancelled by the user, while the connection message can.
		case 1: //Loading
			dialog.setMessage("Loading...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			return dialog;
		case 2: //Error connecting
			dialog.setMessage("No Internet Connection...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			return dialog;	
		default:
			return null;
		}
	}
}
