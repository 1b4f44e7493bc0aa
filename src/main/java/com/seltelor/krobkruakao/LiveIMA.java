/*
 * Plays a live channel offered at three bit rates. It reads the chosen bitRate and the 128, 256
 * and 512 stream URLs from the intent, and hands all of them, with the channel name and ad tag, to
 * a LivePlayerController. It then starts the URL that matches the chosen rate. Unlike IMA it
 * passes itself as the activity argument. The position is saved on pause and restored on resume.
 */
package com.seltelor.krobkruakao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LiveIMA extends Activity {
	private LivePlayerController mVideoPlayerController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liveima);
		try {
			Intent intent = getIntent();
			String bitRate = intent.getStringExtra("bitRate");
			String url128 = intent.getStringExtra("url128");
			String url256 = intent.getStringExtra("url256");
			String url512 = intent.getStringExtra("url512");
			VideoPlayerWithAdPlayback player = (VideoPlayerWithAdPlayback) findViewById(R.id.videoPlayerWithAdPlayback);
			mVideoPlayerController = new LivePlayerController(this, player,
					findViewById(R.id.playButton), player,
					findViewById(R.id.progressVdo), intent.getStringExtra("adTag"), this,
					findViewById(R.id.frameStream), findViewById(R.id.btn128),
					findViewById(R.id.btn256), findViewById(R.id.btn512),
					intent.getStringExtra("ch"), bitRate, url128, url256, url512);
			// Any bitRate other than "256" or "512", including null, falls back to the 128 stream.
			// For example, "512" plays url512 and "1024" plays url128.
			if ("256".equals(bitRate)) {
				mVideoPlayerController.setContentVideo(url256);
			} else if ("512".equals(bitRate)) {
				mVideoPlayerController.setContentVideo(url512);
			} else {
				mVideoPlayerController.setContentVideo(url128);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The controller stays null when onCreate threw, and then there is nothing to restore.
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
