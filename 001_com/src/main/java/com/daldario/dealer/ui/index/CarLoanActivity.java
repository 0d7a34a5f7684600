/*
 * Shows the dealer's credit level and maximum loan amount, and sends taps on loan entries to other
 * screens. onCreate binds the views, sets up singletons, then fills the display from the user
 * model cached in UserInfoManager. onStart asks LocationPerPresenter to show the permission state
 * each time the activity starts. onClickListener picks a screen by view id. requestLastAuditStatus
 * and doResponse form a request and reply pair linked by action 22.
 */
package com.daldario.dealer.ui.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CustApplyModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.presenter.LocationPerPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.index.useYsb.YSBIndexActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.RoundProgressBar;

/**
 * The bound fields are filled by ButterKnife.bind in onCreate, so they are null before that call
 * and after unbind.
 */
public class CarLoanActivity extends BaseActivity {
    @Bind(R.id.progress_bar)
    RoundProgressBar progressBar;
    @Bind(R.id.user_level)
    ImageView userLevel;
    @Bind(R.id.user_level_name)
    TextView userLevelName;
    @Bind(R.id.loan_text)
    TextView loanText;
    @Bind(R.id.max_loan_tv)
    TextView maxLoanTv;
    @Bind(R.id.online_apply)
    LinearLayout onlineApply;
    @Bind(R.id.item_earnest)
    RelativeLayout itemEarnest;
    @Bind(R.id.web_container)
    FrameLayout fragmentContainer;
    private LocationHelper locationHelper;
    private LocationPerPresenter locationPerPresenter;
    private UserInfoManager mUserInfoManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Cached user data read in initView. It stays null when UserInfoManager holds no model.
     */
    private UserInfoModel userInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_loan);
        // Binding must follow setContentView so the ids resolve against the inflated layout, and
        // initView must follow binding because it writes to the bound views.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.ATM);
        locationHelper = LocationHelper.getInstance();
        locationPerPresenter = new LocationPerPresenter(null);
        mUserInfoManager = UserInfoManager.getInstance();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not only on creation, so the permission check and its display
        // repeat whenever the activity comes back to the foreground. The check result is passed
        // straight in as the display flag.
        locationPerPresenter.showPermisson(toolbar_menu, fragmentContainer, getSupportFragmentManager(), locationPerPresenter.checkContentPermisson(this), null,null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        // With no stored model, every view keeps its layout default.
        if (userInfoModel != null) {
            // Zero or negative amounts show the in-progress credit text instead of a figure.
            if ((int) userInfoModel.getHonorAmount() <= 0) {
                maxLoanTv.setText("授信中");
            } else {
                // The amount is shown in units of ten thousand. For example, 250000 / 10000d gives
                // 25.0 before formatting.
                maxLoanTv.setText(BigDecimalUtil.formatMoneyInt(userInfoModel.getHonorAmount() / 10000d));
            }
            userLevelName.setText(userInfoModel.getLevelName());
            // Levels 1 to 4 map to the silver, gold, diamond and crown icons. Any other level
            // leaves the image unchanged.
            switch (userInfoModel.getLevel()) {
                case 1:
                    userLevel.setImageResource(R.mipmap.user_grade_silver);
                    break;
                case 2:
                    userLevel.setImageResource(R.mipmap.user_grade_gold);
                    break;
                case 3:
                    userLevel.setImageResource(R.mipmap.user_grade_diamond);
                    break;
                case 4:
                    userLevel.setImageResource(R.mipmap.user_grade_crown);
                    break;
            }
        }
    }

    /**
     * This id list matches the ids the binder gives listeners, and every tap arrives here.
     */
    @OnClick({R.id.online_apply, R.id.item_earnest, R.id.credit_request, R.id.item_recyclcar, R.id.buy_car_credit_request,R.id.item_ysb,R.id.ysb_request})
    public void onClickListener(View view) {
        switch (view.getId()) {
            // item_earnest has no break, so it falls through and opens the same screen as
            // credit_request.
            case R.id.item_earnest:
                //授信金融贷
            case R.id.credit_request:
                //授信金融贷
                openActivity(EarnestActivity.class);
                break;
            // This falls through the same way, so both ids open RecyclCarActivity.
            case R.id.item_recyclcar:
                //买车贷
            case R.id.buy_car_credit_request:
                //买车贷
                openActivity(RecyclCarActivity.class);

                break;
            case R.id.item_ysb://意时宝
            case R.id.ysb_request://意时宝申请
                openActivity(YSBIndexActivity.class);
                break;
            case R.id.online_apply:
                // The dialog's confirm button runs the handler below, and the cancel button is
                // given no handler.
                DialogUtil.getInstance().showDialog(this, "在线提升额度", "客服人员将会为您一对一服务，帮助您提升授信额度", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL needs the call-phone permission. Without it startActivity
                        // throws SecurityException, and the catch falls back to ACTION_DIAL, which
                        // opens the dialer with the same number filled in.
                        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                        try {
                            startActivity(call);
                        } catch (SecurityException e) {
                            startActivity(new Intent(Intent.ACTION_DIAL, call.getData()));
                        }
                        // The dialog is dismissed after either intent has been started.
                        DialogUtil.getInstance().dismiss();
                    }
                }, null, "取消", "联系客服", true);
                break;
        }
    }

    /**
     * Action 22 matches the action set in requestLastAuditStatus, and any other action is ignored.
     * The progress dialog shown by that request is dismissed first, whatever the result.
     */
    @Override
    public void doResponse(int action, HttpObject httpObject) {
        switch (action) {
            case 22: {
                DialogUtil.getInstance().dismiss();
                // Code 1 passes the parsed model to IpCreditActivity under EXTRA_CREDIT_DETAIL.
                // Any other code shows the server message as a short toast.
                if (httpObject.getCode() == 1) {
                    // This cast holds because the request was built with CustApplyModel.class as
                    // its result type.
                    CustApplyModel custApplyModel = (CustApplyModel) httpObject.getObject();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EXTRA_CREDIT_DETAIL", custApplyModel);
                    openActivity(IpCreditActivity.class, bundle);
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
            }
            break;
        }
    }

    /**
     * Shows a progress dialog, then runs the action for type 17 in the background with a request
     * typed to CustApplyModel and tagged with action 22. The reply comes back through doResponse.
     */
    private void requestLastAuditStatus() {
        DialogUtil.getInstance().showProgressDialog(activity, "检查信息完整性...");
        final RequestObject requestObject = new RequestObject(CustApplyModel.class, false);
        requestObject.setAction(22);
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }
}
