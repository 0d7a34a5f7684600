/*
 * Collects four identity-card photos (the front and back of the card alone, and the front and back
 * held in hand) and returns their local paths to the calling activity. Photos already on the
 * server arrive as positive numeric ids in the start intent and are shown from a remote address
 * without being recorded as paths. Other photos come from the chooser dialog, the system album,
 * the camera or a card-capture screen. mImageType remembers which slot the last tap chose (1 and 2
 * held in hand, 3 and 4 card alone), so onActivityResult can route the returned image through
 * loadImage into that slot. Submit passes only when every slot has either a new path or an old id.
 */
package com.daldario.dealer.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.T;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Describe：上传身份证信息
 */

public class IdInformationActivity extends BaseActivity {

    /**
     * Intent keys: the plain names carry local file paths in both directions, while the _ID names
     * carry server photo ids that only the start intent reads.
     */
    public static final String HANDLEPOSITIVE = "handlePositive";
    public static final String HANDLEPOSITIVE_ID = "handlePositive_ID";
    public static final String NEGATIVE_ID = "Negative_ID";
    public static final String POSITIVE_ID = "Positive_ID";
    public static final String POSITIVE = "Positive";
    public static final String NEGATIVE = "Negative";
    public static final String HANDLENEGATIVE_ID = "handleNegative_ID";
    public static final String HANDLENEGATIVE = "handleNegative";
    @Bind(R.id.handle_id_positive)
    SimpleDraweeView handleIdPositive;
    @Bind(R.id.handle_id_negative)
    SimpleDraweeView handleIdNegative;
    @Bind(R.id.id_positive)
    SimpleDraweeView idPositive;
    @Bind(R.id.id_negative)
    SimpleDraweeView idNegative;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private String mPositivePath;
    private String mNegativePath;
    private String mHPositivePath;
    private String mHNegativePath;
    private ImageChooseDialogUtil mImageChooseDialogUtil;
    private int mImageType;
    /**
     * Server ids of photos already uploaded; 0 means none was given, which checkData treats as a
     * missing photo unless a new path is set.
     */
    public int oldHoldPositiveIdcardPhoto;
    public int oldHoldOppositeIdcardPhoto;
    public int oldPositiveIdcardPhoto;
    public int oldOppositeIdcardPhoto;
    /**
     * Request code for CaptureIdCardActivity; it is also a case label in onActivityResult, so it
     * must stay a compile-time constant distinct from the album and camera codes 3 and 1 used
     * there.
     */
    private final int requestIdCardCode = 24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_information);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.txt_id_card_detail);
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        // Runs after bind so the drawee views exist when the start intent's photos are loaded into
        // them.
        getIntentData();
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }


    @OnClick({R.id.handle_id_positive, R.id.handle_id_negative, R.id.id_positive, R.id.id_negative, R.id.btn_submit})
    public void setOnClickListener(View view) {
        // Each case opens the chooser and then records the slot in mImageType; the image arrives
        // later in onActivityResult, which reads that value to decide where it goes.
        switch (view.getId()) {
            //手持身份证正面
            case R.id.handle_id_positive:
                mImageChooseDialogUtil.showDialog(activity);
                mImageType = 1;
                break;
            //手持身份证反面
            case R.id.handle_id_negative:
                mImageChooseDialogUtil.showDialog(activity);
                mImageType = 2;
                break;
            //身份证正面
            case R.id.id_positive:
                // For the card-alone slots the chooser gets a custom callback: the camera choice
                // opens CaptureIdCardActivity with a recognize type (19 for this front slot, 20
                // for the back slot below) under requestIdCardCode, while the album choice still
                // uses the system album.
                mImageChooseDialogUtil.showDialog(this, 1, new ImageChooseDialogUtil.DoChooseImage() {
                    @Override
                    public void goCamera(Activity activity) {
                        Bundle bundle=new Bundle();
                        bundle.putInt("EXTRA_RECOGNIZE_TYPE",19);
                        openActivityForResult(CaptureIdCardActivity.class,bundle,requestIdCardCode);
                    }

                    @Override
                    public void goImageAlbum(Activity activity) {
                        mImageChooseDialogUtil.goSystemAlbum(activity);
                    }
                });
                mImageType = 3;
                break;
            //身份证反面
            case R.id.id_negative:
                mImageChooseDialogUtil.showDialog(this, 1, new ImageChooseDialogUtil.DoChooseImage() {
                    @Override
                    public void goCamera(Activity activity) {
                        Bundle bundle=new Bundle();
                        bundle.putInt("EXTRA_RECOGNIZE_TYPE",20);
                        openActivityForResult(CaptureIdCardActivity.class,bundle,requestIdCardCode);
                    }

                    @Override
                    public void goImageAlbum(Activity activity) {
                        mImageChooseDialogUtil.goSystemAlbum(activity);
                    }
                });
                mImageType = 4;
                break;
            //提交
            case R.id.btn_submit:
                // On success the four paths go back under the plain keys; a slot filled only by an
                // old server id returns null for its path.
                if (checkData()) {
                    Intent intent = new Intent();
                    intent.putExtra(HANDLEPOSITIVE, mHPositivePath);
                    intent.putExtra(HANDLENEGATIVE, mHNegativePath);
                    intent.putExtra(POSITIVE, mPositivePath);
                    intent.putExtra(NEGATIVE, mNegativePath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Checks the slots in a fixed order (card front, card back, held front, held back) and toasts
     * only the first missing one. For example, with POSITIVE_ID 57 in the start intent and no new
     * front image, oldPositiveIdcardPhoto is 57, so the front check passes even though
     * mPositivePath is null.
     */
    private boolean checkData() {
        boolean result = false;
        if (TextUtils.isEmpty(mPositivePath)&&oldPositiveIdcardPhoto==0) {
            T.showShort(activity, R.string.error_id_positive);
        } else if (TextUtils.isEmpty(mNegativePath)&&oldOppositeIdcardPhoto==0) {
            T.showShort(activity, R.string.error_id_negative);
        } else if (TextUtils.isEmpty(mHPositivePath)&&oldHoldPositiveIdcardPhoto==0) {
            T.showShort(activity, R.string.error_handle_id_positive);
        } else if (TextUtils.isEmpty(mHNegativePath)&&oldHoldOppositeIdcardPhoto==0) {
            T.showShort(activity, R.string.error_handle_id_negative);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album and camera results carry no slot of their own; both reuse mImageType from the last
        // tap, and both replace the path with the one getThumbImgPathFromFile returns before
        // showing it.
        switch (requestCode) {
            // album
            case 3:
                if(resultCode == RESULT_OK){
                    Uri uri = data.getData();
                    String imagePath = CacheFileUtil.getRealPathFromUri(activity, uri);
                    if (TextUtils.isEmpty(imagePath)) {
                        T.showShort(this, "图片获取失败");
                    } else {
                        imagePath = BitmapUti.getThumbImgPathFromFile(imagePath);
                        loadImage(imagePath, mImageType,false);
                    }
                }
                break;
            // camera
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String imagePath = LocalImageHelper.getInstance().getCameraImgPath();
                    if (TextUtils.isEmpty(imagePath)) {
                        T.showShort(this, "图片获取失败");
                    } else {
                        imagePath = BitmapUti.getThumbImgPathFromFile(imagePath);
                        loadImage(imagePath, mImageType,false);
                    }
                }
                break;
            case requestIdCardCode:
                if (resultCode == RESULT_OK) {
                    // The capture screen answers under a different extra key for each side, so the
                    // slot recorded at tap time selects which extra is read; any other mImageType
                    // ignores the result.
                    if (mImageType == 3){
                        loadImage(data.getStringExtra("EXTRA_ID_PORISIVE"), mImageType,false);
                    }else if (mImageType == 4){
                        loadImage(data.getStringExtra("EXTRA_ID_NEGATIVE"), mImageType,false);
                    }
                }
                break;
        }
    }


    private void getIntentData() {
        // Without extras nothing is preloaded and all four slots start empty.
        if (getIntent().getExtras() != null) {
           // Each slot prefers a server id: getInt with default -1 passes only when the key holds
           // a positive id, and then the remote image is loaded with isFlag true so no local path
           // is recorded. Otherwise the string path extra, if any, is loaded as a local path.
           if ( getIntent().getExtras().getInt(IdInformationActivity.HANDLEPOSITIVE_ID, -1) > 0) {
               oldHoldPositiveIdcardPhoto= getIntent().getExtras().getInt(IdInformationActivity.HANDLEPOSITIVE_ID);
               loadImage("https://images.example/download?fileID=" + getIntent().getExtras().getInt(IdInformationActivity.HANDLEPOSITIVE_ID), 1,true);
           } else {
               loadImage(getIntent().getStringExtra(IdInformationActivity.HANDLEPOSITIVE), 1,false);
           }

            if (getIntent().getExtras().getInt(IdInformationActivity.HANDLENEGATIVE_ID, -1) > 0) {
                oldHoldOppositeIdcardPhoto= getIntent().getExtras().getInt(IdInformationActivity.HANDLENEGATIVE_ID);
                loadImage("https://images.example/download?fileID=" + getIntent().getExtras().getInt(IdInformationActivity.HANDLENEGATIVE_ID), 2,true);
            } else {
                loadImage(getIntent().getStringExtra(IdInformationActivity.HANDLENEGATIVE),2,false);
            }

            if (getIntent().getExtras().getInt(IdInformationActivity.POSITIVE_ID, -1) > 0) {
                oldPositiveIdcardPhoto= getIntent().getExtras().getInt(IdInformationActivity.POSITIVE_ID);
                loadImage("https://images.example/download?fileID=" + getIntent().getExtras().getInt(IdInformationActivity.POSITIVE_ID), 3,true);
            } else {
                loadImage(getIntent().getStringExtra(IdInformationActivity.POSITIVE), 3,false);
            }

            if (getIntent().getExtras().getInt(IdInformationActivity.NEGATIVE_ID, -1) > 0) {
                oldOppositeIdcardPhoto= getIntent().getExtras().getInt(IdInformationActivity.NEGATIVE_ID);
                loadImage("https://images.example/download?fileID=" + getIntent().getExtras().getInt(IdInformationActivity.NEGATIVE_ID), 4,true);
            } else {
                loadImage(getIntent().getStringExtra(IdInformationActivity.NEGATIVE), 4,false);
            }
        }
    }

    /**
     * Returns at once on a null or empty path, leaving the slot as it was. isFlag true marks a
     * remote image that is displayed but not stored, so the four path fields hold only images
     * picked or passed in as paths. The placeholder is reset on the view's hierarchy after the
     * image is requested, and a type outside 1 to 4 does nothing.
     */
    private void loadImage(String path, int type,boolean isFlag) {
        if (TextUtils.isEmpty(path))
            return;
        switch (type) {
            case 1:
                if (!isFlag)
                    mHPositivePath = path;
                FrescoUtils.setFullImageDrawee(handleIdPositive, path);
                GenericDraweeHierarchy handlePositiveHierarchy = handleIdPositive.getHierarchy();
                handlePositiveHierarchy.setPlaceholderImage(R.mipmap.add_id_photo);
                break;
            case 2:
                if (!isFlag)
                    mHNegativePath = path;
                FrescoUtils.setFullImageDrawee(handleIdNegative, path);
                GenericDraweeHierarchy handleNegativeHierarchy = handleIdNegative.getHierarchy();
                handleNegativeHierarchy.setPlaceholderImage(R.mipmap.add_id_photo);
                break;
            case 3:
                if (!isFlag)
                    mPositivePath = path;
                FrescoUtils.setFullImageDrawee(idPositive, path);
                GenericDraweeHierarchy positiveHierarchy = idPositive.getHierarchy();
                positiveHierarchy.setPlaceholderImage(R.mipmap.add_id_photo);
                break;
            case 4:
                if (!isFlag)
                    mNegativePath = path;
                FrescoUtils.setFullImageDrawee(idNegative, path);
                GenericDraweeHierarchy negativeHierarchy = idNegative.getHierarchy();
                negativeHierarchy.setPlaceholderImage(R.mipmap.add_id_photo);
                break;
        }
    }

}
