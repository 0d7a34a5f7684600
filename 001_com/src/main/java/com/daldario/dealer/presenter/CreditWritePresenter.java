/*
 * Drives a credit-application form screen. Clicks from the view are routed to other activities
 * (car picker, ID-card capture, signature pad, image preview) or to photo-choice dialogs, and
 * their results write image paths and the chosen car into mModel. Submit validates the form, then
 * uploads every collected field and file in one request. The presenter also plays back a recorded
 * voice note. mModel's image type is shared state: a click sets it before a dialog opens, and the
 * later activity result reads it to decide which photo slot to fill. unbindUIView releases the
 * player and drops the view, so callbacks arriving afterwards must check for a null view.
 */
package com.daldario.dealer.presenter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.ICreditWriteModel;
import com.daldario.dealer.minterface.impl.CreditWriteModel;
import com.daldario.dealer.model.ShopCarModel;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.ui.common.ImagePreviewActivity;
import com.daldario.dealer.ui.common.SignatureActivity;
import com.daldario.dealer.ui.index.CreditCarInfoActivity;
import com.daldario.dealer.ui.service.CreditWriteRecordActivity;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.DoubleClickTools;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.RecorderHelper;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.vinterface.ICreditWriteView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the recorder's completion listener as well as the screen's presenter, so recorded audio
 * paths arrive through onCompleteRecord.
 */
public class CreditWritePresenter implements IPresenter, RecorderHelper.OnCompleteRecord {

    private ICreditWriteView mCreditWriteView;
    private ICreditWriteModel mModel;

    /**
     * Request codes for activities started from here; processsOnAcitivityResult also handles the
     * literal codes 0, 1 and 3 for picker and camera results.
     */
    public static final int REQUEST_SIGN = 34;
    public static final int REQUEST_SELECT_CAR = 35;
    public static final int REQUEST_ID_CARD_CODE = 36;

    /**
     * Replaced by a fresh instance in initMediaPlayerUrl and set to null in unbindUIView, so any
     * code touching it after unbind has to check for null.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Image sections are shown or hidden from the model's flags before the header is chosen. For
     * example, auth book shown and signing hidden picks the first header. If none of the three
     * branches match, the header text is left as the layout set it.
     */
    public CreditWritePresenter(ICreditWriteView creditWriteView){
        this.mCreditWriteView = creditWriteView;
        mModel = new CreditWriteModel();
        mCreditWriteView.setSignAndAuthImageVisi(mModel.showSecondImage());
        mCreditWriteView.setAuthBookImageVisi(mModel.showAuthBookImage());
        mCreditWriteView.setSignImageVisi(mModel.showSignaturalImage());
        if (mModel.showAuthBookImage()&&!mModel.showSignaturalImage()){
            mCreditWriteView.setAuthHeadText("授权书照片");
        }else if (mModel.showSignaturalImage()&&!mModel.showAuthBookImage()){
            mCreditWriteView.setAuthHeadText("签字照片");
        }else if (mModel.showSecondImage()){
            mCreditWriteView.setAuthHeadText("授权书及签字照片");
        }
    }

