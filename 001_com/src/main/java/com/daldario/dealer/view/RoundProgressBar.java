/*
 * Draws a circular progress indicator. The constructor builds two stroke paints of the same width,
 * and the setters change the max, the progress or the arc colour and then ask for a redraw. onDraw
 * sizes the ring to the smaller padded side and sweeps the arc by progress over max.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆形进度条: a grey ring with a coloured arc drawn clockwise from the top for progress / max.
 */
public class RoundProgressBar extends View {

    private Paint mRoundPaint;
    private Paint mProgressPaint;
    private RectF mOval = new RectF();
    /**
     * Stroke width shared by the ring and the arc, 6dp converted to pixels once in the
     * constructor. onDraw pulls the radius in by half of it so the stroke stays inside the padded
     * area.
     */
    private float mRoundWidth;
    private int mMax = 100;
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoundWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());

        mRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRoundPaint.setStyle(Paint.Style.STROKE);
        mRoundPaint.setStrokeWidth(mRoundWidth);
        mRoundPaint.setColor(Color.parseColor("#E5E5E5"));

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRoundWidth);
        // Only the progress arc gets round ends; the full grey ring has no ends to cap.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF6600"));
    }

    /**
     * Colour of the progress arc.
     */
    public void setCricleColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        postInvalidate();
    }

    /**
     * Values outside 0..max are clamped. May be called off the UI thread.
     */
    public void setProgress(int progress) {
        // Clamps against the max set at this moment; e.g. with max 100, 150 becomes 100 and -5
        // becomes 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Example: a 100px square content area with a 12px stroke (6dp at density 2) gives radius
        // 50 - 6 = 44, so the outer edge of the stroke lands exactly on the content edge.
        float radius = size / 2 - mRoundWidth / 2;
        if (radius <= 0) {
            return;
        }
        // Centre of the padded area, so uneven padding shifts the ring rather than clipping it.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawCircle(cx, cy, radius, mRoundPaint);
        // The check avoids dividing by a zero max and skips an empty arc. The sweep starts at -90
        // degrees, which is twelve o'clock, and grows clockwise; e.g. 25 of 100 sweeps 90 degrees,
        // to three o'clock.
        if (mMax > 0 && mProgress > 0) {
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mProgressPaint);
        }
    }
}
