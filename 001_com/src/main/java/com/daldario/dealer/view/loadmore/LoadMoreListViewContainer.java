/*
 * Drives paging for a ListView child. onFinishInflate finds the first ListView and installs its
 * own scroll listener, which forwards every event to the caller's listener and calls onReachBottom
 * when scrolling stops at the end. tryToPerformLoadMore marks a load as in progress, tells the UI
 * handler and asks the LoadMoreHandler; the caller must end every load with loadMoreFinish or
 * loadMoreError, because further loads are ignored until then. The flags carry the state between
 * these calls, and the UI handler (by default the text footer) only mirrors it.
 */
package com.daldario.dealer.view.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Wraps the ListView declared inside it in layout XML and asks its LoadMoreHandler for the next
 * page when the list is scrolled to the end (or the footer is tapped). The footer shows the state:
 * loading, tap to load, no more data, empty or failed.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView mListView;
    private View mFooterView;

    private AbsListView.OnScrollListener mOnScrollListener;
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private LoadMoreHandler mLoadMoreHandler;

    /**
     * True from the start of a load until loadMoreFinish or loadMoreError. It blocks duplicate
     * requests from scrolling and from footer taps.
     */
    private boolean mIsLoading;
    /**
     * Starts false, so nothing is requested at the end of the list until loadMoreFinish reports
     * another page, unless the first page is loaded through the footer.
     */
    private boolean mHasMore = false;
    private boolean mAutoLoadMore = true;
    private boolean mLoadError = false;
    /**
     * Stays true until the first loadMoreFinish. Together with mShowLoadingForFirstPage it lets
     * the first page load while mHasMore is still false.
     */
    private boolean mListEmpty = true;
    private boolean mShowLoadingForFirstPage = false;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first ListView child is used. Without one the container stays inert, and a
        // footer set earlier is never attached.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
                break;
            }
        }
        if (mListView == null) {
            return;
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Recomputed on every onScroll and read only when scrolling comes to rest, so a fling
            // that passes the end but stops elsewhere does not load.
            private boolean mIsEnd = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE && mIsEnd) {
                    onReachBottom();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Forwarded first so the caller sees every scroll. Example for the end check
                // below: 20 items plus the footer give totalItemCount 21; showing rows 12 to 19
                // gives 12 + 8 = 20 >= 20, so the end counts as reached.
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // The footer counts as a row, so the end is reached when it or the last item shows.
                mIsEnd = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
        // A footer set before inflation finished is attached now.
        if (mFooterView != null) {
            // mFooterView is cleared so that setLoadMoreView treats the view as a new footer,
            // adding it to the list and giving it the click listener.
            View footer = mFooterView;
            mFooterView = null;
            setLoadMoreView(footer);
        }
    }

    /**
     * Uses the built-in text footer as both the footer view and the UI handler.
     */
    public void useDefaultFooter() {
        DefaultFooterView footerView = new DefaultFooterView(getContext());
        // INVISIBLE keeps the footer's row height, so the footer appearing on the first load does
        // not shift the layout.
        footerView.setVisibility(INVISIBLE);
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

    private void onReachBottom() {
        // After an error only a tap on the footer retries.
        if (mLoadError) {
            return;
        }
        // With auto load off, reaching the end only shows the tap prompt, and only while another
        // page exists; the tap itself goes through tryToPerformLoadMore.
        if (mAutoLoadMore) {
            tryToPerformLoadMore();
        } else if (mHasMore && mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onWaitToLoadMore(this);
        }
    }

    private void tryToPerformLoadMore() {
        if (mIsLoading) {
            return;
        }
        // Nothing more to load, unless the first page itself is loaded through the footer.
        if (!mHasMore && !(mListEmpty && mShowLoadingForFirstPage)) {
            return;
        }
        // Set before the handlers are called, so a handler that finishes at once through
        // loadMoreFinish leaves the flag cleared and not set again.
        mIsLoading = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoading(this);
        }
        if (mLoadMoreHandler != null) {
            mLoadMoreHandler.onLoadMore(this);
        }
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        mLoadMoreUIHandler = handler;
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    @Override
    public void setLoadMoreView(View view) {
        if (mListView == null) {
            // Not inflated yet; onFinishInflate adds it.
            mFooterView = view;
            return;
        }
        // An earlier, different footer is removed first, so the list keeps a single footer row.
        if (mFooterView != null && mFooterView != view) {
            mListView.removeFooterView(mFooterView);
        }
        mFooterView = view;
        // Any tap on the footer tries a load; this is the only way to load after an error or with
        // auto load off. The in-progress and has-more guards still apply.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToPerformLoadMore();
            }
        });
        mListView.addFooterView(mFooterView);
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        mShowLoadingForFirstPage = showLoading;
    }

    /**
     * Ends a load. emptyResult says the list holds nothing, hasMore whether another page exists.
     */
    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        // Clears the error so that scrolling to the end can load again.
        mLoadError = false;
        mListEmpty = emptyResult;
        mIsLoading = false;
        mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        mIsLoading = false;
        // Scroll-triggered loads stay blocked until a load started by a footer tap ends in
        // loadMoreFinish.
        mLoadError = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Stored rather than set on the list, because the container's own listener must stay on
        // the ListView; that listener forwards to this one.
        mOnScrollListener = listener;
    }

    /**
     * The default footer: one line of grey text naming the load state.
     */
    private static class DefaultFooterView extends TextView implements LoadMoreUIHandler {

        DefaultFooterView(Context context) {
            super(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            setPadding(padding, padding, padding, padding);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setTextColor(Color.GRAY);
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onLoading(LoadMoreContainer loadMoreContainer) {
            setVisibility(VISIBLE);
            setText("加载中...");
        }

        @Override
        public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
            setVisibility(VISIBLE);
            setText("点击加载更多");
        }

        @Override
        public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean isEmpty, boolean hasMore) {
            // While more pages exist the footer hides until the next load; otherwise it stays
            // visible with the empty or end text.
            if (!hasMore) {
                setVisibility(VISIBLE);
                setText(isEmpty ? "暂无数据" : "没有更多数据了");
            } else {
                setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage) {
            setVisibility(VISIBLE);
            setText("加载失败，点击重试");
        }
    }
}
