/*
 * Shows an amount to pay and pays it with a pay password, in deposit mode or wallet mode as chosen
 * by a boolean intent extra. onCreate reads the stored user profile, the car passed in the intent
 * and the mode, then fills the views. Tapping confirm either sends the user to set a pay password
 * or opens the password dialog. When the password is entered, onFinishPwd sends the order through
 * postOrderData. The reply returns to doResponse under action 542, which opens a success screen on
 * code 1 or lets processResult pick a dialog by result type. Intent extras are read again at
 * several points, so they must stay in the launching intent.
 */
package com.daldario.dealer.ui.business;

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
import com.daldario.dealer.model.CarModel;
import com.daldario.dealer.model.DepositResultEntity;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.ui.mine.wallet.RechargeActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.PayDialogUtil;
import com.daldario.dealer.util.T;

/**
 * 使用保证金
 */

public class UseDespotActivity extends BaseActivity implements PayDialogUtil.OnFinishPwd{

    /**
     * Key of the boolean extra that selects deposit mode. When the extra is missing, wallet mode
     * is used.
     */
    public static final String INTENT_REQUEST = "isDespot";

    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.iv_wallet)
    ImageView ivWallet;
    @Bind(R.id.tv_wallet_title)
    TextView tvWalletTitle;
    @Bind(R.id.tv_wallet_content)
    TextView tvWalletContent;
    @Bind(R.id.tv_wallet_msg)
    TextView tvWalletMsg;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.msg_layout)
    LinearLayout msgLayout;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.btn_recharge)
    Button btnRecharge;
    private String mPayPasswd;
    private DialogUtil dialogUtil;
    private PayDialogUtil payDialogUtil;

    private UserInfoModel userInfoModel;

    private CarModel carModel;

    /**
     * Decides which views are shown and whether postOrderData sends paymentMode "1" or "0".
     */
    private boolean isDespot = false;//是否是保证金


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_despot);
        ButterKnife.bind(this);

        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        // The confirm tap reads the customer name from this car. postOrderData sends nothing when
        // it is null.
        carModel = getIntent().getExtras().getParcelable("carDetail");
        isDespot = getIntent().getExtras().getBoolean(INTENT_REQUEST, false);

        dialogUtil = DialogUtil.getInstance();
        payDialogUtil = PayDialogUtil.newInstance();
        // Registers this activity before any dialog can open, so the entered password reaches
        // onFinishPwd.
        payDialogUtil.setOnFinishPwd(this);

        // Deposit mode hides recharge, switches to the deposit texts and icon, and takes its
        // message from the "EXTRA_DATA" extra.
        if (isDespot) {
            btnRecharge.setVisibility(View.GONE);
            ivWallet.setImageResource(R.mipmap.ic_purse);
            tvWalletTitle.setText(R.string.earnest_title);
            tvWalletContent.setText(R.string.despot_msg);
            msgLayout.setVisibility(View.GONE);
            tvWalletMsg.setText(getIntent().getStringExtra("EXTRA_DATA"));
            setToolbarTitle(R.string.earnest_title);
        }else {
            msgLayout.setVisibility(View.GONE);
            setToolbarTitle(R.string.wallet_title);
            setListData(userInfoModel);

        }
        // The amount comes from the "amount" extra, formatted by BigDecimalUtil with a yuan
        // suffix. A missing extra reads as 0.0.
        tvMoney.setText(BigDecimalUtil.formatComma2BigDecimal(getIntent().getExtras().getDouble("amount")) + "元");

    }


    /**
     * A balance of exactly 0 shows the empty-wallet text. Any other balance is shown with its
     * decimals cut off by the int cast, so 12.7 shows as 12. A null model leaves the texts as they
     * are.
     */
    private void setListData(UserInfoModel userInfoModel){
        if (userInfoModel != null) {
            if (userInfoModel.getBalance() == 0) {
                tvWalletContent.setText(R.string.wallet_msg1);
            } else {
                tvWalletMsg.setText("可用余额:"+((int) userInfoModel.getBalance()));
                tvWalletContent.setText("可用余额:"+((int) userInfoModel.getBalance()));
            }
        }
    }


    @OnClick({R.id.btn_confirm, R.id.btn_recharge})
    public void setOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                //充值
                openActivity(RechargeActivity.class);
                break;
            case R.id.btn_confirm:
                // A value of 0 triggers the prompt to set a pay password. When the user model is
                // null, this check is skipped and the payment dialog opens directly.
                if (userInfoModel != null && userInfoModel.getIsInitPayPwd() ==0){
                    DialogUtil.getInstance().showDialog(activity, null, "支付密码未设置,为确保交易安全请设置支付密码", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                            Bundle bundle = new Bundle();
                            // Type 0 opens the password screen for first-time setup. The recovery
                            // path in processResult passes 1 instead.
                            bundle.putInt("UPDATE_WALLET_PWD_TYPE", 0);
                            openActivity(UpdateWalletPwdActivity.class, bundle);
                        }
                    }, null, "取消", "马上去设置", true);

                    // Returning here keeps the password dialog from opening until a password
                    // exists.
                    return;
                }

                // The dialog title includes the customer name. The amount is read from the intent
                // again and is 0 when absent.
                payDialogUtil.showDialog(activity, String.format("向%1$s支付订金",carModel.getCustName()),
                        getIntent().getDoubleExtra("amount", 0));
                break;
        }

    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        switch (Action) {
            case 542:
                // Closes the progress dialog opened in postOrderData, whatever the outcome.
                dialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    openActivity(PaySucessActivity.class);
                } else {
                    if (httpObject.getObject() != null) {
                        processResult(httpObject);
                    } else {
                        // With no result object, only the server message is shown, as a toast.
                        T.showShort(activity, httpObject.getMessage());
                    }
                }
                break;
        }
    }


    public void processResult(final HttpObject httpObject) {
        // The cast holds because postOrderData declares DepositResultEntity as the response type.
        DepositResultEntity mDepositResultEntity = (DepositResultEntity) httpObject.getObject();
        int integer = mDepositResultEntity.getResultType();//操作结果类型
        String errorReason = mDepositResultEntity.getErrorReason();

        switch (integer) {
            // Type 0 and any unknown type both show the reason as a toast.
            case 0:
                T.showShort(activity, errorReason);
                break;
            case 1:
                // This type shows a fixed frozen-account notice and ignores errorReason.
                String message = "尊敬的用户,您好!由于您的账户安全存在隐患,我们将采取冻结账户来保证资金安全如有需求请致电4000000000";
                // 高亮末尾的电话号码
                DialogUtil.getInstance().showConfirmDialog(activity, message, null, message.length() - 10, message.length(), R.color.cube_mints_main_color, null);
                break;
            case 2:
                // Type 2 shows the reason and offers to go to recharge.
                DialogUtil.getInstance().showDialog(activity, null, errorReason, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(RechargeActivity.class);
                    }
                }, null, "下次再说","立即充值", true);
                break;
            case -1:
                // Type -1 shows the reason and offers password recovery, opening the password
                // screen with type 1.
                DialogUtil.getInstance().showDialog(activity, null, errorReason, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("UPDATE_WALLET_PWD_TYPE", 1);
                        openActivity(UpdateWalletPwdActivity.class, bundle);
                    }
                }, null, "稍后再试", "找回密码", true);
                break;
            default:
                T.showShort(activity, errorReason);
                break;
        }
    }

    @Override
    public void onFinishPwd(String pwd) {
        this.mPayPasswd = pwd;
        postOrderData(mPayPasswd);
    }


    /**
     * Builds and sends the payment request. Nothing is sent and no progress dialog is shown when
     * carModel is null.
     */
    private void postOrderData(String pwd) {
        Bundle bundle1 = getIntent().getExtras();
        if (carModel != null) {
            dialogUtil.showProgressDialog(activity, "订单支付中...");
            // The response class tells the request how to parse the reply, which processResult
            // later casts.
            RequestObject requestObject = new RequestObject(DepositResultEntity.class, false);
            // doResponse switches on this same action number to catch the reply.
            requestObject.setAction(542);
            requestObject.addParam("carID", "" + carModel.getId());
            // Numbers become text through string concatenation. Missing int or long extras are
            // sent as "0".
            requestObject.addParam("provinceID", "" + bundle1.getInt("provinceID"));
            requestObject.addParam("cityID", "" + bundle1.getInt("cityID"));
            requestObject.addParam("address", bundle1.getString("address"));
            // payeeName is added only when the name is non-empty. Every other parameter is always
            // sent.
            if (!TextUtils.isEmpty(carModel.getCustName())) {
                requestObject.addParam("payeeName", carModel.getCustName());
            }
            requestObject.addParam("payeeMobile", carModel.getCustMobile());
            requestObject.addParam("payeeID", "" + carModel.getCustID());
            requestObject.addParam("scheduleGetTime", "" + bundle1.getLong("time"));
            // The amount is sent as Java double text, so 1500 is sent as "1500.0".
            requestObject.addParam("amount", "" + bundle1.getDouble("amount"));
            requestObject.addParam("gps", bundle1.getString("gps"));
            requestObject.addParam("payPwd", pwd);
            if (isDespot) {
                requestObject.addParam("paymentMode", "1");
            }else {
                requestObject.addParam("paymentMode", "0");
            }
            // Runs the request in the background through the action looked up by type. The reply
            // arrives in doResponse.
            doBackground(ActionFactory.getActionByType(18), requestObject);
        }
    }
}
