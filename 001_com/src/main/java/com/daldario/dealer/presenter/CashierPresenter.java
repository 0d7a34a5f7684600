/*
 * Drives a checkout screen. It turns an IdentifyPayModel into an ordered list of payment options,
 * applies voucher changes and submits payment requests through IHttpModel, passing results back to
 * CashierView. refreshPayModel or refreshMoney builds the list through setPaymentModel and, when a
 * voucher is applied, asks the server for the amount due. cashierPay then sends third-party
 * channels to doPayment(int), which hands the server's connect string to the view, and sends
 * wallet payment to a password dialog whose password is meant to reach doWalletPay. The view holds
 * the shared state: the selected row, the amount due and the IdentifyPayModel are read back from
 * it at pay time. unbindUIView clears it so that late responses are dropped.
 */
package com.daldario.dealer.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.daldario.dealer.adapter.CashierPayMentAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.BindBankModel;
import com.daldario.dealer.model.CashierPaymentModel;
import com.daldario.dealer.model.DepositResultEntity;
import com.daldario.dealer.model.IdentifyPayModel;
import com.daldario.dealer.model.StaticConfigModel;
import com.daldario.dealer.pay.PayProxy;
import com.daldario.dealer.pay.PayUtil;
import com.daldario.dealer.pay.daoImpl.LianLianPayImpl;
import com.daldario.dealer.ui.web.model.VoucherModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.UrlUtils;
import com.daldario.dealer.vinterface.CashierView;

import java.util.ArrayList;
import java.util.List;

public   class CashierPresenter implements IPresenter {
    public static final String VOUCHER_ID = "VOUCHER_ID";
    public static final String VOUCHER_MONEY = "VOUCHER_MONEY";
    private IHttpModel mIHttpModel;
    private CashierView mCashierView;
    private List<BindBankModel> paymentModel;
    private LianLianPayImpl lianLianPay;
    private PayProxy payProxy;
    private IdentifyPayModel mIdentifyPayModel;
    /**
     * Replaced with a new list on every setPaymentModel call, and that same list is then handed to
     * the view through fillPayMentData.
     */
    private List<CashierPaymentModel> modelList;
    /**
     * Holds the connectSrc string from the last successful doPayment(int) response.
     */
    private String payJsonStirng;
    private StaticDataHelper staticDataHelper;

    /**
     * Each presenter creates its own HttpModel. Most methods call mCashierView without a null
     * check, so they must run only while the view is bound.
     */
    public CashierPresenter(CashierView view) {
        this.mCashierView = view;
        mIHttpModel = new HttpModel();
        staticDataHelper = StaticDataHelper.getInstance();
    }

    @Override
    public void unbindUIView() {
        // Response callbacks test for a null view and return early, so requests still in flight
        // after this call update nothing.
        mCashierView = null;
    }

    /**
     * Applies a voucher picked on another screen: it stores the model, requests the new amount
     * due, shows the discount and rebuilds the payment rows. A null Intent only shows a message,
     * but the model has already been stored.
     */
    public void refreshMoney(IdentifyPayModel mIdentifyPayModel, Intent data) {
        this.mIdentifyPayModel = mIdentifyPayModel;
        if (data == null) {
            mCashierView.showMsg("获取代金券信息失败");
            return;
        }
        VoucherModel voucher = data.getParcelableExtra("service_voucher_object");
        int payMoney = voucher.getAmount();
        int voucherId = voucher.getCouponId();
        // The server's amount due arrives later through setNeedPayStr. notifyPayMent below gets a
        // local estimate meanwhile, e.g. total 500 with a voucher of 50 gives 450.
        getNeedPayMoney(mIdentifyPayModel.getTotalPrices(), voucherId);
        mCashierView.setVoucherId(voucherId);
        mCashierView.setVouchStr("-" + String.valueOf(payMoney));
        mCashierView.notifyPayMent(mIdentifyPayModel.getTotalPrices() - Math.abs(payMoney));
        // Amount and coupon must be set before setPaymentModel, because its wallet test compares
        // the balance with total minus amount.
        mIdentifyPayModel.setAmount(payMoney);
        mIdentifyPayModel.setCouponId(voucherId);
        modelList = setPaymentModel(mIdentifyPayModel);
        mCashierView.fillPayMentData(modelList);
        mCashierView.resetIdentifyModel(mIdentifyPayModel);
    }

