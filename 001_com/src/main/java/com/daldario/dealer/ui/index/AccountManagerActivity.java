/*
 * Shows the account page: nickname, avatar and a verification or role badge, plus entries for
 * avatar change, verification, password changes, feedback, about and logout. Views come from the
 * generated binder in onCreate, then initView wires the pull-to-refresh frame and collects six
 * badge views. onStart and onDataChanged redraw from the cached user model through refreshUI.
 * Network work goes through doBackground with an action number, and doResponse routes the reply:
 * action 1 reloads the profile, and action 78 uploads a new avatar and then reloads. Results from
 * the camera, gallery and approval screens arrive in onActivityResult and can start an upload or
 * an automatic refresh on the next onResume.
 */
package com.daldario.dealer.ui.index;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.service.EventData;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.mine.FeedBackActivity;
import com.daldario.dealer.ui.mine.UpdateLoginActivity;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.NetUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class AccountManagerActivity extends BaseActivity {
    @Bind(R.id.ivTitle)
    TextView ivTitle;
    @Bind(R.id.btn_back)
    TextView btn_back;
    /**
     * Read once from the launching intent's account_refresh extra and never reset, so when true
     * every onResume starts a pull-to-refresh.
     */
    private boolean mAccountRefresh;
    /**
     * Auth status last drawn by refreshUI. It is passed to the approval screen as mStatus, and an
     * unknown status leaves the previous value.
     */
    private int mStatus;
    @Bind(R.id.account_user_name)
    RelativeLayout account_user_name;// 用户昵称
    @Bind(R.id.account_user)
    TextView tv_name;// 用户名称
    /**
     * Local path of the avatar picked for upload. onActivityResult sets it before updateUsefInfo
     * sends it as the photo file, and loadImage writes the same path back after success.
     */
    private String mLogoPath;
    @Bind(R.id.account_user_logo)
    SimpleDraweeView tool_user_logo;// 头像
    @Bind(R.id.account_Stautas)
    TextView account_Stautas;// 去认证
    @Bind(R.id.account_Stautas2)
    TextView fail_Stautas;// 审核未通过
    @Bind(R.id.account_Stautas1)
    TextView account_Stautas1;// 待审核
    @Bind(R.id.login_passwd)
    RelativeLayout login_passwd;// 登录密码
    @Bind(R.id.pay_passwd)
    RelativeLayout pay_passwd;// 钱包密码
    @Bind(R.id.account_feedback)
    RelativeLayout account_feedback;// 意见反馈
    @Bind(R.id.account_about)
    RelativeLayout account_About;// 关于我们
    private ImageChooseDialogUtil mImageChooseDialogUtil;
    /**
     * Request code for the approval screen; onActivityResult matches it to read that screen's isOk
     * flag.
     */
    public static final int REQUESTCODE = 291;
    /**
     * Cached profile drawn by refreshUI. It is replaced by server replies and by EXTRA_USER_INFO
     * events, and it may be null when nothing was stored.
     */
    private UserInfoModel mUserInfoModel;
    private UserInfoManager userInfoManager;
    private boolean mIsAuth = false;//是否已认证
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;
    /**
     * Set from the approval screen's isOk result and cleared in onResume after one auto-refresh.
     */
    private boolean mDoAccount;
    /**
     * Order matters, because refreshUI shows a badge by index. Indices 0 to 2 are the unverified,
     * pending and rejected labels, and 3 to 5 are the role labels; for example, role 1 shows index
     * 4, account_role1.
     */
    private int[] mTextView = new int[]{R.id.account_Stautas
            , R.id.account_Stautas1, R.id.account_Stautas2, R.id.account_role
            , R.id.account_role1, R.id.account_role2};
    /**
     * Filled in initView by findViewById, index for index with the ids above. refreshUI must not
     * run before initView, or it reads null entries.
     */
    private TextView[] mTextViews = new TextView[mTextView.length];// 认证状态和角色
    public AccountManagerActivity() {
        Class<Hack> c = Hack.class;
    }
    /**
     * Code 1 means success. Any other code, whatever the action, ends the refresh animation,
     * closes the progress dialog and reports the server message.
     */
    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        if (httpObject.getCode() == 1) {
            switch (Action) {
                // Avatar upload finished: the local file is shown at once, then the profile is
                // fetched again so the cached model gets the server's photo value.
                case 78:
                    DialogUtil.getInstance().dismiss();
                    T.showImg(activity, R.mipmap.ic_alert_success, "头像修改成功");
                    loadImage(mLogoPath);
                    getUserInfo();
                    break;
                case 1:
                    UserInfoModel userInfoModel = (UserInfoModel) httpObject.getObject();
                    if (userInfoModel != null) {
                        // With no cached model, the reply is dropped without saving, without
                        // setting a result and without ending the refresh.
                        if (mUserInfoModel == null)
                            return;
                        mUserInfoModel = userInfoModel;
                        userInfoManager.saveUserInfo(mUserInfoModel);
                        Intent intent = new Intent();
                        // The caller receives transPhoto=yes with RESULT_OK whenever a profile
                        // reply is saved.
                        intent.putExtra("transPhoto", "yes");
                        AccountManagerActivity.this.setResult(RESULT_OK, intent);
                        // The views are redrawn only when this reply ends a pull-to-refresh. After
                        // the fetch that follows an upload the frame is idle, so the model is
                        // saved but the redraw waits for the next onStart or event.
                        if (classicPtrFrame.isRefreshing()) {
                            classicPtrFrame.refreshComplete();
                            refreshUI();
                        }

                    }
                    break;
                default:
                    break;
            }
        }else {
            classicPtrFrame.refreshComplete();
            DialogUtil.getInstance().dismiss();
            T.showShort(activity, httpObject.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // inflated layout.
        setContentView(R.layout.account_manager);
        setToolbarTitle("账户管理");
        ButterKnife.bind(this);
        mAccountRefresh = getIntent().getBooleanExtra("account_refresh", false);
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        userInfoManager = UserInfoManager.getInstance();
        mUserInfoModel = userInfoManager.getUserInfoModel();// 获取用户信息。
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the password, feedback or about screens redraws
        // from the cached model without a network call.
        if (userInfoManager.isLogin()){
            refreshUI();
        }

    }

    @Override
    public void onDataChanged(EventData eventData) {
        super.onDataChanged(eventData);
        // Only events carrying EXTRA_USER_INFO update the page, and their payload replaces the
        // cached model directly.
        if (eventData.getExtraData("EXTRA_USER_INFO")!=null){
            mUserInfoModel = (UserInfoModel)eventData.getExtraData("EXTRA_USER_INFO");
            refreshUI();
        }
    }

    private void initView() {
        if (btn_back.getVisibility() == View.GONE) {
            btn_back.setVisibility(View.VISIBLE);
        }
        classicPtrFrame.setPtrHandler(new PtrHandler() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getUserInfo();
            }
        });
        for (int i = 0; i < mTextView.length; i++) {
            mTextViews[i] = (TextView) findViewById(mTextView[i]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh shows the header and runs onRefreshBegin, so this path ends in getUserInfo
        // and a redraw in doResponse. mDoAccount is cleared so one approval result causes one
        // refresh.
        if (mDoAccount || mAccountRefresh) {
            classicPtrFrame.autoRefresh();
        }
        mDoAccount = false;
    }

    private void refreshUI() {
        if (mUserInfoModel != null) {
            Log.d("UserInfoModel",mUserInfoModel.toString());
            if (mUserInfoModel.getNickname() != null) {
                tv_name.setText(mUserInfoModel.getNickname());
            }
            // A null or empty photo falls back to the bundled default head image. Otherwise the
            // stored value is appended to a fixed upload host prefix to form the image address.
            if (mUserInfoModel.getPhoto() != null && !"".equals(mUserInfoModel.getPhoto())) {
                FrescoUtils.setDrawee(tool_user_logo, "http://public.upload.example" + mUserInfoModel.getPhoto());
            } else {
                tool_user_logo.setImageResource(R.drawable.indexheaddefault);
            }
            // Reset before the switch so only status 2 leaves it true; setOnclick reads it to
            // choose the verification action.
            mIsAuth = false;
            //0-未提交认证 1-待认证 2-认证通过 3-认证未通过
            switch (mUserInfoModel.getAuthStatus()) {
                case 0://未提交
                    mStatus = 0;
                    for (int i = 0; i < mTextView.length; i++) {
                        mTextViews[i].setVisibility(View.GONE);
                    }
                    mTextViews[0].setVisibility(View.VISIBLE);
                    break;
                case 1:// 待审核
                    mStatus = 1;
                    for (int i = 0; i < mTextView.length; i++) {
                        mTextViews[i].setVisibility(View.GONE);
                    }
                    mTextViews[1].setVisibility(View.VISIBLE);
                    break;
                case 2://已认证
                    mIsAuth = true;
                    mStatus = 2;
                    // Verified users get a role badge instead of a status badge. Roles 1, 2 and 3
                    // map to indices 4, 3 and 5, and any other role leaves the previous badges
                    // showing.
                    switch (mUserInfoModel.getRole()) {// 获取角色
                        case 1:
                            for (int i = 0; i < mTextView.length; i++) {
                                mTextViews[i].setVisibility(View.GONE);
                            }
                            mTextViews[4].setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            for (int i = 0; i < mTextView.length; i++) {
                                mTextViews[i].setVisibility(View.GONE);
                            }
                            mTextViews[3].setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            for (int i = 0; i < mTextView.length; i++) {
                                mTextViews[i].setVisibility(View.GONE);
                            }
                            mTextViews[5].setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    break;
                case 3://未通过
                    mStatus = 3;
                    for (int i = 0; i < mTextView.length; i++) {
                        mTextViews[i].setVisibility(View.GONE);
                    }
                    mTextViews[2].setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.account_logout, R.id.account_user_name, R.id.account_about, R.id.account_authen,
            R.id.account_feedback, R.id.login_passwd, R.id.pay_passwd})
    public void setOnclick(View v) {
        switch (v.getId()) {
            case R.id.account_user_name:// 昵称和头像
                mImageChooseDialogUtil.showDialog(activity);
                break;
            case R.id.account_authen://认证
                // The checks run in order against the badges drawn by refreshUI. Pending shows an
                // info dialog, verified shows a call dialog, and unverified or rejected opens the
                // approval screen with mStatus, expecting a result under REQUESTCODE.
                if (account_Stautas1.getVisibility() == View.VISIBLE) {
                    showExitDialog(R.layout.account_approvedialog, false);
                } else if (mIsAuth) {
                    DialogUtil.getInstance().showCallDialog(activity, "",
                            "您的身份已认证，如需修改请拨打示例车行的客服电话", "400-000-0000");
                } else if (account_Stautas.getVisibility() == View.VISIBLE || fail_Stautas.getVisibility() == View.VISIBLE) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("mStatus", mStatus);
                    openActivityForResult(AccountApproveActivity.class, bundle, REQUESTCODE);
                    break;
                }
                break;
            case R.id.login_passwd:// 登录密码
                openActivity(UpdateLoginActivity.class);
                break;
            case R.id.pay_passwd:// 支付密码
                Bundle bundle = new Bundle();
                // Reads mUserInfoModel, so it must be loaded. An isInitPayPwd of 0 passes type 0
                // to the wallet password screen; any other value passes type 1.
                if (mUserInfoModel.getIsInitPayPwd() == 0) {// 初始化密码
                    bundle.putInt("UPDATE_WALLET_PWD_TYPE", 0);
                } else {
                    bundle.putInt("UPDATE_WALLET_PWD_TYPE", 1);
                }
                openActivity(UpdateWalletPwdActivity.class, bundle);
                break;
            case R.id.account_about://关于我们
                openActivity(AccountAboutActivity.class);
                break;
            case R.id.account_feedback://意见反馈
                openActivity(FeedBackActivity.class);
                break;
            case R.id.account_logout://退出
                // Reuses the image-chooser layout as a bottom logout sheet; see showExitDialog
                // with disAble true.
                showExitDialog(R.layout.dialog_image_choose, true);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String photoPath;
        switch (requestCode) {
            case 1:// 拍照
                if (resultCode == RESULT_OK) {
                    photoPath = LocalImageHelper.getInstance().getCameraImgPath();
                    if (TextUtils.isEmpty(photoPath)) {
                        T.showShort(this, "图片获取失败");
                        return;
                    }
                    photoPath = BitmapUti.getThumbImgPathFromFile(photoPath);
                    // checkNet returns true when offline, so the negation means online. When
                    // offline a notice is shown and the picked image is not kept.
                    if (!checkNet()) {
                        mLogoPath = photoPath;
                        updateUsefInfo();
                    }
                }
                break;
            case 3:// 相册
                if (resultCode == RESULT_OK) {
                    // The gallery returns a content Uri that must be resolved to a file path
                    // before thumbnailing. An empty path from either step stops here with a
                    // failure notice.
                    Uri imgData = data.getData();
                    photoPath = CacheFileUtil.getRealPathFromUri(activity, imgData);
                    if (TextUtils.isEmpty(photoPath)) {
                        T.showShort(this, "图片获取失败");
                        return;
                    }
                    photoPath = BitmapUti.getThumbImgPathFromFile(photoPath);
                    if ("".equals(photoPath)) {
                        T.showShort(this, "图片获取失败");
                        return;
                    }
                    if (!checkNet()) {
                        mLogoPath = photoPath;
                        updateUsefInfo();
                    }

                }
                break;
            case REQUESTCODE:
                // The approval screen's isOk extra decides whether onResume refreshes. A null data
                // intent leaves mDoAccount unchanged.
                if (data != null) {
                    mDoAccount = data.getBooleanExtra("isOk", false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when there is no connection, after showing a notice; callers go ahead only on
     * false.
     */
    private boolean checkNet() {
        boolean resultValue = false;
        if (!NetUtils.isConnected(activity)) {
            T.showShort(activity, "当前网络不可用，请检查网络");
            resultValue = true;
        }
        return resultValue;
    }

    private void loadImage(String imgPath) {
        FrescoUtils.setDrawee(tool_user_logo, imgPath);
        mLogoPath = imgPath;
    }

    /**
     * Sends action 78 through action type 20 with the current nickname text and, when mLogoPath is
     * non-empty, the photo file. The progress dialog opened here is closed in doResponse on
     * success and on failure.
     */
    private void updateUsefInfo() {
        DialogUtil.getInstance().showProgressDialog(activity, "头像上传中");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.addParam("nickname", tv_name.getText().toString());
        requestObject.setAction(78);
        if (!TextUtils.isEmpty(mLogoPath)) {
            requestObject.addFileParam("photo", mLogoPath);
        }
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * Requests the profile as action 1 through action type 21, with the reply parsed into
     * UserInfoModel; case 1 of doResponse handles it.
     */
    private void getUserInfo() {
        RequestObject requestObje = new RequestObject(UserInfoModel.class, false);
        requestObje.setAction(1);
        doBackground(ActionFactory.getActionByType(21), requestObje);
    }

    /**
     * Shared by showExitDialog and its click listeners, which dismiss whichever dialog was built
     * last.
     */
    private Dialog dialog;

    /**
     * With disAble true it builds the bottom logout sheet from the given layout: the capture row
     * is hidden and the gallery row becomes a red logout entry. With false it builds a centred
     * dialog whose account_alert view only dismisses it.
     */
    private void showExitDialog(int dialogViewId, boolean disAble) {
        dialog = null;
        View view = LayoutInflater.from(activity).inflate(dialogViewId, null);
        if (disAble) {
            dialog = new Dialog(activity, R.style.BottomDialog);
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            TextView tvCapture = (TextView) view.findViewById(R.id.tv_capture);
            TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCapture.setVisibility(View.GONE);
            tvGallery.setText(R.string.login_out);
            tvGallery.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
            tvGallery.setOnClickListener(new View.OnClickListener() {
                {
                    Class<Hack> c = Hack.class;
                }

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // After the application's logout, the MainActivity intent is not started here.
                    // It is handed back as this activity's result with logout=yes, and the caller
                    // decides what to do with it.
                    MyApplication.getInstance().logout(null);
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("logout", "yes");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    AccountManagerActivity.this.setResult(RESULT_OK, intent);
                    AccountManagerActivity.this.finish();

                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                {
                    Class<Hack> c = Hack.class;
                }

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog = new Dialog(activity, R.style.Theme_UserDialog);
            dialog.getWindow().setGravity(Gravity.CENTER);
            view.findViewById(R.id.account_alert).setOnClickListener(new View.OnClickListener() {
                {
                    Class<Hack> c = Hack.class;
                }

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Outside taps cancel either variant; the listeners only dismiss, so cancelling needs no
        // other handling.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


}