    /**
     * The fast-double-click guard drops a repeated tap, so one click never opens two activities or
     * sends two submissions.
     */
    public void processClickListener(int viewId){
        if (!DoubleClickTools.isFastDoubleClick()){
            switch (viewId){
                case R.id.btn_back:
                    if (isHasData()){
                        mCreditWriteView.showBackDialog();
                    }else {
                        mCreditWriteView.finishActivity();
                    }
                    break;
                case R.id.btn_submit:
                    // Playback is stopped before validation, so the voice note is not still
                    // playing while the upload runs.
                    stopPlayer();
                    if (checkData()){
                        submitData();
                    }
                    break;
                case R.id.et_car_type:
                    Bundle bundle = new Bundle();
                    // The current car is passed to the picker, which may return a different one
                    // under the same key.
                    bundle.putParcelable("CAR_INVENT_OBJ",mModel.getShopCarModel());
                    mCreditWriteView.startNewActivityForResult(CreditCarInfoActivity.class,bundle,REQUEST_SELECT_CAR);
                    break;
                case R.id.img_idcard_front:
                    List<String> imageList = new ArrayList<>();
                    // With no photo taken yet, the placeholder drawable id is sent as a string and
                    // the boolean tells the preview to treat it as a resource rather than a path.
                    if (TextUtils.isEmpty(mModel.getIdPositiveImage())){
                        imageList.add(String.valueOf(R.mipmap.idcard_front));
                    }else {
                        imageList.add(mModel.getIdPositiveImage());
                    }
                    goImagePreview(imageList,TextUtils.isEmpty(mModel.getIdPositiveImage()));
                    break;
                case R.id.txt_idcard_front:
                    // The image type must be stored before the dialog opens: the result handler
                    // reads it to fill the front-ID slot (0), back-ID slot (1), auth-book slot (2)
                    // or signing-photo slot (3).
                    mModel.setImageType(0);
                    mCreditWriteView.showIDImageChooseDialog();
                    break;
                case R.id.img_idcard_back:
                    List<String> imageBackList = new ArrayList<>();
                    if (TextUtils.isEmpty(mModel.getIdNagetiveImage())){
                        imageBackList.add(String.valueOf(R.mipmap.idcard_opposite));
                    }else {
                        imageBackList.add(mModel.getIdNagetiveImage());
                    }
                    goImagePreview(imageBackList,TextUtils.isEmpty(mModel.getIdNagetiveImage()));
                    break;
                case R.id.txt_idcard_back:
                    mModel.setImageType(1);
                    mCreditWriteView.showIDImageChooseDialog();
                    break;
                case R.id.img_auth_book:
                    List<String> imageAuthList = new ArrayList<>();
                    if (TextUtils.isEmpty(mModel.getAuthBookImage())){
                        imageAuthList.add(String.valueOf(R.mipmap.ic_auth_book_placeh));
                    }else {
                        imageAuthList.add(mModel.getAuthBookImage());
                    }
                    goImagePreview(imageAuthList,TextUtils.isEmpty(mModel.getAuthBookImage()));
                    break;
                case R.id.auth_book_label:
                    mModel.setImageType(2);
                    mCreditWriteView.showSystemImageChooseDialog();
                    break;
                case R.id.img_signature:
                    List<String> imageSignatureList = new ArrayList<>();
                    if (TextUtils.isEmpty(mModel.getSigningImage())){
                        imageSignatureList.add(String.valueOf(R.mipmap.ic_signing_placeh));
                    }else {
                        imageSignatureList.add(mModel.getSigningImage());
                    }
                    goImagePreview(imageSignatureList,TextUtils.isEmpty(mModel.getSigningImage()));
                    break;
                case R.id.signature_label:
                    mModel.setImageType(3);
                    mCreditWriteView.showSystemImageChooseDialog();
                    break;
                case R.id.layout_sign:
                    // When a signature already exists, its path is passed so the signature screen
                    // opens with it; otherwise the screen starts empty.
                    if (TextUtils.isEmpty(mModel.getSignaturalImage())){
                        mCreditWriteView.startNewActivityForResult(SignatureActivity.class,null,REQUEST_SIGN);
                    }else {
                        Bundle extras = new Bundle();
                        extras.putString("SIGN_URL",mModel.getSignaturalImage());
                        mCreditWriteView.startNewActivityForResult(SignatureActivity.class,extras,REQUEST_SIGN);
                    }
                    break;
                case R.id.arrow_layout:
                    mCreditWriteView.rotaOtherArrow();
                    // Flips the extra section's visibility: visible becomes hidden and hidden
                    // becomes visible.
                    mCreditWriteView.showOtherLayout(mCreditWriteView.getOtherLayoutVisi()?false:true);
                    break;
                case R.id.release_layout_voice:
                    mCreditWriteView.showRecodVoiceDialog();
                    break;
                case R.id.voice_progress:
                    Player();
                    break;
                case R.id.toolbar_menu:
                    mCreditWriteView.startNewActivity(CreditWriteRecordActivity.class,null);
                    break;
            }
        }
    }

    /** 判断是否已填写任何数据 */
    private boolean isHasData() {
        // The form counts as started if the model holds any data, or the loan amount or mobile
        // field is non-empty. Back uses this to decide between a confirm dialog and closing at
        // once.
        return mModel.isHasData()
                || !TextUtils.isEmpty(mCreditWriteView.getLoanMoney())
                || !TextUtils.isEmpty(mCreditWriteView.getMobliePhone());
    }

    public void goImagePreview(List<String> imageList , boolean isResource){
        Bundle bundle = new Bundle();
        // The cast only works because every caller in this class builds an ArrayList.
        bundle.putStringArrayList("EXTRA_IMAGE_URLS",( ArrayList<String>)imageList);
        bundle.putBoolean("EXTRA_IMAGE_TYPE",isResource);
        mCreditWriteView.startNewActivity(ImagePreviewActivity.class,bundle);
    }

