/*
 * Activity that downloads an RSS feed and shows the detail text of its first item in a scrolling
 * TextView, with a banner ad above it and an analytics screen view. onCreate sets up the tracker,
 * the ad and the views, then starts DownloadRSSTask. The task parses each item's detail into the
 * objects field on a background thread, and onPostExecute, back on the UI thread, shows the
 * no-connection dialog if the list was never created and then calls setPage. The ad view's resume,
 * pause and destroy are tied to the activity's lifecycle callbacks.
 */
package com.seltelor.krobkruakao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressLint("HandlerLeak")
public class Info extends Activity{
	
	private TextView textDetail;
	private DisplayMetrics displaymetrics;
	private ArrayList<FeedObject> objects;
	private ProgressDialog dialog = null;
	
	private PublisherAdView adView;
	private PublisherAdRequest adRequest;
	private LinearLayout adLayout;
	private final String adUnitID = "/00000000/YOUR_AD_UNIT_ID";
	
	// RSS feed
	private final String link = "http://www.newsfeed.example/rss2/info.rss";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.info);
        
        /* Start Google Analytics */
    	// Obtain the shared Tracker instance.
    	GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
    	Tracker mTracker = application.getTracker(
    	    GoogleAnalyticsApp.TrackerName.APP_TRACKER);

    	// The screen name has to be set before send so that the hit below is recorded under
    	// "Info".
    	mTracker.setScreenName("Info");

        mTracker.enableAdvertisingIdCollection(true);
    	
        // Record the screen view on the APP_TRACKER
    	mTracker.send(new HitBuilders.AppViewBuilder().build());
    	/* End Google Analytics */
    	
    	adLayout = (LinearLayout) findViewById(R.id.adLayout);
		// The ad view is built in code with a fixed 320x50 size and placed inside adLayout, so
		// hiding adLayout hides the ad as well.
		adView = new PublisherAdView(this);
		adView.setAdUnitId(adUnitID);
		AdSize adSize = new AdSize(320, 50);
		adView.setAdSizes(adSize);
		adLayout.addView(adView);
		adRequest = new PublisherAdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e("dfp","onAdLoaded");
			}
			@Override
			public void onAdOpened() {
				Log.e("dfp","onAdOpened");
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e("dfp","onAdFailedToLoad");
				// Collapses the ad container when no ad loads, so no blank strip is left on the
				// screen.
				adLayout.setVisibility(View.GONE);
			}
			@Override
		    public void onAdLeftApplication() {
				Log.e("dfp","onAdFailedToLoad");
		    }
		});
        
        textDetail = (TextView)findViewById(R.id.textDetail);
        // Lets the TextView scroll long text by itself, without an enclosing ScrollView.
        textDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
        
        displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        
        dialog = new ProgressDialog(this);
        
        Button btnBack = (Button)findViewById(R.id.btnBack);      
        btnBack.setOnClickListener(new View.OnClickListener() {            
            @Override
            public void onClick(View v) {
            	// Returns RESULT_OK with an empty Intent to whichever activity started this one.
            	Intent data = new Intent();
				setResult(RESULT_OK, data);
				finish();   
            }
        });
        
        // The download runs off the UI thread, and onPostExecute brings the result back to the UI
        // thread.
        DownloadRSSTask dtask = new DownloadRSSTask();
		dtask.execute(link); 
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
	
	@Override
    protected void onResume() {
      super.onResume();
      adView.resume();
      
    }
	
	@Override
	protected void onPause() {
	  // The ad is paused before super.onPause, and in onResume it is resumed after super.onResume.
	  adView.pause();
	  super.onPause();
	  
	}
	
	@Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
        
    }
	
	private void setPage() {
		try {
			textDetail.setTextColor(Color.BLACK);
			// Turns the text back into bytes as ISO-8859-1 and decodes those bytes as UTF-8, which
			// rebuilds multi-byte characters whose UTF-8 bytes had each been read as a separate
			// Latin-1 character. If objects is null or empty, the exception is swallowed and the
			// text is left as it was.
			textDetail.setText(new String(objects.get(0).getDetail().getBytes("ISO-8859-1"),"UTF-8")+"\n\n\n");
		} catch (Exception e) {
		}
    }
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Both dialog ids reuse the same ProgressDialog instance with different settings. Any
		// other id returns null.
		Dialog dg = null;
		switch (id) {
		case 1:
			dialog.setMessage("Loading...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dg = dialog;
			break;
		case 2:
			dialog.setMessage("No Internet Connection...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			dg = dialog;
			break;
		}
		return dg;
	}
	
	private class DownloadRSSTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			try {
				// Any exception from fetching or parsing ends the loop. If it happens before the
				// list is created, objects stays null; if it happens after, the list holds only
				// the items read so far. The return value is always null and onPostExecute does
				// not use it.
				String XML = XMLfunctions.getXML(urls[0]);
				Document doc =  XMLfunctions.XMLfromString(XML);
				NodeList nodes = doc.getElementsByTagName("item");
				objects = new ArrayList<FeedObject>();
				for (int i = 0; i < nodes.getLength(); i++) {
					Element e = (Element) nodes.item(i);
					FeedObject temp = new FeedObject();
					temp.setDetail(XMLfunctions.getValue(e, "detail"));
					objects.add(temp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String xml) {
			// objects is null only when the task failed before it created the list. An empty feed
			// gives an empty, non-null list, so no dialog appears, and setPage's catch leaves the
			// text unchanged.
			if (objects == null) {
				showDialog(2);
			}
			setPage();
		}
	}
}
