/*
 * Runs a wallet top-up screen: it loads the saved bank cards, adds built-in payment choices,
 * validates the amount the user typed and starts the chosen payment. getListBankData fetches the
 * card list with action 241, and formatData marks each card as a bank option and adds Alipay,
 * WeChat, new-card and offline entries. processPay checks the amount range and the per-channel
 * limits, then either opens another screen or requests an order string with action 247, which the
 * view's pay method uses. The payment result comes back through the OnPayListener methods: failure
 * or cancel is reported with action 400, and success saves the record id of the option used.
 */
package com.daldario.dealer.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.RechargeAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IRechargeModel;
import com.daldario.dealer.minterface.impl.RechargeModel;
import com.daldario.dealer.model.WalletRechargeEntity;
import com.daldario.dealer.pay.PayUtil;
import com.daldario.dealer.pay.dao.PayInterface;
import com.daldario.dealer.ui.mine.wallet.NewBankPayActivity;
import com.daldario.dealer.ui.mine.wallet.OfflineRechargeActivity;
import com.daldario.dealer.ui.mine.wallet.RechargeSuccessActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.vinterface.IWalletRechargeView;

import java.util.ArrayList;
import java.util.List;

public class RechargePresenter implements IPresenter, PayInterface.OnPayListener {

    /**
     * Cleared by unbindUIView; the network callbacks check it before use, while the pay listener
     * methods call it directly.
     */
    private IWalletRechargeView mIWalletRechargeView;
    private IRechargeModel mModel;

    public RechargePresenter(IWalletRechargeView mIWalletRechargeView) {
        this.mIWalletRechargeView = mIWalletRechargeView;
        mModel = new RechargeModel();

    }

