/*
 * Shows a seller's view of one refund request and lets the seller contact the buyer or open the
 * negotiation. onCreate binds the layout and calls initData, which reads the order ID from the
 * intent and starts requestSellerRefundDetail. The reply lands in doResponse, which stores the
 * RefundDetail and calls refreshUI to fill the bound views; meanwhile the loading helper shows the
 * empty or failed state and re-sends the request when retry is tapped. onClickButton reads
 * mRefundDetail for every tap, so it assumes a detail has already loaded.
 */
package com.daldario.dealer.ui.mine.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ChatUserInfo;
import com.daldario.dealer.model.RefundDetail;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.service.ChatActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.RefundDialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;

/**
 * 退款详情
 */
public class SellerRefundDetailActivity extends BaseActivity {

    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.btn_modify_refund)
    Button btnModifyRefund;
    @Bind(R.id.ll_refund_detail)
    LinearLayout llRefundDetail;
    @Bind(R.id.tv_success_messge)
    TextView tvSuccessMessge;
    @Bind(R.id.ll_success_trading)
    LinearLayout llSuccessTrading;
    @Bind(R.id.ll_negotiation)
    LinearLayout llNegotiation;
    @Bind(R.id.iv_chat)
    ImageView ivChat;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @Bind(R.id.tv_cust_name)
    TextView tvCustName;
    @Bind(R.id.tv_refund_reject_reason)
    TextView tvRefundRejectReason;
    @Bind(R.id.tv_refund_type)
    TextView tvRefundType;
    @Bind(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @Bind(R.id.tv_refund_explain)
    TextView tvRefundExplain;
    @Bind(R.id.tv_refund_no)
    TextView tvRefundNo;
    @Bind(R.id.tv_refund_apply_time)
    TextView tvRefundApplyTime;
    @Bind(R.id.tv_success_hint)
    TextView tvSuccessHint;
    @Bind(R.id.ll_reject_reason)
    LinearLayout llRejectReason;
    @Bind(R.id.tv_cust_type)
    TextView tvCustType;
    private BaseLoadingHelper baseLoadingHelper;
    private int orderID;//订单id
    private int billID;//退款单id
    private RefundDialogUtil mRefundDialogUtil;
    /**
     * Set on every successful reply, to null when the reply holds no object; refreshUI and
     * onClickButton read it without checking for null themselves.
     */
    private RefundDetail mRefundDetail;//退款单详情
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the views in this
        // content, and binding must come before initData, which hands the bound llBaseLoading to
        // the loading helper.
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);
        setToolbarTitle("退款详情");
        initData();
    }

    private void initData() {
        mRefundDialogUtil=RefundDialogUtil.newInstance();
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        // A missing extra leaves the ID at 0, and that 0 is still sent as the order ID.
        orderID = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
        billID = getIntent().getIntExtra("BILL_ID", 0);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSellerRefundDetail();
            }
        });
        requestSellerRefundDetail();
    }

    /**
     * 获取卖家退款详情
     */
    private void requestSellerRefundDetail() {
        // Only the order ID goes to the server, converted to a string (57 becomes "57"); the reply
        // is parsed into a RefundDetail.
        RequestObject requestObject = new RequestObject(RefundDetail.class, false);
        requestObject.setAction(1006);
        requestObject.addParam("orderID", orderID+"");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        // Code 1 counts as success; any other code shows the failed state and toasts the server's
        // message. A success with no object shows the empty state and skips refreshUI.
        if (httpObject.getCode() == 1) {
            mRefundDetail = (RefundDetail) httpObject.getObject();
            if (mRefundDetail == null) {
                baseLoadingHelper.handleNoData();
            } else {
                baseLoadingHelper.handleDataLoadSuccess();
                refreshUI();
            }
        } else {
            baseLoadingHelper.handleRequestFailed();
            T.showShort(this, httpObject.getMessage());
        }
    }

    @OnClick({R.id.ll_negotiation, R.id.iv_chat, R.id.iv_call})
    public void onClickButton(View view) {
        switch (view.getId()) {
            case R.id.ll_negotiation://协商
                Bundle b = new Bundle();
                // The bill ID comes from the loaded detail rather than the intent extra; it is
                // sent to NegotiateDetailActivity with the order ID and person type 1.
                b.putInt("BILL_ID", mRefundDetail.getBillID());
                b.putInt("EXTRA_ORDER_ID", orderID);
                b.putInt("EXTRA_PERSON_TYPE", 1);
                openActivity(NegotiateDetailActivity.class, b);
                break;
            case R.id.iv_chat:
                ChatUserInfo chatUserInfo = new ChatUserInfo();
                chatUserInfo.setPhoto("");//图像url
                chatUserInfo.setImAccount(mRefundDetail.getBuyerImAccount());
                // A null buyer ID is stored as 0. The buyer is saved through UserInfoManager
                // before ChatActivity opens with the buyer's IM account as userId.
                chatUserInfo.setId(mRefundDetail.getBuyerID() == null ? 0 : mRefundDetail.getBuyerID());
                chatUserInfo.setName(mRefundDetail.getBuyerName());
                UserInfoManager.getInstance().insertOrUpdateChatUser(chatUserInfo);

                Bundle bundle = new Bundle();
                bundle.putString("userId", mRefundDetail.getBuyerImAccount());
                openActivity(ChatActivity.class, bundle);

                break;
            case R.id.iv_call:
                DialogUtil.getInstance().showCallDialog(this, mRefundDetail.getBuyerMobile());
                break;
        }
    }

    private void refreshUI() {
        tvStatus.setText(mRefundDetail.getStatusDesc());
        // Both panels are hidden first, so a null status or one other than 4, 8 or 9 leaves
        // neither shown. A repeat refresh after a retry then cannot keep a panel from an earlier
        // status.
        llRefundDetail.setVisibility(View.GONE);
        llSuccessTrading.setVisibility(View.GONE);
        if (mRefundDetail.getStatus() != null) {
            switch (mRefundDetail.getStatus()) {
                // Status 4 shows the detail panel. It hides the reject row when the reject
                // description is null or empty, and it always hides the modify button.
                case 4:
                    llRefundDetail.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mRefundDetail.getRejectDesc())) {//无拒绝理由，则不显示拒绝框
                        llRejectReason.setVisibility(View.GONE);
                    } else {
                        tvRefundRejectReason.setText(mRefundDetail.getRejectDesc());
                    }
                    btnModifyRefund.setVisibility(View.GONE);
                    break;
                case 8://退款成功
                    llSuccessTrading.setVisibility(View.VISIBLE);
                    // For status 8 the message reads "Refund: <amount> returned to the buyer",
                    // with the amount formatted by formatComma2BigDecimal.
                    String refusalhint = "退款：" + BigDecimalUtil.formatComma2BigDecimal(mRefundDetail.getAmount()) + "已退给买家";
                    tvSuccessMessge.setText(refusalhint);
                    break;
                case 9://退款失败
                    llSuccessTrading.setVisibility(View.VISIBLE);
                    tvSuccessMessge.setText("退款失败");
                    break;
            }
        }
        tvCustType.setText("买家：");
        tvCustName.setText(mRefundDetail.getBuyerName());
        // Type 0 is labelled an on-site refund, and any other non-null type an off-site one. In
        // both cases the reason text is the description of the entry RefundDialogUtil finds for
        // the type and reason value. A null type leaves both texts unset.
        if (mRefundDetail.getType()!=null) {
            if (mRefundDetail.getType() == 0) {
                tvRefundType.setText("现场退款");
                //退款原因
                getResources().getStringArray(R.array.present_refund);
                tvRefundReason.setText(mRefundDialogUtil.findReasonByTypeValue(mRefundDetail.getType(),mRefundDetail.getReason()).getDesc());
            } else {
                tvRefundType.setText("非现场退款");
                //退款原因
                getResources().getStringArray(R.array.not_present_refund);
                tvRefundReason.setText(mRefundDialogUtil.findReasonByTypeValue(mRefundDetail.getType(),mRefundDetail.getReason()).getDesc());
            }
        }
        // A null amount leaves the amount text unchanged, while a null description or bill number
        // becomes an empty string.
        if (mRefundDetail.getAmount()!=null) {
            tvRefundAmount.setText(BigDecimalUtil.formatCommaAnd2Point(mRefundDetail.getAmount()) + "元");
        }
        tvRefundExplain.setText(mRefundDetail.getDesc()==null?"":mRefundDetail.getDesc());
        tvRefundNo.setText(mRefundDetail.getBillNo()==null?"":mRefundDetail.getBillNo());
        tvRefundApplyTime.setText(TimeUtil.getTimerYMDStr(mRefundDetail.getCreateTime()));
    }

}
