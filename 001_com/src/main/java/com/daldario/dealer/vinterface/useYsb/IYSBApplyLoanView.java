/*
 * Contract that a loan-application screen offers to the code driving it. The caller fills in
 * display values as already formatted strings: term, repayment method, deposit balance, expected
 * interest, fee, monthly rate and a list of extra detail rows. It reads back the seller price,
 * loan amount and car type as strings, and the available quota as a double. The caller also
 * toggles the layout and the submit button, shows progress and two-button dialogs, and opens
 * further activities with or without a result request.
 */
package com.daldario.dealer.vinterface.useYsb;

import android.os.Bundle;

import com.daldario.dealer.model.OtherDetailModel;
import com.daldario.dealer.view.dialog.AikaDialogInterface;
import com.daldario.dealer.vinterface.BaseView;

import java.util.List;

/**
 * 宜buy ---申请借款
 */
public interface IYSBApplyLoanView extends BaseView {

    public void showProgressDialog(String message);

    public void dissmissProgreDialog();

    /**
     * The listener arguments follow the same left-then-right order as the button texts.
     */
    public void showAS2Dialog(String title, String message, String leftButtonText, String rightButtonText, AikaDialogInterface.OnClickListener leftClickListener, AikaDialogInterface.OnClickListener rightClickListener);

    /**
     *  显示/隐藏布局
     * @param isVis
     */
    public void showHideLayoutVis(boolean isVis);

    /**
     * 设置借款期限
     * @param loanTerm
     */
    public void setLoanTerm(String loanTerm);

    /**
     * 还款方式
     * @param interestMethod
     */
    public void setInterestMethod(String interestMethod);

    /**
     * 保证金账户余额
     */
    public void setBailAmount(String bailAmount);

    /**
     * 设置预期利息
     * @param expectedInterest
     */
    public void setExpectedInterest(String expectedInterest);

    /**
     * 获取price
     */
    public String getSellerPrice();

    /**
     * 获取可用额度
     * @return
     */
    public double getAvailableQuota();

    /**
     * 获取借款金额
     * @return
     */
    public String getLoanMoney();

    /**
     * 设置借款类型
     * @param carType
     */
    public void setCarType(String carType);

    public String getCarType();

    /**
     * 跳转到 申请借款详情
     * @param cls
     * @param requestCode
     */
    public void startNewActivityForResult(Class<?> cls, int requestCode);

    /**
     * 设置提交按钮是否可用
     * @param isEnable
     */
    public void setBtnSubmitEnable(boolean isEnable);

    /**
     * 设置手续费
     */
    public void setPoundage(String poundage);

    /**
     * Like the other setters, this takes a String, so any number formatting is done by the caller.
     */
    public void setMonthRate(String monthRate);

    public void setOtherListData(List<OtherDetailModel> otherDetailModels);

    /**
     * 启动新的activity
     * @param cls
     */
    public void startNewActivity(Class<?> cls, Bundle bundle);

}
