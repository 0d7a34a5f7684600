/*
 * Decides what a signed-in user without access sees, based on the account's authentication status,
 * role and credit status from UserInfoManager. A user who is not logged in is sent to
 * LoginActivity. Otherwise these fields choose a hint text, a button label and action, or a local
 * web page loaded into web_container. For credit status 3 the button starts a background request,
 * and doResponse then opens the credit screen with the returned application data.
 */
package com.daldario.dealer.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CustApplyModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.presenter.LocationPerPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.index.AccountApproveActivity;
import com.daldario.dealer.ui.index.CarLoanActivity;
import com.daldario.dealer.ui.index.EarnestActivity;
import com.daldario.dealer.ui.index.IpCreditActivity;
import com.daldario.dealer.ui.index.RecyclCarActivity;
import com.daldario.dealer.ui.index.useYsb.YSBIndexActivity;
import com.daldario.dealer.ui.login.LoginActivity;
import com.daldario.dealer.ui.service.MyBusinessManagerActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.PermissionManager;
import com.daldario.dealer.util.T;

public class PermissionActivity extends BaseActivity {

	/** 无权限端数据呈现 */
	@Bind(R.id.img_no_permission)
	ImageView imgNoPermission;
	@Bind(R.id.text_no_permission)
	TextView textNoPermission;
	@Bind(R.id.ll_no_permission_hint)
	LinearLayout llNoPermissionHint;
	@Bind(R.id.btn_login)
	TextView btnLogin;
	/** 跳转到H5界面的容器 */
	@Bind(R.id.web_container)
	FrameLayout webContainer;

