/*
 * Drives a loading panel that starts in a shimmering loading state. The caller then switches it to
 * a failure view with a retry link, to an empty-content view, or hides it on success, optionally
 * through a fade. The panel views are bound only by newInstance, and the other methods depend on
 * them. The retry link puts the panel back into its loading look before handing the click on to
 * the caller.
 */
package com.daldario.dealer.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class BaseLoadingHelper {
    private TextView mTvLoadingHint, mTvNoData, mTvRetry;
    private ProgressBar mProgressBar;
    private View.OnClickListener mRetryListener;
    private LinearLayout mLLNoDataHint;
    private ImageView mIvHintImg;
    private LinearLayout mLLBaseLoading;
    private ShimmerFrameLayout mShimmerFrameLayout;

    /**
     * True from the start to the end of the success fade, so calls to handleSuccessAnim during a
     * running fade do nothing.
     */
    private boolean isAnimated = false;

    public BaseLoadingHelper() {}

    /**
     * The given view must be the LinearLayout root holding the ids looked up in
     * initBaseLoadingHelper.
     */
    public static BaseLoadingHelper newInstance(View baseLoading) {
        BaseLoadingHelper baseLoadingHelper = new BaseLoadingHelper();
        baseLoadingHelper.initBaseLoadingHelper(baseLoading);
        return baseLoadingHelper;
    }

    private void initBaseLoadingHelper(View view){
        mLLBaseLoading = (LinearLayout) view;
        mLLNoDataHint = (LinearLayout) view.findViewById(R.id.ll_no_data_hint);
        mShimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        mTvLoadingHint = (TextView) view.findViewById(R.id.text_load_hint);
        mTvNoData = (TextView) view.findViewById(R.id.text_nodate);
        mTvRetry = (TextView) view.findViewById(R.id.text_retry);
        mIvHintImg = (ImageView) view.findViewById(R.id.img_nodate);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pb_base_loading);
        // The shimmer starts right away, so a new panel stays in the loading state until one of
        // the handle methods runs.
        mShimmerFrameLayout.setDuration(1500);
        mShimmerFrameLayout.startShimmerAnimation();
        mTvLoadingHint.setEnabled(false);
    }

    public void setVisibility(int visibility) {
        this.mLLBaseLoading.setVisibility(visibility);
    }

    public void setHintImage(int resId) {
        mIvHintImg.setImageResource(resId);
    }

    public void setDefaultHintText(String hintText) {
        // Null or empty text leaves the current message unchanged.
        if (!TextUtils.isEmpty(hintText)) {
            mTvNoData.setText(hintText);
        }
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.mRetryListener = retryListener;
        // A null listener removes any earlier click handler on the retry text.
        if (mRetryListener == null) {
            mTvRetry.setOnClickListener(null);
        } else {
            mTvRetry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Swaps the failure message for the progress bar before calling the caller's
                    // listener; the caller ends the retry by calling one of the handle methods
                    // again.
                    mTvLoadingHint.setVisibility(View.GONE);
                    mLLNoDataHint.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mRetryListener.onClick(v);
                }
            });
        }
    }

    /**
     * 处理请求失败的情况
     */
    public void handleRequestFailed() {
        // Sets the panel visible again even after an earlier success hid it, and turns the retry
        // link on.
        mLLBaseLoading.setVisibility(View.VISIBLE);
        setHintImage(R.drawable.icon_no_wifi);
        mLLNoDataHint.setVisibility(View.VISIBLE);
        mTvLoadingHint.setVisibility(View.GONE);
        mShimmerFrameLayout.stopShimmerAnimation();
        mTvNoData.setText("网络出错啦，点击重新加载");
        mProgressBar.setVisibility(View.GONE);
        mTvRetry.setVisibility(View.VISIBLE);
        mTvRetry.setEnabled(true);
    }

    /**
     * 处理空数据
     */
    public void handleNoData() {
        mLLBaseLoading.setVisibility(View.VISIBLE);
        mLLNoDataHint.setVisibility(View.VISIBLE);
        mTvLoadingHint.setVisibility(View.GONE);
        // The retry link is hidden here, so an empty result offers no retry.
        mTvRetry.setVisibility(View.GONE);

        setHintImage(R.drawable.icon_no_content);
        mTvNoData.setText("暂时还没有内容哦");
        mTvLoadingHint.setEnabled(false);

        mProgressBar.setVisibility(View.GONE);
        mShimmerFrameLayout.stopShimmerAnimation();
    }

    public void handleDataLoadSuccess() {
        // Hides the whole panel and stops the shimmer; the loading hint also loses its click
        // handler.
        mLLBaseLoading.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mTvLoadingHint.setEnabled(false);
        mTvLoadingHint.setOnClickListener(null);
        mShimmerFrameLayout.stopShimmerAnimation();
    }

    //===========================================================================================
    ///////////////////////////////////////公共动画/////////////////////////////////////////////
    //===========================================================================================

    public void handleSuccessAnim() {
        if (!isAnimated) {
            // Alpha is set back to 1 first, so the fade runs from fully opaque even if an earlier
            // fade left it at 0.
            mLLBaseLoading.setAlpha(1.0f);
            // The duration is the platform's short animation time, in milliseconds.
            // handleDataLoadSuccess runs only when it ends.
            mLLBaseLoading.animate().alpha(0f).setDuration(mLLBaseLoading.getResources().getInteger(android.R.integer.config_shortAnimTime)).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isAnimated = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cleared before handleDataLoadSuccess so a later handleSuccessAnim can fade
                    // again.
                    isAnimated = false;
                    handleDataLoadSuccess();
                }
            });
        }
    }

}
