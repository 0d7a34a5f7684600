/*
 * Shows the outcome of a submitted loan application: the bank transfer details, a service phone
 * number, a red package entry and an embedded web page. onCreate binds the views, creates the
 * presenter and hands it the bank info parcel taken from the intent. The presenter then fills the
 * labels through the setters, may request a page through loadWebView, and handles the clicks. Back
 * has no effect here, and goYsbIndexPage is the route shown here that returns to the index screen.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.model.YsbBankInfoEntity;
import com.daldario.dealer.presenter.useYsb.YsbLoanSucessPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.vinterface.useYsb.IYSBLoanSucessView;
import com.bigkoo.pickerview.lib.DensityUtil;

public class YsbLoanSucessActivity extends BaseActivity implements IYSBLoanSucessView, WebFragment.OnHeightRequireListener {


    @Bind(R.id.bank_address)
    TextView bankAddress;
    @Bind(R.id.bank_user_name)
    TextView bankUserName;
    @Bind(R.id.bank_number)
    TextView bankNumber;
    @Bind(R.id.customer_service_phone)
    TextView customerServicePhone;
    @Bind(R.id.iv_red_package)
    ImageView ivRedPackage;
    @Bind(R.id.web_container)
    FrameLayout webContainer;
    private YsbLoanSucessPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysb_loan_sucess);
        ButterKnife.bind(this);
        // The title is a fixed literal rather than a string resource, unlike the other screen.
        getIvTitle().setText("申请成功");
        mPresenter = new YsbLoanSucessPresenter(this);
        initViews();
    }

    @OnClick({R.id.iv_red_package, R.id.toolbar_menu})
    public void OnClick( View view ){
        mPresenter.processOnClickListener(view.getId());
    }

    private void initViews(){
        toolbar_menu.setText(R.string.done);
        toolbar_menu.setVisibility(View.VISIBLE);
        // getParcelableExtra returns null when the intent has no bankInfo extra, and that null is
        // passed on to the presenter as it is.
        mPresenter.loadData((YsbBankInfoEntity) getIntent().getParcelableExtra("bankInfo"));
    }

    @Override
    public void setOpenBank(String bank) {
        bankAddress.setText(bank);
    }

    @Override
    public void setAccountName(String accountName) {
        bankUserName.setText(accountName);
    }

    @Override
    public void setBankNumber(String bankNumber) {
        this.bankNumber.setText(bankNumber);
    }

    @Override
    public void setServicePhone(String servicePhone) {
        customerServicePhone.setText(servicePhone);
    }

    @Override
    public void startNewActivity(Class tClass, Bundle bundle) {
        openActivity(tClass, bundle);
    }

    @Override
    public void goYsbIndexPage() {
        // The refresh broadcast is sent before navigating, so an index screen that has registered
        // for it can reload. A local broadcast is delivered only within this app.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_YSB_INDEX_REFRESH"));
        Intent intent = new Intent(this, YSBIndexActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an index activity already in the task is reused. Every
        // activity above it, this screen included, is finished, and the existing instance receives
        // the intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void loadWebView(String url) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        // The web fragment is added only when the container holds none. Repeated calls, or a
        // fragment restored after recreation, therefore never stack a second page, and a later
        // call with a different url is ignored.
        if(fragment == null){
            fragment = WebFragment.newInstance(
                    0,
                    WebCommonUtil.getLocalWebFilePath( url)
            );
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }

    @Override
    public void showError(String message) {
        T.showShort(activity, message);
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }


    @Override
    public void onHeightRequired(int height) {
        // The fragment's height report may arrive off the main thread, so the resize is posted.
        // The value goes through DensityUtil.dip2px before it is set as the container's layout
        // height.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams mLayoutParams = webContainer.getLayoutParams();
                mLayoutParams.height = DensityUtil.dip2px(activity, height);
                webContainer.setLayoutParams(mLayoutParams);
            }
        });
    }
}
