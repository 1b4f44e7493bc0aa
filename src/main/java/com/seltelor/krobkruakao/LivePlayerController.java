/*
 * Plays a live stream behind a pre-roll ad through the IMA SDK. The constructor wires three
 * bit-rate buttons, creates an ads loader and requests ads at once, and the play button requests
 * them again. Once an ads manager loads, its events drive the player: a pause request pauses
 * content and lets touches toggle the ad, while a resume request or an ad error resumes content. A
 * touch handler then shows the bit-rate frame, which a shared Runnable hides again after 5
 * seconds.
 */
package com.seltelor.krobkruakao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

public class LivePlayerController implements AdErrorEvent.AdErrorListener,
		AdsLoader.AdsLoadedListener, AdEvent.AdEventListener,
		VideoPlayerWithAdPlayback.OnContentCompleteListener {
	private AdsLoader mAdsLoader;
	private AdsManager mAdsManager;
	private Context mContext;
	private ImaSdkFactory mSdkFactory;
	private AdDisplayContainer mAdDisplayContainer;
	private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
	private View mPlayButton;
	private View mPlayPauseToggle;
	private View mProgressVdo;
	private boolean mIsAdPlaying;
	private String mDefaultAdTagUrl;
	private LiveIMA ima;

	/**
	 * Posts and cancels the finalizer that hides the bit-rate frame.
	 */
	private Handler handler = new Handler();
	/**
	 * Debounce flag: while true, touches on the player are consumed but ignored.
	 */
	private boolean bVideoIsBeingTouched = false;
	private Handler mHandler = new Handler();

	private View mFrameStream;
	private View mBtn128;
	private View mBtn256;
	private View mBtn512;
	private Runnable finalizer;
	/**
	 * Static, so each new controller overwrites the URLs, bit rate and channel seen by every
	 * instance.
	 */
	private static String mUrl128 = "";
	private static String mUrl256 = "";
	private static String mUrl512 = "";
	private static String mBitRate = "0";
	private static String mCh = "";

	public LivePlayerController(Context context,
			VideoPlayerWithAdPlayback videoPlayerWithAdPlayback,
			View playButton, View playPauseToggle, View progressVdo,
			String adTag, LiveIMA ima, View frameStream, View btn128,
			View btn256, View btn512, String ch, String bitRate,
			String url128, String url256, String url512) {
		mContext = context;
		mVideoPlayerWithAdPlayback = videoPlayerWithAdPlayback;
		mPlayButton = playButton;
		mPlayPauseToggle = playPauseToggle;
		mProgressVdo = progressVdo;
		mVideoPlayerWithAdPlayback.setOnContentCompleteListener(this);
		Log.i("AdTag", "Adtag: " + adTag);
		mDefaultAdTagUrl = adTag;
		mIsAdPlaying = false;

		this.ima = ima;

		mFrameStream = frameStream;
		mBtn128 = btn128;
		mBtn256 = btn256;
		mBtn512 = btn512;

		mBitRate = bitRate;
		mCh = ch;
		mUrl128 = url128;
		mUrl256 = url256;
		mUrl512 = url512;

		// Each bit-rate button marks itself with its "_2" drawable and the others with "_1", hides
		// the frame, and restarts content on its URL with the same pause and resume calls used
		// around ads.
		mBtn128.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mBtn128.setBackgroundResource(R.drawable.stream128_2);
				mBtn256.setBackgroundResource(R.drawable.stream256_1);
				mBtn512.setBackgroundResource(R.drawable.stream512_1);
				mFrameStream.setVisibility(View.INVISIBLE);
				mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
				mVideoPlayerWithAdPlayback.setContentVideoPath(mUrl128);
				mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
			}
		});

		mBtn256.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mBtn128.setBackgroundResource(R.drawable.stream128_1);
				mBtn256.setBackgroundResource(R.drawable.stream256_2);
				mBtn512.setBackgroundResource(R.drawable.stream512_1);
				mFrameStream.setVisibility(View.INVISIBLE);
				mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
				mVideoPlayerWithAdPlayback.setContentVideoPath(mUrl256);
				mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();

			}
		});

		mBtn512.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mBtn128.setBackgroundResource(R.drawable.stream128_1);
				mBtn256.setBackgroundResource(R.drawable.stream256_1);
				mBtn512.setBackgroundResource(R.drawable.stream512_2);
				mFrameStream.setVisibility(View.INVISIBLE);
				mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
				mVideoPlayerWithAdPlayback.setContentVideoPath(mUrl512);
				mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
			}
		});

		// Held in a field so removeCallbacks can cancel a pending hide when the frame is hidden by
		// touch.
		finalizer = new Runnable() {
			public void run() {
				mFrameStream.setVisibility(View.INVISIBLE);
			}
		};

		mSdkFactory = ImaSdkFactory.getInstance();
		mAdsLoader = mSdkFactory.createAdsLoader(mContext);
		// Add listeners for when ads are loaded and for errors.
		mAdsLoader.addAdErrorListener(this);
		mAdsLoader.addAdsLoadedListener(this);
		// Request video ads.
		requestAds();

		// Handle play button click.
		mPlayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each press builds a new request and display container, and the button is removed
				// from the layout.
				requestAds();
				mPlayButton.setVisibility(View.GONE);
			}
		});

	}

	private void requestAds() {
		requestAds(mDefaultAdTagUrl);
	}

	/**
	 * Binds the player's ad player and ad UI container to a new display container; the content
	 * progress provider lets the SDK place ads against the content position.
	 */
	private void requestAds(String adTagUrl) {
		mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
		mAdDisplayContainer
				.setPlayer(mVideoPlayerWithAdPlayback.getVideoAdPlayer());
		mAdDisplayContainer.setAdContainer(mVideoPlayerWithAdPlayback
				.getAdUiContainer());

		// Create the ads request.
		AdsRequest request = mSdkFactory.createAdsRequest();
		request.setAdTagUrl(adTagUrl);
		request.setAdDisplayContainer(mAdDisplayContainer);
		request.setContentProgressProvider(mVideoPlayerWithAdPlayback
				.getContentProgressProvider());
		// Request the ad. After the ad is loaded, onAdsManagerLoaded() will be
		// called.
		mAdsLoader.requestAds(request);
	}

	@Override
	public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
		// Each loaded manager replaces the field, with this object as both error and event
		// listener; init must run before the LOADED event calls start.
		mAdsManager = adsManagerLoadedEvent.getAdsManager();
		mAdsManager.addAdErrorListener(this);
		mAdsManager.addAdEventListener(this);
		mAdsManager.init();
	}

	@Override
	public void onAdEvent(AdEvent adEvent) {
		Log.i("ImaExample", "Event: " + adEvent.getType());
		// These are the suggested event types to handle. For full list of all
		// ad event types, see the documentation for AdEvent.AdEventType.
		switch (adEvent.getType()) {
		case LOADED:
			// AdEventType.LOADED will be fired when ads are ready to be played.
			// AdsManager.start() begins ad playback. This method is ignored for
			// VMAP or ad rules playlists, as the SDK will automatically start
			// executing the playlist.
			mAdsManager.start();
			break;
		case CONTENT_PAUSE_REQUESTED:
			// AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a
			// video ad is played.
			mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
			// mIsAdPlaying decides whether a tap on the toggle pauses or resumes the ad.
			mIsAdPlaying = true;
			mProgressVdo.setVisibility(View.GONE);
			// Let the user pause or resume the ad by touching it.
			setPlayPauseOnAdTouch();
			break;
		case CONTENT_RESUME_REQUESTED:
			// AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is
			// completed and you should start playing your content.
			mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
			mIsAdPlaying = false;
			// Disable the ad play/pause touch as there is no ad playing now.
			removePlayPauseOnAdTouch();
			break;
		case PAUSED:
			mIsAdPlaying = false;
			// AdEventType.PAUSED will be fired when the ad is paused.
			break;
		case RESUMED:
			mIsAdPlaying = true;
			// AdEventType.RESUMED will be fired when the ad is resumed.
			break;
		// The manager is destroyed and nulled so it is not reused, and content is resumed again.
		case ALL_ADS_COMPLETED:
			if (mAdsManager != null) {
				mAdsManager.destroy();
				mAdsManager = null;
			}
			mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
			// AdEventType.ALL_ADS_COMPLETED will be fired when all ads are
			// finished and the playlist is complete.
			break;
		default:
			break;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setPlayPauseOnAdTouch() {
		mPlayPauseToggle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Only ACTION_DOWN toggles the ad, so one tap toggles once; other actions are not
				// consumed.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (mIsAdPlaying) {
						mAdsManager.pause();
					} else {
						mAdsManager.resume();
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Touches on the player toggle the bit-rate frame, but it is shown only when the channel is
	 * "3". Example: a tap at 0 ms shows it and schedules a hide at 5000 ms, a tap at 50 ms is
	 * ignored by the 100 ms debounce, and a tap at 2000 ms hides it and cancels the pending hide.
	 */
	private void setOnTouch() {
		mVideoPlayerWithAdPlayback.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (!bVideoIsBeingTouched) {
					bVideoIsBeingTouched = true;
					if (mFrameStream.isShown()) {
						mFrameStream.setVisibility(View.INVISIBLE);
						handler.removeCallbacks(finalizer);
					} else {
						if (mCh.equalsIgnoreCase("3")) {
							mFrameStream.setVisibility(View.VISIBLE);
							handler.postDelayed(finalizer, 5000);
						}
					}
					mHandler.postDelayed(new Runnable() {
						public void run() {
							bVideoIsBeingTouched = false;
						}
					}, 100);
				}
				return true;
			}
		});
	}

	/**
	 * Clears the ad toggle and moves touch handling to the player view itself.
	 */
	private void removePlayPauseOnAdTouch() {
		mPlayPauseToggle.setOnTouchListener(null);
		setOnTouch();
	}

	@Override
	public void onAdError(AdErrorEvent adErrorEvent) {
		Log.e("ImaExample","Ad Error: " + adErrorEvent.getError().getMessage());
		// On any ad error, content plays anyway, the content touch handler is installed and the
		// progress view is removed.
		mIsAdPlaying = false;
		mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
		setOnTouch();
		mProgressVdo.setVisibility(View.GONE);
	}

	@Override
	public void onContentComplete() {
		// Tells the loader that content has ended, so the SDK can play any post-roll ads.
		mAdsLoader.contentComplete();
	}

	public void setContentVideo(String videoPath) {
		mVideoPlayerWithAdPlayback.setContentVideoPath(videoPath);
	}

	public void savePosition() {
		mVideoPlayerWithAdPlayback.savePosition();
	}

	public void restorePosition() {
		mVideoPlayerWithAdPlayback.restorePosition();
	}
}
