/*
 * Shows a paged list of query records with pull-to-refresh and load-more, while
 * CreditWriteRecordPresenter does the loading and answers through the view methods here. Pull-down
 * asks for the first page, reaching the list end asks for the next page, and the loading area's
 * retry calls getListData. Results arrive through refreshAdapter, refreshComplete, loadMoreFinish
 * and the three handle methods, which switch the loading area's state. The toolbar menu text and
 * the contact dialog are also set by the presenter through setToolBarMenu and
 * showContactManagerDialog.
 */
package com.daldario.dealer.ui.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.CreditWriteRecordAdapter;
import com.daldario.dealer.model.CreditWriteEntity;
import com.daldario.dealer.presenter.CreditWriteRecordPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.vinterface.ICreditWriteRecordView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 查询记录列表
 */

public class CreditWriteRecordActivity extends BaseActivity implements ICreditWriteRecordView {
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.load_more_list_view)
    LoadMoreListViewContainer loadMoreListView;
    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    private CreditWriteRecordPresenter mPresenter;
    private BaseLoadingHelper mBaseLoadingHelper;
    private CreditWriteRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_write_record);
        ButterKnife.bind(this);
        setToolbarTitle("查询记录");
        mPresenter=new CreditWriteRecordPresenter(this);
        initView();
    }

    private void initView() {
        // Retry in the loading area calls getListData, a different entry point from the first-page
        // load used by pull-to-refresh.
        mBaseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        mBaseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getListData();
            }
        });
        mAdapter = new CreditWriteRecordAdapter();
        View view = LayoutInflater.from(activity).inflate(R.layout.list_head_text, null);
        // The header is added before setAdapter, which older ListView versions require; as a
        // header it shifts item positions by one, so position 0 is the header, not the first
        // record.
        listView.addHeaderView(view);
        listView.setHeaderDividersEnabled(false);
        listView.setBackgroundColor(getResources().getColor(R.color.global_background));
        listView.setAdapter(mAdapter);

        classicPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView rather than the frame's content view, so pull-to-refresh starts
                // only when the list itself is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.loadFirstPageData();
            }
        });

        loadMoreListView.useDefaultFooter();
        loadMoreListView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                mPresenter.loadNextPageData();
            }
        });

    }

    @OnClick(R.id.toolbar_menu)
    public void onClickLisenter(View view) {
        // Only the menu view is bound here, so the presenter receives the toolbar_menu id and
        // decides what the tap does.
        mPresenter.proccessOnClickListener(view.getId());
    }

    @Override
    public void setToolBarMenu(String message) {
        toolbarMenu.setText(message);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
    }

    @Override
    public void refreshComplete() {
        classicPtrFrame.refreshComplete();
    }

    @Override
    public void showToast(String message) {
        T.showShort(activity,message);
    }

    @Override
    public void handleNoData() {
        mBaseLoadingHelper.handleNoData();
    }

    @Override
    public void handleDataLoadSuccess() {
        mBaseLoadingHelper.handleDataLoadSuccess();
    }

    @Override
    public void handleRequestFailed() {
        mBaseLoadingHelper.handleRequestFailed();
    }

    @Override
    public void refreshAdapter(List<CreditWriteEntity> mListData) {
        mAdapter.setListData(mListData);
    }

    @Override
    public void showContactManagerDialog(final String mPhone) {

        DialogUtil.getInstance().showDialog(activity, null, mPhone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls directly with ACTION_CALL; if the system throws SecurityException, the
                // same tel: URI goes to ACTION_DIAL, which opens the dialer without calling.
                // Example: a phone value P becomes tel:P for both intents.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
                }
            }
        }, null, "取消", "拨打", true);

    }

    @Override
    public void loadMoreFinish(boolean isEmpty, boolean hasMore) {
        // Passes the presenter's paging result to the container, which uses isEmpty and hasMore to
        // decide whether to keep offering further loads.
        loadMoreListView.loadMoreFinish(isEmpty, hasMore);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unbindUIView();
    }
}
