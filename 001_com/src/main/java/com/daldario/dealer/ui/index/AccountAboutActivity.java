/*
 * Shows the about screen. After the layout is inflated and bound, the toolbar gets its title and a
 * visible back button. The data step then loads the current user model, sets the support phone
 * number and creates a TestHotfixPresenter. Taps on the call row, the email row and the image all
 * arrive in action, which switches on the view id. The call row opens a call dialog, the email row
 * opens a mail chooser, and repeated image taps call remoteUpdate on the presenter. onDestroy then
 * releases that presenter.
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

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.presenter.TestHotfixPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;

public class AccountAboutActivity extends BaseActivity {


    private String phone;
    @Bind(R.id.btn_back)             TextView     btnBack;
    @Bind(R.id.ivTitle)              TextView     ivTitle;
    @Bind(R.id.toolbar_menu)         TextView     toolbarMenu;
    @Bind(R.id.toolbar)              Toolbar      toolbar;
    @Bind(R.id.about_Call)           RelativeLayout aboutCall;
    @Bind(R.id.about_Email)          RelativeLayout aboutEmail;
    @Bind(R.id.iv_hotfix_test) ImageView ivHotfixTest;

    private UserInfoModel     userInfoModel;
    /**
     * Counts taps on the image. It lives only in memory and starts at zero for each new instance.
     */
    private int               mClickCount;
    private TestHotfixPresenter mTestHotfixPresenter;

    public AccountAboutActivity() {
        Class<Hack> c = Hack.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_account__about);
        // Binding must follow setContentView so the ids resolve. It must also come before
        // setSupportActionBar and initView, which use toolbar, btnBack and toolbarMenu.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initView();
        inintData();
    }

    private void initView() {
        setToolbarTitle("关于");
        btnBack.setVisibility(View.VISIBLE);
        toolbarMenu.setVisibility(View.GONE);
    }

    private void inintData() {
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        phone = "400-000-0000";
        // The presenter is created here and destroyed in onDestroy, so its lifetime matches the
        // activity's.
        mTestHotfixPresenter = new TestHotfixPresenter();
    }

    @OnClick({R.id.about_Call, R.id.about_Email,R.id.iv_hotfix_test})
    public void action(View view) {
        switch (view.getId()) {
            case R.id.iv_hotfix_test:
                // more than ten taps trigger a remote hotfix update
                mClickCount++;
                // Taps one to ten only raise the count. The eleventh makes it 11, calls
                // remoteUpdate and resets it to 0, so the next update needs another eleven taps.
                if (mClickCount>10) {
                    mTestHotfixPresenter.remoteUpdate();
                    mClickCount=0;
                }
                break;
            case R.id.about_Call:
                // Passes the number that inintData set on creation.
                DialogUtil.getInstance().showCallDialog(activity, phone);
                break;
            case R.id.about_Email:
                Intent email = new Intent(android.content.Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that take mail messages. The
                // subject and body start empty.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");
                // If no app can take the intent, startActivity throws ActivityNotFoundException.
                // It is caught, and the notice text goes to T.showShort instead.
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    T.showShort(this, "There are no email clients installed.");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTestHotfixPresenter.destroy();
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
    }
}
