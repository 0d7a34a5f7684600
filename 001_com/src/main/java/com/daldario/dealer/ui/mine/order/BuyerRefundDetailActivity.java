/*
 * Shows the buyer's refund request for one order and lets the buyer act on it. onCreate binds the
 * views, then initData reads the order id from the intent, sets up the loading helper and sends
 * the detail request. doResponse stores the parsed RefundDetail in mRefundDetail, moves the
 * loading helper to a no-data, success or failure state, and calls refreshUI on success. refreshUI
 * picks which panels are visible from the status code. onClickButton reads mRefundDetail for each
 * action, so its actions depend on a prior successful load.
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
import com.daldario.dealer.model.ApplyReason;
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
 * 买家申请退款申请详情
 */
public class BuyerRefundDetailActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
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
    @Bind(R.id.ll_reject_reason)
    LinearLayout llRejectReason;
    @Bind(R.id.tv_cust_type)
    TextView tvCustType;

    /**
     * Holds the last non-null successful response; it is null until one arrives.
     */
    private RefundDetail mRefundDetail;
    /**
     * Defaults to 0 when the intent has no EXTRA_ORDER_ID, and that 0 is still sent with the
     * request.
     */
    private int orderID;
    private BaseLoadingHelper baseLoadingHelper;
    private RefundDialogUtil mRefundDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // This must come after setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        setToolbarTitle("退款详情");

        initData();
    }

    private void initData() {
        mRefundDialogUtil = RefundDialogUtil.newInstance();
        // The helper wraps llBaseLoading, so it can only be built after bind has filled that
        // field.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        orderID = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
        // A retry resends the identical request for the same orderID.
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBuyerRefundDetail();
            }
        });
        requestBuyerRefundDetail();
    }

    /**
     * 买家申请退款详情
     */
    private void requestBuyerRefundDetail() {
        // The response is parsed into RefundDetail. The order id is sent as a decimal string; for
        // example, 42 becomes "42".
        RequestObject requestObject = new RequestObject(RefundDetail.class, false);
        requestObject.setAction(1005);
        requestObject.addParam("orderID", orderID + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Only code 1 counts as success. Any other code puts the helper in its failed state and
        // passes the server message to T.showShort.
        if (httpObject.getCode() == 1) {
            mRefundDetail = (RefundDetail) httpObject.getObject();
            // A success code with no object counts as no data, and refreshUI is skipped so no
            // field is read from null.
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

    @OnClick({R.id.ll_negotiation, R.id.iv_chat, R.id.iv_call, R.id.btn_modify_refund})
    public void onClickButton(View view) {
        switch (view.getId()) {
            case R.id.ll_negotiation:
                Bundle b = new Bundle();
                b.putInt("BILL_ID", mRefundDetail.getBillID());
                b.putInt("EXTRA_ORDER_ID", orderID);
                // Besides the bill and order ids, the negotiation screen gets a fixed person type
                // of 0.
                b.putInt("EXTRA_PERSON_TYPE", 0);
                openActivity(NegotiateDetailActivity.class, b);
                break;
            case R.id.iv_chat:
                ChatUserInfo chatUserInfo = new ChatUserInfo();
                chatUserInfo.setPhoto("");
                chatUserInfo.setImAccount(mRefundDetail.getSellerImAccount());
                // A null seller id becomes 0 so that setId always receives a number.
                chatUserInfo.setId(mRefundDetail.getSellerID() != null ? mRefundDetail.getSellerID() : 0);
                chatUserInfo.setName(mRefundDetail.getSellerName());
                // The seller is stored as a chat user before the chat screen opens, and the chat
                // screen itself receives only the IM account under "userId".
                UserInfoManager.getInstance().insertOrUpdateChatUser(chatUserInfo);

                Bundle bundle = new Bundle();
                bundle.putString("userId", mRefundDetail.getSellerImAccount());
                openActivity(ChatActivity.class, bundle);
                break;
            case R.id.iv_call:
                DialogUtil.getInstance().showCallDialog(BuyerRefundDetailActivity.this, mRefundDetail.getSellerMobile());
                break;
            case R.id.btn_modify_refund:
                Bundle applyBundle = new Bundle();
                ApplyReason applyReason = new ApplyReason();
                applyReason.setOrderID(orderID);
                // The form is prefilled with fallbacks for missing values: a null amount becomes
                // 0.0, a null reason 1, a null desc "" and a null loan amount 0.0. For example, an
                // amount of 1500.00 becomes 1500.0, while the type is passed as it is.
                applyReason.setAmount(mRefundDetail.getAmount() == null ? 0.0 : mRefundDetail.getAmount().doubleValue());
                applyReason.setPresentType(mRefundDetail.getType());
                applyReason.setReason(mRefundDetail.getReason() == null ? 1 : mRefundDetail.getReason());
                applyReason.setRefundDesc(mRefundDetail.getDesc() == null ? "" : mRefundDetail.getDesc());
                applyReason.setDepositAmount(mRefundDetail.getLoanAmount() != null ? mRefundDetail.getLoanAmount().doubleValue() : 0.0);
                applyBundle.putParcelable("EXTRA_APPLY_REASON", applyReason);
                openActivity(BuyerRefundApplyActivity.class, applyBundle);
                break;
        }
    }

    //刷新UI
    private void refreshUI() {
        tvStatus.setText(mRefundDetail.getStatusDesc());
        // With a null status only the status text changes, and every panel keeps the visibility
        // the layout gave it.
        if (mRefundDetail.getStatus()!=null) {
            switch (mRefundDetail.getStatus()) {
                // Status 3 hides the modify button. Status 4 shows the detail panel and either
                // hides the reject row or fills it with the reject text. Status 8 swaps the detail
                // panel for the success panel. Every other status shows the detail panel with a
                // waiting hint in the reject field.
                case 3:
                    btnModifyRefund.setVisibility(View.GONE);
                    break;
                case 4:
                    llRefundDetail.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mRefundDetail.getRejectDesc())) {
                        llRejectReason.setVisibility(View.GONE);
                    } else {
                        tvRefundRejectReason.setText(mRefundDetail.getRejectDesc());
                    }
                    break;
                case 8:
                    llRefundDetail.setVisibility(View.GONE);
                    llSuccessTrading.setVisibility(View.VISIBLE);
                    // The refunded amount is formatted by BigDecimalUtil inside the success
                    // message.
                    tvSuccessMessge.setText("您的订金：" + BigDecimalUtil.formatComma2BigDecimal(mRefundDetail.getAmount()) + "已退");
                    break;
                default:
                    llRefundDetail.setVisibility(View.VISIBLE);
                    tvRefundRejectReason.setText(getResources().getString(R.string.wait_seller_deal_with_refund_hint));
                    break;
            }
        }

        // The label is fixed to the seller because the counterpart on this screen is always the
        // seller.
        tvCustType.setText("卖家：");
        tvCustName.setText(mRefundDetail.getSellerName());
        // Type 0 is labelled on-site and any other non-null type off-site. In both cases the
        // reason text is looked up by type and reason code, and a null type leaves both rows
        // unchanged.
        if (mRefundDetail.getType() != null) {
            if (mRefundDetail.getType() == 0) {
                tvRefundType.setText("现场退款");
                tvRefundReason.setText(mRefundDialogUtil.findReasonByTypeValue(mRefundDetail.getType(), mRefundDetail.getReason()).getDesc());
            } else {
                tvRefundType.setText("非现场退款");
                tvRefundReason.setText(mRefundDialogUtil.findReasonByTypeValue(mRefundDetail.getType(), mRefundDetail.getReason()).getDesc());
            }
        }
        // A null amount leaves the field's text from the layout; otherwise the formatted amount
        // gets the 元 suffix.
        if (mRefundDetail.getAmount() != null)
            tvRefundAmount.setText(BigDecimalUtil.formatCommaAnd2Point(mRefundDetail.getAmount()) + "元");
        // A null desc or bill number is shown as an empty string rather than passed to setText as
        // null.
        tvRefundExplain.setText(mRefundDetail.getDesc() == null ? "" : mRefundDetail.getDesc());
        tvRefundNo.setText(mRefundDetail.getBillNo() == null ? "" : mRefundDetail.getBillNo());
        tvRefundApplyTime.setText(TimeUtil.getTimerYMDStr(mRefundDetail.getCreateTime()));
    }
}
