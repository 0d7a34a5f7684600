/*
 * Combines three views behind one object that implements the credit host, basic-info and
 * bank-binding contracts. The host view comes through the constructor, and every IIpCreditView
 * call is forwarded to it. The basic-info and bank views are attached later through setIpBaseView
 * and setIpBindBankView and can be replaced at any time. Only setName, setIdCard, setPhone,
 * setProvince and getName tolerate a missing target; every other method needs its target set, or
 * it throws NullPointerException.
 */
package com.daldario.dealer.vinterface;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.List;

public class IpCreditProxy implements IIpCreditView, IIPBasicView, IIpBindeBankView {
    /**
     * Only the host view is stored here; the two sub-views stay null until their setters run.
     */
    public IpCreditProxy(IIpCreditView ipCreditview) {
        this.mIIpCreditView = ipCreditview;

    }



    /**
     * Replaces any earlier basic-info view; passing null turns the four guarded setters into
     * no-ops and makes getName return null.
     */
    public void setIpBaseView(IIPBasicView IPBaseView) {
        this.mIIPBasicView = IPBaseView;
    }

    /**
     * Replaces any earlier bank view; no bank method checks for null, so a non-null view must be
     * set first.
     */
    public void setIpBindBankView(IIpBindeBankView ipBindBankView) {
        this.mIIpBindeBankView = ipBindBankView;
    }

    @Override
    public void setTitleText(int titleText) {
        // Plain delegation, as in each IIpCreditView method down to dismissProgressDialog; none of
        // them checks for a null host.
        mIIpCreditView.setTitleText(titleText);
    }

    @Override
    public void setPagerCurrent(int currentPage) {
        mIIpCreditView.setPagerCurrent(currentPage);
    }

    @Override
    public void setFragmentDatas(List<Fragment> fragmentDatas) {
        mIIpCreditView.setFragmentDatas(fragmentDatas);
    }

    @Override
    public void showToast(int strRes) {
        mIIpCreditView.showToast(strRes);
    }

    @Override
    public void showToast(String content) {
        mIIpCreditView.showToast(content);
    }

    @Override
    public void finishActivity() {
        mIIpCreditView.finishActivity();
    }

    @Override
    public void showAddressSelect() {
        mIIpCreditView.showAddressSelect();
    }

    @Override
    public void startActivityForResult(Class tclass, Bundle bundle, int requestCode) {
        mIIpCreditView.startActivityForResult(tclass, bundle, requestCode);
    }

    @Override
    public void showProgressDialog(String message) {
        mIIpCreditView.showProgressDialog(message);
    }

    @Override
    public void dismissProgressDialog() {
        mIIpCreditView.dismissProgressDialog();
    }

    /**
     * Drops all three references. No setter exists for the host, so any later IIpCreditView call
     * throws NullPointerException.
     */
    public void unbindUIView() {
        this.mIIpCreditView = null;
        mIIPBasicView = null;
        mIIpBindeBankView = null;
    }

    @Override
    public void setName(String name) {
        // With no basic-info view attached, the value is dropped silently.
        if (mIIPBasicView != null) {
            mIIPBasicView.setName(name);
        }
    }

    @Override
    public void setIdCard(String idCard) {
        if (mIIPBasicView != null) {
            mIIPBasicView.setIdCard(idCard);
        }
    }

    @Override
    public void setPhone(String phone) {
        if (mIIPBasicView != null) {
            mIIPBasicView.setPhone(phone);
        }
    }

    @Override
    public void setProvince(String province) {
        if (mIIPBasicView != null) {
            mIIPBasicView.setProvince(province);
        }
    }

    @Override
    public String getName() {
        // Returns null instead of throwing when no basic-info view is attached; getIdCard,
        // getPhone and getProvince have no such guard.
        return mIIPBasicView == null ? null : mIIPBasicView.getName();
    }

    @Override
    public String getIdCard() {
        return mIIPBasicView.getIdCard();
    }

    @Override
    public String getPhone() {
        return mIIPBasicView.getPhone();
    }

    @Override
    public String getProvince() {
        return mIIPBasicView.getProvince();
    }

    @Override
    public void setNameEditEnable(boolean isEnable) {
        mIIPBasicView.setNameEditEnable(isEnable);
    }

    @Override
    public void setIdCardEditEneable(boolean isEnable) {
        mIIPBasicView.setIdCardEditEneable(isEnable);
    }

    @Override
    public void setBankNumber(String number) {
        mIIpBindeBankView.setBankNumber(number);
    }

    @Override
    public void setBankname(String name) {
        mIIpBindeBankView.setBankname(name);
    }

    @Override
    public void setBankBranch(String branch) {
        mIIpBindeBankView.setBankBranch(branch);
    }

    @Override
    public String getBankNumber() {
        return mIIpBindeBankView.getBankNumber();
    }

    @Override
    public String getBankName() {
        return mIIpBindeBankView.getBankName();
    }

    @Override
    public String getBankBranch() {
        return mIIpBindeBankView.getBankBranch();
    }

    @Override
    public void setBankInfoEnable(boolean isEnable) {
        mIIpBindeBankView.setBankInfoEnable(isEnable);
    }


    /**
     * mIIpCreditView is assigned only in the constructor and cleared only by unbindUIView.
     */
    private IIpCreditView mIIpCreditView;
    private IIPBasicView mIIPBasicView;
    private IIpBindeBankView mIIpBindeBankView;

}
