/*
 * Account settings screen whose one active entry leads to changing the login password. onCreate
 * sets the layout, binds views and sets the toolbar title; the click handler routes by view id and
 * opens UpdateLoginActivity. This screen sends no requests, so its response callback is empty.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;

public class AccountSaveActivity extends BaseActivity {

    public AccountSaveActivity() {
        // Reference to the Nuwa hotfix Hack class
        Class<Hack> c = Hack.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_save);
        // Binding must follow setContentView, because the generated binder looks views up in the
        // content just set.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.account_save);
    }

    @OnClick({R.id.update_login_passwd})
    public void setOnClickListener(View view){
        switch (view.getId()){
            case R.id.update_login_passwd:
                openActivity(UpdateLoginActivity.class);
                break;

        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }
}