	private PermissionManager mPermissionManager;
	private UserInfoManager mUserInfoManager;
	private LocationPerPresenter locationPerPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_permission);
		ButterKnife.bind(this);

		setToolbarTitle("提示");
		mPermissionManager = PermissionManager.getInstance();
		mUserInfoManager = UserInfoManager.getInstance();
		locationPerPresenter = new LocationPerPresenter(null);

		UserInfoModel mUserInfoModel = mUserInfoManager.getUserInfoModel();
		// A missing model or a logged-out user goes to login. The return keeps the checks below
		// from reading a null model.
		if(mUserInfoModel == null || !mUserInfoManager.isLogin()) {
			openActivity(LoginActivity.class);
			defaultFinish();
			return;
		}

		Integer role = mUserInfoManager.getUserInfoModel().getRole();
		Integer status = mUserInfoManager.getUserInfoModel().getStatus();
		Integer authStatus = mUserInfoManager.getUserInfoModel().getAuthStatus();
		// authStatus 2 with role 1 goes on to the credit checks in judgeStatus. authStatus 2 with
		// any other role, null included, gets only a no-permission message.
		if(authStatus !=null && authStatus==2){
            if(role != null && role == 1){
                judgeStatus();
            }else{
                btnLogin.setVisibility(View.GONE);
                textNoPermission.setText("抱歉，您的权限不足");
            }
        }else if(authStatus != null && authStatus == 0){
            btnLogin.setVisibility(View.VISIBLE);
            btnLogin.setText("即刻认证");
            showWebFrag( "/user-auth.html");
        }else if(authStatus != null && authStatus == 1){
            btnLogin.setVisibility(View.GONE);
            textNoPermission.setText("抱歉，账户认证中...");
        }else if(authStatus !=null && authStatus == 3){
            btnLogin.setVisibility(View.VISIBLE);
            btnLogin.setText("重新认证");
            textNoPermission.setText("抱歉，账户尚认证未通过...");
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("mStatus", 3);
                    bundle.putInt("account_approve", 36);
                    openActivity(AccountApproveActivity.class, bundle);
                    finish();
                }
            });
        }
	}

	/**
	 * Hides the hint and shows a new WebFragment for the local file path built from webUrl. add is
	 * used when the container is empty and replace when it already holds a fragment, so repeated
	 * calls never stack fragments.
	 */
	private void showWebFrag(String webUrl) {
		llNoPermissionHint.setVisibility(View.GONE);

		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.web_container);
		if (fragment == null) {
			fragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath(webUrl));
			fm.beginTransaction().add(R.id.web_container, fragment).commit();
		} else {
			fragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath(webUrl));
			fm.beginTransaction().replace(R.id.web_container, fragment).commit();
		}
	}
	
	/**
	 * 判断授信状态进行提示
	 */
	private void judgeStatus() {
		UserInfoModel mUserInfoModel = mUserInfoManager.getUserInfoModel();

		// Optional screen name from the launching intent. It is used only when credit status is 0.
		String activityName = getIntent().getStringExtra("ActivityName");

		switch (mUserInfoModel.getStatus()) {
		case 0:
			if (activityName != null) {
				llNoPermissionHint.setVisibility(View.GONE);
				// Only these four names are handled. Any other name leaves the hint hidden and
				// opens nothing.
				if (activityName.equals("CarLoanActivity") || activityName.equals("EarnestActivity") || activityName.equals("RecyclCarActivity") || activityName.equals("YSBIndexActivity")) {
					// When showPermisson returns true, the named screen is opened and this one is
					// finished. Otherwise this activity stays open.
					boolean b = locationPerPresenter.showPermisson(null, webContainer, getSupportFragmentManager(), locationPerPresenter.checkContentPermisson(this), null, null);
					if (b) {
						if (activityName.equals("CarLoanActivity")) {
							openActivity(CarLoanActivity.class);
						} else if (activityName.equals("EarnestActivity")) {
							openActivity(EarnestActivity.class);
						} else if (activityName.equals("RecyclCarActivity")) {
							openActivity(RecyclCarActivity.class);
						} else if (activityName.equals("YSBIndexActivity")) {
							openActivity(YSBIndexActivity.class);
						}
						finish();
					}
				}
			} else {
				// With no screen name, status 0 asks the user to apply for credit and loads the
				// local credit page.
				textNoPermission.setText("抱歉，当前账户没有授信...请先申请授信!");
				btnLogin.setText("申请授信");

				showWebFrag( "/user-credit.html");
			}
			break;
		// Status 1 changes only the text, so the button keeps its current visibility and label.
		case 1:
			textNoPermission.setText("账户正在授信中...请耐心等待！");
			break;
		case 2:
			textNoPermission.setText("抱歉，请联系对口业务员");
			btnLogin.setText("联系业务经理");
			btnLogin.setVisibility(View.VISIBLE);
			btnLogin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openActivity(MyBusinessManagerActivity.class);
					finish();
				}
			});
			break;
		// Status 3 fetches the latest application before the credit screen is opened.
		case 3:
			textNoPermission.setText("账户授信未通过...请尝试再次申请授信！");
			btnLogin.setText("重新申请授信");
			btnLogin.setVisibility(View.VISIBLE);
			btnLogin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestLastAuditStatus();
				}
			});
			break;
		}
	}

	/**
	 * 获取最近一次授信状态
	 */
	private void requestLastAuditStatus() {
		// The progress dialog stays up until doResponse handles action 22 and dismisses it.
		DialogUtil.getInstance().showProgressDialog(activity, "检查信息完整性...");
		RequestObject requestObject = new RequestObject(CustApplyModel.class, false);
		requestObject.setAction(22);
		// Action 22 tags the request so that doResponse can match its result. The background
		// action itself comes from ActionFactory type 17.
		doBackground(ActionFactory.getActionByType(17), requestObject);
	}
	
	@Override
	public void doResponse(int Action, HttpObject httpObject) {
		switch (Action) {
		case 22://授信状态
			DialogUtil.getInstance().dismiss();
			// Code 1 counts as success: the returned CustApplyModel goes as a Parcelable extra to
			// IpCreditActivity. Any other code shows httpObject's message through T.showShort.
			if (httpObject.getCode() == 1) {
				CustApplyModel custApplyModel = (CustApplyModel) httpObject.getObject();
				Bundle bundle = new Bundle();
				bundle.putParcelable("EXTRA_CREDIT_DETAIL", custApplyModel);
				openActivity(IpCreditActivity.class, bundle);
				finish();
			} else {
				T.showShort(activity, httpObject.getMessage());
			}
			break;
		}
	}

}
