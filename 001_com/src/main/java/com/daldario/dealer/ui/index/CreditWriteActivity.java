/*
 * Form screen for a credit query: loan amount, phone number, car type, ID card front and back
 * photos, an authorization photo, a signature photo and a voice recording. It is a passive view.
 * onCreate binds the views and builds a CreditWritePresenter, and every click, back press and
 * activity result goes straight to that presenter. The presenter then calls back through the
 * ICreditWriteView methods to read the inputs, switch layouts, load images and move between
 * screens. Voice time and progress updates are posted with runOnUiThread, so they may be called
 * from other threads. The other view setters must be called on the main thread.
 */
package com.daldario.dealer.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.CreditWritePresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.service.CreditWriteRecordActivity;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.EditTextDecimalUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.NetUtils;
import com.daldario.dealer.util.RecorderHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.ICreditWriteView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CreditWriteActivity extends BaseActivity implements ICreditWriteView {

    @Bind(R.id.toolbar_menu)
    TextView toolBarMenu;
    @Bind(R.id.img_idcard_front)
    SimpleDraweeView imgIdcardFront;
    @Bind(R.id.img_idcard_back)
    SimpleDraweeView imgIdcardBack;
    @Bind(R.id.img_auth_book)
    SimpleDraweeView imgAuthBook;
    @Bind(R.id.img_signature)
    SimpleDraweeView imgSignature;
    @Bind(R.id.auth_layout)
    LinearLayout authLayout;
    @Bind(R.id.auth_head_layout)
    LinearLayout authHeadLayout;
    @Bind(R.id.et_car_loan)
    ClearEditText etCarLoan;
    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @Bind(R.id.txt_car_status)
    TextView txtCarStatus;
    @Bind(R.id.arrow_image)
    ImageView arrowImage;
    @Bind(R.id.et_car_type)
    TextView etCarType;
    @Bind(R.id.voice_progress)
    ProgressBar voiceProgress;
    @Bind(R.id.btn_vioce_stage)
    ImageView btnVioceStage;
    @Bind(R.id.txt_voice_time)
    TextView txtVoiceTime;
    @Bind(R.id.layout_voice_own)
    RelativeLayout layoutVoiceOwn;
    @Bind(R.id.layout_voice_none)
    RelativeLayout layoutVoiceNone;
    @Bind(R.id.other_layout)
    LinearLayout otherLayout;
    @Bind(R.id.auth_book_layout)
    LinearLayout authBookLayout;
    @Bind(R.id.signature_layout)
    LinearLayout signatureLayout;
    @Bind(R.id.auth_head_text)
    TextView authHeadText;
    @Bind(R.id.txt_idcard_front)
    TextView txtIdcardFront;
    @Bind(R.id.txt_idcard_back)
    TextView txtIdcardBack;
    @Bind(R.id.auth_book_label)
    TextView authBookLabel;
    @Bind(R.id.signature_label)
    TextView signatureLabel;

    /**
     * Built in onCreate before initView, which hands it to the recorder as its completion
     * listener. Any later field or view must not be used before this is assigned.
     */
    private CreditWritePresenter mPresenter;

    /**
     * Comes from ImageChooseDialogUtil.getInstance(), so dialog state is shared with any other
     * user of that instance.
     */
    private ImageChooseDialogUtil mImageChooseDialogUtil;
    /**
     * Created in initView. It reports finished recordings to mPresenter through
     * setOnCompleteRecord.
     */
    RecorderHelper recorderHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_query);
        ButterKnife.bind(this);
        mPresenter = new CreditWritePresenter(this);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback whenever the screen leaves the foreground, so audio does not keep
        // playing behind another activity.
        mPresenter.stopPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view so that later presenter callbacks do not reach a
        // destroyed activity.
        mPresenter.unbindUIView();
    }

    //初始化界面
    private void initView() {
        // The toolbar menu text acts as the link to the query records. Its clicks arrive as
        // R.id.toolbar_menu in onClickListener.
        toolBarMenu.setVisibility(View.VISIBLE);
        toolBarMenu.setText("查询记录");
        toolBarMenu.setTextColor(getResources().getColor(R.color.global_red));
        getIvTitle().setText(R.string.credit_title);
        getIvTitle().setVisibility(View.VISIBLE);
        btn_back.setVisibility(View.VISIBLE);
        //声音播放停止成不可见
        layoutVoiceOwn.setVisibility(View.GONE);
        layoutVoiceNone.setVisibility(View.VISIBLE);
        recorderHelper = RecorderHelper.newInstance();
        recorderHelper.setOnCompleteRecord(mPresenter);
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        //设置小数点价格
        EditTextDecimalUtil.setPricePoint(etCarLoan);
    }

    /**
     * The id list matches the 16 clickable ids in CreditWriteActivity$$ViewBinder. A new clickable
     * view needs its id added there as well as here to reach this method.
     */
    @OnClick({R.id.toolbar_menu,
            R.id.img_idcard_front, R.id.img_idcard_back, R.id.img_auth_book,
            R.id.img_signature, R.id.layout_sign, R.id.btn_submit, R.id.et_car_type,
            R.id.voice_progress, R.id.arrow_layout, R.id.release_layout_voice, R.id.btn_back,
            R.id.auth_book_label, R.id.signature_label, R.id.txt_idcard_front, R.id.txt_idcard_back})
    public void onClickListener(View view) {
        mPresenter.processClickListener(view.getId());
    }

    @Override
    public void onBackPressed() {
        mPresenter.processClickListener(R.id.btn_back);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes through unfiltered, so the presenter must match requestCode itself
        // against the codes it passed to startNewActivityForResult.
        mPresenter.processsOnAcitivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgressDialog(String msg) {
        DialogUtil.getInstance().showProgressDialog(activity, msg);
    }

    @Override
    public void dismissProgressDialog() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void showToast(String msg) {
        T.showShort(activity,msg);
    }

    @Override
    public boolean getOtherLayoutVisi() {
        // True only for VISIBLE. INVISIBLE and GONE both count as hidden.
        return otherLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showOtherLayout(boolean isShow) {

        AlphaAnimation animation;
        // The fade direction comes from the current visibility, not from isShow. A visible layout
        // fades from 1 to 0.1 and a hidden one from 0.1 to 1, and the final visibility is then set
        // at once.
        if (getOtherLayoutVisi()) {
            animation = new AlphaAnimation(1, 0.1f);
        } else {
            animation = new AlphaAnimation(0.1f, 1);
        }
        animation.setDuration(200);
        otherLayout.startAnimation(animation);
        otherLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void rotaOtherArrow() {
        RotateAnimation rotateAnimation;
        // This reads the same visibility as showOtherLayout, so it chooses the opening turn only
        // while otherLayout is still hidden. When hidden, the arrow turns 0 to 180 degrees. When
        // visible, it turns 180 to 360, which looks the same as 0. setFillAfter keeps the final
        // angle between toggles.
        if (getOtherLayoutVisi()) {
            rotateAnimation = new RotateAnimation(180,
                    360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        arrowImage.startAnimation(rotateAnimation);
    }

    @Override
    public String getLoanMoney() {
        // Returns the raw text, which may be empty. Parsing and checking are left to the caller.
        return etCarLoan.getText().toString();
    }

    @Override
    public String getMobliePhone() {
        return etUserPhone.getText().toString();
    }

    @Override
    public void startNewActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        openActivityForResult(clazz, bundle, requestCode);
    }

    @Override
    public void startNewActivity(Class clazz, Bundle bundle) {
        openActivity(clazz, bundle);
    }

    @Override
    public void showIDImageChooseDialog() {
        // Only the camera path goes back to the presenter, through goIdTakePhoto. The album path
        // is handled entirely by the dialog utility, and its result returns through
        // onActivityResult.
        mImageChooseDialogUtil.showDialog(this, 1, new ImageChooseDialogUtil.DoChooseImage() {
            @Override
            public void goCamera(Activity activity) {
                mPresenter.goIdTakePhoto();
            }

            @Override
            public void goImageAlbum(Activity activity) {
                mImageChooseDialogUtil.goImageAlbum(activity);
            }
        });
    }

    @Override
    public void showSystemImageChooseDialog() {
        // Uses the utility's own dialog, with no callback of this screen's, for the non-ID photos.
        mImageChooseDialogUtil.showDialog(activity);
    }

    @Override
    public void showRecodVoiceDialog() {
        recorderHelper.showDialog(activity);
    }

    @Override
    public void setBtnVoiceStage(int imgId) {
        btnVioceStage.setImageResource(imgId);
    }

    @Override
    public void setVoiceTime(final String timeStr) {
        // Posted with runOnUiThread because the caller may be a timer or player thread.
        // Activity.runOnUiThread runs the block at once when already on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtVoiceTime.setText(timeStr);
            }
        });

    }

    @Override
    public void setVoiceProgressMax(int maxSize) {
        // Unlike setVoiceProgress, this sets the maximum directly, so it must be called on the
        // main thread.
        voiceProgress.setMax(maxSize);
    }

    @Override
    public void setVoiceProgress(final int pgSize) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                voiceProgress.setProgress(pgSize);
            }
        });
    }

    @Override
    public void setLayoutVoiceNoneVisib(boolean isShow) {
        layoutVoiceNone.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLayoutVoiceOwnVisib(boolean isShow) {
        layoutVoiceOwn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarStatusText(String txt) {
        txtCarStatus.setText(txt);
    }

    @Override
    public void setCarStatusTextColor(int redRes) {
        txtCarStatus.setTextColor(getResources().getColor(redRes));
    }

    @Override
    public void setCarTypeText(String typeText) {
        etCarType.setText(typeText);
    }

    @Override
    public void setIdPosImage(String url) {
        FrescoUtils.setDrawee(imgIdcardFront, url);
    }

    @Override
    public void setIdNagImage(String url) {
        FrescoUtils.setDrawee(imgIdcardBack, url);
    }

    @Override
    public void setAuthImage(String url) {
        FrescoUtils.setDrawee(imgAuthBook, url);
    }

    @Override
    public void setSigntureImage(String url) {
        FrescoUtils.setDrawee(imgSignature, url);
    }

    @Override
    public String getRealPahtFromUri(Uri uri) {
        return CacheFileUtil.getRealPathFromUri(this, uri);
    }

    @Override
    public void setSignAndAuthImageVisi(boolean isShow) {
        // The body layout and its header are always shown or hidden together. This differs from
        // setSignImageVisi and setAuthBookImageVisi, which each toggle one section.
        authLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        authHeadLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSignImageVisi(boolean isShow) {
        signatureLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAuthBookImageVisi(boolean isShow) {
        authBookLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isNetDisconnected() {
        return !NetUtils.isConnected(activity);
    }

    @Override
    public void reCreateActivity() {
        // Replaces the filled form with a fresh one. It asks openActivity for a new instance of
        // this class and then for CreditWriteRecordActivity, and then finishes this instance.
        openActivity(getClass());
        openActivity(CreditWriteRecordActivity.class);
        finish();
    }

    @Override
    public void setAuthHeadText(String txt) {
        authHeadText.setText(txt);
    }

    @Override
    public void showBackDialog() {
        // Only the confirm choice gets a listener, and that listener finishes the activity. The
        // other choice passes null, so choosing it just leaves the dialog.
        DialogUtil.getInstance().showDialog(activity, null, "您的征信还未提交,确认退出吗?", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, "退出", "留在本页", true);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setIdPosTextUpdate() {
        // The four label updates share one pattern: change the text and put the
        // ic_update_signature icon on the left. setBounds is required because setCompoundDrawables
        // draws nothing for a drawable without bounds. Here the bounds are the drawable's minimum
        // width and height.
        txtIdcardFront.setText("修改身份证正面");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_update_signature);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txtIdcardFront.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setIdNagTextUpdate() {
        // Same pattern for the ID card back label, using its own drawable instance.
        txtIdcardBack.setText("修改身份证反面");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_update_signature);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txtIdcardBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setAuthTextUpdate() {
        // Same pattern for the authorization photo label.
        authBookLabel.setText("修改授权书照片");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_update_signature);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        authBookLabel.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setSigTextUpdate() {
        // Same pattern for the signature photo label.
        signatureLabel.setText("修改签字时照片");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_update_signature);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        signatureLabel.setCompoundDrawables(drawable, null, null, null);
    }
}
