/*
 * Draws 26 letters in equal vertical slots and takes over the whole touch stream in
 * dispatchTouchEvent. Each event's y is mapped to a slot; a new slot updates mChoose, calls the
 * listener and fills the TextView. Up or cancel resets the highlight and hides the TextView. While
 * a touch lasts, the bar's own background is swapped for a dark one and put back afterwards.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A–Z 字母索引条: the letters stand in a column; touching or sliding over one highlights it, shows
 * it in the TextView given with setTextView and tells the listener. Lifting the finger hides the
 * TextView again.
 */
public class MyLetterView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int mChoose = -1;
    /**
     * The background from before the touch, restored when it ends.
     */
    private Drawable mNormalBackground;
    private boolean mTouching;

    public MyLetterView(Context context) {
        super(context);
        init();
    }

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyLetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The view that shows the letter under the finger; it is hidden when the touch ends.
     */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each letter gets an equal share of the padded height; e.g. 520 px gives 20 px per
        // letter.
        float singleHeight = height / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            float centerY = getPaddingTop() + singleHeight * i + singleHeight / 2;
            // Shifting by half the sum of ascent and descent centres the glyph on the slot's
            // middle.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps y to a slot, e.g. y 45 of 520 px with no top padding gives 45 / 520 * 26 = 2.25, so
        // "C". Truncation toward zero maps a finger just above the top to 0; indexes outside
        // 0..25, or -1 for zero height, are ignored below.
        int index = height > 0 ? (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length) : -1;

        // The listener is not told when the touch ends, only the highlight and TextView are reset.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mTouching) {
                setBackground(mNormalBackground);
                mTouching = false;
            }
            mChoose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // mTouching keeps a repeated down from saving the dark background as the normal one.
        if (action == MotionEvent.ACTION_DOWN && !mTouching) {
            // The bar darkens while touched and gets its own background back afterwards.
            mNormalBackground = getBackground();
            mTouching = true;
            setBackground(new ColorDrawable(Color.parseColor("#22000000")));
        }
        // The listener fires only when the slot changes, so sliding within one letter reports it
        // once.
        if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Returning true without calling super keeps every event of the gesture here; onTouchEvent
        // and touch listeners never see them.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
