/*
 * Downloads a fixed RSS feed off the UI thread, turns each item into a FeedObject and lays the
 * items out as three-column tiles inside a supplied layout, showing about half of them at first.
 * setObject must be called first: it stores the page, progress bar, target layout and image
 * loader, sizes the tiles from the screen width and starts DownloadRSSTask. The task fills the
 * shared objects list in the background, then builds the first rows plus a "Tap to load more..."
 * button whose click removes itself and calls setPage2 for the remaining rows. Each tile's button
 * id is its list index, which its click handler uses to open NewsDetail with that item's fields.
 */
package com.seltelor.krobkruakao;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainNews {
	/**
	 * Filled by DownloadRSSTask.doInBackground and read by both grid builders and every tile's
	 * click handler; stays null when the fetch or parse fails before the list is created, and can
	 * be partly filled if a later item throws.
	 */
	private ArrayList<FeedObject> objects;
	/**
	 * linearRow holds the row currently being filled; each pass of a row loop replaces it with a
	 * new LinearLayout.
	 */
	private LinearLayout layoutNews, linearRow;
	private ProgressBar progress;
	private DisplayMetrics displaymetrics;
	private String link;
	private ImageLoader imageLoader; 
	private MainPage mainPage;
	
	/**
	 * Forwarded unchanged to NewsDetail with every opened item.
	 */
	private final String adUnitID = "/YOUR_NETWORK_CODE/YOUR_AD_UNIT_ID";
	
	/**
	 * Next list position to place; reset to 0 for the first page, moved past the first page by
	 * setPage2, and advanced once per cell, empty filler cells included.
	 */
	private int index=0;
	/**
	 * Tile size in pixels, set in setObject; both stay 0 if that computation throws.
	 */
	private int width=0;
	private int height=0;
	/**
	 * Title text size passed to setTextSize; raised to 14 on wide screens.
	 */
	private int fontSize=12;
	
	public MainNews(){
		
	}
	
	/**
	 * Stores the collaborators, derives tile size and font, and starts the download; the grid only
	 * appears later, when the task finishes.
	 */
	public void setObject(MainPage _mainPage, ProgressBar _progress,
			LinearLayout _layoutNews, ImageLoader _imageLoader, DisplayMetrics _displaymetrics) {
		mainPage = _mainPage;
		progress = _progress;
		layoutNews = _layoutNews;
		imageLoader = _imageLoader;
		displaymetrics = _displaymetrics;

		try {

			if (displaymetrics.widthPixels > 480) {
				fontSize = 14;
			}
			
			// Three tiles per row, each with 5 px margins on both sides (30 px in total); on a 720
			// px wide screen width = (720 - 30) / 3 = 230 and height = round(230 / 0.72) = 319, a
			// portrait tile.
			width = (displaymetrics.widthPixels - 30) / 3;
			height = (int) Math.round(width / 0.72);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	 
		link = "http://news.example/rss2/topnews.rss";
		// A new task is created per call because an AsyncTask instance can only be executed once.
		DownloadRSSTask downloader = new DownloadRSSTask();
		downloader.execute(link);
	}
	
	/**
	 * Fetches and parses in doInBackground, then builds the first page in onPostExecute on the UI
	 * thread; the String result is always null and is not read.
	 */
	private class DownloadRSSTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			try {

				// getXML returns the feed body as a string, which is parsed into a DOM; each
				// "item" element becomes one FeedObject, with each child tag value copied through
				// its setter.
				String feedURL = XMLfunctions.getXML(urls[0]);
				final Document doc = XMLfunctions.XMLfromString(feedURL);
				final NodeList nodes = doc.getElementsByTagName("item");
				
				// The list is created only after the fetch and parse succeed, so a failure there
				// leaves objects null and onPostExecute shows the no-connection dialog.
				objects = new ArrayList<FeedObject>();
				for (int i = 0; i < nodes.getLength(); i++) {
					final Element e = (Element) nodes.item(i);
					final FeedObject temp = new FeedObject();
					temp.setTitle(XMLfunctions.getValue(e, "title"));
					temp.setDate(XMLfunctions.getValue(e, "pubDate"));
					temp.setImg450(XMLfunctions.getValue(e, "image450x300"));
					temp.setThumbnail(XMLfunctions.getValue(e, "thumbnail"));
					temp.setContent(XMLfunctions.getValue(e, "content"));
					temp.setLink2(XMLfunctions.getValue(e, "link2"));
					temp.setVideoUrl(XMLfunctions.getValue(e, "video_url"));
					temp.setLink_image(XMLfunctions.getValue(e, "link_image"));
					temp.setDesc(XMLfunctions.getValue(e, "description"));
					temp.setNewsID(XMLfunctions.getValue(e, "newsid"));
					temp.setCateID(XMLfunctions.getValue(e, "categoryid"));
					objects.add(temp);
				}
				

			} catch (Exception e) {
				e.printStackTrace();
			} 
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// With objects null the dialog is shown, and the grid code below then throws on
				// objects.size() inside its own try block, so no tiles or load-more button are
				// added.
				if (objects == null) {
					new AlertDialog.Builder(mainPage).setMessage("No internet connection").setNeutralButton("OK", null).show();
				}
					
				// onPostExecute already runs on the UI thread, so this Runnable runs on that same
				// thread.
				mainPage.runOnUiThread(new Runnable() {
					public void run() {
						LayoutParams paramRow = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						paramRow.setMargins(0, 0, 0, 5);

						LayoutParams paramFrame = new LayoutParams(width, height);
						paramFrame.setMargins(5, 0, 5, 0);

						LayoutParams paramCell = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						paramCell.setMargins(0,0,0,0);
						
						LayoutParams paramText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						paramText.setMargins(10, 0, 10, 0);

						LayoutParams paramImg = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						paramImg.gravity = Gravity.CENTER;
						paramImg.setMargins(10, 10, 10, 5);
						
						LayoutParams paramButton = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
						paramButton.setMargins(0,0,0,0);
						
						try {
							
							index = 0;
							// Only half the items go on the first page, three per row: 20 items
							// give ceil(20 / 2.0 / 3) = ceil(3.33) = 4 rows, covering indices 0 to
							// 11.
							double page = Math.ceil(objects.size()/2.0/3);
							FrameLayout frameNews;

							Resources res = mainPage.getResources();
							for(int j=0;j<page;j++){
								linearRow = new LinearLayout(mainPage);
								linearRow.setLayoutParams(paramRow);
								linearRow.setOrientation(LinearLayout.HORIZONTAL);
								
								// Derived from the tile size; for width 230 and height 319 the
								// image gets 210 by 142 and the title 220 by 106.
								int imgWidth = width-20;
								int imgHeight = (height/2)-17;
								int textWidth = width-10;
								int textHeight = height/3;
								
								for(int i=0;i<3;i++){
									// Positions past the end of the list become transparent empty
									// frames, so the last row keeps three equal slots.
									if(index < objects.size()){	
										frameNews = new FrameLayout(mainPage);
										frameNews.setBackgroundColor(Color.parseColor("#EEEEEC"));
										frameNews.setLayoutParams(paramFrame);
										
										Button itemButton = new Button(mainPage);
										itemButton.setLayoutParams(paramButton);
										itemButton.setGravity(Gravity.CENTER_HORIZONTAL);    
										// The id carries the list index into the click handler
										// below.
										itemButton.setId(index);
										itemButton.setBackgroundColor(Color.TRANSPARENT);
										itemButton.setOnClickListener(new OnClickListener() {
											public void onClick(View v) {
												// the button id is the index of the feed item
												final int id = v.getId();
												
												try {
													Intent i = new Intent(v.getContext(), NewsDetail.class);
													i.putExtra("cateTitle", "Last Updated");
													// getBytes("ISO-8859-1") turns each char into one
													// byte and those bytes are decoded again as UTF-8,
													// so text whose UTF-8 bytes were read as Latin-1
													// characters comes out as the intended characters;
													// chars above U+00FF become '?'.
													i.putExtra("title",new String(objects.get(id).getTitle().getBytes("ISO-8859-1"),"UTF-8"));
													i.putExtra("description",new String(objects.get(id).getDesc().getBytes("ISO-8859-1"),"UTF-8"));
													i.putExtra("content",new String(objects.get(id).getContent().getBytes("ISO-8859-1"),"UTF-8"));
													i.putExtra("image450",objects.get(id).getImg450());
													i.putExtra("thumbnail",objects.get(id).getThumbnail());
													i.putExtra("link2",objects.get(id).getLink2());
													i.putExtra("pubDate",objects.get(id).getDate());
													i.putExtra("video_url",objects.get(id).getVideoUrl());
													i.putExtra("link_image",objects.get(id).getLink_image());
													i.putExtra("newsid",objects.get(id).getNewsID());
													i.putExtra("cateID",objects.get(id).getCateID());
													i.putExtra("adUnitID", adUnitID);
													
													mainPage.startActivity(i);
												} catch (UnsupportedEncodingException e) {
													e.printStackTrace();
													Log.e("UnsupportedEncoding", e.toString());
												}
											}
										});
										
										LinearLayout layoutCell = new LinearLayout(mainPage);
										layoutCell.setLayoutParams(paramCell);
										layoutCell.setBackgroundColor(Color.TRANSPARENT);
										layoutCell.setOrientation(LinearLayout.VERTICAL);
										
										String fileName = objects.get(index).getThumbnail();
										// Keeps the text after the last dot; with no dot,
										// lastIndexOf gives -1 and the whole string is kept.
										fileName = fileName.substring(fileName.lastIndexOf(".") + 1);
										
										ImageView img = new ImageView(mainPage);
										// Only thumbnails ending in "jpg" are fetched through the
										// image loader at the computed image size; anything else
										// shows the bundled tempimg4 drawable.
										if(fileName.endsWith("jpg")){
											imageLoader.DisplayImage(objects.get(index).getThumbnail(), img, imgWidth, imgHeight);
										}else{
											img.setImageDrawable(res.getDrawable(R.drawable.tempimg4));
										}
										img.setLayoutParams(paramImg);
										
										TextView textView = new TextView(mainPage);
								        textView.setHeight(textHeight);
								        textView.setWidth(textWidth);
								        textView.setText(new String(objects.get(index).title.getBytes("ISO-8859-1"),"UTF-8"));
								        textView.setTextSize(fontSize);
								        textView.setTypeface(null, Typeface.BOLD);
								        textView.setTextColor(Color.parseColor("#667867"));
								        textView.setEllipsize(TruncateAt.END);
								        textView.setLines(4);
								        textView.setGravity( Gravity.LEFT);
							        	textView.setLayoutParams(paramText);
										
										layoutCell.addView(img);
										layoutCell.addView(textView);
										
										// The full-size transparent button goes in first, so the
										// image and title are drawn over it inside the same frame.
										frameNews.addView(itemButton);
										frameNews.addView(layoutCell);
									}else{
										frameNews = new FrameLayout(mainPage);
										frameNews.setBackgroundColor(Color.TRANSPARENT);
										frameNews.setLayoutParams(paramFrame);
									}
									linearRow.addView(frameNews);
									
									index++;
								}
								layoutNews.addView(linearRow);
							}
							
							// Added after the rows so it sits at the bottom; its listener removes
							// it from its parent before adding the second page, so it can start
							// setPage2 only once.
							Button btnCont = new Button(mainPage);
							btnCont.setBackgroundColor(Color.TRANSPARENT);
							btnCont.setTextColor(Color.parseColor("#667867"));
							btnCont.setText("Tap to load more...");
							layoutNews.addView(btnCont);
							
							btnCont.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									LinearLayout parent = (LinearLayout)btnCont.getParent();
								    parent.removeView(btnCont);
									setPage2();
								}
							});
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				
				// Hidden only if nothing earlier in this block threw, since the surrounding catch
				// skips it.
				progress.setVisibility(View.GONE);
				
			} catch (Exception e) {
			}
		}
		
	}
	
	/**
	 * Builds the remaining rows with the same tile layout as the first page; called only from the
	 * load-more button, after the first page has been laid out.
	 */
	private void setPage2(){
		try {
			LayoutParams paramRow = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paramRow.setMargins(0, 0, 0, 5);

			LayoutParams paramFrame = new LayoutParams(width, height);
			paramFrame.setMargins(5, 0, 5, 0);

			LayoutParams paramCell = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paramCell.setMargins(0,0,0,0);
			
			LayoutParams paramText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paramText.setMargins(10, 0, 10, 0);

			LayoutParams paramImg = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paramImg.gravity = Gravity.CENTER;
			paramImg.setMargins(10, 10, 10, 5);
			
			LayoutParams paramButton = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			paramButton.setMargins(0,0,0,0);

			try {
				Resources res = mainPage.getResources();
				// the second page continues after the rows of the first
				index = (int) Math.ceil(objects.size()/2.0/3) * 3;
				// The row count equals the first page's, so the two pages together hold 2 × 3 ×
				// ceil(n / 6) cells, never fewer than n: for 20 items this page covers indices 12
				// to 23, leaving 20 to 23 as empty frames.
				double page = Math.ceil(objects.size()/2.0/3);
				FrameLayout frameNews;

				for(int j=0;j<page;j++){
					linearRow = new LinearLayout(mainPage);
					linearRow.setLayoutParams(paramRow);
					linearRow.setOrientation(LinearLayout.HORIZONTAL);

					int imgWidth = width-20;
					int imgHeight = (height/2)-17;
					int textWidth = width-10;
					int textHeight = height/3;
					
					for(int i=0;i<3;i++){
						if(index < objects.size()){	
							frameNews = new FrameLayout(mainPage);
							frameNews.setBackgroundColor(Color.parseColor("#EEEEEC"));
							frameNews.setLayoutParams(paramFrame);
							
							Button itemButton = new Button(mainPage);
							itemButton.setLayoutParams(paramButton);
							itemButton.setGravity(Gravity.CENTER_HORIZONTAL);    
							itemButton.setId(index);
							itemButton.setBackgroundColor(Color.TRANSPARENT);
							itemButton.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									// the button id is the index of the feed item
									final int id = v.getId();
									
									try {
										Intent i = new Intent(v.getContext(), NewsDetail.class);
										i.putExtra("cateTitle", "Last Updated");
										i.putExtra("title",new String(objects.get(id).getTitle().getBytes("ISO-8859-1"),"UTF-8"));
										i.putExtra("description",new String(objects.get(id).getDesc().getBytes("ISO-8859-1"),"UTF-8"));
										i.putExtra("content",new String(objects.get(id).getContent().getBytes("ISO-8859-1"),"UTF-8"));
										i.putExtra("image450",objects.get(id).getImg450());
										i.putExtra("thumbnail",objects.get(id).getThumbnail());
										i.putExtra("link2",objects.get(id).getLink2());
										// Unlike the first page's handler, this intent also
										// carries the item's preroll and duration values.
										i.putExtra("preroll",objects.get(id).getPreroll());
										i.putExtra("duration",objects.get(id).getDuration());
										i.putExtra("pubDate",objects.get(id).getDate());
										i.putExtra("video_url",objects.get(id).getVideoUrl());
										i.putExtra("link_image",objects.get(id).getLink_image());
										i.putExtra("newsid",objects.get(id).getNewsID());
										i.putExtra("cateID",objects.get(id).getCateID());
										i.putExtra("adUnitID", adUnitID);
										
										mainPage.startActivity(i);
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
										Log.e("UnsupportedEncoding", e.toString());
									}
								}
							});
							
							LinearLayout layoutCell = new LinearLayout(mainPage);
							layoutCell.setLayoutParams(paramCell);
							layoutCell.setBackgroundColor(Color.TRANSPARENT);
							layoutCell.setOrientation(LinearLayout.VERTICAL);							
							
							// Same extension test as the first page: text after the last dot, or
							// the whole name when there is no dot.
							String fileName = objects.get(index).getThumbnail();
							fileName = fileName.substring(fileName.lastIndexOf(".") + 1);
							
							ImageView img = new ImageView(mainPage);
							if(fileName.endsWith("jpg")){
								imageLoader.DisplayImage(objects.get(index).getThumbnail(), img, imgWidth, imgHeight);
							}else{
								img.setImageDrawable(res.getDrawable(R.drawable.tempimg4));
							}
							img.setLayoutParams(paramImg);
							
							TextView textView = new TextView(mainPage);
					        textView.setHeight(textHeight);
					        textView.setWidth(textWidth);
					        textView.setText(new String(objects.get(index).title.getBytes("ISO-8859-1"),"UTF-8"));
					        textView.setTextSize(fontSize);
					        textView.setTypeface(null, Typeface.BOLD);
					        textView.setTextColor(Color.parseColor("#667867"));
					        textView.setEllipsize(TruncateAt.END);
					        textView.setLines(4);
					        textView.setTypeface(null, Typeface.BOLD);
					        textView.setGravity( Gravity.LEFT);
				        	textView.setLayoutParams(paramText);
							
							layoutCell.addView(img);
							layoutCell.addView(textView);
							
							frameNews.addView(itemButton);
							frameNews.addView(layoutCell);
						}else{
							frameNews = new FrameLayout(mainPage);
							frameNews.setBackgroundColor(Color.TRANSPARENT);
							frameNews.setLayoutParams(paramFrame);
						}
						linearRow.addView(frameNews);
						
						index++;
					}
					layoutNews.addView(linearRow);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
	}
}
