package com.seltelor.krobkruakao;

import android.app.Activity;
import android.os.Bundle;

public class IMA extends Activity {
	private static final String DEFAULT_AD_TAG = "http://pubads.g.doubleclick.net/gampad/ads?sz=640x360&iu=/00000000/YOUR_VIDEO_AD_UNIT&impl=s&gdfp_req=1&env=vp&output=xml_vast2&unviewed_position_start=1";

	private LivePlayerController mVideoPlayerController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ima);
		try {
			String adTag = getIntent().getStringExtra("adTag");
			if (adTag == null) {
				adTag = DEFAULT_AD_TAG;
			}
			VideoPlayerWithAdPlayback player = (VideoPlayerWithAdPlayback) findViewById(R.id.videoPlayerWithAdPlayback);
			mVideoPlayerController = new LivePlayerController(this, player,
					findViewById(R.id.playButton), player,
					findViewById(R.id.progressVdo), adTag, null,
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
