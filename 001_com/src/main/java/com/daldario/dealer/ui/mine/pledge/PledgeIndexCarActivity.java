/*
 * Shows a pledge summary screen with six counters, each on a tappable row that opens a car list
 * filtered by a type code, a toolbar help link, and a web fragment. A PledgeIndexPresenter created
 * in onCreate is asked for data on every onResume and on each pull-to-refresh. The presenter is
 * given this activity as its PledgeIndexView, and that interface's methods below fill the
 * counters, load the web page, end the refresh and show errors. The presenter is destroyed in
 * onDestroy.
 */
package com.daldario.dealer.ui.mine.pledge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.model.PledgeIndexModel;
import com.daldario.dealer.presenter.PledgeIndexPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.vinterface.PledgeIndexView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PledgeIndexCarActivity extends BaseActivity implements PledgeIndexView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;
    @Bind(R.id.web_container)
    FrameLayout webContainer;
    @Bind(R.id.toolbar_menu)
    TextView toolBarMenu;
    @Bind(R.id.pledge_layout)
    LinearLayout pledgeLayout;
    @Bind(R.id.pledge_already_number)
    TextView pledgeAlreadyNumber;
    @Bind(R.id.item_pledge_already)
    LinearLayout itemPledgeAlready;
    @Bind(R.id.pledge_may_number)
    TextView pledgeMayNumber;
    @Bind(R.id.item_pledge_may)
    LinearLayout itemPledgeMay;
    @Bind(R.id.pledge_stock_number)
    TextView pledgeStockNumber;
    @Bind(R.id.item_pledge_stock)
    LinearLayout itemPledgeStock;
    @Bind(R.id.pledge_audit_number)
    TextView pledgeAuditNumber;
    @Bind(R.id.item_pledge_audit)
    LinearLayout itemPledgeAudit;
    @Bind(R.id.pledge_nopass_number)
    TextView pledgeNopassNumber;
    @Bind(R.id.item_pledge_nopass)
    LinearLayout itemPledgeNopass;
    @Bind(R.id.pledge_completion_number)
    TextView pledgeCompletionNumber;
    @Bind(R.id.item_pledge_completion)
    LinearLayout itemPledgeCompletion;

    /**
     * Created in onCreate, used by the refresh handler and onResume, and released in onDestroy.
     */
    private PledgeIndexPresenter mPledgeIndexPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pledge_car_index);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. The toolbar menu setup just below needs toolBarMenu already bound.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.pledge_index_titile);
        toolBarMenu.setVisibility(View.VISIBLE);
        toolBarMenu.setText("帮助");
        toolBarMenu.setTextColor(getResources().getColor(R.color.cube_e83c36));
        // Calling initPtr before the presenter exists works because the handler reads
        // mPledgeIndexPresenter only when a refresh actually begins.
        initPtr();
        mPledgeIndexPresenter = new PledgeIndexPresenter(this);
    }

    @OnClick({R.id.toolbar_menu, R.id.item_pledge_already, R.id.item_pledge_stock, R.id.item_pledge_audit, R.id.item_pledge_may, R.id.item_pledge_nopass, R.id.item_pledge_completion})
    public void OnClickListener(View v) {
        // A fresh bundle is built for each click. The help branch does not use it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.toolbar_menu:
                openActivity(PledgeHelperActivity.class);
                break;
            case R.id.item_pledge_already:
                // Type codes sent to the list screen: already 0, may 1, stock 2, completion 3,
                // audit 4, nopass 5. The list screen reads them under this key, so changing a
                // number changes which list opens.
                bundle.putInt("ACTION_PLEDGE_TYPE", 0);
                openActivity(PledgeCarListActivity.class, bundle);
                break;
            case R.id.item_pledge_may:
                bundle.putInt("ACTION_PLEDGE_TYPE", 1);
                openActivity(PledgeCarListActivity.class, bundle);
                break;
            case R.id.item_pledge_stock:
                bundle.putInt("ACTION_PLEDGE_TYPE", 2);
                openActivity(PledgeCarListActivity.class, bundle);
                break;
            case R.id.item_pledge_completion:
                bundle.putInt("ACTION_PLEDGE_TYPE", 3);
                openActivity(PledgeCarListActivity.class, bundle);
                break;
            case R.id.item_pledge_audit:
                bundle.putInt("ACTION_PLEDGE_TYPE", 4);
                openActivity(PledgeCarListActivity.class, bundle);
                break;
            case R.id.item_pledge_nopass:
                bundle.putInt("ACTION_PLEDGE_TYPE", 5);
                openActivity(PledgeCarListActivity.class, bundle);
                break;
        }
    }

    private void initPtr() {
        classicPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPledgeIndexPresenter.doRequest();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is allowed only when pledgeLayout cannot scroll further up. The test
                // uses pledgeLayout in place of the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pledgeLayout, header);
            }
        });
    }

    private void initWeb(String url) {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment is added only when the container is empty. Repeated initWebData calls
        // therefore keep the first URL's fragment and ignore later URLs, and a fragment restored
        // after recreation is kept.
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        if (fragment == null) {
            fragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath(url));
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPledgeIndexPresenter.destroy();
    }

    @Override
    public void refreshComplete() {
        // Ends the pull-to-refresh so the header collapses.
        classicPtrFrame.refreshComplete();
    }

    @Override
    public void setPladgeAlreadyNumber(int alreadyNumber) {
        // Each counter is formatted through PledgeIndexModel.getNumberString rather than shown as
        // the raw int.
        pledgeAlreadyNumber.setText(PledgeIndexModel.getNumberString(alreadyNumber));
    }

    @Override
    public void setPladgeMayNumber(int mayNumber) {
        pledgeMayNumber.setText(PledgeIndexModel.getNumberString(mayNumber));
    }

    @Override
    public void setPladgeStockNumber(int stockNumber) {
        pledgeStockNumber.setText(PledgeIndexModel.getNumberString(stockNumber));
    }

    @Override
    public void setPladgeComplentionNumber(int complentionNumber) {
        pledgeCompletionNumber.setText(PledgeIndexModel.getNumberString(complentionNumber));
    }

    @Override
    public void setPladgeAuditNumber(int auditNumber) {
        pledgeAuditNumber.setText(PledgeIndexModel.getNumberString(auditNumber));
    }

    @Override
    public void setPladgeNoPassNumber(int noPassNumber) {
        pledgeNopassNumber.setText(PledgeIndexModel.getNumberString(noPassNumber));
    }

    @Override
    public void initWebData(String url) {
        initWeb(url);
    }

    @Override
    public void showError(String msg) {
        // activity is the context reference inherited from BaseActivity.
        T.showShort(activity, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from a list
        // screen reloads the counts.
        mPledgeIndexPresenter.doRequest();
    }
}
