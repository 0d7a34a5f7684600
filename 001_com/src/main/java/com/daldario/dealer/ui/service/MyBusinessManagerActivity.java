/*
 * Shows the employee linked to the signed-in user's account, with name and photo, and offers two
 * actions: messaging that employee in ChatActivity or calling them through a dialog. onCreate
 * reads the account data once from UserInfoManager, fills the views and caches the IM account and
 * mobile number. The click handler later uses that data. If no account data is held, the screen
 * closes at once.
 */
package com.daldario.dealer.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 我的业务经理
 */

public class MyBusinessManagerActivity extends BaseActivity {

    @Bind(R.id.img_my_manager)
    SimpleDraweeView imgMyManager;
    @Bind(R.id.layout_select_manager)
    RelativeLayout layoutSelectManager;
    @Bind(R.id.send_msg_layout)
    LinearLayout sendMsgLayout;
    @Bind(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    @Bind(R.id.emp_name)
    TextView empName;
    /**
     * Set once in onCreate and read again by the message action.
     */
    private UserInfoModel userInfoModel;
    private String imAccount;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_manager);
        ButterKnife.bind(this);

        setToolbarTitle("我的业务经理");
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        // Without account data there is nothing to show, so the activity finishes and the cached
        // fields stay null.
        if (userInfoModel == null) {
            finish();
        } else {
            empName.setText(userInfoModel.getEmpName());
            imAccount = userInfoModel.getEmpImAccount();
            phone = userInfoModel.getEmpMobile();
            // The stored photo value is appended to a fixed upload host to form the full image URL
            // that Fresco loads.
            FrescoUtils.setDrawee(imgMyManager, "http://upload.example" + userInfoModel.getEmpPhoto());
        }
    }

    @OnClick({R.id.send_msg_layout, R.id.call_phone_layout})
    public void onClickListener(View view) {
        // Both contact rows route here. The view id picks the action, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.send_msg_layout:
                Intent intent = new Intent(this, ChatActivity.class);
                // ChatActivity receives the employee's IM account under the "userId" extra.
                intent.putExtra("userId", userInfoModel.getEmpImAccount());
                startActivity(intent);
                break;
            case R.id.call_phone_layout:
                DialogUtil.getInstance().showCallDialog(activity, phone);
                break;
        }
    }

    /**
     * This screen sends no HTTP requests, so responses are ignored.
     */
    @Override
    public void doResponse(int action, HttpObject httpObject) {

    }
}