    /**
     * A null argument is replaced by a default IdentifyPayModel, so the rows are still built from
     * an empty order.
     */
    public void refreshPayModel(IdentifyPayModel mIdentifyPayModel) {
        if (mIdentifyPayModel == null) {
            mIdentifyPayModel = new IdentifyPayModel();
        }
        if (mIdentifyPayModel != null) {
            mCashierView.setTotalPrice(String.valueOf(mIdentifyPayModel.getTotalPrices()));
            // An amount of 0 means no voucher, so the total is shown as the amount due without a
            // request. Otherwise the server works out the amount due from the total and the
            // coupon.
            if (mIdentifyPayModel.getAmount() == 0) {
                mCashierView.setVouchStr("无");
                mCashierView.setNeedPayStr(String.valueOf(mIdentifyPayModel.getTotalPrices()));
            } else {
                mCashierView.setVouchStr("-" + mIdentifyPayModel.getAmount());
                getNeedPayMoney(mIdentifyPayModel.getTotalPrices(), mIdentifyPayModel.getCouponId());
            }
            modelList = setPaymentModel(mIdentifyPayModel);
            mCashierView.fillPayMentData(modelList);
        } else {
            mCashierView.showMsg("获取订单数据异常");
        }
    }

    /**
     * Builds the payment list in this fixed order: wallet at 0, then Alipay at 1 if installed,
     * then WeChat at 1 or 2, then every bound bank card, then the new-bank-card row. Exactly one
     * entry is pre-checked: the wallet if the balance covers the amount due, otherwise Alipay,
     * otherwise WeChat, otherwise the first bank card. This also resets the modelList field.
     */
    public List<CashierPaymentModel> setPaymentModel(IdentifyPayModel mIdentifyPayModel) {
        //初始化数据
        modelList = new ArrayList<>();
        // Bank cards are added first and then pushed right by the wallet, Alipay and WeChat
        // inserts that follow.
        if (mIdentifyPayModel.getBankList() != null && mIdentifyPayModel.getBankList().size() > 0) {
            for (int i = 0; i < mIdentifyPayModel.getBankList().size(); i++) {
                CashierPaymentModel model = new CashierPaymentModel();
                // Only the first card can be pre-checked, and only when neither app is available
                // and the wallet falls short. In that situation, with no bound cards, no row ends
                // up checked.
                if (i == 0 && !PayUtil.isWxPayAvailable() && !PayUtil.isPackageInstalled()) {
                    //未安装支付宝和微信且余额不足时，第一张银行卡为选中状态
                    if (mIdentifyPayModel.getBalance() >= (mIdentifyPayModel.getTotalPrices() - mIdentifyPayModel.getAmount())) {

                    } else {
                        model.setCheck(true);
                    }
                }
                // The type is stored as an enum ordinal. doPayment compares against these ordinals
                // and sends them as payeeType, so the PayType order decides what reaches the
                // server.
                model.setmPayType(CashierPayMentAdapter.PayType.PAY_LIANLIAN.ordinal());
                model.setBankAccount(mIdentifyPayModel.getBankList().get(i).getFfAccount());
                // The logo path is looked up in static data by the card's bank id and then turned
                // into a network URL.
                model.setBankLogo(UrlUtils.getFileNetUrl(staticDataHelper.getBankLogoByValue(mIdentifyPayModel.getBankList().get(i).getFfBankID())));
                model.setBankName(mIdentifyPayModel.getBankList().get(i).getFfBankName());
                // This FfID is what doPayment sends as bankId when the row is selected.
                model.setBankId(mIdentifyPayModel.getBankList().get(i).getFfID());
                modelList.add(model);
            }
        }
        //放在最前面的位置，最高优先级
        CashierPaymentModel walletPayMentModel = new CashierPaymentModel();
        walletPayMentModel.setmPayType(CashierPayMentAdapter.PayType.PAY_WALLET.ordinal());
        // The amount to cover is total minus voucher amount. E.g. balance 300, total 500, voucher
        // 50: 300 < 450, so the wallet is marked short, left unchecked and the view is told it
        // cannot be used.
        if ((mIdentifyPayModel.getBalance() >= (mIdentifyPayModel.getTotalPrices() - mIdentifyPayModel.getAmount()))) {
            // Shown only when the balance is enough; BigDecimalUtil.div by 1.0 formats the
            // balance.
            walletPayMentModel.setShowMsg("¥ " + BigDecimalUtil.div(mIdentifyPayModel.getBalance(), 1.0));
            walletPayMentModel.setWalletAmple(true);
            walletPayMentModel.setCheck(true);
            mCashierView.setCanUseWallet(true);
        } else {
            // The raw balance is kept on the row only when it is short.
            walletPayMentModel.setWalletTotalMoney(mIdentifyPayModel.getBalance());
            walletPayMentModel.setShowMsg("余额不足");
            walletPayMentModel.setWalletAmple(false);
            walletPayMentModel.setCheck(false);
            mCashierView.setCanUseWallet(false);
        }
        // Index 0 is inserted after the cards, and the later inserts at 1 and 2 assume the wallet
        // already sits here.
        modelList.add(0, walletPayMentModel);
        if (PayUtil.isPackageInstalled()) {
            CashierPaymentModel aliPayMent = new CashierPaymentModel();
            // Alipay is pre-checked whenever the wallet is short, since it comes first among the
            // fallbacks.
            if (mIdentifyPayModel.getBalance() >= (mIdentifyPayModel.getTotalPrices() - mIdentifyPayModel.getAmount())) {
            } else {
                aliPayMent.setCheck(true);
            }
            aliPayMent.setmPayType(CashierPayMentAdapter.PayType.PAY_ALIPAY.ordinal());
            // The per-transaction and daily limits come from static config and are parsed with
            // Double.valueOf, so a non-numeric value throws NumberFormatException.
            StaticConfigModel aliSingleStaticConfigModel = staticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.PAlipaySingleLimit);
            StaticConfigModel aliDayStaticConfigModel = staticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.PAlipayDayLimit);
            aliPayMent.setShowMsg("单笔限额" + BigDecimalUtil.formatMoney(Double.valueOf(aliSingleStaticConfigModel.getFValue()))
                    + ",每日限额" + BigDecimalUtil.formatMoney(Double.valueOf(aliDayStaticConfigModel.getFValue())));
            // Placed directly after the wallet.
            modelList.add(1, aliPayMent);
        }
        if (PayUtil.isWxPayAvailable()) {
            CashierPaymentModel wxPayMent = new CashierPaymentModel();
            // WeChat is pre-checked only when Alipay is not installed, so at most one of the two
            // app rows is checked.
            if (!PayUtil.isPackageInstalled()) {
                if (mIdentifyPayModel.getBalance() >= (mIdentifyPayModel.getTotalPrices() - mIdentifyPayModel.getAmount())) {
                } else {
                    wxPayMent.setCheck(true);
                }
            }
            wxPayMent.setmPayType(CashierPayMentAdapter.PayType.PAY_WX.ordinal());
            StaticConfigModel wxSingleStaticConfigModel = staticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.PWeChatSingleLimit);
            StaticConfigModel wxDayStaticConfigModel = staticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.PWeChatDayLimit);
            wxPayMent.setShowMsg("单笔限额" + BigDecimalUtil.formatMoney(Double.valueOf(wxSingleStaticConfigModel.getFValue()))
                    + ",每日限额" + BigDecimalUtil.formatMoney(Double.valueOf(wxDayStaticConfigModel.getFValue())));
            // With Alipay at 1, WeChat goes to 2, giving wallet, Alipay, WeChat, then cards.
            if (PayUtil.isPackageInstalled()) {
                modelList.add(2, wxPayMent);
            } else {
                modelList.add(1, wxPayMent);
            }
        }
        // Last, the row that opens the new-bank-card payment (CashierActivity's PAY_NEW_BANK tap).
        CashierPaymentModel newBankPayMent = new CashierPaymentModel();
        newBankPayMent.setmPayType(CashierPayMentAdapter.PayType.PAY_NEW_BANK.ordinal());
        modelList.add(newBankPayMent);
        return modelList;
    }


    /**
     * When nothing is due, e.g. a voucher covers the whole total, this passes with no row
     * selected. Otherwise a selected row is required.
     */
    public boolean checkPayment() {
        boolean isCanPay = true;
        //判断正常没选中支付方式
        if (mCashierView.getNeedPayMoney() != 0) {
            if (mCashierView.getCheckPayMent() == null) {
                mCashierView.showMsg("请选择支付方式");
                isCanPay = false;
            }
        }
        return isCanPay;
    }

    /**
     * The != 0 test runs before getCheckPayMent, so a null selection is never read when nothing is
     * due. Zero due or a selected wallet row both take the password path.
     */
    public void cashierPay() {
        if (checkPayment()) {
            if (mCashierView.getNeedPayMoney() != 0 && mCashierView.getCheckPayMent().getmPayType() != CashierPayMentAdapter.PayType.PAY_WALLET.ordinal()) {
                //走支付渠道  需要支付的 金额不等于0 并且选择支付方式 不是钱包支付
                // 需要调用支付的操作
                doPayment(mCashierView.getCheckPayMent().getmPayType());
            } else {
                //走钱包支付，还要判断否有设置密码
                if (!PayUtil.isHasPayPwd()) {
                    // Wallet payment needs a pay password, so the user is sent to set one first.
                    mCashierView.showSetPayPwdDialog();
                } else {
                    // The password entered in this dialog is what doWalletPay expects to receive.
                    mCashierView.showPayPass("请支付", mCashierView.getNeedPayMoney());
                }
            }
        }
    }

    /**
     * Sends action 306 with the order details and leaves out optional fields that are empty or
     * zero. On code 1 the connect string goes to setOrderString and then to the launcher that
     * matches payType. Other types, such as the new-bank row, get only setOrderString.
     */
    public void doPayment(int payType) {
        mCashierView.showLoadDialog("正在提交,请稍后...");
        // The view's model is read again here because refreshMoney may have replaced it through
        // resetIdentifyModel.
        mIdentifyPayModel = mCashierView.getIdentifyModel();
        if (mIdentifyPayModel == null)
            mIdentifyPayModel = new IdentifyPayModel();
        RequestObject requestObject = new RequestObject(DepositResultEntity.class, false);
        requestObject.setAction(306);
        if (!TextUtils.isEmpty(mIdentifyPayModel.getVin()))
            requestObject.addParam("VIN", "" + mIdentifyPayModel.getVin());
        requestObject.addParam("totalAmount", "" + mIdentifyPayModel.getTotalPrices());
        if (mIdentifyPayModel.getCouponId() != 0)
            requestObject.addParam("couponId", "" + mIdentifyPayModel.getCouponId());
        // The view's amount due may be the server figure from getNeedPayMoney rather than a local
        // calculation.
        requestObject.addParam("payMoney", "" + mCashierView.getNeedPayMoney());
        // bankId is added only for card rows and is taken from the currently checked row.
        if (payType == CashierPayMentAdapter.PayType.PAY_LIANLIAN.ordinal()) {
            requestObject.addParam("bankId", "" + mCashierView.getCheckPayMent().getBankId());
        }
        requestObject.addParam("payeeType", "" + payType);
        if (!TextUtils.isEmpty(mIdentifyPayModel.getCarPlateNum()))
            requestObject.addParam("carPlateNum", mIdentifyPayModel.getCarPlateNum());
        if (mIdentifyPayModel.getBrandFactoryId() != 0)
            requestObject.addParam("brandFactoryId", "" + mIdentifyPayModel.getBrandFactoryId());
        if (mIdentifyPayModel.getDrivingLicenseId() != 0) {
            requestObject.addParam("drivingLicenseId", "" + mIdentifyPayModel.getDrivingLicenseId());
        }
        // talkWithServer is asynchronous; only onNext is handled here, and it may run after the
        // screen has gone.
        mIHttpModel.talkWithServer(22, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        if (mCashierView == null) {
                            return;
                        }
                        mCashierView.dismissLoadDialog();
                        if (httpObject.getCode() == 1) {
                            DepositResultEntity mDepositResultEntity = (DepositResultEntity) httpObject.getObject();
                            // A success code with no entity dismisses the loading dialog but
                            // starts no payment.
                            if (mDepositResultEntity != null) {
                                payJsonStirng = mDepositResultEntity.getConnectSrc();
                                mCashierView.setOrderString(payJsonStirng);
                                if (payType == CashierPayMentAdapter.PayType.PAY_LIANLIAN.ordinal()) {
                                    mCashierView.setLianLianPay(payJsonStirng);
                                } else if (payType == CashierPayMentAdapter.PayType.PAY_ALIPAY.ordinal()) {
                                    mCashierView.setALiPay(payJsonStirng);
                                } else if (payType == CashierPayMentAdapter.PayType.PAY_WX.ordinal()) {
                                    mCashierView.setWXPay(payJsonStirng);
                                }
                            }
                        } else {
                            // Any code other than 1 shows the server's message and starts nothing.
                            mCashierView.showMsg(httpObject.getMessage());
                        }
                    }
                });

    }


    /**
     * Passes type 3; doPayment(String, int) adds the password only when that value equals the
     * PAY_WALLET ordinal.
     */
    public void doWalletPay(String payPwd) {

        doPayment(payPwd, 3);


    }

    /**
     * Builds the same action 306 request as doPayment(int), adds the password for wallet payment
     * and handles the reply as a final result rather than a connect string.
     */
    public void doPayment(String payPwd, int payType) {

        mCashierView.showLoadDialog("正在提交,请稍后...");
        mIdentifyPayModel = mCashierView.getIdentifyModel();
        if (mIdentifyPayModel == null)
            mIdentifyPayModel = new IdentifyPayModel();
        RequestObject requestObject = new RequestObject(DepositResultEntity.class, false);
        requestObject.setAction(306);
        if (!TextUtils.isEmpty(mIdentifyPayModel.getVin()))
            requestObject.addParam("VIN", "" + mIdentifyPayModel.getVin());
        requestObject.addParam("totalAmount", "" + mIdentifyPayModel.getTotalPrices());
        if (mIdentifyPayModel.getCouponId() != 0)
            requestObject.addParam("couponId", "" + mIdentifyPayModel.getCouponId());
        requestObject.addParam("payMoney", "" + mCashierView.getNeedPayMoney());
        if (payType == CashierPayMentAdapter.PayType.PAY_LIANLIAN.ordinal()) {
            requestObject.addParam("bankId", "" + mCashierView.getCheckPayMent().getBankId());
        }
        if (payType == CashierPayMentAdapter.PayType.PAY_WALLET.ordinal()) {
            requestObject.addParam("password", "" + payPwd);
        }
        requestObject.addParam("payeeType", "" + payType);
        if (!TextUtils.isEmpty(mIdentifyPayModel.getCarPlateNum()))
            requestObject.addParam("carPlateNum", mIdentifyPayModel.getCarPlateNum());
        if (mIdentifyPayModel.getBrandFactoryId() != 0)
            requestObject.addParam("brandFactoryId", "" + mIdentifyPayModel.getBrandFactoryId());
        if (mIdentifyPayModel.getDrivingLicenseId() != 0) {
            requestObject.addParam("drivingLicenseId", "" + mIdentifyPayModel.getDrivingLicenseId());
        }
        mIHttpModel.talkWithServer(22, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        if (mCashierView == null) {
                            return;
                        }
                        mCashierView.dismissLoadDialog();
                        // These defaults are used when the response has no entity.
                        int resultType = 0;
                        String errorReason = "";
                        DepositResultEntity mDepositResultEntity = (DepositResultEntity) httpObject.getObject();
                        if (mDepositResultEntity != null) {
                            resultType = mDepositResultEntity.getResultType();
                            errorReason = mDepositResultEntity.getErrorReason();
                            mDepositResultEntity.getConnectSrc();
                        }
                        // Code 1 goes to the history list. A failure that carries an entity is
                        // shown as a password error with its resultType and reason. A failure
                        // without one shows the generic server message.
                        if (httpObject.getCode() == 1) {
                            //钱包全额支付成功
                            mCashierView.goToHistoryList();
                        } else {
                            //有返回信息就是密码错误
                            if (mDepositResultEntity != null) {
                                //密码错误
                                mCashierView.showPwdErr(resultType, errorReason);
                            } else {
                                //服务器异常
                                mCashierView.showMsg(httpObject.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Action 308 asks the server for the amount due after the coupon and renders the returned
     * object with String.valueOf. Unlike doPayment, couponId is sent even when it is 0.
     */
    private void getNeedPayMoney(final double totalPrices, int couponId) {
        mCashierView.showLoadDialog("正在加载,请稍后...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(308);
        requestObject.addParam("totalPrices", "" + totalPrices);
        requestObject.addParam("couponId", "" + couponId);
        mIHttpModel.talkWithServer(22, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        if (mCashierView == null) {
                            return;
                        }
                        mCashierView.dismissLoadDialog();
                        if (httpObject.getCode() == 1) {
                            mCashierView.setNeedPayStr(String.valueOf(httpObject.getObject()));
                        } else {
                            mCashierView.showMsg(httpObject.getMessage());
                            // On failure the undiscounted total is shown instead, e.g. 500.0.
                            mCashierView.setNeedPayStr(String.valueOf(totalPrices));
                        }
                    }
                });
    }

    /**
     * Sends action 400 on channel 20 with the order number and type. The reply is ignored and the
     * view is never touched, so this can run after unbindUIView.
     */
    public void payCancelDefete(int type, String payOrderNumber) {
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(400);
        requestObject.addParam("payOrderNumber", payOrderNumber);
        requestObject.addParam("type", "" + type);
        mIHttpModel.talkWithServer(20, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {

                    }
                });
    }

}
