/*
 * Runs the screen for creating a car listing or editing an existing one. It collects photos,
 * brand/model/style, color, emissions, first-registration month, mileage, price, an optional voice
 * note, a description and driving-licence data. Pickers report back through onActivityResult and
 * the licence and image-list screens through onNewIntent, each result updating both a label and a
 * matching id field such as colorID. On submit CheckData validates; a new car then goes out
 * through releaseCar, while an edit goes through updateDate after getUpdateCarInfo and setData
 * have preloaded the form. Server replies arrive in doResponse, and leaving with any data entered
 * offers saveToDraft for a new car.
 */
package com.daldario.dealer.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarModel;
import com.daldario.dealer.model.DraftCar;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.model.TCarStyle;
import com.daldario.dealer.model.TFieldEnum;
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.ui.common.CommSelDataActivity;
import com.daldario.dealer.ui.common.ImageMngActivity;
import com.daldario.dealer.ui.common.camera.CaptureActivity;
import com.daldario.dealer.ui.common.camera.RecognizeActivity;
import com.daldario.dealer.ui.common.impl.CaptureToMngImpl;
import com.daldario.dealer.ui.common.impl.CreditDrivLicenseImpl;
import com.daldario.dealer.ui.common.impl.RelCarImpl;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.DoubleClickTools;
import com.daldario.dealer.util.EditTextDecimalUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.RecorderHelper;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.ClearEditText;
import com.bigkoo.pickerview.TimePopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReleaseCarActivity extends BaseActivity {

    /**
     * These fields are assigned by ReleaseCarActivity$$ViewBinder in bind and nulled in unbind; a
     * renamed or retyped field must still match the view type of its layout id.
     */
    @Bind(R.id.car_cover_img)
    SimpleDraweeView carCoverImg;
    @Bind(R.id.img_camera)
    ImageView imgCamera;
    @Bind(R.id.img_camera_add)
    ImageView imgCameraAdd;
    @Bind(R.id.txt_take_photo)
    TextView txtTakePhoto;
    @Bind(R.id.txt_take_message)
    TextView txtTakeMessage;
    @Bind(R.id.txt_cover_position)
    TextView txtCoverPosition;
    @Bind(R.id.release_car_type)
    TextView releaseCarType;
    @Bind(R.id.release_layout_type)
    RelativeLayout releaseLayoutType;
    @Bind(R.id.release_car_color)
    TextView releaseCarColor;
    @Bind(R.id.release_layout_color)
    RelativeLayout releaseLayoutColor;
    @Bind(R.id.release_car_delivery)
    TextView releaseCarDelivery;
    @Bind(R.id.release_layout_delivery)
    RelativeLayout releaseLayoutDelivery;
    @Bind(R.id.release_car_licence_time)
    TextView releaseCarLicenceTime;
    @Bind(R.id.release_layout_licence_time)
    RelativeLayout releaseLayoutLicenceTime;
    @Bind(R.id.release_car_mileage)
    ClearEditText releaseCarMileage;
    @Bind(R.id.release_layout_mileage)
    RelativeLayout releaseLayoutMileage;
    @Bind(R.id.release_car_voice)
    RelativeLayout releaseCarVoice;
    @Bind(R.id.release_layout_voice)
    RelativeLayout releaseLayoutVoice;
    @Bind(R.id.release_car_price)
    ClearEditText releaseCarPrice;
    @Bind(R.id.release_layout_price)
    RelativeLayout releaseLayoutPrice;
    @Bind(R.id.release_car_driving_license)
    TextView releaseCarDrivingLicense;
    @Bind(R.id.release_layout_driving_license)
    RelativeLayout releaseLayoutDrivingLicense;
    @Bind(R.id.release_layout_remarks)
    RelativeLayout releaseLayoutRemarks;
    @Bind(R.id.btn_release)
    Button btnRelease;
    @Bind(R.id.vioce_progress)
    ProgressBar vioceProgress;
    @Bind(R.id.btn_vioce_stage)
    ImageView btnVioceStage;
    @Bind(R.id.txt_voice_time)
    TextView txtVoiceTime;
    @Bind(R.id.layout_voice_own)
    RelativeLayout layoutVoiceOwn;
    @Bind(R.id.layout_voice_none)
    RelativeLayout layoutVoiceNone;
    @Bind(R.id.release_layout_desc)
    RelativeLayout layoutDesc;
    @Bind(R.id.release_car_desc)
    TextView releaseCarDesc;
    //页面滚动
    @Bind(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Display names from the last initCarView lookup; saveToDraft stores them together with the
     * three ids.
     */
    protected String mBrandName, mModelName, mStyleName;


    /**
     * Request code for BrandSelActivity; onActivityResult reads the brand, model and style ids
     * from its result under this code.
     */
    private final static int CAR_BARND_STYLE_MODEL = 20;
    /**
     * Request code for ReleaseCarDescActivity; its CAR_DESC result replaces the description text.
     */
    private final static int DESC_CODE = 19;
    /**
     * Car as loaded from the server in edit mode; the submit handler compares it with
     * getCarModel() to detect an edit that changed nothing.
     */
    private CarModel carModel;
    //弹出时间选择
    private TimePopupWindow timePopupWindow;
    //记录选择的时间
    private Date selectDate;
    //详细结果
    private TFieldEnum deliveryEnum, colorEnum;

    //行驶证图片 和在线识别数据
    protected VehicleLicense vehicleLicense;
    //录音助手
    RecorderHelper recorderHelper;
    //解析数据助手
    protected StaticDataHelper staticDataHelper;
    //车辆图片选择对话框
    private ImageChooseDialogUtil mImageChooseDialogUtil;

    private int play_state;

    public int DRIVING_RESULT = 1;


    //行驶证照片实现类
    CreditDrivLicenseImpl drivLicenseimpl;

    //播放音频
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    //播放进度条是否开始
    private boolean mPlayState;

    /****** 数据 ************************************************************************************/

    /* 录音地址 */
    protected String voiceUrl;

    /* 车辆图片集合 */
    protected List<String> imgUrl = new ArrayList<>();
    /* 新排序列表 */
    protected List<String> sortUrl = new ArrayList<>();
    /* 删除封面的图片列表 */
    private List<String> delUrl = new ArrayList<>();

    /* 车辆封面图片索引 */
    protected int coverPosition = 0;

    /* 品牌id */
    protected int brandID = 0;
    /* 车型id */
    protected int modelID = 0;
    /* 车款id */
    protected int styleID = 0;

    /* 车身颜色 */
    protected int colorID = 0;

    /* 车辆排量 */
    protected int carEmissionsValue = 0;

    /* 车辆上牌时间 */
    protected long firstRegDate = 0;

    /* 是否有行驶证识别 */
    protected Boolean hasDriver = false;


    /****** 其他 ***********************************************************************************/

    protected int mCarID;

    /* ture 修改车辆 */
    protected boolean isUpdateCar = false;


    /**
     * 为true时，车辆信息未修改则不允许重新提交
     */

    protected boolean mNeedChangeRelease = false;

    /**
     * Views must be bound before initViews touches scrollview and the voice layouts. initViews
     * must also run before initBackListener, because it reads the isUpdateCar and mCarID extras
     * that decide whether the car is fetched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_car);
        ButterKnife.bind(this);
        initViews();
        initBackListener();
    }


    private void initViews(){

        scrollview.smoothScrollTo(0, 20);
        // Intent extras pick the mode: EXTRA_DATA true means edit the car whose id comes in carID
        // (-1 when absent). NEET_CHANGE_RELEASE true blocks resubmitting an edit that has no
        // changes.
        isUpdateCar = getIntent().getBooleanExtra("EXTRA_DATA", false);
        mNeedChangeRelease = getIntent().getBooleanExtra("NEET_CHANGE_RELEASE", false);
        mCarID = getIntent().getIntExtra("carID", -1);
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        initLocaDate();
        // Starts in the no-recording state; the recorder callback and setData switch to the player
        // layout once a voice path exists.
        layoutVoiceOwn.setVisibility(View.GONE);
        layoutVoiceNone.setVisibility(View.VISIBLE);
        recorderHelper = RecorderHelper.newInstance();
        staticDataHelper = StaticDataHelper.getInstance();

        //设置行驶里程的输入规则
        EditTextDecimalUtil.setPricePoint(releaseCarMileage);
    }

    /**
     * Builds the licence handler later passed to the recognition screen, plus a year-month picker
     * whose range runs from 2007 to the calendar year current at creation.
     */
    private void initLocaDate() {
        drivLicenseimpl = new CreditDrivLicenseImpl();
        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH);
        //设置时间的大小范围
        Calendar c = Calendar.getInstance();
        timePopupWindow.setRange(2007, c.get(Calendar.YEAR));
    }


    /*
     *  
     * 标题 - title
     * 返回键 - btn_back
     * */
    private void initBackListener() {
        // Both branches set the same title; only edit mode also requests the car details, whose
        // reply fills the form through doResponse and setData.
        if (isUpdateCar) {
            setToolbarTitle(R.string.release_car_title);
            getUpdateCarInfo();
        } else {
            setToolbarTitle(R.string.release_car_title);
        }

        // The toolbar back button and the system back key (onBackPressed) both go through
        // showBackDialog, so neither leaves without the prompt.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
    }

    /**
     * With nothing entered, the only action leaves the screen. Once any field is filled, the first
     * listener saves a draft for a new car but only dismisses in edit mode, and the second
     * listener only dismisses for a new car but finishes in edit mode. So a draft is only ever
     * written for a new car.
     */
    protected void showBackDialog() {

        /* true 显示为草稿保存的提示框 */
        if (!needShowDiaog()) {
            DialogUtil.getInstance().showDialog(activity, "", getString(R.string.release_dialog_title), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.getInstance().dismiss();
                    finish();
                }
            }, "离开", getString(R.string.release_cancel_msg), true);
        } else {
            DialogUtil.getInstance().showDialog(activity, "", isUpdateCar ? getResources().getString(R.string.update_dialog_title) : getResources().getString(R.string.release_dialog_title), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isUpdateCar) {
                        DialogUtil.getInstance().dismiss();
                    } else {
                        DialogUtil.getInstance().dismiss();
                        saveToDraft();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.getInstance().dismiss();
                    if (isUpdateCar) {
                        finish();
                    }
                }
            }, isUpdateCar ? getResources().getString(R.string.update_cancel_msg) : getResources().getString(R.string.release_cancel_msg), isUpdateCar ? getResources().getString(R.string.update_confirm) : getResources().getString(R.string.release_confirm), true);
        }
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }


    /**
     * Single handler for every clickable row and button; the annotation's id list, the
     * ViewBinder's listener wiring and the cases below must stay in step.
     */
    @OnClick({R.id.release_layout_voice, R.id.btn_release, R.id.img_camera, R.id.img_camera_add, R.id.release_layout_type, R.id.release_layout_color, R.id.release_layout_delivery, R.id.release_layout_licence_time, R.id.vioce_progress, R.id.release_layout_desc, R.id.release_layout_driving_license})
    public void ClickListener(View view) {
        switch (view.getId()) {
            case R.id.release_layout_voice:
                // The completion callback is registered after the recorder dialog is shown. An
                // empty path restores the no-voice layout and leaves voiceUrl empty, so no voice
                // part is sent on submit.
                recorderHelper.showDialog(activity);
                recorderHelper.setOnCompleteRecord(new RecorderHelper.OnCompleteRecord() {
                    @Override
                    public void onCompleteRecord(String voicePath) {
                        voiceUrl = voicePath;
                        if (!TextUtils.isEmpty(voiceUrl)) {
                            initMediaPlayerUrl(voicePath);
                            layoutVoiceNone.setVisibility(View.GONE);
                            layoutVoiceOwn.setVisibility(View.VISIBLE);
                        } else {
                            layoutVoiceNone.setVisibility(View.VISIBLE);
                            layoutVoiceOwn.setVisibility(View.GONE);
                        }
                    }
                });

                break;
            case R.id.btn_release:
                //这里使用防止快速点击，
                if (CheckData()) {
                    if (!DoubleClickTools.isFastDoubleClick()) {
                        btnRelease.setEnabled(false);
                        if (isUpdateCar) {
                            // Relies on CarModel.equals to compare the form snapshot with the
                            // loaded car; when they are equal nothing was changed, so no request
                            // is sent.
                            if (mNeedChangeRelease && getCarModel().equals(carModel)) {
                                T.showShort(activity, "请修改车辆信息,再提交!");
                                btnRelease.setEnabled(true);
                            } else {
                                updateDate();
                            }

                        } else {
                            releaseCar();
                        }
                    }
                }
                break;
            case R.id.img_camera:
                // Offers camera or album; the 16 passed here is the same cap shown in the n/16
                // counter by initImgView.
                mImageChooseDialogUtil.showDialog(this, 16, new ImageChooseDialogUtil.DoChooseImage() {
                    @Override
                    public void goCamera(Activity activity) {
                        goTakeCarImage();
                    }

                    @Override
                    public void goImageAlbum(Activity activity) {
                        mImageChooseDialogUtil.goImageAlbum(activity);
                    }
                });
                break;
            //添加图片
            case R.id.img_camera_add:
                goAddCarImage();
                break;
            case R.id.release_layout_type:
                // The picked ids come back under CAR_BARND_STYLE_MODEL and are turned into a label
                // by initCarView.
                openActivityForResult(BrandSelActivity.class, CAR_BARND_STYLE_MODEL);
                break;
            case R.id.release_layout_color: {
                Bundle b = new Bundle();
                // The common picker is opened with data type 6 and request code 17, which
                // onActivityResult treats as the color result.
                b.putInt("EXTRA_STATIC_DATA_TYPE", 6);
                openActivityForResult(CommSelDataActivity.class, b, 17);
            }
            break;
            case R.id.release_layout_delivery:
                Bundle b = new Bundle();
                // Same picker with data type 16 and request code 18, which onActivityResult treats
                // as the emissions result.
                b.putInt("EXTRA_STATIC_DATA_TYPE", 16);
                openActivityForResult(CommSelDataActivity.class, b, 18);
                break;
            case R.id.release_layout_licence_time:
                // The popup opens on today and then jumps to the last picked month, if there was
                // one.
                timePopupWindow.showAtLocation(releaseCarLicenceTime, Gravity.BOTTOM, 0, 0, new Date());
                if (selectDate != null) {
                    timePopupWindow.setTime(selectDate);
                }
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // selectDate keeps every pick, even a rejected one, so the popup reopens
                        // on it. firstRegDate and the label change only when TimeUtil.isDateBefore
                        // accepts the day; otherwise the earlier value stays.
                        selectDate = date;
                        if (TimeUtil.isDateBefore(TimeUtil.getYMDTime(date))) {
                            firstRegDate = TimeUtil.dateToLong(date);
                            releaseCarLicenceTime.setText(TimeUtil.getYMTime(date));
                        } else {
                            T.showShort(activity, R.string.first_add_time);
                        }


                    }
                });
                break;
            case R.id.vioce_progress:
                // Tapping the progress bar toggles playback of the recording.
                Player();
                break;
            case R.id.release_layout_desc: {
                Bundle bundle = new Bundle();
                // The current text is passed so the editor opens with it; the edited text returns
                // under DESC_CODE.
                bundle.putString("CAR_DESC_STR", releaseCarDesc.getText().toString());
                openActivityForResult(ReleaseCarDescActivity.class, bundle, DESC_CODE);
            }
            break;
            case R.id.release_layout_driving_license:
                // hasDriver decides between editing the licence already held and capturing a new
                // one.
                if (hasDriver) {
                    goUpdateDrivImage();
                } else {
                    goTakeDrivImage();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 修改行驶证
     */
    protected void goUpdateDrivImage() {

        // hasDriver is only set true together with a non-null vehicleLicense (in onNewIntent and
        // setData), so the parcel passed here is present.
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_RECO_OBJECT", vehicleLicense);
        openActivity(CompleteDrivingActivity.class, bundle);

    }

    /**
     * 拍摄行驶证
     */
    protected void goTakeDrivImage() {
        Bundle drivbundle = new Bundle();
        // The recognition screen is opened with type 18 and the CreditDrivLicenseImpl built in
        // initLocaDate as its Serializable handler.
        drivbundle.putInt("EXTRA_RECOGNIZE_TYPE", 18);
        drivbundle.putSerializable("EXTRA_RECO_OBJECT", drivLicenseimpl);
        openActivity(RecognizeActivity.class, drivbundle);
    }

    /**
     * 添加图片
     */
    protected void goAddCarImage() {
        LocalImageHelper.resetImageSize();
        Intent intent = new Intent(activity, ImageMngActivity.class);
        // CLEAR_TOP with SINGLE_TOP makes an ImageMngActivity already in the task receive this
        // intent instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The cast holds because every assignment to imgUrl in this class creates an ArrayList;
        // the current cover index goes along so the manager can show it.
        intent.putStringArrayListExtra("EXTRA_IMAGE_LIST", (ArrayList<String>) imgUrl);
        intent.putExtra("car_cover_position", coverPosition);
        //图片处理
        RelCarImpl relCar = new RelCarImpl();
        intent.putExtra("EXTRA_IMAGES_CONFIRM_OBJECT", relCar);
        startActivity(intent);
    }

    /**
     * 拍摄车辆图片
     */
    protected void goTakeCarImage() {
        LocalImageHelper.resetImageSize();
        // The capture screen gets a CaptureToMngImpl handler as a Serializable, in the same way
        // the licence capture gets its handler.
        CaptureToMngImpl imageMng = new CaptureToMngImpl();
        Bundle imgbundle = new Bundle();
        imgbundle.putSerializable("EXTRA_RECO_OBJECT", imageMng);
        openActivity(CaptureActivity.class, imgbundle);
    }

    /************************************************************************
     * 网络请求
    ************************************************************************/

    /**
     * 发布车辆
     */
    private void releaseCar() {

        // getSortUrl runs before the request is built so the carPhoto parts go out cover first.
        DialogUtil.getInstance().showProgressDialog(activity, "正在提交...");
        sortUrl = getSortUrl();

        // Mileage and price are typed in units of 10,000 and sent multiplied: mileage "3.5"
        // becomes kmNum 35000 (truncated to int), while price "12.5" becomes "125000.0" because it
        // stays a double.
        RequestObject requestObject = new RequestObject(null, false);
        // Action 31 marks this request; doResponse treats 31 as a finished release and shows the
        // success prompt.
        requestObject.setAction(31);

        //品牌id
        requestObject.addParam("brandID", "" + brandID);
        //车型id
        requestObject.addParam("modelID", "" + modelID);
        //车款id
        requestObject.addParam("styleID", "" + styleID);
        //颜色id
        requestObject.addParam("colorID", "" + colorID);
        //排量
        requestObject.addParam("carEmissions", releaseCarDelivery.getText().toString());
        // Both the emissions label text and its numeric value from the picker are sent.
        requestObject.addParam("carEmissionsValue", "" + carEmissionsValue);
        //上牌时间
        requestObject.addParam("firstRegDate", "" + firstRegDate);
        //公里数
        requestObject.addParam("kmNum", "" + new Double((Double.parseDouble(releaseCarMileage.getText().toString()) * 10000)).intValue());
        //价格
        requestObject.addParam("price", "" + (Double.parseDouble(releaseCarPrice.getText().toString()) * 10000));

        //语音处理
        if (!TextUtils.isEmpty(voiceUrl)) {
            // The voice is attached as a file part from its local recording path.
            requestObject.addFileParam("voice", voiceUrl);
        }
        //车辆描述
        if (!TextUtils.isEmpty(releaseCarDesc.getText().toString())) {
            requestObject.addParam("carDesc", releaseCarDesc.getText().toString());
        }
        //添加车辆图片
        for (int i = 0; i < sortUrl.size(); i++) {
            // Each photo becomes its own carPhoto file part, in cover-first order.
            requestObject.addFileParam("carPhoto", sortUrl.get(i));
        }

        //处理行驶证
        if (hasDriver) {
            // With hasDriver set, the licence image is uploaded as a file along with VIN, engine
            // number and owner.
            requestObject.addFileParam("drivingLicense", vehicleLicense.getDrivingLicenceImg());
            requestObject.addParam("vin", vehicleLicense.getVin());
            requestObject.addParam("engineNo", vehicleLicense.getEngineNo());
            requestObject.addParam("owner", vehicleLicense.getOwner());
        }

        // The reply for this request is handled in doResponse under action 31.
        doBackground(ActionFactory.getActionByType(18), requestObject);
    }


    /**
     * 获取调整顺序后的列表
     *
     * @return
     */
    protected List<String> getSortUrl() {
        // Builds a new list with the cover moved to the front and the others kept in order, e.g.
        // [a, b, c] with coverPosition 2 gives [c, a, b]. It replaces the sortUrl and delUrl
        // fields and leaves imgUrl untouched. coverPosition must be a valid index into a non-empty
        // imgUrl, or the get call throws.
        sortUrl = new ArrayList<String>();
        delUrl = new ArrayList<String>();

        delUrl.addAll(imgUrl);
        sortUrl.add(delUrl.get(coverPosition));
        delUrl.remove(coverPosition);
        sortUrl.addAll(delUrl);

        return sortUrl;
    }


    /*
     * 播放
     *
     */
    private void Player() {

        // Toggle: when idle it prepares the recording and starts it once ready; when playing it
        // hands off to stopPlayer.
        if (!mPlayState) {
            try {
                // initMediaPlayerUrl makes a fresh player and starts async preparation. The
                // listener set just below replaces the one it installed, and since the prepared
                // callback comes later on this thread, the replacement is the one that runs.
                initMediaPlayerUrl(voiceUrl);
                mPlayState = true;
                btnVioceStage.setImageResource(R.mipmap.ic_player_stop);
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Ignores a late callback from an older player instance, or one that
                        // arrives after playback was stopped.
                        if (mp != mMediaPlayer || !mPlayState) {
                            return;
                        }
                        txtVoiceTime.setText(TimeUtil.converLongTimeToStr(mp.getDuration()));
                        mMediaPlayer.start();
                        // A worker thread polls the player while it plays, moving the bar and
                        // posting the elapsed time to the UI thread; the loop ends once isPlaying
                        // turns false.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                vioceProgress.setMax(mMediaPlayer.getDuration());
                                while (mMediaPlayer.isPlaying()) {

                                    vioceProgress.setProgress(mMediaPlayer.getCurrentPosition());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            txtVoiceTime.setText(TimeUtil.converLongTimeToStr(mMediaPlayer.getCurrentPosition()));
                                        }
                                    });
                                }

                            }
                        }).start();
                    }
                });
                // At the natural end the player is stopped and the toggle flag, icon and bar
                // return to idle.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mMediaPlayer.stop();
                        mPlayState = false;
                        btnVioceStage.setImageResource(R.mipmap.ic_player_play);
                        vioceProgress.setProgress(0);
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            stopPlayer();
        }
    }

    /**
     * Does nothing while mPlayState is true, so the instance that is playing is not replaced
     * mid-playback. A bad path or state is printed and leaves the new player unprepared.
     */
    protected void initMediaPlayerUrl(String voiceUrl) {
        if (!mPlayState) {
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(voiceUrl);
                // Preparation runs asynchronously, so a remote voice URL used in edit mode does
                // not block the calling thread; the duration is shown once the stream is ready.
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        txtVoiceTime.setText(TimeUtil.converLongTimeToStr(mp.getDuration()));
                    }
                });
                mMediaPlayer.prepareAsync();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /*
     * ShowDialog 弹出发布成功提示
    */
    protected void ShowDialog() {
        // The button is made unclickable so nothing is resubmitted during the delay. After 2000 ms
        // a Timer thread sets RESULT_OK and finishes the activity.
        btnRelease.setClickable(false);
        if (isUpdateCar) {
            T.showImg(activity, R.mipmap.ic_alert_success, getResources().getString(R.string.update_pwd_success));
        } else {
            T.showImg(activity, R.mipmap.ic_alert_success, getResources().getString(R.string.release_success));
        }

        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        };
        timer.schedule(task, 2000);
    }

    /**
     * 接收返回数据 通过意图
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // intent_file_type selects the payload: 1 carries a VehicleLicense parcel, 2 an image URI
        // list with the cover index under car_img. Any other value, including the default 0, is
        // ignored.
        int file_type = intent.getIntExtra("intent_file_type", 0);

        switch (file_type) {
            //行驶证
            case 1:
                // A null licence clears hasDriver, so submit and drafts leave the licence fields
                // out.
                vehicleLicense = intent.getParcelableExtra("EXTRA_RECO_OBJECT");
                if (vehicleLicense != null) {
                    hasDriver = true;
                    releaseCarDrivingLicense.setText(R.string.select_driving);
                } else {
                    hasDriver = false;
                    releaseCarDrivingLicense.setText(R.string.select_driving_nodata);
                }
                break;
            //车辆图片
            case 2:
                // The incoming list replaces the old one wholesale. Each URI is resolved to a file
                // path and then to its thumbnail path, and that thumbnail is what gets uploaded.
                if (imgUrl == null) {
                    imgUrl = new ArrayList<>();
                } else {
                    imgUrl.clear();
                }
                coverPosition = intent.getIntExtra("car_img", 0);
                for (int i = 0; i < intent.getStringArrayListExtra("EXTRA_IMAGE_LIST").size(); i++) {
                    String path = CacheFileUtil.getRealPathFromUri(this, Uri.parse(intent.getStringArrayListExtra("EXTRA_IMAGE_LIST").get(i)));
                    path = BitmapUti.getThumbImgPathFromFile(path);
                    imgUrl.add(path);

                }
                initImgView(imgUrl, intent.getIntExtra("car_img", 0));

                break;
        }
    }

    /**
     * 设置图片封面
     *
     * @param carUrl   封面的地址
     * @param position
     */
    private void initImgView(List<String> carUrl, int position) {

        // With images it shows the count out of 16 and the chosen cover, e.g. 7 images with
        // position 2 show "7/16" and the third image. With none it restores the empty camera
        // prompt.
        if (carUrl != null && carUrl.size() != 0) {
            txtCoverPosition.setText(carUrl.size() + "/16");
            FrescoUtils.setDrawee(carCoverImg, carUrl.get(position));
            imgCamera.setVisibility(View.GONE);
            txtTakePhoto.setVisibility(View.GONE);
            txtTakeMessage.setVisibility(View.GONE);
            imgCameraAdd.setVisibility(View.VISIBLE);
        } else {
            txtCoverPosition.setText("");
            FrescoUtils.setDrawee(carCoverImg, 0);
            imgCamera.setVisibility(View.VISIBLE);
            txtTakePhoto.setVisibility(View.VISIBLE);
            txtTakeMessage.setVisibility(View.VISIBLE);
            imgCameraAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {

        // Re-enabled on every reply, success or failure, so a failed submit can be retried.
        btnRelease.setEnabled(true);

        // Code 1 counts as success. Actions 31 (releaseCar) and 98 (updateDate) share the success
        // prompt, and 96 is the edit-mode load from getUpdateCarInfo.
        if (httpObject.getCode() == 1) {
            switch (action) {
                //发布车辆
                case 31:
                case 98:
                    DialogUtil.getInstance().dismiss();
                    ShowDialog();
                    break;
                case 96:
                    carModel = (CarModel) httpObject.getObject();
                    setData();
                    DialogUtil.getInstance().dismiss();
                    break;
            }
        } else {
            /* 获取车辆信息失败 */
            DialogUtil.getInstance().dismiss();
            T.showShort(activity, httpObject.getMessage());
            // A failed load leaves nothing to edit, so the screen closes; failed submits stay open
            // with the message shown.
            if (action == 96) {
                finish();
            }
        }
    }


    /**
     * 照片或对话框返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //从相册返回图片
            case 0: {
                // Acts only when LocalImageHelper flags a confirmed pick, and clears the flag
                // first so a later result does not reuse it. Picks are added after the existing
                // images, the manager then opens to arrange them, and the checked items are
                // cleared on both paths.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                    if (imgUrl == null) {
                        imgUrl = new ArrayList<>();
                    }

                    for (int i = 0; i < files.size(); i++) {
                        String path = CacheFileUtil.getRealPathFromUri(this, Uri.parse(files.get(i).getOriginalUri()));
                        path = BitmapUti.getThumbImgPathFromFile(path);
                        imgUrl.add(path);
                    }
                    files.clear();
                    //责往管理页面
                    goAddCarImage();
                }
                LocalImageHelper.getInstance().getCheckedItems().clear();
            }
            break;
            //选择颜色
            case 17:
                // Data is read only on RESULT_OK; FValue becomes the id sent to the server and
                // FName the label, and a cancel keeps the earlier choice.
                if (resultCode == RESULT_OK) {
                    colorEnum = data.getParcelableExtra("EXTRA_STATIC_RESULT_DATA");
                    releaseCarColor.setText(colorEnum.getFName());
                    colorID = colorEnum.getFValue();
                }
                break;

            //选择排量
            case 18:
                if (resultCode == RESULT_OK) {
                    deliveryEnum = data.getParcelableExtra("EXTRA_STATIC_RESULT_DATA");
                    releaseCarDelivery.setText(deliveryEnum.getFName());

                    carEmissionsValue = deliveryEnum.getFValue();
                }
                break;
            //车辆描述
            case DESC_CODE:
                if (resultCode == RESULT_OK) {
                    // A cancelled editor leaves the previous description in place.
                    releaseCarDesc.setText(data.getStringExtra("CAR_DESC"));
                }
                break;
            //品牌 车款 车型
            case CAR_BARND_STYLE_MODEL:
                if (resultCode == RESULT_OK) {

                    // A missing id falls back to 0; initCarView skips a lookup only for -1, and a
                    // 0 that matches no entry simply adds no name.
                    brandID = data.getIntExtra("EXTRA_BRAND_ID", 0);
                    modelID = data.getIntExtra("EXTRA_CAR_MODEL_ID", 0);
                    styleID = data.getIntExtra("EXTRA_CAR_STYLE_ID", 0);
                    initCarView(brandID, modelID, styleID);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 显示品牌 车型 车款
     *
     * @param brandID
     * @param modelID
     * @param styleID
     */
    private void initCarView(int brandID, int modelID, int styleID) {
        // Names are joined with no separator, e.g. brand "A", model "B", style "C" show as "ABC".
        // An id of -1, or one StaticDataHelper cannot find, adds nothing and leaves that stored
        // name as it was.
        String bandModelStyle = "";
        if (brandID != -1) {
            TBrand tBrand = staticDataHelper.findBrandByID(brandID);
            if (tBrand != null) {
                mBrandName = tBrand.getFName();
                bandModelStyle = tBrand.getFName();
            }
        }

        if (modelID != -1) {
            TCarModel tCarModel = staticDataHelper.findCarModelByID(modelID);
            if (tCarModel != null) {

                mModelName = tCarModel.getFName();
                bandModelStyle = bandModelStyle + tCarModel.getFName();
            }
        }

        if (styleID != -1) {
            TCarStyle tCarStyle = staticDataHelper.findCarStyleByID(styleID);
            if (tCarStyle != null) {
                mStyleName = tCarStyle.getFName();
                bandModelStyle = bandModelStyle + tCarStyle.getFName();
            }
        }
        releaseCarType.setText(bandModelStyle);
    }

    /**
     * 检测数据
     *
     * @return
     */
    private boolean CheckData() {
        // Checks run in order and only the first failure is shown; at least 6 photos are required.
        // A leading "." in mileage is rejected before any parsing. After multiplying by 10000,
        // mileage must be above 0 and at most 1,000,000, so "100" passes while "100.1" and "0"
        // fail. Price "3" gives 30000 and passes, while "2.9" fails.
        boolean result = false;

        if (imgUrl.size() <= 0) {
            T.showShort(activity, "照片会让您的售卖信息更有吸引力，请上传车辆照片");
        } else if (imgUrl.size() < 6) {
            T.showShort(activity, "为吸引更多的买家,请上传至少6张图片");
        } else if (TextUtils.isEmpty(releaseCarType.getText().toString())) {
            T.showShort(activity, "请选择车辆品牌及车型");
        } else if (TextUtils.isEmpty(releaseCarColor.getText().toString())) {
            T.showShort(activity, "请选择车身颜色");
        } else if (TextUtils.isEmpty(releaseCarDelivery.getText().toString())) {
            T.showShort(activity, "请选择车辆排量");
        } else if (TextUtils.isEmpty(releaseCarLicenceTime.getText().toString())) {
            T.showShort(activity, "请输入首次上牌时间");
        } else if (TextUtils.isEmpty(releaseCarMileage.getText().toString())) {
            T.showShort(activity, "请填写行驶里程");
        } else if (!TextUtils.isEmpty(releaseCarMileage.getText().toString()) && releaseCarMileage.getText().toString().substring(0, 1).equals(".")) {
            T.showShort(activity, "请输入正确的里程数");
        } else if ((Double.parseDouble(releaseCarMileage.getText().toString()) * 10000) > 1000000 || (Double.parseDouble(releaseCarMileage.getText().toString()) * 10000) <= 0) {
            T.showShort(activity, "里程数有效范围0-100万公里");
        } else if (TextUtils.isEmpty(releaseCarPrice.getText().toString())) {
            T.showShort(activity, "请填写车辆价格");
        } else if ((Double.parseDouble(releaseCarPrice.getText().toString()) * 10000) < 30000) {
            T.showShort(activity, "输入金额不能小于3万元");
        } else {
            result = true;
        }
        return result;
    }


    /************************************************************************
     * 以下为更新车辆数据
     ****************************/

    /**
     * 获取车辆详情
     */
    private void getUpdateCarInfo() {

        // The reply is parsed as a CarModel and handled under action 96 in doResponse, which
        // stores it and calls setData.
        DialogUtil.getInstance().showProgressDialog(activity, "获取车辆信息...");
        RequestObject requestObject = new RequestObject(CarModel.class, false);
        requestObject.setAction(96);
        requestObject.addParam("id", "" + mCarID);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * 设置车辆信息
     */
    private void setData() {
        // Copies the loaded car into both the id fields and the widgets, so a resubmit without
        // edits sends the same values. Server paths get the public-upload prefix so they can be
        // displayed, and so updateDate can tell them apart from new local files.
        if (carModel != null) {
            brandID = carModel.getBrandID();
            modelID = carModel.getModelID();
            styleID = carModel.getStyleID();
            releaseCarType.setText(carModel.getBrandName() + carModel.getModelName() + carModel.getStyleName());

            colorID = carModel.getColorID();
            releaseCarColor.setText(carModel.getColorName());

            carEmissionsValue = carModel.getCarEmissionsValue();
            releaseCarDelivery.setText(carModel.getCarEmissions());

            // In 万 km with the fraction, so 35,000 km shows as "3.5".
            releaseCarMileage.setText(carModel.getKmNum() / 10000d + "");

            // Price is likewise shown in units of 10,000, matching the ×10000 applied on submit.
            releaseCarPrice.setText(carModel.getPrice() / 10000 + "");

            releaseCarLicenceTime.setText(TimeUtil.getYMTime(new Date(carModel.getFirstRegDate())));
            // Kept in the same long form the picker produces, so an unchanged date is sent back as
            // loaded.
            firstRegDate = carModel.getFirstRegDate();

            //录音
            if (!TextUtils.isEmpty(carModel.getVoice())) {
                voiceUrl = "http://public.upload.example" + carModel.getVoice();
                // Preparing here fills in the duration label before any playback is requested.
                initMediaPlayerUrl(voiceUrl);
                layoutVoiceNone.setVisibility(View.GONE);
                layoutVoiceOwn.setVisibility(View.VISIBLE);
            }

            //车辆描述
            releaseCarDesc.setText(carModel.getCarDesc());

            //行驶证
            if (!TextUtils.isEmpty(carModel.getDrivingLicense()) && !TextUtils.isEmpty(carModel.getVin()) && !TextUtils.isEmpty(carModel.getEngineNo())) {
                hasDriver = true;
                releaseCarDrivingLicense.setText(R.string.select_driving);

                vehicleLicense = new VehicleLicense();
                vehicleLicense.setEngineNo(carModel.getEngineNo());
                // The licence image is a private file, shown through its download URL; updateDate
                // sends an unchanged one back as its file id.
                vehicleLicense.setDrivingLicenceImg("http://private.upload.example/download?fileID=" + carModel.getDrivingLicense());
                vehicleLicense.setVin(carModel.getVin());
                vehicleLicense.setOwner(carModel.getOwner());
            }

            //车辆图片
            if (carModel.getPhoto() != null && carModel.getPhoto().length > 0) {
                // coverPosition is not changed here, so the cover index in force before loading (0
                // by default) picks the cover until the image manager sets a new one.
                txtCoverPosition.setText(carModel.getPhoto().length + "/16");
                FrescoUtils.setDrawee(carCoverImg, "http://public.upload.example" + carModel.getPhoto()[0]);
                imgCamera.setVisibility(View.GONE);
                txtTakePhoto.setVisibility(View.GONE);
                txtTakeMessage.setVisibility(View.GONE);
                imgCameraAdd.setVisibility(View.VISIBLE);
                // Photos become prefixed URLs in server order; updateDate later strips the prefix
                // to send them as keys instead of uploads.
                imgUrl = new ArrayList<>();
                for (int i = 0; i < carModel.getPhoto().length; i++) {
                    imgUrl.add("http://public.upload.example" + carModel.getPhoto()[i]);
                }
            }
        }

    }

    /**
     * 获取车辆信息
     *
     * @return
     */
    private CarModel getCarModel() {
        // Builds a snapshot of the form in server terms, with the public-upload prefix stripped
        // from the voice, licence and photo paths, for the unchanged-edit equality check in the
        // submit handler.
        CarModel mCarModel = new CarModel();
        mCarModel.setBrandID(brandID);
        mCarModel.setModelID(modelID);
        mCarModel.setStyleID(styleID);
        mCarModel.setColorID(colorID);
        mCarModel.setCarEmissionsValue(carEmissionsValue);
        mCarModel.setKmNum(Double.valueOf(releaseCarMileage.getText().toString()).intValue() * 10000);
        mCarModel.setPrice(Double.valueOf(releaseCarPrice.getText().toString()) * 10000);
        mCarModel.setFirstRegDate(firstRegDate);

        if (!TextUtils.isEmpty(voiceUrl)) {
            mCarModel.setVoice(voiceUrl.replace("http://public.upload.example", ""));
        }
        if (!TextUtils.isEmpty(releaseCarDesc.getText().toString())) {
            mCarModel.setCarDesc(releaseCarDesc.getText().toString());
        }
        if (hasDriver) {
            mCarModel.setDrivingLicense(vehicleLicense.getDrivingLicenceImg().replace("http://public.upload.example", ""));
            mCarModel.setEngineNo(vehicleLicense.getEngineNo());
            mCarModel.setVin(vehicleLicense.getVin());
        }

        if (imgUrl != null && imgUrl.size() > 0) {
            //添加车辆图片
            sortUrl = getSortUrl();
            String[] strArray = new String[sortUrl.size()];
            for (int i = 0; i < imgUrl.size(); i++) {
                strArray[i] = imgUrl.get(i).replace("http://public.upload.example", "");
            }
            mCarModel.setPhoto(strArray);
        }

        return mCarModel;
    }


    /**
     * 修改车辆信息
     */
    private void updateDate() {
        // Sends the edit as action 98 with the car id and the same scalar fields as releaseCar;
        // the reply is handled in doResponse.
        DialogUtil.getInstance().showProgressDialog(activity, "正在修改...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(98);
        //车辆id
        requestObject.addParam("carID", "" + mCarID);
        //品牌id
        requestObject.addParam("brandID", "" + brandID);
        //车型id
        requestObject.addParam("modelID", "" + modelID);
        //车款id
        requestObject.addParam("styleID", "" + styleID);
        //颜色id
        requestObject.addParam("colorID", "" + colorID);
        //排量
        requestObject.addParam("carEmissions", releaseCarDelivery.getText().toString());
        requestObject.addParam("carEmissionsValue", "" + carEmissionsValue);
        //上牌时间
        requestObject.addParam("firstRegDate", "" + firstRegDate);
        //公里数
        requestObject.addParam("kmNum", "" + new Double((Double.parseDouble(releaseCarMileage.getText().toString()) * 10000)).intValue());
        //价格
        requestObject.addParam("price", "" + (Double.parseDouble(releaseCarPrice.getText().toString()) * 10000));

        //处理原语音
        if (!TextUtils.isEmpty(voiceUrl)) {
            // Rule for every media item below: a path with the public-upload prefix is already on
            // the server and is sent as its key in an original* parameter, while anything else is
            // a local path uploaded as a file. For example, a kept photo goes as originalCarPhoto
            // and a new one as carPhoto.
            if (voiceUrl.startsWith("http://public.upload.example")) {
                //如果逐渐重已经储存， 只要往服务器上传key
                requestObject.addParam("originalVoice", voiceUrl.replaceAll("http://public.upload.example", ""));
            } else {
                requestObject.addFileParam("voice", voiceUrl);
            }
        }
        //车辆描述
        if (!TextUtils.isEmpty(releaseCarDesc.getText().toString())) {
            requestObject.addParam("carDesc", releaseCarDesc.getText().toString());
        }

        //排除封面地址
        List<String> upList = new ArrayList<>();
        // The cover is taken out of a copy of imgUrl and sent on its own as cover or
        // originalCover; the remaining photos follow in list order.
        upList.addAll(imgUrl);
        if (upList.size() >= coverPosition) {
            if (upList.get(coverPosition) != null) {
                if (upList.get(coverPosition).startsWith("http://public.upload.example")) {
                    //如果逐渐重已经储存， 只要往服务器上传key
                    requestObject.addParam("originalCover", upList.get(coverPosition).replaceAll("http://public.upload.example", ""));
                } else {
                    requestObject.addFileParam("cover", upList.get(coverPosition));
                }
                upList.remove(coverPosition);
            }
        }


        //车辆图片
        for (int i = 0; i < upList.size(); i++) {
            if (upList.get(i).startsWith("http://public.upload.example")) {
                //如果逐渐重已经储存， 只要往服务器上传key
                requestObject.addParam("originalCarPhoto", upList.get(i).replaceAll("http://public.upload.example", ""));
            } else {
                requestObject.addFileParam("carPhoto", upList.get(i));
            }
        }

        //行驶证处理图片 一起上传
        if (hasDriver) {
            // A licence loaded by setData carries the private download prefix, so only its file id
            // is sent back; a newly captured one is uploaded as a file.
            if (vehicleLicense.getDrivingLicenceImg().startsWith("http://private.upload.example/download?fileID=")) {
                requestObject.addParam("originalDrivingLicense", vehicleLicense.getDrivingLicenceImg().replace("http://private.upload.example/download?fileID=", ""));
            } else {
                requestObject.addFileParam("drivingLicense", vehicleLicense.getDrivingLicenceImg());
            }
            requestObject.addParam("vin", vehicleLicense.getVin());
            requestObject.addParam("engineNo", vehicleLicense.getEngineNo());
            requestObject.addParam("owner", vehicleLicense.getOwner());
        }

        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * 在Activity暂停时 使音频播放停止不在更新进度条
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here also ends the polling thread, whose loop exits once the player stops
        // playing.
        stopPlayer();
    }

    /**
     * 停止播放
     */
    private void stopPlayer() {

        // Both branches reset the toggle flag, icon and bar, and only a playing player is stopped,
        // so this can be called when idle, as onPause does.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mPlayState = false;
                mMediaPlayer.stop();
                vioceProgress.setProgress(0);
                btnVioceStage.setImageResource(R.mipmap.ic_player_play);
            } else {
                mPlayState = false;
                btnVioceStage.setImageResource(R.mipmap.ic_player_play);
                vioceProgress.setProgress(0);
            }
        }
    }

    /**
     * 是否添加过信息显示提示框
     *
     * @return 填写过任一发车信息时为true
     */
    protected boolean needShowDiaog() {
        // Any photo, filled text field, recording or licence counts. Color, emissions and date
        // count by their labels, not their ids.
        return (imgUrl.size() > 0) || (!TextUtils.isEmpty(releaseCarType.getText().toString())) ||
                (!TextUtils.isEmpty(releaseCarColor.getText().toString())) || (!TextUtils.isEmpty(releaseCarDelivery.getText().toString())) ||
                (!TextUtils.isEmpty(releaseCarLicenceTime.getText().toString())) || (!TextUtils.isEmpty(releaseCarMileage.getText().toString())) ||
                (!TextUtils.isEmpty(voiceUrl)) || (!TextUtils.isEmpty(releaseCarDesc.getText().toString())) ||
                (!TextUtils.isEmpty(releaseCarPrice.getText().toString())) || hasDriver;
    }

    /**
     * 保存到草稿
     */
    protected void saveToDraft() {
        // Stores only the fields that are filled, and mileage and price as typed, not ×10000.
        // Photos are saved cover-first as one string made by trimming the brackets off
        // List.toString, e.g. [a, b] becomes "a, b".
        DraftCar draftCar = new DraftCar();
        // 车辆图片
        if (imgUrl != null && imgUrl.size() > 0) {
            //添加车辆图片
            sortUrl = getSortUrl();
            draftCar.setmCarImage(sortUrl.toString().substring(1, sortUrl.toString().indexOf("]")));
        }
        // 品牌车款车型
        if (!TextUtils.isEmpty(releaseCarType.getText().toString())) {
            draftCar.setmBrandName(mBrandName);
            draftCar.setmModelName(mModelName);
            draftCar.setmStyleName(mStyleName);
            draftCar.setmModelId(modelID);
            draftCar.setmBrandId(brandID);
            draftCar.setmStyleId(styleID);
        }
        // 车身颜色
        if (!TextUtils.isEmpty(releaseCarColor.getText().toString())) {
            draftCar.setmColorId(colorID);
            draftCar.setmColorName(releaseCarColor.getText().toString());
        }
        // 车辆排量
        if (!TextUtils.isEmpty(releaseCarDelivery.getText().toString())) {
            draftCar.setmDisplaValue(carEmissionsValue);
            draftCar.setmDisplaName(releaseCarDelivery.getText().toString());
        }
        // 上牌时间
        if (!TextUtils.isEmpty(releaseCarLicenceTime.getText().toString())) {
            draftCar.setmFirstRegData(firstRegDate);
        }
        // 行驶公里
        if (!TextUtils.isEmpty(releaseCarMileage.getText().toString())) {
            draftCar.setmKmNum(Double.parseDouble(releaseCarMileage.getText().toString()));
        }
        // 语音地址
        if (!TextUtils.isEmpty(voiceUrl)) {
            draftCar.setmVoiceDesc(voiceUrl);
        }
        // 车辆描述
        if (!TextUtils.isEmpty(releaseCarDesc.getText().toString())) {
            draftCar.setmCarDesc(releaseCarDesc.getText().toString());
        }
        // 车辆价格
        if (!TextUtils.isEmpty(releaseCarPrice.getText().toString())) {
            draftCar.setmCarPice(Double.parseDouble(releaseCarPrice.getText().toString()));
        }
        //行驶证数据
        if (hasDriver) {
            draftCar.setmDrivingImage(vehicleLicense.getDrivingLicenceImg());
            draftCar.setmVin(vehicleLicense.getVin());
            draftCar.setmEngineNo(vehicleLicense.getEngineNo());
            draftCar.setmOwner(vehicleLicense.getOwner());
        }
        // The draft is handed to UserInfoManager, then the screen closes.
        UserInfoManager.getInstance().saveDraftModel(draftCar);
        finish();
    }
}
