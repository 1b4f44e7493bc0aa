/*
 * Shows a three-column grid of thumbnails from a feed and hands the chosen position back to the
 * activity that started it. onCreate sizes the cells from the screen width, reads the feed URL and
 * current position from the intent, wires Back and Done, and starts DownloadRSSTask. The task
 * parses each item element into a FeedObject in the background, and onPostExecute then calls
 * setPage, which rebuilds the grid on the UI thread. Every exit goes through backToIndex, which
 * returns a position as current_index with RESULT_OK.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AllPhoto extends Activity {

	private LinearLayout layoutNews, linearRow;
	private TextView textIndex;
	private ProgressBar progress;
	private DisplayMetrics displaymetrics;
	private ArrayList<FeedObject> objects;
	/**
	 * Running cell position while setPage builds the grid; it becomes each tile button's id, so it
	 * advances once per cell, padding cells included.
	 */
	private int index;
	private ImageLoader imageLoader;
	
	private String link_image = "";
	/**
	 * Cell size computed once in onCreate before the download starts and read later by setPage.
	 */
	private int width = 0, height = 0;
	/**
	 * Position passed in by the caller; Done sends it back unchanged.
	 */
	private int current_index = 0;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allphoto);
		
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);		
		// Each column gets a third of the screen width, and its height follows the 0.72
		// width-to-height ratio; for a 720 px screen that is width 240 and height round(333.3) =
		// 333.
		width = displaymetrics.widthPixels /3;
		height = (int) Math.round(width / 0.72);
		
		imageLoader = new ImageLoader(getApplicationContext());
		layoutNews = (LinearLayout) findViewById(R.id.layoutNews);
		progress = (ProgressBar) findViewById(R.id.progress);
		
		// Missing extras are caught here, which leaves link_image empty and current_index at 0.
		try{
			Bundle extras = getIntent().getExtras();
			link_image = extras.getString("link_image");
			current_index = extras.getInt("current_index");
		}catch(Exception e){
			e.printStackTrace();
		}
		textIndex = (TextView)findViewById(R.id.textIndex);
		textIndex.setText(getIntent().getExtras().getString("textIndex"));
		
		Button back = (Button) findViewById(R.id.btnBack);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Back returns -1 as current_index, which is never the position of a grid tile.
				backToIndex(-1);
			}
		});
		
		Button done = (Button) findViewById(R.id.btnDone);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToIndex(current_index);			
			}
		});
		
		DownloadRSSTask task = new DownloadRSSTask();
		task.execute(new String[] {link_image});
	}
	
	/**
	 * Puts index in the result as current_index with RESULT_OK and closes the activity; Back, Done
	 * and every tile end up here.
	 */
	private void backToIndex(int index){
		try {
			Intent intent = new Intent();
			intent.putExtra("current_index", index);
			setResult(RESULT_OK, intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setPage() {
		try {
			runOnUiThread(new Runnable() {
				public void run() {					
					// Clears any earlier grid so that calling setPage again does not add a second
					// copy.
					layoutNews.removeAllViews();
					
					LinearLayout.LayoutParams paramRow = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					paramRow.setMargins(0, 10, 0, 6);

					// Tile size comes from onCreate's values: on a 720 px screen it is 220 wide by
					// 166-17 = 149 tall, with 10 px side margins.
					LinearLayout.LayoutParams paramFrame = new LinearLayout.LayoutParams(
							width-20, height/2-17);
					paramFrame.setMargins(10, 0, 10, 0);
					
					LinearLayout.LayoutParams paramCell = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					paramCell.setMargins(0, 0, 0, 0);
										
					LinearLayout.LayoutParams paramImg = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					paramImg.gravity = Gravity.CENTER;
					paramImg.setMargins(0, 0, 0, 0);
			
					LinearLayout.LayoutParams paramButton = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT);
					paramButton.setMargins(0, 0, 0, 0);
		
					FrameLayout frameNews;
					Button itemButton;
					LinearLayout layoutCell;
					ImageView img;	
					try {						
						index=0;
						// Rows needed at three per row: 7 items give ceil(7/3) = 3 rows, so the
						// last two cells are empty padding frames. If the download failed, objects
						// is null, this line throws, and the catch below leaves the grid empty.
						double row = Math.ceil( (double)objects.size()/3 );

						for (int j = 0; j < row; j++) {
							linearRow = new LinearLayout(getApplicationContext());
							linearRow.setLayoutParams(paramRow);
							linearRow.setOrientation(LinearLayout.HORIZONTAL);

							for (int f = 0; f < 3; f++) {
								if (index < objects.size()) {
									frameNews = new FrameLayout(getApplicationContext());
									frameNews.setBackgroundColor(Color.TRANSPARENT);
									frameNews.setLayoutParams(paramFrame);
									
									itemButton = new Button(getApplicationContext());
									itemButton.setLayoutParams(paramButton);
									itemButton.setGravity(Gravity.CENTER_HORIZONTAL);
									// The button id is the item's position in objects, and the
									// click handler returns it through backToIndex.
									itemButton.setId(index);
									itemButton.setBackgroundColor(Color.TRANSPARENT);
									itemButton.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											backToIndex(v.getId());
										}
									});						
									
									layoutCell = new LinearLayout(getApplicationContext());	
									layoutCell.setLayoutParams(paramCell);
									layoutCell.setBackgroundColor(Color.TRANSPARENT);
									layoutCell.setOrientation(LinearLayout.VERTICAL);
									
									img = new ImageView(getApplicationContext());
									// Loads the item's thumbnail into the view at the tile size.
									imageLoader.DisplayImage(objects.get(index).getThumbnail(), img, width-20, height/2-17);

									img.setLayoutParams(paramImg);
									
									layoutCell.addView(img);
									
									frameNews.addView(itemButton);
									frameNews.addView(layoutCell);
									
								} else {
									// A padding cell of the same size keeps the columns of the
									// last row aligned.
									frameNews = new FrameLayout(getApplicationContext());
									frameNews.setBackgroundColor(Color.TRANSPARENT);
									frameNews.setLayoutParams(paramFrame);
								}
								
								linearRow.addView(frameNews);
								index++;
							} // end for
							
							layoutNews.addView(linearRow);
						} // end for
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// setPage is called from onPostExecute on the UI thread, so runOnUiThread runs the
			// grid build at once and the spinner hides after it.
			progress.setVisibility(View.GONE);
		} catch (Exception e) {

		}

	}

	private class DownloadRSSTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {

			try {
				String xml = XMLfunctions.getXML(urls[0]);
				Document doc = XMLfunctions.XMLfromString(xml);

				NodeList nodes = doc.getElementsByTagName("item");
				// The list is assigned only after the XML has been fetched and parsed, so a
				// failure there leaves objects null, which onPostExecute checks.
				objects = new ArrayList<FeedObject>();

				for (int i = 0; i < nodes.getLength(); i++) {
					Element e = (Element) nodes.item(i);
					
					FeedObject temp = new FeedObject();					
					
					temp.setTitle(XMLfunctions.getValue(e, "title"));									
					temp.setThumbnail(XMLfunctions.getValue(e, "thumbnail"));
	
					objects.add(temp);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The result is unused; the parsed items reach the UI through the shared objects
			// field.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (objects == null) {
				// Reports the failed download, but setPage still runs, clears the grid and adds no
				// tiles.
				new AlertDialog.Builder(AllPhoto.this).setMessage("No internet connection").setNeutralButton("OK", null).show();
			}
			setPage();
		}
	}

}
