/*
 * Application subclass that creates at most one analytics Tracker per TrackerName, on first
 * request, and caches it in mTrackers so that every screen asking for the same name gets the same
 * instance back.
 */
package com.seltelor.krobkruakao;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleAnalyticsApp extends Application {

	private static final String PROPERTY_ID = "UA-00000000-0";

	public static int GENERAL_TRACKER = 0;
	
	public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
	public enum TrackerName {
		APP_TRACKER,
	    GLOBAL_TRACKER,
	    ECOMMERCE_TRACKER,
	}
	
	public GoogleAnalyticsApp() {
      super();
    }
	
	/**
	 * Synchronized so that two callers asking for a name that is not cached yet cannot both build
	 * a tracker. APP_TRACKER is built from the property id, while the other two names are built
	 * from their XML configuration resources.
	 */
	synchronized public Tracker getTracker(TrackerName trackerId) {
	    if (!mTrackers.containsKey(trackerId)) {

	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      Tracker t;
	      if (trackerId == TrackerName.APP_TRACKER) {
	     	  t = analytics.newTracker(PROPERTY_ID);
	      } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
	          t = analytics.newTracker(R.xml.global_tracker);
	      } else {
	    	  t = analytics.newTracker(R.xml.ecommerce_tracker);
	      }
	      mTrackers.put(trackerId, t);

	    }
	    return mTrackers.get(trackerId);
	  }
}
