package com.daldario.dealer.vinterface.useYsb;

import android.os.Bundle;

import com.daldario.dealer.view.dialog.AikaDialogInterface;
import com.daldario.dealer.vinterface.BaseView;

/**
 * View for the index screen, which shows quota, loan counts and level progress.
 */
public interface IYSBIndexView extends BaseView{

    /**
     * 设置额度
     * @param availableQuota
     */
    public void setAvailableQuota(String availableQuota);

    /**
     * 签约总数
     * @param singLoanNumber
     */
    public void setSingLoanNumber(String singLoanNumber);

    /**
     * 总授信
     * @param maxLoanNumber
     */
    public void setMaxLoanNumber(String maxLoanNumber);

    /**
     * 待还金额
     * @param needRepayMentMoney
     */
    public void setNeedRepayMentMoney(String needRepayMentMoney);

    /**
     * 看车数
     * @param underViewNumber
     */
    public void setUnderViewNumber(String underViewNumber);

    /**
     * 设置level_name
     * @param levelName
     */
    public void setLevelName(String levelName);

    /**
     * 设置 level_image
     */
    public void setLevelImage(int resourcesImages);

    /**
     * 设置progress
     * @param percent
     */
    public void startAnimationProgress(float percent);

    /**
     * Reports the agreement checkbox state, so the presenter can block actions until it is
     * checked.
     */
    public boolean getAgreeCheckBoxIsCheck();

    /**
     * Opens the agreement page the checkbox refers to.
     */
    public void goAgreementPage();

    /**
     * 双按钮dialog
     * @param title
     * @param message
     * @param buttonText
     * @param ysbRepayFormMakeApplyClick
     * @param ysbRepaymentListClick
     */
    public void showAS1Dialog(String title, String message, String buttonText, AikaDialogInterface.OnClickListener ysbRepayFormMakeApplyClick, AikaDialogInterface.OnClickListener ysbRepaymentListClick);

    /**
     * 启动新的activity
     * @param cls
     * @param bundle
     */
    public void startNewActivity(Class<?> cls, Bundle bundle);

    /**
     * Ends the pull-to-refresh indicator; call it on both success and failure, or it keeps
     * spinning.
     */
    public void refreshComplete();

}
