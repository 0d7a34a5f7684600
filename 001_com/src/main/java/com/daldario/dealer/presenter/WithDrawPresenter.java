/*
 * Runs a withdrawal screen. getWithDrawData loads the allowed amount and card summary with action
 * 251 into the model, then shows them. processOkClick checks the typed amount against the model's
 * minimum, maximum and allowed amount, then opens either a set-password dialog or a pay dialog.
 * submitData sends the amount, the bank record id and the payment password with action 244. A
 * failure that carries a result object goes to processResult, which picks a dialog or toast by
 * result type.
 */
package com.daldario.dealer.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IWithDrawModel;
import com.daldario.dealer.minterface.impl.WithDrawModel;
import com.daldario.dealer.model.DepositResultEntity;
import com.daldario.dealer.model.WithDrawIndexEntity;
import com.daldario.dealer.pay.PayUtil;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.ui.mine.wallet.RechargeActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.vinterface.IWithDrawView;

public class WithDrawPresenter implements IPresenter {
    private IWithDrawView mIWithDrawView;
    private IWithDrawModel mModel;

    public WithDrawPresenter(IWithDrawView mIWithDrawView) {
        this.mIWithDrawView = mIWithDrawView;
        mModel = new WithDrawModel();

    }

    @Override
    public void unbindUIView() {
        // Reply handlers test for this null and drop late server results.
        mIWithDrawView = null;
    }

