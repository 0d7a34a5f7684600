/*
 * Runs the account verification form. It collects a name, a role, a company name, a region, a
 * detail address and three photos (licence or card, ID front, hand-held ID), then posts them all
 * in one request. onCreate binds the views, reads the auth status and an optional recognised ID
 * card from the intent, then calls initView and LoadData. When the status is 3, LoadData fetches
 * the earlier submission, and doResponse hands it to reUIflsuh to refill the form. Clicks all
 * arrive in sumbit; picture results return through onActivityResult into the loadImage overloads,
 * which set the flags and paths that checkEmpty and upLoadData read.
 */
package com.daldario.dealer.ui.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.AccountAuthModel;
import com.daldario.dealer.model.IDCard;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.PermissionActivity;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.ui.common.impl.CreditIdCardImpl;
import com.daldario.dealer.util.AddressPopHelper;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.NetUtils;
import com.daldario.dealer.util.T;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 类描述：账户认证页面
 */
public class AccountApproveActivity extends BaseActivity{

    /**
     * Request code for the detail-address screen opened from sumbit. onActivityResult matches it
     * to copy the returned detailAdr text into accountDress.
     */
    public static final int ADRESS_RESULTCODE = 273;

    /* -----------------      默 认 布 局     ----------*/

    @Bind(R.id.user_name_et)
    EditText user_Name; //用户名
    @Bind(R.id.user_Role)
    LinearLayout userRole;
    @Bind(R.id.car_Role)
    TextView mCarRole;
    @Bind(R.id.add_Photo)
    RelativeLayout addPhoto;
    @Bind(R.id.license)
    ImageView license;
    @Bind(R.id.company_Name)
    TextView companyName;
    @Bind(R.id.company_Adress)
    TextView companyAdress;
    @Bind(R.id.company_DetailAdress)
    TextView companyDetailAdress;
    @Bind(R.id.iv_add)
    ImageView ivAdd;                                            // 营业执照或者市场租赁
    @Bind(R.id.text_add)
    TextView textAdd;                                           // 点击上传图片
    @Bind(R.id.role)
    TextView role;                                              // 选择用户身份 (商家与个人)
    @Bind(R.id.id_card)
    LinearLayout idCard1;
    @Bind(R.id.hand_Photo)
    LinearLayout handPhoto;
    @Bind(R.id.img_idcard_front)
    ImageView imgIdcardfront;
    @Bind(R.id.img_idcard_hand)
    ImageView imgIdcardHand;
    @Bind(R.id.tv_alert)
    TextView tvAlert;
    @Bind(R.id.tv_idcard_addLeft)                               // 上传图片
            TextView tvIdcardAddLeft;
    @Bind(R.id.tv_idcard_addRight)
    TextView tvIdcardAddRight;
    @Bind(R.id.account_adress)
    LinearLayout accountAdress;
    @Bind(R.id.account_detaiAdr)
    LinearLayout accountDetaiAdr;
    @Bind(R.id.account_name_edit)
    EditText shopNameEdit; // 公司或者店铺的名称
    @Bind(R.id.account_adr)
    TextView accountAdr;
    @Bind(R.id.account_dress)
    TextView accountDress;
    @Bind(R.id.account_img_left)               // 身份证正面上传图标
            ImageView accountImgLeft;
    @Bind(R.id.account_img_right)                // 手持身份证上传图标
            ImageView accountImgRight;

