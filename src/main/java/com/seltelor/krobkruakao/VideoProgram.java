/*
 * Downloads a video RSS feed in the background, sorts its items into three channel groups, and
 * builds a three-column grid of thumbnail cards under a header for each group, inside the layout
 * handed in by the caller. setObject is the entry point: it stores the host screen and views,
 * derives cell and font size from the screen width, and starts DownloadRSSTask. The task parses
 * items into the shared objects list. onPostExecute then calls setPage, which groups the items and
 * calls addProgram once per group. Tapping a card starts VideoList with that item's decoded title
 * and link.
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

public class VideoProgram extends Activity 
{	
	/**
	 * Host screen, used as the Context for every created view, for resources and for starting
	 * VideoList.
	 */
	private Video videoPage;
	private ProgressBar progress;
	private LinearLayout layoutNews;
	private ImageLoader imageLoader;
	private DisplayMetrics displaymetrics;
	
	private LinearLayout linearRow;
	/**
	 * Cell width and height in pixels, set by setObject; both stay 0 until it runs.
	 */
	private int width = 0;
	private int height = 0;
	private int fontSize = 12;
	/**
	 * Running cell position within the group being laid out; addProgram resets it to 0 and uses it
	 * both as each card button's id and as the list index.
	 */
	private int index;
	
	private String link;
	private ArrayList<FeedObject> objects;
	/**
	 * Per-channel item lists, rebuilt on every setPage run and set back to null once their cards
	 * are built.
	 */
	private ArrayList<FeedObject> tv3, sd, family;
	
    public void setObject(Video vPage, ProgressBar progress, LinearLayout layoutNews, ImageLoader imageLoader, DisplayMetrics displaymetrics) 
    {
    	this.videoPage = vPage;
    	this.progress = progress;
    	this.layoutNews = layoutNews;
    	this.imageLoader = imageLoader;
    	this.displaymetrics = displaymetrics;
    	
    	// Screens wider than 480 pixels get 14-point card text instead of 12; headers use this
    	// size plus 5.
    	if(this.displaymetrics.widthPixels > 480)
    		fontSize = 14;

    	// Splits the width, less 30 pixels of margins, into three columns, then sets height =
    	// width / 0.72; for a 720-pixel screen, width is 230 and height is round(319.44) = 319.
    	width = (this.displaymetrics.widthPixels-30) / 3;
    	height = (int) Math.round(width/0.72);
        
    	link = "http://www.tvnews.example/rss2/video.rss";
    		
		// Parsing runs off the main thread; the page is built only when the task reports back in
		// onPostExecute.
		DownloadRSSTask rssTask = new DownloadRSSTask();
        rssTask.execute(link);
    }
    
    private void setPage()
    {
    	try
    	{
			// Called from onPostExecute, which is already on the main thread, so the runnable runs
			// at once, before the progress bar is hidden below.
			runOnUiThread(new Runnable() {
				public void run() 
				{
					try
					{
						tv3 = new ArrayList<FeedObject>();
						sd = new ArrayList<FeedObject>();
						family = new ArrayList<FeedObject>();
						
						// Channel names match case-insensitively, and an item matching none of the
						// three is not shown. A null name, or a null objects list after a failed
						// download, throws here, the catch below logs it, and no header is added.
						for(FeedObject tmpObj: objects)
						{
							if(tmpObj.chName.equalsIgnoreCase("tv3"))
								tv3.add(tmpObj);
							else if(tmpObj.chName.equalsIgnoreCase("SD"))
								sd.add(tmpObj);
							else if(tmpObj.chName.equalsIgnoreCase("FAMILY"))
								family.add(tmpObj);
						}
						
						LinearLayout.LayoutParams paramRow = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				        paramRow.setMargins(0, 0, 0, 0);
				        
						LinearLayout.LayoutParams paramText = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						paramText.setMargins(10, 15, 0, 0);
						
						// A full-width light-grey strip, 2 pixels high, serves as the divider
						// under each header.
						LinearLayout.LayoutParams paramLine = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,2);
						paramLine.setMargins(5, 5, 5, 10);
						
						// Each group gets a header row of logo and bold title, then a divider,
						// then its grid from addProgram; the three blocks differ only in logo,
						// text and list.
						linearRow = new LinearLayout(videoPage);
						linearRow.setLayoutParams(paramRow);
						linearRow.setOrientation(LinearLayout.HORIZONTAL);
						
						ImageView img = new ImageView(videoPage);
						img.setImageDrawable(videoPage.getResources().getDrawable(R.drawable.ch3logo));
						
						TextView textView = new TextView(videoPage);
						textView.setTextColor(Color.BLACK);
						textView.setText("THAI TV3");
						textView.setTextSize(fontSize+5);
						textView.setTypeface(null, Typeface.BOLD);
						textView.setLines(1);
						textView.setGravity(Gravity.LEFT);
						textView.setEllipsize(TruncateAt.END);
						textView.setLayoutParams(paramText);
						
						linearRow.addView(img);
						linearRow.addView(textView);

						LinearLayout linearLine = new LinearLayout(videoPage);
						linearLine.setBackgroundColor(Color.LTGRAY);
						linearLine.setLayoutParams(paramLine);
						
						layoutNews.addView(linearRow);
						layoutNews.addView(linearLine);
				        
				        addProgram(tv3);
				        
				        
						LinearLayout linearRow28 = new LinearLayout(videoPage);
						linearRow28.setLayoutParams(paramRow);
						linearRow28.setOrientation(LinearLayout.HORIZONTAL);
						
						ImageView imgSD = new ImageView(videoPage);
						imgSD.setImageDrawable(videoPage.getResources().getDrawable(R.drawable.ch3digitallogo));
						
						TextView textViewSD = new TextView(videoPage);
						textViewSD.setTextColor(Color.BLACK);
						textViewSD.setText("TV3 SD (ช่อง 28)");
						textViewSD.setTextSize(fontSize+5);
						textViewSD.setTypeface(null, Typeface.BOLD);
						textViewSD.setLines(1);
						textViewSD.setGravity(Gravity.LEFT);
						textViewSD.setEllipsize(TruncateAt.END);
						textViewSD.setLayoutParams(paramText);
						
						linearRow28.addView(imgSD);
						linearRow28.addView(textViewSD);

						LinearLayout linearLine2 = new LinearLayout(videoPage);
						linearLine2.setBackgroundColor(Color.LTGRAY);
						linearLine2.setLayoutParams(paramLine);
						
						layoutNews.addView(linearRow28);
						layoutNews.addView(linearLine2);
						
						addProgram(sd);
						
						
						LinearLayout linearRow13 = new LinearLayout(videoPage);
						linearRow13.setLayoutParams(paramRow);
						linearRow13.setOrientation(LinearLayout.HORIZONTAL);
						
						ImageView imgFamily = new ImageView(videoPage);
						imgFamily.setImageDrawable(videoPage.getResources().getDrawable(R.drawable.ch3digitallogo));
						
						TextView textViewFamily = new TextView(videoPage);
						textViewFamily.setTextColor(Color.BLACK);
						textViewFamily.setText("TV3 FAMILY (ช่อง 13)");
						textViewFamily.setTextSize(fontSize+5);
						textViewFamily.setTypeface(null, Typeface.BOLD);
						textViewFamily.setLines(1);
						textViewFamily.setGravity(Gravity.LEFT);
						textViewFamily.setEllipsize(TruncateAt.END);
						textViewFamily.setLayoutParams(paramText);
						
						linearRow13.addView(imgFamily);
						linearRow13.addView(textViewFamily);

						LinearLayout linearLine3 = new LinearLayout(videoPage);
						linearLine3.setBackgroundColor(Color.LTGRAY);
						linearLine3.setLayoutParams(paramLine);
						
						layoutNews.addView(linearRow13);
						layoutNews.addView(linearLine3);
						
						addProgram(family);
						
						// Drops the group lists once their views exist; each card's click listener
						// keeps its own reference to the list it was built from.
						tv3 = null;
						sd = null;
						family = null;
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
    		// Runs even when building failed, because the runnable catches its own exceptions; the
    		// outer catch discards anything else.
    		progress.setVisibility(View.GONE);
    	}
    	catch(Exception ex){}
    }
    
    
    /**
     * Lays out one group as rows of three fixed-size cells, adding each row to layoutNews right
     * after that group's header and divider. Requires setObject to have set width and height, and
     * obj to be non-null.
     */
    private void addProgram(final ArrayList<FeedObject> obj)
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
		
		index = 0;
		
        String fileName;
        FrameLayout frameNews;
        LinearLayout layoutCell;	
        
        final Resources resources = videoPage.getResources();

        // Row count is the item count divided by three, rounded up: 7 items give ceil(2.33) = 3
        // rows and 9 cells, and an empty list gives no rows.
        double row = Math.ceil(obj.size() / 3.0);
		
		for (int j = 0; j < row; j++) 
		{
			linearRow = new LinearLayout(videoPage);
			linearRow.setLayoutParams(paramRow);
			linearRow.setOrientation(LinearLayout.HORIZONTAL);

	        // Derived from the cell size: for width 230 and height 319, the image is requested at
	        // 210 by 142 and the title box is 220 by 106.
	        int imgWidth = width-20;
	        int imgHeight = height/2-17;
	        int textWidth = width-10;
	        int textHeight = height/3;
	        
			for (int i = 0; i < 3; i++) 
			{
				// Cells past the last item become empty transparent frames so the last row keeps
				// three equal columns; 7 items leave two blanks in row three.
				if (index < obj.size()) 
				{
					frameNews = new FrameLayout(videoPage);
					frameNews.setBackgroundColor(Color.parseColor("#EEEEEC"));
					frameNews.setLayoutParams(paramFrame);
					
					Button itemButton = new Button(videoPage);
					itemButton.setLayoutParams(paramButton);
					itemButton.setGravity(Gravity.CENTER_HORIZONTAL);
					// The id is the item's position in obj. Ids repeat across groups, but each
					// listener reads from the list it captured, so a lookup stays within its own
					// group.
					itemButton.setId(index);
					itemButton.setBackgroundColor(Color.TRANSPARENT);
					itemButton.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) 
							{
								int id = v.getId();
						    	Intent i = new Intent(v.getContext(), VideoList.class);
						    	 
						    	try
						    	{
						    		// Re-encodes the title's characters as ISO-8859-1 bytes and
						    		// decodes those bytes as UTF-8, for titles whose UTF-8 bytes
						    		// were read as single-byte characters. If this throws, neither
						    		// extra is added.
						    		i.putExtra("title", new String(obj.get(id).getTitle().getBytes("ISO-8859-1"), "UTF-8"));
							    	i.putExtra("link", obj.get(id).getLink());
						    	}
						    	catch(UnsupportedEncodingException ignored) {}
						    	 
						    	videoPage.startActivity(i);
							}
					});
					
					layoutCell = new LinearLayout(videoPage);
					layoutCell.setLayoutParams(paramCell);
					layoutCell.setBackgroundColor(Color.TRANSPARENT);
					layoutCell.setOrientation(LinearLayout.VERTICAL);

					// The extension is the text after the last dot; with no dot, lastIndexOf gives
					// -1, so the whole string is tested. Only names ending in jpg are loaded at
					// the computed size; others get the bundled placeholder. A null thumbnail
					// throws and ends the layout through setPage's catch.
					fileName = obj.get(index).getThumbnail();
	        		fileName = fileName.substring(fileName.lastIndexOf(".")+1);

	        		ImageView img = new ImageView(videoPage);
	        		
	        		if(fileName.endsWith("jpg"))
		    			imageLoader.DisplayImage(obj.get(index).getThumbnail(), img, imgWidth, imgHeight);
		    		else
		    			img.setImageDrawable(resources.getDrawable(R.drawable.tempimg4));

	        		img.setLayoutParams(paramImg);
	        		
					TextView textView = new TextView(videoPage);
					textView.setHeight(textHeight);
					textView.setWidth(textWidth);
					textView.setTextColor(Color.parseColor("#667867"));

					try
					{
						// Same ISO-8859-1 to UTF-8 conversion as the click handler; if it throws,
						// the title stays blank.
						textView.setText(new String(obj.get(index).getTitle().getBytes("ISO-8859-1"), "UTF-8"));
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
				
				// Advances for blank cells too, but blanks only follow the last item, so item ids
				// stay contiguous.
				index++;
			}
			
			layoutNews.addView(linearRow);
		}
    }
    
    /**
     * Fetches and parses the feed on a worker thread, then hands control back on the main thread.
     */
    private class DownloadRSSTask extends AsyncTask<String, Void, String>
    {
 		@Override
 		protected String doInBackground(String... urls) 
 		{    		
 			// Each item element becomes one FeedObject with title, thumbnail, link and channel
 			// name; a failure at any step sets objects to null, which onPostExecute reports.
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
 					temp.setThumbnail(XMLfunctions.getValue(e,"thumbnail"));
 					temp.setLink(XMLfunctions.getValue(e,"link"));
 					temp.setChName(XMLfunctions.getValue(e,"channel_video"));
 					
 					objects.add(temp);
 				}
 			}
 			catch(Exception e)
 			{
 				e.printStackTrace();
 				objects = null;
 			}

 			// The result is unused; the parsed list travels through the objects field, which
 			// AsyncTask makes visible to onPostExecute.
 			return null;
 		}
 		
 		@Override
 		protected void onPostExecute(String result) 
 		{
 			// setPage still runs after the alert; with objects null its grouping loop throws and
 			// the error is only logged, so no cards appear.
 			if (objects == null)
 				new AlertDialog.Builder(videoPage).setMessage("No internet connection").setNeutralButton("OK", null).show();
 			setPage();
 		}
   }
}
