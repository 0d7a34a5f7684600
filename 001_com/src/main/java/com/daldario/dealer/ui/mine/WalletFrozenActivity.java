/*
 * Lists the wallet's frozen-balance records in pages of 20, with the frozen total in a header row
 * above the list. onCreate sets up the header and adapter, fills in the total, requests page 0 and
 * then installs the refresh and load-more handlers. Pull-to-refresh resets currentPage to 0 and
 * load-more increments it, and both then call getFrozenData. The reply in doResponse takes
 * currentPage from the server's page, replaces or extends walletFreezeModels and passes it to the
 * adapter.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.adapter.FrozenDetailsAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.WalletFreezeModel;
import com.daldario.dealer.model.WalletIndexModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class WalletFrozenActivity extends BaseActivity {
    public final static String FROZEN_AMOUNT = "FROZEN_AMOUNT";
    @Bind(R.id.ptrFrameLayout)
    PtrCustomFrameLayout ptrFrameLayout;
    @Bind(R.id.list_frozen)
    ListView listFrozen;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    private UserInfoManager userInfoManager;
    private View forzenHeadView;
    FrozenDetailsAdapter frozenDetailsAdapter;
    private TextView txtCashNumber;
    private WalletIndexModel walletIndexModel;
    private List<WalletFreezeModel> walletFreezeModels;
    /**
     * The zero-based page to request next; doResponse overwrites it from the reply, or rolls it
     * back on failure.
     */
    private int currentPage = 0;
    /**
     * The server's next-page flag, passed on to the load-more footer.
     */
    private Boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_frozen);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.wallet_frozen_titile);
        forzenHeadView = LayoutInflater.from(activity).inflate(R.layout.item_wallet_forzen_headview, null);
        txtCashNumber = (TextView) forzenHeadView.findViewById(R.id.txt_cash_number);
        // The header is added before setAdapter, which older ListView versions require; it takes
        // list position 0, so adapter rows start at position 1.
        listFrozen.addHeaderView(forzenHeadView);
        // walletFreezeModels is still null at this point; rows reach the adapter later through
        // refreshData in doResponse.
        frozenDetailsAdapter = new FrozenDetailsAdapter(activity, walletFreezeModels);
        listFrozen.setAdapter(frozenDetailsAdapter);
        initData();
        getFrozenData();
        initPtr();
    }

    private void initData() {
        userInfoManager = new UserInfoManager();
        walletIndexModel = userInfoManager.getWalletIndexModel();
        if (walletIndexModel != null) {
            // The cached wallet summary supplies the first value, and a null frozen balance is
            // shown as zero.
            txtCashNumber.setText(walletIndexModel.getFrozenBalance() == null ? "￥ 0.00" : "￥ " + BigDecimalUtil.formatCommaAnd2Point(walletIndexModel.getFrozenBalance()));
        }
        // A non-zero FROZEN_AMOUNT extra overrides the cached balance; 0, which is also the
        // default when the extra is absent, leaves the cached text in place.
        if (getIntent().getDoubleExtra(FROZEN_AMOUNT, 0) != 0) {
            txtCashNumber.setText(String.format("￥ %1$s", BigDecimalUtil.formatCommaAnd2Point(getIntent().getDoubleExtra(FROZEN_AMOUNT, 0))));
        }
    }

    private void initPtr() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before fetching, and doResponse undoes this increment if
                // the request fails.
                currentPage += 1;
                getFrozenData();
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 0;
                getFrozenData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the list is scrolled to its top; the check uses
                // listFrozen rather than the content view that is passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listFrozen, header);
            }
        });
    }


    private void getFrozenData() {
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject = new RequestObject(WalletFreezeModel.class, true);
        requestObject.setAction(45);
        requestObject.addParam("pageSize", "20");
        // For example, after two load-mores on a fresh screen this sends currentPage 2 with
        // pageSize 20.
        requestObject.addParam("currentPage", currentPage + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }


    @Override
    public void doResponse(int action, HttpObject httpObject) {
        DialogUtil.getInstance().dismiss();
        // Stops the refresh animation whether or not the request succeeded.
        ptrFrameLayout.refreshComplete();
        if (httpObject.getCode() == 1) {
            List<WalletFreezeModel> models = (List<WalletFreezeModel>) httpObject.getObject();
            Page page;
            // When the reply has no paging info, a default Page is used, so currentPage and
            // hasMore come from its defaults.
            if (httpObject.getPage() == null) {
                page = new Page();
            } else {
                page = httpObject.getPage();
            }
            currentPage = page.getCurrentPage();
            hasMore = page.isHasNextPage();
            // Page 0 replaces the whole list, as on a refresh, and so does a later page while no
            // list is held. Later pages append. A null result
            // on a later page leaves the list as it was.
            if (currentPage == 0 || walletFreezeModels == null) {
                walletFreezeModels = models;
            } else {
                if (models != null) walletFreezeModels.addAll(models);
            }

            frozenDetailsAdapter.refreshData(walletFreezeModels);
            ptrFrameLayout.refreshComplete();
            // The first argument is true when the held list is null or empty; the second is the
            // server's next-page flag.
            loadMoreListViewContainer.loadMoreFinish(walletFreezeModels == null || walletFreezeModels.isEmpty(), hasMore);
        } else {
            // Rolls back the page that load-more advanced, so the next attempt asks for the same
            // page again. For example, load-more from page 1 sets 2 and a failure returns it to 1;
            // a failed page-0 request goes to -1 and is clamped back to 0.
            currentPage -= 1;
            if (currentPage < 0) {
                currentPage = 0;
            }
            ptrFrameLayout.refreshComplete();
            T.showShort(activity, httpObject.getMessage());
        }
    }
}
