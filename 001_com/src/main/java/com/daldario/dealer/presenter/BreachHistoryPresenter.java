/*
 * Loads a paged history list for a view and deletes chosen records. loadHistoryData requests one
 * page and merges it into the list held here, using the page number the server returns. It then
 * reports the list, empty state, edit button and load-more state back to the view. The current
 * page and has-more flag persist between calls, and the page number is pushed to the view after
 * each reply that finds the view bound.
 */
package com.daldario.dealer.presenter;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.CarBreachHistoryModel;
import com.daldario.dealer.vinterface.BreachHistoryView;

import java.util.ArrayList;
import java.util.List;

public class BreachHistoryPresenter implements IPresenter {

    private BreachHistoryView mBreachHistoryView;
    /**
     * 网络请求接口
     */
    private IHttpModel mIHttpModel;

    /**
     * 每页条数与当前页，当前页默认是0
     */
    private int PAGE_SIZE = 6;
    /**
     * Set to the requested page before each request. On success it is overwritten with the
     * server's page, and on failure it is stepped back by one.
     */
    private int CURRENT_PAGE = 0;
    private Boolean isServerOrNetworkProblems = false;
    private Boolean hasMore = false;
    private List<CarBreachHistoryModel> mCarBreachHistoryModels;

    public BreachHistoryPresenter(BreachHistoryView breachHistoryView) {
        this.mBreachHistoryView = breachHistoryView;
        this.mIHttpModel = new HttpModel();
    }

    /**
     * 加载list数据
     * @param currentPage
     */
    public void loadHistoryData(int currentPage){
       // The requested page is recorded before the request goes out, so a failed reply can step
       // back from it: requesting page 3 and failing leaves 2.
       this.CURRENT_PAGE = currentPage;
       RequestObject requestObject = new RequestObject(CarBreachHistoryModel.class,true);
       requestObject.addParam("pageSize",""+PAGE_SIZE);
       requestObject.addParam("currentPage",""+CURRENT_PAGE);
       requestObject.setAction(300);
        mIHttpModel.talkWithServer(22,requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if(mBreachHistoryView == null){
                    return;
                }
                mBreachHistoryView.loadFinish();
                if(httpObject.getCode()==1){
                    //data请求成功
                    List<CarBreachHistoryModel> models = (List<CarBreachHistoryModel>) httpObject.getObject();
                    Page page = httpObject.getPage();
                    // A missing page block is replaced by a default Page, so that Page's defaults
                    // decide the page number and the has-more flag.
                    if(httpObject.getPage() == null){
                        page =  new Page();
                    }
                    CURRENT_PAGE = page.getCurrentPage();
                    hasMore = page.isHasNextPage();
                    // Page 0, or a page that comes while no list is held, becomes the list.
                    if(CURRENT_PAGE == 0 || mCarBreachHistoryModels == null){
                        mCarBreachHistoryModels = models;
                    }else{
                        mCarBreachHistoryModels.addAll(models);
                    }
                    // Empty is judged on the whole list, so an empty later page keeps the rows
                    // already shown.
                    if(mCarBreachHistoryModels!=null&&!mCarBreachHistoryModels.isEmpty()){
                        //页面显示正常
                        mBreachHistoryView.handDataLoadSuccess();
                        //显示编辑按钮
                        mBreachHistoryView.setEditShow();
                    }else{
                        mBreachHistoryView.handDataLoadNoData();
                        //如果没数据那么隐藏编辑按钮
                        mBreachHistoryView.setEditDismiss();
                    }
                    mBreachHistoryView.refreshAdapter(mCarBreachHistoryModels);
                    // The first flag is true when this reply brought no rows, even if rows from
                    // earlier pages are still shown; hasMore comes from the server's page.
                    mBreachHistoryView.loadMoreFinish(models==null||models.isEmpty(),hasMore);
                }else{
                    mBreachHistoryView.handDtatLoadFailed();
                    //请求失败，回退页码
                    CURRENT_PAGE--;
                    // The clamp means a failure on page 0 leaves 0 instead of -1.
                    if(CURRENT_PAGE < 0){
                        CURRENT_PAGE = 0;
                    }
                    mBreachHistoryView.showMsg(httpObject.getMessage());
                }
                // Runs after success and failure alike, so the view always gets the page number
                // held here.
                mBreachHistoryView.setCurrentPage(CURRENT_PAGE);
            }
        });
    }


    @Override
    public void unbindUIView() {
        mBreachHistoryView = null;
    }

    /**
     * 检测是否可以删除
     * @param deleteItem
     * @return
     */
    public boolean checkDelete(List<CarBreachHistoryModel> deleteItem) {
        boolean result;
        // A null or empty selection shows a message and returns false. deleteData reads the list's
        // size directly, so it needs a non-null list such as one that passed this check.
        if(deleteItem != null && deleteItem.size() != 0){
            result = true;
        }else{
            //没有勾选需要删除的数据
            mBreachHistoryView.showMsg("\u8fd8\u6ca1\u9009\u4e2d\u4efb\u4f55\u9700\u8981\u5220\u9664\u7684\u6570\u636e");
            result = false;
        }
        return result;
    }

    /**
     * 删除数据
     */
    public void deleteData(List<CarBreachHistoryModel> deleteItem) {
        RequestObject requestObject = new RequestObject(null,false);
        requestObject.setAction(301);
        // Each selected record's id is collected into one list, which is sent as the recordId
        // parameter.
        List<Integer> remID = new ArrayList<>();
        for(int i=0;i<deleteItem.size();i++){
            remID.add(Integer.valueOf(deleteItem.get(i).getRecordId()));
        }
        requestObject.addParam("recordId",remID);
        mIHttpModel.talkWithServer(22,requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if(mBreachHistoryView == null){
                    return;
                }
                // On success the view leaves edit mode and reloads; on failure only the server
                // message is shown.
                if(httpObject.getCode() == 1){
                    mBreachHistoryView.showMsg(httpObject.getMessage());
                    //删除成功
                    mBreachHistoryView.rfreshEditStatus();
                    //刷新数据
                    mBreachHistoryView.refreshData();
                }else{
                    mBreachHistoryView.showMsg(httpObject.getMessage());
                }
            }
        });
    }
}
