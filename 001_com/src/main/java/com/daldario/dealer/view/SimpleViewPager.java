/*
 * ViewPager whose touch swiping can be turned off with setPagingEnabled; only touch handling is
 * gated, so pages can still be changed from code.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止滑动的ViewPage
 */

public class SimpleViewPager extends ViewPager {
	private boolean isPagingEnabled = true;

	public SimpleViewPager(Context context) {
		super(context);
	}

	public SimpleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When paging is disabled, the pager reports the event as unhandled and never passes it to
		// the pager's own swipe logic.
		return this.isPagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// An IllegalArgumentException from the pager's intercept logic is logged and treated as
		// "not intercepted", so children still receive the touch.
		boolean isIntercept = false;
		try {
			isIntercept = this.isPagingEnabled && super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} 

		return isIntercept;
	}

	public void setPagingEnabled(boolean b) {
		this.isPagingEnabled = b;
	}
}
