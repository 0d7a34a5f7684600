/*
 * Shows the repayment details of one deposit loan order, whose id arrives in the intent under
 * DJB_ORDER_ID. onCreate binds the views and then calls initData, which prepares a loading helper
 * with a retry action and calls getRefundDate. That method starts a background request, and
 * doResponse stores the returned DepositNoRepaymentModel, fills every text view through
 * initUiView, and sets the loading helper's state. The stored model is shared with ClickListener,
 * which reads it to build the extras for the repayment and loan-purpose screens, so those clicks
 * depend on a response having been stored first.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.RecordOtherAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.DepositNoRepaymentModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.mine.wallet.OfflineRechargeActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.SimpleListView;

/**
 * 定金宝-还款详情
 */

public class DjbRefundDetailsActivity extends BaseActivity {

    @Bind(R.id.txt_earnest_time)//定金宝最后还款时间
            TextView txtEarnestTime;

    @Bind(R.id.txt_earnest_money)//定金宝截至最后时间还款金额
            TextView txtEarnestMoney;

    @Bind(R.id.img_arraw_top)
    ImageView imgArrawTop;

    @Bind(R.id.txt_earnest_pay_time)//定金宝收款时间
            TextView txtEarnestPayTime;

    @Bind(R.id.txt_earnest_interest_time)//定金宝计息时间
            TextView txtEarnestInterestTime;

    @Bind(R.id.txt_earnest_pay_money)//定金宝支付金额
            TextView txtEarnestPayMoney;


    @Bind(R.id.txt_earnest_day_interest)//定金宝每日利息
            TextView txtEarnestDayInterest;

    @Bind(R.id.txt_earnest_interest_all)//定金宝累计利息
            TextView txtEarnestInterestAll;

    @Bind(R.id.txt_earnest_poundage)
    TextView txtEarnestPoundage;//定金宝手续费

    @Bind(R.id.txt_earnest_pay_other_item)
    TextView txtEarnestPayOtherItem;//定金宝向收款人支付金额

    @Bind(R.id.layout_check_details)
    LinearLayout layoutCheckDetails;//查看借款用途布局

    @Bind(R.id.btn_refund)
    Button btnRefund;

    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    private BaseLoadingHelper baseLoadingHelper;

    @Bind(R.id.other_list)
    SimpleListView otherList;

    @Bind(R.id.djb_scrollview)
    ScrollView djbScrollView;

