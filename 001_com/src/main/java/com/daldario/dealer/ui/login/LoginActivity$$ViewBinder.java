/*
 * Connects the login screen's layout to LoginActivity. bind looks up each required view by id,
 * casts it to the field's declared type and stores it on the target. For the login button, the
 * forgot-password link and the register link, it also installs a click listener that forwards to
 * the activity's single onClick. unbind clears the same seven fields, so bind must run after the
 * layout is set, because every lookup is required.
 */
package com.daldario.dealer.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    public LoginActivity$$ViewBinder() {
        Class hackClass = Hack.class;
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the source,
        // so removing or renaming one of these ids in the layout breaks binding when the screen
        // opens rather than leaving a null field.
        View view = (View) finder.findRequiredView(source, R.id.login_icon, "field 'loginIcon'");
        target.loginIcon = (ImageView) finder.castView(view, R.id.login_icon, "field 'loginIcon'");
        view = (View) finder.findRequiredView(source, R.id.login_name, "field 'loginName'");
        target.loginName = (ClearEditText) finder.castView(view, R.id.login_name, "field 'loginName'");
        view = (View) finder.findRequiredView(source, R.id.pwd_icon, "field 'pwdIcon'");
        target.pwdIcon = (ImageView) finder.castView(view, R.id.pwd_icon, "field 'pwdIcon'");
        view = (View) finder.findRequiredView(source, R.id.pwd_name, "field 'pwdName'");
        target.pwdName = (ClearEditText) finder.castView(view, R.id.pwd_name, "field 'pwdName'");
        view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap on the login button reaches onClick once and starts a
        // single login request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class hackClass = Hack.class;
            }

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All three listeners call the same onClick, which tells the views apart by id, so each
        // bound id must have a matching case there.
        view = (View) finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onClick'");
        target.forgetPwd = (TextView) finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class hackClass = Hack.class;
            }

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fast_register, "field 'fastRegister' and method 'onClick'");
        target.fastRegister = (TextView) finder.castView(view, R.id.fast_register, "field 'fastRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class hackClass = Hack.class;
            }

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields filled in bind are cleared; the click listeners stay on the views
        // themselves.
        target.loginIcon = null;
        target.loginName = null;
        target.pwdIcon = null;
        target.pwdName = null;
        target.btnLogin = null;
        target.forgetPwd = null;
        target.fastRegister = null;
    }
}
