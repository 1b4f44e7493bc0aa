/*
 * Downloads the latest-videos RSS feed in the background and shows every item as a card in one
 * three-column grid, inside the layout handed in by the caller. setObject is the entry point: it
 * stores the host screen and views, derives cell and font size from the screen width, and starts
 * DownloadRSSTask. The task fills the shared objects list, onPostExecute calls setPage, and
 * setPage builds the rows. Tapping a card starts IMA with that item's video URL.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VideoUpdate extends Activity 
{	
	private Video videoPage;
	private ProgressBar progress;
	private LinearLayout layoutNews;
	private ImageLoader imageLoader;
	private DisplayMetrics displaymetrics;
	
	private LinearLayout linearRow;
	
	private int width = 0;
	private int height = 0;
	private int fontSize = 12;
	/**
	 * Running cell position; reset to 0 in setPage and used both as each card button's id and as
	 * the index into objects.
	 */
	private int index;
	
	String res;
	String link;
	ArrayList<FeedObject> objects;
	
    public void setObject(Video vPage, ProgressBar progress, LinearLayout layoutNews, ImageLoader imageLoader, DisplayMetrics displaymetrics) 
    {
    	this.videoPage = vPage;
    	this.progress = progress;
    	this.layoutNews = layoutNews;
    	this.imageLoader = imageLoader;
    	this.displaymetrics = displaymetrics;
    	
    	if(this.displaymetrics.widthPixels > 480)
    		fontSize = 14;

    	// Same sizing as the program grid: a 1080-pixel screen gives cells of (1080-30)/3 = 350 by
    	// round(486.1) = 486 pixels.
    	width = (this.displaymetrics.widthPixels-30) / 3;
    	height = (int) Math.round(width/0.72);

    	link = "http://www.tvnews.example/rss2/video_lastcreate.rss";

		DownloadRSSTask rssTask = new DownloadRSSTask();
        rssTask.execute(link);
    }
    
    private void setPage()
    {
    	try
    	{
			// Runs at once because onPostExecute calls setPage on the main thread, so the grid is
			// built before the progress bar is hidden.
			runOnUiThread(new Runnable() {
				public void run() 
				{
					LinearLayout.LayoutParams paramRow = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			        paramRow.setMargins(0, 0, 0, 5);
			        
					LinearLayout.LayoutParams paramFrame = new LinearLayout.LayoutParams(width, height);
					paramFrame.setMargins(5, 0, 5, 0);
					
					LinearLayout.LayoutParams paramCell = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					paramCell.setMargins(0, 0, 0, 0);
	
					LinearLayout.LayoutParams paramText = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					paramText.setMargins(10, 3, 10, 0);
	
					LinearLayout.LayoutParams paramImg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					paramImg.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
					paramImg.setMargins(10, 10, 10, 5);
	
					LinearLayout.LayoutParams paramButton = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					paramButton.setMargins(0, 0, 0, 0);	
					
					try
					{
						index = 0;
						
				        String fileName;
				        FrameLayout frameNews;
				        LinearLayout layoutCell;	
				        
				        final Resources resources = videoPage.getResources();

				        // Row count is the item count divided by three, rounded up. If the
				        // download failed, objects is null, this line throws, the catch logs it,
				        // and no rows are added.
				        double row = Math.ceil(objects.size() / 3.0);
						
						for (int j = 0; j < row; j++) 
						{
							linearRow = new LinearLayout(videoPage);
							linearRow.setLayoutParams(paramRow);
							linearRow.setOrientation(LinearLayout.HORIZONTAL);
	
					        int imgWidth = width-20;
					        int imgHeight = height/2-17;
					        int textWidth = width-10;
					        int textHeight = height/3;
					        
							// Cells past the last item become transparent placeholders so every
							// row keeps three equal columns.
							for (int i = 0; i < 3; i++) 
							{
								if (index < objects.size()) 
								{
									frameNews = new FrameLayout(videoPage);
									frameNews.setBackgroundColor(Color.parseColor("#EEEEEC"));
									frameNews.setLayoutParams(paramFrame);
									
									Button itemButton = new Button(videoPage);
									itemButton.setLayoutParams(paramButton);
									itemButton.setGravity(Gravity.CENTER_HORIZONTAL);
									// The button id is the item's index in objects; the listener
									// reads objects when tapped, so the field must still hold the
									// same list then.
									itemButton.setId(index);
									itemButton.setBackgroundColor(Color.TRANSPARENT);
									itemButton.setOnClickListener(new OnClickListener() {
										
											@Override
											public void onClick(View v) 
											{
												int id = v.getId();
										    	Intent i = new Intent(v.getContext(), IMA.class);
												i.putExtra("url", objects.get(id).getVideoUrl());
										    	 
										    	videoPage.startActivity(i);
											}
									});
									
									layoutCell = new LinearLayout(videoPage);
									layoutCell.setLayoutParams(paramCell);
									layoutCell.setBackgroundColor(Color.TRANSPARENT);
									layoutCell.setOrientation(LinearLayout.VERTICAL);
	
									// Only thumbnails whose text after the last dot ends in jpg go
									// through the image loader, sized 20 pixels narrower than the
									// cell and height/2 - 17 tall. A name with no dot is tested
									// whole, and a null name aborts the rest of the grid.
									fileName = objects.get(index).getThumb();
					        		fileName = fileName.substring(fileName.lastIndexOf(".")+1);
	
					        		ImageView img = new ImageView(videoPage);
					        		
					        		if(fileName.endsWith("jpg"))
						    			imageLoader.DisplayImage(objects.get(index).getThumb(), img, imgWidth, imgHeight);
						    		else
						    			img.setImageDrawable(resources.getDrawable(R.drawable.tempimg4));
	
					        		img.setLayoutParams(paramImg);
					        		
									TextView textView = new TextView(videoPage);
									textView.setHeight(textHeight);
									textView.setWidth(textWidth);
									textView.setTextColor(Color.parseColor("#667867"));
	
									try
									{
										// Turns each title character into one ISO-8859-1 byte and
										// decodes the bytes as UTF-8; on an encoding exception the
										// title stays blank.
										textView.setText(new String(objects.get(index).getTitle().getBytes("ISO-8859-1"), "UTF-8"));
									}
									catch(UnsupportedEncodingException ignored) {}
									
									textView.setTextSize(fontSize);
									textView.setTypeface(null, Typeface.BOLD);
									textView.setLines(4);
									textView.setGravity(Gravity.LEFT);
									textView.setEllipsize(TruncateAt.END);
									textView.setLayoutParams(paramText);
									
									layoutCell.addView(img);
									layoutCell.addView(textView);
									
									frameNews.addView(itemButton);
									frameNews.addView(layoutCell);
								} 
								else 
								{
									frameNews = new FrameLayout(videoPage);
									frameNews.setBackgroundColor(Color.TRANSPARENT);
									frameNews.setLayoutParams(paramFrame);
								}
								
								linearRow.addView(frameNews);
								
								index++;
							}
							
							layoutNews.addView(linearRow);
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
    		// Hides the progress bar whether or not the grid was built, since the runnable catches
    		// its own exceptions.
    		progress.setVisibility(View.GONE);	
    	}
    	catch(Exception ex){}
    }
    
    private class DownloadRSSTask extends AsyncTask<String, Void, String>
    {
 		@Override
 		protected String doInBackground(String... urls) 
 		{    		
 			// Each item element becomes a FeedObject with title, thumb, air date, link and video
 			// URL; any failure sets objects to null for onPostExecute to report.
 			try
 			{
 				String xml = XMLfunctions.getXML(urls[0]);
 				NodeList nodes = XMLfunctions.XMLfromString(xml).getElementsByTagName("item");
 				
 				objects = new ArrayList<FeedObject>();

 				for (int i = 0; i < nodes.getLength(); i++) 
 				{
 					Element e = (Element) nodes.item(i);
 					 					
 					FeedObject temp = new FeedObject();
 					
 					temp.setTitle(XMLfunctions.getValue(e,"title"));
 					temp.setThumb(XMLfunctions.getValue(e,"thumb"));
 					temp.setDate(XMLfunctions.getValue(e,"date_onair"));
 					temp.setLink(XMLfunctions.getValue(e,"link"));
 					temp.setVideoUrl(XMLfunctions.getValue(e,"video_url"));
 					
 					objects.add(temp);
 				}
 			}
 			catch(Exception e)
 			{
 				e.printStackTrace();
 				objects = null;
 			}

 			// The return value is unused; results pass through the objects field.
 			return null;
 		}
 		
 		@Override
 		protected void onPostExecute(String result) 
 		{
 			// The alert does not stop setPage, which then finds no list and builds nothing.
 			if (objects == null)
 				new AlertDialog.Builder(videoPage).setMessage("No internet connection").setNeutralButton("OK", null).show();
 			setPage();
 		}
   }
}
