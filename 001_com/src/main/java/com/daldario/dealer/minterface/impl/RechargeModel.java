/*
 * Supplies recharge limits read from static config: the minimum and maximum recharge amounts and,
 * for Alipay and WeChat Pay, the single payment limit and a text giving both the single and daily
 * limits. Each getter loads its value lazily through the StaticDataHelper singleton on first use
 * and caches it. It uses -1 or an empty string as the not-loaded marker, so a missing or
 * unparsable config entry is tried again on the next call. The class also stores a record bank id
 * and an order info string.
 */
package com.daldario.dealer.minterface.impl;

import android.text.TextUtils;

import com.daldario.dealer.minterface.IRechargeModel;
import com.daldario.dealer.model.StaticConfigModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.StaticDataHelper;

public class RechargeModel extends HttpModel implements IRechargeModel {

    /**
     * -1 marks an amount as not loaded yet, and any value below 0 makes the getter read the config
     * again.
     */
    private double mRechargeMinAmount = -1;
    private double mRechargeMaxAmount = -1;
    private double mAliPayPerLimitAmount = -1;
    private double mWXPayPerLimitAmount = -1;
    private String mAliPayLimitStr = null;
    private String mWXPayLimitStr = null;
    private StaticDataHelper mStaticDataHelper = StaticDataHelper.getInstance();
    private int mRrcordBankId;
    private String mOrderStr;

    @Override
    public double getRechargeMinAmount() {
        // A config value of "0" caches 0 and is never read again. A value of "-5" is stored but is
        // still below 0, so every call reads the config again. If the entry is missing or not a
        // number, the field keeps -1 and that is returned.
        if (mRechargeMinAmount < 0) {
            try {
                StaticConfigModel mModel = mStaticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.WBillInMin);
                if (mModel != null) {
                    mRechargeMinAmount = Double.valueOf(mModel.getFValue());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return mRechargeMinAmount;
    }

    @Override
    public double getRechargeMaxAmount() {
        if (mRechargeMaxAmount < 0) {
            try {
                StaticConfigModel mModel = mStaticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.WBillInMax);
                if (mModel != null) {
                    mRechargeMaxAmount = Double.valueOf(mModel.getFValue());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return mRechargeMaxAmount;
    }

    @Override
    public String getAliPayLimitAmount() {
        // Both the single and daily entries must exist before anything is cached. With only one of
        // them present, the method returns null and tries again on the next call.
        if (TextUtils.isEmpty(mAliPayLimitStr)) {
            try {
                StaticConfigModel mPerModel = mStaticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.PAlipaySingleLimit);
                StaticConfigModel mDayModel = mStaticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.PAlipayDayLimit);
                if (mPerModel != null && mDayModel!= null) {
                    // Also fills the single-limit cache used by getAliPayPerLimitAmount, so a
                    // later call there skips the config read.
                    mAliPayPerLimitAmount = Double.valueOf(mPerModel.getFValue());
                    // The text labels the formatted single payment limit and the daily limit, in
                    // that order. If the daily value fails to parse here, the single limit above
                    // is already cached but the text stays null.
                    mAliPayLimitStr = String.format("单笔限额%1$s,每日限额%2$s", BigDecimalUtil.formatMoney(Double.valueOf(mPerModel.getFValue())), BigDecimalUtil.formatMoney(Double.valueOf(mDayModel.getFValue())));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return mAliPayLimitStr;
    }

    @Override
    public String getWXPayLimitAmount() {
        if (TextUtils.isEmpty(mWXPayLimitStr)) {
            try {
                StaticConfigModel mPerModel = mStaticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.PWeChatSingleLimit);
                StaticConfigModel mDayModel = mStaticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.PWeChatDayLimit);
                // Same rule as the Alipay text: both entries are needed, and the parsed single
                // limit is cached as a side effect for getWXPayPerLimitAmount.
                if (mPerModel != null && mDayModel!= null) {
                    mWXPayPerLimitAmount = Double.valueOf(mPerModel.getFValue());
                    mWXPayLimitStr = String.format("单笔限额%1$s,每日限额%2$s", BigDecimalUtil.formatMoney(Double.valueOf(mPerModel.getFValue())), BigDecimalUtil.formatMoney(Double.valueOf(mDayModel.getFValue())));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return mWXPayLimitStr;
    }

    @Override
    public double getAliPayPerLimitAmount() {
        // Reuses a value already cached by getAliPayLimitAmount when that method ran first.
        if (mAliPayPerLimitAmount < 0) {
            try {
                StaticConfigModel mPerModel = mStaticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.PAlipaySingleLimit);
                if (mPerModel != null) {
                    mAliPayPerLimitAmount = Double.valueOf(mPerModel.getFValue());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return mAliPayPerLimitAmount;
    }

    @Override
    public double getWXPayPerLimitAmount() {
        // Reuses a value already cached by getWXPayLimitAmount when that method ran first.
        if (mWXPayPerLimitAmount < 0) {
            try {
                StaticConfigModel mPerModel = mStaticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.PWeChatSingleLimit);
                if (mPerModel != null) {
                    mWXPayPerLimitAmount = Double.valueOf(mPerModel.getFValue());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return mWXPayPerLimitAmount;
    }

    @Override
    public int getmRrcordBankId() {
        return mRrcordBankId;
    }

    @Override
    public void setmRrcordBankId(int mRrcordBankId) {
        this.mRrcordBankId = mRrcordBankId;
    }

    @Override
    public void setOrderInfoStr(String orderInfoStr) {
        this.mOrderStr = orderInfoStr;
    }

    @Override
    public String getOrderInfoStr() {
        return mOrderStr;
    }
}
