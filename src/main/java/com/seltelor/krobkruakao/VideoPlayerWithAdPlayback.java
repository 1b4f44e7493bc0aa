/*
 * A RelativeLayout that wraps an inflated VideoView and an ad UI container. It pauses and resumes
 * the content around ads by remembering a position in milliseconds. The child views are found in
 * onFinishInflate, so it must be inflated from a layout that contains videoPlayer and
 * adUiContainer before the other methods are used. It forwards the VideoView's completion to an
 * optional listener and exposes a VideoAdPlayer and a ContentProgressProvider for the IMA SDK.
 */
package com.seltelor.krobkruakao;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class VideoPlayerWithAdPlayback extends RelativeLayout {

	public interface OnContentCompleteListener {
		void onContentComplete();
	}

	private VideoView mVideoPlayer;
	private ViewGroup mAdUiContainer;
	private String mContentVideoUrl;
	/**
	 * In milliseconds; 0 until first saved. savePosition and pauseContentForAdPlayback write it,
	 * and restorePosition and resumeContentAfterAdPlayback read it.
	 */
	private int mSavedContentVideoPosition = 0;
	private OnContentCompleteListener mOnContentCompleteListener;
	private VideoAdPlayer mVideoAdPlayer = new VideoAdPlayer() {};
	private ContentProgressProvider mContentProgressProvider = new ContentProgressProvider() {};

	public VideoPlayerWithAdPlayback(Context context) {
		super(context);
	}

	public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mVideoPlayer = (VideoView) findViewById(R.id.videoPlayer);
		mAdUiContainer = (ViewGroup) findViewById(R.id.adUiContainer);
		// The listener field is read when playback completes, so a listener set later still gets
		// the event. With none set, completion is ignored.
		mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				if (mOnContentCompleteListener != null) {
					mOnContentCompleteListener.onContentComplete();
				}
			}
		});
	}

	public void setOnContentCompleteListener(OnContentCompleteListener listener) {
		mOnContentCompleteListener = listener;
	}

	/**
	 * Keeps the URL so that resumeContentAfterAdPlayback can tell whether any content was ever
	 * set.
	 */
	public void setContentVideoPath(String contentVideoUrl) {
		mContentVideoUrl = contentVideoUrl;
		mVideoPlayer.setVideoPath(mContentVideoUrl);
	}

	/**
	 * Saves before pausing, so the later resume seeks back to the point where the ad began.
	 */
	public void pauseContentForAdPlayback() {
		savePosition();
		mVideoPlayer.pause();
	}

	public void resumeContentAfterAdPlayback() {
		// With no content ever set there is nothing to resume, and the saved position is left
		// unused.
		if (mContentVideoUrl == null) {
			return;
		}
		mVideoPlayer.seekTo(mSavedContentVideoPosition);
		mVideoPlayer.start();
	}

	public void savePosition() {
		mSavedContentVideoPosition = mVideoPlayer.getCurrentPosition();
	}

	/**
	 * Seeks only and does not start playback, so a paused video stays paused at the saved point.
	 */
	public void restorePosition() {
		mVideoPlayer.seekTo(mSavedContentVideoPosition);
	}

	public VideoAdPlayer getVideoAdPlayer() {
		return mVideoAdPlayer;
	}

	public ViewGroup getAdUiContainer() {
		return mAdUiContainer;
	}

	public ContentProgressProvider getContentProgressProvider() {
		return mContentProgressProvider;
	}
}
