/*
 * Declares a checkout view. It receives the payment methods, whether the wallet is usable, the
 * voucher deduction and the amounts to show. It exposes the chosen method, the order string and
 * the total. It also covers the wallet-password path (showPayPass, showPwdErr,
 * showSetPayPwdDialog) and third-party payment through notifyPayMent.
 */
package com.daldario.dealer.vinterface;

import com.daldario.dealer.model.CashierPaymentModel;
import com.daldario.dealer.model.IdentifyPayModel;

import java.util.List;

public interface CashierView {
    //使用钱包金额可用
    void setCanUseWallet(boolean canUse);
    //获取支付方式
    void fillPayMentData(List<CashierPaymentModel> models);

    void setWXPay(String wxPay);
    void setALiPay(String aLiPay);
    void setLianLianPay(String lianLianPay);
    void setOrderString(String orderString);
    /**
     * The amount due is held as a double through this setter and getNeedPayMoney, separately from
     * the String given to setNeedPayStr.
     */
    void setNeedPayMoney(double needPayMoney);
    double getNeedPayMoney();
    //显示红包可抵扣的金额
    void setVouchMoney(double vouchMoney);

    void setVoucherId(int id);
    //显示红包不可用到提示
    void setVouchStr(String Str);
    //显示最终需要支付的金额
    void setNeedPayStr(String str);
    //显示总计
    void setTotalPrice(String Price);

    void showLoadDialog(String loadDialog);
    //跳转到详情页
    void goToDetaisl(int type);
    //关闭提示
    void dismissLoadDialog();
    String getOrderString();
    //跳转到历史记录页
    void goToHistoryList();
    CashierPaymentModel getCheckPayMent();
    void showPayPass(String message, double balance);
    //第三方支付
    void notifyPayMent(double payMoney);

    void showMsg(String msg);

    IdentifyPayModel getIdentifyModel();

    void resetIdentifyModel(IdentifyPayModel pModel);
    //弹窗提示
    void showPwdErr(int title,String msg);
    //提示没有支付密码
    void showSetPayPwdDialog();


    String getTotalMoney();
}
