/*
 * Runs a Runnable on a main-thread Handler that, every INTERVAL, moves one page forward with
 * wraparound and then posts itself again. The automatic page change is stretched by swapping
 * ViewPager's private scroller, through reflection, for a DurationScroller whose factor is raised
 * only around the automatic setCurrentItem call. Touches stop and restart the loop, and detaching
 * removes any pending run.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 广告轮播: a ViewPager that moves to the next page at a fixed interval, going back to the first
 * page after the last. The automatic page change can be slowed with setAutoScrollDurationFactor;
 * a touch pauses the rotation until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    /** Time a page stays before the next one comes in, in milliseconds. */
    private static final long INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DurationScroller mScroller;
    private double mAutoScrollFactor = 1.0;
    private boolean mIsAutoScroll;
    private boolean mStoppedByTouch;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // The runnable reposts even when scrollOnce did nothing, so a pager with zero or one
            // page keeps polling and starts moving once the adapter has more pages.
            sendScrollMessage();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        initScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * ViewPager has no public way to set its page change duration, so its scroller is swapped for
     * one whose duration can be scaled.
     */
    private void initScroller() {
        try {
            // If either reflective step fails, the exception is only printed and the pager keeps
            // its own scroller. When that happens before the replacement is built, mScroller stays
            // null, and the null checks in scrollOnce skip the factor.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            mScroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoScroll() {
        mIsAutoScroll = true;
        sendScrollMessage();
    }

    public void stopAutoScroll() {
        mIsAutoScroll = false;
        mHandler.removeCallbacks(mScrollRunnable);
    }

    /**
     * Automatic page changes take this many times the normal duration; swipes keep the normal one.
     */
    public void setAutoScrollDurationFactor(double factor) {
        mAutoScrollFactor = factor;
    }

    private void sendScrollMessage() {
        // Removing first keeps at most one pending run, so repeated starts do not stack into
        // faster rotation.
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, INTERVAL);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            next = 0;
        }
        if (mScroller != null) {
            // A smooth setCurrentItem starts the Scroller before it returns, so the raised factor
            // applies only to this change. Resetting it right after leaves swipes at the normal
            // duration.
            mScroller.setFactor(mAutoScrollFactor);
        }
        setCurrentItem(next, true);
        if (mScroller != null) {
            mScroller.setFactor(1.0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // mStoppedByTouch records that a finger caused the stop, so lifting it restarts only a
        // pager that was rotating; one stopped by stopAutoScroll stays stopped.
        if (action == MotionEvent.ACTION_DOWN && mIsAutoScroll) {
            mStoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStoppedByTouch) {
            mStoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending run stops page changes while detached and keeps the Handler from
        // holding this view.
        mHandler.removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * A Scroller whose scroll duration is multiplied by a factor.
     */
    private static class DurationScroller extends Scroller {
        private double mFactor = 1.0;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        void setFactor(double factor) {
            mFactor = factor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The int cast truncates, so 600 ms becomes 1500 at factor 2.5 and 300 at factor 0.5.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mFactor));
        }
    }
}
