/*
 * Declares the host of a three-step flow. For each step it sets an image, a line colour and a
 * label colour, and it sets the title. It also holds a ViewPager of Fragments and its current
 * position. Selection dialogs hand results back through listener types from AddressPopHelper,
 * MakeTimePopHelper, TimePopupWindow, ChooseBankDialogHelper and PayDialogUtil. Progress, toasts,
 * a toolbar menu, a confirm dialog and navigation are also declared.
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

public interface IUseDjbView {
    void setTitle(String carBrand);

    void setFirstStepImage(int imageRes);

    void setFirstLineColor(int imageRes);

    void setFirstStepLabelColor(int textRes);

    void setSecondStepImage(int imageRes);

    void setSecondLineColor(int imageRes);

    void setSecondStepLabelColor(int textRes);

    void setThirdStepLabelColor(int textRes);

    void setThridStepImage(int imageRes);


    void showAddressSelectDialog(AddressPopHelper.OnFinishSelectRegion onFinishSelectRegion);

    void setViewPageCurrentPosition(int position);

    void notifyViewPageAdapter(List<Fragment> fragments);

    void showProgressDialog(String msg);

    void dismissProgressDialog();

    void showToast(String msg);

    void showToast(int strRes);

    void finishActivity();


    void showLastLookCarTimeDialog(int year,MakeTimePopHelper.OnFinishSelectTime onFinishSelectTime);

    void startNewActivity(Class tClass, Bundle bundle);

    void startNewActivityForResult(Class tClass, Bundle bundle, int requestCode);

    boolean isNetWorkConnect();

    /**
     * The start and end years are passed with the call, and the picked time comes back through
     * onTimeSelectListener.
     */
    void showTimeSelectDialog(TimePopupWindow.OnTimeSelectListener onTimeSelectListener,int startYear, int endYear);


    void showBankChooseDialog(ChooseBankDialogHelper.OnItemClickFinish onItemClickFinish);

    /**
     * The bank name and amount go with the call, and finished password entry comes back through
     * onFinishPwd.
     */
    void showPayDialog(PayDialogUtil.OnFinishPwd onFinishPwd, String bankName,double money);

    /**
     * All three texts and both click listeners come from the caller, not from the view.
     */
    void showPayPwdErrorDialog(String errorMsg, String leftMsg, String confrimBtnText, View.OnClickListener confirmListener, View.OnClickListener cancelListener);

    void setToolBarMenu(String saveContent);
    void showConfirmDialog(String phoneNum);

    void showYearMouthDayTimeSelDialog(TimePopupWindow.OnTimeSelectListener onTimeSelectListener);
}
