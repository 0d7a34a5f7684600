package com.daldario.dealer.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background that follows a ViewPager: each page has a colour and, while the pages slide, the
 * view blends from one page's colour to the next. It takes over the pager's page listener and
 * passes every event on to the listener given with setOnPageChangeListener.
 */
public class ColorAnimationView extends View implements ViewPager.OnPageChangeListener {

    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private int[] mColors;
    private int mCount;

    public ColorAnimationView(Context context) {
        super(context);
    }

    public ColorAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param viewPager the pager to follow
     * @param count     number of pages
     * @param colors    one colour per page, in page order
     */
    public void setmViewPager(ViewPager viewPager, int count, int... colors) {
        mCount = count;
        mColors = colors;
        viewPager.setOnPageChangeListener(this);
        if (colors.length > 0) {
            setBackgroundColor(colorAt(viewPager.getCurrentItem()));
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    private int colorAt(int position) {
        return mColors[Math.max(0, Math.min(position, mColors.length - 1))];
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mColors != null && mColors.length > 0) {
            int next = position + 1 < mCount ? position + 1 : position;
            setBackgroundColor((Integer) mArgbEvaluator.evaluate(positionOffset, colorAt(position), colorAt(next)));
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
