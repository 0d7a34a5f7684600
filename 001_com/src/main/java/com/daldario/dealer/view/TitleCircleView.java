/*
 * Custom view that draws a thin ring: a full circle in the default stroke colour, with an arc in
 * the pull colour drawn over it. The sweep set through setSweepValue decides how much of the ring
 * is covered. Colours come from the TitleCircleView styleable at construction. onMeasure builds
 * the drawing rectangle that onDraw uses.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.daldario.dealer.R;
import com.bigkoo.pickerview.lib.DensityUtil;

/**
 * 圆环视图，按扫过角度绘制进度弧
 */
public class TitleCircleView extends View {
	
	private float mRadius;
	private int mDefStrokeColor;
	private int mPullStrokeColor;
	private Paint mDefCirclePaint;
	private Paint mPullCirclePaint;
	private float mSweepValue;
	private RectF mCircleRectF;

	public TitleCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TitleCircleView);
		// Styleable entries are read by raw index; index 1 is the background ring colour and index
		// 0 is the arc colour, each with a fallback.
		mDefStrokeColor = ta.getColor(1,
				Color.parseColor("#7F000000"));
		mPullStrokeColor = ta.getColor(0,
				Color.WHITE);
		ta.recycle();
		init();
	}

	private void init() {
		mDefCirclePaint = new Paint();
		mDefCirclePaint.setAntiAlias(true);
		mDefCirclePaint.setStyle(Paint.Style.STROKE);
		mDefCirclePaint.setColor(mDefStrokeColor);
		mDefCirclePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));

		mPullCirclePaint = new Paint();
		mPullCirclePaint.setAntiAlias(true);
		mPullCirclePaint.setStyle(Paint.Style.STROKE);
		mPullCirclePaint.setColor(mPullStrokeColor);
		mPullCirclePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mRadius = (float) (getMeasuredWidth() * 1d / 2);
		// The rectangle is built from the width alone and inset by 1dp, the stroke width, on each
		// side, so the ring stays square. For example, at 48px wide and 1dp = 2px, the arc box
		// runs from 2 to 46 on both axes.
		mCircleRectF = new RectF(DensityUtil.dip2px(getContext(), 1), DensityUtil.dip2px(getContext(), 1),
				getMeasuredWidth() - DensityUtil.dip2px(getContext(), 1),
				getMeasuredWidth() - DensityUtil.dip2px(getContext(), 1));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A 360° sweep from any start angle draws the complete background circle.
		canvas.drawArc(mCircleRectF, 360, 360, false, mDefCirclePaint);
		// Canvas angles run clockwise from 3 o'clock, so 90 starts at the bottom. A sweep of 180
		// fills the left half, from the bottom through 9 o'clock to the top.
		canvas.drawArc(mCircleRectF, 90, mSweepValue, false, mPullCirclePaint);
	}

	/**
	 * The sweep is in degrees; invalidate() asks for a redraw with the new arc.
	 */
	public void setSweepValue(float sweepValue) {
		if (sweepValue != 0f) {
			mSweepValue = sweepValue;
		} else {
			mSweepValue = 0f;
		}
		invalidate();
	}

	public float getSweepValue() {
		return mSweepValue;
	}
}
