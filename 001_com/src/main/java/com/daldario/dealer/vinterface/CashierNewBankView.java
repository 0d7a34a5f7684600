/*
 * Declares a cashier view for paying with a new bank card. It covers bank choice and limit,
 * readers for the account name, card and ID number, and the amount due. It also carries the order
 * id, VIN, plate number, coupon id and total, plus loading dialogs and newBankPay.
 */
package com.daldario.dealer.vinterface;

public interface CashierNewBankView {
    public void setBankValue(int bankValue);
    public void setBankName(String bankName);
    public void setBankLimit(String bankLimit);
    void showToast(String content);
    public String getAccountName();
    public String getBankAccount();
    public String getUserIdCard();
    public void showLoadDialog(String msg);
    public void dismissLoadDialog();
    public int getBankValue();
    public double getPayMoney();

    //设置显示应支付的金额
    void setNeedPayMoney(String money);

    /**
     * Takes the amount as a double, while setNeedPayMoney takes it already formatted as a String.
     */
    void setNeedPay(double payMoney);

    //使用新银行卡进行支付
    void newBankPay(String content);

    //设置验车单订单id
    void setPayOrderString(String id);

    void setVIN(String vin);

    public String getVIN();

    void setTotalAmount(double totalAmount);
    public double getTotalAmount();
    public void setCarPlateNum(String carPlateNum);
    public void setCouponId(int couponId);
    public int getCouponId();
    public String getCarPlateNum();
    public String getOrderString();
}
