/*
 * Full-screen player for one video. It builds a LivePlayerController over the layout's player
 * views with the intent's adTag, starts the intent's url, and saves and restores the playback
 * position across pause and resume.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.os.Bundle;

public class IMA extends Activity {
	private LivePlayerController mVideoPlayerController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ima);
		try {
			VideoPlayerWithAdPlayback player = (VideoPlayerWithAdPlayback) findViewById(R.id.videoPlayerWithAdPlayback);
			// Gets null for the activity argument and empty strings plus "0" where LiveIMA passes
			// the channel, bit rate and three stream URLs. This screen has a single fixed URL.
			mVideoPlayerController = new LivePlayerController(this, player,
					findViewById(R.id.playButton), player,
					findViewById(R.id.progressVdo), getIntent().getStringExtra("adTag"), null,
					findViewById(R.id.frameStream), findViewById(R.id.btn128),
					findViewById(R.id.btn256), findViewById(R.id.btn512),
					"", "0", "", "", "");
			mVideoPlayerController.setContentVideo(getIntent().getStringExtra("url"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The controller stays null if onCreate threw, and then resume does nothing.
		if (mVideoPlayerController != null) {
			mVideoPlayerController.restorePosition();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mVideoPlayerController != null) {
			mVideoPlayerController.savePosition();
		}
	}
}
