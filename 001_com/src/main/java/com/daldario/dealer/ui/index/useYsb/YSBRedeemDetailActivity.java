/*
 * Detail screen for one record, loaded by record id from the starting intent. onCreate inflates
 * and binds the views, attaches the list adapter and loading helper, then asks the presenter for
 * data. The presenter answers through the IYSBRedeemDetailView callbacks: the setters write
 * strings into labels, and loadSucessData/loadFailedData switch the loading helper's state. Retry
 * and the submit button also go back through the presenter, which may open another screen via
 * startNewActivity.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.YSBOtherAdapter;
import com.daldario.dealer.model.OtherDetailModel;
import com.daldario.dealer.presenter.useYsb.YsbRedeemDetailPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.SimpleListView;
import com.daldario.dealer.vinterface.useYsb.IYSBRedeemDetailView;

import java.util.List;

/**
 * 赎车详情
 */
public class YSBRedeemDetailActivity extends BaseActivity implements IYSBRedeemDetailView {
    /**
     * Filled by ButterKnife.bind in onCreate, so reading these fields before that call gives null.
     */
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.money_label)
    TextView moneyLabel;
    @Bind(R.id.pay_time_label)
    TextView payTimeLabel;
    @Bind(R.id.interest_time_label)
    TextView interestTimeLabel;
    @Bind(R.id.pay_money_label)
    TextView payMoneyLabel;
    @Bind(R.id.month_interest_label)
    TextView monthInterestLabel;
    @Bind(R.id.total_interest_label)
    TextView totalInterestLabel;
    @Bind(R.id.earnest_poundage_label)
    TextView earnestPoundageLabel;
    @Bind(R.id.other_list)
    SimpleListView otherList;
    @Bind(R.id.ysb_money_label)
    TextView ysbMoneyLabel;
    @Bind(R.id.car_name_label)
    TextView carNameLabel;
    @Bind(R.id.seller_money_label)
    TextView sellerMoneyLabel;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.currentTime_label)
    TextView currentTimeLabel;

    /**
     * Built with this activity as its view, so the setter callbacks below are how its results
     * reach the screen.
     */
    private YsbRedeemDetailPresenter mPresenter;
    private BaseLoadingHelper mBaseLoadingHelper;
    private YSBOtherAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysb_redeem_detail);
        // Must follow setContentView, because the binder looks views up in the layout that call
        // inflated.
        ButterKnife.bind(this);
        setToolbarTitle("使用详情");

        // The adapter is attached before the first request so setOtherListData always has an
        // adapter to refresh.
        mAdapter = new YSBOtherAdapter();
        otherList.setAdapter(mAdapter);

        // Created before getRedeemData so that loadSucessData or loadFailedData find the helper
        // set even if the presenter answers at once.
        mBaseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        mPresenter = new YsbRedeemDetailPresenter(this);
        // When the intent has no YSB_RECORD_ID extra, -1 is passed to the presenter as the id.
        mPresenter.getRedeemData(getIntent().getIntExtra("YSB_RECORD_ID", -1));

        mBaseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read again from the same intent, so a retry repeats the original
                // request unchanged.
                mPresenter.getRedeemData(getIntent().getIntExtra("YSB_RECORD_ID", -1));
            }
        });
    }

    @Override
    public void setCurrentTime(String currentTime) {
        currentTimeLabel.setText(currentTime);
    }

    @Override
    public void setLoanAmount(String loanAmount) {
        // Setter and label names differ here: the loan amount goes to payMoneyLabel, while
        // setReturnAmount writes moneyLabel.
        payMoneyLabel.setText(loanAmount);
    }

    @Override
    public void setAdvancesDate(String advancesDate) {
        // The advances date is shown in the pay time label.
        payTimeLabel.setText(advancesDate);
    }

    @Override
    public void setInterestBegDate(String interestBegDate) {
        interestTimeLabel.setText(interestBegDate);
    }

    @Override
    public void setReturnAmount(String returnAmount) {
        moneyLabel.setText(returnAmount);
    }

    @Override
    public void setMouthRate(String mouthRate) {
        monthInterestLabel.setText(mouthRate);
    }

    @Override
    public void setTotalInterest(String totalInterest) {
        totalInterestLabel.setText(totalInterest);
    }

    @Override
    public void setOtherListData(List<OtherDetailModel> mDatas) {
        // The whole list is handed to the adapter in one refreshData call.
        mAdapter.refreshData(mDatas);
    }

    @Override
    public void setYsbLoanMoney(String ysbLoanMoney) {
        ysbMoneyLabel.setText(ysbLoanMoney);
    }

    @Override
    public void setCarName(String carName) {
        carNameLabel.setText(carName);
    }

    @Override
    public void setSellerPrice(String sellerPrice) {
        sellerMoneyLabel.setText(sellerPrice);
    }

    @Override
    public void setPounDage(String pounDage) {
        // The poundage value goes to the earnest poundage label.
        earnestPoundageLabel.setText(pounDage);
    }

    @Override
    public void loadSucessData() {
        mBaseLoadingHelper.handleDataLoadSuccess();
    }

    @Override
    public void loadFailedData() {
        mBaseLoadingHelper.handleRequestFailed();
    }

    @Override
    public void startNewActivity(Class tClass, Bundle bundle) {
        // Navigation chosen by the presenter goes through BaseActivity's openActivity with the
        // given class and extras.
        openActivity(tClass, bundle);
    }

    @Override
    public void showError(String message) {
        T.showShort(activity, message);
    }

    @OnClick(R.id.btn_submit)
    public void OnClick() {
        mPresenter.processClick();
    }
}
