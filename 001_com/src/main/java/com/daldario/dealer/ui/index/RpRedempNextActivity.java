/*
 * Shows a settlement breakdown for redeeming a vehicle. onCreate reads a loan entry id from the
 * intent, binds the views and requests the breakdown in the background, and doResponse stores the
 * returned model and fills the screen. The model in rpRedempNext is state shared by setData, the
 * adapter for the list of extra charges and the submit handler, and it stays null until a
 * successful reply. Submitting passes the repayment amount and loan id on to an offline recharge
 * screen.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.OtherDetailModel;
import com.daldario.dealer.model.RpRedempNext;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.mine.wallet.OfflineRechargeActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.SimpleListView;

/**
 *赎回车辆-结算明细
 */

public class RpRedempNextActivity extends BaseActivity {
    @Bind(R.id.limit_time)
    TextView limitTime;
    @Bind(R.id.loan_money)
    TextView loanMoney;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.img_arraw_top)
    ImageView imgArrawTop;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.pledge_price)
    TextView pledgePrice;
    @Bind(R.id.count_interest_time)
    TextView countInterestTime;
    @Bind(R.id.repayment_time)
    TextView repaymentTime;
    @Bind(R.id.rates_by_day)
    TextView ratesByDay;
    @Bind(R.id.fee)
    TextView fee;
    @Bind(R.id.other_list)
    SimpleListView otherList;
    @Bind(R.id.total_money_msg)
    TextView totalMoneyMsg;
    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.buy_car)
    TextView buyCar;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;

    /**
     * Null until doResponse gets a code-1 reply with a non-null object; setData, the submit
     * handler and the adapter's count all check for that.
     */
    private RpRedempNext rpRedempNext;
    private OtherAdapter adapter;
    /**
     * Loan entry id from the EXTRA_DATA extra, or -1 when the intent lacks it; it is sent with the
     * request and forwarded on submit.
     */
    private int loanApplyEntryID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption_next);
        // Binding must come before any field use, since buyCar and otherList are null until then.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.repayment_redemption);
        this.loanApplyEntryID = getIntent().getIntExtra("EXTRA_DATA", -1);
        buyCar.setText(getIntent().getStringExtra("loanString"));
        // The adapter is attached before the request starts, so doResponse only has to notify it;
        // until data arrives it reports zero rows.
        adapter=new OtherAdapter();
        otherList.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.btn_submit})
    public void setOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Taps before the breakdown has loaded do nothing, since there is no amount to
                // pass on.
                if (rpRedempNext == null)
                    break;
                Bundle bundle = new Bundle();
                // The recharge screen receives the same repayment amount that loanMoney shows,
                // formatted by Number2.
                bundle.putString("INTENT_RECHARG_AMOUNT", BigDecimalUtil.Number2(rpRedempNext.getRepaymentAmount()));
                bundle.putInt("OFFLINE_ACTION_VIEW_TYPE", 2);
                bundle.putInt("DJB_DEPOSIT_LOAN_ID", loanApplyEntryID);  //分期贷款id
                openActivity(OfflineRechargeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        // The progress dialog opened in getData is dismissed on both success and failure.
        DialogUtil.getInstance().dismiss();
        // A code of 1 means success; any other code shows the response's message as a short toast
        // and leaves the screen unchanged.
        if (httpObject.getCode() == 1) {
            RpRedempNext redempNext = (RpRedempNext) httpObject.getObject();
            // A successful reply with no object keeps any earlier data and skips the refresh.
            if (redempNext != null) {
                rpRedempNext = redempNext;
                setData();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        } else {
            T.showShort(activity, httpObject.getMessage());
        }

    }

    private void setData() {
        if (rpRedempNext != null) {
            loanMoney.setText(BigDecimalUtil.formatCommaAnd2Point(rpRedempNext.getRepaymentAmount()));
            pledgePrice.setText(BigDecimalUtil.formatCommaAnd2Point(rpRedempNext.getMortgageAmount()));
            countInterestTime.setText(TimeUtil.getTimerYMDStr(rpRedempNext.getInterestBegDate()));
            repaymentTime.setText(TimeUtil.getTimerYMDStr(rpRedempNext.getRepaymentDate()));
            // The monthly rate becomes a percentage by plain double arithmetic, so 0.5 shows as
            // "50.0%" with no rounding.
            ratesByDay.setText(rpRedempNext.getMonthRate() * 100.0 + "%");
            fee.setText(BigDecimalUtil.formatCommaAnd2Point(rpRedempNext.getPoundage()));
            totalMoney.setText(BigDecimalUtil.formatCommaAnd2Point(rpRedempNext.getTotalInterest()));
            totalMoneyMsg.setText(rpRedempNext.getTotalInterestDesc());
            // The heading repeats the repayment date, reading roughly "as of <date>, redeeming the
            // vehicle requires repaying:".
            limitTime.setText(String.format("截止至%1$s,赎回车辆需还款:",TimeUtil.getTimerYMDStr(rpRedempNext.getRepaymentDate())));

        }


    }

    private void getData() {
        DialogUtil.getInstance().showProgressDialog(activity, null);
        // The request names RpRedempNext as its result type, which matches the cast in doResponse.
        RequestObject requestObject = new RequestObject(RpRedempNext.class, false);
        requestObject.setAction(92);
        requestObject.addParam("loanApplyEntryID", loanApplyEntryID + "");
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    class OtherAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while there is no model or no charge list, so getView is only reached once
            // both are present.
            return rpRedempNext == null ? 0 : rpRedempNext.getOtherDetails() == null ? 0 : rpRedempNext.getOtherDetails().size();
        }

        @Override
        public Object getItem(int position) {
            return rpRedempNext == null ? 0 : rpRedempNext.getOtherDetails() == null ? 0 : rpRedempNext.getOtherDetails().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
             ViewHolder viewHolder ;
            // A recycled row already carries its holder in the tag, so inflation and view lookup
            // happen only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redemption_next,null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            OtherDetailModel otherDetailModel=rpRedempNext.getOtherDetails().get(position);
            // The charge description is wrapped in parentheses, so content "overdue" shows as
            // "(overdue)".
            viewHolder.lateMsg.setText(String.format("(%1$s)",otherDetailModel.getContent()));
            viewHolder.lateMoney.setText(BigDecimalUtil.formatCommaAnd2Point(otherDetailModel.getAmount()));
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.late_msg)
            TextView lateMsg;
            @Bind(R.id.late_money)
            TextView lateMoney;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
