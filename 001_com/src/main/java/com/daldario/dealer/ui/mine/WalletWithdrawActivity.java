/*
 * Lets the user withdraw wallet balance to a bank card. onCreate requests the bound card with
 * action 49 and reads the available balance from UserInfoManager. doResponse then either fills the
 * bank name, account and logo through initUIView or marks that no card is bound. Tapping withdraw
 * runs checkData and opens the pay-password dialog, whose callback onFinishPwd stores the password
 * and calls submitData for action 41. Both requests go through doBackground with action type 20
 * and come back to doResponse, which branches on the action number and, for a failed withdrawal,
 * on a state code.
 */
package com.daldario.dealer.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.BankModel;
import com.daldario.dealer.model.TFieldEnum;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.model.WalletIndexModel;
import com.daldario.dealer.model.WalletWithdrawModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.SetPayPWDActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.PayDialogUtil;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class WalletWithdrawActivity extends BaseActivity implements PayDialogUtil.OnFinishPwd {

    /**
     * Set only from the picker result in onActivityResult, and it supplies the chosen bank's name
     * and id.
     */
    TFieldEnum tFieldEnum;
    @Bind(R.id.img_bank_logo)
    SimpleDraweeView imgBankLogo;
    @Bind(R.id.btn_wallet_withdraw)
    Button btnWalletWithdraw;
    @Bind(R.id.txt_bank_name)
    TextView txtBankName;
    @Bind(R.id.layout_bank)
    RelativeLayout layoutBank;
    @Bind(R.id.et_bank_account)
    TextView etBankAccount;
    @Bind(R.id.et_money)
    ClearEditText etMoney;
    /**
     * Sent as the bankID parameter. It stays 0 until initUIView takes it from the loaded card or
     * a result arrives in onActivityResult.
     */
    private int bankID = 0;
    private WalletWithdrawModel walletWithdrawModel;
    private WalletIndexModel walletIndexModel;
    private StaticDataHelper staticDataHelper;
    private BankModel bankModel;
    private PayDialogUtil payDialogUtil;
    /**
     * Filled by onFinishPwd just before submitData sends it as payPwd.
     */
    private String payPwd;
    private UserInfoModel userInfoModel;
    private UserInfoManager userInfoManager;
    /**
     * Captured once in onCreate, and checkData and its toasts compare the typed amount against
     * this value.
     */
    private Double avaBlance;
    /**
     * True when the card load succeeded but returned no card or an empty account, and the withdraw
     * button then offers binding instead of validating.
     */
    private Boolean addBankCard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdraw);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.wallet_btn_cash);
        getBankData();
        staticDataHelper = StaticDataHelper.getInstance();
        payDialogUtil = PayDialogUtil.newInstance();
        payDialogUtil.setOnFinishPwd(this);
        userInfoManager = new UserInfoManager();
        walletIndexModel = userInfoManager.getWalletIndexModel();
        userInfoModel = userInfoManager.getUserInfoModel();
        // A null balance counts as 0.0, and then any typed amount fails checkData's upper bound.
        double b = (walletIndexModel.getAvailableBalance() == null ? 0.0 : walletIndexModel.getAvailableBalance().doubleValue());
        this.avaBlance = b;
        // The hint shows the raw double, for example 1234.5, without the comma and two-decimal
        // format the toasts use.
        etMoney.setHint("最多可提现"+b);
    }

    private void getBankData() {
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject = new RequestObject(BankModel.class, false);
        // Action 49 is the number doResponse matches to route this reply into the bank-card
        // branch.
        requestObject.setAction(49);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @OnClick({R.id.btn_wallet_withdraw, R.id.layout_bank})
    public void ClickListener(View view){
        switch (view.getId()){
            case R.id.btn_wallet_withdraw:
                // Until the card reply arrives this is still false, so validation runs, and the
                // empty bank name check in checkData stops the tap.
                if(addBankCard){
                    DialogUtil.getInstance().showDialog(activity, "提示", "您还没绑定银行卡，是否前往绑定?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivity(AddbankCardActivity.class);
                            DialogUtil.getInstance().dismiss();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                        }
                    });
                    return;
                }

                //用户输入数据验证
                if (checkData()) {
                    // checkData has already parsed this text, and the amount is shown in the pay
                    // dialog while the submit waits for onFinishPwd.
                    payDialogUtil.showDialog(activity, "提现", Double.parseDouble(etMoney.getText().toString()));
                }
                    break;
        }
    }
    private void submitData() {
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject = new RequestObject(WalletWithdrawModel.class, false);
        requestObject.setAction(41);
        // bankID is 0 if neither the card load nor the picker set it, and the account and amount
        // go as text exactly as shown.
        requestObject.addParam("bankID", bankID + "");
        requestObject.addParam("bankAccount", etBankAccount.getText().toString());
        requestObject.addParam("amount", etMoney.getText().toString());
        requestObject.addParam("payPwd", payPwd);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    //验证用户数据的合法性
    private boolean checkData() {
        //验证提现到帐银行
        if (TextUtils.isEmpty(txtBankName.getText().toString())) {
            // Checks run in order and stop at the first failure with a toast, so only one problem
            // is reported per tap.
            T.showShort(activity, "请选择提现到帐银行");
            return false;
        }

        //验证银行卡账
        if (TextUtils.isEmpty(etBankAccount.getText().toString())) {
            T.showShort(activity, "请输入银行卡号");
            return false;
        }
        // Accounts shorter than 15 as counted by RegexUtils.strLength are rejected.
        if (RegexUtils.strLength(etBankAccount.getText().toString()) < 15) {
            T.showShort(activity, "请填写正确的银行卡号");
            return false;
        }

        //验证金额
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            T.showShort(activity, "最多可提" + BigDecimalUtil.formatCommaAnd2Point(avaBlance) + "元");
            return false;
        }
        // For example, with avaBlance 500.0 an entry of 600 fails here, 0.5 passes and fails at
        // the next check, and 200 passes both.
        if (Double.parseDouble(etMoney.getText().toString()) > avaBlance) {
            T.showShort(activity, "提现金额不能大于" + BigDecimalUtil.formatCommaAnd2Point(avaBlance) + "元");
            return false;
        }
        if (Double.parseDouble(etMoney.getText().toString()) < 1) {
            T.showShort(activity, "提现金额不能小于1元");
            return false;
        }
        //判断是否设置支付密码
        if (userInfoModel.getIsInitPayPwd() == 0) {
            // With no pay password set, the user is sent to set one and this tap ends, so withdraw
            // must be tapped again afterwards.
            openActivity(SetPayPWDActivity.class);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 2 carries the picked bank, which replaces the name and bankID but
            // leaves the account field as it was.
            case 2:
                if (resultCode == RESULT_OK) {
                    //还回过来的数据
                    tFieldEnum = data.getParcelableExtra("EXTRA_STATIC_RESULT_DATA");
                    txtBankName.setText(tFieldEnum.getFName());
                    bankID = tFieldEnum.getFID();
                }
                break;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // The progress dialog from either request is closed before the action branches.
        DialogUtil.getInstance().dismiss();
        if (Action == 49) {
            if (httpObject.getCode() == 1) {
                // getBankData runs only from onCreate, so after a failed load the button stays
                // disabled for the life of this screen.
                btnWalletWithdraw.setEnabled(true);
                bankModel = (BankModel) httpObject.getObject();
                if (bankModel != null && !TextUtils.isEmpty(bankModel.getBankAccount())) {
                    addBankCard = false;
                }
                else{
                    addBankCard = true;
                }
                // initUIView returns early when the card or its id is null, leaving the fields
                // empty.
                initUIView();
            } else {
                btnWalletWithdraw.setEnabled(false);
                T.showShort(activity, httpObject.getMessage());
            }
        }
        if (Action == 41) {
            if (httpObject.getCode() == 1) {
                walletWithdrawModel = (WalletWithdrawModel) httpObject.getObject();
                Bundle bundle = new Bundle();
                bundle.putInt("wallet_withdraw_recharge", 2);
                // The value 2 goes under the key wallet_withdraw_recharge to WalletStateActivity,
                // which reads it there.
                openActivity(WalletStateActivity.class, bundle);
            } else {
                if (httpObject.getObject() != null) {
                    try {
                        // On failure the returned object is read as a state code through its
                        // string form. A non-numeric value throws, and the catch below falls back
                        // to the message toast.
                        Integer state = Integer.valueOf(String.valueOf(httpObject.getObject()));
                        int i = state == null ? -1 : state.intValue();
                        switch (i) {
                            case 0:
                                // State 0 shows the server message with two actions: the first
                                // opens SetPayPWDActivity, and the second reopens the pay dialog
                                // with the same amount.
                                DialogUtil.getInstance().showDialog(activity, null, httpObject.getMessage(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtil.getInstance().dismiss();
                                        openActivity(SetPayPWDActivity.class);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtil.getInstance().dismiss();
                                        payDialogUtil.showDialog(activity, "提现", Double.parseDouble(etMoney.getText().toString()));
                                    }
                                }, "重试", "忘记密码", true);
                                break;
                            case 1:
                                // State 1 ignores the server message and shows this fixed
                                // account-frozen notice instead.
                                String str = "尊敬的用户,您好!由于您的账户安全存在隐患,我们将采取冻结账户来保证资金安全如有需求请致电4000000000";
                                // highlights the trailing 10-digit phone number
                                DialogUtil.getInstance().showConfirmDialog(activity, str, null, str.length() - 10, str.length(), R.color.cube_mints_main_color, null);
                                break;
                            case 2:
                                // State 2 shows the server message in a confirm dialog, and any
                                // other code only toasts it.
                                DialogUtil.getInstance().showConfirmDialog(activity, null, httpObject.getMessage(), null);
                                break;
                            default:
                                T.showShort(activity, httpObject.getMessage());
                                break;

                        }
                    } catch (Exception e) {
                        T.showShort(activity, httpObject.getMessage());
                    }
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
            }
        }
    }

    private void initUIView() {
        // Without a card id there is nothing to show, which matches the case where addBankCard is
        // true or the model lacks an id.
        if (bankModel == null || bankModel.getBankID() == null) {
            return;
        }
        // Loading a card overwrites any bankID chosen earlier through the picker.
        bankID = bankModel.getBankID();
        //设置银行名称
        txtBankName.setText(bankModel.getBankName() == null ? "" : bankModel.getBankName());
        //设置银行卡号
        etBankAccount.setText(bankModel.getBankAccount() == null ? "" : bankModel.getBankAccount());
        //设置BankLogo
        TFieldEnum tFieldEnumBank = staticDataHelper.findFieldByValue(2, bankModel.getBankID());
        // The logo comes from static field group 2 looked up by bank id, and with no match or no
        // URL the default image stays.
        if (tFieldEnumBank == null) return;
        if (tFieldEnumBank.getFUrl() != null) {
            imgBankLogo.setImageURI(Uri.parse(tFieldEnumBank.getFUrl()));
        }
    }

    @Override
    public void onFinishPwd(String pwd) {
        payPwd = pwd;
        // A null or empty password sends nothing, and the user must enter it again through the
        // dialog.
        if (!TextUtils.isEmpty(payPwd)) {
            submitData();
        }
    }
}
