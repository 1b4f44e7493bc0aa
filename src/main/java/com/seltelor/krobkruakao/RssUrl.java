/*
 * Holds fixed per-category tables as parallel lists: the same position in getListURL, getListTitle
 * and getListAdUnit describes one category, so all three must keep the same order and twelve
 * entries. getListWebAdUnit is a separate five-entry list not aligned with them. Each getter
 * builds a fresh list on every call, stores it in its public field and returns it.
 */
package com.seltelor.krobkruakao;

import java.util.ArrayList;

public class RssUrl {
	/**
	 * Each field stays null until its getter is first called and is replaced by a new list on
	 * every later call.
	 */
	public ArrayList<String> listUrl;
	public ArrayList<String> listTitle;
	public ArrayList<String> listAdUnit;
	public ArrayList<String> listWebAdUnit;
	
	public ArrayList<String> getListURL() {
		listUrl = new ArrayList<String>();
		listUrl.add("http://www.news-feeds.example/rss2/highlight.rss");
		listUrl.add("http://www.news-feeds.example/rss2/EconomicNews.rss");
		listUrl.add("http://www.news-feeds.example/rss2/PoliticsNews.rss");
		listUrl.add("http://www.news-feeds.example/rss2/Royal.rss");
		listUrl.add("http://www.news-feeds.example/rss2/OnlineSocial.rss");
		listUrl.add("http://www.news-feeds.example/rss2/InternationalNews.rss");
		listUrl.add("http://www.news-feeds.example/rss2/SportNews.rss");
		listUrl.add("http://www.news-feeds.example/rss2/EntertainmentNews.rss");
		listUrl.add("http://www.news-feeds.example/rss2/Local.rss");
		listUrl.add("http://www.news-feeds.example/rss2/EnvironmentalNews.rss");
		// Position 10 ends in an open uid= query parameter rather than an .rss file, unlike every
		// other entry.
		listUrl.add("http://www.news-feeds.example/rss2/get_uid_myreport.php?uid=");
		listUrl.add("http://www.news-feeds.example/rss2/LifestyleNews.rss");
		return listUrl;
	}
	
	public ArrayList<String> getListTitle() {
		listTitle = new ArrayList<String>();
		listTitle.add("Top Stories");
		listTitle.add("Economic");
		listTitle.add("Politics");
		// Position 3 is given as Unicode escapes rather than plain text; it pairs with Royal.rss
		// and the ROYAL ad unit.
		listTitle.add("\u0e1e\u0e23\u0e30\u0e23\u0e32\u0e0a\u0e2a\u0e33\u0e19\u0e31\u0e01");
		listTitle.add("Socials Online");
		listTitle.add("International");
		listTitle.add("Sport");
		listTitle.add("Entertainment");
		listTitle.add("Local");
		listTitle.add("Environmental");
		listTitle.add("MY Report");
		listTitle.add("Lifestyle");
		return listTitle;
	}
	
	public ArrayList<String> getListAdUnit() {
		listAdUnit = new ArrayList<String>();
		// Ad unit paths in the same order as the feed URLs, one footer unit per category.
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_HOME_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_ECONOMIC_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_POLITICS_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_ROYAL_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_SOCIAL_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_INTERNATIONAL_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_SPORT_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_ENTERTAINMENT_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_LOCAL_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_ENVIRONMENTAL_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_MYREPORT_FOOTER");
		listAdUnit.add("/NETWORK_CODE/AD_UNIT_LIFESTYLE_FOOTER");
		return listAdUnit;
	}
	
	public ArrayList<String> getListWebAdUnit() {
		listWebAdUnit = new ArrayList<String>();
		listWebAdUnit.add("/NETWORK_CODE/AD_UNIT_SETTRADE_FOOTER");
		listWebAdUnit.add("/NETWORK_CODE/AD_UNIT_EXCHANGE_FOOTER");
		listWebAdUnit.add("/NETWORK_CODE/AD_UNIT_OILPRICE_FOOTER");
		listWebAdUnit.add("/NETWORK_CODE/AD_UNIT_GOLDPRICE_FOOTER");
		listWebAdUnit.add("/NETWORK_CODE/AD_UNIT_WEATHER_FOOTER");
		return listWebAdUnit;
	}
}
