/*
 * Keeps the state of a paged credit record list: the loaded entries, the current page number,
 * whether more pages exist and a fixed page size of 6. It also supplies the manager's phone, read
 * from the user info captured at construction. Callers append each fetched page through
 * loadNextPageData and move the page counter with the increment and decrement methods.
 */
package com.daldario.dealer.minterface.impl;

import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.minterface.ICreditWriteRecordModel;
import com.daldario.dealer.model.CreditWriteEntity;
import com.daldario.dealer.model.UserInfoModel;

import java.util.List;

public class CreditWriteRecordModel extends HttpModel implements ICreditWriteRecordModel {

    private List<CreditWriteEntity> mListData;
    private int mCurrentPage;
    private boolean mHasMoreData;
    private UserInfoModel mUserInfoModel = UserInfoManager.getInstance().getUserInfoModel();
    private final int mPageSize = 6;

    @Override
    public void setListData(List<CreditWriteEntity> creditWriteEntities) {
        mListData = creditWriteEntities;
    }

    @Override
    public List<CreditWriteEntity> getListData() {
        return mListData;
    }

    @Override
    public void loadNextPageData(List<CreditWriteEntity> creditWriteEntities) {
        if (mListData != null) {
            mListData.addAll(creditWriteEntities);
        }
        else {
            mListData = creditWriteEntities;
        }
    }

    @Override
    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    @Override
    public void currentPageIncrement() {
        mCurrentPage++;
    }

    @Override
    public void curentPageDecrement() {
        // The counter stops at 0: decrementing from 0 leaves it at 0, while decrementing from 3
        // gives 2.
        if (mCurrentPage > 0) {
            mCurrentPage--;
        }
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mHasMoreData = hasMore;
    }

    @Override
    public boolean getHasMore() {
        return mHasMoreData;
    }

    @Override
    public int getPageSize() {
        return mPageSize;
    }

    @Override
    public String getManagerPhone() {
        String phone = null;
        try {
            phone = mUserInfoModel.getEmpMobile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phone;
    }
}
