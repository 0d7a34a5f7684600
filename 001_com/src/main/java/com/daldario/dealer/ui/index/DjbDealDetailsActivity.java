/*
 * Shows one deposit transaction. The record id and a status text come from the intent. getDealDate
 * requests the record with action 19 through the action of type 17. doResponse stores the returned
 * DepositTradingModel, fills the views through initUIView, and puts BaseLoadingHelper into its
 * success, failure or no-data state; its retry button repeats the request. Both click targets
 * depend on tradingModel having loaded. The seller row opens CarDealerDetails for member sellers,
 * and the order button opens BuyOrderDetailActivity with the order id.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.DepositTradingModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.mine.order.BuyOrderDetailActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 描述	      定金宝交易详情页面
 */

public class DjbDealDetailsActivity extends BaseActivity {

    @Bind(R.id.txt_pay_user)
    TextView txtPayUser;

    @Bind(R.id.txt_pay_money)
    TextView txtPayMoney;

    @Bind(R.id.txt_pay_stage)
    TextView txtPayStage;

    @Bind(R.id.img_arraw_top)
    ImageView imgArrawTop;

    @Bind(R.id.user_img)
    SimpleDraweeView userImg;

    @Bind(R.id.txt_cardealer_name)
    TextView txtCardealerName;

    @Bind(R.id.layout_user_details)
    RelativeLayout layoutUserDetails;

    @Bind(R.id.txt_name_bankcard)
    TextView txtNameBankcard;

    @Bind(R.id.txt_car_type)
    TextView txtCarType;


    @Bind(R.id.txt_bank_money)
    TextView txtBankMoney;

    @Bind(R.id.txt_create_time)
    TextView txtCreateTime;

    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    @Bind(R.id.btn_order)
    Button btnOrder;

    /**
     * Record id sent to the server. It stays 0 when the intent has no "DJB_DEPOSIT_LOAN_ID".
     */
    private int id = 0;
    private BaseLoadingHelper baseLoadingHelper;
    private DepositTradingModel tradingModel;
    /**
     * Status text shown exactly as the caller passed it; the server response does not change it.
     */
    private String status;
    /**
     * 带滚动条的scrollview
     */
    @Bind(R.id.scroll_view)
    ScrollView scrollview;

