/*
 * Describes a model that calls the server through IHttpModel and holds a credit-write form's data.
 * That data includes image paths for both id card sides, the signature, the signing and the auth
 * book, plus a voice URL, a play-state flag, the current image type and a ShopCarModel. The show
 * queries, isHasData and clearAllData are only declared here, so the rules for when images are
 * shown or data counts as present are set by each implementation.
 */
package com.daldario.dealer.minterface;

import com.daldario.dealer.model.ShopCarModel;

public interface ICreditWriteModel extends IHttpModel {

    boolean getPlayState();

    void setPalyState(boolean state);

    String getIdPositiveImage();

    String getIdNagetiveImage();

    String getSignaturalImage();

    String getSigningImage();

    String getAuthBookImage();

    String getVoiceUrl();

    int getImageType();

    void setImageType(int imageType);

    void setIdPositiveImage(String idPositiveImage);

    void setIdNagetiveImage(String idNagetiveImage);

    void setSignaturalImage(String signaturalImage);

    void setVoiceUrl(String voiceUrl);

    void setAuthBookImage(String authBookImage);

    void setSigningImage(String signingImage);

    ShopCarModel getShopCarModel();

    void setShopCarModel(ShopCarModel shopCarModel);

    void clearAllData();

    boolean showAuthBookImage();

    boolean showSignaturalImage();

    boolean showSecondImage();

    boolean isHasData();

}
