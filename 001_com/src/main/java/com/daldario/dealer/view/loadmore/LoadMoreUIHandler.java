package com.daldario.dealer.view.loadmore;

/**
 * Receives the footer states in order: waiting, loading, then finished or error.
 */
public interface LoadMoreUIHandler {
	void onLoading(LoadMoreContainer loadMoreContainer);
	void onWaitToLoadMore(LoadMoreContainer loadMoreContainer);
	/**
	 * Finish load more. Whatever success or failed, isEmpty should be call
	 * after finishing loading more.
	 * @param loadMoreContainer
	 * @param isEmpty
	 */
	void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean isEmpty, boolean flag);
	/**
	 * Called instead of onLoadFinish when loading fails, with the code and message passed to
	 * loadMoreError.
	 */
	void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage);
}
