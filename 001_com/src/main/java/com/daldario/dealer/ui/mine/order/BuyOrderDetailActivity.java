/*
 * Shows one buy-side order, fetched from the server by order id, and lets the user act on it.
 * onCreate binds the views and calls initData, which reads the id from the intent and sends the
 * detail request; the reply comes back through doResponse under action 61, which stores the model
 * and fills the screen through refreshUI and initOperates. Each operate button carries a numeric
 * code in its tag, and onOperateClick turns it into a confirmed cancel, delete or receive-car
 * request, or opens a refund screen. A successful reply to any of those three requests closes the
 * activity with RESULT_OK.
 */
package com.daldario.dealer.ui.mine.order;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.constant.OrderStatus;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ChatUserInfo;
import com.daldario.dealer.model.OrderDetailModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.BcdDetailActivity;
import com.daldario.dealer.ui.service.ChatActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FormatMoneyUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 买家订单详情页
 *
 */
public class BuyOrderDetailActivity extends BaseActivity {

    @Bind(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.ll_order_status)
    LinearLayout llOrderStatus;
    @Bind(R.id.tv_latest_car_time)
    TextView tvLatestCarTime;
    @Bind(R.id.tv_car_book_location)
    TextView tvCarBookLocation;
    @Bind(R.id.ll_check_detail)
    LinearLayout llCheckDetail;
    @Bind(R.id.ll_success_trading)
    LinearLayout llSuccessTrading;
    @Bind(R.id.tv_buyer)
    TextView tvBuyer;
    @Bind(R.id.sdv_car_img)
    SimpleDraweeView sdvCarImg;
    @Bind(R.id.tv_car_name)
    TextView tvCarName;
    @Bind(R.id.tv_car_cost)
    TextView tvCarCost;
    @Bind(R.id.tv_car_style)
    TextView tvCarStyle;
    @Bind(R.id.tv_car_emission)
    TextView tvCarEmission;
    @Bind(R.id.tv_pay_deposit)
    TextView tvPayDeposit;
    @Bind(R.id.fl_send_message)
    FrameLayout flSendMessage;
    @Bind(R.id.fl_dial)
    FrameLayout flDial;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_pay_num)
    TextView tvPayNum;
    @Bind(R.id.tv_success_messge)
    TextView tvSuccessMessge;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.tv_identitiy_label)
    TextView tvIdentitiyLabel;
    @Bind(R.id.btn_one)
    Button btnOne;
    @Bind(R.id.btn_two)
    Button btnTwo;
    @Bind(R.id.ll_operates)
    LinearLayout llOperates;

    /**
     * Drives the ll_base_loading area through the no-data, success and failure outcomes of the
     * detail request, and owns its retry click.
     */
    private BaseLoadingHelper baseLoadingHelper;
    /**
     * Read from EXTRA_ORDER_ID, defaulting to 0 when the extra is absent, and sent unchanged as
     * the orderID parameter of every request.
     */
    private int orderID;//订单ID
    /**
     * Stays null until action 61 returns a non-null object; refreshUI and the click handlers read
     * it without checking.
     */
    private OrderDetailModel mOrderDetailModel;
    /**
     * Shared helper from getInstance; the same instance shows the confirm and progress dialogs and
     * dismisses them.
     */
    private DialogUtil mDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the sell-side detail screen; the identity label is overridden
        // below for this buyer view.
        this.setContentView(R.layout.activty_sell_order_detail);
        ButterKnife.bind(this);

        setToolbarTitle("买车订单详情");
        // The counterpart row shows the seller, because refreshUI fills tvBuyer with the seller's
        // name.
        tvIdentitiyLabel.setText("卖家：");

        // Must come after ButterKnife.bind, since llBaseLoading is only assigned by binding.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        mDialogUtil = DialogUtil.getInstance();

        initData();
    }

    private void initData() {
        orderID = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
        // Retry sends the same detail request again; its reply still arrives in doResponse under
        // action 61.
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrderDetail();
            }
        });
        requestOrderDetail();
    }

    /**
     * 底部的点击
     */
    @OnClick({R.id.fl_send_message,
            R.id.fl_dial,
            R.id.ll_dealer_detail})
    public void onClickButton(View view) {
        // Dispatches on view id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.ll_dealer_detail://跳转到卖家详情
                int selllerValiStatus=mOrderDetailModel.getSellerIsActivated();
                // A seller activation flag of 0 means there is no dealer profile, so only a notice
                // is shown; any other value opens BcdDetailActivity with the seller id as custID.
                if (selllerValiStatus==0){
                    mDialogUtil.showConfirmDialog(this,"提示","抱歉，该车商还不是平台内用户,暂无信息可查",null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("custID", mOrderDetailModel.getSellerID());//车商 ID
                    openActivity(BcdDetailActivity.class, bundle);
                }
                break;
            case R.id.fl_send_message:
                ChatUserInfo chatUserInfo =new ChatUserInfo();
                chatUserInfo.setPhoto("");
                chatUserInfo.setImAccount(mOrderDetailModel.getSellerImAccount());
                // A null seller id is stored as 0 so the int setter never unboxes null.
                chatUserInfo.setId(mOrderDetailModel.getSellerID()==null?0: mOrderDetailModel.getSellerID());//卖家ID
                chatUserInfo.setName(mOrderDetailModel.getSellerName());
                // The seller is saved as a chat user first, then ChatActivity is opened with the
                // seller's IM account as userId.
                UserInfoManager.getInstance().insertOrUpdateChatUser(chatUserInfo);
                Bundle bundle = new Bundle();
                bundle.putString("userId", mOrderDetailModel.getSellerImAccount());//卖家im账号
                openActivity(ChatActivity.class, bundle);
                break;
            case R.id.fl_dial:
                mDialogUtil.showCallDialog(this, mOrderDetailModel.getSellerMobile());
                break;
        }
    }

    /**
     * 获取订单详情
     */
    private void requestOrderDetail() {
        // OrderDetailModel.class is the type the reply is parsed into; doResponse casts
        // getObject() back to it.
        RequestObject object = new RequestObject(OrderDetailModel.class, false);
        object.setAction(61);
        object.addParam("orderID", "" + orderID);
        // The action number set above is the key doResponse switches on when this reply comes
        // back.
        doBackground(ActionFactory.getActionByType(20), object);
    }

    private void refreshUI() {
        // Resets the three panels to the in-progress layout before the status switch, so a redraw
        // does not keep the success layout from an earlier status.
        llOrderStatus.setVisibility(View.VISIBLE);
        llCheckDetail.setVisibility(View.VISIBLE);
        llSuccessTrading.setVisibility(View.GONE);
        // A null status, or a code outside 0 to 7, keeps the default panels and whatever status
        // image is already shown.
        if (mOrderDetailModel.getStatus() != null) {
            switch (mOrderDetailModel.getStatus()) {
                // Status 5 replaces the status and check-detail panels with the success panel and
                // sets no status icon.
                case 5://状态为交易成功时
                    llOrderStatus.setVisibility(View.GONE);
                    llCheckDetail.setVisibility(View.GONE);
                    llSuccessTrading.setVisibility(View.VISIBLE);
                    tvSuccessMessge.setText("订金已打款至卖家的账户");
                    break;
                case 0:
                case 6:
                case 7:
                    ivOrderStatus.setImageResource(R.mipmap.order_status_confirm);
                    break;
                case 1:
                    ivOrderStatus.setImageResource(R.mipmap.order_state_car);
                    break;
                case 2:
                case 3:
                case 4:
                    ivOrderStatus.setImageResource(R.mipmap.order_status_money);
                    break;
            }
        }
        tvOrderStatus.setText(mOrderDetailModel.getStatusDesc());
        tvLatestCarTime.setText(TimeUtil.getTimerYMDStr(mOrderDetailModel.getScheduleGetTime()));
        tvCarBookLocation.setText(mOrderDetailModel.getProvinceName() + " " + mOrderDetailModel.getCityName() + " " + mOrderDetailModel.getAddress());
        tvBuyer.setText(mOrderDetailModel.getSellerName());
        // A null photo path gives an empty URI; otherwise the path is appended to a fixed host
        // prefix to form the image address.
        sdvCarImg.setImageURI(Uri.parse(mOrderDetailModel.getPhoto() == null ? "" : "http://public.upload.example" + mOrderDetailModel.getPhoto()));
        tvCarName.setText(mOrderDetailModel.getBrandName());
        tvCarStyle.setText(mOrderDetailModel.getModelName());
        tvCarEmission.setText(mOrderDetailModel.getStyleName());
        tvCarCost.setText(FormatMoneyUtil.simpleConvert(mOrderDetailModel.getPrice()));
        tvPayDeposit.setText(BigDecimalUtil.formatCommaAnd2Point(mOrderDetailModel.getDepositAmount()) + "元");
        tvOrderNum.setText(mOrderDetailModel.getOrderNo());
        tvPayNum.setText(mOrderDetailModel.getPayOrderNo());
        initOperates();
    }

    /**
     * 初始化操作按钮
     */
    private void initOperates() {
        // Only the first two operation codes are shown and any further ones are ignored; for codes
        // [2, 0], btnOne is tagged 2 and btnTwo is tagged 0.
        Integer[] datas = mOrderDetailModel.getBuyerOperates();
        if (datas != null && datas.length > 0) {
            llOperates.setVisibility(View.VISIBLE);
            btnOne.setVisibility(View.VISIBLE);
            btnOne.setText(OrderStatus.getLableByOperateNum(datas[0], 1));
            // The Integer tag is what onOperateClick switches on, so the code must be stored here
            // for the click to work.
            btnOne.setTag(datas[0]);
            if (datas.length > 1) {
                btnTwo.setVisibility(View.VISIBLE);
                btnTwo.setText(OrderStatus.getLableByOperateNum(datas[1], 1));
                btnTwo.setTag(datas[1]);
            }
        } else {
            // When there are no operation codes, the whole operate bar is hidden.
            llOperates.setVisibility(View.GONE);
        }

    }

    /**
     * 取消订单
     */
    private void requestCancelOrder() {
        // The progress dialog is dismissed in doResponse under action 65, whether the request
        // succeeds or fails.
        mDialogUtil.showProgressDialog(this, "正在取消订单...");
        // No reply type is given because only the reply's code and message are used.
        RequestObject object = new RequestObject(null, false);
        object.setAction(65);
        object.addParam("orderID", "" + orderID);
        doBackground(ActionFactory.getActionByType(20), object);
    }

    /**
     * 删除订单
     */
    private void requestDelOrder() {
        // Same flow as cancel, under action 66; doResponse dismisses the progress dialog.
        mDialogUtil.showProgressDialog(this, "正在删除订单...");
        RequestObject object = new RequestObject(null, false);
        object.setAction(66);
        object.addParam("orderID", "" + orderID);
        doBackground(ActionFactory.getActionByType(20), object);
    }

    /**
     * 收车
     */
    private void requestGetCar() {
        // Same flow under action 67; doResponse shows the trade-success notice on success.
        mDialogUtil.showProgressDialog(this, "正在交易...");
        RequestObject object = new RequestObject(null, false);
        object.setAction(67);
        object.addParam("orderID", "" + orderID);
        doBackground(ActionFactory.getActionByType(20), object);
    }

    //    下面的点击按钮
    @OnClick({R.id.btn_one, R.id.btn_two})
    public void onOperateClick(View view) {

        // Unboxes the tag that initOperates set, so a button must have been tagged before it can
        // be clicked; codes 0, 1 and 3 ask for confirmation first, and code 2 opens the refund
        // screen straight away.
        switch ((Integer) view.getTag()) {
            case 0://取消交易
                mDialogUtil.showDialog(this, "提示", "您确定要取消订单吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the confirm dialog before the request opens its progress dialog
                        // through the same helper.
                        mDialogUtil.dismiss();
                        requestCancelOrder();
                    }
                }, null);

                break;
            case 1://删除
                mDialogUtil.showDialog(this, "提示", "您确定要删除订单吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogUtil.dismiss();
                        requestDelOrder();
                    }
                }, null);
                break;
            case 2://退款申请
                Bundle bundle = new Bundle();
                // The refund screen gets the order id and deposit from the loaded model, not the
                // orderID read from the intent.
                bundle.putInt("EXTRA_ORDER_ID", mOrderDetailModel.getOrderID());
                bundle.putDouble("EXTRA_DEPOSIT_AMOUNT", mOrderDetailModel.getDepositAmount());
                openActivity(BuyerRefundApplyActivity.class, bundle);
                break;
            case 3://确认交易
                mDialogUtil.showDialog(this, "提示", "您确定要同意交易吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogUtil.dismiss();
                        requestGetCar();
                    }
                }, null);
                break;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // For every action here, a code of 1 counts as success; any other code shows the server's
        // message as a short toast.
        switch (Action) {
            case 61://获取订单详情
                if (httpObject.getCode() == 1) {
                    mOrderDetailModel = (OrderDetailModel) httpObject.getObject();
                    // A successful reply with no object is treated as empty data, not as a
                    // failure, so the no-data state is shown instead of the retry path.
                    if (mOrderDetailModel == null) {
                        baseLoadingHelper.handleNoData();
                    } else {
                        baseLoadingHelper.handleDataLoadSuccess();
                        refreshUI();
                    }
                } else {
                    // Switches the loading area to its failure state, which exposes the retry
                    // listener set in initData.
                    baseLoadingHelper.handleRequestFailed();
                    T.showShort(this, httpObject.getMessage());
                }
                break;
            case 65://取消订单
                // Dismissing before checking the code clears the progress dialog on both success
                // and failure.
                mDialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    T.showImg(activity, R.mipmap.ic_alert_success, "订单取消成功");
                    // Reports RESULT_OK to the activity that started this screen, then closes it.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    T.showShort(this, httpObject.getMessage());
                }
                break;
            case 66:////删除订单
                mDialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    T.showImg(activity, R.mipmap.ic_alert_success, "订单删除成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    T.showShort(this, httpObject.getMessage());
                }
                break;
            case 67:////收车
                mDialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    T.showImg(activity, R.mipmap.ic_alert_success, "交易成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    T.showShort(this, httpObject.getMessage());
                }
                break;
        }
    }
}
