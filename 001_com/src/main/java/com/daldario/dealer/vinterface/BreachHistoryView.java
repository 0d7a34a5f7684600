package com.daldario.dealer.vinterface;

import com.daldario.dealer.model.CarBreachHistoryModel;

import java.util.List;

/**
 * View side of the violation history list: paging, refresh states, and a multi-select edit mode
 * for deleting entries.
 */
public interface BreachHistoryView {
    //设置当前页数
    public void setCurrentPage(int currentPage);
    //刷新列表
    public void refreshAdapter(List<CarBreachHistoryModel> carBreachHistoryModels);
    /**
     * 上拉下拉加载结束
     *
     * @param enable   是否可以加载更多
     * @param preCache 是否上次加载未缓冲完，也就是说还有更多数据
     */
    void loadMoreFinish(Boolean enable, Boolean preCache);

    //MPtrFrame 刷新完成
    void loadFinish();
    //数据加载失败
    void handDtatLoadFailed();
    //数据加载成功
    void handDataLoadSuccess();
    //没有数据
    void handDataLoadNoData();
    //刷新违章列表
    void refreshData();
    //显示编辑的状态
    void setEditShow();
    //关闭编辑的状态
    void setEditDismiss();
    //显示提示
    void showMsg(String msg);
    /**
     * 获取需要删除的条目
     *
     * @return
     */
    List<CarBreachHistoryModel> getDeleteItem();
    /**
     * 恢复编辑状态
     */
    void rfreshEditStatus();
}
