/* Stand-in for ysamlan's HorizontalPager: pages side by side, one page wide each, switched by swipe or by code. Not the vendor's code. */
package com.github.ysamlan.horizontalpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class HorizontalPager extends ViewGroup {

	private int currentScreen;
	private OnScreenSwitchListener listener;
	private float downX;
	private final int touchSlop;

	private final Runnable switched = new Runnable() {
		public void run() {
			if (listener != null) {
				listener.onScreenSwitched(currentScreen);
			}
		}
	};

	public HorizontalPager(Context context) {
		this(context, null);
	}

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
		this.listener = listener;
	}

	public void setCurrentScreen(int page, boolean animate) {
		// The move is immediate whether or not it is animated.
		int last = getChildCount() - 1;
		if (last >= 0 && page > last) {
			page = last;
		}
		if (page < 0) {
			page = 0;
		}
		currentScreen = page;
		scrollTo(currentScreen * getWidth(), 0);
		// The listener hears of the switch once the move is done, not within this call: once, of the screen it ends on.
		removeCallbacks(switched);
		post(switched);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int n = 0; n < getChildCount(); n++) {
			getChildAt(n).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		for (int n = 0; n < getChildCount(); n++) {
			View child = getChildAt(n);
			child.layout(n * width, 0, (n + 1) * width, height);
		}
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return false;
		case MotionEvent.ACTION_MOVE:
			return Math.abs(event.getX() - downX) > touchSlop;
		case MotionEvent.ACTION_UP:
			// A swipe with no move in between still turns the page.
			return swipe(event.getX());
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollTo(currentScreen * getWidth() + (int) (downX - event.getX()), 0);
			return true;
		case MotionEvent.ACTION_UP:
			if (!swipe(event.getX())) {
				scrollTo(currentScreen * getWidth(), 0);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			scrollTo(currentScreen * getWidth(), 0);
			return true;
		default:
			return true;
		}
	}

	// Moves one page when the finger went past a quarter of the width; says whether it moved.
	private boolean swipe(float upX) {
		float distance = upX - downX;
		int quarter = getWidth() / 4;
		if (distance < -quarter && currentScreen < getChildCount() - 1) {
			setCurrentScreen(currentScreen + 1, true);
			return true;
		}
		if (distance > quarter && currentScreen > 0) {
			setCurrentScreen(currentScreen - 1, true);
			return true;
		}
		return false;
	}

	public static interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}
}
