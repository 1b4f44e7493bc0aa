/*
 * Shows one saved library item from the intent's extras: a reformatted date, the title, the HTML
 * body and a top picture. Its buttons share the item's link, play its video in IMA, or remove it
 * through DatabaseHandler. onCreate reads the extras once into fields, and the click listeners
 * capture those fields later. A null link2 hides sharing and a video_url of "#" hides both play
 * buttons. setImage runs last, loads the picture and shows btnPlay only when there is a video.
 */
package com.seltelor.krobkruakao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Silences the lint warning about building SimpleDateFormat without an explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public class LibraryDetail extends Activity {
	private ImageButton btnShare, btnVideo, btnLib;
	private Button btnPlay;
	private DisplayMetrics displaymetrics;
	private ImageLoader imageLoader;
	private ImageView imgTop;
	private ProgressBar progress;

	/**
	 * The empty defaults remain only when the intent has no extras bundle at all. A key missing
	 * from a bundle that does exist sets its field to null instead.
	 */
	private String pubDate = "", title = "", content = "", image450 = "",
			link2 = "", video_url = "", newsid = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.librarydetail);

		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		imageLoader = new ImageLoader(getApplicationContext());
		imgTop = (ImageView) findViewById(R.id.imgTop);

		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnVideo = (ImageButton) findViewById(R.id.btnVdoPlayer);
		btnLib = (ImageButton) findViewById(R.id.btnLib);
		btnPlay = (Button) findViewById(R.id.btnPlay);
		// If getExtras() returns null, the first line throws, the catch prints the error, and
		// every field keeps its empty default.
		try {
			pubDate = getIntent().getExtras().getString("pubDate");
			title = getIntent().getExtras().getString("title");
			content = getIntent().getExtras().getString("content");
			image450 = getIntent().getExtras().getString("image450");
			link2 = getIntent().getExtras().getString("link2");
			video_url = getIntent().getExtras().getString("video_url");
			newsid = getIntent().getExtras().getString("newsid");
		} catch (Exception e) {
			e.printStackTrace();
		}

		TextView textDate = (TextView) findViewById(R.id.textDate);
		// Example: "2024-03-05 10:20:30" parses with the first pattern and is printed by the
		// second as "05-03-2024 10:20:30".
		SimpleDateFormat fromUser = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat myFormat = new SimpleDateFormat(
				"dd-MM-yyyy HH:mm:ss");
		// Text that does not match yyyy-MM-dd HH:mm:ss makes parse throw ParseException, and the
		// raw string is shown instead.
		try {
			textDate.setText(myFormat.format(fromUser.parse(pubDate)));
		} catch (ParseException e) {
			textDate.setText(pubDate);
		}

		TextView textTitle = (TextView) findViewById(R.id.textTitle);
		textTitle.setText(title);
		textTitle.setEllipsize(TextUtils.TruncateAt.END);

		TextView textDetail = (TextView) findViewById(R.id.textDetail);
		// The body is HTML. Html.fromHtml turns "<p>Body of 101</p>" into styled text reading
		// "Body of 101" with paragraph breaks around it.
		textDetail.setText(Html.fromHtml(content));

		progress = (ProgressBar) findViewById(R.id.progressTop);

		Button back = (Button) findViewById(R.id.btnBack);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Sends RESULT_OK with an empty intent to an activity that started this one for a
				// result.
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});

		// Only null hides sharing. An empty link2 keeps the button, which then shares empty text.
		if (link2 == null) {
			btnShare.setVisibility(View.GONE);
		} else {
			btnShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("text/plain");
						share.putExtra(Intent.EXTRA_SUBJECT, title);
						share.putExtra(Intent.EXTRA_TEXT, link2);
						// createChooser wraps the send intent, so the started activity carries it
						// under EXTRA_INTENT.
						startActivity(Intent.createChooser(share, "Share"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		// Only the exact string "#" marks an item without a video. Any other value, including
		// null, keeps both buttons, and they pass that value on as the url.
		if ("#".equals(video_url)) {
			btnVideo.setVisibility(View.GONE);
			btnPlay.setVisibility(View.GONE);
		} else {
			// Both buttons share one listener, so either one opens IMA with the same url.
			View.OnClickListener play = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent i = new Intent(v.getContext(), IMA.class);
						i.putExtra("url", video_url);
						startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			btnVideo.setOnClickListener(play);
			btnPlay.setOnClickListener(play);
		}

		btnLib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Deletion happens only after the user confirms. Cancel just dismisses the dialog
				// and leaves the item stored.
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
				builder.setMessage("Remove from Library?")
						.setCancelable(true)
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								})
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										try {
											// Deletes by newsid and then finishes with RESULT_OK.
											// If the delete throws, the screen stays open and the
											// item stays listed.
											new DatabaseHandler(v.getContext()).deleteNewsID(newsid);
											setResult(RESULT_OK, new Intent());
											finish();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
				builder.create().show();
			}
		});

		// Called after video_url is read, because setImage uses it to decide whether btnPlay is
		// shown.
		setImage();
	}

	/**
	 * Loads the top picture or falls back to a bundled one, hides the progress bar, and shows
	 * btnPlay when the item has a video.
	 */
	private void setImage() {
		try {
			// Only a URL ending in "jpg" is fetched. Anything else, for example a .gif, shows
			// tempimg3 stretched with FIT_XY.
			if (image450.endsWith("jpg")) {
				// Asks for the screen width by two thirds of it. Integer division runs first, so
				// 1080 wide gives 1080/3*2 = 720 high.
				imageLoader.DisplayImage(image450, imgTop,
						displaymetrics.widthPixels,
						displaymetrics.widthPixels / 3 * 2);
			} else {
				imgTop.setScaleType(ImageView.ScaleType.FIT_XY);
				imgTop.setImageResource(R.drawable.tempimg3);
			}
			// Hidden right after DisplayImage is called, not when the picture arrives.
			progress.setVisibility(View.GONE);
			// Repeats the "#" rule from onCreate, so btnPlay becomes visible only for an item with
			// a video.
			if (!"#".equals(video_url)) {
				btnPlay.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