    public void getListBankData() {
        mIWalletRechargeView.showProgressDialog("加载中,请稍后...");
        RequestObject requestObject = new RequestObject(WalletRechargeEntity.class, true);
        requestObject.setAction(241);
        mModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mIWalletRechargeView == null) {
                    return;
                }
                mIWalletRechargeView.dismissProgressDialog();
                // A null object becomes an empty list in formatData, so the view still receives
                // the built-in entries.
                List<WalletRechargeEntity> mWalletRecharges = (List<WalletRechargeEntity>) httpObject.getObject();
                mWalletRecharges = formatData(mWalletRecharges);
                mIWalletRechargeView.fillData(mWalletRecharges);
            }
        });
    }


    public void processListClick(int mType, int position) {
        // The new-card entry opens a separate screen with the amount formatted by
        // BigDecimalUtil.Number2; any other tap only passes its position to refreshAdapter.
        if (mType == RechargeAdapter.PayType.PAY_NEW_BANK.ordinal()) {
            if (isCheckData()) {
                Bundle mBundle = new Bundle();
                mBundle.putString("INTENT_RECHARG_AMOUNT", BigDecimalUtil.Number2(Double.valueOf(mIWalletRechargeView.getRechargeMoney())));
                mIWalletRechargeView.startNewActivity(NewBankPayActivity.class, mBundle);
            }
        } else {
            mIWalletRechargeView.refreshAdapter(position);
        }
    }

    /**
     * 确定付款
     */
    public void processPay(WalletRechargeEntity mWalletRechargeEntity) {
        // Every branch runs only after the amount passes isCheckData. Alipay and WeChat are also
        // held to their per-payment limit, saved bank cards are not, and an unknown pay type
        // throws.
        if (isCheckData()) {
            if (mWalletRechargeEntity.getmPayType() == RechargeAdapter.PayType.PAY_OFFLINE.ordinal()) {
                Bundle mBundle = new Bundle();
                mBundle.putString("INTENT_RECHARG_AMOUNT", BigDecimalUtil.Number2(Double.valueOf(mIWalletRechargeView.getRechargeMoney())));
                // Offline top-up requests no order from this screen; only the formatted amount is
                // passed on to the offline screen.
                mIWalletRechargeView.startNewActivity(OfflineRechargeActivity.class, mBundle);
            } else if (mWalletRechargeEntity.getmPayType() == RechargeAdapter.PayType.PAY_ALIPAY.ordinal()) {
                if (checkAliPayLimit()) {
                    getPayOrderInfo(1, mWalletRechargeEntity);
                }
            } else if (mWalletRechargeEntity.getmPayType() == RechargeAdapter.PayType.PAY_WX.ordinal()) {
                if (checkWXPayLimit()) {
                    getPayOrderInfo(2, mWalletRechargeEntity);
                }
            } else if (mWalletRechargeEntity.getmPayType() == RechargeAdapter.PayType.PAY_LIANLIAN.ordinal()) {
                getPayOrderInfo(3, mWalletRechargeEntity);
            } else {
                throw new NullPointerException("支付类型不匹配");
            }
        }
    }

    private boolean checkAliPayLimit() {
        boolean isPass = true;
        // Compares the parsed amount with the model's per-payment Alipay limit; an amount exactly
        // equal to the limit passes.
        if (Double.valueOf(mIWalletRechargeView.getRechargeMoney()) > mModel.getAliPayPerLimitAmount()) {
            mIWalletRechargeView.showToast(R.string.recharge_limit_amount_toast_msg);
            isPass = false;
        } else {
            isPass = true;
        }
        return isPass;
    }

    private boolean checkWXPayLimit() {
        boolean isPass = true;
        if (Double.valueOf(mIWalletRechargeView.getRechargeMoney()) > mModel.getWXPayPerLimitAmount()) {
            mIWalletRechargeView.showToast(R.string.recharge_limit_amount_toast_msg);
            isPass = false;
        } else {
            isPass = true;
        }
        return isPass;
    }

    /**
     * 检测是否输入的充值的金额
     */
    protected boolean isCheckData() {
        boolean isFinish = false;
        // Checks run in order: empty, below the minimum, above the maximum. The first failure
        // shows its toast and the method returns false.
        if (TextUtils.isEmpty(mIWalletRechargeView.getRechargeMoney())) {
            mIWalletRechargeView.showToast(R.string.recharge_amount_hint);
        } else if (mModel.getRechargeMinAmount() > Double.valueOf(mIWalletRechargeView.getRechargeMoney())) {
            // The minimum is cast to int for the message, so a minimum of 99.5 would read as 99.
            mIWalletRechargeView.showToast(String.format("最低充值金额为%1$s元哦", (int) mModel.getRechargeMinAmount()));
        } else if (mModel.getRechargeMaxAmount() < Double.valueOf(mIWalletRechargeView.getRechargeMoney())) {
            // The maximum is shown in units of ten thousand yuan and truncated: a maximum of
            // 500000 prints 50, and 255000 prints 25.
            mIWalletRechargeView.showToast(String.format("最高只能充值%1$s万元哦", (int) (mModel.getRechargeMaxAmount() / 10000)));
        } else {
            isFinish = true;
        }

        return isFinish;
    }


    /**
     * 获取支付订单信息<br/>
     * payeeType 1表示支付宝,2表示微信,3表示连连
     */
    public void getPayOrderInfo(final int mType, WalletRechargeEntity mWalletRechargeEntity) {
        mIWalletRechargeView.showProgressDialog(R.string.progress_submit);
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(247);
        requestObject.addParam("payMoney", mIWalletRechargeView.getRechargeMoney());
        requestObject.addParam("payeeType", String.valueOf(mType));
        // Only the bank-card channel, payeeType 3, sends card fields; Alipay and WeChat send just
        // the amount and the type.
        if (mType == 3) {
            requestObject.addParam("bankValue", String.valueOf(mWalletRechargeEntity.getBankValue()));
            requestObject.addParam("bankAccount", mWalletRechargeEntity.getCardNo());
            requestObject.addParam("accountName", mWalletRechargeEntity.getAccountName());
            requestObject.addParam("bankRecordId", String.valueOf(mWalletRechargeEntity.getBankRecordId()));
        }
        // The record id is stored before the request so that onPaySuccess can save which option
        // paid; it is 0 for Alipay and -1 for WeChat.
        mModel.setmRrcordBankId(mWalletRechargeEntity.getBankRecordId());
        mModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mIWalletRechargeView == null) {
                    return;
                }
                mIWalletRechargeView.dismissProgressDialog();
                // On code 1 the object is the order string, which is kept in the model and handed,
                // together with the channel type, to the view's pay method.
                if (httpObject.getCode() == 1) {
                    String orderInfo = (String) httpObject.getObject();
                    mModel.setOrderInfoStr(orderInfo);
                    mIWalletRechargeView.pay(mType, orderInfo);
                } else {
                    mIWalletRechargeView.showToast(httpObject.getMessage());
                }

            }
        });
    }

    /**
     * 格式化银行数据
     */
    protected List<WalletRechargeEntity> formatData(List<WalletRechargeEntity> mWalletRecharges) {
        if (mWalletRecharges == null) {
            mWalletRecharges = new ArrayList<WalletRechargeEntity>();
        }

        // 银行的数据格式化
        for (int i = 0; i < mWalletRecharges.size(); i++) {
            mWalletRecharges.get(i).setmPayType(RechargeAdapter.PayType.PAY_LIANLIAN.ordinal());
        }
        if (PayUtil.isPackageInstalled()) {
            // 支付宝的item
            WalletRechargeEntity alipayEntity = new WalletRechargeEntity();
            alipayEntity.setmPayType(RechargeAdapter.PayType.PAY_ALIPAY.ordinal());
            alipayEntity.setBankName("支付宝");
            alipayEntity.setLimitAmount(mModel.getAliPayLimitAmount());
            // 0, -1, -2 and -3 mark the built-in entries, so they stay apart from server card ids.
            alipayEntity.setBankRecordId(0);
            mWalletRecharges.add(0, alipayEntity);
        }
        if (PayUtil.isWxPayAvailable()) {
            // 微信的item
            WalletRechargeEntity wchatEntity = new WalletRechargeEntity();
            wchatEntity.setmPayType(RechargeAdapter.PayType.PAY_WX.ordinal());
            wchatEntity.setBankName("微信");
            wchatEntity.setLimitAmount(mModel.getWXPayLimitAmount());
            wchatEntity.setBankRecordId(-1);
            // WeChat goes right after Alipay when Alipay is shown, and first otherwise. With both
            // shown the order is Alipay, WeChat, saved cards, new card, offline.
            if (PayUtil.isPackageInstalled()) {
                mWalletRecharges.add(1, wchatEntity);
            } else {
                mWalletRecharges.add(0, wchatEntity);
            }

        }
        // 新银行卡支付的item
        WalletRechargeEntity newBankEntity = new WalletRechargeEntity();
        newBankEntity.setmPayType(RechargeAdapter.PayType.PAY_NEW_BANK.ordinal());
        newBankEntity.setBankName("使用新银行卡支付");
        newBankEntity.setBankRecordId(-3);
        // The new-card and offline entries are appended last in every case.
        mWalletRecharges.add(newBankEntity);
        // 线下转账的item
        WalletRechargeEntity offlineEntity = new WalletRechargeEntity();
        offlineEntity.setmPayType(RechargeAdapter.PayType.PAY_OFFLINE.ordinal());
        offlineEntity.setBankName("线下充值");
        offlineEntity.setBankRecordId(-2);
        mWalletRecharges.add(offlineEntity);
        return mWalletRecharges;

    }


    @Override
    public void unbindUIView() {
        mIWalletRechargeView = null;
    }

    @Override
    public void onPaySuccess() {
        mIWalletRechargeView.showToast("支付成功");
        // Persists the record id saved in getPayOrderInfo, so this preference holds the option
        // used for the last successful payment.
        PreferenceUtil.getInstance().setIntegerPreference("WALLET_RECHARGE_TYPE_SUCESS", mModel.getmRrcordBankId());
        Bundle mBundle = new Bundle();
        mBundle.putInt("RECHARGE_TYPE_Success", 0);
        mIWalletRechargeView.startNewActivity(RechargeSuccessActivity.class, mBundle);
    }

    @Override
    public void onPayDealing() {
        mIWalletRechargeView.showToast("延迟");
    }

    @Override
    public void onPayFailed(String payMsg, String paybackJson) {
        mIWalletRechargeView.showToast(payMsg);
        payCancelDefete(0, paybackJson);

    }

    @Override
    public void onPayCanceled(String payMsg, String paybackJson) {
        mIWalletRechargeView.showToast(payMsg);
        payCancelDefete(1, paybackJson);
    }

    /**
     * Reports a failed payment (type 0) or a canceled one (type 1), using the callback's
     * paybackJson as the order number; the server reply is ignored.
     */
    public void payCancelDefete(int type, String paybackJson) {
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(400);
        requestObject.addParam("payOrderNumber", paybackJson);
        requestObject.addParam("type", type + "");
        mModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
            }
        });
    }

}
