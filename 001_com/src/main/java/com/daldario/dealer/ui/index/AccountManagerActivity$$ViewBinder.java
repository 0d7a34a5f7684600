/*
 * Connects the account screen's views to its fields and its click handler once the layout is
 * inflated. bind looks up each view id through the finder and casts the view into the matching
 * field on the target. For seven ids, bind also attaches a debouncing listener that forwards the
 * click to the target's setOnclick, which then branches on the view id. unbind clears the same
 * fourteen fields, so bind must run before any of those fields is read.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;

/**
 * Generic over T, so one binder serves the activity and any subclass of it. Its assignments write
 * straight into the activity's package-private fields, so those fields must stay non-private and
 * in this package.
 */
public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity> implements ButterKnife.ViewBinder<T> {
    public AccountManagerActivity$$ViewBinder() {
        Class<Hack> c = Hack.class;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the inflated layout, so removing any
        // of these ids from the layout makes binding fail instead of leaving a null field. The
        // quoted text names the field for that failure message.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'");
        target.ivTitle = finder.castView(view, R.id.ivTitle, "field 'ivTitle'");
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
        target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
        view = (View) finder.findRequiredView(source, R.id.account_user_name, "field 'account_user_name' and method 'setOnclick'");
        target.account_user_name = finder.castView(view, R.id.account_user_name, "field 'account_user_name'");
        // The debouncing listener ignores a second click that arrives before it re-enables itself,
        // so a rapid double tap reaches setOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void doClick(
                    View p0
            ) {
                target.setOnclick(p0);
            }
        });
        // Here the layout id and the field name differ: account_user feeds tv_name. The same holds
        // for account_user_logo into tool_user_logo and account_Stautas2 into fail_Stautas, so
        // renaming either side means editing the pair together.
        view = (View) finder.findRequiredView(source, R.id.account_user, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.account_user, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.account_user_logo, "field 'tool_user_logo'");
        target.tool_user_logo = finder.castView(view, R.id.account_user_logo, "field 'tool_user_logo'");
        view = (View) finder.findRequiredView(source, R.id.account_Stautas, "field 'account_Stautas'");
        target.account_Stautas = finder.castView(view, R.id.account_Stautas, "field 'account_Stautas'");
        view = (View) finder.findRequiredView(source, R.id.account_Stautas2, "field 'fail_Stautas'");
        target.fail_Stautas = finder.castView(view, R.id.account_Stautas2, "field 'fail_Stautas'");
        view = (View) finder.findRequiredView(source, R.id.account_Stautas1, "field 'account_Stautas1'");
        target.account_Stautas1 = finder.castView(view, R.id.account_Stautas1, "field 'account_Stautas1'");
        view = (View) finder.findRequiredView(source, R.id.login_passwd, "field 'login_passwd' and method 'setOnclick'");
        target.login_passwd = finder.castView(view, R.id.login_passwd, "field 'login_passwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void doClick(
                    View p0
            ) {
                target.setOnclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pay_passwd, "field 'pay_passwd' and method 'setOnclick'");
        target.pay_passwd = finder.castView(view, R.id.pay_passwd, "field 'pay_passwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void doClick(
                    View p0
            ) {
                target.setOnclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.account_feedback, "field 'account_feedback' and method 'setOnclick'");
        target.account_feedback = finder.castView(view, R.id.account_feedback, "field 'account_feedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void doClick(
                    View p0
            ) {
                target.setOnclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.account_about, "field 'account_About' and method 'setOnclick'");
        target.account_About = finder.castView(view, R.id.account_about, "field 'account_About'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void doClick(
                    View p0
            ) {
                target.setOnclick(p0);
            }
        });
        // The pull-to-refresh frame whose handler is set later in the activity's initView.
        view = (View) finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
        target.classicPtrFrame = finder.castView(view, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
        // account_logout and account_authen have no field. They are looked up only to attach the
        // click forwarder, but they must still exist in the layout or binding fails.
        view = (View) finder.findRequiredView(source, R.id.account_logout, "method 'setOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void doClick(
                    View p0
            ) {
                target.setOnclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.account_authen, "method 'setOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void doClick(
                    View p0
            ) {
                target.setOnclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivTitle = null;
        target.btn_back = null;
        target.account_user_name = null;
        target.tv_name = null;
        target.tool_user_logo = null;
        target.account_Stautas = null;
        target.fail_Stautas = null;
        target.account_Stautas1 = null;
        target.login_passwd = null;
        target.pay_passwd = null;
        target.account_feedback = null;
        target.account_About = null;
        target.classicPtrFrame = null;
    }
}
