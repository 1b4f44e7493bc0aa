/*
 * Stores saved news items in a single SQLite table named news inside the newsManager database and
 * reads them back as FeedObject instances. Each public operation opens a connection through the
 * helper, does one insert, query, update or delete, and closes it again. Rows are looked up,
 * updated and deleted by the newsid column, the feed's own identifier stored as TEXT, not by the
 * integer primary key. addNews also reports success or failure to the user by showing an
 * AlertDialog on the context it is given.
 */
package com.seltelor.krobkruakao;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "newsManager";
 
    // News table name
    private static final String TABLE_NEWS = "news";
 
    // News table column names
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_THUMBNAIL = "thumbnail";
    private static final String KEY_IMG450 = "img450";
    private static final String KEY_IMG260 = "img260";
    private static final String KEY_IMG430 = "img430";
    private static final String KEY_LINK = "link";
    private static final String KEY_LINK2 = "link2";
    private static final String KEY_PUBDATE = "pubdate";
    private static final String KEY_CATEID = "cateid";
    private static final String KEY_VDOURL = "vdourl";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_VDOPREROLL = "vdopreroll";
    private static final String KEY_LINKIMAGE = "linkimage";
    private static final String KEY_TEMP1 = "temp1";
    private static final String KEY_TEMP2 = "temp2";
    /**
     * Every lookup, update and delete in this class matches on this TEXT column.
     */
    private static final String KEY_NEWSID = "newsid";
 
    /**
     * The helper does not open the database file here; onCreate runs on the first
     * getWritableDatabase or getReadableDatabase call when the file does not exist yet.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is declared INTEGER PRIMARY KEY, which makes it an alias for SQLite's rowid, so
        // SQLite fills it in automatically when an insert leaves it out, as addNews does.
        String CREATE_NEWS_TABLE = "CREATE TABLE " + TABLE_NEWS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT,"
                + KEY_DESCRIPTION + " TEXT," + KEY_CONTENT + " TEXT," 
                + KEY_THUMBNAIL + " TEXT," + KEY_IMG450 + " TEXT," 
                + KEY_IMG260 + " TEXT," + KEY_IMG430 + " TEXT," 
                + KEY_LINK + " TEXT," + KEY_LINK2 + " TEXT," 
                + KEY_PUBDATE + " TEXT," + KEY_CATEID + " TEXT," 
                + KEY_VDOURL + " TEXT," + KEY_DURATION + " TEXT," 
                + KEY_VDOPREROLL + " TEXT," + KEY_LINKIMAGE + " TEXT,"
                + KEY_TEMP1 + " TEXT," + KEY_TEMP2 + " TEXT,"
                + KEY_NEWSID + " TEXT"  + ")";
        // Every column except id is TEXT, so numbers such as the news id are stored and compared
        // as strings.
        db.execSQL(CREATE_NEWS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
 
        // Create tables again
        onCreate(db);
    }
    
    // Adding new news item
    void addNews(FeedObject news, Context ctx) {
    	// insertOrThrow throws an SQLException on failure instead of returning -1, so a failed
    	// insert, like a failure to open the database, ends up in the catch block below and
    	// produces the "Failed" dialog.
    	try{
	        SQLiteDatabase db = this.getWritableDatabase();
	 
	        ContentValues values = new ContentValues();
	        values.put(KEY_TITLE, news.getTitle()); // title
	        values.put(KEY_DESCRIPTION, news.getDesc()); // description
	        values.put(KEY_CONTENT, news.getContent());
	        values.put(KEY_THUMBNAIL, news.getThumbnail());
	        values.put(KEY_IMG450, news.getImg450());
	        values.put(KEY_IMG260, news.getImg450());
	        values.put(KEY_IMG430, news.getImg450());
	        values.put(KEY_LINK, news.getLink());
	        values.put(KEY_LINK2, news.getLink2());
	        values.put(KEY_PUBDATE, news.getDate());
	        values.put(KEY_CATEID, news.getCateID());
	        values.put(KEY_VDOURL, news.getVideoUrl());
	        values.put(KEY_DURATION, news.getDuration());
	        values.put(KEY_VDOPREROLL, news.getPreroll());
	        values.put(KEY_LINKIMAGE, news.getLink_image());
	        // temp1 and temp2 are always written as empty strings here.
	        values.put(KEY_TEMP1, "");
	        values.put(KEY_TEMP2, "");
	        values.put(KEY_NEWSID, news.getNewsID());
	 
	        // Inserting Row
	        db.insertOrThrow(TABLE_NEWS, null, values);
	        db.close(); // Closing database connection
	        
	        // The dialog is shown directly from this method, so ctx has to be able to host a
	        // dialog (an Activity), and the call has to run on the UI thread.
	        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);  
		    builder.setMessage("Added to Library")  
		           .setCancelable(true)  
		           .setNegativeButton("OK", new DialogInterface.OnClickListener() {  
		               public void onClick(DialogInterface dialog, int id) {  
		                    dialog.cancel();  
		               }  
		          });  
		    AlertDialog alert = builder.create();  
		    alert.show();
    	}
        catch(Exception e) {
        	// Reached for any exception thrown inside the try, including one from opening the
        	// database or from the insert.
        	AlertDialog.Builder builder = new AlertDialog.Builder(ctx);  
		    builder.setMessage("Failed")  
		           .setCancelable(true)  
		           .setNegativeButton("OK", new DialogInterface.OnClickListener() {  
		               public void onClick(DialogInterface dialog, int id) {  
		                    dialog.cancel();  
		               }  
		          });  
		    AlertDialog alert = builder.create();  
		    alert.show();
			e.printStackTrace();
		}
    }
 
    // Counting rows with the given news id
    int countNewsID(int id) {
        // The int id is bound as its string form, so 42 matches rows whose newsid text is "42".
        // The result is the number of such rows, or 0 when the item is not stored.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NEWS, new String[] { KEY_NEWSID,
                KEY_TITLE, KEY_DESCRIPTION }, KEY_NEWSID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        int count = cursor.getCount();
        cursor.close();
        db.close(); // Closing database connection
        return count;
    }
     
    // Getting All News
    public List<FeedObject> getAllNews() {
        // Returns an empty list when the table has no rows, because moveToFirst then returns false
        // and the loop body never runs.
        List<FeedObject> newsList = new ArrayList<FeedObject>();
        // Select All Query
        String selectQuery = "SELECT " + KEY_NEWSID + ", " + KEY_TITLE + ", " + KEY_DESCRIPTION + ", " +
        						KEY_CONTENT + ", " + KEY_THUMBNAIL + ", " + KEY_IMG450 + ", " +
        						KEY_LINK + ", " + KEY_LINK2 + ", " + KEY_PUBDATE + ", " +
        						KEY_CATEID + ", " + KEY_VDOURL + ", " + KEY_DURATION + ", " +
        						KEY_VDOPREROLL + ", " + KEY_LINKIMAGE +
        						" FROM " + TABLE_NEWS + " ORDER BY " + KEY_NEWSID + " DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FeedObject news = new FeedObject();
                news.setNewsID(cursor.getString(0));
                news.setTitle(cursor.getString(1));
                news.setDesc(cursor.getString(2));
                news.setContent(cursor.getString(3));
                news.setThumbnail(cursor.getString(4));
                news.setImg450(cursor.getString(5));
                news.setLink(cursor.getString(6));
                news.setLink2(cursor.getString(7));
                news.setDate(cursor.getString(8));
                news.setCateID(cursor.getString(9));
                news.setVideoUrl(cursor.getString(10));
                news.setDuration(cursor.getString(11));
                news.setPreroll(cursor.getString(12));
                news.setLink_image(cursor.getString(13));
                // Adding news item to list
                newsList.add(news);               
            } while (cursor.moveToNext());
        }
 
        // return news list
        cursor.close();
        db.close();
        return newsList;
    }
 
    // Updating single news item
    public int updateNews(FeedObject news) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, news.getName());
        values.put(KEY_DESCRIPTION, news.getDesc());
        // updating row
        int rows = db.update(TABLE_NEWS, values, KEY_NEWSID + " = ?",
                new String[] { String.valueOf(news.getNewsID()) });
        db.close();
        return rows;
    }
 
    // Deleting single news item
    public void deleteNews(FeedObject news) {
        // Removes every row with this newsid, so if the same item was saved twice, both copies go.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NEWS, KEY_NEWSID + " = ?",
                new String[] { String.valueOf(news.getNewsID()) });
        db.close();
    }
    
    /**
     * Does the same as deleteNews but takes the newsid string directly, with no FeedObject needed.
     */
    public void deleteNewsID(String newsID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NEWS, KEY_NEWSID + " = ?",
                new String[] { newsID });
        db.close();
    }
 
    // Getting news Count
    public int getNewsCount() {
        // getCount walks the whole result, so the count covers every row in the table.
        String countQuery = "SELECT  * FROM " + TABLE_NEWS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
