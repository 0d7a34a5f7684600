/*
 * Callback run when the container asks for the next page.
 */
package com.daldario.dealer.view.loadmore;

public interface LoadMoreHandler {
	void onLoadMore(LoadMoreContainer loadMoreContainer);
}
