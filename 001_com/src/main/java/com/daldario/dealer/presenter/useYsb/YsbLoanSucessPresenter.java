/*
 * Fills the loan success screen from the bank entity passed in: the service phone, bank, account
 * holder and account number. It stores the loan id and the maximum red packet amount in
 * preferences, and loads the red packet page when its open flag is 1.
 */
package com.daldario.dealer.presenter.useYsb;

import com.daldario.dealer.R;
import com.daldario.dealer.model.YsbBankInfoEntity;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.vinterface.useYsb.IYSBLoanSucessView;

/**
 * 应收宝贷款成功的Presenter
 */
public class YsbLoanSucessPresenter implements BasePresent {

    private IYSBLoanSucessView mView;

    /**
     * The entity last passed to loadData; it may be null.
     */
    private YsbBankInfoEntity mBankInfo;

    public YsbLoanSucessPresenter(IYSBLoanSucessView mView) {
        this.mView = mView;
    }

    public void processOnClickListener(int viewId) {
        switch (viewId) {
            case R.id.toolbar_menu:
                // The toolbar menu returns to the receivables home page.
                mView.goYsbIndexPage();
                break;
        }
    }

    public void loadData(YsbBankInfoEntity mData) {
        this.mBankInfo = mData;
        // The service phone line is set even when the entity is null.
        mView.setServicePhone(String.format("如有问题请联系客服: %1$s", "4000000000"));
        if (mBankInfo != null) {
            // A null bank name or branch is replaced with an empty string so the text never shows
            // "null".
            mView.setOpenBank(String.format("开户行: %1$s %2$s", mBankInfo.getBankName() == null ? "" : mBankInfo.getBankName(), mBankInfo.getBankInfo() == null ? "" : mBankInfo.getBankInfo()));
            mView.setAccountName(String.format("账户名: %1$s", mBankInfo.getAccountHolder()));
            mView.setBankNumber(String.format("账    号: %1$s", mBankInfo.getBankAccount()));
            // The loan id and maximum red packet amount are persisted under fixed preference keys.
            PreferenceUtil.getInstance().setIntegerPreference("PREF_YSB_RED_PACKAGE_LOAN_ID", mData.getId());
            // The maximum red packet amount arrives as text and must parse as a whole number here.
            PreferenceUtil.getInstance().setIntegerPreference("PREF_YSB_RED_PACKAGE_MAX_MONEY", Integer.parseInt(mData.getMaxRedPacketMoney()));

            //是否显示现金红包
            if (mData.getRedPacketOpen() == 1) {
                mView.loadWebView(mData.getRedPacketURL());
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        // Clears the view; a later loadData call would find no view to fill.
        mView = null;
    }
}