    /**
     * Checks run in order and the first failure shows its toast: empty, below minimum, above
     * maximum, above allowed. With a minimum of 100, a maximum of 50000 and an allowed amount of
     * 300, "50" hits the minimum check, while "400" passes the first three and fails the allowed
     * check.
     */
    private boolean isCheckData() {
        boolean isCanContinue = false;
        if (TextUtils.isEmpty(mIWithDrawView.getEtAmount())) {
            mIWithDrawView.showToast(R.string.amount_of_cash_is_empty_toast);
        } else if (Double.valueOf(mIWithDrawView.getEtAmount()) < mModel.getWithDrawMinMoney()) {
            mIWithDrawView.showToast(String.format("最低提现金额为%1$s元哦", (int) mModel.getWithDrawMinMoney()));
        } else if (Double.valueOf(mIWithDrawView.getEtAmount()) > mModel.getWithDrawMaxMoney()) {
            // The cast binds before the division, so the maximum is shown in units of ten thousand
            // with integer division; 50000 gives 5 and 55000 also gives 5.
            mIWithDrawView.showToast(String.format("最高只能提现%1$s万元哦", (int) mModel.getWithDrawMaxMoney() / 10000));
        } else {
            try {
                if (Double.valueOf(mIWithDrawView.getEtAmount()) > mModel.getWithDrawData().getAllowAmount()) {
                    mIWithDrawView.showToast("超出当前可提现金额，请重写输入");
                } else {
                    isCanContinue = true;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                isCanContinue = false;
            }
        }

        return isCanContinue;
    }

    public void processOkClick() {
        if (isCheckData()) {
            // Users without a payment password are sent to set one before any pay dialog can
            // appear.
            if (!PayUtil.isHasPayPwd()) {
                mIWithDrawView.showSetPayPwdDialog();
            } else {
                mIWithDrawView.showPayDialog();
            }
        }
    }

    public void getWithDrawData() {
        mIWithDrawView.showProgressDialog("加载中,请稍后...");
        RequestObject requestObject = new RequestObject(WithDrawIndexEntity.class, false);
        requestObject.setAction(251);
        mModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mIWithDrawView == null) {
                    return;
                }
                mIWithDrawView.dissMissProgressDialog();
                if (httpObject.getCode() == 1) {
                    mModel.setWithDrawData((WithDrawIndexEntity) httpObject.getObject());
                    setDataToView();
                } else {
                    mIWithDrawView.showToast(httpObject.getMessage());
                }
            }
        });
        // Runs right after subscribing, not inside the reply, so the hint uses the minimum the
        // model holds at that moment.
        mIWithDrawView.setWithDrawMinHint(String.format("请输入提现金额(%1$s元起)", (int) mModel.getWithDrawMinMoney()));

    }

    private void setDataToView() {
        WithDrawIndexEntity mWithDrawIndexEntity = mModel.getWithDrawData();
        if (mWithDrawIndexEntity != null) {
            // Shows the allowed amount with a ¥ prefix, formatted through BigDecimalUtil.Number2.
            mIWithDrawView.setCashAmount(String.format("¥%1$s", BigDecimalUtil.Number2(mWithDrawIndexEntity.getAllowAmount())));
            mIWithDrawView.setBankAccountMessage(mWithDrawIndexEntity.getCardStr());
        }
    }

    /**
     * 使用支付密码提交提现申请
     */
    public void submitData(String pwd) {
        // Reads the bank record id from the loaded index data, so getWithDrawData must have
        // succeeded first; pwd is the password typed in the pay dialog.
        mIWithDrawView.showProgressDialog("加载中,请稍后...");
        RequestObject requestObject = new RequestObject(DepositResultEntity.class, false);
        requestObject.setAction(244);
        requestObject.addParam("amount", mIWithDrawView.getEtAmount());
        requestObject.addParam("bankRecordId", String.valueOf(mModel.getWithDrawData().getBankRecordId()));
        requestObject.addParam("payPwd", pwd);
        mModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mIWithDrawView == null) {
                    return;
                }
                mIWithDrawView.dissMissProgressDialog();
                if (httpObject.getCode() == 1) {
                    // On success the refresh broadcast is sent before the toast, and the screen is
                    // closed last.
                    mIWithDrawView.sentBroadCastToRefresh();
                    mIWithDrawView.showToast("提现成功");
                    mIWithDrawView.finishActivity();
                } else {
                    // A failure reply that carries a DepositResultEntity gets a tailored response;
                    // a plain failure only shows the server message.
                    if (httpObject.getObject() != null) {
                        processResult(httpObject);
                    } else {
                        mIWithDrawView.showToast(httpObject.getMessage());
                    }
                }
            }
        });

    }

    /**
     * 结果类型: -1 提示找回支付密码, 0 普通失败, 1 账户存在安全隐患将被冻结, 2 余额不足, 其他显示失败原因
     */
    public void processResult(HttpObject httpObject) {
        DepositResultEntity mDepositResultEntity = (DepositResultEntity) httpObject.getObject();
        int errorCode = mDepositResultEntity.getResultType();
        String reason = mDepositResultEntity.getErrorReason();
        switch (errorCode) {
            // Type 1 ignores the server's reason and shows a fixed account-freeze notice in a
            // confirm dialog.
            case 1:
                String toastStr = "尊敬的用户,您好!由于您的账户安全存在隐患,我们将采取冻结账户来保证资金安全如有需求请致电4001234567";
                mIWithDrawView.showConfirmDialog(toastStr);
                break;
            case 2:
                // The recharge button closes the shared dialog through DialogUtil, then opens the
                // recharge screen.
                mIWithDrawView.showPayPwdErrorDialog(reason, "下次再说", "立即充值", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance().dismiss();
                        mIWithDrawView.startNewActivity(RechargeActivity.class, null);
                    }
                });
                break;
            case 0:
                mIWithDrawView.showToast(reason);
                break;
            case -1:
                // The recover-password button opens the wallet password screen with
                // UPDATE_WALLET_PWD_TYPE set to 1.
                mIWithDrawView.showPayPwdErrorDialog(reason, "稍后再试", "找回密码", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIWithDrawView.dissMissProgressDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("UPDATE_WALLET_PWD_TYPE", 1);
                        mIWithDrawView.startNewActivity(UpdateWalletPwdActivity.class, bundle);
                    }
                });
                break;
            default:
                mIWithDrawView.showToast(reason);
                break;
        }
    }


}
