/*
 * Drives a three-page form (basic information, ID photos with signature, bank card) and then sends
 * everything in one request. Clicks go through onClick, where each page is checked by a method
 * that shows a toast and returns true when something is wrong. The page index lives in
 * IpCreditModel, and setCurrentPosition keeps the pager and title in step with it. The signature
 * (17), ID photo (18) and bank (20) screens return values through OnActivityResult, and the
 * address picker answers through onFinishSelRegion. All view calls go through IpCreditProxy, which
 * also receives the basic-information and bank-card views through setters.
 */
package com.daldario.dealer.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.model.CustApplyModel;
import com.daldario.dealer.model.IpCreditModel;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.common.BankSelActivity;
import com.daldario.dealer.ui.common.SignatureActivity;
import com.daldario.dealer.ui.index.IdInformationActivity;
import com.daldario.dealer.util.AddressPopHelper;
import com.daldario.dealer.util.DoubleClickTools;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.vinterface.IIPBasicView;
import com.daldario.dealer.vinterface.IIpBindeBankView;
import com.daldario.dealer.vinterface.IIpCreditView;
import com.daldario.dealer.vinterface.IpCreditProxy;

/**
 * Implementing OnFinishSelectRegion lets this presenter receive the address picker's result.
 */
public class IpCreditPresenter implements IPresenter,AddressPopHelper.OnFinishSelectRegion {

    private IpCreditProxy mProxy;
    private IHttpModel mIHttpModel;
    private IpCreditModel mIpCreditModel;

    /**
     * The title starts at basic information to match page 0, and the pager's fragments come from
     * the model.
     */
    public IpCreditPresenter(IIpCreditView view) {
        mProxy = new IpCreditProxy(view);
        mIHttpModel = new HttpModel();
        mIpCreditModel = new IpCreditModel();
        mProxy.setTitleText(R.string.basic_information);
        mProxy.setFragmentDatas(mIpCreditModel.getFragmentList());
    }

    /**
     * loadIpBaseData, loadBindBankCard, postData and the bank result all call methods on the
     * stored CustApplyModel, so this should run before them.
     */
    public void getIntentData(CustApplyModel custApplyModel){
        mIpCreditModel.setCustApplyModel(custApplyModel);
    }

    public void setIpBaseView(IIPBasicView mIpBasicView) {
        mProxy.setIpBaseView(mIpBasicView);
    }

    public void setIpBindBankView(IIpBindeBankView mIpBindeBankView){
        mProxy.setIpBindBankView(mIpBindeBankView);
    }

