/*
 * Loads a paged list of credit entry records from the server and hands them to a view. The
 * constructor sets the toolbar menu and requests page 0 at once. loadNextPageData moves the
 * model's page counter forward before each request, and the response handler moves it back when
 * the server reports an error. The model keeps the current page, the has-more flag and the list.
 * unbindUIView clears the view so that late responses are dropped.
 */
package com.daldario.dealer.presenter;

import android.text.TextUtils;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.ICreditWriteRecordModel;
import com.daldario.dealer.minterface.impl.CreditWriteRecordModel;
import com.daldario.dealer.model.CreditWriteEntity;
import com.daldario.dealer.vinterface.ICreditWriteRecordView;

import java.util.List;

/**
 * 征信录入记录
 */
public class CreditWriteRecordPresenter implements IPresenter{

    /**
     * Cleared by unbindUIView; a response arriving after that is ignored.
     */
    private ICreditWriteRecordView mView;
    private ICreditWriteRecordModel mModel;

    public CreditWriteRecordPresenter(ICreditWriteRecordView view) {
        this.mView = view;
        mModel = new CreditWriteRecordModel();
        mView.setToolBarMenu("联系业务员");
        loadFirstPageData();
    }

    /**
     * 获取征信录入记录
     */
    public void getListData() {
        // The request reads currentPage and pageSize from the model, so callers must set the page
        // counter before calling.
        RequestObject requestObject = new RequestObject(CreditWriteEntity.class, true);
        requestObject.setAction(530);
        requestObject.addParam("currentPage", String.valueOf(mModel.getCurrentPage()));
        requestObject.addParam("pageSize", String.valueOf(mModel.getPageSize()));
        mModel.talkWithServer(22, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mView == null)
                    return;
                if (httpObject.getCode() == 1) {
                    // A response without a page object falls back to a new Page, so the counter
                    // and has-more flag take Page's default values.
                    Page page = (httpObject.getPage() == null) ? new Page() : httpObject.getPage();
                    // The page number the server returns replaces the local counter, so the next
                    // increment starts from it.
                    mModel.setCurrentPage(page.getCurrentPage());
                    mModel.setHasMore(page.isHasNextPage());
                    // Page 0 replaces the list and picks the empty or loaded state; any later page
                    // goes to the model's loadNextPageData instead.
                    if (mModel.getCurrentPage() == 0) {
                        mModel.setListData((List<CreditWriteEntity>) httpObject.getObject());
                        if (isEmptyListData())
                            mView.handleNoData();
                        else
                            mView.handleDataLoadSuccess();
                    } else {
                        mModel.loadNextPageData((List<CreditWriteEntity>) httpObject.getObject());
                    }
                    mView.refreshAdapter(mModel.getListData());
                } else {
                    mView.showToast(httpObject.getMessage());
                    // On error the failed-load state is shown only for the first page. The counter
                    // is then moved back to undo loadNextPageData's increment, so a failed load of
                    // page 3 leaves it at 2 and the next load-more asks for page 3 again.
                    if (mModel.getCurrentPage() == 0)
                        mView.handleRequestFailed();
                    mModel.curentPageDecrement();
                }
                // Runs on both the success and the error path, so the refresh indicator always
                // stops.
                mView.refreshComplete();
                // The load-more footer is updated only when the list has items.
                if (!isEmptyListData())
                    mView.loadMoreFinish(isEmptyListData(), hasMoreData());
            }
        });
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPageData() {
        // The increment happens before the request; if the request fails, getListData's handler
        // undoes it.
        mModel.currentPageIncrement();
        getListData();
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPageData() {
        // Resetting to 0 makes the response handler replace the list rather than pass it on as a
        // further page.
        mModel.setCurrentPage(0);
        getListData();
    }

    /**
     * ListView加载完后数据是否为空
     */
    private boolean isEmptyListData() {
        return mModel.getListData() == null || mModel.getListData().isEmpty();
    }

    /**
     * ListView加载完后，后台是否还有后续数据
     */
    private boolean hasMoreData() {
        return mModel.getHasMore();
    }

    /**
     * 获取到数据后按钮响应事件
     *
     * @param id
     */
    public void proccessOnClickListener(int id) {
        switch (id) {
            case R.id.toolbar_menu://联系业务员
                // The dialog opens only when the model holds a non-empty manager phone; otherwise
                // a toast is shown.
                if (TextUtils.isEmpty(mModel.getManagerPhone())) {
                    mView.showToast("没有找到对应的业务经理");
                    return;
                }
                mView.showContactManagerDialog(mModel.getManagerPhone());
                break;
        }
    }

    @Override
    public void unbindUIView() {
        // With the view gone, onNext returns at its null check.
        mView = null;
    }
}
