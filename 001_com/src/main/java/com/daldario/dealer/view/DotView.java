/*
 * Draws one horizontal row of filled dots, as many as fit the measured width, centered by
 * splitting the leftover space evenly. Radius, gap and color come from the DotView styleable
 * attributes at construction, and setColor changes the paint and redraws.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.daldario.dealer.R;

public class DotView extends View {
    private static final float RADIUS = 2.5f;
    private static final float GAP = 2f;
    private float radius;
    private float gap;
    private int color;
    private Paint dotPaint;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DotView);
        // Indexes 0, 1 and 2 follow the DotView styleable order, and the fallbacks 2.5 and 2 are
        // used as raw pixels, not dp.
        radius = ta.getDimension(0, RADIUS);
        gap = ta.getDimension(1, GAP);
        color = ta.getColor(2, Color.RED);
        ta.recycle();
        initDotPaint();
    }

    private void initDotPaint() {
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        dotPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * An exact spec is honored; otherwise the width defaults to 200 px, capped by any AT_MOST
     * limit.
     */
    private int measureWidth(int measureSpec) {
        int spectMode = MeasureSpec.getMode(measureSpec);
        int spectSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        if (spectMode == MeasureSpec.EXACTLY) {
            result = spectSize;
        } else {
            result = 200;
            if (spectMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, spectSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        // The spec is ignored: the height is the dot diameter truncated to int, so a radius of 2.5
        // gives 5.
        return (int) (2 * radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getMeasuredWidth();
        float perCircleWidth = 2 * radius + 2 * gap ;
        // With radius 2.5 and gap 2, each dot takes 9 px, so a 100 px width fits 11 dots with 1 px
        // left over, and beginX = (100 - 99 + 9) / 2 = 5, the center of the first dot. A width
        // under one slot draws nothing.
        int count = (int)(viewWidth/perCircleWidth);
        if (count > 0) {
            float beginX = (viewWidth-count*perCircleWidth+perCircleWidth)/2;
            float beginY = radius;
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(beginX, beginY, radius, dotPaint);
                beginX += perCircleWidth;
            }
        }
    }
}