    public void goIdTakePhoto(){
        Bundle bundle = new Bundle();
        // Only image types 0 and 1 set a recognize type, each to its own code; any other type
        // starts capture with an empty bundle.
        if (mModel.getImageType()==0){
            bundle.putInt("EXTRA_RECOGNIZE_TYPE",19);
        }else if (mModel.getImageType()==1){
            bundle.putInt("EXTRA_RECOGNIZE_TYPE",20);
        }
        mCreditWriteView.startNewActivityForResult(CaptureIdCardActivity.class, bundle, REQUEST_ID_CARD_CODE);
    }

    /**
     * The three image result codes (0, 1, 3) pick their target slot from the image type set at
     * click time, so an unexpected type just leaves the model unchanged.
     */
    public void processsOnAcitivityResult(int requestcode, int resultCode, Intent data){
        switch (requestcode){
            case 0:
                // The helper's ok flag is cleared first, so a stale selection is not processed
                // twice. A path is only taken when exactly one file was checked.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    final List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                    if (files != null && files.size() == 1) {
                        String path = mCreditWriteView.getRealPahtFromUri(Uri.parse(files.get(0).getOriginalUri()));
                        // The thumbnail path returned by BitmapUti is what gets stored and later
                        // uploaded, not the original file path.
                        path =  BitmapUti.getThumbImgPathFromFile(path);
                        if (mModel.getImageType()==0){
                            mModel.setIdPositiveImage(path);
                            mCreditWriteView.setIdPosImage(mModel.getIdPositiveImage());
                            mCreditWriteView.setIdPosTextUpdate();
                        }else if (mModel.getImageType()==1) {
                            mModel.setIdNagetiveImage(path);
                            mCreditWriteView.setIdNagImage(mModel.getIdNagetiveImage());
                            mCreditWriteView.setIdNagTextUpdate();
                        }
                    }
                    files.clear();
                }
                // Checked items are cleared even when the result was not ok, so the next picker
                // session starts with no selection.
                LocalImageHelper.getInstance().getCheckedItems().clear();
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result carries no data: the file path is read from
                    // LocalImageHelper, and an empty path ends with a toast and no state change.
                    String cameraPath =  LocalImageHelper.getInstance().getCameraImgPath();
                    if (TextUtils.isEmpty(cameraPath)){
                        mCreditWriteView.showToast("图片获取失败");
                        return;
                    }
                    cameraPath =  BitmapUti.getThumbImgPathFromFile(cameraPath);
                    if (mModel.getImageType()==2){
                        mModel.setAuthBookImage(cameraPath);
                        mCreditWriteView.setAuthImage(mModel.getAuthBookImage());
                        mCreditWriteView.setAuthTextUpdate();
                    }else if (mModel.getImageType()==3){
                        mModel.setSigningImage(cameraPath);
                        mCreditWriteView.setSigntureImage(mModel.getSigningImage());
                        mCreditWriteView.setSigTextUpdate();
                    }
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // Here the image comes back as a content Uri, which the view turns into a file
                    // path before the same thumbnail and slot logic runs.
                    Uri imgData = data.getData();
                    String imgPath = mCreditWriteView.getRealPahtFromUri(imgData);
                    if (TextUtils.isEmpty(imgPath)){
                        mCreditWriteView.showToast("图片获取失败");
                        return;
                    }
                    imgPath = BitmapUti.getThumbImgPathFromFile(imgPath);
                    if (mModel.getImageType()==2){
                        mModel.setAuthBookImage(imgPath);
                        mCreditWriteView.setAuthImage(mModel.getAuthBookImage());
                        mCreditWriteView.setAuthTextUpdate();
                    }else if (mModel.getImageType()==3){
                        mModel.setSigningImage(imgPath);
                        mCreditWriteView.setSigntureImage(mModel.getSigningImage());
                        mCreditWriteView.setSigTextUpdate();
                    }
                }
                break;
            case REQUEST_SIGN:
                // Only a non-null intent is checked here, not the result code. Any returned intent
                // sets the signature path, and the status text shows it as filled.
                if (data!=null){
                    mModel.setSignaturalImage(data.getStringExtra("EXTRA_SIGNATURE_URL"));
                    mCreditWriteView.setCarStatusText("已填写");
                    mCreditWriteView.setCarStatusTextColor(R.color.cube_mints_black);
                }
                break;
            case REQUEST_SELECT_CAR:
                // A returned intent with no car clears the model's car and empties the text.
                if (data!=null){
                    mModel.setShopCarModel((ShopCarModel) data.getParcelableExtra("CAR_INVENT_OBJ"));
                    if (mModel.getShopCarModel()!=null) {
                        // The three names are joined with no separator, e.g. "A" + "B" + "C" shows
                        // "ABC".
                        mCreditWriteView.setCarTypeText(mModel.getShopCarModel().getBrandName() +
                                mModel.getShopCarModel().getModelName() + mModel.getShopCarModel().getStyleName());
                    }else {
                        mCreditWriteView.setCarTypeText("");
                    }
                }
                break;
            case REQUEST_ID_CARD_CODE:
                // The capture screen returns its file under a different key for each side, chosen
                // by the stored image type.
                if (resultCode == Activity.RESULT_OK) {
                    if (mModel.getImageType()==0){
                        mModel.setIdPositiveImage(data.getStringExtra("EXTRA_ID_PORISIVE"));
                        mCreditWriteView.setIdPosImage(mModel.getIdPositiveImage());
                        mCreditWriteView.setIdPosTextUpdate();
                    }else if (mModel.getImageType()==1){
                        mModel.setIdNagetiveImage(data.getStringExtra("EXTRA_ID_NEGATIVE"));
                        mCreditWriteView.setIdNagImage(mModel.getIdNagetiveImage());
                        mCreditWriteView.setIdNagTextUpdate();
                    }
                }
                break;
        }
    }

    /**
     * Both ID photos are always attached because checkData has already required them. The
     * signature, signing, auth-book and voice files are added only when present. Car fields are
     * sent only when a car was chosen. The loan amount and mobile number are sent as typed,
     * possibly empty.
     */
    public void submitData(){
        mCreditWriteView.showProgressDialog("提交中");
        RequestObject requestObject = new RequestObject(null,false);
        requestObject.setAction(10);
        requestObject.addParam("mobile",mCreditWriteView.getMobliePhone());
        if (!TextUtils.isEmpty(mModel.getSignaturalImage())){
            requestObject.addFileParam("signaturePhoto",mModel.getSignaturalImage());
        }
        requestObject.addFileParam("positiveIdcardPhoto",mModel.getIdPositiveImage());
        requestObject.addFileParam("oppositeIdcardPhoto",mModel.getIdNagetiveImage());
        if (mModel.getShopCarModel()!=null){
            requestObject.addParam("brandID",String.valueOf(mModel.getShopCarModel().getBrandID()));
            requestObject.addParam("modelID",String.valueOf(mModel.getShopCarModel().getModelID()));
            requestObject.addParam("styleID",String.valueOf(mModel.getShopCarModel().getStyleID()));
            requestObject.addParam("carID",String.valueOf(mModel.getShopCarModel().getId()));
            requestObject.addParam("firstRegDate",String.valueOf(mModel.getShopCarModel().getFirstRegDate()));
            requestObject.addParam("kmNum",String.valueOf(mModel.getShopCarModel().getKmNum()));
            requestObject.addParam("price",String.valueOf(mModel.getShopCarModel().getPrice()));
        }
        requestObject.addParam("loanAmount",mCreditWriteView.getLoanMoney());
        if (!TextUtils.isEmpty(mModel.getSigningImage())){
            requestObject.addFileParam("signingPhoto",mModel.getSigningImage());
        }
        if (!TextUtils.isEmpty(mModel.getAuthBookImage())){
            requestObject.addFileParam("authorizationPhoto",mModel.getAuthBookImage());
        }
        if (!TextUtils.isEmpty(mModel.getVoiceUrl())){
            requestObject.addFileParam("voice",mModel.getVoiceUrl());
        }
        // Code 1 counts as success: the activity is recreated and the model cleared so the form
        // starts blank. Any other code shows the server's message.
        mModel.talkWithServer(17,requestObject).subscribe(new AikaSubscriber<HttpObject>(){
            @Override
            public void onNext(HttpObject httpObject) {
                // unbindUIView may have cleared the view while the request was running; returning
                // here avoids touching a destroyed screen.
                if (mCreditWriteView == null){
                    return;
                }
                mCreditWriteView.dismissProgressDialog();
                if (httpObject.getCode()== 1){
                    mCreditWriteView.showToast("提交成功");
                    mCreditWriteView.reCreateActivity();
                    mModel.clearAllData();
                }else {
                    mCreditWriteView.showToast(httpObject.getMessage());
                }
            }
        });
    }

    /**
     * Checks run in order, and only the first failure is reported as a toast. The auth-book and
     * signing photos are required only when their sections are shown. The loan limit applies only
     * when both a loan amount and a car exist: a loan of 200000 against a car price of 150000
     * fails. The mobile number is checked only if one was entered.
     */
    private boolean checkData(){
        boolean isOk = false;
        if (!isHasData()){
            mCreditWriteView.showToast("请填写完信息后再提交");
        }else if (TextUtils.isEmpty(mModel.getIdPositiveImage())){
            mCreditWriteView.showToast("请上传身份证正面照");
        }else if (TextUtils.isEmpty(mModel.getIdNagetiveImage())){
            mCreditWriteView.showToast("请上传身份证反面照");
        }else if (mModel.showAuthBookImage()&&TextUtils.isEmpty(mModel.getAuthBookImage())){
            mCreditWriteView.showToast("请上传授权书照片");
        }else if (mModel.showSignaturalImage()&&TextUtils.isEmpty(mModel.getSigningImage())){
            mCreditWriteView.showToast("请上传签字时照片");
        }else if (!TextUtils.isEmpty(mCreditWriteView.getLoanMoney())
                &&mModel.getShopCarModel()!=null&&Integer.valueOf(mCreditWriteView.getLoanMoney())> mModel.getShopCarModel().getPrice()){
            mCreditWriteView.showToast("贷款金额不能高于购买价格");
        }else if (!TextUtils.isEmpty(mCreditWriteView.getMobliePhone())
                &&!RegexUtils.checkMobile(mCreditWriteView.getMobliePhone())){
            mCreditWriteView.showToast("请输入正确的手机号码");
        }else if (mCreditWriteView.isNetDisconnected()){
            mCreditWriteView.showToast("当前网络不可用,请检查网络");
        }else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * The model's play state decides the action: not playing prepares and starts from the recorded
     * path, playing stops.
     */
    private void Player(){
        if (!mModel.getPlayState()){
            try {
                initMediaPlayerUrl(mModel.getVoiceUrl());
                mMediaPlayer.start();
                // A background thread sets the progress maximum to the duration, then keeps
                // pushing the current position and time text to the view until playback stops.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mCreditWriteView.setVoiceProgressMax(mMediaPlayer.getDuration());
                        while (mMediaPlayer.isPlaying()){//循环获取正在播放的位置
                            mCreditWriteView.setVoiceProgress(mMediaPlayer.getCurrentPosition());
                            mCreditWriteView.setVoiceTime(TimeUtil.converLongTimeToStr(mMediaPlayer.getCurrentPosition()));
                        }
                    }
                }).start();
                // The state flag and stop icon are set after start so the next tap on the same
                // control takes the stop branch.
                mModel.setPalyState(true);
                mCreditWriteView.setBtnVoiceStage(R.mipmap.ic_player_stop);
                // When playback ends, the player is stopped, the flag cleared and the icon and
                // progress reset, so the next tap prepares a new player.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mMediaPlayer.stop();
                        mModel.setPalyState(false);
                        mCreditWriteView.setBtnVoiceStage(R.mipmap.ic_player_play);
                        mCreditWriteView.setVoiceProgress(0);
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }else {
            stopPlayer();
        }
    }

    /**
     * Skipped while playing, so a running player is never released. Otherwise the old player is
     * released and a new one prepared synchronously from the path, and the duration is shown as
     * the initial time text. Failures are only logged.
     */
    private void initMediaPlayerUrl(String voiceUrl){
        if (!mModel.getPlayState()) {
            if (mMediaPlayer != null){
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(voiceUrl);
                mMediaPlayer.prepare();
                mCreditWriteView.setVoiceTime(TimeUtil.converLongTimeToStr(mMediaPlayer.getDuration()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both branches reset the play flag, progress and icon; only a playing player is stopped. Stop
     * leaves the player unusable until initMediaPlayerUrl builds a new one.
     */
    public void stopPlayer(){
        if (mMediaPlayer!=null){
            if (mMediaPlayer.isPlaying()){
                mModel.setPalyState(false);
                mMediaPlayer.stop();
                mCreditWriteView.setVoiceProgress(0);
                mCreditWriteView.setBtnVoiceStage(R.mipmap.ic_player_play);
            }else {
                mModel.setPalyState(false);
                mCreditWriteView.setVoiceProgress(0);
                mCreditWriteView.setBtnVoiceStage(R.mipmap.ic_player_play);
            }
        }
    }

    @Override
    public void unbindUIView() {
        if (mMediaPlayer != null){
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mCreditWriteView = null;
    }

    @Override
    public void onCompleteRecord(String path) {
        mModel.setVoiceUrl(path);
        if (!TextUtils.isEmpty(mModel.getVoiceUrl())){
            initMediaPlayerUrl(path);
            mCreditWriteView.setLayoutVoiceNoneVisib(false);
            mCreditWriteView.setLayoutVoiceOwnVisib(true);
        }else {
            mCreditWriteView.setLayoutVoiceNoneVisib(true);
            mCreditWriteView.setLayoutVoiceOwnVisib(false);
        }
    }
}
