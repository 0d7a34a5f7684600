/*
 * An "about" screen: it binds its views, shows a toolbar with a back button, and reacts to taps on
 * three views. Tapping the call row opens a call dialog for a fixed number, and tapping the email
 * row opens a chooser to compose mail to a support address. A hidden counter on an image calls
 * remoteUpdate on the presenter. The presenter is created in inintData and released in onDestroy.
 */
package com.daldario.dealer.ui.index;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.presenter.TestHotfixPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;

public class AccountAboutActivity extends BaseActivity {


    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.iv_title)
    TextView ivTitle;
    @Bind(R.id.about_call)
    RelativeLayout aboutCall;
    @Bind(R.id.iv_hotfix_test)
    ImageView ivHotfixTest;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.about_email)
    RelativeLayout aboutEmail;

    private UserInfoModel userInfoModel;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Number of taps on the image since the last remoteUpdate call.
     */
    private int mClickCount;
    private String phone;
    private TestHotfixPresenter mTestHotfixPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_about);
        // Binding must happen before setSupportActionBar and initView, because the bound fields
        // are null until then.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initView();
        inintData();
    }

    private void initView() {
        setToolbarTitle("about");
        btnBack.setVisibility(View.VISIBLE);
        toolbarMenu.setVisibility(View.GONE);

    }

    /**
     * The presenter must be created here, since onDestroy calls destroy on it without a null
     * check.
     */
    private void inintData() {
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        phone = "400-000-0000";
        //测试热更新节点
        mTestHotfixPresenter = new TestHotfixPresenter();
    }


    @OnClick({R.id.about_call, R.id.about_email, R.id.iv_hotfix_test})
    public void action(View v) {
        switch (v.getId()) {
            case R.id.about_call:
                DialogUtil.getInstance().showCallDialog(activity, phone);
                break;
            case R.id.about_email:
                Intent i = new Intent(Intent.ACTION_SEND);
                // The "message/rfc822" type limits the chooser to apps that handle email messages.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@dealer.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                // If no app can take the intent, startActivity throws ActivityNotFoundException,
                // which is turned into a short toast.
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    T.showShort(this, "There are no email clients installed.");
                }
                break;
            case R.id.iv_hotfix_test:
                mClickCount++;
                // Taps one to ten do nothing. The eleventh makes the count 11, which calls
                // remoteUpdate and resets the count, so every later call needs eleven more taps.
                if (mClickCount > 10) {
                    mTestHotfixPresenter.remoteUpdate();
                    mClickCount = 0;
                }
                break;
        }
    }

    /**
     * Left empty: this screen handles no HTTP responses.
     */
    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTestHotfixPresenter.destroy();
    }

}
