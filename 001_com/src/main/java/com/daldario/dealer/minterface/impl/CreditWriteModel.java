/*
 * Holds the in-progress data of a credit form in plain fields: ID card front and back images,
 * signature and signing images, an authorization book image, a voice recording URL with its play
 * state, a shop car selection and an image type. Server calls come from HttpModel. The extra
 * images to show are decided from flags on the user info captured when the object is built.
 * clearAllData resets the fields that isHasData checks, so isHasData returns false right after a
 * clear.
 */
package com.daldario.dealer.minterface.impl;

import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.minterface.ICreditWriteModel;
import com.daldario.dealer.model.ShopCarModel;
import com.daldario.dealer.model.UserInfoModel;

public class CreditWriteModel extends HttpModel implements ICreditWriteModel {

    private ShopCarModel mShopCarModel;
    /**
     * Read once at construction from the UserInfoManager singleton. The show methods use this
     * reference, not any user info that is set on the manager later.
     */
    private UserInfoModel mUserInfoModel = UserInfoManager.getInstance().getUserInfoModel();
    private String mIDCardPosImg;
    private String mIDCardNagImg;
    private String mSignImg;
    private String mSigningImage;
    private String mVoiceUrl;
    private int mImageType;
    private String mAuthBookImg;

    private boolean mPlayState;

    @Override
    public void setIdPositiveImage(String positiveImage) {
        mIDCardPosImg = positiveImage;
    }

    @Override
    public String getIdPositiveImage() {
        return mIDCardPosImg;
    }

    @Override
    public void setIdNagetiveImage(String nagetiveImage) {
        mIDCardNagImg = nagetiveImage;
    }

    @Override
    public String getIdNagetiveImage() {
        return mIDCardNagImg;
    }

    @Override
    public void setSignaturalImage(String signaturImage) {
        mSignImg = signaturImage;
    }

    @Override
    public String getSignaturalImage() {
        return mSignImg;
    }

    /**
     * True when either the sign flag or the authorization flag equals exactly 1. For example, sign
     * 0 and authorization 1 gives true, while both 0, or any value other than 1, gives false.
     */
    @Override
    public boolean showSecondImage() {
        return mUserInfoModel.getIsNeedSign() == 1 || mUserInfoModel.getIsNeedAuthorization() == 1;
    }

    @Override
    public boolean showAuthBookImage() {
        return mUserInfoModel.getIsNeedAuthorization() == 1;
    }

    @Override
    public boolean showSignaturalImage() {
        return mUserInfoModel.getIsNeedSign() == 1;
    }

    @Override
    public void setPalyState(boolean palyState) {
        mPlayState = palyState;
    }

    @Override
    public boolean getPlayState() {
        return mPlayState;
    }

    @Override
    public void setVoiceUrl(String voiceUrl) {
        mVoiceUrl = voiceUrl;
    }

    @Override
    public String getVoiceUrl() {
        return mVoiceUrl;
    }

    @Override
    public void setShopCarModel(ShopCarModel shopCarModel) {
        mShopCarModel = shopCarModel;
    }

    @Override
    public ShopCarModel getShopCarModel() {
        return mShopCarModel;
    }

    @Override
    public void setImageType(int type) {
        mImageType = type;
    }

    @Override
    public int getImageType() {
        return mImageType;
    }

    @Override
    public void setSigningImage(String image) {
        mSigningImage = image;
    }

    @Override
    public String getSigningImage() {
        return mSigningImage;
    }

    @Override
    public void setAuthBookImage(String image) {
        mAuthBookImg = image;
    }

    @Override
    public String getAuthBookImage() {
        return mAuthBookImg;
    }

    @Override
    public void clearAllData() {
        mPlayState = false;
        mAuthBookImg = null;
        mIDCardNagImg = null;
        mIDCardPosImg = null;
        mSigningImage = null;
        mSignImg = null;
        mShopCarModel = null;
        mVoiceUrl = null;
    }

    @Override
    public boolean isHasData() {

        return mPlayState || mAuthBookImg != null || mIDCardNagImg != null || mIDCardPosImg != null || mSigningImage != null || mSignImg != null || mShopCarModel != null || mVoiceUrl != null;
    }
}
