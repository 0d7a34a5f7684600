/*
 * Describes a paged model for credit-write records. It tracks a current page, a page size and a
 * hasMore flag, and moves the page with the increment and decrement calls. It takes each next
 * page's CreditWriteEntity list through loadNextPageData or replaces the whole list, reports a
 * manager phone, and inherits server calls from IHttpModel.
 */
package com.daldario.dealer.minterface;

import com.daldario.dealer.model.CreditWriteEntity;

import java.util.List;

public interface ICreditWriteRecordModel extends IHttpModel {

    boolean getHasMore();

    void setHasMore(boolean hasMore);

    int getCurrentPage();

    void setCurrentPage(int pager);

    void curentPageDecrement();

    void currentPageIncrement();

    void loadNextPageData(List<CreditWriteEntity> creditWriteEntityList);

    int getPageSize();

    List<CreditWriteEntity> getListData();

    void setListData(List<CreditWriteEntity> creditWriteEntityList);

    String getManagerPhone();

}
