/*
 * Callback contract for a list container that loads further pages: it takes a load handler and a
 * UI handler, and callers report each load's finish or error back through it.
 */
package com.daldario.dealer.view.loadmore;

import android.view.View;
import android.widget.AbsListView;

public interface LoadMoreContainer {
	void setLoadMoreHandler(LoadMoreHandler handler);
	void setLoadMoreUIHandler(LoadMoreUIHandler handler);
	void setAutoLoadMore(boolean autoLoadMore);
	void setLoadMoreView(View view);
	void setShowLoadingForFirstPage(boolean showLoading);
	void loadMoreFinish(boolean isEmpty, boolean flag);
	void loadMoreError(int errorCode, String errorMessage);
	void setOnScrollListener(AbsListView.OnScrollListener listener);
}
