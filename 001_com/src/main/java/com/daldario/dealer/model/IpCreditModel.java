/*
 * Holds the state of a three-page credit application. It builds IpBasicFragment, PrefectIfFragment
 * and BindBankFragment in that order, keeps a current position, and exposes form fields that all
 * read and write one shared CustApplyModel. That model is fetched lazily from UserInfoManager on
 * first access and replaced by a new empty one when UserInfoManager has none, so accessors always
 * work on a non-null model. Edits stay in memory until saveCustApplyMode hands the model back to
 * UserInfoManager.
 */
package com.daldario.dealer.model;

import android.support.v4.app.Fragment;

import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.ui.fragment.BindBankFragment;
import com.daldario.dealer.ui.fragment.IpBasicFragment;
import com.daldario.dealer.ui.fragment.PrefectIfFragment;

import java.util.ArrayList;
import java.util.List;

public class IpCreditModel {
    private IpBasicFragment mIpBasicFragment;
    private PrefectIfFragment mPrefectIfFragment;
    private BindBankFragment mBindBankFragment;

    /**
     * Stored as given and not checked against the list. Positions 0 to 2 match the fragments in
     * the order the constructor adds them.
     */
    private int currentPosition;

    /**
     * The two codes differ so a result handler can tell which request returned.
     */
    public final static int REQUEST_SIGN = 0x11;
    public final static int REQUEST_ID_CARD = 0x12;

    private List<Fragment> mFragmentList;
    private CustApplyModel mCustApplyModel;

