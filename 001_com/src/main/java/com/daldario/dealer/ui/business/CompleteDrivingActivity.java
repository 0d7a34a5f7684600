/*
 * Lets the user view, photograph or pick an image and edit three text fields (engine number, frame
 * number, owner) for a record passed in the intent, while a CompleteDrivingPresenter holds the
 * logic. onCreate binds the views, then builds the presenter with the VehicleLicense extra and the
 * is_draft_update flag. onStart calls start, and every bound click is passed to presenter.onClick
 * by view id. The presenter drives the screen through the ICompleteDrivingView methods here: field
 * getters and setters, image display, recognition, dialogs, and two methods that return the result
 * to the release or draft page. Activity results and onDestroy are also forwarded to it.
 */
package com.daldario.dealer.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.model.PledgeRecognizeMethod;
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.presenter.CompleteDrivingPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.ui.common.ImagePreviewActivity;
import com.daldario.dealer.util.AikaHintUtil;
import com.daldario.dealer.util.BitmapNewUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.view.dialog.AikaDialogInterface;
import com.daldario.dealer.vinterface.ICompleteDrivingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CompleteDrivingActivity extends BaseActivity implements ICompleteDrivingView {
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.img_car_driving)
    SimpleDraweeView imgCarDriving;
    @Bind(R.id.ll_upload)
    LinearLayout llUpload;
    @Bind(R.id.img_upload)
    ImageView imgUpload;
    @Bind(R.id.et_car_eng)
    ClearEditText etCarEng;
    @Bind(R.id.et_car_frame)
    ClearEditText etCarFrame;
    @Bind(R.id.et_car_owner)
    ClearEditText etCarOwner;
    @Bind(R.id.btn_discern)
    Button btnDiscern;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * Created in onCreate; start, onClick, onActivityResult and destroy all call it, so they rely
     * on onCreate having run first.
     */
    private CompleteDrivingPresenter mPresenter;//逻辑处理
    private ImageChooseDialogUtil mImageChooseDialogUtil;//选择照片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_driving);
        // bind must follow setContentView, whose layout holds the bound ids, and precede initData,
        // since the presenter receives this activity as its view.
        ButterKnife.bind(this);
        getIvTitle().setText(R.string.car_driving_title);
        btn_back.setVisibility(View.VISIBLE);
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        mPresenter = new CompleteDrivingPresenter(this);
        // A missing extra gives a null VehicleLicense, and a missing flag defaults to false.
        mPresenter.initData((VehicleLicense) getIntent().getParcelableExtra("EXTRA_RECO_OBJECT"), getIntent().getBooleanExtra("is_draft_update", false));
    }


    @Override
    public void showError(String msg) {
        T.showShort(activity, msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.start();
    }

    /**
     * One handler for all six clickable ids; it holds no logic and leaves the branching on the id
     * to the presenter.
     */
    @OnClick({R.id.btn_back, R.id.ll_upload, R.id.img_upload, R.id.img_car_driving, R.id.btn_discern, R.id.btn_submit})
    public void OnClick(View view) {
        mPresenter.onClick(view.getId());
    }

    /**
     * 设置行驶证图片
     *
     * @param drivingImage
     */
    @Override
    public void setDrivingImage(String drivingImage) {
        // drivingImage must be non-null here. Values starting with "http" (which includes "https")
        // are loaded remotely with Picasso; anything else goes to Fresco as it is.
        if (drivingImage.startsWith("http")) {
            Picasso.with(activity).load(drivingImage).into(imgCarDriving, new Callback() {
                @Override
                public void onSuccess() {
                    L.e("图片加载成功！");
                    // After a remote load succeeds, the shown drawable is turned into a bitmap and
                    // written out as a JPEG, so the presenter holds a local file path for the
                    // downloaded image.
                    Bitmap bitmap = BitmapNewUti.drawableToBitmap(imgCarDriving.getDrawable());
                    String drivingImagePath = BitmapNewUti.saveAndReturnPath(bitmap, Bitmap.CompressFormat.JPEG);
                    mPresenter.setDownloadImagePath(drivingImagePath);
                    isHasImageView(true);
                }

                @Override
                public void onError() {
                    L.e("图片加载失败！");
                    // On failure the presenter's download path is reset to null and the upload
                    // placeholder is shown again.
                    mPresenter.setDownloadImagePath(null);
                    isHasImageView(false);
                }
            });
        } else {
            // A local value is shown directly and the image is marked as present at once, without
            // waiting for any load result.
            FrescoUtils.setDrawee(imgCarDriving, drivingImage);
            isHasImageView(true);
        }
    }

    /**
     * 获取发动机号
     *
     * @return
     */
    @Override
    public String getEnginNumber() {
        return etCarEng.getText().toString();
    }

    /**
     * 设置发动机号
     *
     * @param enginNumber
     */
    @Override
    public void setEnginNumber(String enginNumber) {
        etCarEng.setText(enginNumber);
    }

    /**
     * 获取车架号
     *
     * @return
     */
    @Override
    public String getFrameNumber() {
        return etCarFrame.getText().toString();
    }

    @Override
    public void setFrameNumber(String frameNumber) {
        etCarFrame.setText(frameNumber);
    }

    @Override
    public String getOwner() {
        return etCarOwner.getText().toString();
    }

    @Override
    public void setOwner(String owner) {
        etCarOwner.setText(owner);
    }

    @Override
    public void doRecognize(String imageUrl) {
        new PledgeRecognizeMethod(activity, imageUrl, mPresenter).doRecognize();
    }

    /**
     * Sends the presenter's submit data back under the same EXTRA_RECO_OBJECT key this screen read
     * its input from. With CLEAR_TOP and SINGLE_TOP, a ReleaseCarActivity already in the task is
     * reused and receives the intent, and the activities above it, this one included, are removed.
     */
    @Override
    public void doneAndBackRelaseCarPage() {
        Intent intent = new Intent(activity, ReleaseCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_RECO_OBJECT", mPresenter.getSubmitData());
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intent_file_type", 1);
        startActivity(intent);
    }

    /**
     * Same as the release variant, but returns to DraftUpdateCarActivity, the page that opens this
     * screen with is_draft_update set to true.
     */
    @Override
    public void doneAndBackDraftCarPage() {
        Intent intent = new Intent(activity, DraftUpdateCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_RECO_OBJECT", mPresenter.getSubmitData());
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intent_file_type", 1);
        startActivity(intent);
    }

    /**
     * 根据是否有图片来显示cameraLayout和cameraImg
     *
     * @param b true，说明有图片，显示addImg，隐藏cameralayout；
     *          false，说明无图片，显示cameralayout，隐藏addImg
     */
    @Override
    public void isHasImageView(boolean b) {
        // Example: true hides llUpload and shows imgUpload, and false does the reverse, so exactly
        // one of the two is visible.
        llUpload.setVisibility(b ? View.GONE : View.VISIBLE);
        imgUpload.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示选择照片的dialog
     */
    @Override
    public void showSelectImage() {
        // The camera choice opens CaptureIdCardActivity with recognize type 18 under request code
        // 24, and its result comes back to the presenter through onActivityResult; the album
        // choice is handled by ImageChooseDialogUtil.
        mImageChooseDialogUtil.showDialog(this, 1, new ImageChooseDialogUtil.DoChooseImage() {
            @Override
            public void goCamera(Activity activity) {
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_RECOGNIZE_TYPE", 18);
                openActivityForResult(CaptureIdCardActivity.class, bundle, 24);
            }

            @Override
            public void goImageAlbum(Activity activity) {
                mImageChooseDialogUtil.goImageAlbum(activity);
            }
        });
    }

    /**
     * 根据uri获取真实路径
     *
     * @param localUri
     * @return
     */
    @Override
    public String getRealPahtFromUri(Uri localUri) {
        return CacheFileUtil.getRealPathFromUri(CompleteDrivingActivity.this, localUri);
    }

    /**
     * 显示返回的确认框
     */
    @Override
    public void showBackMessage() {
        // The leave button dismisses the dialog and calls finishActivity; the stay button only
        // dismisses it.
        AikaHintUtil.getInstance().showAS1(activity, "您还有未提交的信息，确认退出吗？", "退出", "留在本页", new AikaDialogInterface.OnClickListener() {
            @Override
            public void onClick(AikaDialogInterface dialog) {
                dialog.dismiss();
                finishActivity();
            }
        }, new AikaDialogInterface.OnClickListener() {
            @Override
            public void onClick(AikaDialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void finishActivity() {
        // Goes through onBackPressed rather than finish, so any back handling in the class
        // hierarchy also runs.
        onBackPressed();
    }

    /**
     * 点击查看大图
     *
     * @param path
     */
    @Override
    public void showBigImage(String path) {
        // The preview screen takes a list of URLs and a start index; here the list holds the
        // single path at index 0.
        List<String> imList = new ArrayList<String>();
        imList.add(path);
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("EXTRA_IMAGE_URLS_POSITION", 0);
        intent.putExtra("EXTRA_IMAGE_URLS", (ArrayList<String>) imList);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the presenter after super runs, including request code 24 from the
        // camera choice in showSelectImage.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy has run.
        mPresenter.destroy();
    }
}
