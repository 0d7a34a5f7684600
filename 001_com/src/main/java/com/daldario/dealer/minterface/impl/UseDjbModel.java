/*
 * Holds the state of a multi-step flow built from four fragments (seller info, car info, bank info
 * and pay) and the values gathered along the way. These include car brand, model and style ids,
 * first registration and last look times, location, province and city, bank value, customer id,
 * deposit and rule data, and a system price with its check code and error text. The fragments are
 * created once with the model, and their list order is the step order. The bank info step can be
 * taken out and put back. The user info captured in the constructor is used to test whether a
 * phone number is the user's own.
 */
package com.daldario.dealer.minterface.impl;

import android.support.v4.app.Fragment;

import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.minterface.IUseDjbModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.fragment.UseDjbBankInfoFragment;
import com.daldario.dealer.ui.fragment.UseDjbCarInfoFragment;
import com.daldario.dealer.ui.fragment.UseDjbPayFragment;
import com.daldario.dealer.ui.fragment.UseDjbSellerInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class UseDjbModel extends HttpModel implements IUseDjbModel {
    /**
     * The fragment instances are created with the model and reused, so removing and adding the
     * bank step moves this same object rather than a new one.
     */
    private UseDjbSellerInfoFragment mUseDjbSellerInfoFragment = new UseDjbSellerInfoFragment();
    private UseDjbCarInfoFragment mUseDjbCarInfoFragment = new UseDjbCarInfoFragment();
    private UseDjbBankInfoFragment mUseDjbBankInfoFragment = new UseDjbBankInfoFragment();
    private UseDjbPayFragment mUseDjbPayFragment = new UseDjbPayFragment();

    private int mBrandId;
    private int mModelId;
    private int mStyelId;
    private long mRegTime;
    private int mPosition;
    private double mLongitude;
    private double mLatitude;
    private int mProvinceId;
    private int mCityId;
    private int mBankValue;
    /**
     * -1 stands for no customer chosen until setCustId is called.
     */
    private int mCustId = -1;
    private String mCityName;
    private String mDetailCityName;
    private long mLaskLookCarTime;
    private UserInfoModel mUserInfoModel;
    private int mMaxDeposit;
    private String mRuleType;
    private int mSystemPriceCode;
    private String mSystemErrorMessage;
    private double mSystemPrice;

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * The list order is seller 0, car 1, bank 2, pay 3, which addBankInfoFragment relies on when
     * it inserts at index 2.
     */
    public UseDjbModel (){
        mFragments.add(mUseDjbSellerInfoFragment);
        mFragments.add(mUseDjbCarInfoFragment);
        mFragments.add(mUseDjbBankInfoFragment);
        mFragments.add(mUseDjbPayFragment);
        mUserInfoModel = UserInfoManager.getInstance().getUserInfoModel();
    }


    @Override
    public List<Fragment> getFragmentData(){
        return mFragments;
    }

    @Override
    public void removeBankInfoFragment() {
        // Does nothing if the bank step is already out of the list.
        mFragments.remove(mUseDjbBankInfoFragment);
    }

    @Override
    public void addBankInfoFragment() {
        // The size check keeps the bank step from being added twice. After a removal the list is
        // seller, car, pay (size 3), and inserting at 2 gives seller, car, bank, pay. With all
        // four present, nothing changes.
        if (mFragments.size() != 4){
            mFragments.add(2, mUseDjbBankInfoFragment);
        }
    }

    @Override
    public void setCustId(int custId) {
        this.mCustId = custId;
    }

    @Override
    public int getCustId() {
        return mCustId;
    }


    @Override
    public int getBrandId() {
        return mBrandId;
    }

    @Override
    public void setBrandId(int brandId) {
        this.mBrandId = brandId;
    }

    @Override
    public int getModelId() {
        return mModelId;
    }

    @Override
    public void setModelId(int modelId) {
        this.mModelId = modelId;
    }

    @Override
    public int getStyleId() {
        return mStyelId;
    }

    @Override
    public void setStyleId(int styelId) {
        this.mStyelId = styelId;
    }

    @Override
    public void setFirstRegTime(long time) {
        this.mRegTime = time;
    }

    @Override
    public long getFirstRegTime() {
        return mRegTime;
    }

    @Override
    public void setCurrentPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public int getCurrentPosition() {
        return mPosition;
    }

    @Override
    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    @Override
    public double getLongitude() {
        return mLongitude;
    }


    @Override
    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    @Override
    public double getLatitude() {
        return mLatitude;
    }

    @Override
    public void setProvinceId(int provinceId) {
        this.mProvinceId = provinceId;
    }

    @Override
    public int getProvinceId() {
        return mProvinceId;
    }

    @Override
    public void setCityId(int cityId) {
        this.mCityId = cityId;
    }

    @Override
    public int getCityId() {
        return mCityId;
    }

    @Override
    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }

    @Override
    public String getCityName() {
        return mCityName;
    }

    @Override
    public void setDetailCityName(String detailCityName) {
        this.mDetailCityName = detailCityName;
    }

    @Override
    public String getDetailCityName() {
        return mDetailCityName;
    }

    @Override
    public void setBankValue(int bankValue) {
        this.mBankValue = bankValue;
    }

    @Override
    public int getBankValue() {
        return mBankValue;
    }

    @Override
    public double getSystemPrice() {
        return mSystemPrice;
    }

    @Override
    public void setSystemPrice(double systemPrice) {
        this.mSystemPrice = systemPrice;
    }


    @Override
    public void setLaskLookCarTime(long laskLookCarTime) {
        this.mLaskLookCarTime = laskLookCarTime;
    }

    @Override
    public long getLaskLookCarTime() {
        return mLaskLookCarTime;
    }

    @Override
    public boolean isSelfPhoneNumber(String phone) {
        // A null phone gives false, because equals is called on the user's own mobile number.
        return mUserInfoModel.getMobile().equals(phone);
    }

    @Override
    public void setMaxDeposit(int maxDeposit) {
        this.mMaxDeposit = maxDeposit;
    }

    @Override
    public int getMaxDeposit() {
        return mMaxDeposit;
    }

    @Override
    public void setRuleType(String ruleType) {
        this.mRuleType = ruleType;
    }

    @Override
    public String getRuleType() {
        return mRuleType;
    }

    @Override
    public void setSystemPriceCorrect(int correctCode) {
        this.mSystemPriceCode = correctCode;
    }

    @Override
    public int getSystemPriceCorrect() {
        return mSystemPriceCode;
    }

    @Override
    public void setSystemPriceErrorMessage(String message) {
        this.mSystemErrorMessage = message;
    }

    @Override
    public String getSystemPriceErrorMessage() {
        return mSystemErrorMessage;
    }
}
