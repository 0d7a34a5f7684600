/*
 * Keeps the untouched text in mFullText and shows a cut copy. Changes to the text, the line limit
 * or the width only mark the copy stale; the next onDraw rebuilds it with StaticLayout.
 * mProgrammaticChange marks the text resetText sets itself, so onTextChanged does not take it as
 * new full text.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that cuts text running past setMaxLines lines and ends the last line with "…",
 * also for multi-line text. The full text is kept and cut again when the width or text changes.
 */
public class EllipsizingTextView extends TextView {

    private static final String ELLIPSIS = "\u2026";

    // No field initialisers: the super constructor already calls setMaxLines and onTextChanged.
    private CharSequence mFullText;
    private int mMaxLines;
    private boolean mIsStale;
    /**
     * True only while resetText's own setText runs.
     */
    private boolean mProgrammaticChange;

    public EllipsizingTextView(Context context) {
        super(context);
        init();
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mMaxLines = getMaxLines();
        mFullText = getText();
        // Marked stale so the first draw cuts the text.
        mIsStale = true;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        mMaxLines = maxLines;
        mIsStale = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!mProgrammaticChange) {
            mFullText = text == null ? "" : text;
            mIsStale = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width changes line breaks; a change in height alone leaves the cut text as it
        // is.
        if (w != oldw) {
            mIsStale = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cut here rather than in layout: a text change that keeps the height does not lay out again.
        if (mIsStale) {
            resetText();
        }
        super.onDraw(canvas);
    }

    private void resetText() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first layout the width is zero; mIsStale stays true so the next draw tries
        // again.
        if (width <= 0) {
            return;
        }
        mIsStale = false;
        CharSequence workingText = mFullText;
        // A limit of zero or below shows the full text.
        if (mMaxLines > 0) {
            Layout layout = createWorkingLayout(mFullText, width);
            if (layout.getLineCount() > mMaxLines) {
                // Starts from the text up to the end of the last allowed line, e.g. getLineEnd(1)
                // for two lines, then drops one character at a time until the text plus "…" fits;
                // if nothing fits, only "…" remains.
                String cut = mFullText.subSequence(0, layout.getLineEnd(mMaxLines - 1)).toString().trim();
                while (cut.length() > 0 && createWorkingLayout(cut + ELLIPSIS, width).getLineCount() > mMaxLines) {
                    cut = cut.substring(0, cut.length() - 1);
                }
                workingText = cut + ELLIPSIS;
            }
        }
        // Compared as strings so that an unchanged cut does not call setText and start another
        // layout and draw.
        if (!workingText.toString().equals(getText().toString())) {
            mProgrammaticChange = true;
            try {
                setText(workingText);
            } finally {
                mProgrammaticChange = false;
            }
        }
    }

    private Layout createWorkingLayout(CharSequence text, int width) {
        // Built with the view's own paint, width and spacing so its line count matches what the
        // view will show.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }
}
