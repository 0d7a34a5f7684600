/*
 * Holds the form state of the Djb flow. This includes the city name and detail address, province
 * and city ids, vehicle style, brand and model ids, first registration and last car-viewing times,
 * a current position, a maximum deposit, a rule type, and a system price with its correctness
 * value and error message. It also holds coordinates, a bank value and a customer id. It manages a
 * fragment list that can gain or lose a bank-info fragment, and it inherits server calls from
 * IHttpModel.
 */
package com.daldario.dealer.minterface;

import android.support.v4.app.Fragment;

import java.util.List;

public interface IUseDjbModel extends IHttpModel {

    //联系人
    public static final int CONTECT_REQUEST_CODE = 1;
    //选择品牌
    public static final int CAR_BRAND_SEL_REQUEST_CODE = 2;
    //详细地址
    public static final int DETAIL_ADDRESS_REQUEST_CODE = 3;

    void addBankInfoFragment();

    void removeBankInfoFragment();

    List<Fragment> getFragmentData();

    String getCityName();

    void setCityName(String cityName);

    String getDetailCityName();

    void setDetailCityName(String mDetailCityName);

    int getProvinceId();

    void setProvinceId(int provinceId);

    int getCityId();

    void setCityId(int cityId);

    int getStyleId();

    void setStyleId(int styleId);

    int getBrandId();

    void setBrandId(int brandId);

    int getModelId();

    void setModelId(int modelId);

    /**
     * Both times are held as longs, while the location and vehicle ids are ints.
     */
    long getFirstRegTime();

    void setFirstRegTime(long firstRegTime);

    long getLaskLookCarTime();

    void setLaskLookCarTime(long laskLookCarTime);

    int getCurrentPosition();

    void setCurrentPosition(int currentPosition);

    int getMaxDeposit();

    void setMaxDeposit(int maxDeposit);

    String getRuleType();

    void setRuleType(String ruleType);

    /**
     * System price correctness is an int, not a boolean, and is kept alongside the rounded price
     * and its error message.
     */
    int getSystemPriceCorrect();

    void setSystemPriceCorrect(int correct);

    double getSystemPrice();

    void setSystemPrice(double mSystemPriceRound);

    String getSystemPriceErrorMessage();

    void setSystemPriceErrorMessage(String mSystemPriceMessage);

    double getLatitude();

    void setLatitude(double latitude);

    double getLongitude();

    void setLongitude(double longitude);

    int getBankValue();

    void setBankValue(int bankValue);

    int getCustId();

    void setCustId(int custId);

    boolean isSelfPhoneNumber(String phoneNumber);

}