    /**
     * Creates each fragment once and adds them in page order. getFragmentList returns this same
     * list, so a caller that changes it changes the pages.
     */
    public IpCreditModel() {
        mFragmentList = new ArrayList<>();
        mIpBasicFragment = new IpBasicFragment();
        mPrefectIfFragment = new PrefectIfFragment();
        mBindBankFragment = new BindBankFragment();
        mFragmentList.add(mIpBasicFragment);
        mFragmentList.add(mPrefectIfFragment);
        mFragmentList.add(mBindBankFragment);
    }

    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }

    /**
     * 保存数据
     */
    public void saveCustApplyMode() {
        // Goes through getCustApplyModel, so there is always a model to save, even if no field was
        // ever set.
        UserInfoManager.getInstance().saveCustApplyMode(getCustApplyModel());
    }

    /**
     * Every field accessor goes through getCustApplyModel, so whichever is called first triggers
     * the lazy load.
     */
    public int getCityID() {
        return getCustApplyModel().getCityID();
    }

    public void setCityID(int cityID) {
        getCustApplyModel().setCityID(cityID);
    }

    public int getCountyID() {
        return getCustApplyModel().getCountyID();
    }

    public void setCountyID(int countyID) {
        getCustApplyModel().setCountyID(countyID);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * The String photo accessors map to CustApplyModel's local-photo fields, such as
     * HoldOppLocalPhoto, not to its fields of the same name.
     */
    public String getHoldOppositeIdcardPhoto() {
        return getCustApplyModel().getHoldOppLocalPhoto();
    }

    public void setHoldOppositeIdcardPhoto(String holdOppositeIdcardPhoto) {
        getCustApplyModel().setHoldOppLocalPhoto(holdOppositeIdcardPhoto);
    }

    public String getHoldPositiveIdcardPhoto() {
        return getCustApplyModel().getHoldPosLocalPhoto();
    }

    public void setHoldPositiveIdcardPhoto(String holdPositiveIdcardPhoto) {
        getCustApplyModel().setHoldPosLocalPhoto(holdPositiveIdcardPhoto);
    }

    public String getIdCard() {
        return getCustApplyModel().getIdcard();
    }

    public void setIdCard(String idCard) {
        getCustApplyModel().setIdcard(idCard);
    }

    /**
     * Despite the Old prefix, these int accessors read and write CustApplyModel's
     * HoldOppositeIdcardPhoto, HoldPositiveIdcardPhoto, OppositeIdcardPhoto, PositiveIdcardPhoto
     * and SignaturePhoto fields. The unprefixed String accessors use the local fields instead.
     */
    public int getOldHoldOppositeIdcardPhoto() {
        return getCustApplyModel().getHoldOppositeIdcardPhoto();
    }

    public void setOldHoldOppositeIdcardPhoto(
            int oldHoldOppositeIdcardPhoto) {
        getCustApplyModel().setHoldOppositeIdcardPhoto(oldHoldOppositeIdcardPhoto);
    }

    public int getOldHoldPositiveIdcardPhoto() {
        return getCustApplyModel().getHoldPositiveIdcardPhoto();
    }

    public void setOldHoldPositiveIdcardPhoto(
            int oldHoldPositiveIdcardPhoto) {
        getCustApplyModel().setHoldPositiveIdcardPhoto(oldHoldPositiveIdcardPhoto);
    }

    public int getOldOppositeIdcardPhoto() {
        return getCustApplyModel().getOppositeIdcardPhoto();
    }

    public void setOldOppositeIdcardPhoto(int oldOppositeIdcardPhoto) {
        getCustApplyModel().setOppositeIdcardPhoto(oldOppositeIdcardPhoto);
    }

    public int getOldPositiveIdcardPhoto() {
        return getCustApplyModel().getPositiveIdcardPhoto();
    }

    public void setOldPositiveIdcardPhoto(int oldPositiveIdcardPhoto) {
        getCustApplyModel().setPositiveIdcardPhoto(oldPositiveIdcardPhoto);
    }

    public int getOldSignaturePhoto() {
        return getCustApplyModel().getSignaturePhoto();
    }

    public void setOldSignaturePhoto(int oldSignaturePhoto) {
        getCustApplyModel().setSignaturePhoto(oldSignaturePhoto);
    }

    public String getOppositeIdcardPhoto() {
        return getCustApplyModel().getOppLocalPhoto();
    }

    public void setOppositeIdcardPhoto(String oppositeIdcardPhoto) {
        getCustApplyModel().setOppLocalPhoto(oppositeIdcardPhoto);
    }

    public String getPositiveIdcardPhoto() {
        return getCustApplyModel().getPosLocalPhoto();
    }

    public void setPositiveIdcardPhoto(String positiveIdcardPhoto) {
        getCustApplyModel().setPosLocalPhoto(positiveIdcardPhoto);
    }

    public int getProvinceID() {
        return getCustApplyModel().getProvinceID();
    }

    public void setProvinceID(int provinceID) {
        getCustApplyModel().setProvinceID(provinceID);
    }

    public void setProvinceName(String provinceName) {
        getCustApplyModel().setProvinceName(provinceName);
    }

    /**
     * Maps to CustApplyModel's LoaclSignatrue field, the String counterpart of
     * getOldSignaturePhoto.
     */
    public String getSignaturePhoto() {
        return getCustApplyModel().getLoaclSignatrue();
    }

    public void setSignaturePhoto(String signaturePhoto) {
        getCustApplyModel().setLoaclSignatrue(signaturePhoto);
    }

    /**
     * User name and phone map to CustApplyModel's name and mobile fields.
     */
    public String getUserName() {
        return getCustApplyModel().getName();
    }

    public void setUserName(String userName) {
        getCustApplyModel().setName(userName);
    }

    public String getUserPhone() {
        return getCustApplyModel().getMobile();
    }

    public void setUserPhone(String userPhone) {
        getCustApplyModel().setMobile(userPhone);
    }

    /**
     * Tries the cached field first, then the model held by UserInfoManager, then a new empty
     * CustApplyModel, so it never returns null. Whichever is found is cached, so later setters
     * change that instance and a later saveCustApplyMode persists it.
     */
    public CustApplyModel getCustApplyModel() {
        if (mCustApplyModel == null) {
            mCustApplyModel = UserInfoManager.getInstance().getCustApplyMode();
        }
        if (mCustApplyModel == null) {
            mCustApplyModel = new CustApplyModel();
        }
        return mCustApplyModel;
    }

    /**
     * Passing null reloads the model from UserInfoManager instead of clearing it. If that also
     * yields null, the field stays null until the next getCustApplyModel call creates an empty
     * model.
     */
    public void setCustApplyModel(CustApplyModel custApplyModel) {
        this.mCustApplyModel = custApplyModel;
        if (mCustApplyModel == null) {
            mCustApplyModel = UserInfoManager.getInstance().getCustApplyMode();
        }
    }

}
