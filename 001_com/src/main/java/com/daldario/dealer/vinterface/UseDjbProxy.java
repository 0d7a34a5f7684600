/*
 * Routes calls for a multi-step flow to five separate view objects, so a caller can hold one
 * reference that implements all five view interfaces. The view given to the constructor receives
 * step colors and images, the pager, title and menu, dialogs, toasts, navigation and the network
 * check. Seller, car, bank and pay fields go to the views given through the four setters. Every
 * method forwards its arguments unchanged and returns the delegate's value, adding no logic of its
 * own. A call works only after its target has been set and before onDestroy clears all five
 * references; otherwise it dereferences null.
 */
package com.daldario.dealer.vinterface;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.daldario.dealer.util.AddressPopHelper;
import com.daldario.dealer.util.ChooseBankDialogHelper;
import com.daldario.dealer.util.MakeTimePopHelper;
import com.daldario.dealer.util.PayDialogUtil;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.List;

public class UseDjbProxy implements IUseDjbView, IUseDjbSellerInfoView,
        IUseDjbCarInfoView, IUseDjbPayView, IUseDjbBankInfoView {

    /**
     * Main screen view, set once in the constructor; target of every IUseDjbView method below and
     * cleared by onDestroy.
     */
    private IUseDjbView mIUseDjbView;
    /**
     * Target for seller name, phone, car brand, first registration time and system price; null
     * until setIUseDjbSellerInfoView runs.
     */
    private IUseDjbSellerInfoView mIUseDjbSellerInfoView;
    /**
     * Target for prepayment money and its hint, province, detail address and last look-car time;
     * null until setIIUseDjbCarInfoView runs.
     */
    private IUseDjbCarInfoView mIUseDjbCarInfoView;
    /**
     * Target for every setPay* call, the bank layout visibility and the pay tip; null until
     * setIUseDjbPayView runs.
     */
    private IUseDjbPayView mIUseDjbPayView;
    /**
     * Target for bank number, bank account and branch; null until setIUseDjbBankInfoView runs.
     */
    private IUseDjbBankInfoView mIUseDjbBankInfoView;

    /**
     * Only the main view is required up front; the other four delegates stay null, so their
     * methods must not be called before their setters.
     */
    public UseDjbProxy(IUseDjbView iUseDjbView) {
        this.mIUseDjbView = iUseDjbView;
    }

    /**
     * Replaces any earlier seller view; passing null makes later seller calls throw.
     */
    public void setIUseDjbSellerInfoView(IUseDjbSellerInfoView mIUseDjbSellerInfoView) {
        this.mIUseDjbSellerInfoView = mIUseDjbSellerInfoView;
    }

    /**
     * Must run before getPrepMoney or any other car-info call, since each reads this field without
     * a null check.
     */
    public void setIIUseDjbCarInfoView(IUseDjbCarInfoView mIUseDjbCarInfoView) {
        this.mIUseDjbCarInfoView = mIUseDjbCarInfoView;
    }

    /**
     * Must run before any setPay* call, since each reads this field without a null check.
     */
    public void setIUseDjbPayView(IUseDjbPayView mIUseDjbPayView) {
        this.mIUseDjbPayView = mIUseDjbPayView;
    }


    public void setIUseDjbBankInfoView(IUseDjbBankInfoView mIUseDjbBankInfoView) {
        this.mIUseDjbBankInfoView = mIUseDjbBankInfoView;
    }

    /**
     * 清空所有接口
     */
    public void onDestroy() {
        // Drops all five references so the proxy no longer holds the views after teardown; any
        // forwarding call made afterwards throws NullPointerException.
        this.mIUseDjbView = null;
        this.mIUseDjbSellerInfoView = null;
        this.mIUseDjbCarInfoView = null;
        this.mIUseDjbBankInfoView = null;
        this.mIUseDjbPayView = null;
    }

    /**
     * Step indicator calls: the three labels, two connector lines and three step images all reach
     * the main view with the value unchanged.
     */
    @Override
    public void setFirstStepLabelColor(int color) {
        mIUseDjbView.setFirstStepLabelColor(color);
    }

    @Override
    public void setSecondStepLabelColor(int color) {
        mIUseDjbView.setSecondStepLabelColor(color);
    }

    @Override
    public void setThirdStepLabelColor(int color) {
        mIUseDjbView.setThirdStepLabelColor(color);
    }

    @Override
    public void setFirstLineColor(int color) {
        mIUseDjbView.setFirstLineColor(color);
    }

    @Override
    public void setSecondLineColor(int color) {
        mIUseDjbView.setSecondLineColor(color);
    }

    /**
     * Hands the fragment list straight through; the proxy keeps no reference to it.
     */
    @Override
    public void notifyViewPageAdapter(List<Fragment> mFragments) {
        mIUseDjbView.notifyViewPageAdapter(mFragments);
    }

    @Override
    public void setFirstStepImage(int res) {
        mIUseDjbView.setFirstStepImage(res);
    }

    @Override
    public void setSecondStepImage(int res) {
        mIUseDjbView.setSecondStepImage(res);
    }

    @Override
    public void setThridStepImage(int res) {
        mIUseDjbView.setThridStepImage(res);
    }

    @Override
    public void setTitle(String title) {
        mIUseDjbView.setTitle(title);
    }

    @Override
    public void setToolBarMenu(String menuName) {
        mIUseDjbView.setToolBarMenu(menuName);
    }

    /**
     * Progress, toast and navigation calls pass through as-is; both showToast overloads, text and
     * int, reach the same main view.
     */
    @Override
    public void showProgressDialog(String hint) {
        mIUseDjbView.showProgressDialog(hint);
    }

    @Override
    public void dismissProgressDialog() {
        mIUseDjbView.dismissProgressDialog();
    }

    @Override
    public void showToast(String msg) {
        mIUseDjbView.showToast(msg);
    }

    @Override
    public void showToast(int msg) {
        mIUseDjbView.showToast(msg);
    }

    @Override
    public void startNewActivityForResult(Class aClass, Bundle bundle
            , int flag) {
        mIUseDjbView.startNewActivityForResult(aClass, bundle, flag);
    }

    @Override
    public void startNewActivity(Class aClass, Bundle bundle) {
        mIUseDjbView.startNewActivity(aClass, bundle);
    }

    @Override
    public void finishActivity() {
        mIUseDjbView.finishActivity();
    }

    /**
     * Returns the main view's answer directly, with no fallback once the main view has been
     * cleared.
     */
    @Override
    public boolean isNetWorkConnect() {
        return mIUseDjbView.isNetWorkConnect();
    }

    /**
     * Year bounds go through unchanged; the proxy does not check that START_YEAR is at most
     * END_YEAR.
     */
    @Override
    public void showTimeSelectDialog(TimePopupWindow
                                             .OnTimeSelectListener timeSelectListener, int START_YEAR, int
                                             END_YEAR) {
        mIUseDjbView.showTimeSelectDialog(timeSelectListener, START_YEAR, END_YEAR);
    }

    @Override
    public void setViewPageCurrentPosition(int postion) {
        mIUseDjbView.setViewPageCurrentPosition(postion);
    }

    @Override
    public void showAddressSelectDialog(AddressPopHelper.OnFinishSelectRegion onFinishSelectRegion) {
        mIUseDjbView.showAddressSelectDialog(onFinishSelectRegion);
    }

    @Override
    public void showYearMouthDayTimeSelDialog(TimePopupWindow.OnTimeSelectListener onTimeSelectListener) {
        mIUseDjbView.showYearMouthDayTimeSelDialog(onTimeSelectListener);
    }

    /**
     * Passes the loan amount as a string and the service price as a double exactly as received,
     * together with the callback for the finished password.
     */
    @Override
    public void showPayDialog(PayDialogUtil.OnFinishPwd onFinishPwd,
                              String loanMoney, double priceService) {
        mIUseDjbView.showPayDialog(onFinishPwd, loanMoney, priceService);
    }

    /**
     * The customer id and callback are forwarded together; the main view shows the picker.
     */
    @Override
    public void showLastLookCarTimeDialog(int mCustId,
                                          MakeTimePopHelper.OnFinishSelectTime onFinishSelectTime) {
        mIUseDjbView.showLastLookCarTimeDialog(mCustId, onFinishSelectTime);
    }

    /**
     * Titles and listeners keep their left, right order, so swapping the arguments swaps the
     * buttons.
     */
    @Override
    public void showPayPwdErrorDialog(String originMsg, String leftTitle,
                                      String rightTitle,
                                      View.OnClickListener leftClickListener,
                                      View.OnClickListener rightClickListener) {
        mIUseDjbView.showPayPwdErrorDialog(originMsg, leftTitle, rightTitle,
                leftClickListener, rightClickListener);
    }

    @Override
    public void showConfirmDialog(String message) {
        mIUseDjbView.showConfirmDialog(message);
    }

    @Override
    public void showBankChooseDialog(ChooseBankDialogHelper
                                             .OnItemClickFinish onItemClickFinish) {
        mIUseDjbView.showBankChooseDialog(onItemClickFinish);
    }

    /**
     * Seller section: these setters and getters all go to the seller info view, including car
     * brand, first registration time and system price, which live there rather than in the car
     * info view.
     */
    @Override
    public void setSellerName(String sellerName1) {
        mIUseDjbSellerInfoView.setSellerName(sellerName1);
    }


    @Override
    public String getSellerName() {
        return mIUseDjbSellerInfoView.getSellerName();
    }

    @Override
    public String getPhoneNumber() {
        return mIUseDjbSellerInfoView.getPhoneNumber();
    }

    @Override
    public void setPhoneNumber(String phoneNumber1) {
        mIUseDjbSellerInfoView.setPhoneNumber(phoneNumber1);
    }

    @Override
    public void setCarBrand(String carBrand1) {
        mIUseDjbSellerInfoView.setCarBrand(carBrand1);
    }

    @Override
    public void setFirstRegTime(String firstRegTime1) {
        mIUseDjbSellerInfoView.setFirstRegTime(firstRegTime1);
    }

    @Override
    public String getCarBrand() {
        return mIUseDjbSellerInfoView.getCarBrand();
    }

    @Override
    public String getFirstRegTime() {
        return mIUseDjbSellerInfoView.getFirstRegTime();
    }

    @Override
    public void setSystemPrice(String systemPrice1) {
        mIUseDjbSellerInfoView.setSystemPrice(systemPrice1);
    }

    @Override
    public String getSystemPrice() {
        return mIUseDjbSellerInfoView.getSystemPrice();
    }

    /**
     * Car info section: prepayment money, its hint, province, detail address and last look-car
     * time are read from or written to the car info view.
     */
    @Override
    public String getPrepMoney() {

        return mIUseDjbCarInfoView.getPrepMoney();
    }

    @Override
    public void setPrepMoneyHint(String prepMoneyHint) {
        mIUseDjbCarInfoView.setPrepMoneyHint(prepMoneyHint);
    }

    @Override
    public void setProvince(String province1) {
        mIUseDjbCarInfoView.setProvince(province1);
    }

    @Override
    public String getProvince() {
        return mIUseDjbCarInfoView.getProvince();
    }

    @Override
    public void setDetailAddress(String detailAddress1) {
        mIUseDjbCarInfoView.setDetailAddress(detailAddress1);
    }

    @Override
    public String getDetailAddress() {
        return mIUseDjbCarInfoView.getDetailAddress();
    }

    @Override
    public void setLastLookCarTime(String lastLookCarTime1) {
        mIUseDjbCarInfoView.setLastLookCarTime(lastLookCarTime1);
    }

    @Override
    public String getLastLookCarTime() {
        return mIUseDjbCarInfoView.getLastLookCarTime();
    }

    /**
     * Bank section: number, account and branch go to the bank info view; only the account has a
     * setter here.
     */
    @Override
    public String getBankNumber() {
        return mIUseDjbBankInfoView.getBankNumber();
    }

    @Override
    public void setBankAccount(String bankAccount1) {
        mIUseDjbBankInfoView.setBankAccount(bankAccount1);
    }

    @Override
    public String getBankAccount() {
        return mIUseDjbBankInfoView.getBankAccount();
    }

    @Override
    public String getBankBrantch() {

        return mIUseDjbBankInfoView.getBankBrantch();
    }

    /**
     * Pay section: every call below writes one value to the pay view and returns nothing, so the
     * proxy never reads values back from it.
     */
    @Override
    public void setPaySellerName(String sellerName) {
        mIUseDjbPayView.setPaySellerName(sellerName);
    }

    @Override
    public void setPayPhone(String phone) {

        mIUseDjbPayView.setPayPhone(phone);
    }

    @Override
    public void setPayCarBrand(String carBrand) {
        mIUseDjbPayView.setPayCarBrand(carBrand);
    }

    @Override
    public void setPayFirstRegTime(String firstRegTime) {
        mIUseDjbPayView.setPayFirstRegTime(firstRegTime);
    }

    @Override
    public void setPaySystemPrice(String systemPrice) {
        mIUseDjbPayView.setPaySystemPrice(systemPrice);
    }

    @Override
    public void setPayPrepMoney(String payPrepMoney) {
        mIUseDjbPayView.setPayPrepMoney(payPrepMoney);
    }

    @Override
    public void setPayProvince(String payProvince) {
        mIUseDjbPayView.setPayProvince(payProvince);
    }

    @Override
    public void setPayDetailAddress(String detailAddress) {

        mIUseDjbPayView.setPayDetailAddress(detailAddress);
    }

    @Override
    public void setPayLastTime(String lastTime) {
        mIUseDjbPayView.setPayLastTime(lastTime);
    }

    @Override
    public void setPayBankNumber(String bankNumber) {
        mIUseDjbPayView.setPayBankNumber(bankNumber);
    }

    @Override
    public void setPayBankAccount(String bankAccount) {
        mIUseDjbPayView.setPayBankAccount(bankAccount);
    }

    @Override
    public void setPayBankBranch(String bankBranch) {
        mIUseDjbPayView.setPayBankBranch(bankBranch);
    }

    /**
     * The flag is passed straight through; the pay view decides what each value means for the bank
     * layout.
     */
    @Override
    public void setPayBankLayoutVis(boolean visi) {
        mIUseDjbPayView.setPayBankLayoutVis(visi);
    }

    @Override
    public void setPayTip(String payTip) {
        mIUseDjbPayView.setPayTip(payTip);
    }
}
