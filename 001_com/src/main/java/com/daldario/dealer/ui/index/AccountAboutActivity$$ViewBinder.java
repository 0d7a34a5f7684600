/*
 * Wires the about screen's views to the fields of an AccountAboutActivity instance, sends clicks
 * on three of them to its action method, and clears those fields again. bind looks up each view by
 * resource id in the source, casts it to the field's type and assigns it. The text passed with
 * each lookup names the field, and the method where a listener is attached, so a missing or
 * wrongly typed view can be reported by name. unbind should follow bind so that the target drops
 * the same seven view references.
 */
package com.daldario.dealer.ui.index;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

public class AccountAboutActivity$$ViewBinder<T extends AccountAboutActivity> implements ButterKnife.ViewBinder<T> {
    public AccountAboutActivity$$ViewBinder() {
        Class<Hack> c = Hack.class;
    }

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView and castView pair first fetches the view by id and then checks its
        // type. ButterKnife raises an error naming the field if the view is absent or of another
        // type.
        view = (View) finder.findRequiredView(source, com.daldario.dealer.R.id.btn_back, "field 'btnBack'");
        target.btnBack = (TextView) finder.castView(view, com.daldario.dealer.R.id.btn_back, "field 'btnBack'");
        view = (View) finder.findRequiredView(source, com.daldario.dealer.R.id.ivTitle, "field 'ivTitle'");
        target.ivTitle = (TextView) finder.castView(view, com.daldario.dealer.R.id.ivTitle, "field 'ivTitle'");
        view = (View) finder.findRequiredView(source, com.daldario.dealer.R.id.toolbar_menu, "field 'toolbarMenu'");
        target.toolbarMenu = (TextView) finder.castView(view, com.daldario.dealer.R.id.toolbar_menu, "field 'toolbarMenu'");
        view = (View) finder.findRequiredView(source, com.daldario.dealer.R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, com.daldario.dealer.R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, com.daldario.dealer.R.id.about_Call, "field 'aboutCall' and method 'action'");
        target.aboutCall = (RelativeLayout) finder.castView(view, com.daldario.dealer.R.id.about_Call, "field 'aboutCall'");
        // The reused view variable still holds the about_Call view, so the listener goes on that
        // row. doClick passes the clicked view to target.action, which tells the three sources
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }

            public void doClick(View p0) {
                target.action(p0);
            }
        });
        view = (View) finder.findRequiredView(source, com.daldario.dealer.R.id.about_Email, "field 'aboutEmail' and method 'action'");
        target.aboutEmail = (RelativeLayout) finder.castView(view, com.daldario.dealer.R.id.about_Email, "field 'aboutEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }

            public void doClick(View p0) {
                target.action(p0);
            }
        });
        view = (View) finder.findRequiredView(source, com.daldario.dealer.R.id.iv_hotfix_test, "field 'ivHotfixTest' and method 'action'");
        target.ivHotfixTest = (ImageView) finder.castView(view, com.daldario.dealer.R.id.iv_hotfix_test, "field 'ivHotfixTest'");
        // The third listener sends image taps to the same action method, where they are counted
        // rather than handled at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }

            public void doClick(View p0) {
                target.action(p0);
            }
        });
    }

    public void unbind(T target) {
        // Nulls exactly the seven fields that bind assigned. The click listeners set on those
        // views are not removed here.
        target.btnBack = null;
        target.ivTitle = null;
        target.toolbarMenu = null;
        target.toolbar = null;
        target.aboutCall = null;
        target.aboutEmail = null;
        target.ivHotfixTest = null;
    }
}