    @Bind(R.id.arrow_right)
    ImageView arrowRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djb_deal_details);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.record_detaisl_title);

        // Scrolls the view to a vertical offset of 20 pixels.
        scrollview.smoothScrollTo(0, 20);

        initData();
    }

    private void initData() {
        id = getIntent().getIntExtra("DJB_DEPOSIT_LOAN_ID", 0);
        // Created before the first request so that doResponse always has a helper to update.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        status = getIntent().getStringExtra("DJB_REFUND_STATE");
        // A null extra leaves the stage field empty.
        txtPayStage.setText(status);
        getDealDate();

        // Retry sends the same request again with the stored id.
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDealDate();
            }
        });
    }

    private void getDealDate() {
        RequestObject requestObject = new RequestObject(DepositTradingModel.class, false);
        requestObject.setAction(19);
        // The id is sent as a string parameter; for example 42 becomes "42".
        requestObject.addParam("id", id + "");
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    @OnClick(value = {R.id.layout_user_details,R.id.btn_order})
    public void ClickListener(View view) {
        Bundle bundle;

        switch (view.getId()) {
            case R.id.layout_user_details:
                // Only platform members, where the value is 1, open the dealer details page.
                // tradingModel is null until the first successful load, and getSellerIsActivated
                // returns an Integer that may be null, so both are checked first.
                if (tradingModel != null && Integer.valueOf(1).equals(tradingModel.getSellerIsActivated())) {//是否是平台会员  0：不是，1：是

                    bundle = new Bundle();
                    bundle.putParcelable("DJB_CUST_DETAILS_OBJ", tradingModel);
                    openActivity(CarDealerDetails.class,bundle);
                }

                break;

            case R.id.btn_order: //跳转到订单详情页
                // Depends on tradingModel having loaded; a tap before that does nothing.
                if (tradingModel == null) break;
                bundle = new Bundle();
                // Opens the order with the id from the loaded record under "EXTRA_ORDER_ID".
                bundle.putInt("EXTRA_ORDER_ID", tradingModel.getOrderID());
                openActivity(BuyOrderDetailActivity.class, bundle);

                break;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Set only when the code is not 1. This separates a failed request, which shows the retry
        // state, from a successful but empty one.
        Boolean netWorkState = false;
        if (httpObject.getCode() == 1) {
            // With code 1 the object may still be null; initUIView is only called with a model.
            tradingModel = (DepositTradingModel) httpObject.getObject();
            if (tradingModel != null) {
                initUIView(tradingModel);
            }

        } else {
            T.showShort(activity, httpObject.getMessage());
            netWorkState = true;
        }
        // tradingModel is assigned only on code 1, so a failed retry after an earlier success
        // keeps the old model and the success state. With no earlier model, code 1 with a null
        // object gives handleNoData, and any other code gives the toast and then
        // handleRequestFailed.
        if (tradingModel != null) {
            baseLoadingHelper.handleDataLoadSuccess();
        } else {
            if (netWorkState) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        }
    }


    /**
     * Fills every field from the model, replacing nulls with "暂无", an empty string or "0.00" so
     * that no view shows the text null.
     */
    private void initUIView(DepositTradingModel tradingModel) {

        //判断卖家是否是平台会员
        if (tradingModel.getSellerIsActivated() == null || tradingModel.getSellerIsActivated() == 0) {
            arrowRight.setVisibility(View.INVISIBLE);
        }
        String sellerName = "暂无"; //收款人姓名
        String bankCardTail = tradingModel.getSellerBankAccount();//银行卡尾号

        // Only null falls back to "暂无"; an empty name is kept and shown as empty.
        if (tradingModel.getSellerName() == null) { //收款人姓名为空
            sellerName = "暂无";
        } else {
            sellerName = tradingModel.getSellerName();
        }

        if (!TextUtils.isEmpty(bankCardTail) && bankCardTail.length() >= 4) {
            // Keeps the last four characters, for example "6222001234" becomes "1234". An account
            // number shorter than four characters shows "暂无".
            bankCardTail = bankCardTail.substring(bankCardTail.length() - 4, bankCardTail.length());
        } else {
            bankCardTail = "暂无";
        }

        String brandName = tradingModel.getBrandName() == null ? "" : tradingModel.getBrandName(); //品牌名称
        String modelName = tradingModel.getModelName() == null ? "" : tradingModel.getModelName();  //车系名称
        String styleName = tradingModel.getStyleName() == null ? "" : tradingModel.getStyleName(); //车款名称

        String bankName = tradingModel.getPaymentBankName() == null ? "" : tradingModel.getPaymentBankName(); //银行名称

        // Amount with thousands separators and two decimals, used in the bank line; txtPayMoney
        // formats the same value on its own.
        String paymentAmount = tradingModel.getPaymentAmount() == null ? "0.00" : "" + BigDecimalUtil.formatCommaAnd2Point(tradingModel.getPaymentAmount()); //支付订金

        //支付金额
        String payName = tradingModel.getSellerName();
        // Without a seller name the heading becomes a generic "向车商支付订金:".
        if (TextUtils.isEmpty(payName)) {
            txtPayUser.setText("向车商支付订金:");
        } else {
            txtPayUser.setText("向" + payName + "支付订金:");
        }

      txtPayMoney.setText(tradingModel.getPaymentAmount()==null?"0.00":BigDecimalUtil.formatCommaAnd2Point(tradingModel.getPaymentAmount()));
        txtCardealerName.setText(tradingModel.getSellerName() == null ? "暂无" : tradingModel.getSellerName());
        // With no name and no usable account number this reads "暂无 (尾号：暂无)".
        txtNameBankcard.setText(sellerName + " (尾号：" + bankCardTail + ")");
        //购买车辆
        txtCarType.setText(brandName + modelName + styleName);
        //打款信息
        txtBankMoney.setText(bankName + " " + paymentAmount);
        // A null creation time leaves the field empty instead of formatting a missing value.
        txtCreateTime.setText(tradingModel.getCreateTime() == null ? "" : TimeUtil.getTimerYMDStr(tradingModel.getCreateTime().longValue()));

        //显示头像
        String urlImg = "http://upload.example" + tradingModel.getSellerPhoto();
        // Loads the avatar with Fresco from a URL made of a fixed host prefix followed by the
        // seller's photo path.
        FrescoUtils.setDrawee(userImg, urlImg);
    }
}
