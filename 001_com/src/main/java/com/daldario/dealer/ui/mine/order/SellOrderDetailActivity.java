package com.daldario.dealer.ui.mine.order;

import android.app.Activity;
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
 * 卖车订单详情
 */

public class SellOrderDetailActivity extends BaseActivity {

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

    private BaseLoadingHelper baseLoadingHelper;

    private DialogUtil mDialogUtil;

    private OrderDetailModel mOrderDetailModel;
    /**
     * Read once from the EXTRA_ORDER_ID extra and defaults to 0 when the extra is missing. Every
     * request here sends this value, not the id inside the loaded model.
     */
    private int orderID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_sell_order_detail);
        ButterKnife.bind(this);
        setToolbarTitle("卖车订单详情");
        // The layout's identity label is shared, so this screen sets it to the buyer wording
        // before any data arrives.
        tvIdentitiyLabel.setText("买家：");
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        mDialogUtil = DialogUtil.getInstance();
        initData();
    }

    private void initData() {
        // A missing extra gives 0, and the request is still sent with orderID "0".
        orderID = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);

        // The retry button on the loading view re-runs the same detail request, so a failed load
        // can be repeated without leaving the screen.
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrderDetail();
            }
        });

        requestOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void requestOrderDetail() {
        // The response is parsed into OrderDetailModel. The action number set below is the key
        // that doResponse switches on, so the two must stay equal.
        RequestObject requestObject = new RequestObject(OrderDetailModel.class, false);
        requestObject.setAction(60);
        requestObject.addParam("orderID", orderID + "");
        // Detail, delete, agree and disagree all go through the same action type and are told
        // apart only by the action number.
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * 刷新UI
     */
    private void refreshUI() {
        // Reset the three sections on every refresh before the switch runs. Status 5 hides two of
        // them, and without this reset a later refresh with another status would leave them
        // hidden.
        llOrderStatus.setVisibility(View.VISIBLE);
        llCheckDetail.setVisibility(View.VISIBLE);
        llSuccessTrading.setVisibility(View.GONE);
        // Statuses 0, 6 and 7 share one icon, as do 2, 3 and 4. Status 5 swaps the status and
        // check-detail sections for the success panel. Any other value keeps whatever icon was
        // shown before.
        switch (mOrderDetailModel.getStatus()) {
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
            case 5:
                llOrderStatus.setVisibility(View.GONE);
                llCheckDetail.setVisibility(View.GONE);
                llSuccessTrading.setVisibility(View.VISIBLE);
                tvSuccessMessge.setText("订金已打款至您的账户");
                break;
        }

        // The status text is taken from the server's description rather than from the switch, so
        // it is shown even for status values the switch does not handle.
        tvOrderStatus.setText(mOrderDetailModel.getStatusDesc());
        tvLatestCarTime.setText(TimeUtil.getTimerYMDStr(mOrderDetailModel.getScheduleGetTime()));
        String provinceName     = mOrderDetailModel.getProvinceName();
        // The parts are joined with single spaces. A null part is printed as the text "null".
        tvCarBookLocation.setText(mOrderDetailModel.getProvinceName() + " " + mOrderDetailModel.getCityName() + " " + mOrderDetailModel.getAddress());
        tvBuyer.setText(mOrderDetailModel.getBuyerName());
        // A null photo gives an empty Uri. Otherwise the photo value is appended directly to the
        // host, so it must begin with its own path separator.
        sdvCarImg.setImageURI(Uri.parse(mOrderDetailModel.getPhoto() == null ? "" : "http://public.upload.example"+mOrderDetailModel.getPhoto()));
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
    private void initOperates(){
        // Only the first two operations are used and any further ones are ignored. Each button's
        // tag holds the operation number that onOperateClick switches on.
        Integer[] operates = mOrderDetailModel.getSellerOperates();
        if(operates != null && operates.length > 0){
            llOperates.setVisibility(View.VISIBLE);
            btnOne.setVisibility(View.VISIBLE);
            btnOne.setText(OrderStatus.getLableByOperateNum(operates[0],2));
            btnOne.setTag(operates[0]);
            // btnTwo is only made visible here and is never hidden again, so its visibility and
            // tag come from the layout or from an earlier refresh when there is just one
            // operation.
            if(operates.length > 1){
                btnTwo.setVisibility(View.VISIBLE);
                btnTwo.setText(OrderStatus.getLableByOperateNum(operates[1],2));
                btnTwo.setTag(operates[1]);
            }
        }else{
            llOperates.setVisibility(View.GONE);
        }
    }

    /**
     * 删除订单
     */
    private void requestDelOrder(){
        // The progress dialog opened here is dismissed in doResponse under the same action number.
        mDialogUtil.showProgressDialog(this, "正在删除订单...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(62);
        requestObject.addParam("orderID", orderID + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * 同意交易
     */
    private void requestAgreeOrder(){
        mDialogUtil.showProgressDialog(this, "正在交易...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(63);
        requestObject.addParam("orderID", orderID + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * 不同意交易
     */
    private void requestDisagreeOrder(){
        mDialogUtil.showProgressDialog(this, "正在处理订单...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(64);
        requestObject.addParam("orderID", orderID + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }


    /**
     * ll_dealer_detail has no field, only this click binding. It opens the buyer's profile using
     * the buyer id.
     */
    @OnClick({R.id.fl_send_message, R.id.fl_dial,R.id.ll_dealer_detail})
    public void onClickButton(View v) {
        switch (v.getId()) {
            case R.id.ll_dealer_detail:
                Bundle bundle1 = new Bundle();
                // putInt unboxes getBuyerID, so a null id is passed as 0, as in the chat branch
                // below.
                bundle1.putInt("custID", mOrderDetailModel.getBuyerID() == null ? 0 : mOrderDetailModel.getBuyerID());
                openActivity(BcdDetailActivity.class, bundle1);
                break;
            case R.id.fl_send_message:
                ChatUserInfo chatUserInfo = new ChatUserInfo();
                chatUserInfo.setPhoto("");
                chatUserInfo.setImAccount(mOrderDetailModel.getBuyerImAccount());
                // A null buyer id is stored as 0.
                chatUserInfo.setId(mOrderDetailModel.getBuyerID() == null ? 0 : mOrderDetailModel.getBuyerID());
                chatUserInfo.setName(mOrderDetailModel.getBuyerName());
                // The buyer is saved into the local chat-user store before the chat opens, so
                // ChatActivity can find a name for the IM account.
                UserInfoManager.getInstance().insertOrUpdateChatUser(chatUserInfo);
                Bundle bundle = new Bundle();
                bundle.putString("userId", mOrderDetailModel.getBuyerImAccount());
                openActivity(ChatActivity.class, bundle);
                break;
            case R.id.fl_dial:
                mDialogUtil.showCallDialog(this, mOrderDetailModel.getBuyerMobile());
                break;
        }
    }

    @OnClick({R.id.btn_one, R.id.btn_two})
    public void onOperateClick(View v){
        // The tag is the operation number set in initOperates. 0 deletes, 1 agrees, 2 rejects, and
        // 3 opens the refund check screen. Operations 0 to 2 ask for confirmation first and
        // dismiss the dialog before sending the request.
        switch ((int)v.getTag()){
            case 0:
                mDialogUtil.showDialog(this, "提示", "您确定要删除订单吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogUtil.dismiss();
                        requestDelOrder();
                    }
                }, null);
                break;
            case 1:
                mDialogUtil.showDialog(this, "提示", "您确定要同意交易吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogUtil.dismiss();
                        requestAgreeOrder();
                    }
                }, null);
                break;
            case 2:
                mDialogUtil.showDialog(this, "提示", "您确定要否决交易吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogUtil.dismiss();
                        requestDisagreeOrder();
                    }
                }, null);
                break;
            case 3:
                 Bundle bundle = new Bundle();
                 // The refund bill id, order id and remaining deal time from the model are passed
                 // on to the check screen.
                 bundle.putInt("BILL_ID", mOrderDetailModel.getRefundID());
                 bundle.putInt("EXTRA_ORDER_ID", mOrderDetailModel.getOrderID());
                 bundle.putLong("EXTRA_SURPLY_TIME", mOrderDetailModel.getSurplusDealTime());
                 openActivity(SellerApplyCheckActivity.class, bundle);
                break;
        }
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        switch (action) {
            case 60:
                // A code of 1 means success. A successful response with no object shows the
                // no-data state, and refreshUI is not called.
                if (httpObject.getCode() == 1) {
                    mOrderDetailModel = (OrderDetailModel) httpObject.getObject();
                    if (mOrderDetailModel == null) {
                        baseLoadingHelper.handleNoData();
                        return;
                    }
                    baseLoadingHelper.handleDataLoadSuccess();
                    refreshUI();
                } else {
                    baseLoadingHelper.handleRequestFailed();
                    T.showShort(this, httpObject.getMessage());
                }
                break;
            case 62:
                // Dismiss the progress dialog whatever the result, so it closes on failure as
                // well.
                mDialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    T.showImg(activity, R.mipmap.ic_alert_success, "订单删除成功");
                    // RESULT_OK tells the calling screen that the order changed, so it can reload
                    // its list.
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    T.showShort(this, httpObject.getMessage());
                }
                break;
            case 63:
                mDialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    T.showImg(activity, R.mipmap.ic_alert_success, "交易成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    T.showShort(this, httpObject.getMessage());
                }
                break;
            case 64:
                mDialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    T.showImg(activity, R.mipmap.ic_alert_success, "否决交易成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    T.showShort(this, httpObject.getMessage());
                }
                break;
        }
    }
}
