/*
 * View contract for a paged pledge car list: the caller pushes model lists, signals refresh and
 * load-more completion, and reports loaded, empty or failed requests.
 */
package com.daldario.dealer.vinterface;

import com.daldario.dealer.model.PledgeCarListModel;

import java.util.List;

public interface PledgeCarListView extends BaseView {
    void refreshAdapter(List<PledgeCarListModel> carList);

    void refreshComplete();

    /**
     * 加载更多完成
     * flag 是否结束加载更多
     */
    void loadMoreFinish(boolean flag, boolean isLoadMore);

    void handleDataLoadSuccess();

    void handleNoData();

    void handleRequestFailed();
}