    /**
     * Set only by doResponse after a response with code 1. initUiView and ClickListener both read
     * it.
     */
    private DepositNoRepaymentModel depositNoRepaymentModel;
    /**
     * Order id sent as the request's "id" parameter. It stays 0 when the intent has no
     * DJB_ORDER_ID extra.
     */
    private int id = 0;
    private RecordOtherAdapter recordOtherAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djb_refund_details);
        // Binding must come before initData, because initData hands llBaseLoading to the loading
        // helper and those fields are null until now.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.record_detaisl_title);
        djbScrollView.smoothScrollTo(0, 20);
        initData();
    }

    private void initData() {
        // getIntExtra falls back to 0, so a missing extra still sends a request, with id "0".
        id = getIntent().getIntExtra("DJB_ORDER_ID", 0);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        // Retry runs the same request again, so a failed load can be repeated from the loading
        // view.
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRefundDate();
            }
        });
        getRefundDate();
    }

    private void getRefundDate() {
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject = new RequestObject(DepositNoRepaymentModel.class, false);
        requestObject.setAction(21);
        // The id is sent as text, e.g. 42 becomes "42".
        requestObject.addParam("id", id + "");
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    /**
     * One handler serves both bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.btn_refund, R.id.layout_check_details})
    public void ClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_refund://款项偿还
                Bundle loanbundle = new Bundle();
                // The amount to repay is passed as a string produced by BigDecimalUtil.Number2,
                // together with the loan id and the order id from the stored model.
                loanbundle.putString("INTENT_RECHARG_AMOUNT", BigDecimalUtil.Number2(depositNoRepaymentModel.getReturnAmount()));
                loanbundle.putInt("OFFLINE_ACTION_VIEW_TYPE", 1);
                loanbundle.putInt("DJB_DEPOSIT_LOAN_ID", depositNoRepaymentModel.getId());//定金宝id
                loanbundle.putInt("DJB_ORDER_ID", depositNoRepaymentModel.getOrderID());//定金宝订单id
                openActivity(OfflineRechargeActivity.class, loanbundle);
                break;

            case R.id.layout_check_details://查看借款用途
                Bundle bundle = new Bundle();
                // The model's id is passed here under the DJB_ORDER_ID key, while the repayment
                // branch puts getOrderID under that key.
                bundle.putInt("DJB_ORDER_ID", depositNoRepaymentModel.getId());
                openActivity(LoanPurposeActivity.class, bundle);
                break;

            default:
                break;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // The progress dialog from getRefundDate is closed first, whatever the result.
        DialogUtil.getInstance().dismiss();
        Boolean netWorkError = false;
        // Only code 1 stores the response object and fills the views. Any other code keeps the
        // field as it was and passes the server message to T.showShort.
        if (httpObject.getCode() == 1) {//是否成功
            depositNoRepaymentModel = (DepositNoRepaymentModel) httpObject.getObject();
            initUiView();
        } else {
            netWorkError = true;
            T.showShort(activity, httpObject.getMessage());
        }
        // Picks the loading state: a stored model means success, otherwise a non-1 code means the
        // request failed, otherwise no data. Example: code 1 with a null object stores null and
        // skips the failure flag, so handleNoData runs.
        if (depositNoRepaymentModel != null) {
            baseLoadingHelper.handleDataLoadSuccess();
        } else if (netWorkError) {
            baseLoadingHelper.handleRequestFailed();
        } else {
            baseLoadingHelper.handleNoData();
        }
    }

    private void initUiView() {
        // The adapter receives the model's other-details collection for the list of extra items.
        recordOtherAdapter = new RecordOtherAdapter(depositNoRepaymentModel.getOtherDetails());
        otherList.setAdapter(recordOtherAdapter);

        // Each amount shows "0.00" when its value is null, and each date shows an empty string, so
        // missing fields never reach the formatters.
        txtEarnestMoney.setText(depositNoRepaymentModel.getReturnAmount() == null ? "0.00" : BigDecimalUtil.formatCommaAnd2Point(depositNoRepaymentModel.getReturnAmount()));
        String currendDate = depositNoRepaymentModel.getCurrentTime() == null ? "" : TimeUtil.getTimerYMD(depositNoRepaymentModel.getCurrentTime());
        // With a null current time the title becomes "截止至需还款:", with no date between the two
        // parts.
        String refundTitle = "截止至" + currendDate + "需还款:";
        txtEarnestTime.setText(refundTitle);

        txtEarnestPayTime.setText(depositNoRepaymentModel.getAdvancesDate() == null ? "" : TimeUtil.getTimerYMD(depositNoRepaymentModel.getAdvancesDate()));
        txtEarnestInterestTime.setText(depositNoRepaymentModel.getInterestBegDate() == null ? "" : TimeUtil.getTimerYMD(depositNoRepaymentModel.getInterestBegDate()));
        txtEarnestPayMoney.setText(depositNoRepaymentModel.getLoanAmount() == null ? "0.00" : BigDecimalUtil.formatCommaAnd2Point(depositNoRepaymentModel.getLoanAmount()));

        txtEarnestDayInterest.setText(depositNoRepaymentModel.getDailyInterest() == null ? "0.00" : BigDecimalUtil.formatCommaAnd2Point(depositNoRepaymentModel.getDailyInterest()));
        txtEarnestInterestAll.setText(depositNoRepaymentModel.getTotalInterest() == null ? "0.00" : BigDecimalUtil.formatCommaAnd2Point(depositNoRepaymentModel.getTotalInterest()));
        // The fee always carries the "每笔" prefix, e.g. a null poundage shows "每笔0.00".
        txtEarnestPoundage.setText("每笔" + (depositNoRepaymentModel.getPoundage() == null ? "0.00" : BigDecimalUtil.formatCommaAnd2Point(depositNoRepaymentModel.getPoundage())));

        // A null seller name drops the whole "向…支付订金:" prefix, so the line shows only the
        // formatted loan amount, e.g. "0.00" when that amount is also null.
        String sellName = depositNoRepaymentModel.getSellerName() == null ? "" : "向" + depositNoRepaymentModel.getSellerName() + "支付订金:";
        String s = depositNoRepaymentModel.getLoanAmount() == null ? "0.00" : BigDecimalUtil.formatCommaAnd2Point(depositNoRepaymentModel.getLoanAmount());
        txtEarnestPayOtherItem.setText(sellName + s);
    }
}
