/*
 * onCreate sets up pull-to-refresh and reads the notice category. It then builds the adapter, the
 * item-click and retry handlers, and makes the first request. Every load, whether first, pulled or
 * retried, goes through getNoticeList. Every reply lands in doResponse, which ends the refresh
 * animation, hands the list to the adapter and sets the loading overlay. noticeModelList holds the
 * last successful reply and decides that overlay state.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.NoticeAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.NoticeModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list of notices, of the type passed in NOTICES_TYPE; a tap on a notice that links
 * somewhere opens its route or page.
 */
public class NoticeListActivity extends BaseActivity{

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrFrameLayout)
    PtrCustomFrameLayout ptrFrameLayout;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    /**
     * Category code from the intent. The values 33 and 34 select a type parameter in
     * getNoticeList, and the default 0 sends the request with no type at all.
     */
    private int NOTICES_TYPE = 0;

    private BaseLoadingHelper baseLoadingHelper;
    private List<NoticeModel> noticeModelList;
    NoticeAdapter noticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_listview);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.activity_notice);
        initPtr();
        NOTICES_TYPE = getIntent().getIntExtra("NOTICES_TYPE", 0);
        initData();
    }

    private void initData(){
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        // The adapter starts with noticeModelList still null; rows arrive later through notifyData
        // in doResponse.
        noticeAdapter = new NoticeAdapter(noticeModelList);
        listView.setAdapter(noticeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only notices with a non-empty url react to a tap, and the url is handed
                // unchanged to NotificationHelper.goNativeUI.
                NoticeModel notice = (NoticeModel) noticeAdapter.getItem(position);
                if (!TextUtils.isEmpty(notice.getUrl())) {
                    NotificationHelper.getInstance().goNativeUI(notice.getUrl());
                }
            }
        });
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNoticeList();
            }
        });
        getNoticeList();
    }

    private void getNoticeList(){
        RequestObject requestObject=new RequestObject(NoticeModel.class,true);
        requestObject.setAction(79);
        // lastUpdateTime is read at each call, so every load, refresh or retry sends the current
        // time.
        requestObject.addParam("lastUpdateTime", TimeUtil.getNowLongDate() + "");
        // 按通知类型传 type：活动通知为 0，系统通知为 1
        if(NOTICES_TYPE == 33){
            requestObject.addParam("type", "0");
        }else if(NOTICES_TYPE == 34){
            requestObject.addParam("type", "1");
        }
        doBackground(ActionFactory.getActionByType(16), requestObject);
    }
    private void initPtr() {
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getNoticeList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the default handler finds the content can be
                // pulled down, that is, when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Ends the pull animation first, on success and failure alike, because the first load and
        // retries also land here without a pull in progress.
        ptrFrameLayout.refreshComplete();
        Boolean netWorkError = false;
        if(httpObject.getCode() == 1){
            // A code of 1 replaces the stored list even with null, which then shows the empty
            // state; an empty but non-null list counts as success. On failure the previous list
            // stays, so a failed refresh after a good load still reports success.
            noticeModelList = (List<NoticeModel>) httpObject.getObject();
            List<String> titleList = new ArrayList<>();
            noticeAdapter.notifyData(noticeModelList);
             netWorkError = false;
        }else{
            T.showShort(activity, httpObject.getMessage());
            netWorkError = true;
        }
        if (noticeModelList != null) {
            baseLoadingHelper.handleDataLoadSuccess();
        } else {
            if (netWorkError) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        }
    }


}