    public void onClick(int id){
        // Fast double clicks are dropped for every id, including back.
        if(DoubleClickTools.isFastDoubleClick()){
            return;
        }
        switch (id){
            case R.id.btn_back:
                // Back on page 0 closes the activity; on any later page it steps back one page,
                // for example from 2 to 1.
                if(mIpCreditModel.getCurrentPosition() == 0){
                    mProxy.finishActivity();
                }else {
                    setCurrentPosition(mIpCreditModel.getCurrentPosition() - 1);
                }
                break;
            case R.id.btn_next:
                // Only when the check passes are name, phone and ID number copied from the view,
                // saved, and the form moved to page 1.
                if(!checkIpBaseData()){
                    mIpCreditModel.setUserName(mProxy.getName());
                    mIpCreditModel.setUserPhone(mProxy.getPhone());
                    mIpCreditModel.setIdCard(mProxy.getIdCard());
                    mIpCreditModel.saveCustApplyMode();
                    setCurrentPosition(1);
                }
                break;
            case R.id.tv_province:
                mProxy.showAddressSelect();
                break;
            case R.id.tv_bank:
                // Request code 20 matches the bank branch in OnActivityResult.
                mProxy.startActivityForResult(BankSelActivity.class, null, 20);
                break;
            case R.id.btn_bind_bank_next:
                // The bank page is checked and saved before anything is sent.
                if(!checkBindBankData()){
                    mIpCreditModel.saveCustApplyMode();
                    postData();
                }
                break;
            case R.id.item_sign://去个人签名界面
                Bundle data2 = new Bundle();
                // A new local signature is shown in preference to an old server file id. When
                // neither exists, the bundle is sent empty.
                if (!TextUtils.isEmpty(mIpCreditModel.getSignaturePhoto())) {//显示新签名
                    data2.putString("SIGN_URL", mIpCreditModel.getSignaturePhoto());
                } else if (mIpCreditModel.getOldSignaturePhoto() > 0) {//显示旧签名
                    data2.putString("SIGN_URL", "http://files.example/download?fileID=" + mIpCreditModel.getOldSignaturePhoto());
                }
                mProxy.startActivityForResult(SignatureActivity.class, data2, 17);
                break;
            case R.id.item_check_information://去身份证
                Bundle data = new Bundle();
                // Both the new photo paths and the old file ids are passed, and the paths come
                // back under the same keys for request code 18.
                data.putString("handlePositive", mIpCreditModel.getHoldPositiveIdcardPhoto());
                data.putString("handleNegative", mIpCreditModel.getHoldOppositeIdcardPhoto());
                data.putString("Positive", mIpCreditModel.getPositiveIdcardPhoto());
                data.putString("Negative", mIpCreditModel.getOppositeIdcardPhoto());
                data.putInt("handlePositive_ID", mIpCreditModel.getOldHoldPositiveIdcardPhoto());
                data.putInt("handleNegative_ID", mIpCreditModel.getOldHoldOppositeIdcardPhoto());
                data.putInt("Positive_ID", mIpCreditModel.getOldPositiveIdcardPhoto());
                data.putInt("Negative_ID", mIpCreditModel.getOldOppositeIdcardPhoto());
                mProxy.startActivityForResult(IdInformationActivity.class, data,18);
                break;
            case R.id.btn_prefetct_next:
                // The second page needs each ID photo and the signature, either as a new path or
                // as an old id, before moving to page 2.
                if(!checkPrefectData()){
                    mIpCreditModel.saveCustApplyMode();
                    setCurrentPosition(2);
                }
                break;
        }

    }
    /**
     *提交数据，包含提交图片到服务器
     */
    private void postData(){
        // The dialog is closed at the start of the response handler.
        mProxy.showProgressDialog("数据提交中...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(18);

        requestObject.addParam("name",mIpCreditModel.getUserName());
        requestObject.addParam("idcard", mIpCreditModel.getIdCard());
        requestObject.addParam("provinceID",  mIpCreditModel.getProvinceID() + "");
        requestObject.addParam("cityID",  mIpCreditModel.getCityID() + "");
        requestObject.addParam("countyID",  mIpCreditModel.getCountyID() + "");

        // A new photo is attached as a file only when its path is non-empty. An old file id is
        // sent only when it is above 0, so already uploaded images can be reused. checkPrefectData
        // ensures that each image has at least one of the two.
        if(!TextUtils.isEmpty(mIpCreditModel.getHoldPositiveIdcardPhoto()))
            requestObject.addFileParam("holdPositiveIdcardPhoto", mIpCreditModel.getHoldPositiveIdcardPhoto());
        if(!TextUtils.isEmpty(mIpCreditModel.getHoldOppositeIdcardPhoto()))
            requestObject.addFileParam("holdOppositeIdcardPhoto", mIpCreditModel.getHoldOppositeIdcardPhoto());
        if(!TextUtils.isEmpty(mIpCreditModel.getPositiveIdcardPhoto()))
            requestObject.addFileParam("positiveIdcardPhoto", mIpCreditModel.getPositiveIdcardPhoto());
        if(!TextUtils.isEmpty(mIpCreditModel.getOppositeIdcardPhoto()))
            requestObject.addFileParam("oppositeIdcardPhoto", mIpCreditModel.getOppositeIdcardPhoto());
        if(!TextUtils.isEmpty(mIpCreditModel.getSignaturePhoto()))
            requestObject.addFileParam("signaturePhoto", mIpCreditModel.getSignaturePhoto());
        if(mIpCreditModel.getOldHoldPositiveIdcardPhoto() > 0)
            requestObject.addParam("oldHoldPositiveIdcardPhoto",  mIpCreditModel.getOldHoldPositiveIdcardPhoto() + "");
        if(mIpCreditModel.getOldHoldOppositeIdcardPhoto() > 0)
            requestObject.addParam("oldHoldOppositeIdcardPhoto",  mIpCreditModel.getOldHoldOppositeIdcardPhoto() + "");
        if(mIpCreditModel.getOldPositiveIdcardPhoto() > 0)
            requestObject.addParam("oldPositiveIdcardPhoto",  mIpCreditModel.getOldPositiveIdcardPhoto() + "");
        if(mIpCreditModel.getOldOppositeIdcardPhoto() > 0)
            requestObject.addParam("oldOppositeIdcardPhoto",  mIpCreditModel.getOldOppositeIdcardPhoto() + "");
        if(mIpCreditModel.getOldSignaturePhoto() > 0)
            requestObject.addParam("oldSignaturePhoto",  mIpCreditModel.getOldSignaturePhoto() + "");
        // The bank ID comes from the bank selection result stored in CustApplyModel, while the
        // account number and branch are read straight from the view.
        requestObject.addParam("bankID",  mIpCreditModel.getCustApplyModel().getBankID() + "");
        requestObject.addParam("bankAccount",  mProxy.getBankNumber());
        requestObject.addParam("bankBranch", mProxy.getBankBranch());

        mIHttpModel.talkWithServer(17, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                // Dismissing before the code check closes the dialog on both outcomes.
                mProxy.dismissProgressDialog();
                if (httpObject.getCode() == 1) {
                    mProxy.showToast("提交成功");
                    // On success the cached user info gets status 1 and isConfirmInfo 1 and is
                    // saved before the activity closes.
                    UserInfoModel userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
                    userInfoModel.setStatus(1);
                    userInfoModel.setIsConfirmInfo(1);
                    UserInfoManager.getInstance().saveUserInfo(userInfoModel);
                    mProxy.finishActivity();
                } else {
                    mProxy.showToast(httpObject.getMessage());
                }
            }
        });
    }

    /**
     * The model index is stored first, then the pager is moved. Values outside 0 to 2 move the
     * pager but leave the title unchanged.
     */
    public void setCurrentPosition(int currentPage) {
        mIpCreditModel.setCurrentPosition(currentPage);
        mProxy.setPagerCurrent(currentPage);
        switch (currentPage){
            case 0:
                mProxy.setTitleText(R.string.basic_information);
                break;
            case 1:
                mProxy.setTitleText(R.string.perfect_information);
                break;
            case 2:
                mProxy.setTitleText(R.string.binding_bank_card);
                break;
        }
    }

    public void loadIpBaseData() {
        CustApplyModel model = mIpCreditModel.getCustApplyModel();
        // Missing parts become empty strings, and trim removes only the outer spaces. Province
        // "A", no city and county "C" gives "A  C" with two inner spaces.
        mProxy.setProvince(((model.getProvinceName() == null ? "" : model.getProvinceName()) + " "
                + (model.getCityName() == null ? "" : model.getCityName()) + " "
                + (model.getCountyName() == null ? "" : model.getCountyName())).trim());
        mProxy.setName(model.getName());
        mProxy.setIdCard(model.getIdcard());
        mProxy.setPhone(mIpCreditModel.getUserPhone());
        // Both fields are locked here when the bank is validated, but the two checks below set the
        // final state anyway: each field stays editable only while it is empty.
        if(model.getIsBankValidated() == 1){
            mProxy.setNameEditEnable(false);
            mProxy.setIdCardEditEneable(false);
        }
        if(!TextUtils.isEmpty(mProxy.getName())){
            mProxy.setNameEditEnable(false);
        }else {
            mProxy.setNameEditEnable(true);
        }
        if(!TextUtils.isEmpty(mProxy.getIdCard())){
            mProxy.setIdCardEditEneable(false);
        }else {
            mProxy.setIdCardEditEneable(true);
        }
    }

    public void loadBindBankCard(){
        CustApplyModel model = mIpCreditModel.getCustApplyModel();
        mProxy.setBankname(model.getBankName());
        mProxy.setBankNumber(model.getBankAccount());
        mProxy.setBankBranch(model.getBankBranch());
        // This only ever disables the bank fields; nothing here turns them back on.
        if(model.getIsBankValidated() == 1){
            mProxy.setBankInfoEnable(false);
        }
    }

    /**
     * The data intent is used without a null check. The request codes match those used in onClick.
     */
    public void OnActivityResult(int requestCode, Intent data){
        switch (requestCode){
            case 17:
                mIpCreditModel.setSignaturePhoto(data.getStringExtra("EXTRA_SIGNATURE_URL"));
                break;
            case 18:
                mIpCreditModel.setHoldPositiveIdcardPhoto(data.getStringExtra("handlePositive"));
                mIpCreditModel.setHoldOppositeIdcardPhoto(data.getStringExtra("handleNegative"));
                mIpCreditModel.setPositiveIdcardPhoto(data.getStringExtra("Positive"));
                mIpCreditModel.setOppositeIdcardPhoto(data.getStringExtra("Negative"));
                break;
            case 20:
                // A missing bank result throws IllegalArgumentException instead of being ignored.
                BankDialogModel bankDialogModel = data.getParcelableExtra("EXTRA_STATIC_RESULT_DATA");
                if (bankDialogModel == null)
                    throw new IllegalArgumentException("BankDialogModel return error");
                mIpCreditModel.getCustApplyModel().setBankName(bankDialogModel.getName());
                // The bank ID stored here is the one postData sends as bankID.
                mIpCreditModel.getCustApplyModel().setBankID(bankDialogModel.getValue());
                mProxy.setBankname(bankDialogModel.getName());
                break;
        }
    }

    /**
     * Returns true after showing the toast for the first failed rule. The name must be non-empty,
     * pass checkChinese and have 2 to 6 characters, so a 7-character name is rejected.
     */
    private boolean checkIpBaseData(){
        boolean hasError = true;
        if (TextUtils.isEmpty(mProxy.getName()))
            mProxy.showToast(R.string.error_user_name);
        else if (!RegexUtils.checkChinese(mProxy.getName()))
            mProxy.showToast(R.string.error_user_name_is_illeagal);
        else if (mProxy.getName().length() < 2 || mProxy.getName().length() > 6)
            mProxy.showToast(R.string.error_user_name_length_is_illeagal);
        else if (TextUtils.isEmpty(mProxy.getIdCard()))
            mProxy.showToast(R.string.id_card_can_not_be_null);
        else if (!RegexUtils.checkIdCard(mProxy.getIdCard()))
            mProxy.showToast(R.string.id_card_is_illegal);
        else if (TextUtils.isEmpty(mProxy.getPhone()))
            mProxy.showToast(R.string.error_user_phone);
        else if (!RegexUtils.checkMobile(mProxy.getPhone()))
            mProxy.showToast(R.string.user_phone_is_illegal);
        else if (TextUtils.isEmpty(mProxy.getProvince()))
            mProxy.showToast(R.string.error_loaction_can_not_be_null);
        else
            hasError = false;
        return hasError;
    }

    private boolean checkPrefectData(){
        boolean hasError = true;
        // Checked in order: opposite photo, positive photo, the two hand-held photos, then the
        // signature. Each passes with a new path or an old id above 0.
        if(TextUtils.isEmpty(mIpCreditModel.getOppositeIdcardPhoto()) && mIpCreditModel.getOldOppositeIdcardPhoto() <= 0){
            mProxy.showToast(R.string.id_card_info_not_commit);
        }else if(TextUtils.isEmpty(mIpCreditModel.getPositiveIdcardPhoto()) && mIpCreditModel.getOldPositiveIdcardPhoto() <= 0){
            mProxy.showToast(R.string.id_card_info_not_commit);
        }else if(TextUtils.isEmpty(mIpCreditModel.getHoldOppositeIdcardPhoto()) && mIpCreditModel.getOldHoldOppositeIdcardPhoto() <= 0){
            mProxy.showToast(R.string.id_card_info_not_commit);
        }else if(TextUtils.isEmpty(mIpCreditModel.getHoldPositiveIdcardPhoto()) && mIpCreditModel.getOldHoldPositiveIdcardPhoto() <= 0){
            mProxy.showToast(R.string.id_card_info_not_commit);
        }else if(TextUtils.isEmpty(mIpCreditModel.getSignaturePhoto()) && mIpCreditModel.getOldSignaturePhoto() <= 0){
            mProxy.showToast(R.string.sign_not_commit);
        }else {
            hasError = false;
        }
        return hasError;
    }

    private boolean checkBindBankData(){
        boolean hasError = true;
        // The card number must measure 14 to 19 by RegexUtils.strLength, so 16 passes and 13
        // fails.
        if (TextUtils.isEmpty(mProxy.getBankNumber()))
            mProxy.showToast(R.string.error_bank_card);
        else if (RegexUtils.strLength(mProxy.getBankNumber()) < 14 || RegexUtils.strLength(mProxy.getBankNumber()) > 19)
            mProxy.showToast("请填写正确的银行卡号");
        else if (TextUtils.isEmpty(mProxy.getBankName()))
            mProxy.showToast(R.string.error_bank_address);
        else if (TextUtils.isEmpty(mProxy.getBankBranch()))
            mProxy.showToast(R.string.error_bank_branch_address);
        else
            hasError = false;
        return hasError;
    }


    @Override
    public void unbindUIView() {
        // Unbinding is passed on to the proxy, which holds every view reference.
        mProxy.unbindUIView();
    }

    @Override
    public void onFinishSelRegion(TRegion selProvince, TRegion selCity, TRegion selCounty) {
        // The display text joins the three names with single spaces. The server IDs go into
        // IpCreditModel, where postData reads them as provinceID, cityID and countyID.
        mProxy.setProvince(selProvince.getFName() + " " + selCity.getFName() + " " + selCounty.getFName());
        mIpCreditModel.setProvinceName(selProvince.getFName());
        mIpCreditModel.getCustApplyModel().setCityName(selCity.getFName());
        mIpCreditModel.getCustApplyModel().setCountyName(selCounty.getFName());

        mIpCreditModel.setProvinceID(selProvince.getFServerID());
        mIpCreditModel.setCityID(selCity.getFServerID());
        mIpCreditModel.setCountyID(selCounty.getFServerID());
    }
}
