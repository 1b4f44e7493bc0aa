/*
 * Root screen that hosts four child activities in a TabHost, in the order Home, Video, Live and
 * Library, each started from its own intent. That order fixes the indices switchTab takes: 0 is
 * Home and 3 is Library.
 */
package com.seltelor.krobkruakao;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class MainActivity extends TabActivity {
	private TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		tabHost = getTabHost();
		addTab("Home", MainPage.class);
		addTab("Video", Video.class);
		addTab("Live", Live.class);
		addTab("Library", Library.class);
	}

	/**
	 * Each label serves as both the tab's tag and its visible indicator.
	 */
	private void addTab(String label, Class<?> screen) {
		tabHost.addTab(tabHost.newTabSpec(label).setIndicator(label)
				.setContent(new Intent(this, screen)));
	}

	public void switchTab(int tab) {
		tabHost.setCurrentTab(tab);
	}
}
