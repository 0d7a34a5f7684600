/*
 * A pull-to-refresh header that shows an animated image and a status caption, driven by
 * PtrFrameLayout through its PtrUIHandler callbacks. Prepare sets the pull caption. Position
 * changes swap the caption when a touched pull crosses the refresh offset. Begin swaps in the
 * animation drawable and starts it, complete stops it, and reset restores the still frame. The
 * animation drawable field is shared between begin and complete, so complete stops whichever
 * drawable was stored last.
 */
package com.daldario.dealer.view.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldario.dealer.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class AikaPullHeader extends FrameLayout implements PtrUIHandler {
    private ImageView mAnimView;
    private TextView mTitleTextView;

    public AikaPullHeader(Context context) {
        super(context);
        initViews(null);
    }

    public AikaPullHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public AikaPullHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    protected void initViews(AttributeSet attrs) {
        // The attribute array is released straight away; no attribute is read from it.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            arr.recycle();
        }

        View header = LayoutInflater.from(getContext()).inflate(R.layout.ptr_custom_header, this);
        mAnimView = (ImageView) header.findViewById(R.id.ptr_classic_header_anim_view);
        mTitleTextView = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        // Stores the image's initial background as the animation, so complete has a drawable to
        // stop even before any refresh has begun.
        mPullAnimationDrawable = (AnimationDrawable) mAnimView.getBackground();
    }

    private void resetUI(){
        // Replaces the background, so the next refresh must fetch and start a fresh drawable.
        mAnimView.setBackgroundResource(R.drawable.pull_1);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetUI();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTitleTextView.setVisibility(View.VISIBLE);

        // In pull-to-refresh mode the refresh fires as soon as the offset is passed, so a
        // different pull prompt is shown than in release mode.
        if (frame.isPullToRefresh()) {
            mTitleTextView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            mTitleTextView.setText(getResources().getString(R.string.custom_pull_down));
        }
    }

    //下拉加载时动画播放
    private AnimationDrawable mPullAnimationDrawable;
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The drawable is fetched again after setting the resource, because setBackgroundResource
        // installs a new drawable instance.
        mAnimView.setBackgroundResource(R.drawable.pull_anim_drawable);
        mPullAnimationDrawable = (AnimationDrawable) mAnimView.getBackground();
        mPullAnimationDrawable.start();
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(R.string.cube_ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Stops the drawable stored by the last begin, or the one stored at init if no refresh has
        // begun.
        mPullAnimationDrawable.stop();
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(getResources().getString(R.string.cube_ptr_refresh_complete));
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // With an offset of 100, a move from 120 to 90 crosses downward and resets the prompt. A
        // move from 90 to 110 crosses upward. Landing exactly on 100 fires neither branch until
        // the next move leaves it.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Only crossings made by a finger during the prepare phase change text, not the
            // release bounce.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromBottomUnderTouch(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromTopUnderTouch(frame);
            }
        }

    }

    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        // In pull-to-refresh mode the refresh starts on crossing, so no release prompt is shown.
        if (!frame.isPullToRefresh()) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(R.string.cube_ptr_release_to_refresh);
        }
    }

    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        mTitleTextView.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            mTitleTextView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            mTitleTextView.setText(getResources().getString(R.string.custom_pull_down));
        }
    }
}