    @Bind(R.id.fail_reson)
    TextView failReson;
    @Bind(R.id.ivTitle)
    TextView ivTitle;

    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fra_Noauth)
    FrameLayout fraNoauth;
    @Bind(R.id.ll_Errauth)
    LinearLayout llErrauth;
    @Bind(R.id.user_Name)
    TextView userName;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tool_user_logo)
    ImageView toolUserLogo;                                             // ToolBar 的头像
    @Bind(R.id.toolbar_head)
    LinearLayout toolbarHead;
    @Bind(R.id.toolbar_menu_im)
    ImageView toolbarMenuIm;
    @Bind(R.id.alert_Title)
    FrameLayout alertTitle;
    @Bind(R.id.btn_back)
    TextView btnBack;


    private CreditIdCardImpl idCardImpl;
    /**
     * Read from the intent extra account_approve, with -1 when absent. After a successful submit,
     * doResponse checks it for 36 to choose between opening AccountManagerActivity and returning a
     * result.
     */
    private int mAccountCode;  // 跳进标识
    /**
     * Auth status from the cached user info, read once in onCreate. A value of 0 hides the failure
     * panel in initView, and 3 makes LoadData fetch the earlier submission.
     */
    private int mStatus;

    /**
     * Also used as a case label in onActivityResult, which requires it to be a constant.
     */
    private final int requestIdCardCode = 11;                // 身份证拍照的请求码
    /**
     * An empty path means there is nothing new to upload; upLoadData adds each file param only
     * when its path is non-empty.
     */
    private String idCardPosImg = "";                       // 身份证正面照路径
    private String idCardNegImg = "";                       // 手持身份证照路径
    /**
     * Replaced in getParcelableDate by the intent extra, which is null when the extra is absent,
     * so this default never outlives onCreate.
     */
    private IDCard idCard = new IDCard();

    /**
     * 添加图片
     */
    private ImageChooseDialogUtil mImageChooseDialogUtil;
    public double latitude;  //经纬度
    public double longitude;  //经纬度

    /**
     * Stays 0 until a role is chosen. It becomes 1 or 2 when set by the role dialog or by
     * reUIflsuh, and upLoadData sends it as the identity param.
     */
    private int mIdentity;
    private AddressPopHelper addressPopHelper;
    /**
     * Server ids of the chosen region, where 0 means unset. upLoadData still sends 0 for province
     * and city but leaves countyID out.
     */
    private int provinceID;
    private int cityID;
    private int countyID;
    private String detailAddress;
    private String companyName1;
    /*************************** 营业执照                ****************************/
    private boolean mChooseBusiness_Photo = false;          // 判断是否选择营业执照
    /***************************身份证正面****************************/
    private boolean mChooseIDCard_front;                    // 判断是否选择身份证正面
    /***************************手持身份证****************************/
    private boolean mChooseIDCard_Hand;                     // 判断是否选择手持身份证正面

    private String mCityName;

    /**
     * Prompt for the first photo, which changes with the role. checkEmpty reports it when no such
     * photo is chosen, and it is null until a role is set.
     */
    private String mPhoto_Status;                           //营业执照或名片的上传提示语
    private UserInfoModel mUserInfoModel;

    /**
     * Local path of the first photo (licence or card). An empty value means no new file, and
     * upLoadData then sends only mOriginalBusinessLicense if that is set.
     */
    private String mPhotoUri = "";
    /**
     * One intent is reused as the result for every exit path. setToolbarTitle and onBackPressed
     * put isOk false, and a non-36 successful submit puts true before finishing.
     */
    private Intent mIntent = new Intent();

    /**
     * Created once and reused. showChoseRoleDialog inflates and sets a fresh content view each
     * time it is shown.
     */
    private Dialog dialog;          //选择角色的弹出框(BottomDialog)
    /**
     * Set by reUIflsuh when the earlier submission has that photo. reflush reads these flags to
     * switch the matching upload button to its modify state.
     */
    private boolean isHistroyPhoto = false;         //请求的身份证正面照
    private boolean isHandPhoto = false;            //请求的手持身份证正面照
    private boolean isHistroyBussPhoto = false;      //请求的营业执照

    /**
     * Which slot the next gallery or camera picture fills: 274 for the ID front, 275 for the
     * hand-held ID, R.id.add_Photo for the first photo, or -1 before any choice. loadImage
     * switches on it.
     */
    private int mTypeBtnId = -1;

    /******************原始参数*****************/
    //营业执照的原始参数
    private int mOriginalBusinessLicense;

    //身份证正面照的原始参数
    private int mOriginalPositiveIdcardPhoto;

    //手持身份证正面照的原始参数
    private int mOriginalHandlePositiveIdcardPhoto;


    /**
     * Order matters here. ButterKnife.bind must come before getParcelableDate and initView because
     * both touch bound views, and mStatus must be read before initView and LoadData because both
     * branch on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_account_approve);
        ButterKnife.bind(this);

        mStatus = UserInfoManager.getInstance().getUserInfoModel().getAuthStatus();
        mAccountCode = getIntent().getIntExtra("account_approve", -1);

        idCardImpl = new CreditIdCardImpl();
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        mUserInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        addressPopHelper = AddressPopHelper.newInstance();
        getParcelableDate();
        initView();
        LoadData();
        AppManager.getAppManager().finishActivity(PermissionActivity.class);
    }

    /**
     * Shared callback for every request this screen starts through doBackground, where action
     * identifies the request. The progress dialog is dismissed first for every outcome, and any
     * code other than 1 only passes the server message to T.showShort.
     */
    @Override
    public void doResponse(int action, HttpObject httpObject) {
        DialogUtil.getInstance().dismiss();
        if (httpObject.getCode() == 1) {
            switch (action) {
                // Replaces the cached user info and reruns LoadData, which refetches only when
                // mStatus is 3. mStatus itself is not re-read from the new model.
                case 1:
                    UserInfoModel userInfoModel = ((UserInfoModel) httpObject.getObject());
                    if (userInfoModel != null) {
                        mUserInfoModel = userInfoModel;
                        UserInfoManager.getInstance().saveUserInfo(userInfoModel);
                        LoadData();
                    }
                    break;
                // With mAccountCode 36, opens AccountManagerActivity with account_refresh and
                // finishes. Otherwise it finishes with result 291 and isOk true only when the
                // message equals the exact success text; for any other message it stays on the
                // form.
                case 220:    //提交认证
                    T.showShort(activity, httpObject.getMessage());
                    if (mAccountCode == 36) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("account_refresh", true);
                        openActivity(AccountManagerActivity.class, bundle);
                        finish();
                    } else if ("成功!".equals(httpObject
                            .getMessage())) {
                        mIntent.setClass(activity, AccountManagerActivity.class);
                        mIntent.putExtra("isOk", true);
                        setResult(291, mIntent); //ResultCode为回传标识
                        finish();
                    }
                    break;
                // Reply to LoadData's request. A null object leaves the form as it is.
                case 222:
                    DialogUtil.getInstance().dismiss();
                    AccountAuthModel authModel = (AccountAuthModel) httpObject.getObject();

                    if (authModel != null) {
                        Log.d("authModel", authModel.toString());
                        reUIflsuh(authModel);
                    }
                    break;
            }
        } else {
            T.showShort(activity, httpObject.getMessage());
        }
    }

    /***
     * 刷新界面
     *
     * @param authModel
     */
    private void reUIflsuh(AccountAuthModel authModel) {
        // Each field is applied only when non-null, so a partial model fills only what it has and
        // leaves the other inputs unchanged. Photos load from their server file ids with RGB_565,
        // which uses two bytes per pixel instead of four. Each id is kept in an mOriginal field
        // for upLoadData.
        StringBuilder builder = new StringBuilder();
        if (authModel.getBusinessLicense() != null) {
            Picasso.with(this).load("http://files.example/download?fileID=" + authModel.getBusinessLicense()).config(Bitmap.Config.RGB_565).into(license);
            mOriginalBusinessLicense = authModel.getBusinessLicense();
            // Marking the photo as both historic and chosen lets checkEmpty pass without a new
            // upload and lets reflush show the modify state.
            isHistroyBussPhoto = true;
            mChooseBusiness_Photo = true;
            reflush();
        }
        if (authModel.getCityID() != null) {
            cityID = authModel.getCityID();
        }
        if (authModel.getCompanyName() != null) {
            companyName1 = authModel.getCompanyName();
            shopNameEdit.setText(companyName1);
        }
        if (authModel.getCountyID() != null) {
            countyID = authModel.getCountyID();
        }
        if (authModel.getDetailAddress() != null) {
            detailAddress = authModel.getDetailAddress();
            accountDress.setText(detailAddress);
        }
        if (authModel.getPositiveIdcardPhoto() != null) {
            isHistroyPhoto = true;
            mChooseIDCard_front = true;
            Picasso.with(this).load("http://files.example/download?fileID=" + authModel.getPositiveIdcardPhoto()).
                    config(Bitmap.Config.RGB_565).into(imgIdcardfront);
            mOriginalPositiveIdcardPhoto = authModel.getPositiveIdcardPhoto();
            reflush();
        }
        if (authModel.getHandlePositiveIdcardPhoto() != null) {
            isHandPhoto = true;
            mChooseIDCard_Hand = true;
            reflush();
            Picasso.with(this).load("http://files.example/download?fileID=" + authModel.getHandlePositiveIdcardPhoto())
                    .config(Bitmap.Config.RGB_565)
                    .into(imgIdcardHand);
            mOriginalHandlePositiveIdcardPhoto = authModel.getHandlePositiveIdcardPhoto();
        }
        // An identity other than 1 or 2 leaves mIdentity, the role text and mPhoto_Status
        // untouched, so checkEmpty can still report a missing role.
        if (authModel.getIdentity() != null) {
            switch (authModel.getIdentity()) {
                case 1:
                    mIdentity = 1;
                    mCarRole.setText("车商");
                    mPhoto_Status = "请上传营业执照或店面租赁协议照片";
                    tvAlert.setText(mPhoto_Status);
                    break;
                case 2:
                    mIdentity = 2;
                    mCarRole.setText("职业经理人");
                    mPhoto_Status = "请上传名片或工牌照片";
                    tvAlert.setText(mPhoto_Status);
                    break;
                default:
                    break;
            }
        }
        if (authModel.getName() != null) {        //姓名
            user_Name.setText(authModel.getName());
        }
        if (authModel.getProvinceID() != null) {
            provinceID = authModel.getProvinceID();
        }
        // Cleared when absent so that no stale reason remains from an earlier load.
        if (authModel.getReason() != null) {
            failReson.setText(authModel.getReason());
        } else {
            failReson.setText("");
        }
        // Builds the region label from the names that are present, with a space after each of the
        // first two. For example, province A and city B with no county give "A B ". checkEmpty
        // only needs accountAdr to be non-empty.
        if (authModel.getProvinceName() != null) {
            builder.append(authModel.getProvinceName() + " ");
        }
        if (authModel.getCityName() != null) {
            builder.append(authModel.getCityName() + " ");
        }
        if (authModel.getCountyName() != null) {
            builder.append(authModel.getCountyName());
        }
        accountAdr.setText(builder.toString());
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // setToolbarTitle also sets the default result of isOk false, before any submit can
        // happen.
        setToolbarTitle("账户认证");
        btnBack.setVisibility(View.VISIBLE);
        // The menu item is shown and restyled only if it starts hidden; a visible one keeps its
        // current text.
        if (toolbarMenu.getVisibility() == View.GONE) {
            toolbarMenu.setVisibility(View.VISIBLE);
            toolbarMenu.setText("人工认证");
            toolbarMenu.setTextColor(getResources().getColor(R.color.global_red));
        }
        btnSubmit.setText("提交");
        // The failure panel holding the rejection reason is hidden only when the status is 0.
        if (mStatus == 0) {
            llErrauth.setVisibility(View.GONE);
        } else {
            llErrauth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载数据
     */
    private void LoadData() {
        // Only status 3 fetches. Action 222 routes the reply through doResponse to reUIflsuh,
        // which casts the object to the AccountAuthModel class given here.
        if (mStatus == 3) {       // 获取已提交过的认证资料
            DialogUtil.getInstance().showProgressDialog(activity, "正在获取资料");
            RequestObject requestObject = new RequestObject(AccountAuthModel.class, false);
            requestObject.setAction(222);
            doBackground(ActionFactory.getActionByType(17), requestObject);
        }
    }

    /**
     * 从Intent中拿到身份证数据
     */
    private void getParcelableDate() {
        // When a recognised ID card arrives in the intent, its front image path becomes the upload
        // path and the front counts as chosen. Without the extra, idCard ends up null and nothing
        // else changes.
        idCard = getIntent().getParcelableExtra("EXTRA_RECO_OBJECT");
        if (idCard != null) {
            idCardPosImg = idCard.getPositiveImg();
            mChooseIDCard_front = true;
            imgIdcardfront.setImageURI(Uri.fromFile(new File(idCard.getPositiveImg())));
        }
    }

    @OnClick({R.id.toolbar_menu, R.id.user_Role, R.id.add_Photo, R.id.id_card,
            R.id.btn_submit, R.id.account_adress, R.id.hand_Photo, R.id.account_dress, R.id.account_detaiAdr})
    public void sumbit(View v) {
        // One handler for all bound clickable views, switched on view id. Ids with no case here do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_submit:               //提交数据
            /**
             *调用接口上传到服务器
             */
                if (!checkEmpty()) {
                    DialogUtil.getInstance().showDialog(AccountApproveActivity.this,
                            "", "确认提交认证申请吗", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.getInstance().dismiss();
                                    upLoadData();
                                }
                            }, null);
                }
                break;
            case R.id.id_card:                           // 点击上传身份证正面
                // For this slot, the camera choice goes to CaptureIdCardActivity with request code
                // 11, which is answered by the parameterless loadImage. The album choice returns
                // with request code 0 and is routed by mTypeBtnId.
                mTypeBtnId = 274;
                mImageChooseDialogUtil.showDialog(AccountApproveActivity.this, 1, new ImageChooseDialogUtil.DoChooseImage() {
                    @Override
                    public void goCamera(Activity activity) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_RECOGNIZE_TYPE", 19);
                        openActivityForResult(CaptureIdCardActivity.class, bundle, requestIdCardCode);
                    }

                    @Override
                    public void goImageAlbum(Activity activity) {
                        mImageChooseDialogUtil.goImageAlbum(activity);
                    }
                });
                break;
            case R.id.toolbar_menu:                 // 人工认证
                DialogUtil.getInstance().showCallDialog(AccountApproveActivity.this, "",
                        "人工认证将会由示例平台的客服为您一对一认证，是否拨打电话？", "400-000-0000");
                break;
            case R.id.user_Role:                    // 选择角色
                showChoseRoleDialog();
                break;
            case R.id.account_adress:
                // Hides the keyboard before the region popup opens. getCurrentFocus can be null
                // when nothing has focus; the catch only prints a trace, so the popup still opens.
                try {
                    // 隐藏软键盘
                    getCurrentFocus().clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    try {
                        throw new Throwable("NullPointerException");
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                addressPopHelper.show(activity, accountAdr, true);
                // The listener is set again after show on every tap of the row. The callback
                // writes the three region names into accountAdr and stores their server ids for
                // upLoadData.
                addressPopHelper.setOnFinishSelRegion(new AddressPopHelper.OnFinishSelectRegion() {
                    @Override
                    public void onFinishSelRegion(TRegion selProvince, TRegion selCity, TRegion selCounty) {
                        mCityName = selCity.getFName();
                        accountAdr.setText(selProvince.getFName() + " " + selCity.getFName()
                                + " " + selCounty.getFName());
                        if (cityID != selCounty.getFServerID()) {
                            latitude = 0;
                            longitude = 0;
                        }
                        provinceID = selProvince.getFServerID();
                        cityID = selCity.getFServerID();
                        countyID = selCounty.getFServerID();
                    }
                });
                break;
            case R.id.add_Photo:
                // Here the slot value is the view id itself, which loadImage matches in its
                // add_Photo case.
                mTypeBtnId = R.id.add_Photo;
                mImageChooseDialogUtil.showDialog(activity, 1, new ImageChooseDialogUtil.DoChooseImage() {
                    @Override
                    public void goCamera(Activity activity) {
                        mImageChooseDialogUtil.goSystemCamera(activity);
                    }

                    @Override
                    public void goImageAlbum(Activity activity) {
                        mImageChooseDialogUtil.goImageAlbum(activity);
                    }
                });
                break;
            case R.id.hand_Photo:
                // Unlike the front slot, the hand-held slot uses the system camera, so both its
                // camera and album results reach loadImage through mTypeBtnId.
                mTypeBtnId = 275;
                mImageChooseDialogUtil.showDialog(activity, 1, new ImageChooseDialogUtil.DoChooseImage() {
                    @Override
                    public void goCamera(Activity activity) {
                        mImageChooseDialogUtil.goSystemCamera(activity);
                    }

                    @Override
                    public void goImageAlbum(Activity activity) {
                        mImageChooseDialogUtil.goImageAlbum(activity);
                    }
                });
                break;
            case R.id.account_dress:
                // The current detail text is passed as dress only when non-empty; otherwise the
                // address screen gets no starting text.
                String temp = accountDress.getText().toString().trim();
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(temp)) {
                    bundle.putString("dress", temp);
                }
                openActivityForResult(ChooseAddressActivity.class, bundle, ADRESS_RESULTCODE);
                break;
        }
    }

    /**
     * 提交数据
     */
    private void upLoadData() {
        // Builds action 220 with the text fields always present and the optional parts added only
        // when set. The reply returns to doResponse case 220.
        DialogUtil.getInstance().showProgressDialog(activity, "正在提交...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(220);

        // Empty trimmed text is sent as an empty string; otherwise the trimmed text is sent.
        requestObject.addParam("name", user_Name.getText().toString().trim().equals("") ?
                "" : user_Name.getText().toString().trim());
        // Numbers are sent as strings, and unset values still go as "0": provinceID 0 gives "0",
        // and 12 gives "12".
        requestObject.addParam("identity", mIdentity == 0 ? "0" : ("" + mIdentity));
        requestObject.addParam("companyName", shopNameEdit.getText().toString().trim().equals
                ("") ? "" : shopNameEdit.getText().toString().trim());
        requestObject.addParam("provinceID", provinceID == 0 ? 0 + "" : "" + provinceID);
        requestObject.addParam("cityID", cityID == 0 ? 0 + "" : "" + cityID);
        // Unlike province and city, countyID is left out entirely when it is 0 rather than sent as
        // "0".
        if (countyID != 0) {           //区域
            requestObject.addParam("countyID", "" + countyID);
        }
        requestObject.addParam("detailAddress", accountDress.getText().toString().trim().equals
                ("") ? "" : accountDress.getText().toString().trim());

        Log.d("provinceID", "mIdentity=" + mIdentity + "\t" + provinceID
                + "\t" + cityID + "\t" + countyID + accountDress.getText().toString().trim());
        //原始参数
        if (mOriginalBusinessLicense != 0) {        //营业执照
            // A nonzero original id means the earlier server photo is still current. loadImage and
            // the role dialog zero it when that photo is replaced or no longer fits the role.
            requestObject.addParam("originalBusinessLicense", "" + mOriginalBusinessLicense);
        }
        if (mOriginalPositiveIdcardPhoto != 0) {       // 身份证正面
            requestObject.addParam("originalPositiveIdcardPhoto", "" + mOriginalPositiveIdcardPhoto);
        }
        if (mOriginalHandlePositiveIdcardPhoto != 0) { //手持身份证正面
            requestObject.addParam("originalHandlePositiveIdcardPhoto", "" + mOriginalHandlePositiveIdcardPhoto);
        }
        //照片
        if (!mPhotoUri.equals("")) {         // 营业执照
            // New local files are attached only when a path was recorded, alongside any original
            // ids still set above.
            requestObject.addFileParam("businessLicense", mPhotoUri);
        }
        if (!idCardPosImg.equals("")) {
            requestObject.addFileParam("positiveIdcardPhoto", idCardPosImg);
        }
        if (!idCardNegImg.equals("")) {
            requestObject.addFileParam("handlePositiveIdcardPhoto", idCardNegImg);
        }

        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    /**
     * 校验输入，有缺项时提示并返回true
     */
    private boolean checkEmpty() {
        // Returns true when the form is incomplete, after passing a message for the first missing
        // item to T.showShort. The checks run in this order: name, name length, role, company,
        // region, detail address, first photo, ID front, hand-held ID, network. The length check
        // counts the untrimmed text, so " 张三" has length 3 and passes the 2 to 6 range.
        if (TextUtils.isEmpty(user_Name.getText().toString().trim())) {
            T.showShort(activity, "请输入您的真实姓名");
        } else if (user_Name.getText().toString().length() >= 2 &&
                user_Name.getText().toString().length() <= 6) {
            if (TextUtils.isEmpty(mCarRole.getText().toString().trim())) {
                T.showShort(activity, "请选取您的身份");
            } else if (TextUtils.isEmpty(shopNameEdit.getText().toString().trim())) {
                T.showShort(activity, "请输入公司名或店铺名");
            } else if (TextUtils.isEmpty(accountAdr.getText().toString().trim())) {
                T.showShort(activity, "请选择所在地");
            } else if (TextUtils.isEmpty(accountDress.getText().toString().trim())) {
                T.showShort(activity, "请准确填写，具体到门牌号");
            } else if (!mChooseBusiness_Photo) {
                // mPhoto_Status holds the current role's prompt, so the reported text matches the
                // photo that role requires.
                T.showShort(activity, mPhoto_Status);
            } else if (!mChooseIDCard_front) {                             //判断是否选择了身份证正面
                T.showShort(activity, "请上传身份证正面");
            } else if (!mChooseIDCard_Hand) {
                T.showShort(activity, "请上传手持身份证正面");
            } else if (!NetUtils.isConnected(activity)) {
                T.showShort(activity, R.string.the_current_network);
            } else {
                return false;
            }
        } else {
            T.showShort(activity, "请输入2~6个汉字的姓名");
        }
        return true;
    }

    /**
     * 用户离开界面时的提示,判断是否以填写数据
     */
    private boolean isAllEmpty() {
        // True only when no text is entered and neither the first photo nor the ID front is
        // chosen. In that case onBackPressed leaves without asking.
        if (!mChooseIDCard_front && !mChooseBusiness_Photo && TextUtils.isEmpty(user_Name.getText().toString().trim()) &&
                TextUtils.isEmpty(mCarRole.getText().toString().trim()) &&
                TextUtils.isEmpty(shopNameEdit.getText().toString().trim()) &&
                TextUtils.isEmpty(accountAdr.getText().toString().trim()) &&
                TextUtils.isEmpty(accountDress.getText().toString().trim())) {
            return true;
        }
        return false;
    }


    /**
     * 选择角色的弹出框
     */
    public void showChoseRoleDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.BottomDialog);
        }
        // Bottom gravity with horizontal fill makes the dialog span the screen width at the
        // bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_role_choose, null);
        dialog.setContentView(contentView);

        // Choosing a role drops any chosen or earlier first photo, because each role asks for a
        // different kind. The original id becomes 0, the flag becomes false, and the placeholder
        // for that role is shown. loadImage("", -1) then resets the add button through
        // oldFuncation.
        contentView.findViewById(R.id.tv_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mOriginalBusinessLicense = 0;          //切换角色时清除营业执照的原始参数
                mChooseBusiness_Photo = false;
                // The label shown is the tapped option's own text, so the option texts in the
                // dialog layout decide what mCarRole displays.
                String mCar_Dealer = ((TextView) v).getText().toString().trim();
                mCarRole.setText(mCar_Dealer);
                mPhoto_Status = "请上传营业执照或店面租赁协议照片";
                mIdentity = 1;            //选择了车商
                tvAlert.setText(mPhoto_Status);
                license.setImageResource(R.drawable.certification_business_license);
                loadImage("", -1);
            }
        });
        // Performs the same reset as the first option, but with identity 2 and the card prompt.
        contentView.findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mChooseBusiness_Photo = false;         //切换角色时清除营业执照的原始参数
                mOriginalBusinessLicense = 0;
                String mCar_Dealer = ((TextView) v).getText().toString().trim();
                mCarRole.setText(mCar_Dealer);
                mPhoto_Status = "请上传名片或工牌照片";
                mIdentity = 2;            //选择了经理人
                tvAlert.setText(mPhoto_Status);
                license.setImageResource(R.drawable.certification_businesscarde);
                loadImage("", -1);
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setToolbarTitle(String title) {
        // Sets the default result of isOk false up front, so leaving by any route before a
        // successful submit reports no change. The back view is routed to onBackPressed so it gets
        // the same unsaved-data check.
        mIntent.setClass(activity, AccountManagerActivity.class);
        mIntent.putExtra("isOk", false);
        setResult(291, mIntent);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_back.setVisibility(View.VISIBLE);
        if (getIvTitle() != null) {
            getIvTitle().setText(title);
        }
    }

    /**
     * 获取系统所传过来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is handled before the resultCode check, so album results are read from
        // LocalImageHelper's shared state even on cancel. The result flag is reset and the checked
        // list cleared either way, so a later return cannot reuse them.
        if (requestCode == 0) {      // 图库
            String pic = "";
            if (LocalImageHelper.getInstance().isResultOk()) {
                LocalImageHelper.getInstance().setResultOk(false);
                List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                // Each checked file is turned into a thumbnail path, but only the last one is kept
                // in pic. With nothing checked, pic stays empty and loadImage's empty-path
                // handling applies.
                for (int i = 0; i < files.size(); i++) {
                    pic = BitmapUti.getThumbImgPathFromFile(
                            CacheFileUtil.getRealPathFromUri(AccountApproveActivity.this,
                                    Uri.parse(files.get(i).getOriginalUri())));
                }
                files.clear();
                loadImage(pic, mTypeBtnId);
            }
            LocalImageHelper.getInstance().getCheckedItems().clear();
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:                       // 相机拍照
                    if (resultCode == RESULT_OK) {
                        // The camera image path comes from LocalImageHelper rather than the
                        // intent. An empty path is reported as a failure and loads nothing.
                        String path = LocalImageHelper.getInstance().getCameraImgPath();
                        if (TextUtils.isEmpty(path)) {
                            T.showShort(AccountApproveActivity.this, "图片获取失败");
                        } else {
                            String newpath = BitmapUti.getThumbImgPathFromFile(path);
                            loadImage(newpath, mTypeBtnId);
                        }
                    }
                    break;
                case requestIdCardCode:                                         // 身份证拍照
                    if (resultCode == RESULT_OK) {
                        // The ID capture screen returns its image path as EXTRA_ID_PORISIVE. The
                        // parameterless loadImage then compresses and shows it.
                        idCardPosImg = data.getStringExtra("EXTRA_ID_PORISIVE");
                        loadImage();
                    }
                    break;
                case ADRESS_RESULTCODE:                                 //详细地址
                    // Only a non-empty detailAdr overwrites the field, so an empty return keeps
                    // the old text.
                    if (data.getStringExtra("detailAdr") != null &&
                            !"".equals(data.getStringExtra("detailAdr"))) {
                        String detailAdr = data.getStringExtra("detailAdr");
                        accountDress.setText(detailAdr);
                    }
                    break;
            }

        }
    }

    /**
     * 加载图片
     *
     * @param path
     */
    private void loadImage(String path, int typeBtnId) {
        // Routes a picked picture to its slot. An empty path changes nothing for the two ID slots,
        // while -1 and the add_Photo slot go to oldFuncation, which resets the add button when the
        // path is empty.
        if (typeBtnId != -1) {
            switch (typeBtnId) {
                case 274: //选择身份证
                    if (!"".equals(path)) {
                        mChooseIDCard_front = true;
                        // A new local front photo replaces the earlier server one, so its original
                        // id is zeroed and upLoadData sends the file instead.
                        mOriginalPositiveIdcardPhoto = 0;   // 选择了新的身份证正面,清除原始参数
                        imgIdcardfront.setImageURI(Uri.parse(path));
                        idCardPosImg = path;
                        accountImgLeft.setImageResource(R.drawable.certification_modifythe1);
                        tvIdcardAddLeft.setText(getResources().getString(R.string.account_fix));
                    }
                    break;
                case 275: //手持身份证
                    if (!"".equals(path)) {
                        // Same replacement rule as the front slot, applied to the hand-held photo
                        // and its own original id.
                        mOriginalHandlePositiveIdcardPhoto = 0;
                        mChooseIDCard_Hand = true;
                        imgIdcardHand.setImageURI(Uri.parse(path));
                        idCardNegImg = path;
                        accountImgRight.setImageResource(R.drawable.certification_modifythe1);
                        tvIdcardAddRight.setText(getResources().getString(R.string.account_fix));
                    }
                    break;
                case R.id.add_Photo:         //添加营业执照
                    oldFuncation(path);
                    break;
            }
        } else {
            oldFuncation(path);
        }

    }

    /**
     * 营业执照
     *
     * @param path
     */
    private void oldFuncation(String path) {
        // A non-empty path marks the first photo as chosen, switches the button to modify and
        // makes mPhotoUri the upload path. An empty path only restores the add icon and text and
        // leaves the flag and mPhotoUri unchanged; the role dialog clears the flag itself before
        // calling.
        if (!"".equals(path)) {
            mChooseBusiness_Photo = true;
            ivAdd.setImageResource(R.drawable.certification_modifythe);
            textAdd.setText(getResources().getString(R.string.account_fix));
            license.setImageURI(Uri.parse(path));
            mPhotoUri = path;
        } else {
            ivAdd.setImageResource(R.drawable.certification_addbig);
            textAdd.setText("点击上传图片");
        }
    }

    /**
     * 已有历史照片时刷新上传按钮的状态
     */
    private void reflush() {
        // Called from reUIflsuh after each historic-photo flag is set. Each flag is checked on its
        // own, so repeated calls just reapply the same modify state.
        if (isHandPhoto) {
            accountImgRight.setImageResource(R.drawable.certification_modifythe1);
            tvIdcardAddRight.setText(getResources().getString(R.string.account_fix));
        }
        if (isHistroyBussPhoto) {
            ivAdd.setImageResource(R.drawable.certification_modifythe);
            textAdd.setText(getResources().getString(R.string.account_fix));
        }
        if (isHistroyPhoto) {
            accountImgLeft.setImageResource(R.drawable.certification_modifythe1);
            tvIdcardAddLeft.setText(getResources().getString(R.string.account_fix));
        }
    }

    @Override
    public void onBackPressed() {
        // Resets the result to isOk false before either branch, so even a confirmed exit reports
        // no submission. When isAllEmpty holds, finish runs at once; otherwise it runs only after
        // the dialog is confirmed, and cancelling just closes the dialog.
        mIntent.setClass(activity, AccountManagerActivity.class);
        mIntent.putExtra("isOk", false);
        setResult(291, mIntent); //ResultCode为回传标识
        if (isAllEmpty()) {
            finish();
        } else {
            DialogUtil.getInstance().showDialog(activity, "", "您还有资料未提交，确认退出吗？",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                            finish();
                        }
                    }
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                        }
                    });
        }
    }

    /**
     * 图片压缩到新的路径并显示
     */
    private void loadImage() {
        // Handles the ID capture result. The returned path is replaced by its thumbnail path,
        // which is both shown and uploaded, so the file sent is the compressed one; an empty path
        // leaves the front slot unchanged.
        if (!TextUtils.isEmpty(idCardPosImg)) {
            mChooseIDCard_front = true;
            String newpath = BitmapUti.getThumbImgPathFromFile(idCardPosImg);
            imgIdcardfront.setImageURI(Uri.parse(newpath));
            idCardPosImg = newpath;                             // 此路径用于上传数据
            accountImgLeft.setImageResource(R.drawable.certification_modifythe1);
            tvIdcardAddLeft.setText(getResources().getString(R.string.account_fix));
        }
    }
}
